/*
 * Lets the user type a whole-number traffic total and stores it as a string preference. The
 * KEY_START_ACTIVITY extra picks one of two modes. With REQUEST_SETTING the screen edits the
 * stored value, prefilled, and returns result 102 on save. Otherwise it is a setup step: after
 * saving it opens the used-traffic screen, and it closes itself when that screen reports 404.
 * afterTextChanged filters typing and switches the button's look between valid and invalid.
 */
package com.garlator.wanjiandroid.ui.traffic;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.asdj.afjiasdf.R;
import com.garlator.wanjiandroid.base.ActivityHelper;
import com.garlator.wanjiandroid.prefs.OtherPref_;
import com.garlator.wanjiandroid.ui.base.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.apache.log4j.Logger;

@EActivity(R.layout.activity_traffic_total_setting)
public class TrafficTotalSettingActivity extends BaseActivity implements TextWatcher {

    private Logger logger = Logger.getLogger(getClass().getSimpleName());

    @ViewById
    EditText etTotalTraffic;

    @ViewById
    TextView btnNext;

    @Pref
    OtherPref_ prefs;

    /**
     * The launch mode is read from the intent once views are bound. It is 0 when the extra is
     * absent, which takes the setup path.
     */
    int startSource;

    @AfterViews
    private void initViews() {
        etTotalTraffic.addTextChangedListener(this);

        startSource = getIntent().getIntExtra(TrafficConstan.KEY_START_ACTIVITY, 0);
        if (startSource == TrafficConstan.REQUEST_SETTING) {
            btnNext.setText(getString(R.string.traffic_total_setting_finish));
            String totalTraffic = new OtherPref_(this).totalTraffic().get();
            // The stored text may hold a decimal, so it is parsed as a double and cast to int,
            // truncating toward zero: "12.9" shows as 12.
            double dTotalTraffic = Double.parseDouble(totalTraffic);
            int iTotalTraffic = (int) dTotalTraffic;
            etTotalTraffic.setText(iTotalTraffic + "");
            etTotalTraffic.setSelection(etTotalTraffic.getText().length());
        } else {
            btnNext.setBackgroundResource(R.drawable.traffic_setting_btn_bg_invalidate);
        }
    }

    @Click(R.id.btnNext)
    private void save() {
        try {
            String s = etTotalTraffic.getText().toString();
            // Empty text and any value that parses to zero, such as "0" or "00", get a toast and
            // nothing is stored. Text too large for an int makes parseInt throw, and the catch
            // below then returns without saving or showing anything.
            if (TextUtils.isEmpty(s) || Integer.parseInt(s) == 0) {
                Toast.makeText(this, getString(R.string.traffic_total_setting_warn), Toast.LENGTH_SHORT)
                        .show();
                return;
            }

            // The new total is stored exactly as typed, and the three threshold warning flags are
            // then reset to false against it.
            prefs.edit().totalTraffic().put(s).apply();
            prefs.edit().trafficExceed80Warn().put(false).apply();
            prefs.edit().trafficExceed95Warn().put(false).apply();
            prefs.edit().trafficExceed100Warn().put(false).apply();

            // On the settings path the caller gets 102 and this screen closes. On the setup path
            // it stays open underneath the used-traffic screen.
            if (startSource == TrafficConstan.REQUEST_SETTING) {
                setResult(102);
                finish();
            } else {
                ActivityHelper.startActivityForResultWithSlideRight(this, new Intent(this,
                        TrafficUsedSettingActivity_.class));
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    protected final String getTitleText() {
        return getString(R.string.traffic_total_setting_title);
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
        // Validity is judged before leading zeros are stripped. "0" and empty text look invalid,
        // while "05" passes here and is trimmed below.
        if (!TextUtils.isEmpty(s) && !s.toString().equals("0")) {
            btnNext.setBackgroundResource(R.drawable.traffic_setting_btn_selector);
        } else {
            btnNext.setBackgroundResource(R.drawable.traffic_setting_btn_bg_invalidate);
        }

        // Removes one leading zero. Deleting from the Editable calls afterTextChanged again, so
        // "007" becomes "07" and then "7". A lone "0" is kept because its length is 1.
        if (str.length() > 1 && str.startsWith("0")) {
            s.delete(0, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 404 is what the used-traffic screen sets when it completes setup, so this screen
        // finishes too instead of being left underneath.
        if (resultCode == 404) {
            finish();
        }
    }
}
