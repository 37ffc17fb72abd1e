/*
 * Splash screen that raises a stored app version floor and creates an OpenGL ES 2.0 surface to
 * collect GPU renderer, vendor and version strings into DeviceConstans. After a fixed delay it
 * opens the main screen and closes itself. setupViews runs the steps in order: preference check,
 * GPU surface, then the delayed jump. The handler holds that jump so onDestroy can cancel it.
 */
package com.garlator.wanjiandroid.ui;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.widget.FrameLayout;

import com.asdj.afjiasdf.R;
import com.garlator.wanjiandroid.prefs.OtherPref_;
import com.garlator.wanjiandroid.ui.device.DeviceConstans;
import com.garlator.wanjiandroid.ui.device.GPUUtils;
import com.garlator.wanjiandroid.ui.main.MainActivity_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

/**
 * 应用启动初始化页面
 */
@EActivity(R.layout.activity_splash_main)
public class SplashActivity extends Activity {

  /**
   * Delay in milliseconds before the main screen opens: 1500 is 1.5 seconds.
   */
  public static final long DEFAULT_WAIT_MSEC = 1500;

  @Pref OtherPref_ pref;

  @ViewById(R.id.flContain) FrameLayout containerLayout;

  /**
   * Holds the pending jump to the main screen, which onDestroy drops.
   */
  final Handler handler = new Handler();

  /**
   * Runs after containerLayout is bound, which setupGpuView needs because it adds the surface to
   * that layout.
   */
  @AfterViews private void setupViews() {
    checkPrefs();
    setupGpuView();
    handler.postDelayed(this::goToMain, DEFAULT_WAIT_MSEC);
  }

  private void checkPrefs() {
    // Raises a stored value below 4 to 4 and leaves 4 or more as is, so 2 becomes 4 and 7 stays 7;
    // apply writes in the background.
    if (pref.lastAppVersion().get() < 4L) {
      pref.edit().lastAppVersion().put(4L).apply();
    }
  }

  // An off-screen GL surface is used only to read the GPU info once it is created
  private void setupGpuView() {
    // Any exception here is swallowed, leaving the DeviceConstans GPU fields unchanged, and the
    // delayed jump is still posted afterwards.
    try {
      GPUUtils gpuUtils = new GPUUtils();
      // Copies the reported fields into static DeviceConstans fields, so other code reads GPU info
      // from there and not from this activity.
      gpuUtils.listener = gpuInfo -> {
        DeviceConstans.gpuRenderer = gpuInfo.renderer;
        DeviceConstans.gpuVendor = gpuInfo.vendor;
        DeviceConstans.gpuVersion = gpuInfo.version;
      };
      GLSurfaceView gsv = new GLSurfaceView(this);
      // Requests an ES 2.0 context with 8 bits for each of red, green, blue and alpha, a 16-bit
      // depth buffer and no stencil.
      gsv.setEGLContextClientVersion(2);
      int aaa = 8;
      gsv.setEGLConfigChooser(aaa, aaa, aaa, aaa, 16, 0);
      gsv.setRenderer(gpuUtils.renderer);
      // The GL thread only starts, and the renderer only gets called, once the surface is attached
      // to the window through this layout.
      containerLayout.addView(gsv);
    } catch (Exception ignored) {
    }
  }

  private void goToMain() {
    // Finishing after the start keeps the splash out of the back stack, so back from the main
    // screen does not return here.
    MainActivity_.intent(this).start();
    finish();
  }

  @Override protected void onDestroy() {
    // A null token removes every pending callback, so goToMain cannot open the main screen after
    // this activity is gone.
    handler.removeCallbacksAndMessages(null);
    super.onDestroy();
  }
}
