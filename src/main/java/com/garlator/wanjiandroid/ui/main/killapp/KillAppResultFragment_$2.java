package com.garlator.wanjiandroid.ui.main.killapp;

class KillAppResultFragment_$2
  implements Runnable
{
  final KillAppResultFragment_ fragment;
  
  KillAppResultFragment_$2(KillAppResultFragment_ fragment)
  {
    this.fragment = fragment;
  }
  
  /**
   * Invokes the superclass showResult after the 200 ms delay.
   */
  @Override
  public void run()
  {
    this.fragment.superShowResult();
  }
}
