/*
 * Drives the actions of the app's intent service WJService_ against the local backend that Backend
 * starts, whose data folder the tests write release lists into and read collected device records
 * and dialog callbacks from. The test object subscribes to the app bus to catch the update and
 * dialog events the service posts. The prefs read back show what the service stored. The data
 * folder lasts for the whole JVM, so tests count or delete what they add to it.
 */
package com.garlator.wanjiandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;

import com.garlator.wanjiandroid.configs.AppConfigHelper;
import com.garlator.wanjiandroid.configs.urls.BaseUrls;
import com.garlator.wanjiandroid.otto.BusProvider;
import com.garlator.wanjiandroid.otto.event.AppUpdateEvent;
import com.garlator.wanjiandroid.otto.event.DialogPopEvent;
import com.garlator.wanjiandroid.prefs.OtherPref_;
import com.garlator.wanjiandroid.receivers.DownloadCompleteReceiver_;
import com.garlator.wanjiandroid.services.WJService_;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;

/**
 * The background service's actions against the backend stand-in.
 */
public class BackgroundServiceTest extends AppTestBase {
    /**
     * Folder returned by Backend.start(). It is the same folder for every test in the JVM, because
     * the server starts only once.
     */
    private File data;
    /**
     * Collects AppUpdateEvent and DialogPopEvent objects in the order the bus delivers them.
     */
    private final List<Object> events = new ArrayList<>();
    private OtherPref_ prefs;

    @Subscribe
    public void onUpdate(AppUpdateEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onDialogPop(DialogPopEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() throws IOException {
        data = Backend.start();
        prefs = new OtherPref_(app);
        // The any-thread bus is used so events posted from the service's thread still reach this
        // subscriber.
        BusProvider.getInstance().getAnyThreadBus().register(this);
    }

    @After
    public void tearDown() {
        // The bus provider is shared across tests, so without this a finished test object would
        // keep receiving later events.
        unregister(this);
    }

    private void run(Intent intent) {
        // create() sets the service up, and onHandleIntent is then called directly, so the action
        // finishes on the test thread before the next assertion.
        WJService_ service = Robolectric.buildIntentService(WJService_.class, intent).create().get();
        service.onHandleIntent(intent);
    }

    private void releases(int code) throws IOException {
        // Writes one release with the given version code into the backend's releases.json. Type 1
        // comes back below as a forced update.
        Files.writeString(new File(data, "releases.json").toPath(), "[{\"code\":" + code + ",\"ver\":\"1.3.0\","
                + "\"title\":\" 新版本 \",\"content\":\"修复 问题\",\"lnk\":\"http://download.example/app.apk\",\"type\":1}]");
    }

    private List<String> lines(String name) throws IOException {
        return Files.readAllLines(new File(data, name).toPath());
    }

    @Test
    public void updateCheckAnnouncesOnlyANewerVersionAndKeepsTheBadge() throws IOException {
        releases(5);
        run(WJService_.intent(app).actionCronGlobalConfig().get());
        // The release's title arrives as description and its content as fileName, with the spaces
        // kept as written.
        AppUpdateEvent event = (AppUpdateEvent) events.get(0);
        assertTrue(event.forceUpdate);
        assertEquals("http://download.example/app.apk", event.downloadUrl);
        assertEquals("1.3.0", event.versionName);
        assertEquals(" 新版本 ", event.description);
        assertEquals("修复 问题", event.fileName);
        assertTrue(prefs.hasNewAppVersion().get());

        // Version code 4 is not treated as an update: no event is posted and the new-version flag
        // is cleared again.
        releases(4);
        events.clear();
        run(WJService_.intent(app).actionCronGlobalConfig().get());
        assertTrue(events.isEmpty());
        assertFalse(prefs.hasNewAppVersion().get());
        // An explicit update check still posts an event for code 4, but not as a forced one.
        run(WJService_.intent(app).checkUpdate().get());
        assertFalse(((AppUpdateEvent) events.get(0)).forceUpdate);
    }

    @Test
    public void infoCollectSendsTheDeviceParametersInPlaceOfTheSuffix() throws IOException {
        // Counts the lines already there, because earlier tests in the same JVM may have appended
        // records to the shared file.
        int before = new File(data, "infocollect.jsonl").exists() ? lines("infocollect.jsonl").size() : 0;
        run(new Intent(app, WJService_.class).setAction("actionInfoCollect"));
        List<String> records = lines("infocollect.jsonl");
        assertEquals(before + 1, records.size());
        JsonObject query = JsonParser.parseString(records.get(records.size() - 1)).getAsJsonObject().getAsJsonObject("query");
        assertEquals("4002", query.get("t").getAsString());
        assertEquals("1.2.1", query.get("sv").getAsString());
        // clientid must be 32 lowercase hex characters.
        assertTrue(query.get("clientid").getAsString().matches("[0-9a-f]{32}"));
    }

    @Test
    public void whiteListIsStoredForTheDeepClean() {
        run(new Intent(app, WJService_.class).setAction("actionUpdateKillAppWhiteList"));
        assertEquals("com.android.phone,com.android.systemui", prefs.killAppWhiteList().get());
    }

    @Test
    public void popUpDialogIsPostedUntilShownAsOftenAsAllowed() throws IOException {
        run(new Intent(app, WJService_.class).setAction("ActionDialogPop"));
        DialogPopEvent event = (DialogPopEvent) events.get(0);
        assertEquals("欢迎使用", event.response.data.get(0).title);

        // Reports dialog 1 with action 1. The backend records the report as the first line of
        // callbacks.jsonl.
        run(WJService_.intent(app).reportDialogEvent(1, 1).get());
        JsonObject callback = JsonParser.parseString(lines("callbacks.jsonl").get(0)).getAsJsonObject();
        assertEquals("1", callback.get("id").getAsString());
        assertEquals("1", callback.get("action").getAsString());

        events.clear();
        // Once that report exists, a second pop request posts no dialog event.
        run(new Intent(app, WJService_.class).setAction("ActionDialogPop"));
        assertTrue(events.isEmpty());
        // Removes the callback record so later runs against the shared folder start without it.
        new File(data, "callbacks.jsonl").delete();
    }

    @Test
    public void testConfigModeAsksTheSameDialogServer() {
        // The app's default preferences file, named after the package, holds the config mode the
        // helper reads.
        app.getSharedPreferences(app.getPackageName() + "_preferences", 0).edit()
                .putInt(AppConfigHelper.CONFIG_MODEL_KEY, AppConfigHelper.MODEL_TEST).commit();
        BaseUrls urls = AppConfigHelper.getAppConfig((App) app).getUrls();
        assertEquals("http://config.example/sys/pop.ashx", urls.getDialogPopConfigUrl());
        assertEquals("http://config.example/sys/callback.ashx", urls.getDialogPopCallBackUrl());
    }

    @Test
    public void downloadIsQueuedAndItsCompletionOpensTheInstaller() {
        run(WJService_.intent(app).actionStartDownload("http://download.example/app.apk").get());
        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        long id = prefs.downloadId().get();
        DownloadManager.Request request = shadowOf(manager).getRequest(id);
        ShadowDownloadManager.ShadowRequest shadowRequest = Shadow.extract(request);
        assertEquals("http://download.example/app.apk", shadowRequest.getUri().toString());
        assertEquals("application/vnd.android.package-archive", shadowRequest.getMimeType());

        // Marks the queued download as finished, so the receiver treats it as complete.
        shadowRequest.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // The completion broadcast carries the stored download id, letting the receiver find this
        // request.
        new DownloadCompleteReceiver_().onReceive(app, new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        Intent installer = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
    }
}
