/*
 * Runnable that updateTrafficStats posts to the UI thread with one computed snapshot. It writes
 * that snapshot into the activity's views, switches the background colour by how much of the plan
 * is used, and shows either the daily allowance or an over-limit tip.
 */
package com.garlator.wanjiandroid.ui.traffic;

import com.asdj.afjiasdf.R;

class TrafficUiUpdater implements Runnable {
    final TrafficMainActivity activity;
    final double usedTraffic, totalTraffic, remainingTraffic, dailyAverage;
    final int dayCount;

    TrafficUiUpdater(TrafficMainActivity trafficMainActivity, double used, double total, int dayInterval, double remain, double perDayRemain) {
        this.activity = trafficMainActivity;
        this.usedTraffic = used;
        this.totalTraffic = total;
        this.dayCount = dayInterval;
        this.remainingTraffic = remain;
        this.dailyAverage = perDayRemain;
    }

    @Override
    public void run() {
        // At 80% use or more the background turns orange, e.g. 850 used of 1000 gives 0.85.
        if (usedTraffic / totalTraffic >= 0.8) {
            activity.contentLayout.setBackgroundResource(R.color.baseOrange);
        } else {
            activity.contentLayout.setBackgroundResource(R.color.colorPrimary);
        }

        // The total is truncated, not rounded, e.g. 1024.9 shows as "1024".
        activity.totalTrafficView.setContent((int) totalTraffic + "");
        // Shows the stored preference string as entered, not the parsed snapshot value.
        activity.usedTrafficView.setContent(activity.prefs.usedTraffic().get() + "");
        activity.intervalDayView.setContent(dayCount + activity.getString(R.string.base_day));

        // An overrun shows as a positive amount, e.g. remaining -50.5 displays "50.50"; the tip
        // below says whether it is left or exceeded.
        activity.remainTrafficText.setText("" + TrafficMainActivity.formatTraffic(Math.abs(remainingTraffic)));
        activity.circleView.setProgress(remainingTraffic, totalTraffic);

        // Over the limit, the daily suggestion is blanked because the per-day value would be
        // negative.
        if (remainingTraffic < 0) {
            activity.suggestTrafficView.setContent("");
            activity.remainTipText.setText(activity.getString(R.string.traffic_main_exceed_traffic));
        } else {
            activity.suggestTrafficView.setContent(TrafficMainActivity.formatTraffic(dailyAverage) + "");
            activity.remainTipText.setText(activity.getString(R.string.traffic_main_remain_traffic));
        }
    }
}
