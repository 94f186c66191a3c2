package com.zalbedex.szjy.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zalbedex.szjy.server.BackendServer;

import butterknife.internal.DebouncingOnClickListener;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.function.BooleanSupplier;

/**
 * Runs the backend replacement (stubs/server) for tests, on the port of the app's api_base_url.
 */
public final class Backend {

    private static BackendServer server;

    private Backend() {
    }

    /**
     * Starts the server once and resets its store from the seed on every call. Robolectric loads
     * this class again in each sandbox, so a server started from another sandbox (or JVM) already
     * holds the port: that one is reset over HTTP. It also lets ButterKnife's bound buttons take
     * clicks again: their debouncer is re-enabled by a main-looper task that a test ending
     * mid-click leaves unrun.
     */
    public static synchronized void start() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        try {
            if (server != null) {
                server.reset();
                return;
            }
            try {
                server = BackendServer.start(BackendServer.defaultSeed(), BackendServer.PORT);
            } catch (BindException e) {
                HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + BackendServer.PORT + "/__reset").openConnection();
                c.setRequestMethod("POST");
                if (c.getResponseCode() != 200) {
                    throw new IOException("port " + BackendServer.PORT + " is held by something else");
                }
                c.disconnect();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Runs the main looper and waits until the condition holds (the network answers arrived), up to 10 s. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no answer from the backend replacement within 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
    }
}
