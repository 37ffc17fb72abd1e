/*
 * Drives the network speed screen through the local backend. network() sets the active connection,
 * open() builds the activity and keeps its controller for tearDown(), and runFor() interleaves
 * real sleeps with main-looper time so measuring threads can post their results. The end-to-end
 * tests read the screen's fields directly. The last two call the measuring thread's scoring and
 * statistics without any activity.
 */
package com.garlator.wanjiandroid.ui.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.asdj.afjiasdf.R;
import com.garlator.wanjiandroid.AppTestBase;
import com.garlator.wanjiandroid.Backend;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;

import org.androidannotations.api.BackgroundExecutor;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The speed test against the backend stand-in, which sends 300 KB a second.
 */
public class NetworkSpeedTest extends AppTestBase {
    /**
     * The backend's data folder, which holds the scores file the ranking reads and appends to.
     */
    private File data;
    private ActivityController<NetworkSpeedActivity_> controller;

    @Before
    public void setUp() throws Exception {
        data = Backend.start();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            // Pausing, stopping and destroying the activity ends any test it is still running
            // before the next test starts.
            controller.pause().stop().destroy();
        }
    }

    /**
     * An active network of the type, with its type name as the system gives it; -1 for none.
     */
    private void network(int type) {
        NetworkInfo info = null;
        if (type >= 0) {
            info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
                    NetworkInfo.State.CONNECTED);
            // The type name is set by reflection because the shadow's factory leaves it unset, and
            // the screen labels the network from it.
            ReflectionHelpers.setField(info, "mTypeName", type == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
        }
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
    }

    private NetworkSpeedActivity_ open() {
        controller = Robolectric.buildActivity(NetworkSpeedActivity_.class).setup();
        return controller.get();
    }

    private static String text(NetworkSpeedActivity activity, TextView view) {
        return view.getText().toString();
    }

    /**
     * A finger's tap, which a view that is not clickable ignores.
     */
    private static void tap(View view) {
        // Down and up at the same instant and the same point inside the view, run through normal
        // touch handling, unlike performClick().
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
    }

    /**
     * Lets real time pass for the measuring threads while the main looper runs what they post.
     */
    private static void runFor(long millis) throws InterruptedException {
        // Each round sleeps 100 ms of wall time and then advances the main looper by 100 ms, until
        // the requested wall time has passed.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            Thread.sleep(100);
            idleFor(100);
        }
    }

    @Test
    public void wifiTestShowsSpeedsThenRanksTheAverage() throws Exception {
        // Four earlier WiFi scores of 100, 200, 400 and 500. An average near 300 beats 100 and
        // 200, two of four, which is 50%.
        Files.writeString(new File(data, "scores.txt").toPath(), "100\tWIFI\t1\n200\tWIFI\t2\n400\tWIFI\t3\n500\tWIFI\t4\n");
        // A real single-thread executor, so the annotation-driven background work runs off the
        // main thread while runFor() advances the looper.
        BackgroundExecutor.setExecutor(Executors.newSingleThreadExecutor());
        network(ConnectivityManager.TYPE_WIFI);
        NetworkSpeedActivity_ activity = open();
        assertEquals("WiFi", text(activity, activity.networkTypeText));
        activity.actionButton.performClick();
        assertEquals(app.getString(R.string.network_speed_main_cancel_measure), text(activity, activity.actionButton));
        runFor(4000);
        // After 4 s the live reading must be close to the backend's rate.
        int live = Integer.parseInt(text(activity, activity.speedText));
        assertTrue("live " + live, live > 200 && live < 400);

        // Polls for the rank text for up to 300 rounds of about 100 ms, roughly 30 s.
        for (int i = 0; i < 300 && !text(activity, activity.rankText).startsWith("击败"); i++) {
            runFor(100);
        }
        assertEquals("击败了 50% 的用户", text(activity, activity.rankText));
        assertEquals(app.getString(R.string.network_speed_main_restart_measure), text(activity, activity.actionButton));
        int max = Integer.parseInt(text(activity, activity.maxSpeedText));
        int min = Integer.parseInt(text(activity, activity.minSpeedText));
        int average = Integer.parseInt(text(activity, activity.averageSpeedText));
        assertTrue(min + " <= " + average + " <= " + max, min <= average && average <= max);
        assertTrue("average " + average, average > 250 && average < 350);
        List<String> scores = Files.readAllLines(new File(data, "scores.txt").toPath());
        // The new fifth line starts with the average and WIFI; the part after its last tab is cut
        // off before comparing.
        assertEquals(average + "\tWIFI", scores.get(4).substring(0, scores.get(4).lastIndexOf('\t')));
        new File(data, "scores.txt").delete();
    }

    @Test
    public void mobileDataAsksFirstAndNoNetworkOnlyInforms() {
        network(ConnectivityManager.TYPE_MOBILE);
        NetworkSpeedActivity_ activity = open();
        assertEquals("移动网络", text(activity, activity.networkTypeText));
        // On mobile data the start is held behind a dialog, and choosing the negative button
        // leaves the screen ready to start.
        activity.actionButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.network_speed_warn_mobile_network),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals(app.getString(R.string.network_speed_main_start_measure), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(app.getString(R.string.network_speed_main_start_measure), text(activity, activity.actionButton));

        // With no network the dialog only informs, and no measuring thread is created.
        network(-1);
        activity.actionButton.performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.network_speed_warn_not_network),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals(app.getString(R.string.base_known), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
        assertNull(activity.measureThread);
    }

    @Test
    public void httpErrorFailsTheTestAndStopsTheNeedle() throws Exception {
        withFailingBackend(() -> {
            network(ConnectivityManager.TYPE_WIFI);
            NetworkSpeedActivity_ activity = open();
            activity.actionButton.performClick();
            runFor(1000);
            assertEquals(app.getString(R.string.network_speed_main_measure_failure), ShadowToast.getTextOfLatestToast());
            assertEquals(app.getString(R.string.network_speed_main_restart_measure), text(activity, activity.actionButton));
            runFor(2500);
            // Once the test has failed, the needle has no animation left running.
            assertNull(activity.needleView.getAnimation());

            MeasureNetworkThread failed = activity.measureThread;
            // A real tap, which a button that is not clickable would ignore, so this also shows
            // the button works again after the failure; the new thread fails too, giving two
            // toasts.
            tap(activity.actionButton);
            runFor(1000);
            assertNotSame(failed, activity.measureThread);
            assertEquals(2, ShadowToast.shownToastCount());
        });
    }

    @Test
    public void cancelStopsTheTestAndOffersARestart() throws Exception {
        network(ConnectivityManager.TYPE_WIFI);
        NetworkSpeedActivity_ activity = open();
        activity.actionButton.performClick();
        runFor(2000);
        // A second click during a run cancels the thread, resets the live speed to 0 and offers a
        // restart.
        activity.actionButton.performClick();
        assertTrue(activity.measureThread.isCancelled());
        assertEquals(app.getString(R.string.network_speed_main_restart_measure), text(activity, activity.actionButton));
        assertEquals("0", text(activity, activity.speedText));
    }

    @Test
    public void scoreRisesThroughItsBandsUpToOneHundredSixty() {
        // Speeds are given in KB/s and passed in bytes. For example 64 KB/s scores 20, 1024 scores
        // 120 and 10240 scores 160, and 20480 stays at 160.
        int[] kilobytes = {0, 64, 128, 320, 512, 768, 1024, 3072, 5120, 7680, 10240, 20480};
        float[] scores = {0, 20, 40, 60, 80, 100, 120, 130, 140, 150, 160, 160};
        for (int i = 0; i < kilobytes.length; i++) {
            assertEquals(kilobytes[i] + " KB/s", scores[i], MeasureNetworkThread.speedToScore(kilobytes[i] * 1024), 0.001f);
        }
    }

    @Test
    public void statsTakeMaxMinAndAverageOfTheSamples() {
        MeasureNetworkThread thread = new MeasureNetworkThread();
        // Samples 200, 300 and 100 give a max of 300, a min of 100 and an average of 600 / 3 =
        // 200.
        thread.speedSamples.addAll(Arrays.asList(200, 300, 100));
        thread.computeStats();
        assertEquals(300, thread.getMaxSpeed());
        assertEquals(100, thread.getMinSpeed());
        assertEquals(200, thread.getAverageSpeed());
    }
}
