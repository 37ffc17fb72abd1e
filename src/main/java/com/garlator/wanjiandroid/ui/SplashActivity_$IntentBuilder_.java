/*
 * Builds an intent aimed at SplashActivity_ and launches it from one of three sources: a Context,
 * a platform Fragment or a support Fragment. The constructor used records the source.
 * startForResult dispatches on it, trying the support fragment first, then the platform fragment,
 * then the context.
 */
package com.garlator.wanjiandroid.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class SplashActivity_$IntentBuilder_
    extends ActivityIntentBuilder<com.garlator.wanjiandroid.ui.SplashActivity_$IntentBuilder_> {

  private android.support.v4.app.Fragment supportFragment;
  private Fragment fragment;

  public SplashActivity_$IntentBuilder_(Context context) {
    super(context, SplashActivity_.class);
  }

  /**
   * The fragment's activity serves as the context, and the fragment itself is kept so the result
   * is delivered to it.
   */
  public SplashActivity_$IntentBuilder_(android.app.Fragment fragment) {
    super(fragment.getActivity(), SplashActivity_.class);
    this.fragment = fragment;
  }

  public SplashActivity_$IntentBuilder_(android.support.v4.app.Fragment fragment) {
    super(fragment.getActivity(), SplashActivity_.class);
    supportFragment = fragment;
  }

  // Starts the activity from the fragment or context this builder was made with
  @Override
  public final void startForResult(int requestCode) {
    if (supportFragment != null) {
      supportFragment.startActivityForResult(intent, requestCode);
    } else if (fragment != null) {
      // The overload that takes an options bundle exists from API 16 on; on older devices
      // lastOptions is dropped.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
        fragment.startActivityForResult(intent, requestCode, lastOptions);
      } else {
        fragment.startActivityForResult(intent, requestCode);
      }
    } else {
      // A context that is not an activity cannot receive a result, so the request code is ignored
      // and a plain startActivity is used.
      if (context instanceof Activity) {
        ActivityCompat.startActivityForResult((Activity) this.context, intent, requestCode, lastOptions);
      } else {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
          context.startActivity(intent, lastOptions);
        } else {
          context.startActivity(intent);
        }
      }
    }
  }
}
