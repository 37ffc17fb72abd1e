package com.garlator.wanjiandroid.services;

import android.app.DownloadManager;
import android.net.Uri;
import android.text.TextUtils;

import com.garlator.wanjiandroid.App;
import com.garlator.wanjiandroid.BuildConfig;
import com.garlator.wanjiandroid.otto.BusProvider;
import com.garlator.wanjiandroid.otto.event.AppUpdateEvent;
import com.garlator.wanjiandroid.otto.event.DialogPopEvent;
import com.garlator.wanjiandroid.prefs.OtherPref_;
import com.garlator.wanjiandroid.request.AppUpdateHttpHandler;
import com.garlator.wanjiandroid.request.DialogPopConfigHttpHandler;
import com.garlator.wanjiandroid.request.InfoCollectHttpHandler;
import com.garlator.wanjiandroid.request.KillAppWhiteListHttpHandler;
import com.garlator.wanjiandroid.request.response.AppUpdateResponse;
import com.garlator.wanjiandroid.request.response.BaseResponse;
import com.garlator.wanjiandroid.request.response.DialogPopConfigResponse;

import javax.inject.Inject;

import org.androidannotations.annotations.EIntentService;
import org.androidannotations.annotations.ServiceAction;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.androidannotations.api.support.app.AbstractIntentService;

/**
 * Runs the backend calls in the background, one intent at a time. The WJService_ subclass is the
 * class that is started: it sets prefs and downloadManager and dispatches each action here.
 * Results go out on the any-thread bus.
 */
@EIntentService
public class WJService extends AbstractIntentService {

    @Inject
    InfoCollectHttpHandler infoCollectHandler;
    @Inject
    AppUpdateHttpHandler appUpdateHandler;
    @Inject
    KillAppWhiteListHttpHandler killAppWhiteListHandler;
    @Inject
    DialogPopConfigHttpHandler dialogPopConfigHandler;
    @Pref
    OtherPref_ prefs;
    @SystemService
    DownloadManager downloadManager;

    public WJService() {
        super("WJService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ((App) getApplication()).getObjectGraph().inject(this);
    }

    @ServiceAction
    void actionInfoCollect() {
        infoCollectHandler.collectInfo();
    }

    /**
     * Only a newer version is announced.
     */
    @ServiceAction
    void actionCronGlobalConfig() {
        AppUpdateEvent event = fetchAppUpdate();
        if (event.forceUpdate) {
            BusProvider.getInstance().getAnyThreadBus().post(event);
        }
    }

    /**
     * Always answers, so the settings screen can close its progress dialog.
     */
    @ServiceAction
    void checkUpdate() {
        BusProvider.getInstance().getAnyThreadBus().post(fetchAppUpdate());
    }

    /**
     * forceUpdate is set when the backend offers a higher version code than this build, and
     * hasNewAppVersion keeps the answer for the settings badge.
     */
    private AppUpdateEvent fetchAppUpdate() {
        AppUpdateResponse response = appUpdateHandler.fetchAppUpdate();
        AppUpdateEvent event = new AppUpdateEvent();
        if (response != null && response.data != null && response.data.code > BuildConfig.VERSION_CODE) {
            event.forceUpdate = true;
            event.downloadUrl = response.data.lnk;
            event.versionName = response.data.ver;
            event.description = response.data.title;
            event.fileName = response.data.content;
        }
        prefs.edit().hasNewAppVersion().put(event.forceUpdate).apply();
        return event;
    }

    @ServiceAction
    void actionUpdateKillAppWhiteList() {
        BaseResponse response = killAppWhiteListHandler.fetchKillAppWhiteList();
        if (response != null && TextUtils.equals("1", response.state)) {
            prefs.edit().killAppWhiteList().put(response.data).apply();
        }
    }

    @ServiceAction("ActionDialogPop")
    void actionDialogPop() {
        DialogPopConfigResponse response = dialogPopConfigHandler.fetchDialogPopConfig();
        if (response != null && response.data != null && response.data.size() > 0) {
            BusProvider.getInstance().getAnyThreadBus().post(new DialogPopEvent(response));
        }
    }

    /**
     * The id is kept so DownloadCompleteReceiver opens the installer when this download ends.
     */
    @ServiceAction
    void actionStartDownload(String url) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        prefs.edit().downloadId().put(downloadManager.enqueue(request)).apply();
    }

    @ServiceAction
    void reportDialogEvent(int popId, int actionType) {
        dialogPopConfigHandler.fetchDialogPopCallBack(popId, actionType);
    }
}
