package com.garlator.wanjiandroid.prefs;

import org.androidannotations.annotations.sharedpreferences.DefaultBoolean;
import org.androidannotations.annotations.sharedpreferences.DefaultInt;
import org.androidannotations.annotations.sharedpreferences.DefaultLong;
import org.androidannotations.annotations.sharedpreferences.DefaultString;
import org.androidannotations.annotations.sharedpreferences.SharedPref;
import org.androidannotations.annotations.sharedpreferences.SharedPref$Scope;

/**
 * Declares the preference keys and their defaults. The OtherPref_ accessors must use the same
 * defaults.
 */
@SharedPref(a = SharedPref$Scope.UNIQUE)
public interface OtherPref {
	/**
	 * Traffic amounts are stored as strings, so readers must parse them. "0" is returned until a
	 * value is written.
	 */
	@DefaultString(a = "0")
	String totalTraffic();
	
	@DefaultString(a = "0")
	String usedTraffic();
	
	/**
	 * Defaults to 1, unlike the 0 defaults used for the other counters.
	 */
	@DefaultInt(a = 1)
	int startDayTraffic();

	@DefaultBoolean(a = true)
	boolean enableTrafficNotification();

	@DefaultLong(a = 0L)
	long recentTotalMobileBytes();
	
	@DefaultBoolean(a = false)
	boolean trafficExceed80Warn();
	
	@DefaultBoolean(a = false)
	boolean trafficExceed95Warn();
	
	@DefaultBoolean(a = false)
	boolean trafficExceed100Warn();
	
	@DefaultLong(a = 0L)
	long updateRecordTime();
	
	@DefaultBoolean(a = false)
	boolean isSettingTraffic();
	
	@DefaultBoolean(a = false)
	boolean hasNewAppVersion();
	
	/**
	 * Reads -1 until a download id is stored.
	 */
	@DefaultLong(a = -1L)
	long downloadId();
	
	@DefaultLong(a = 0L)
	long accelerateLastTime();
	
	@DefaultLong(a = 0L)
	long accelerateBatteryRate();
	
	/**
	 * Reads -1 until a version is recorded.
	 */
	@DefaultLong(a = -1L)
	long lastAppVersion();
	
	@DefaultString(a = "")
	String killAppWhiteList();
}
