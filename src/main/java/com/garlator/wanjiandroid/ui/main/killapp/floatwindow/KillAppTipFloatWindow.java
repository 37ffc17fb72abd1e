/*
 * A LinearLayout whose constructor inflates the tip window layout into itself, so the view is
 * complete once built.
 */
package com.garlator.wanjiandroid.ui.main.killapp.floatwindow;

import android.content.Context;
import android.widget.LinearLayout;

import com.asdj.afjiasdf.R;

public class KillAppTipFloatWindow extends LinearLayout {

    public KillAppTipFloatWindow(Context context) {
        super(context);
        inflate(context, R.layout.killapp_tip_window_view, this);

    }


}
