package com.garlator.wanjiandroid.ui.main.killapp;

import android.view.View;

import com.garlator.wanjiandroid.base.ActivityHelper;

class KillAppResultFragment_$1
  implements View.OnClickListener
{
  final KillAppResultFragment_ fragment;
  
  KillAppResultFragment_$1(KillAppResultFragment_ fragment)
  {
    this.fragment = fragment;
  }
  
  /**
   * Finishes the host activity and prints any exception instead of crashing.
   */
  @Override
  public void onClick(View view)
  {
    try
    {
      ActivityHelper.finishActivity(this.fragment.getActivity());
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
