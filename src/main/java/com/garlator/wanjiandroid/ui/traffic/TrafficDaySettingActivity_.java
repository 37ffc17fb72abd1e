/*
 * Extends TrafficDaySettingActivity, binds its input and button, and handles the finish click
 * inline. onCreate makes its own notifier current around super.onCreate and then sets the layout,
 * and every setContentView override fires that notifier to call onViewChanged. onViewChanged finds
 * both views, attaches the click listener that checks and saves the start day, and fills the input
 * from the stored prefs. Private static intentBuilder methods create launch builders for each kind
 * of caller.
 */
package com.garlator.wanjiandroid.ui.traffic;

import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.asdj.afjiasdf.R;
import com.garlator.wanjiandroid.prefs.OtherPref_;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TrafficDaySettingActivity_ extends TrafficDaySettingActivity implements HasViews, OnViewChangedListener {
    /**
     * The listener registered in onCreate, while this notifier is current, is this activity. It is
     * notified after each setContentView.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    
    private static TrafficDaySettingActivity_$IntentBuilder_ intentBuilder(Context context) {
        return new TrafficDaySettingActivity_$IntentBuilder_(context);
    }
    
    private static TrafficDaySettingActivity_$IntentBuilder_ intentBuilder(android.support.v4.app.Fragment supportFragment) {
        return new TrafficDaySettingActivity_$IntentBuilder_(supportFragment);
    }
    
    private static TrafficDaySettingActivity_$IntentBuilder_ intentBuilder(Fragment fragment) {
        return new TrafficDaySettingActivity_$IntentBuilder_(fragment);
    }
    
    private void inject() {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }
    
    @Override
    public final void onViewChanged(HasViews hasViews) {
        dayInput = ((EditText) hasViews.findViewById(R.id.eTDay));
        finishButton = ((Button) hasViews.findViewById(R.id.btnFinish));
        if (finishButton!= null) {
            finishButton.setOnClickListener(new View.OnClickListener() {
                
                public void onClick(View view) {
                    // Same rules as onFinishClick. Empty text shows a warning. A day such as 7 is
                    // saved and returned as RESULT_DAY_CHANGED, and the screen finishes. Zero or
                    // anything above 31, such as 40, shows the format warning.
                    TrafficDaySettingActivity activity = TrafficDaySettingActivity_.this;
                    String inputString = activity.dayInput.getText().toString();
                    if (TextUtils.isEmpty(inputString)) {
                        Toast.makeText(activity, activity.getString(R.string.traffic_day_setting_empty_warn), Toast.LENGTH_SHORT).show();
                    } else {
                        int day = Integer.parseInt(inputString);
                        if (day != 0 && day <= 31) {
                            // apply writes the preference in the background, so finishing right
                            // after does not wait for the disk.
                            new OtherPref_(activity).edit().startDayTraffic().put(day).apply();
                            activity.setResult(TrafficConstan.RESULT_DAY_CHANGED);
                            activity.finish();
                        } else {
                            Toast.makeText(activity, activity.getString(R.string.traffic_day_setting_format_warn), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                
            });
        }
        // dayInput has no null check, so the layout must contain eTDay. The prefill runs on every
        // content change: the stored day, for example 1, becomes the text "1" and the cursor moves
        // to its end.
        dayInput.setText("" + String.valueOf(new OtherPref_(this).startDayTraffic().get()));
        dayInput.setSelection(dayInput.getText().length());
    }
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The swap must cover super.onCreate so that registrations made during it go to this
        // notifier. The previous notifier is restored before the layout is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last triggers onViewChanged once the superclass has been created.
        setContentView(R.layout.activity_traffic_day_setting);
    }
    
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before API 5, BACK is routed to onBackPressed here, on the first press
        // only.
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) {
            if ((keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
    
    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        // Each overload notifies right after the superclass sets the content, so views are found
        // in the new hierarchy.
        viewChangedNotifier.notifyViewChanged(this);
    }
    
    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier.notifyViewChanged(this);
    }
    
    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier.notifyViewChanged(this);
    }
    
}
