/*
 * Lets the user enter how much traffic is already used, with at most five digits before the point
 * and two after, and saves it as a string preference. The KEY_START_ACTIVITY extra decides whether
 * it runs as the step after the total-traffic screen or on its own from settings. Saving clears
 * the threshold flags, can reset the stored byte counter and record time, marks traffic as set up
 * and hides the keyboard. It then either returns 102, or opens the main screen and finishes with
 * 404.
 */
package com.garlator.wanjiandroid.ui.traffic;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.asdj.afjiasdf.R;
import com.garlator.wanjiandroid.base.ActivityHelper;
import com.garlator.wanjiandroid.prefs.OtherPref_;
import com.garlator.wanjiandroid.ui.base.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EActivity(R.layout.activity_traffic_used_setting)
public class TrafficUsedSettingActivity extends BaseActivity implements TextWatcher {

    @ViewById
    EditText trafficInput;

    @Pref
    OtherPref_ prefs;

    int startSource;

    /**
     * Set from the boolean "reset" extra, and false when that extra is absent. When true, save
     * also zeroes recentTotalMobileBytes.
     */
    private boolean resetRequested;

    @AfterViews
    final void initViews() {
        trafficInput.addTextChangedListener(this);

        startSource = getIntent().getIntExtra(TrafficConstan.KEY_START_ACTIVITY, 0);
        resetRequested = getIntent().getBooleanExtra("reset", false);
        if (startSource == TrafficConstan.REQUEST_SETTING) {
            // The stored text is shown as it is, decimals included.
            String usedTraffic = new OtherPref_(this).usedTraffic().get();
            trafficInput.setText(usedTraffic);
            trafficInput.setSelection(trafficInput.getText().length());
        }
    }

    @Click(R.id.btnFinish)
    final void save() {
        String s = this.trafficInput.getText().toString();
        // Empty input leaves the previously stored used value in place, but the rest of save still
        // runs.
        if (!TextUtils.isEmpty(s)) {
            prefs.edit().usedTraffic().put(s).apply();
        }

        if (resetRequested) {
            prefs.edit().recentTotalMobileBytes().put(0L).apply();
            // Cleared, so the next start records the time afresh instead of failing the date check
            // again.
            prefs.edit().updateRecordTime().put(0L).apply();
        }

        prefs.edit().trafficExceed80Warn().put(false).apply();
        prefs.edit().trafficExceed95Warn().put(false).apply();
        prefs.edit().trafficExceed100Warn().put(false).apply();
        // Set on every save, whatever was entered: traffic is now set up.
        prefs.edit().isSettingTraffic().put(true).apply();

        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(trafficInput.getWindowToken(), 0);
        // On the settings path the caller receives 102. Otherwise the main screen opens and 404 is
        // returned, which makes the total-traffic screen finish as well, so the whole setup chain
        // closes.
        if (startSource == TrafficConstan.REQUEST_SETTING) {
            setResult(102);
            finish();
        } else {
            ActivityHelper.startActivityForResultWithSlideRight(this, new Intent(this,
                    TrafficMainActivity_.class));
            setResult(404);
            finish();
        }
    }

    @Override
    protected final String getTitleText() {
        return getString(R.string.traffic_used_setting_title);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String str = s.toString();
        // indexOf is computed once, before any deletion. Every deletion below re-enters this
        // method, which computes it again for the shorter text.
        int indexOf = s.toString().indexOf(".");

        // A leading zero is dropped unless a point follows it, so "05" becomes "5" while "0.5" is
        // kept.
        if (str.length() > 1 && str.startsWith("0")) {
            if (indexOf == 1) {
            } else {
                s.delete(0, 1);
            }
        }

        // With more than two digits after the point, the third is removed: "1.234" has indexOf 1,
        // so position 4 is deleted, leaving "1.23".
        if (indexOf >= 0 && (s.toString().length() - indexOf - 1) > 2) {
            int position = indexOf + 3;
            s.delete(position, position + 1);
        }

        // Without a point, any sixth character is removed, so "123456" becomes "12345". The point
        // rules below do not apply to this case.
        if (indexOf < 0) {
            if (s.toString().length() > 5) {
                s.delete(5, 5 + 1);
            }

            return;
        }

        // A point at index 6 or later means six whole digits, so the digit just before the point
        // goes: "123456.7" deletes index 5 and becomes "12345.7".
        if (indexOf >= 6) {
            s.delete(indexOf - 1, indexOf - 1 + 1);
        }
    }
}
