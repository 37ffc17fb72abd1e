/*
 * Creates a KillAppResultFragment_ and gives it the arguments bundle collected through the
 * inherited FragmentBuilder.
 */
package com.garlator.wanjiandroid.ui.main.killapp;

import org.androidannotations.api.builder.FragmentBuilder;

public class KillAppResultFragment_$FragmentBuilder_
  extends FragmentBuilder
{
  /**
   * Creates the concrete fragment with the collected arguments.
   */
  public final KillAppResultFragment build()
  {
    KillAppResultFragment_ fragment = new KillAppResultFragment_();
    fragment.setArguments(this.args);
    return fragment;
  }

}
