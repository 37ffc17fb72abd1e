/*
 * Builds Intents aimed at TrafficMonitorService_, the subclass that fills in preferences and the
 * notification manager.
 */
package com.garlator.wanjiandroid.services;

import android.content.Context;

import org.androidannotations.api.builder.ServiceIntentBuilder;

public class TrafficMonitorService_$IntentBuilder_ extends ServiceIntentBuilder<TrafficMonitorService_$IntentBuilder_>
{

	public TrafficMonitorService_$IntentBuilder_(Context context)
	{
		super(context, TrafficMonitorService_.class);
	}
}
