package com.garlator.wanjiandroid.configs.log;

import android.content.Context;

import com.garlator.wanjiandroid.base.ExternalStorageHelper;

import de.mindpipe.android.logging.log4j.LogConfigurator;

import java.io.File;

import org.apache.log4j.Level;

/**
 * Sends log4j output to a file in the app's external "log" folder and to logcat.
 */
public class MainLog4jIniter {
    private Context context;

    public MainLog4jIniter(Context context) {
        this.context = context;
    }

    public String getLogFileName() {
        return new File(new ExternalStorageHelper(context).getExternalDir("log"), "wanjiandroid.log").getPath();
    }

    /**
     * A null level logs errors only. A failure, such as an unwritable log folder, is only printed.
     */
    public void configure(Level level) {
        try {
            final LogConfigurator logConfigurator = new LogConfigurator();
            logConfigurator.setFileName(getLogFileName());
            logConfigurator.setFilePattern("%d - [%-6p-%c] - %m%n");
            if (level != null) {
                logConfigurator.setRootLevel(level);
            } else {
                logConfigurator.setRootLevel(Level.ERROR);
            }
            logConfigurator.configure();
            // configure() resets every logger's level, so this one is set after it.
            logConfigurator.setLevel("org.apache", Level.ERROR);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
