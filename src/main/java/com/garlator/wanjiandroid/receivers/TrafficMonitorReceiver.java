/*
 * Starts TrafficMonitorService_ with an explicit intent on every broadcast, whatever its action;
 * no extras from the incoming broadcast are passed on.
 */
package com.garlator.wanjiandroid.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garlator.wanjiandroid.services.TrafficMonitorService_;

public class TrafficMonitorReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent monitorIntent = new Intent(context, TrafficMonitorService_.class);
        context.startService(monitorIntent);
    }
}
