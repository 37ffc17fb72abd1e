/*
 * Shows memory usage on the gauge view, tints a separate background view by load and runs the
 * boost flow. On the first global layout with a nonzero parent size, it sizes the gauge and rocket
 * views and starts an animated startup reading. A timer then re-measures usage after 2 s and every
 * 5 s after that, and animates changes while no run is active. A boost kills background packages
 * on a worker thread, drives the gauge to 100 and back down to the new reading, then restarts
 * polling. The running, animatingUp, skipRocketAnim and fromUserClick flags carry state between
 * these steps.
 */
package com.garlator.wanjiandroid.ui.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.asdj.afjiasdf.R;
import com.garlator.wanjiandroid.base.ActivityHelper;
import com.garlator.wanjiandroid.base.OSHelper;
import com.garlator.wanjiandroid.base.ToastHelper;
import com.garlator.wanjiandroid.components.stat.UmEvent;
import com.garlator.wanjiandroid.components.stat.UmengHelper;
import com.garlator.wanjiandroid.prefs.OtherPref_;
import com.garlator.wanjiandroid.ui.main.killapp.AppItem;
import com.garlator.wanjiandroid.ui.main.killapp.KillAppGridActivity_;
import com.garlator.wanjiandroid.ui.main.killapp.ProcessUtil;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.apache.log4j.Logger;

@EViewGroup(R.layout.main_accelerate_view)
public class MainAccelerateView extends LinearLayout implements ViewTreeObserver.OnGlobalLayoutListener {

  /**
   * Polling period in ms; twice this, 10 s, is also the shortest gap allowed between boosts.
   */
  public static final int TIMER_PERIOD = 5000;

  /**
   * At or above this usage the high colour is shown, and the colour fades are skipped.
   */
  public static final int HIGH_USAGE_THRESHOLD = 80;
  public static final int MIN_STEP = 1;

  public static final int MID_LEVEL = 50;

  /**
   * These durations in ms also pick the interpolator in animateProgress: SLOW accelerates, FAST
   * and MEDIUM overshoot, and any other value is linear.
   */
  public static final int SLOW_DURATION = 2600;

  public static final int MEDIUM_DURATION = 1500;

  public static final int FAST_DURATION = 1800;

  Logger logger = Logger.getLogger(MainAccelerateView.class.getSimpleName());
  @ViewById(R.id.circleView)
  MainAccelerateCircleView circleView;

  @ViewById(R.id.rocketView)
  Rocket3dView rocketView;

  /**
   * Injected from the activity's graph in the constructor; every usage query and every kill goes
   * through this manager.
   */
  @Inject
  ActivityManager processManager;

  @SystemService
  ActivityManager activityManager;

  @Pref
  OtherPref_ prefs;

  /**
   * Set through setBackgroundView; colour updates are skipped while it is null.
   */
  View backgroundView;

  private int width;
  private int height;
  private int colorNormal;
  private int colorHigh;
  /**
   * True during the climb to 100 after a boost, so the end handler chains the settle animation.
   */
  private boolean animatingUp;
  private MyTimerTask timerTask;
  private ObjectAnimator animator;
  /**
   * Set by startBoost so that the end of the startup reading skips the rocket animation.
   */
  private boolean skipRocketAnim;

  /**
   * Zero until the first boost, which lets that first boost pass the time guard.
   */
  private long lastBoostTime;

  // 计时器,每隔一段时间刷新一次UI上的百分比
  private Timer timer = new Timer();

  private ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
  /**
   * True while a startup or boost run owns the gauge; during a run the timer still updates percent
   * but does not animate.
   */
  boolean running = false;

  /**
   * Latest measured usage, written by startBoost, the worker kill and the timer thread.
   */
  int percent;

  // true表示点击加速按钮触发的小火箭走动事件
  private boolean fromUserClick = false;
  private Context context;

  /**
   * The context must be a MainActivity, whose graph injects processManager here; sizing waits for
   * onGlobalLayout.
   */
  public MainAccelerateView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    MainActivity activity = (MainActivity) this.context;
    activity.getGraph().inject(this);
      //布局的layout初始化完毕调用该回调
      getViewTreeObserver().addOnGlobalLayoutListener(this);
  }

  private void onBackgroundColorUpdate(ValueAnimator valueAnimator) {
    Integer value = (Integer) valueAnimator.getAnimatedValue();
    backgroundView.setBackgroundColor(value);
  }



  /**
   * Repeats the sizing from onGlobalLayout using the stored width and height, and also starts the
   * delayed startup reading.
   */
  private void applyLayout(){
      colorNormal = getResources().getColor(R.color.colorPrimary);
      colorHigh = getResources().getColor(R.color.baseOrange);
      startBoost();
      int shortAxis = width > height ? height : width;

      int circleViewWidth = (int) (shortAxis / 1.4f);
      LinearLayout.LayoutParams circleViewLayoutParams = new LinearLayout.LayoutParams(circleViewWidth, circleViewWidth);
      circleView.setLayoutParams(circleViewLayoutParams);

      int rocketViewWidth = (int) (circleViewWidth / 3.5f);
      LinearLayout.LayoutParams rocketViewLayoutParams = new LinearLayout.LayoutParams(rocketViewWidth, rocketViewWidth);
      rocketViewLayoutParams.topMargin = (int) (-rocketViewWidth / 1.3);
      rocketViewLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
      rocketView.setLayoutParams(rocketViewLayoutParams);

  }
  private void resetRocket() {
    if (rocketView != null) {
      rocketView.stop();
    }
  }

  /**
   * 用于每隔 {@link #TIMER_PERIOD} 时间自动刷新进度
   */
  private void scheduleTimerTask() {
    // Clears running and replaces any task with a new one, since a cancelled TimerTask cannot be
    // scheduled again; polling starts after 2 s, then repeats every TIMER_PERIOD.
    running = false;
    if (timerTask != null) {
      timerTask.cancel();
    }
    timerTask = new MyTimerTask();
    timer.schedule(timerTask, 2000, TIMER_PERIOD);
    rocketView.setClickable(true);
  }

  private void cancelTimerTask() {
    if (timerTask != null) {
        timerTask.cancel();
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    // Cancels the pending poll; the Timer itself is kept.
    cancelTimerTask();
    super.onDetachedFromWindow();
  }

  private void showTipLayout() {
    ((MainActivity) context).llTipLayout.setVisibility(VISIBLE);
  }

  private void injectGraph() {
    ((MainActivity) context).getGraph().inject(this);
  }

  private int getCurrentPercent() {
    return percent;
  }

  /**
   * Runs on the UI thread 500 ms after the call. It marks a run active, animates the gauge from
   * its current value to the measured usage, and blocks rocket clicks until onAnimationFinished
   * restores them.
   */
  @UiThread(delay = 500)
    void startBoost() {
    skipRocketAnim = true;
    running = true;
    percent = (getMemoryUsagePercent());
    animateProgress(percent, FAST_DURATION);
    rocketView.setClickable(false);
  }

  @UiThread
  public void animateToPercent(int percent) {
    // 当前小于80%蓝色值往黄色值渐变，
    // 如果已经超过了80%则保持黄色
    animatingUp = true;
    animateProgress(100, SLOW_DURATION);
    if (percent < HIGH_USAGE_THRESHOLD) {
      animateBackgroundColor(colorNormal, colorHigh, percent, 100, SLOW_DURATION);
    }
  }

  @UiThread
  void animateProgress(int percent, int duration) {
    circleView.setLastPercent(percent);
    // Starts from what the gauge shows now, so a new animation continues from wherever an earlier
    // one left the display.
    ValueAnimator valueAnimator = ValueAnimator.ofInt(circleView.getPercent(), circleView.getLastPercent());
    valueAnimator.setDuration(duration);
    if (duration != FAST_DURATION && duration != MEDIUM_DURATION) {
      if (duration == SLOW_DURATION) {
        valueAnimator.setInterpolator(new AccelerateInterpolator());
      } else {
        valueAnimator.setInterpolator(new LinearInterpolator());
      }
    } else {
      valueAnimator.setInterpolator(new OvershootInterpolator());
    }

    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        int value = (Integer) animation.getAnimatedValue();
        // The overshoot curve can push values past the target, e.g. 103 on the way to 100, so
        // values are clamped to 0..100 before drawing.
        if (value > 100) {
          value = 100;
        } else if (value < 0) {
          value = 0;
        }
        circleView.setPercent(value);
      }
    });
    valueAnimator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator anim) {
        // Every progress animation ends here, timer ones included; onAnimationFinished acts only
        // when animatingUp or running is set.
        onAnimationFinished();
      }
    });
    valueAnimator.start();
  }

  @UiThread
  void animateBackgroundColor(int from, int to, final int firstPercent, int
          secondPercent, final int
          duration) {
    // Fades linearly between the two colours over duration; nothing happens without a background
    // view.
    if (backgroundView != null) {
      final Integer colorFrom = from;
      final Integer colorTo = to;

      final int diff = Math.abs(firstPercent - secondPercent);
      ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom,
              colorTo);
      colorAnimation.setDuration(duration);
      colorAnimation.setInterpolator(new LinearInterpolator());
      colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animator) {
            backgroundView.setBackgroundColor((Integer) animator.getAnimatedValue());
        }

      });
      colorAnimation.start();
    }
  }

  public final void setBackgroundView(View backgroundView) {
    this.backgroundView = backgroundView;
  }

  /**
   * Bound by method name to the matching view id. It tracks an event and opens the app grid
   * without a transition, so the context must be an Activity.
   */
  @Click
  final void openKillAppGrid() {
    UmengHelper.trackEventSafely(context, UmEvent.HOME_DEEPTH);
    ActivityHelper.startActivityWithoutAnimation((Activity) context, KillAppGridActivity_.intentBuilder
            (context).get());
  }

  /**
   * Animates from 100 down to the measured value with the overshoot curve. The colour check reads
   * the field, which equals the argument when this is called from onAnimationFinished.
   */
  @UiThread
  public void settleToPercent(int percent) {
    // 当前小于80%则从黄色值往蓝色值渐变，
    // 如果已经超过了80%则保持黄色
    animateProgress(percent, MEDIUM_DURATION);
    if (this.percent < HIGH_USAGE_THRESHOLD) {
      animateBackgroundColor(colorHigh, colorNormal, 100, percent, MEDIUM_DURATION);
    }
  }

  /*
   * 用户点击【一键加速】的区域.
   * 事件流程:
   * 1. 算出杀进程前内存使用率直接上升至100%
   * 2. 进程回收
   * 3. 算出杀进程完成后内存使用率
   * 4. 继续刷新数值,直到程序内刷新的数值等于我们通过APIs得到的数值
   * 5. 小火箭回到原位
   * 6. 终结
   */
  @Click(R.id.main_boost_button)
  final void boostMemory() {
    // Refuses a boost within 10 s of the previous one; e.g. after a boost at 0 s, a click at 9 s
    // shows the warning and a click at 11 s runs.
    if (lastBoostTime != 0 &&
        System.currentTimeMillis() - lastBoostTime <= TIMER_PERIOD * 2L) {
      ToastHelper.showLong(R.string.main_accelerate_short_time_warn, context);
    } else {
      // The kill runs on a worker and stores the new usage in percent when it finishes; the climb
      // starts at once, and settleToPercent reads that field afterwards.
      killBackgroundApps();
      fromUserClick = true;
      running = true;
      rocketView.start(true);
      rocketView.setClickable(false);
      // Polling pauses for the run; onAnimationFinished schedules a fresh task.
      if (timerTask != null) {
        timerTask.cancel();
      }
      animateToPercent(percent);
      lastBoostTime = System.currentTimeMillis();
        // Stores the boost time and a random value from 1 to 3; each put opens its own editor.
        prefs.edit().accelerateLastTime().put(lastBoostTime).apply();
        prefs.edit().accelerateBatteryRate().put(new Random().nextInt(3) + 1).apply();
      UmengHelper.trackEventSafely(context, UmEvent.MEMORY_ACCELERATE);
    }
  }

  /**
   * Sets the colour instantly, without animation; 80 and above selects the high colour.
   */
  @UiThread
  public void updateBackground(int percent) {
    if (backgroundView != null) {
      if (percent >= HIGH_USAGE_THRESHOLD) {
        backgroundView.setBackgroundResource(R.color.baseOrange);
      } else {
        backgroundView.setBackgroundResource(R.color.colorPrimary);
      }
    }
  }

  /**
   * Runs off the UI thread. Each listed package is killed unless it is protected, the home
   * launcher or this app; killBackgroundProcesses affects only background processes.
   */
  @Background
  void killBackgroundApps() {
    // 1. 过滤白名单的包名
    // 2. 杀进程
    String launcherPackage = OSHelper.getHomePackageName(context);
    List<AppItem> appItems = ProcessUtil.getAppList(context);
    List<String> whiteList = ProcessUtil.getProtectedPackages();
    for (AppItem item : appItems) {
      String packageName = item.packageName;
      boolean shouldRemove = !(whiteList.contains(packageName));
      shouldRemove = shouldRemove && !TextUtils.equals(packageName, launcherPackage) && !TextUtils.equals
              (packageName, context.getPackageName());
      if (shouldRemove) {
        processManager.killBackgroundProcesses(packageName);
      }
    }
    // 更新内存使用率
    percent = getMemoryUsagePercent();
  }

  @UiThread
  public void onAnimationFinished() {
    // Ends each animation step. After the climb, it starts the settle. After the settle or the
    // startup reading of an active run, it calls rocketView.start(false) unless skipRocketAnim is
    // set, clears running, restarts polling after 2 s and re-enables rocket clicks; a user boost
    // also shows the activity's llTipLayout. Timer-driven animations set neither flag and change
    // nothing here.
    if (animatingUp) {
      animatingUp = false;
          settleToPercent(percent);
    } else if (!animatingUp && running) {
      if (!skipRocketAnim) {
        rocketView.start(false);
      } else {
        skipRocketAnim = false;
      }
      running = false;
      if (timerTask != null) {
        timerTask.cancel();
      }
      timerTask = new MyTimerTask();
      timer.schedule(timerTask, 2000, TIMER_PERIOD);
      rocketView.setClickable(true);
      rocketView.setClickable(true);
      if (fromUserClick) {
        fromUserClick = false;
        MainActivity activity = (MainActivity) context;
          activity.llTipLayout.setVisibility(VISIBLE);
      }
    }
  }



  /**
   * Returns used memory as a truncated percent; e.g. 4 GB total with 1 GB available gives 75.
   * Before API 16 MemoryInfo has no totalMem, so the total is read from the MemTotal line of
   * /proc/meminfo.
   */
  public final int getMemoryUsagePercent() {
    int percent = 0;
    processManager.getMemoryInfo(memoryInfo);
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
      long memTotal = 0;
      RandomAccessFile reader = null;
      try {
        reader = new RandomAccessFile("/proc/meminfo", "r");
        String line;
        while ((line = reader.readLine()) != null) {
          // 先找MemTotal
          if (line.contains("MemTotal")) {
            // 分割空格到以得到内存数值
            String[] results = line.split("\\s+");
            // 防止在一些情况下，split数组越界
            if (results.length < 2) {
              continue;
            }
            // Index 1 is the figure in a line such as "MemTotal: 2000000 kB"; with availMem of
            // 512000000 bytes (500000 kB), the result below is 75.
            memTotal = Long.parseLong(results[1]);
            break;
          }
        }
        // availMem以字节为单位, MemTotal以kB为单位
        percent = (int) (((memTotal - (memoryInfo.availMem) / 1024f) / (memTotal * 1.0)) * 100);
      } catch (Exception e) {
        // Any read or parse failure leaves the result at 0.
        e.printStackTrace();
      } finally {
        if (reader != null) {
          try {
            reader.close();
          } catch (IOException e) {
            e.printStackTrace();
          }
        }
      }
    } else {
      percent = (int) (((memoryInfo.totalMem - memoryInfo.availMem) / (
              memoryInfo.totalMem * 1.0)) * 100);
    }
    return percent;
  }

      //布局初始化完毕该回调执行
      @Override
      public void onGlobalLayout() {
          // The parent must be a RelativeLayout, and it must have a nonzero size before anything
          // is sized.
          RelativeLayout parent = (RelativeLayout) getParent();
          int p_width = parent.getWidth();
          int p_height = parent.getHeight();
          if(p_width != 0 && p_height != 0) {
              // removeOnGlobalLayoutListener exists only from API 16; on older releases the
              // listener stays registered, and the width check below limits sizing and startBoost
              // to one run.
              if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                  getViewTreeObserver().removeOnGlobalLayoutListener(this);
              }
              if (width == 0 || height == 0) {
                  width = p_width;
                  height = p_height;
                  colorNormal = getResources().getColor(R.color.colorPrimary);
                  colorHigh = getResources().getColor(R.color.baseOrange);
                  startBoost();
                  int shortAxis = width > height ? height : width;

                  // The gauge is the shorter side over 1.4, and the rocket is the gauge over 3.5,
                  // raised by its width over 1.3 so that it overlaps the gauge; e.g. 720×1280
                  // gives 514 px, 146 px and a -112 px top margin.
                  int circleViewWidth = (int) (shortAxis / 1.4f);
                  LinearLayout.LayoutParams circleViewLayoutParams = new LinearLayout.LayoutParams(circleViewWidth, circleViewWidth);
                  circleView.setLayoutParams(circleViewLayoutParams);

                  int rocketViewWidth = (int) (circleViewWidth / 3.5f);
                  LinearLayout.LayoutParams rocketViewLayoutParams = new LinearLayout.LayoutParams(rocketViewWidth, rocketViewWidth);
                  rocketViewLayoutParams.topMargin = (int) (-rocketViewWidth / 1.3);
                  rocketViewLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                  rocketView.setLayoutParams(rocketViewLayoutParams);
              }
          }
      }



  private class MyTimerTask extends TimerTask {

    @Override
    public void run() {
      // 刷新百分比
      final int percent = getMemoryUsagePercent();
      if (percent != MainAccelerateView.this.percent) {
        MainAccelerateView.this.percent = percent;
        if (!running) {
          animateProgress(MainAccelerateView.this.percent, 300);
          updateBackground(MainAccelerateView.this.percent);
        }
      }
    }

  }
}
