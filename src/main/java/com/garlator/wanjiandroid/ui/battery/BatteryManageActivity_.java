/*
 * Wires BatteryManageActivity to its layout and supplies an intent builder for starting it.
 * onCreate makes this activity's notifier current, registers the activity on it, runs the parent
 * onCreate, which builds the object graph, restores the previous notifier and only then sets the
 * content view. Every setContentView overload fires the notifier, so onViewChanged rebinds both
 * child views after any content change.
 */
package com.garlator.wanjiandroid.ui.battery;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.asdj.afjiasdf.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BatteryManageActivity_
    extends BatteryManageActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    private static BatteryManageActivity_.IntentBuilder_ intentBuilder(Fragment fragment) {
        return new BatteryManageActivity_.IntentBuilder_(fragment);
    }

    public static BatteryManageActivity_.IntentBuilder_ intentBuilder(Context context) {
        return new BatteryManageActivity_.IntentBuilder_(context);
    }

    private static BatteryManageActivity_.IntentBuilder_ intentBuilder(android.support.v4.app.Fragment fragment) {
        return new BatteryManageActivity_.IntentBuilder_(fragment);
    }

    private void initGraph() {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // The casts rely on the layout declaring these ids with these view types.
        batteryInfoView = ((BatteryInfoView) hasViews.findViewById(R.id.batteryInfoView));
        batteryTimeView = ((BatteryTimeView) hasViews.findViewById(R.id.batteryTimeView));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Runs before setContentView so the object graph exists when the layout's BatteryInfoView
        // constructor injects itself from it.
        super.onCreate(savedInstanceState);
        // Restores the notifier that was current before, so this one is current only during the
        // parent onCreate.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_battery_manage);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 (Eclair) a first, non-repeated back press is routed to onBackPressed;
        // the parent handler still runs and its result is returned.
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) {
            if (keyCode == KeyEvent.KEYCODE_BACK && (event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after each content change rebinds batteryInfoView and batteryTimeView to the
        // new hierarchy.
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier.notifyViewChanged(this);
    }

    /**
     * Holds at most one fragment; the constructor that ran decides how startForResult starts the activity.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<BatteryManageActivity_.IntentBuilder_>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment fragmentSupport;

        public IntentBuilder_(Context context) {
            super(context, BatteryManageActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity becomes the launch context, so getActivity must not
            // return null here.
            super(fragment.getActivity(), BatteryManageActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), BatteryManageActivity_.class);
            fragmentSupport = fragment;
        }

        @Override
        public final void startForResult(int requestCode) {
            // Preference order is support fragment, then framework fragment, then the context;
            // either fragment receives the result itself.
            if (fragmentSupport!= null) {
                fragmentSupport.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    // Launch options are passed only from API 16 (Jelly Bean), which added the
                    // options overload.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        fragment.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment.startActivityForResult(intent, requestCode);
                    }
                } else {
                    // A context that is not an activity cannot receive a result, so the request
                    // code is dropped and a plain start is made.
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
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

    }

}
