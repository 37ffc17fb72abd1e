/*
 * Adds view binding, intent-extra injection and a delayed result display to KillAppResultActivity.
 * Before the parent's onCreate runs, onCreate swaps in this activity's notifier, registers the
 * activity and reads the intent extras. setContentView then fires the notifier, which lands in
 * onViewChanged to look up views, hook up the finish button and call initViews. showResult is
 * routed through a main-thread Handler, so the parent's version runs 200 ms later. setIntent reads
 * the extras again into the same fields.
 */
package com.garlator.wanjiandroid.ui.main.killapp;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.asdj.afjiasdf.R;
import com.garlator.wanjiandroid.components.stat.UmEvent;
import com.garlator.wanjiandroid.components.stat.UmengHelper;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class KillAppResultActivity_
  extends KillAppResultActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * These are the same keys the intent builder writes. Changing one here without changing the
   * builder leaves its field at the default.
   */
  public static final String EXTRA_CLEARED_MEM = "extraClearedMem";
  public static final String EXTRA_KILLED_COUNT = "extraKilledCount";
  public static final String EXTRA_RESULT_BETTER = "extraResultBetter";
  private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
  /**
   * The handler is bound to the main looper, so delayed work runs on the UI thread whichever
   * thread calls showResult.
   */
  private Handler handler = new Handler(Looper.getMainLooper());
  
  public static KillAppResultActivity_$IntentBuilder_ intent(Context context)
  {
    return new KillAppResultActivity_$IntentBuilder_(context);
  }
  
  public static KillAppResultActivity_$IntentBuilder_ intent(Fragment fragment)
  {
    return new KillAppResultActivity_$IntentBuilder_(fragment);
  }
  
  private static KillAppResultActivity_$IntentBuilder_ intent(android.support.v4.app.Fragment fragment)
  {
    return new KillAppResultActivity_$IntentBuilder_(fragment);
  }
  
  /**
   * Reaches the parent's showResult, which the override below replaces with a delayed post.
   */
  void showResultSuper()
  {
    super.showResult();
  }
  
  /**
   * This must run while this.notifier is the current notifier, because registration attaches to
   * whichever notifier is current at that moment.
   */
  private void applyStatusBarPadding()
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    injectExtras();
  }
  
  private void injectExtras()
  {
    Bundle extras = getIntent().getExtras();
    // A missing bundle or a missing key leaves the field unchanged; it is not reset.
    if (extras != null)
    {
      if (extras.containsKey("extraClearedMem")) {
        this.clearedMemory = extras.getInt("extraClearedMem");
      }
      if (extras.containsKey("extraKilledCount")) {
        this.closedAppCount = extras.getInt("extraKilledCount");
      }
      if (extras.containsKey("extraResultBetter")) {
        this.isGoodCondition = extras.getBoolean("extraResultBetter");
      }
    }
  }
  
  @Override
  public final void onViewChanged(HasViews hasViews)
  {
    // An id that is absent from the inflated layout gives null for its field. Only the finish
    // button is checked for null.
    this.resultContainer = ((LinearLayout)hasViews.findViewById(R.id.rlContent));
    this.toolbar = ((Toolbar)hasViews.findViewById(R.id.toolbar));
    this.closeAppCountText = ((TextView)hasViews.findViewById(R.id.tvAccClosed));
    this.clearMemText = ((TextView)hasViews.findViewById(R.id.tvAccClear));
    View finishButton = hasViews.findViewById(R.id.btnFinish);
    if (finishButton != null) {
      finishButton.setOnClickListener(new FinishClickListener(this));
    }
    initViews();
  }
  
  @Override
  public final void showResult()
  {
    // Each call queues its own run of showResultSuper, 200 ms later.
    this.handler.postDelayed(new ShowResultRunnable(this), 200L);
  }
  
  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
    // The previous notifier is restored right after super.onCreate, so views created elsewhere are
    // not routed to this activity.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
    applyStatusBarPadding();
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Inflating here is what triggers onViewChanged, so the view fields are null until this line
    // completes.
    setContentView(R.layout.fragment_killapp_result);
  }
  
  @Override
  public final boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Very old platforms do not route the back key to onBackPressed themselves
    if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }
  
  @Override
  public final void setContentView(int layoutResId)
  {
    super.setContentView(layoutResId);
    // Every setContentView variant sends this notification, so replacing the content binds the
    // views again and calls initViews again.
    this.notifier.notifyViewChanged(this);
  }
  
  @Override
  public final void setContentView(View view)
  {
    super.setContentView(view);
    this.notifier.notifyViewChanged(this);
  }
  
  @Override
  public final void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.notifier.notifyViewChanged(this);
  }
  
  @Override
  public final void setIntent(Intent intent)
  {
    // Keeps the injected fields in step with the newest intent. For example, a new
    // extraKilledCount of 5 overwrites the old count.
    super.setIntent(intent);
    injectExtras();
  }

  /**
   * Holds the activity so the button reads isGoodCondition when it is clicked, not when it is
   * bound.
   */
  static class FinishClickListener
    implements View.OnClickListener
  {
    final KillAppResultActivity_ activity;

    FinishClickListener(KillAppResultActivity_ activity)
    {
      this.activity = activity;
    }

    /**
     * Logs a different event depending on isGoodCondition, then returns through exitActivity.
     */
    @Override
    public void onClick(View view)
    {
      if (this.activity.isGoodCondition) {
        UmengHelper.trackEventSafely(this.activity, UmEvent.DEEPTH_GOODCONDITION_FINISH);
      } else {
        UmengHelper.trackEventSafely(this.activity, UmEvent.DEEPTH_RESULT_FINISH);
      }
      this.activity.exitActivity();
    }
  }

  static class ShowResultRunnable
    implements Runnable
  {
    final KillAppResultActivity_ activity;

    ShowResultRunnable(KillAppResultActivity_ activity)
    {
      this.activity = activity;
    }

    @Override
    public void run()
    {
      // Runs on the main looper, 200 ms after showResult was called.
      this.activity.showResultSuper();
    }
  }
}
