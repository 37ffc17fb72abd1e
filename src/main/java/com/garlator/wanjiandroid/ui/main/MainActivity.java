/*
 * Drives the home screen. Once its views are bound, it pads and colors the content area by memory
 * usage, asks for the phone-state permission on newer Android, starts several background service
 * actions and, one second later, the dialog-pop action. onCreate builds a per-activity Dagger
 * graph that fills the helpers and the named bus. The bus is registered between onStart and
 * onStop, and its update and dialog-pop events open an update dialog or a pop dialog on the UI
 * thread. Two static listeners turn the clicks in those dialogs into service requests.
 */
package com.garlator.wanjiandroid.ui.main;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.asdj.afjiasdf.R;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.garlator.wanjiandroid.App;
import com.garlator.wanjiandroid.base.ActivityHelper;
import com.garlator.wanjiandroid.base.AppHelper;
import com.garlator.wanjiandroid.base.DownloadManagerResolver;
import com.garlator.wanjiandroid.base.MyCryptoDESHelper;
import com.garlator.wanjiandroid.base.NetworkHelper;
import com.garlator.wanjiandroid.base.OSHelper;
import com.garlator.wanjiandroid.components.stat.UmAgent;
import com.garlator.wanjiandroid.components.stat.UmEvent;
import com.garlator.wanjiandroid.components.stat.UmengHelper;
import com.garlator.wanjiandroid.otto.event.AppUpdateEvent;
import com.garlator.wanjiandroid.otto.event.DialogPopEvent;
import com.garlator.wanjiandroid.prefs.OtherPref_;
import com.garlator.wanjiandroid.request.InfoCollectHttpHandler;
import com.garlator.wanjiandroid.request.response.DialogPopConfigResponse;
import com.garlator.wanjiandroid.services.TrafficMonitorService_;
import com.garlator.wanjiandroid.services.WJService_;
import com.garlator.wanjiandroid.services.WJService_$IntentBuilder_;
import com.garlator.wanjiandroid.ui.base.BaseActivity;
import com.garlator.wanjiandroid.ui.base.dialog.DialogPop;
import com.garlator.wanjiandroid.ui.base.dialog.UpdateAlertDialog;
import com.garlator.wanjiandroid.ui.main.killapp.KillAppGridActivity_;
import com.garlator.wanjiandroid.ui.settings.SettingsMainActivity_;

import dagger.ObjectGraph;

import javax.inject.Inject;
import javax.inject.Named;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.apache.log4j.Logger;

@EActivity(R.layout.activity_main)
public class MainActivity extends BaseActivity {
    /**
     * The permission request below passes this code, so a permission result carrying 100 answers
     * that request.
     */
    public static final int PHONE_STATE_REQUEST_CODE = 100;
    @ViewById(R.id.accelerateView)
    MainAccelerateView accelerateView;
    @ViewById
    LinearLayout llTipLayout;
    @ViewById(R.id.btnNetMeasure)
    MainBtnView netMeasureButton;
    @ViewById
    ImageView ivSetting;
    @ViewById(R.id.llContent)
    LinearLayout contentLayout;
    @Pref
    OtherPref_ prefs;
    @Inject
    NetworkHelper networkHelper;
    @Inject
    OSHelper osHelper;
    @Inject
    InfoCollectHttpHandler infoCollectHandler;
    @Inject
    @Named("any")
    Bus bus;
    @Inject
    MyCryptoDESHelper cryptoHelper;
    private ObjectGraph graph;
    private Logger logger = Logger.getLogger(getClass().getSimpleName());


    /**
     * Runs only after the layout views are bound, because setupStatusBar reads accelerateView and
     * contentLayout.
     */
    @AfterViews
    private void initViews() {
        setupStatusBar();
        // Runtime permission requests exist only from API 23 on, that is, above LOLLIPOP_MR1 (22).
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            requestPhonePermission();
        }


        // 启动后台services
        startBackgroundServices();
    }

    private void requestPhonePermission() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            // Asks only when the permission is not already granted, so a later launch after
            // granting shows no prompt.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != (PackageManager.PERMISSION_GRANTED)) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, PHONE_STATE_REQUEST_CODE);
            }
        }
    }

    private void setupStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                // A translucent status bar lets content draw under it, so the content is padded
                // down by the system status bar height. If the lookup returns 0 or anything
                // throws, the padding is skipped and the layout keeps its default.
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
                if (resourceId > 0) {
                    int statusBarHeight = getResources().getDimensionPixelSize(resourceId);
                    contentLayout.setPadding(0, statusBarHeight, 0, 0);
                }
            } catch (Exception e) {
            }
        }
        // The cutoff is inclusive: 80 or 85 percent gives the orange background, and 79 percent
        // gives the primary color.
        if (accelerateView.getMemoryUsagePercent() >= 80) {
            contentLayout.setBackgroundResource(R.color.baseOrange);
        } else {
            contentLayout.setBackgroundResource(R.color.colorPrimary);
        }
        // The gauge is given the layout only after its first color is set above.
        accelerateView.setBackgroundView(contentLayout);
    }

    private void startBackgroundServices() {
        // Each builder sends one separate start request, and the service tells the jobs apart by
        // the action string.
        WJService_$IntentBuilder_ infoCollectBuilder = WJService_.intent(this);
        infoCollectBuilder.action("actionInfoCollect");
        infoCollectBuilder.start();

        WJService_.intent(this).actionCronGlobalConfig().start();

        WJService_$IntentBuilder_ whiteListBuilder = WJService_.intent(this);
        whiteListBuilder.action("actionUpdateKillAppWhiteList");
        whiteListBuilder.start();
        //流量监控服务
        if (prefs.isSettingTraffic().get()) {
            startService(new Intent(this, TrafficMonitorService_.class));
        }

        // startDialogPop runs one second later on the UI thread, so the pop request follows the
        // other service starts.
        startDialogPop();
    }

    private void injectDependencies() {
        //添加module
        graph = ((App) getApplication()).getObjectGraph().plus(new MainActivityModule(this));
        // Fills the @Inject fields. This must happen before onStart, which registers with the
        // injected bus.
        graph.inject(this);
    }

    @Override
    protected final String getTitleText() {
        return getString(R.string.app_name);
    }

    @Click({R.id.llTipLayout, R.id.ivSetting})
    final void onViewClicked(View view) {
        // Ids other than the two handled cases are ignored, and each case ends with its own break.
        switch (view.getId()) {
            case R.id.llTipLayout: {
                UmengHelper.trackEventSafely(this, UmEvent.HOME_DEEPTH);
                ActivityHelper.startActivityWithoutAnimation(this, KillAppGridActivity_.intentBuilder(this).get());
            }
            break;
            case R.id.ivSetting: {
                UmengHelper.trackEventSafely(this, UmEvent.BOTTOM_SETTING);
                ActivityHelper.startActivityWithoutAnimation(this, SettingsMainActivity_.intentBuilder(this).get());
            }
            break;
        }
    }

    @Subscribe
    @UiThread
    public void appUpdateEvent(AppUpdateEvent event) {
        // Only forced updates show a dialog here; other update events are dropped.
        if (event.forceUpdate) {
            UpdateAlertDialog autoUpdateDialog = new UpdateAlertDialog(MainActivity.this, event.description, event.fileName);
            autoUpdateDialog.clearNegativeListener();
            autoUpdateDialog.setPositiveListener(new UpdateConfirmListener(this, event));
            autoUpdateDialog.show();
        }
    }

    /**
     * Delays the service request by 1000 ms and runs it on the UI thread.
     */
    @UiThread(delay = 1000L)
    void startDialogPop() {
        WJService_$IntentBuilder_ dialogPopBuilder = WJService_.intent(this);
        dialogPopBuilder.action("ActionDialogPop");
        dialogPopBuilder.start();
    }

    /**
     * Returns null until injectDependencies has run in onCreate.
     */
    public final ObjectGraph getGraph() {
        return graph;
    }

    /**
     * 收到对话框弹框事件
     */
    @Subscribe
    @UiThread
    public void dialogPopEvent(DialogPopEvent event) {
        // Needs a non-null response with at least one data item. The whole response goes to
        // DialogPop, but only the first item's data goes to the callback for reporting.
        if (event.response != null && event.response.data != null && event.response.data.size() > 0) {
            DialogPopConfigResponse.Data data = event.response.data.get(0);
            new DialogPop(this, event.response, new DialogPopCallBack(this, data));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectDependencies();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with resumeSession in onResume, so the stats session covers only the time in the
        // foreground.
        UmAgent.pauseSession(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        UmAgent.resumeSession(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered only while started, so events posted while the activity is stopped do not
        // reach it.
        bus.register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        bus.unregister(this);
        // rocketView is null until the gauge's views are bound.
        if (accelerateView.rocketView != null) {
            accelerateView.rocketView.stop();
        }
        // The tip layout is hidden on every stop, and no code here shows it again.
        llTipLayout.setVisibility(View.GONE);
    }

    /**
     * Keeps the whole event, so the download url is read at click time.
     */
    static class UpdateConfirmListener implements DialogInterface.OnClickListener {

        final MainActivity activity;
        final AppUpdateEvent event;

        UpdateConfirmListener(MainActivity activity, AppUpdateEvent event) {
            this.activity = activity;
            this.event = event;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int which) {
            // Sends the download request only when resolve returns true; otherwise the click does
            // nothing here.
            if (DownloadManagerResolver.resolve(activity)) {
                WJService_.intent(activity)
                        .actionStartDownload(event.downloadUrl).start();
            }
        }

    }

    static class DialogPopCallBack implements DialogPop.CallBack {

        final MainActivity activity;
        final DialogPopConfigResponse.Data data;

        DialogPopCallBack(MainActivity activity, DialogPopConfigResponse.Data data) {
            this.activity = activity;
            this.data = data;
        }

        @Override
        public final void onReady() {
            // Reports event type 1 when the dialog is ready; a button click reports type 2.
            WJService_.intent(activity)
                    .reportDialogEvent(data.id, 1).start();
        }

        @Override
        public final void onButtonClick(int action, String url) {
            // The click is reported before the switch, so actions 1, 2, 3 and unknown actions all
            // get reported.
            WJService_.intent(activity)
                    .reportDialogEvent(data.id, 2).start();
            // Actions 1 and 2 both open the url in a browser. Action 3 downloads it. Any other
            // action is only reported.
            switch (action) {
                case 1:
                case 2:
                    AppHelper.openInBrowser(activity, url);
                    return;

                case 3:
                    AppHelper.startDownload(activity, url);
                    return;
                default:
                    return;
            }
        }
    }
}
