/*
 * Wraps each broadcast it receives in a BatteryMonitorEvent whose status is the broadcast's action
 * string, and posts it on the bus returned by getAnyThreadBus.
 */
package com.garlator.wanjiandroid.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garlator.wanjiandroid.otto.BusProvider;
import com.garlator.wanjiandroid.otto.event.BatteryMonitorEvent;

public class BatteryMonitorRecevier extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        BatteryMonitorEvent batteryMonitorEvent = new BatteryMonitorEvent();
        batteryMonitorEvent.status = intent.getAction();
        BusProvider.getInstance().getAnyThreadBus().post(batteryMonitorEvent);
    }
}
