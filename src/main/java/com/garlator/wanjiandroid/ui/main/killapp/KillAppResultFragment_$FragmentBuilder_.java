package com.garlator.wanjiandroid.ui.main.killapp;

import org.androidannotations.api.builder.FragmentBuilder;

public class KillAppResultFragment_$FragmentBuilder_
  extends FragmentBuilder
{
  /**
   * Creates the concrete fragment with the collected arguments; b() returns the same.
   */
  public final KillAppResultFragment build()
  {
    KillAppResultFragment_ fragment = new KillAppResultFragment_();
    fragment.setArguments(this.args);
    return fragment;
  }
  
  @Override
  public final Object b()
  {
    return build();
  }
}
