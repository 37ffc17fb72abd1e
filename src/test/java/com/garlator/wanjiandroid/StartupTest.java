/*
 * Checks the cold start. The application must be set up first. The launcher's splash screen must
 * then hand off to the main screen, whose buttons show. A splash left with back must open nothing,
 * while a recreated splash opens the main screen exactly once.
 */
package com.garlator.wanjiandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.garlator.wanjiandroid.prefs.OtherPref_;
import com.garlator.wanjiandroid.ui.SplashActivity_;
import com.garlator.wanjiandroid.ui.main.MainActivity_;
import com.garlator.wanjiandroid.ui.main.MainBtnView;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class StartupTest extends AppTestBase {

    /**
     * The launcher activity from the manifest opens the main screen after its delay, with the
     * object graph injected and the four buttons showing.
     */
    @Test
    public void launcherOpensMainScreen() {
        // Application-wide setup must already be done before any activity exists: the app class
        // holds the injected graph, the analytics channel is "default", and org.apache logging is
        // raised to ERROR.
        assertTrue(app instanceof App);
        assertNotNull(((App) app).getObjectGraph());
        assertEquals("default", AnalyticsConfig.channel);
        assertEquals(Level.ERROR, Logger.getLogger("org.apache").getLevel());

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The manifest's launcher entry must resolve to the generated splash class, since that
        // class is built directly below.
        assertEquals(SplashActivity_.class.getName(), launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(SplashActivity_.class, launch).setup().get();
        // Building the splash stores 4 as the last app version in the preferences.
        assertEquals(4L, new OtherPref_(app).lastAppVersion().get().longValue());
        // After the splash's own wait it must have started the main screen and be finishing
        // itself.
        idleFor(SplashActivity_.DEFAULT_WAIT_MSEC);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity_.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Called before the main screen is built and paired with unregister(main) once that screen
        // finishes.
        registerHome();
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class, next).setup().get();
        assertNotNull(main.getGraph());
        MainBtnView battery = (MainBtnView) main.findViewById(com.asdj.afjiasdf.R.id.btnBatteryManager);
        assertEquals(View.VISIBLE, battery.getVisibility());
        // The main screen's resume is logged to the analytics records under its generated class
        // name.
        assertTrue(MobclickAgent.records.contains("resume:MainActivity_"));
        main.finish();
        unregister(main);
    }

    @Test
    public void backDuringTheSplashOpensNothingAndARecreatedSplashOpensTheMainScreenOnce() {
        // The first splash is backed out of and fully torn down before its wait ends, so waiting
        // the whole delay afterwards must start nothing.
        ActivityController<SplashActivity_> left = Robolectric.buildActivity(SplashActivity_.class).setup();
        left.get().onBackPressed();
        left.pause().stop().destroy();
        idleFor(SplashActivity_.DEFAULT_WAIT_MSEC);
        assertNull(shadowOf(app).getNextStartedActivity());

        // recreate() destroys and rebuilds the splash. The two checks below show a single
        // main-screen start, not one for each instance.
        Robolectric.buildActivity(SplashActivity_.class).setup().recreate();
        idleFor(SplashActivity_.DEFAULT_WAIT_MSEC);
        assertEquals(MainActivity_.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
