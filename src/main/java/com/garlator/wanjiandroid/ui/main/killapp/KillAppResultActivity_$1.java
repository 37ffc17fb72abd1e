package com.garlator.wanjiandroid.ui.main.killapp;

import android.view.View;

import com.garlator.wanjiandroid.components.stat.UmengHelper;

class KillAppResultActivity_$1
  implements View.OnClickListener
{
  final KillAppResultActivity_ activity;
  
  KillAppResultActivity_$1(KillAppResultActivity_ activity)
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
      UmengHelper.trackEventSafely(this.activity, "wjzs_deepth_goodcondition_finish");
    } else {
      UmengHelper.trackEventSafely(this.activity, "wjzs_deepth_result_finish");
    }
    this.activity.exitActivity();
  }
}
