package com.garlator.wanjiandroid.ui.main;

/**
 * Runs after the delay and goes through super$startDialogPop, so it does not post again.
 */
class MainActivity_$5 implements Runnable {
    final MainActivity_ activity;

    MainActivity_$5(MainActivity_ mainactivity_) {
        activity = mainactivity_;
    }

    @Override
    public void run() {
        activity.super$startDialogPop();
    }

}
