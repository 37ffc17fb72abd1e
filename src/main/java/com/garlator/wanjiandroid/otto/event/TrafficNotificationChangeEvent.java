/*
 * Event payload carrying the new traffic-notification switch state, which defaults to false.
 */
package com.garlator.wanjiandroid.otto.event;

public class TrafficNotificationChangeEvent {
	public boolean enabled;
}
