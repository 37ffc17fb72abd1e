/*
 * Reads typed values from the private OtherPref file using the defaults declared on OtherPref, and
 * hands out an OtherPref_$OtherPrefEditor_ over the same SharedPreferences for writes. Each
 * accessor builds a field object for one key, and a read returns the stored value or, when the key
 * is absent, the default given here.
 */
package com.garlator.wanjiandroid.prefs;

import android.content.Context;

import org.androidannotations.api.sharedpreferences.BooleanPrefField;
import org.androidannotations.api.sharedpreferences.IntPrefField;
import org.androidannotations.api.sharedpreferences.LongPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefField;

/**
 * Accessors for the private preference file "OtherPref". Each key string is what is
 * actually persisted.
 */
public final class OtherPref_ extends SharedPreferencesHelper {
	public OtherPref_(Context context) {
		// MODE_PRIVATE keeps the file to this app, and every OtherPref_ built within the app opens
		// the same named file.
		super(context.getSharedPreferences("OtherPref", Context.MODE_PRIVATE));
	}

	/**
	 * Each call returns a fresh editor, and its changes reach readers only after that editor
	 * applies them.
	 */
	public OtherPref_$OtherPrefEditor_ edit() {
		return new OtherPref_$OtherPrefEditor_(getSharedPreferences());
	}

	public StringPrefField totalTraffic() {
		return stringField("totalTraffic", "0");
	}

	public StringPrefField usedTraffic() {
		return stringField("usedTraffic", "0");
	}

	public IntPrefField startDayTraffic() {
		return intField("startDayTraffic", 1);
	}

	public BooleanPrefField enableTrafficNotification() {
		return booleanField("enableTrafficNotification", true);
	}

	public LongPrefField recentTotalMobileBytes() {
		// Reads the key recentTotlaMobileBytes, the same spelling the editor writes, so values
		// round-trip even though it differs from the method name.
		return longField("recentTotlaMobileBytes", 0L);
	}
	
	public BooleanPrefField trafficExceed80Warn() {
		return booleanField("trafficExceed80Warn", false);
	}
	
	public BooleanPrefField trafficExceed95Warn() {
		return booleanField("trafficExceed95Warn", false);
	}
	
	public BooleanPrefField trafficExceed100Warn() {
		return booleanField("trafficExceed100Warn", false);
	}
	
	public LongPrefField updateRecordTime() {
		return longField("updateRecordTime", 0L);
	}
	
	public BooleanPrefField isSettingTraffic() {
		return booleanField("isSettingTraffic", false);
	}
	
	public BooleanPrefField hasNewAppVersion() {
		return booleanField("hasNewAppVersion", false);
	}
	
	public LongPrefField downloadId() {
		// Example: before any download id is saved, downloadId().get() returns -1.
		return longField("downloadId", -1L);
	}
	
	public LongPrefField accelerateLastTime() {
		return longField("accelerateLastTime", 0L);
	}
	
	public LongPrefField accelerateBatteryRate() {
		return longField("accelearteBatteryRate", 0L);
	}
	
	public LongPrefField lastAppVersion() {
		return longField("lastAppVersion", -1L);
	}
	
	public StringPrefField killAppWhiteList() {
		return stringField("killAppWhiteList", "");
	}
}
