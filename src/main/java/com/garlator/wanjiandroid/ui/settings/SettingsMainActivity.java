/*
 * Settings screen that offers a traffic-notification switch, a store rating link, an update check
 * and feedback. onCreate injects from a child object graph and registers on the bus. The update
 * check shows a progress dialog and asks WJService to check. The answer comes back as an
 * AppUpdateEvent, which closes the dialog and shows either an update dialog or a toast. The switch
 * saves its preference and then either tells the running traffic service over the bus or starts
 * that service.
 */
package com.garlator.wanjiandroid.ui.settings;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.asdj.afjiasdf.R;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.garlator.wanjiandroid.App;
import com.garlator.wanjiandroid.base.ActivityHelper;
import com.garlator.wanjiandroid.base.DownloadManagerResolver;
import com.garlator.wanjiandroid.base.NetworkHelper;
import com.garlator.wanjiandroid.base.OSHelper;
import com.garlator.wanjiandroid.base.ToastHelper;
import com.garlator.wanjiandroid.components.stat.UmAgent;
import com.garlator.wanjiandroid.components.stat.UmEvent;
import com.garlator.wanjiandroid.components.stat.UmengHelper;
import com.garlator.wanjiandroid.configs.urls.BaseUrls;
import com.garlator.wanjiandroid.otto.BusProvider;
import com.garlator.wanjiandroid.otto.event.AppUpdateEvent;
import com.garlator.wanjiandroid.otto.event.TrafficNotificationChangeEvent;
import com.garlator.wanjiandroid.prefs.OtherPref_;
import com.garlator.wanjiandroid.services.TrafficMonitorService_;
import com.garlator.wanjiandroid.services.WJService_;
import com.garlator.wanjiandroid.ui.base.BaseActivity;
import com.garlator.wanjiandroid.ui.base.dialog.UpdateAlertDialog;

import dagger.ObjectGraph;

import javax.inject.Inject;
import javax.inject.Named;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EActivity(R.layout.activity_setting_main)
public class SettingsMainActivity extends BaseActivity {
    /**
     * Rows are looked up by these field names as ids and are typed as the generated subclass, so
     * switchView and setChecked are available.
     */
    @ViewById
    SettingsItemView_ notificationItem, favoriteItem, checkUpdateItem, feedbackItem;

    @ViewById
    TextView versionText;

    @Pref
    OtherPref_ prefs;

    @Inject
    @Named("any")
    Bus bus;

    @Inject
    NetworkHelper networkHelper;

    @Inject
    BaseUrls baseUrls;

    /**
     * Non-null and showing only while an update check started here is waiting; appUpdateEvent
     * relies on this.
     */
    ProgressDialog progressDialog;

    private ObjectGraph objectGraph;
    private boolean initialized;

    @AfterViews
    void setupViews() {
        versionText.setText("1.2.1");

        // The switch shows the saved preference only once traffic settings exist; otherwise it is
        // forced off.
        if(prefs.isSettingTraffic().get()){
            notificationItem.setChecked(prefs.enableTrafficNotification().get());
        }else{
            notificationItem.setChecked(false);
        }

        // The listener is added after the initial setChecked, so restoring the saved state does
        // not save the preference again or post an event.
        notificationItem.switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(prefs.isSettingTraffic().get()){
                    UmengHelper.trackEventSafely(SettingsMainActivity.this, UmEvent.SETTING_WIDGET);
                    // apply writes the preference asynchronously; the in-memory value is updated
                    // at once.
                    prefs.edit().enableTrafficNotification().put(isChecked).apply();

                    TrafficNotificationChangeEvent event = new TrafficNotificationChangeEvent();
                    event.enabled = isChecked;
                    // The event only reaches a service that is running and subscribed. If the
                    // service is not running, it is started and no event is posted.
                    if (OSHelper.isServiceRunning(TrafficMonitorService_.class.getName(), getApplication())) {
                        BusProvider.getInstance().getAnyThreadBus().post(event);
                    } else {
                        Intent intent = new Intent(getApplication(), TrafficMonitorService_.class);
                        startService(intent);
                    }
                }else{
                    // Turning the switch on without traffic settings shows a toast and turns it
                    // back off. That second call arrives with false and does nothing, so it does
                    // not loop.
                    if(isChecked){
                        ToastHelper.showShortToast(R.string.setting_notification_error_traffic_no_settings, getApplicationContext());
                        notificationItem.setChecked(false);
                    }
                }
            }
        });

        // Started on every setup once traffic settings exist, whatever the switch state.
        if (prefs.isSettingTraffic().get()) {
            startService(new Intent(this, TrafficMonitorService_.class));
        }

    }

    @Override
    protected final String getTitleText() {
        return getString(R.string.settings_name);
    }

    @Subscribe
    @UiThread
    public void appUpdateEvent(final AppUpdateEvent event) {
        // Events that arrive while no check dialog is showing, for example from checks started
        // elsewhere, are ignored.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
            // forceUpdate decides between offering the download and a toast saying the app is
            // already up to date.
            if (event.forceUpdate) {
                UpdateAlertDialog updateAlertDialog = new UpdateAlertDialog(this, event.description, event.fileName);
                updateAlertDialog.clearNegativeListener();
                updateAlertDialog.setPositiveListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // If the system download manager is disabled, the positive button starts
                        // nothing.
                        if (DownloadManagerResolver.isDownloadManagerEnabled(SettingsMainActivity.this)) {
                            WJService_.intent(SettingsMainActivity.this)
                                    .actionStartDownload(event.downloadUrl)
                                    .start();
                        }
                    }
                });
                updateAlertDialog.show();
            } else {
                ToastHelper.showShortToast(R.string.update_already_newst_version, getApplicationContext());
            }
        }
    }

    /**
     * The notification row is not listed, because its switch listener handles it.
     */
    @Click({R.id.viewFeedback, R.id.viewFavorite, R.id.viewCheckUpdate})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.viewFavorite:
                UmengHelper.trackEventSafely(this, UmEvent.SETTING_SCORE);
                // A market: URI needs an app-store app; without one, ActivityNotFoundException is
                // caught and a long toast is shown.
                try{
                    ActivityHelper.startActivityWithSlideRight(this,
                            new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.garlator.wanjiandroid")));
                }catch (ActivityNotFoundException anfe){
                    Toast.makeText(this, R.string.setting_favorite_error_no_market, Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.viewCheckUpdate:
                UmengHelper.trackEventSafely(this, UmEvent.SETTING_UPDATE);
                // When offline, no dialog is shown and the service is not asked, so no
                // AppUpdateEvent is expected.
                if (networkHelper.isNetworkConnected()) {
                    progressDialog = new ProgressDialog(this);
                    progressDialog.setTitle(getResources().getString(R.string.settings_app_update_check_dialog_title));
                    progressDialog.setMessage(getResources().getString(R.string.settings_app_update_check_dialog_content));
                    progressDialog.setIndeterminate(true);
                    progressDialog.show();
                    // The result comes back later as an AppUpdateEvent, which appUpdateEvent
                    // handles.
                    WJService_.intent(this).checkUpdate().start();
                } else {
                    ToastHelper.showShortToast(R.string.base_network_error, this);
                }
                break;
            case R.id.viewFeedback:
                UmengHelper.trackEventSafely(this, UmEvent.SETTING_FEEDBACK);
                // The builder's intent is started as a plain launch; no result is requested.
                ActivityHelper.startActivityWithoutAnimation(this, FeedbackActivity_.intentBuilder(this).get());
                break;

        }
    }

    private void inject() {
        // plus adds this activity's module to the application graph; the child graph is kept in
        // objectGraph for the activity's lifetime.
        objectGraph = ((App) getApplication()).getObjectGraph().plus(new SettingsMainActivityModule(this));
        objectGraph.inject(this);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        inject();
        // Registration must follow inject, because bus is null before it; onDestroy unregisters.
        bus.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bus.unregister(this);
        // A dialog left open when the activity is destroyed would leak its window, so it is
        // dismissed here.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with resumeSession in onResume so that each visible period is tracked as one
        // session.
        UmAgent.pauseSession(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        UmAgent.resumeSession(this);
    }
}
