/*
 * Fills the prefs field with a new OtherPref_ for the given context on every broadcast, then
 * delegates to DownloadCompleteReceiver.onReceive, which reads that field.
 */
package com.garlator.wanjiandroid.receivers;

import android.content.Context;
import android.content.Intent;

import com.garlator.wanjiandroid.prefs.OtherPref_;

public final class DownloadCompleteReceiver_
    extends DownloadCompleteReceiver
{


    @Override
    public final void onReceive(Context context, Intent intent) {
        initPrefs(context);
        super.onReceive(context, intent);
    }

    private void initPrefs(Context context) {
        prefs = new OtherPref_(context);
    }

}
