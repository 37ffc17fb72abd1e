/*
 * Concrete activity for the used-traffic screen that supplies the preference helper and view
 * bindings its superclass only declares. onCreate installs a notifier so that initPrefs can
 * register this activity as a view listener. The later setContentView fires that notifier, and
 * onViewChanged binds the input, hooks the finish button to save and then calls initViews. The
 * superclass's save and initViews are package-visible, so they are called directly rather than
 * copied.
 */
package com.garlator.wanjiandroid.ui.traffic;

import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.asdj.afjiasdf.R;
import com.garlator.wanjiandroid.prefs.OtherPref_;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TrafficUsedSettingActivity_ extends TrafficUsedSettingActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    /**
     * All three builder factories are private, so no other class can get a builder through them.
     */
    private static TrafficUsedSettingActivity_$IntentBuilder_ intentBuilder(Context context) { return new TrafficUsedSettingActivity_$IntentBuilder_(context); }

    private static TrafficUsedSettingActivity_$IntentBuilder_ intentBuilder(android.support.v4.app.Fragment fragment) { return new TrafficUsedSettingActivity_$IntentBuilder_(fragment); }

    private static TrafficUsedSettingActivity_$IntentBuilder_ intentBuilder(Fragment fragment) { return new TrafficUsedSettingActivity_$IntentBuilder_(fragment); }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Limits the notifier swap to initPrefs and super.onCreate, then restores the previous
        // notifier once registration is done.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        initPrefs();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // setContentView notifies through this instance's own notifier field, so onViewChanged
        // runs here even though the shared notifier was restored.
        setContentView(R.layout.activity_traffic_used_setting);
    }

    private void initPrefs() {
        prefs = new OtherPref_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // The input is found by the same eTTotalTraffic id the total-traffic screen uses for its
        // field.
        trafficInput = ((EditText) hasViews.findViewById(R.id.eTTotalTraffic));
        View btnFinish = hasViews.findViewById(R.id.btnFinish);
        if (btnFinish != null) {
            btnFinish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    save();
                }
            });
        }

        // initViews reads trafficInput and the launch intent, so it runs last, after the lookups
        // above.
        initViews();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // True only below API 5 for a first back press. It decides only whether onBackPressed is
        // called; the event always goes on to super.
        boolean handled =(SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0));
        if (handled) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Every setContentView overload notifies afterwards, so the bindings above are refreshed for
     * the new layout.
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
