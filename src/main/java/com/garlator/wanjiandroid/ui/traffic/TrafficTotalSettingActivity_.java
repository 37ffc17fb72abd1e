/*
 * Concrete activity for the total-traffic screen: it fills in the preference helper and view
 * fields that its superclass only declares. onCreate installs this instance's notifier while
 * super.onCreate runs, so initPrefs registers the activity as a view listener. The setContentView
 * that follows fires the notifier. onViewChanged then binds the field and button, attaches the
 * save logic and repeats the superclass's start-up work. Launch builders come from the static
 * intentBuilder methods.
 */
package com.garlator.wanjiandroid.ui.traffic;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.asdj.afjiasdf.R;
import com.garlator.wanjiandroid.base.ActivityHelper;
import com.garlator.wanjiandroid.prefs.OtherPref_;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TrafficTotalSettingActivity_ extends TrafficTotalSettingActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    /**
     * This Context variant is the only public builder factory; the two fragment variants below are
     * private.
     */
    public static TrafficTotalSettingActivity_$IntentBuilder_ intentBuilder(Context context) { return new TrafficTotalSettingActivity_$IntentBuilder_(context); }

    private static TrafficTotalSettingActivity_$IntentBuilder_ intentBuilder(android.support.v4.app.Fragment fragment) { return new TrafficTotalSettingActivity_$IntentBuilder_(fragment); }

    private static TrafficTotalSettingActivity_$IntentBuilder_ intentBuilder(Fragment fragment) { return new TrafficTotalSettingActivity_$IntentBuilder_(fragment); }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around initPrefs and super.onCreate, so the registration
        // made then lands on this instance. The previous notifier is restored right after, so the
        // swap does not outlast the call.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        initPrefs();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Has to follow super.onCreate. Setting the layout calls notifyViewChanged, and that call
        // is what binds the views and runs the start-up logic.
        setContentView(R.layout.activity_traffic_total_setting);
    }

    private void initPrefs() {
        // A fresh preference helper for this activity. The registration that follows goes to
        // whichever notifier is current, and onCreate has made that this instance's own.
        prefs = new OtherPref_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // The view id here is eTTotalTraffic, which differs from the field's name.
        etTotalTraffic = ((EditText) hasViews.findViewById(R.id.eTTotalTraffic));
        btnNext = ((TextView) hasViews.findViewById(R.id.btnNext));
        if (btnNext != null) {
            btnNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The superclass click handler is private, so its work is repeated here
                    TrafficTotalSettingActivity activity = TrafficTotalSettingActivity_.this;
                    try {
                        String s = activity.etTotalTraffic.getText().toString();
                        if (TextUtils.isEmpty(s) || Integer.parseInt(s) == 0) {
                            Toast.makeText(activity, activity.getString(R.string.traffic_total_setting_warn),
                                    Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // Same storage steps as the superclass save: the text as typed, then the
                        // 80, 95 and 100 warning flags set to false.
                        activity.prefs.edit().totalTraffic().put(s).apply();
                        activity.prefs.edit().trafficExceed80Warn().put(false).apply();
                        activity.prefs.edit().trafficExceed95Warn().put(false).apply();
                        activity.prefs.edit().trafficExceed100Warn().put(false).apply();

                        // From settings the caller receives 102. From setup this screen stays open
                        // until the superclass's onActivityResult sees 404.
                        if (activity.startSource == TrafficConstan.REQUEST_SETTING) {
                            activity.setResult(102);
                            activity.finish();
                        } else {
                            ActivityHelper.startActivityForResultWithSlideRight(activity, new Intent(activity,
                                    TrafficUsedSettingActivity_.class));
                        }
                    } catch (Exception ignored) {
                    }
                }
            });
        }
        // Runs only after the lookups above because it needs both views. It mirrors the
        // superclass's initViews, which is private and so cannot be called from here.
        etTotalTraffic.addTextChangedListener(this);
        startSource = getIntent().getIntExtra(TrafficConstan.KEY_START_ACTIVITY, 0);
        if (startSource == TrafficConstan.REQUEST_SETTING) {
            btnNext.setText(getString(R.string.traffic_total_setting_finish));
            String totalTraffic = new OtherPref_(this).totalTraffic().get();
            double dTotalTraffic = Double.parseDouble(totalTraffic);
            int iTotalTraffic = (int) dTotalTraffic;
            // Appending the int gives the same text as the superclass's string concatenation: 12
            // becomes "12".
            etTotalTraffic.setText(new StringBuilder().append(iTotalTraffic).toString());
            etTotalTraffic.setSelection(etTotalTraffic.getText().length());
        } else {
            btnNext.setBackgroundResource(R.drawable.traffic_setting_btn_bg_invalidate);
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below API 5 is a first back press routed to onBackPressed by hand; later platforms
        // call it themselves. The key event still reaches super in every case.
        if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each of the three setContentView overloads notifies after the layout is set, so views are
     * rebound whichever form is used.
     */
    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        notifier.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier.notifyViewChanged(this);
    }

}
