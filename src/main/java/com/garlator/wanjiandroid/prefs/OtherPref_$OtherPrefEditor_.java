/*
 * Typed editor for the OtherPref file. Each method returns a field editor for one key that chains
 * back to this editor, so several values can be set in one pass before the EditorHelper applies
 * them.
 */
package com.garlator.wanjiandroid.prefs;

import android.content.SharedPreferences;

import org.androidannotations.api.sharedpreferences.BooleanPrefEditorField;
import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.IntPrefEditorField;
import org.androidannotations.api.sharedpreferences.LongPrefEditorField;
import org.androidannotations.api.sharedpreferences.StringPrefEditorField;

public final class OtherPref_$OtherPrefEditor_ extends
		EditorHelper<OtherPref_$OtherPrefEditor_> {
	/**
	 * Package-private, so editors are obtained through OtherPref_.edit(), which passes in the same
	 * SharedPreferences.
	 */
	OtherPref_$OtherPrefEditor_(SharedPreferences preferences) {
		super(preferences);
	}

	public StringPrefEditorField<OtherPref_$OtherPrefEditor_> totalTraffic() {
		return stringField("totalTraffic");
	}

	public StringPrefEditorField<OtherPref_$OtherPrefEditor_> usedTraffic() {
		return stringField("usedTraffic");
	}

	public IntPrefEditorField<OtherPref_$OtherPrefEditor_> startDayTraffic() {
		return intField("startDayTraffic");
	}

	public BooleanPrefEditorField<OtherPref_$OtherPrefEditor_> enableTrafficNotification() {
		return booleanField("enableTrafficNotification");
	}

	/**
	 * Writes the key recentTotlaMobileBytes, the same spelling OtherPref_ reads. Changing either
	 * spelling alone would send writes and reads to different keys and lose the stored values.
	 */
	public LongPrefEditorField<OtherPref_$OtherPrefEditor_> recentTotalMobileBytes() {
		return longField("recentTotlaMobileBytes");
	}
	
	public BooleanPrefEditorField<OtherPref_$OtherPrefEditor_> trafficExceed80Warn() {
		return booleanField("trafficExceed80Warn");
	}
	
	public BooleanPrefEditorField<OtherPref_$OtherPrefEditor_> trafficExceed95Warn() {
		return booleanField("trafficExceed95Warn");
	}
	
	public BooleanPrefEditorField<OtherPref_$OtherPrefEditor_> trafficExceed100Warn() {
		return booleanField("trafficExceed100Warn");
	}
	
	public LongPrefEditorField<OtherPref_$OtherPrefEditor_> updateRecordTime() {
		return longField("updateRecordTime");
	}
	
	public BooleanPrefEditorField<OtherPref_$OtherPrefEditor_> isSettingTraffic() {
		return booleanField("isSettingTraffic");
	}
	
	public BooleanPrefEditorField<OtherPref_$OtherPrefEditor_> hasNewAppVersion() {
		return booleanField("hasNewAppVersion");
	}
	
	/**
	 * Setters write raw values with no defaults, and the -1 default applies only to reads through
	 * OtherPref_.
	 */
	public LongPrefEditorField<OtherPref_$OtherPrefEditor_> downloadId() {
		return longField("downloadId");
	}
	
	public LongPrefEditorField<OtherPref_$OtherPrefEditor_> accelerateLastTime() {
		return longField("accelerateLastTime");
	}
	
	/**
	 * The key accelearteBatteryRate matches the one OtherPref_ reads, not the method name, and the
	 * keys in both classes must stay identical.
	 */
	public LongPrefEditorField<OtherPref_$OtherPrefEditor_> accelerateBatteryRate() {
		return longField("accelearteBatteryRate");
	}
	
	public LongPrefEditorField<OtherPref_$OtherPrefEditor_> lastAppVersion() {
		return longField("lastAppVersion");
	}
	
	/**
	 * Stores the whole list as one string, and the reader's default for this key is the empty
	 * string.
	 */
	public StringPrefEditorField<OtherPref_$OtherPrefEditor_> killAppWhiteList() {
		return stringField("killAppWhiteList");
	}
}
