/*
 * Adds view binding, a finish click handler and the 200 ms delayed showResult to
 * KillAppResultFragment. onCreate registers this fragment on its own notifier, and onCreateView
 * inflates the layout and keeps the root view. onViewCreated then fires the notifier, which binds
 * the views and calls initViews. The showResult call inside initViews is posted to the main
 * thread.
 */
package com.garlator.wanjiandroid.ui.main.killapp;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.asdj.afjiasdf.R;
import com.garlator.wanjiandroid.base.ActivityHelper;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@Deprecated
public final class KillAppResultFragment_
  extends KillAppResultFragment
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
  private Handler handler = new Handler(Looper.getMainLooper());
  /**
   * Set only between onCreateView and onDestroyView; findViewById depends on it.
   */
  private View rootView;
  
  public static KillAppResultFragment_$FragmentBuilder_ builder()
  {
    return new KillAppResultFragment_$FragmentBuilder_();
  }
  
  private void registerNotifier()
  {
    // Attaches to whichever notifier is current, and onCreate arranges for that to be
    // this.notifier.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }
  
  void superShowResult()
  {
    super.showResult();
  }
  
  @Override
  public final void onViewChanged(HasViews hasViews)
  {
    // Runs inside onViewCreated, when rootView is already set, so these lookups search the
    // inflated layout.
    this.closedText = ((TextView)hasViews.findViewById(R.id.tvAccClosed));
    this.contentLayout = ((RelativeLayout)hasViews.findViewById(R.id.rlContent));
    this.clearText = ((TextView)hasViews.findViewById(R.id.tvAccClear));
    View finishButton = hasViews.findViewById(R.id.btnFinish);
    if (finishButton != null) {
      finishButton.setOnClickListener(new FinishClickListener(this));
    }
    initViews();
  }
  
  @Override
  public final void showResult()
  {
    // This is how the base class's @UiThread(delay=200L) takes effect: the real body runs through
    // superShowResult on the main looper.
    this.handler.postDelayed(new ShowResultRunnable(this), 200L);
  }
  
  @Override
  public final View findViewById(int id)
  {
    // Returns null before the view exists or after it is destroyed, instead of throwing.
    return this.rootView == null ? null : this.rootView.findViewById(id);
  }
  
  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
    registerNotifier();
    super.onCreate(savedInstanceState);
    // Restored before any views exist, so later notifications go only through this.notifier.
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }
  
  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    this.rootView = super.onCreateView(inflater, container, savedInstanceState);
    if (this.rootView == null) {
      // When the parent supplies no view, the result layout is inflated here without being
      // attached to container.
      this.rootView = inflater.inflate(R.layout.fragment_killapp_result, container, false);
    }
    return this.rootView;
  }
  
  @Override
  public final void onDestroyView()
  {
    // Cleared before calling super, so lookups made during teardown find nothing.
    this.rootView = null;
    super.onDestroyView();
  }
  
  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    this.notifier.notifyViewChanged(this);
  }

  static class FinishClickListener
    implements View.OnClickListener
  {
    final KillAppResultFragment_ fragment;

    FinishClickListener(KillAppResultFragment_ fragment)
    {
      this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
      try
      {
        // Uses the same print-and-swallow handling as the base onFinishClick.
        ActivityHelper.finishActivity(this.fragment.getActivity());
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  }

  static class ShowResultRunnable
    implements Runnable
  {
    final KillAppResultFragment_ fragment;

    ShowResultRunnable(KillAppResultFragment_ fragment)
    {
      this.fragment = fragment;
    }

    @Override
    public void run()
    {
      this.fragment.superShowResult();
    }
  }
}
