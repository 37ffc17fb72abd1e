package com.garlator.wanjiandroid.components.debug;

import android.content.Context;
import android.content.Intent;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Once installed and enabled, an uncaught exception opens DefaultCrashActivity_ with the stack
 * trace and the class to restart, then ends the process. The getters read those back from the
 * crash screen's intent.
 */
public class CrashHelper {
    private static final String EXTRA_STACK_TRACE = "crash_stack_trace";
    private static final String EXTRA_RESTART_ACTIVITY = "crash_restart_activity";
    private static final String EXTRA_SHOW_DETAILS = "crash_show_details";

    private static Class restartActivityClass;
    private static boolean enabled;

    public static void setRestartActivity(Class activityClass) {
        restartActivityClass = activityClass;
    }

    public static void enable() {
        enabled = true;
    }

    /**
     * Until enable runs, exceptions go to the handler that was installed before.
     */
    public static void install(Context context) {
        final Context appContext = context.getApplicationContext();
        final Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                if (!enabled) {
                    if (previousHandler != null) {
                        previousHandler.uncaughtException(thread, throwable);
                    }
                    return;
                }
                StringWriter stackTrace = new StringWriter();
                throwable.printStackTrace(new PrintWriter(stackTrace));
                Intent intent = new Intent(appContext, DefaultCrashActivity_.class);
                intent.putExtra(EXTRA_STACK_TRACE, stackTrace.toString());
                intent.putExtra(EXTRA_RESTART_ACTIVITY, restartActivityClass);
                intent.putExtra(EXTRA_SHOW_DETAILS, true);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                appContext.startActivity(intent);
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
    }

    /**
     * The activity the restart button opens, or null when none was set.
     */
    public static Class getRestartActivityClass(Intent intent) {
        return (Class) intent.getSerializableExtra(EXTRA_RESTART_ACTIVITY);
    }

    /**
     * Whether the crash screen may show the details.
     */
    public static boolean isShowDetails(Intent intent) {
        return intent.getBooleanExtra(EXTRA_SHOW_DETAILS, false);
    }

    public static String getStackTrace(Intent intent) {
        return intent.getStringExtra(EXTRA_STACK_TRACE);
    }
}
