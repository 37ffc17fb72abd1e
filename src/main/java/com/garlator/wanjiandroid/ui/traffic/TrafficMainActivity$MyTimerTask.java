package com.garlator.wanjiandroid.ui.traffic;

import java.util.TimerTask;

class TrafficMainActivity$MyTimerTask extends TimerTask {
    final TrafficMainActivity activity;

    private TrafficMainActivity$MyTimerTask(TrafficMainActivity activity) {
        super();
        this.activity = activity;
    }

    TrafficMainActivity$MyTimerTask(TrafficMainActivity activity, byte b) {
        this(activity);
    }

    @Override
    public void run() {
        activity.updateTrafficStats();
    }
}
