/*
 * A variant that keeps every default of the base phone and only sets phoneType to the second type
 * code.
 */
package com.garlator.wanjiandroid.ui.main.killapp.type;

import android.content.Context;

public class KillSmartisanPhone extends KillBasePhone {

    KillSmartisanPhone(Context context) {
        super(context);
        this.phoneType = KillBasePhone.TYPE_SMARTISAN;
    }
}
