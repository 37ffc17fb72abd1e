/*
 * Mutable payload describing an app update, with all fields public and unset by default.
 */
package com.garlator.wanjiandroid.otto.event;

public class AppUpdateEvent {
	public String downloadUrl;
	public boolean forceUpdate;
	public String versionName;
	public String fileName;
	public String description;
}
