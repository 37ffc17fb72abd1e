/*
 * Subclass that supplies the preferences object and the notification manager, which the base class
 * reads but never assigns, then defers to the base class.
 */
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

	private void callSuperOnNotificationShowChange(TrafficNotificationChangeEvent event)
	{
		super.onNotificationShowChange(event);
	}

	private void init_()
	{
		prefs = new OtherPref_(this);
		notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
	}

	@Override
	@Subscribe
	public final void onNotificationShowChange(TrafficNotificationChangeEvent event)
	{
		super.onNotificationShowChange(event);
	}

	@Override
	public final void onCreate()
	{
		prefs = new OtherPref_(this);
		notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
		// Both fields are set before super.onCreate, which reads prefs right away.
		super.onCreate();
	}

}
