/*
 * Tests parts of the app core: the crash handler and the crash screen it opens, the app's
 * push-notification builder reached through a private field, and the hex codec. The first test
 * follows one exception from the handler to the crash intent, the killed process, the details
 * dialog, the clipboard copy and the restart. The crash screen opened without those extras only
 * finishes.
 */
package com.garlator.wanjiandroid;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.asdj.afjiasdf.R;
import com.garlator.wanjiandroid.base.codec.CodecHexer;
import com.garlator.wanjiandroid.components.debug.CrashHelper;
import com.garlator.wanjiandroid.components.debug.DefaultCrashActivity_;
import com.garlator.wanjiandroid.ui.main.MainActivity_;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

public class CoreTest extends AppTestBase {

    @Test
    public void uncaughtExceptionOpensCrashScreenThatRestartsAndShowsDetails() {
        CrashHelper.install(app);
        // Calls the handler the install put in place directly, as the runtime would for an
        // uncaught exception.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),
                new IllegalStateException("boom"));
        Intent crash = shadowOf(app).getNextStartedActivity();
        assertEquals(DefaultCrashActivity_.class.getName(), crash.getComponent().getClassName());
        // After starting the crash screen, the handler kills its own process.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));

        // The crash screen is built from the intent the handler started, so it gets the details
        // that intent carries.
        DefaultCrashActivity_ screen = Robolectric.buildActivity(DefaultCrashActivity_.class, crash).setup().get();
        screen.findViewById(R.id.btCrashedInfo).performClick();
        AlertDialog details = (AlertDialog) ShadowDialog.getLatestDialog();
        details.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Lets the main looper run what the negative button posted, so the clipboard holds the
        // copy.
        idle();
        String copied = ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied.contains("IllegalStateException: boom"));

        screen.findViewById(R.id.btRestart).performClick();
        assertEquals(MainActivity_.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void crashScreenWithoutItsExtrasOnlyCloses() {
        DefaultCrashActivity_ screen = Robolectric.buildActivity(DefaultCrashActivity_.class).setup().get();
        screen.findViewById(R.id.btCrashedInfo).performClick();
        // With no crash extras, the details button opens no dialog, and restart only finishes the
        // screen.
        assertEquals(null, ShadowDialog.getLatestDialog());
        screen.findViewById(R.id.btRestart).performClick();
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void pushMessageWithBuilderIdOneGetsTheAppsNotification() throws Exception {
        // The handler sits in a private field of App, so reflection reads it from the running
        // application.
        Field field = App.class.getDeclaredField("messageHandler");
        field.setAccessible(true);
        UmengMessageHandler handler = (UmengMessageHandler) field.get(app);
        UMessage message = new UMessage();
        message.builder_id = 1;
        message.title = "标题";
        message.text = "内容";
        Notification own = handler.getNotification(app, message);
        assertEquals("标题", own.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("内容", own.extras.getString(Notification.EXTRA_TEXT));
        assertTrue((own.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        assertEquals(R.drawable.base_notification_small_logo, own.getSmallIcon().getResId());

        // With any builder id other than 1, the notification comes back without the auto-cancel
        // flag.
        message.builder_id = 2;
        Notification other = handler.getNotification(app, message);
        assertFalse((other.flags & Notification.FLAG_AUTO_CANCEL) != 0);
    }

    @Test
    public void hexerRoundTripsAndAnswersZeroForBadInput() {
        CodecHexer hexer = new CodecHexer();
        // Bytes become two lowercase hex digits each, and parsing accepts either case.
        assertEquals("00ff7f", hexer.bytesToHex(new byte[] {0, (byte) 0xff, 0x7f}));
        assertArrayEquals(new byte[] {0, (byte) 0xff, 0x7f}, hexer.hexToBytes("00FF7f"));
        // An odd-length string and non-hex characters both give the single byte 0x30 rather than
        // an exception.
        assertArrayEquals(new byte[] {0x30}, hexer.hexToBytes("abc"));
        assertArrayEquals(new byte[] {0x30}, hexer.hexToBytes("zz"));
    }
}
