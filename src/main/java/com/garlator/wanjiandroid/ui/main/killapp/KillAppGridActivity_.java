/*
 * Generated subclass that wires the activity's extras, layout and delayed call. onCreate installs
 * a private notifier, registers itself, copies the intent extras into fields and then sets the
 * layout. Each setContentView variant fires the notifier, and its onViewChanged binds the
 * container and runs setupFragment. dismissFloatWindow is deferred by 400 ms on a main-looper
 * handler, and setIntent re-copies extras from a replacement intent.
 */
package com.garlator.wanjiandroid.ui.main.killapp;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.asdj.afjiasdf.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class KillAppGridActivity_ extends KillAppGridActivity
        implements HasViews, OnViewChangedListener {
    /**
     * Extra keys; they must match the strings used by the intent builder and by injectExtras_.
     */
    public static final String EXTRA_ACCELERATE_APP_NUM = "exAccelerateAppNum";
    public static final String EXTRA_RESULT_BETTER = "extraResultBetter";
    public static final String EXTRA_ACCELERATE_APP_MEMORY = "exAccelerateAppMemory";
    public static final String EXTRA_CONTENT_TYPE = "mContentType";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper so the delayed dismissal runs on the UI thread whichever thread
     * calls it.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    private static KillAppGridActivity_$IntentBuilder_ newIntentBuilder(
            Fragment fragment_) {
        return new KillAppGridActivity_$IntentBuilder_(fragment_);
    }

    public static KillAppGridActivity_$IntentBuilder_ intentBuilder(Context context) {
        return new KillAppGridActivity_$IntentBuilder_(context);
    }

    private static KillAppGridActivity_$IntentBuilder_ newSupportFragmentIntentBuilder(
            android.support.v4.app.Fragment fragment_) {
        return new KillAppGridActivity_$IntentBuilder_(fragment_);
    }

    private void init_() {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.injectExtras_();
    }

    private void injectExtras_() {
        Bundle extras_ = this.getIntent()
                             .getExtras();
        // Only keys that are present overwrite a field. Absent extras leave resultBetter false and
        // the ints at 0, which puts setupFragment in grid mode, and a missing bundle changes
        // nothing.
        if (extras_ != null) {
            if (extras_.containsKey("exAccelerateAppNum")) {
                this.exAccelerateAppNum = extras_.getInt("exAccelerateAppNum");
            }

            if (extras_.containsKey("extraResultBetter")) {
                this.resultBetter = extras_.getBoolean("extraResultBetter");
            }

            if (extras_.containsKey("exAccelerateAppMemory")) {
                this.exAccelerateAppMemory = extras_.getInt("exAccelerateAppMemory");
            }

            if (extras_.containsKey("mContentType")) {
                this.mContentType = extras_.getInt("mContentType");
            }
        }

    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        this.container = (FrameLayout) hasViews.findViewById(R.id.flContain);
        // setupFragment runs on every setContentView call, each time replacing the fragment in
        // flContain.
        this.setupFragment();
    }

    @Override
    public final void dismissFloatWindow() {
        this.handler_.postDelayed(new Runnable() {
            public void run() {
                // The parent's body is reached through super, so the delay is applied once and not
                // posted again.
                KillAppGridActivity_.super.dismissFloatWindow();
            }
        }, 400L);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are injected before super.onCreate and setContentView, so mContentType is set by
        // the time setupFragment reads it.
        this.injectExtras_();
        super.onCreate(savedInstanceState);
        // The previous notifier is restored before the layout is set. Views still reach this
        // activity because setContentView fires its own notifier directly.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        this.setContentView(R.layout.activity_killapp_grid);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below Eclair (API 5) a first back press calls onBackPressed; in every case the key still
        // goes on to the parent's handler.
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            this.onBackPressed();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public final void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        this.injectExtras_();
    }
}
