/*
 * Builds the Intent that launches KillAppResultActivity_, with the cleared-memory, killed-count
 * and result flag as extras, and starts it from the host it was created with. A builder made from
 * a support fragment or a platform fragment remembers that fragment so the result is delivered to
 * it. Otherwise the context given to the base builder is used.
 */
package com.garlator.wanjiandroid.ui.main.killapp;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class KillAppResultActivity_$IntentBuilder_
  extends ActivityIntentBuilder<KillAppResultActivity_$IntentBuilder_>
{
  /**
   * At most one of these two fields is set, by the matching constructor. Both stay null when the
   * builder is made from a plain Context.
   */
  private Fragment fragment;
  private android.support.v4.app.Fragment supportFragment;
  
  public KillAppResultActivity_$IntentBuilder_(Context context)
  {
    super(context, KillAppResultActivity_.class);
  }
  
  public KillAppResultActivity_$IntentBuilder_(Fragment fragment)
  {
    super(fragment.getActivity(), KillAppResultActivity_.class);
    this.fragment = fragment;
  }
  
  public KillAppResultActivity_$IntentBuilder_(android.support.v4.app.Fragment fragment)
  {
    super(fragment.getActivity(), KillAppResultActivity_.class);
    this.supportFragment = fragment;
  }
  
  public final KillAppResultActivity_$IntentBuilder_ clearedMem(int clearedMem)
  {
    // The key must match EXTRA_CLEARED_MEM, which KillAppResultActivity_.injectExtras reads back.
    return super.extra("extraClearedMem", clearedMem);
  }
  
  public final KillAppResultActivity_$IntentBuilder_ killedCount(int killedCount)
  {
    return super.extra("extraKilledCount", killedCount);
  }
  
  public final KillAppResultActivity_$IntentBuilder_ resultBetter(boolean resultBetter)
  {
    return super.extra("extraResultBetter", resultBetter);
  }
  
  /**
   * Hosts are tried in a fixed order: support fragment, then platform fragment, then an Activity
   * context. A context that is not an Activity can only start the activity, so requestCode is
   * dropped there and no result comes back.
   */
  @Override
  public final void startForResult(int requestCode)
  {
    if (this.supportFragment != null)
    {
      this.supportFragment.startActivityForResult(this.intent, requestCode);
    }
    else if (this.fragment != null)
    {
      // The fragment overload that takes launch options exists only from Jelly Bean on.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
        this.fragment.startActivityForResult(this.intent, requestCode, this.lastOptions);
      } else {
        this.fragment.startActivityForResult(this.intent, requestCode);
      }
    }
    else if ((this.context instanceof Activity))
    {
      ActivityCompat.startActivityForResult((Activity)this.context, this.intent, requestCode, this.lastOptions);
    }
    else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
    {
      this.context.startActivity(this.intent, this.lastOptions);
    }
    else
    {
      this.context.startActivity(this.intent);
    }
  }
}
