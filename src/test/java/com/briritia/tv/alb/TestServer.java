package com.briritia.tv.alb;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Starts stubs/server/server.py once on a free port of this machine and points ApiClient at it;
 * waits for answers by running the main looper.
 */
public final class TestServer {
    private static String baseUrl;

    public static synchronized String start() throws Exception {
        // Retrofit calls back on the main looper only when it takes the JVM for Android.
        System.setProperty("java.vm.name", "Dalvik");
        if (baseUrl == null) {
            int port = freePort();
            Process process = new ProcessBuilder("python3", "stubs/server/server.py", String.valueOf(port))
                    .redirectError(new File("target/server.log")).start();
            Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
            new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
            baseUrl = "http://127.0.0.1:" + port + "/";
        }
        System.setProperty("api.base.url", baseUrl);
        return baseUrl;
    }

    /** Points ApiClient at a port where nothing listens. */
    public static void stop() throws Exception {
        System.setProperty("api.base.url", "http://127.0.0.1:" + freePort() + "/");
    }

    private static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.nanoTime() + Duration.ofSeconds(20).toNanos();
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }
}
