package com.garlator.wanjiandroid.ui.main;

import com.garlator.wanjiandroid.otto.event.DialogPopEvent;

/**
 * Runs on the main thread and goes through super$dialogPopEvent, so it does not post again.
 */
class MainActivity_$4 implements Runnable {

    final MainActivity_ activity;
    final DialogPopEvent event;


    MainActivity_$4(MainActivity_ mainActivity_, DialogPopEvent dialogpopevent) {
        activity = mainActivity_;
        event = dialogpopevent;
    }

    @Override
    public void run() {
        activity.super$dialogPopEvent(event);
    }


}
