/*
 * Base class for the app's Robolectric tests, with helpers shared by the suites. It runs
 * main-looper tasks on demand and fakes a home launcher, running processes and memory figures
 * through the package and activity manager shadows. It can route backend calls for the length of a
 * block to a local server that answers 503. Its unregister helper drops a test object from the app
 * bus whether or not it was registered.
 */
package com.garlator.wanjiandroid;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.garlator.wanjiandroid.otto.BusProvider;
import com.squareup.okhttp.ConnectionPool;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs the app's @Background work at once on the calling thread and makes any failure in it fail
 * the test, instead of the crash screen taking it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected Application app;

    @Before
    public void setUpApp() {
        app = RuntimeEnvironment.getApplication();
        // Used as an Executor, Runnable::run runs each task before execute returns, so a test sees
        // the result of background work as soon as it triggers it.
        BackgroundExecutor.setExecutor(Runnable::run);
        // Rethrowing as AssertionError makes an uncaught failure surface as a test error rather
        // than being swallowed.
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            throw new AssertionError(throwable);
        });
    }

    protected static void idle() {
        // Runs every task already due on the main looper without moving the clock forward. idleFor
        // instead advances the clock and runs the delayed tasks that fall due within that time.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * A launcher for the boost and the deep clean to spare.
     */
    protected void registerHome() {
        ComponentName home = new ComponentName("com.example.launcher", "com.example.launcher.Home");
        // The launcher package is not installed otherwise, so the activity and its application
        // info are added here.
        ActivityInfo info = shadowOf(app.getPackageManager()).addActivityIfNotPresent(home);
        info.applicationInfo.packageName = "com.example.launcher";
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_HOME);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // The MAIN action with the HOME and DEFAULT categories lets a query for home activities
        // resolve to this launcher.
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(home, filter);
    }

    /**
     * Installs the packages and lists one running process for each.
     */
    protected void runApps(String... packages) {
        List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>();
        for (int i = 0; i < packages.length; i++) {
            ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
            process.processName = packages[i];
            // Each process gets a distinct fake pid by its position: the third package gets 1002.
            process.pid = 1000 + i;
            processes.add(process);
            // The app's own package is listed as a running process but is not installed again,
            // since it is already installed.
            if (packages[i].equals(app.getPackageName())) {
                continue;
            }
            PackageInfo info = new PackageInfo();
            info.packageName = packages[i];
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = packages[i];
            info.applicationInfo.name = packages[i];
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        // Replaces the whole process list with the one just built, one entry per argument.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(processes);
    }

    /**
     * Sets the total and available memory that ActivityManager.getMemoryInfo reports, in bytes.
     */
    protected void setMemory(long total, long available) {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        memoryInfo.totalMem = total;
        memoryInfo.availMem = available;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memoryInfo);
    }

    /**
     * Like Runnable, but lets the test body throw checked exceptions.
     */
    protected interface Body {
        void run() throws Exception;
    }

    /**
     * Runs the body with every backend call answered 503 by a server on this machine.
     */
    protected static void withFailingBackend(Body body) throws Exception {
        // Port 0 lets the system pick a free port, which getAddress() reads back below.
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        failing.createContext("/", exchange -> {
            // A length of -1 sends the 503 with no body.
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
        });
        failing.start();
        String backendPort = System.getProperty("http.proxyPort");
        // Only the proxy port changes, so requests still go through the proxy host already
        // configured, now reaching this server.
        System.setProperty("http.proxyPort", String.valueOf(failing.getAddress().getPort()));
        // OkHttp would reuse a pooled connection to the backend otherwise.
        ConnectionPool.getDefault().evictAll();
        try {
            body.run();
        } finally {
            // The backend's port is restored and pooled connections to the failing server are
            // evicted before it stops.
            System.setProperty("http.proxyPort", backendPort);
            ConnectionPool.getDefault().evictAll();
            failing.stop(0);
        }
    }

    protected static void unregister(Object subscriber) {
        // Otto's unregister throws IllegalArgumentException for an object that is not registered,
        // so teardown still works when setup failed before registering.
        try {
            BusProvider.getInstance().getAnyThreadBus().unregister(subscriber);
        } catch (IllegalArgumentException notRegistered) {
            // already gone
        }
    }
}
