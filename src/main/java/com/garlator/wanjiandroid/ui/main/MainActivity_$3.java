package com.garlator.wanjiandroid.ui.main;

import com.garlator.wanjiandroid.otto.event.AppUpdateEvent;

/**
 * Runs on the main thread and goes through super$appUpdateEvent, so it does not post again.
 */
class MainActivity_$3 implements Runnable {
    final MainActivity_ activity;

    final AppUpdateEvent event;


    MainActivity_$3(MainActivity_ mainActivity_, AppUpdateEvent appupdateevent) {
        activity = mainActivity_;
        event = appupdateevent;
    }

    @Override
    public void run() {
        activity.super$appUpdateEvent(event);
    }


}
