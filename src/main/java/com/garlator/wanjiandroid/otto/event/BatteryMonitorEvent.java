/*
 * Event payload carrying a single battery status string, which is null until assigned.
 */
package com.garlator.wanjiandroid.otto.event;

public class BatteryMonitorEvent {
	public String status;
}
