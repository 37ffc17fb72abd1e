/*
 * Extends SettingsMainActivity and wires its prefs, views and click handlers into the activity
 * lifecycle. onCreate makes this activity's own notifier current while the superclass runs,
 * creates the prefs, then sets the layout. Every setContentView override fires that notifier,
 * which calls onViewChanged to find the views, attach click listeners and then run setupViews.
 * Otto AppUpdateEvent deliveries are moved onto the main thread before they reach the superclass
 * handler. The static intentBuilder methods create launch builders, and only the Context one is
 * public.
 */
package com.garlator.wanjiandroid.ui.settings;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.asdj.afjiasdf.R;
import com.squareup.otto.Subscribe;
import com.garlator.wanjiandroid.otto.event.AppUpdateEvent;
import com.garlator.wanjiandroid.prefs.OtherPref_;
import com.garlator.wanjiandroid.services.TrafficMonitorService_;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SettingsMainActivity_ extends SettingsMainActivity implements HasViews, OnViewChangedListener {
    /**
     * Holds this activity as a listener once onCreate registers it while this notifier is current.
     * It notifies after every setContentView.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted runnables run on the UI thread no matter which thread
     * posts them.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    
    public static SettingsMainActivity_$IntentBuilder_ intentBuilder(Context context) {
        return new SettingsMainActivity_$IntentBuilder_(context);
    }
    
    private static SettingsMainActivity_$IntentBuilder_ intentBuilder(android.support.v4.app.Fragment supportFragment) {
        return new SettingsMainActivity_$IntentBuilder_(supportFragment);
    }
    
    private static SettingsMainActivity_$IntentBuilder_ intentBuilder(Fragment fragment) {
        return new SettingsMainActivity_$IntentBuilder_(fragment);
    }
    
    private void inject() {
        prefs = new OtherPref_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }
    
    @Override
    public final void onViewChanged(HasViews hasViews) {
        // findViewById returns null when the layout lacks an id, which is why listeners are added
        // only after a null check. All three click targets forward to the superclass
        // onClick(View), passing the clicked view.
        feedbackItem = ((SettingsItemView_) hasViews.findViewById(R.id.viewFeedback));
        versionText = ((TextView) hasViews.findViewById(R.id.tvVersion));
        favoriteItem = ((SettingsItemView_) hasViews.findViewById(R.id.viewFavorite));
        checkUpdateItem = ((SettingsItemView_) hasViews.findViewById(R.id.viewCheckUpdate));
        notificationItem = ((SettingsItemView_) hasViews.findViewById(R.id.viewNotification));
        if (favoriteItem!= null) {
            favoriteItem.setOnClickListener(new View.OnClickListener() {
                
                public void onClick(View view) {
                    ((SettingsMainActivity_) SettingsMainActivity_.this).onClick(view);
                }
                
            });
        }
        if (feedbackItem!= null) {
            feedbackItem.setOnClickListener(new View.OnClickListener() {
                
                public void onClick(View view) {
                    ((SettingsMainActivity_) SettingsMainActivity_.this).onClick(view);
                }
                
            });
        }
        if (checkUpdateItem!= null) {
            checkUpdateItem.setOnClickListener(new View.OnClickListener() {
                
                public void onClick(View view) {
                    ((SettingsMainActivity_) SettingsMainActivity_.this).onClick(view);
                }
                
            });
        }
        // setupViews runs last, once the views are bound.
        setupViews();
    }
    
    @Override
    @Subscribe
    public final void appUpdateEvent(final AppUpdateEvent appUpdateEvent) {
        // Otto calls subscribers on the thread that posted the event. Posting here runs the
        // superclass handler on the UI thread, some time after this method returns.
        handler.post(new Runnable() {
            
            @Override
            public void run() {
                // The qualified super call skips this override and runs the superclass handler.
                // Calling the override again would just post another runnable.
                SettingsMainActivity_.super.appUpdateEvent(appUpdateEvent);
            }
            
        }
        );
    }
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The swap must wrap super.onCreate so that listeners registered during it land in this
        // activity's notifier. Restoring the previous notifier afterwards leaves any outer
        // notifier as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        prefs = new OtherPref_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Because the layout is set after super.onCreate, onViewChanged binds the views only after
        // the superclass has been created.
        setContentView(R.layout.activity_setting_main);
    }
    
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before API 5 the framework does not route BACK to onBackPressed. Only the
        // first press is handled, not repeats.
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) {
            if ((keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
    
    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        // Every content change re-runs onViewChanged, so the fields are rebound and setupViews
        // runs again.
        viewChangedNotifier.notifyViewChanged(this);
    }
    
    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier.notifyViewChanged(this);
    }
    
    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier.notifyViewChanged(this);
    }
    
}
