/*
 * Screen for choosing the day of the month on which traffic counting starts. After the views are
 * bound, the input is filled with the stored start day and the cursor is put at the end. The
 * finish click checks the text, stores the day, returns RESULT_DAY_CHANGED and closes the screen.
 * TrafficDaySettingActivity_ binds the views and repeats these steps inline.
 */
package com.garlator.wanjiandroid.ui.traffic;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.asdj.afjiasdf.R;
import com.garlator.wanjiandroid.prefs.OtherPref_;
import com.garlator.wanjiandroid.ui.base.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_traffic_day_setting)
public class TrafficDaySettingActivity extends BaseActivity {
    @ViewById
    EditText dayInput;
    @ViewById
    Button  finishButton;

    @AfterViews
    private void initDayInput() {
        dayInput.setText(""
                + new OtherPref_(this).startDayTraffic().get());
        // Puts the cursor after the last character, for example after both digits of 15, so typing
        // appends.
        dayInput.setSelection(dayInput.getText().length());
    }

    @Click(R.id.btnFinish)
    private void onFinishClick() {
        final String inputString = dayInput.getText().toString();
        if (TextUtils.isEmpty(inputString)) {
            Toast.makeText(this, getString(R.string.traffic_day_setting_empty_warn), Toast.LENGTH_SHORT).show();
        } else {
            final int day = Integer.parseInt(inputString);
            // For example, 15 is saved, while 0 and 32 both show the format warning and nothing is
            // stored.
            if (day == 0 || day > 31) {
                Toast.makeText(this, getString(R.string.traffic_day_setting_format_warn), Toast.LENGTH_SHORT).show();
            } else {
                new OtherPref_(this).edit().startDayTraffic().put(day).apply();
                // The caller sees this code in onActivityResult when it started this screen for a
                // result, for example with REQUEST_SETTING.
                setResult(TrafficConstan.RESULT_DAY_CHANGED);
                finish();
            }
        }
    }

    @Override
    protected final String getTitleText() {
        return getString(R.string.traffic_day_setting_title);
    }
}
