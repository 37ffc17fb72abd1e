/*
 * Generated subclass that wires DefaultCrashActivity to its layout. onCreate makes this class's
 * notifier the current one while super.onCreate runs and then sets the content view. Each
 * setContentView overload fires the notifier, which calls onViewChanged to find descriptionView
 * and to attach click listeners that pass clicks on to onButtonClick.
 */
package com.garlator.wanjiandroid.components.debug;

import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.asdj.afjiasdf.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DefaultCrashActivity_ extends DefaultCrashActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier that holds the listener registered in init_ and fires after each
     * setContentView.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    /**
     * Private static factories that build an intent builder for each kind of launch origin.
     */
    private static DefaultCrashActivity_$IntentBuilder_ createIntentBuilder(
            Fragment fragment) {
        return new DefaultCrashActivity_$IntentBuilder_(fragment);
    }

    private static DefaultCrashActivity_$IntentBuilder_ createIntentBuilder(
            Context activity) {
        return new DefaultCrashActivity_$IntentBuilder_(activity);
    }

    private static DefaultCrashActivity_$IntentBuilder_ createIntentBuilder(
            android.support.v4.app.Fragment supportFragment) {
        return new DefaultCrashActivity_$IntentBuilder_(supportFragment);
    }

    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier it replaces, so init_ and super.onCreate register
        // with this activity's notifier. Putting the old one back afterwards leaves later
        // registrations elsewhere untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The content view is set after the old notifier is restored, but the notify call goes
        // through the field, so onViewChanged still runs.
        setContentView(R.layout.activity_default_crash);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // descriptionView takes whatever the lookup returns, null included. Each button gets a
        // listener only if it is found, so a layout without one leaves that button without a click
        // action.
        descriptionView = (TextView) hasViews.findViewById(R.id.tvDesc);
        View view_btRestart = hasViews.findViewById(R.id.btRestart);
        if (view_btRestart != null) {
            view_btRestart.setOnClickListener(

                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            DefaultCrashActivity_.this.onButtonClick(view);
                        }
                    });
        }
        View view_btCrashedInfo = hasViews.findViewById(R.id.btCrashedInfo);
        if (view_btCrashedInfo != null) {
            view_btCrashedInfo.setOnClickListener(

                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            DefaultCrashActivity_.this.onButtonClick(view);
                        }
                    });
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5 the back key is sent to onBackPressed by hand. Only the first
        // press counts, not auto-repeats.
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        // The key event always goes on to the base handler, so on newer SDKs the framework handles
        // back itself.
        return super.onKeyDown(keyCode, event);
    }

}
