package com.garlator.wanjiandroid;

import backend.BackendServer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Runs the backend stand-in from stubs/ on a copy of its data folder and points the JVM's HTTP
 * proxy at it, so the app's own URLs reach it.
 */
public final class Backend {
    private static BackendServer server;
    private static File dataDir;

    private Backend() {
    }

    /**
     * The data folder the running server reads and writes.
     */
    public static synchronized File start() throws IOException {
        if (server == null) {
            dataDir = Files.createTempDirectory("backend").toFile();
            for (File file : new File("stubs/backend/data").listFiles()) {
                Files.copy(file.toPath(), new File(dataDir, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            server = BackendServer.start(0, dataDir);
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.port()));
        }
        return dataDir;
    }
}
