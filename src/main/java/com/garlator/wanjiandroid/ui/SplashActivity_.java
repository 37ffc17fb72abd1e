/*
 * Subclass of SplashActivity that wires the preference object and container view by hand and
 * performs the splash steps itself. onCreate installs this instance's OnViewChangedNotifier,
 * creates pref and registers this activity as listener, then restores the previous notifier. Each
 * setContentView overload then notifies. onViewChanged binds flContain, raises the stored version,
 * attaches the GPU surface and schedules the jump to the main screen. The intentFor factories
 * return an intent builder for this class.
 */
package com.garlator.wanjiandroid.ui;

import android.app.Fragment;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.asdj.afjiasdf.R;
import com.garlator.wanjiandroid.prefs.OtherPref_;
import com.garlator.wanjiandroid.ui.device.DeviceConstans;
import com.garlator.wanjiandroid.ui.device.GPUUtils;
import com.garlator.wanjiandroid.ui.main.MainActivity_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SplashActivity_ extends SplashActivity
    implements HasViews, OnViewChangedListener {

  /**
   * Per-instance notifier that holds the registration made in onCreate and fires on each
   * setContentView call.
   */
  private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

  private void init() {
    pref = new OtherPref_(this);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  /**
   * Runs after a layout is set, so flContain can be found; the steps below repeat the ones in
   * SplashActivity.
   */
  @Override public void onViewChanged(HasViews hasViews) {
    containerLayout = (FrameLayout) hasViews.findViewById(R.id.flContain);
    // Same floor as in SplashActivity: a stored value under 4 becomes 4.
    if (pref.lastAppVersion().get() < 4L) {
      pref.edit().lastAppVersion().put(4L).apply();
    }

    // A failure while creating the GL surface is swallowed and leaves the DeviceConstans fields as
    // they were; the jump below is still posted.
    try {
      GPUUtils gpuUtils = new GPUUtils();
      gpuUtils.listener = gpuInfo -> {
        DeviceConstans.gpuRenderer = gpuInfo.renderer;
        DeviceConstans.gpuVendor = gpuInfo.vendor;
        DeviceConstans.gpuVersion = gpuInfo.version;
      };
      GLSurfaceView gsv = new GLSurfaceView(this);
      gsv.setEGLContextClientVersion(2);
      int aaa = 8;
      gsv.setEGLConfigChooser(aaa, aaa, aaa, aaa, 16, 0);
      gsv.setRenderer(gpuUtils.renderer);
      containerLayout.addView(gsv);
    } catch (Exception ignored) {
    }

    // Posted on the inherited handler, so SplashActivity's onDestroy can cancel it; it fires after
    // 1.5 seconds.
    handler.postDelayed(() -> {
      MainActivity_.intent(this).start();
      finish();
    }, DEFAULT_WAIT_MSEC);
  }

  @Override public View findViewById(int id) {
    return super.findViewById(id);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    // The swap must wrap super.onCreate so the registration lands on this instance's notifier; the
    // previous notifier is restored afterwards for other code.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
    pref = new OtherPref_(this);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);

    // Setting the layout calls notifyViewChanged, which runs onViewChanged above.
    setContentView(R.layout.activity_splash_main);
  }

  @Override public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    notifier.notifyViewChanged(this);
  }

  @Override public void setContentView(View view) {
    super.setContentView(view);
    notifier.notifyViewChanged(this);
  }

  @Override public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    notifier.notifyViewChanged(this);
  }

  /**
   * Each factory picks the builder constructor that matches the caller's type.
   */
  private static SplashActivity_$IntentBuilder_ intentFor(Fragment fragment) {
    return new SplashActivity_$IntentBuilder_(fragment);
  }

  private static SplashActivity_$IntentBuilder_ intentFor(Context context) {
    return new SplashActivity_$IntentBuilder_(context);
  }

  private static SplashActivity_$IntentBuilder_ intentFor(
      android.support.v4.app.Fragment fragment) {
    return new SplashActivity_$IntentBuilder_(fragment);
  }
}
