/*
 * Covers the settings screen and the feedback screen against the data directory that Backend.start
 * returns: rows and badges, the rate link, update checking and sending feedback. Update checks are
 * answered by writing releases.json into that directory and then calling WJService_'s handler on
 * the test thread with the intent the screen started, so the reply arrives without a background
 * thread. Feedback results are read back from feedback.jsonl in the same directory. Each test
 * opens the settings screen through open, whose controller tearDown stops and destroys.
 */
package com.garlator.wanjiandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.asdj.afjiasdf.R;
import com.garlator.wanjiandroid.prefs.OtherPref_;
import com.garlator.wanjiandroid.services.WJService_;
import com.garlator.wanjiandroid.ui.settings.FeedbackActivity_;
import com.garlator.wanjiandroid.ui.settings.SettingsMainActivity_;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SettingsTest extends AppTestBase {
    private File data;
    private ActivityController<SettingsMainActivity_> controller;

    @Before
    public void setUp() throws Exception {
        data = Backend.start();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private SettingsMainActivity_ open() {
        controller = Robolectric.buildActivity(SettingsMainActivity_.class).setup();
        return controller.get();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void settingsShowVersionRowsAndTheNewVersionBadge() {
        // The new-version flag is set before the screen opens, so the update tip is visible from
        // the start.
        new OtherPref_(app).edit().hasNewAppVersion().put(true).apply();
        SettingsMainActivity_ settings = open();
        assertEquals("1.2.1", text(settings.getWindow().getDecorView(), R.id.tvVersion));
        View notification = settings.findViewById(R.id.viewNotification);
        assertEquals("通知栏显示流量", text(notification, R.id.tvTitle));
        // The notification row shows a switch in place of the arrow.
        assertEquals(View.VISIBLE, notification.findViewById(R.id.swView).getVisibility());
        assertEquals(View.GONE, notification.findViewById(R.id.ivArrow).getVisibility());
        assertEquals("给个好评", text(settings.findViewById(R.id.viewFavorite), R.id.tvTitle));
        View update = settings.findViewById(R.id.viewCheckUpdate);
        assertEquals("检查更新", text(update, R.id.tvTitle));
        assertEquals(View.VISIBLE, update.findViewById(R.id.rlUpdateTip).getVisibility());
        assertEquals("意见反馈", text(settings.findViewById(R.id.viewFeedback), R.id.tvTitle));
        settings.findViewById(R.id.viewFeedback).performClick();
        assertEquals(FeedbackActivity_.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rateOpensTheStorePageOrSaysThereIsNoStore() {
        SettingsMainActivity_ settings = open();
        // With activity checking on, starting an intent that nothing resolves fails instead of
        // being recorded, so the first click reaches no store and shows the no-market toast.
        shadowOf(app).checkActivities(true);
        settings.findViewById(R.id.viewFavorite).performClick();
        assertEquals(app.getString(R.string.setting_favorite_error_no_market), ShadowToast.getTextOfLatestToast());

        ComponentName store = new ComponentName("com.example.store", "com.example.store.Details");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(store);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("market");
        // A store activity that handles VIEW of market: URIs in the default category lets the same
        // click open the details page for the app's package.
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(store, filter);
        settings.findViewById(R.id.viewFavorite).performClick();
        assertEquals("market://details?id=com.garlator.wanjiandroid",
                shadowOf(settings).getNextStartedActivity().getDataString());
    }

    /**
     * Writes one release with the given code, clicks check, and expects a progress dialog and a
     * check-update service. The handler is then called directly with that intent, and idle lets
     * the result reach the screen.
     */
    private void answerCheck(SettingsMainActivity_ settings, int code) throws Exception {
        Files.writeString(new File(data, "releases.json").toPath(), "[{\"code\":" + code + ",\"ver\":\"1.3.0\","
                + "\"title\":\"1.3.0\",\"content\":\"更 快\",\"lnk\":\"http://download.example/app.apk\",\"type\":1}]");
        settings.findViewById(R.id.viewCheckUpdate).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        Intent check = shadowOf(app).getNextStartedService();
        assertEquals(WJService_.ACTION_CHECK_UPDATE, check.getAction());
        Robolectric.buildIntentService(WJService_.class, check).create().get().onHandleIntent(check);
        idle();
    }

    @Test
    public void checkUpdateOffersTheNewVersionOrSaysItIsTheNewest() throws Exception {
        SettingsMainActivity_ settings = open();
        // Code 4 is reported as already the newest version, while code 5 is offered as an update.
        answerCheck(settings, 4);
        assertEquals(app.getString(R.string.update_already_newst_version), ShadowToast.getTextOfLatestToast());

        answerCheck(settings, 5);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Title "1.3.0" and content "更 快" with its space removed, separated by a blank line.
        assertEquals("1.3.0\n\n更快", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(WJService_.ACTION_START_DOWNLOAD, download.getAction());
        assertEquals("http://download.example/app.apk", download.getStringExtra(WJService_.URL_EXTRA));
    }

    @Test
    public void checkUpdateWithoutNetworkSaysSo() {
        // With no active network the check stops at a network-error toast and starts no service.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SettingsMainActivity_ settings = open();
        settings.findViewById(R.id.viewCheckUpdate).performClick();
        assertEquals(app.getString(R.string.base_network_error), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(app).getNextStartedService());
    }

    @Test
    public void feedbackIsSentEncryptedAndStoredThenTheScreenCloses() throws Exception {
        FeedbackActivity_ feedback = Robolectric.buildActivity(FeedbackActivity_.class).setup().get();
        // The send button is reached by position, as the third child of the first child of the
        // content view, so its label is checked before it is clicked.
        View send = ((android.view.ViewGroup) ((android.view.ViewGroup) feedback.findViewById(android.R.id.content))
                .getChildAt(0)).getChildAt(2);
        assertEquals(app.getString(R.string.feedback_send), ((TextView) send).getText().toString());
        send.performClick();
        idle();
        // Sending with empty fields shows the content-empty toast.
        assertEquals(app.getString(R.string.feedback_content_empty), ShadowToast.getTextOfLatestToast());

        ((EditText) feedback.findViewById(R.id.etEmail)).setText("user@example.com");
        ((EditText) feedback.findViewById(R.id.etContent)).setText("加速后 很流畅+好用");
        withFailingBackend(() -> {
            send.performClick();
            idle();
        });
        assertEquals(app.getString(R.string.feedback_failure), ShadowToast.getTextOfLatestToast());

        send.performClick();
        idle();
        assertEquals(app.getString(R.string.feedback_success), ShadowToast.getTextOfLatestToast());
        // Success finishes the screen, and the last stored line holds the email and content
        // exactly as typed, space and plus sign included.
        assertTrue(feedback.isFinishing());
        List<String> stored = Files.readAllLines(new File(data, "feedback.jsonl").toPath());
        JsonObject record = JsonParser.parseString(stored.get(stored.size() - 1)).getAsJsonObject();
        assertEquals("user@example.com", record.get("email").getAsString());
        assertEquals("加速后 很流畅+好用", record.get("content").getAsString());
    }
}
