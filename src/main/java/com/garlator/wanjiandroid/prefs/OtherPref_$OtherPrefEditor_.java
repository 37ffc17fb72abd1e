package com.garlator.wanjiandroid.prefs;

import android.content.SharedPreferences;

import org.androidannotations.api.sharedpreferences.BooleanPrefEditorField;
import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.IntPrefEditorField;
import org.androidannotations.api.sharedpreferences.LongPrefEditorField;
import org.androidannotations.api.sharedpreferences.StringPrefEditorField;

/**
 * Writer side of OtherPref_. Each key string must equal its reader's key, or reads fall back to
 * defaults.
 */
public final class OtherPref_$OtherPrefEditor_ extends
		EditorHelper<OtherPref_$OtherPrefEditor_> {
	OtherPref_$OtherPrefEditor_(SharedPreferences preferences) {
		super(preferences);
	}

	public StringPrefEditorField<OtherPref_$OtherPrefEditor_> totalTraffic() {
		return b("totalTraffic");
	}

	public StringPrefEditorField<OtherPref_$OtherPrefEditor_> usedTraffic() {
		return b("usedTraffic");
	}

	public IntPrefEditorField<OtherPref_$OtherPrefEditor_> startDayTraffic() {
		return a("startDayTraffic");
	}

	public BooleanPrefEditorField<OtherPref_$OtherPrefEditor_> enableTrafficNotification() {
		return c("enableTrafficNotification");
	}

	public LongPrefEditorField<OtherPref_$OtherPrefEditor_> recentTotalMobileBytes() {
		// Same spelling as the reader key, "recentTotlaMobileBytes".
		return d("recentTotlaMobileBytes");
	}
	
	public BooleanPrefEditorField<OtherPref_$OtherPrefEditor_> trafficExceed80Warn() {
		return c("trafficExceed80Warn");
	}
	
	public BooleanPrefEditorField<OtherPref_$OtherPrefEditor_> trafficExceed95Warn() {
		return c("trafficExceed95Warn");
	}
	
	public BooleanPrefEditorField<OtherPref_$OtherPrefEditor_> trafficExceed100Warn() {
		return c("trafficExceed100Warn");
	}
	
	public LongPrefEditorField<OtherPref_$OtherPrefEditor_> updateRecordTime() {
		return d("updateRecordTime");
	}
	
	public BooleanPrefEditorField<OtherPref_$OtherPrefEditor_> isSettingTraffic() {
		return c("isSettingTraffic");
	}
	
	public BooleanPrefEditorField<OtherPref_$OtherPrefEditor_> hasNewAppVersion() {
		return c("hasNewAppVersion");
	}
	
	public LongPrefEditorField<OtherPref_$OtherPrefEditor_> downloadId() {
		return d("downloadId");
	}
	
	public LongPrefEditorField<OtherPref_$OtherPrefEditor_> accelerateLastTime() {
		return d("accelerateLastTime");
	}
	
	public LongPrefEditorField<OtherPref_$OtherPrefEditor_> accelerateBatteryRate() {
		// Same spelling as the reader key, "accelearteBatteryRate".
		return d("accelearteBatteryRate");
	}
	
	public LongPrefEditorField<OtherPref_$OtherPrefEditor_> lastAppVersion() {
		return d("lastAppVersion");
	}
	
	public StringPrefEditorField<OtherPref_$OtherPrefEditor_> killAppWhiteList() {
		return b("killAppWhiteList");
	}
}
