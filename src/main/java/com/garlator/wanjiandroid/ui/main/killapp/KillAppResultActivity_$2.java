package com.garlator.wanjiandroid.ui.main.killapp;

class KillAppResultActivity_$2
  implements Runnable
{
  final KillAppResultActivity_ activity;
  
  KillAppResultActivity_$2(KillAppResultActivity_ activity)
  {
    this.activity = activity;
  }
  
  /**
   * Runs the superclass showResult once the delay posted by showResult has passed.
   */
  @Override
  public void run()
  {
    this.activity.showResultSuper();
  }
}
