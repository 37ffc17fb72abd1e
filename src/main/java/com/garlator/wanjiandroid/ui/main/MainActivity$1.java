package com.garlator.wanjiandroid.ui.main;

import android.content.DialogInterface;

import com.garlator.wanjiandroid.base.DownloadManagerResolver;
import com.garlator.wanjiandroid.otto.event.AppUpdateEvent;
import com.garlator.wanjiandroid.services.WJService_;

/**
 * Confirm handler for the forced-update dialog. It keeps the triggering event so the download uses
 * its downloadUrl.
 */
class MainActivity$1 implements DialogInterface.OnClickListener {

    final MainActivity activity;
    final  AppUpdateEvent event;


    MainActivity$1(MainActivity mainActivity, AppUpdateEvent appupdateevent) {
        activity = mainActivity;
        event = appupdateevent;
    }



    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The download starts only when DownloadManagerResolver.resolve returns true; otherwise
        // the confirm does nothing.
        if (DownloadManagerResolver.resolve(activity)) {
            WJService_.intent(activity)
                   .actionStartDownload(event.downloadUrl).start();
        }
    }

}
