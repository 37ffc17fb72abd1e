package com.garlator.wanjiandroid.services;

import android.app.NotificationManager;
import android.content.Context;

import com.squareup.otto.Subscribe;
import com.garlator.wanjiandroid.otto.event.TrafficNotificationChangeEvent;
import com.garlator.wanjiandroid.prefs.OtherPref_;

public final class TrafficMonitorService_ extends TrafficMonitorService
{

	public TrafficMonitorService_()
	{
	}

	private static TrafficMonitorService_$IntentBuilder_ newIntentBuilder(Context context)
	{
		return new TrafficMonitorService_$IntentBuilder_(context);
	}

	private void callSuperNotificationShowChangeEvent(TrafficNotificationChangeEvent trafficnotificationchangeevent)
	{
		super.NotificationShowChangeEvent(trafficnotificationchangeevent);
	}

	private void initGraph()
	{
		OtherPref_	otherpref_ = new OtherPref_(this);
		prefs = otherpref_;
		NotificationManager notificationmanager = (NotificationManager)getSystemService("notification");
		notificationManager = notificationmanager;
	}

	@Override
	@Subscribe
	public final void NotificationShowChangeEvent(TrafficNotificationChangeEvent trafficnotificationchangeevent)
	{
		super.NotificationShowChangeEvent(trafficnotificationchangeevent);
	}

	/**
	 * Sets prefs and notificationManager before super.onCreate, because the parent's onCreate
	 * reads prefs at once.
	 */
	@Override
	public final void onCreate()
	{
		OtherPref_ otherpref_ = new OtherPref_(this);
		prefs = otherpref_;
		// "notification" is the NotificationManager system service name.
		NotificationManager notificationmanager = (NotificationManager)getSystemService("notification");
		notificationManager = notificationmanager;
		super.onCreate();
	}

}
