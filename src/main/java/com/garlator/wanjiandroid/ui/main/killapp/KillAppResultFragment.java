/*
 * An older fragment form of the result screen, which reads its counts from the hosting
 * KillAppGridActivity instead of from intent extras. Once the views are bound, it resets the
 * accessibility service, fetches the float window manager and shows the result after a delay. The
 * content then pops in with a scale-and-fade animation.
 */
package com.garlator.wanjiandroid.ui.main.killapp;

import android.app.Fragment;
import android.view.animation.OvershootInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.asdj.afjiasdf.R;
import com.garlator.wanjiandroid.base.ActivityHelper;
import com.garlator.wanjiandroid.services.KillAppAccessibilityService;
import com.garlator.wanjiandroid.ui.main.killapp.floatwindow.KillAppFloatWindowManager;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_killapp_result)
@Deprecated
public class KillAppResultFragment
  extends Fragment
{
  @ViewById
  TextView closedText;
  @ViewById
  TextView clearText;
  @ViewById
  RelativeLayout contentLayout;
  private KillAppFloatWindowManager floatWindowManager;
  
  @Click
  private void onFinishClick()
  {
    try
    {
      // Any exception thrown while finishing the host is printed and swallowed.
      ActivityHelper.finishActivity(getActivity());
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  @AfterViews
  protected final void initViews()
  {
    KillAppAccessibilityService.reset();
    this.floatWindowManager = KillAppFloatWindowManager.getInstance();
    showResult();
  }
  
  @UiThread(delay=200L)
  public void showResult()
  {
    if (getActivity() != null)
    {
      // The host must be a KillAppGridActivity_; any other host throws ClassCastException here.
      KillAppGridActivity gridActivity = (KillAppGridActivity_)getActivity();
      int closedCount = gridActivity.exAccelerateAppNum;
      int clearedMemory = gridActivity.exAccelerateAppMemory;
      boolean resultBetter = gridActivity.resultBetter;
      // Nothing was freed means nothing was closed
      if (clearedMemory == 0) {
        closedCount = 0;
      } else {
        // Shows one more than the stored count. For example, exAccelerateAppNum 3 with 120 memory
        // shows 4, while 0 memory shows 0.
        closedCount++;
      }
      if (!resultBetter)
      {
        // The float window is removed only on this branch; the better-result branch leaves it in
        // place.
        this.floatWindowManager.removeMainWindow(gridActivity);
        // 0 is View.VISIBLE, and the 8 used below is View.GONE.
        this.clearText.setVisibility(0);
        this.closedText.setVisibility(0);
        this.closedText.setText(String.format(getResources().getString(R.string.accelerate_deeply_result_close_app_text), String.valueOf(closedCount)));
        this.clearText.setText(String.format(getResources().getString(R.string.accelerate_deeply_result_clear_mem_text), String.valueOf(clearedMemory)));
      }
      else
      {
        this.closedText.setVisibility(0);
        this.clearText.setVisibility(8);
        this.closedText.setText(getResources().getString(R.string.accelerate_deeply_result_better));
      }
      this.contentLayout.setVisibility(0);
      // The layout starts invisible and at zero size, so the overshoot animation grows it past
      // full size and then settles at 1.
      this.contentLayout.setAlpha(0.0F);
      this.contentLayout.setScaleX(0.0F);
      this.contentLayout.setScaleY(0.0F);
      this.contentLayout.animate().alpha(1.0F).scaleX(1.0F).scaleY(1.0F).setDuration(300L).setInterpolator(new OvershootInterpolator()).start();
    }
  }
}
