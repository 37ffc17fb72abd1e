package com.garlator.wanjiandroid.prefs;

import android.content.Context;

import org.androidannotations.api.sharedpreferences.BooleanPrefField;
import org.androidannotations.api.sharedpreferences.IntPrefField;
import org.androidannotations.api.sharedpreferences.LongPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefField;

/**
 * Accessors for the private preference file "OtherPref" (mode 0). Each key string is what is
 * actually persisted.
 */
public final class OtherPref_ extends SharedPreferencesHelper {
	public OtherPref_(Context context) {
		super(context.getSharedPreferences("OtherPref", 0));
	}

	/**
	 * Edits go through the editor, whose keys must match the reader keys below.
	 */
	public OtherPref_$OtherPrefEditor_ edit() {
		return new OtherPref_$OtherPrefEditor_(r());
	}

	public StringPrefField totalTraffic() {
		return a("totalTraffic", "0");
	}

	public StringPrefField usedTraffic() {
		return a("usedTraffic", "0");
	}

	public IntPrefField startDayTraffic() {
		return a("startDayTraffic");
	}

	public BooleanPrefField enableTrafficNotification() {
		return a("enableTrafficNotification", true);
	}

	public LongPrefField recentTotalMobileBytes() {
		// The persisted key is spelled "recentTotlaMobileBytes". Changing it here or in the editor
		// alone loses stored values.
		return a("recentTotlaMobileBytes", 0L);
	}
	
	public BooleanPrefField trafficExceed80Warn() {
		return a("trafficExceed80Warn", false);
	}
	
	public BooleanPrefField trafficExceed95Warn() {
		return a("trafficExceed95Warn", false);
	}
	
	public BooleanPrefField trafficExceed100Warn() {
		return a("trafficExceed100Warn", false);
	}
	
	public LongPrefField updateRecordTime() {
		return a("updateRecordTime", 0L);
	}
	
	public BooleanPrefField isSettingTraffic() {
		return a("isSettingTraffic", false);
	}
	
	public BooleanPrefField hasNewAppVersion() {
		return a("hasNewAppVersion", false);
	}
	
	public LongPrefField downloadId() {
		return a("downloadId", -1L);
	}
	
	public LongPrefField accelerateLastTime() {
		return a("accelerateLastTime", 0L);
	}
	
	public LongPrefField accelerateBatteryRate() {
		// The persisted key is spelled "accelearteBatteryRate". It must stay identical in the
		// editor.
		return a("accelearteBatteryRate", 0L);
	}
	
	public LongPrefField lastAppVersion() {
		return a("lastAppVersion", -1L);
	}
	
	public StringPrefField killAppWhiteList() {
		return a("killAppWhiteList", "");
	}
}
