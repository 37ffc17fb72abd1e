/*
 * Declares the keys, types and defaults of the OtherPref preference file for AndroidAnnotations,
 * while OtherPref_ and its editor implement them as accessors over SharedPreferences.
 */
package com.garlator.wanjiandroid.prefs;

import org.androidannotations.annotations.sharedpreferences.DefaultBoolean;
import org.androidannotations.annotations.sharedpreferences.DefaultInt;
import org.androidannotations.annotations.sharedpreferences.DefaultLong;
import org.androidannotations.annotations.sharedpreferences.DefaultString;
import org.androidannotations.annotations.sharedpreferences.SharedPref;

@SharedPref(SharedPref.Scope.UNIQUE)
public interface OtherPref {
	/**
	 * Traffic amounts are kept as strings and default to the text 0 rather than a number.
	 */
	@DefaultString("0")
	String totalTraffic();
	
	@DefaultString("0")
	String usedTraffic();
	
	@DefaultInt(1)
	int startDayTraffic();

	@DefaultBoolean(true)
	boolean enableTrafficNotification();

	@DefaultLong(0L)
	long recentTotalMobileBytes();
	
	@DefaultBoolean(false)
	boolean trafficExceed80Warn();
	
	@DefaultBoolean(false)
	boolean trafficExceed95Warn();
	
	@DefaultBoolean(false)
	boolean trafficExceed100Warn();
	
	@DefaultLong(0L)
	long updateRecordTime();
	
	@DefaultBoolean(false)
	boolean isSettingTraffic();
	
	@DefaultBoolean(false)
	boolean hasNewAppVersion();
	
	/**
	 * Minus one is the value read back when nothing has been stored for this key, and
	 * lastAppVersion uses the same default.
	 */
	@DefaultLong(-1L)
	long downloadId();
	
	@DefaultLong(0L)
	long accelerateLastTime();
	
	@DefaultLong(0L)
	long accelerateBatteryRate();
	
	@DefaultLong(-1L)
	long lastAppVersion();
	
	@DefaultString("")
	String killAppWhiteList();
}
