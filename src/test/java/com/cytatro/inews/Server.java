package com.cytatro.inews;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import example.news.server.NewsServer;

import java.io.IOException;
import java.util.concurrent.Callable;

/**
 * The replacement server, started once in-process, and a wait that lets Volley deliver on the main looper.
 */
public final class Server {

    /**
     * One server is shared by every test in the JVM until stop() is called.
     */
    private static NewsServer server;

    public static synchronized NewsServer get() {
        if (server == null) {
            try {
                // Binds loopback port 80. Any IOException becomes an IllegalStateException that
                // fails the caller.
                server = new NewsServer("127.0.0.1", 80).start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    /** The server goes away (the phone is offline); the next get() starts a new one. */
    public static synchronized void stop() {
        // Must follow a get(), or server is null here.
        server.stop();
        server = null;
    }

    /**
     * Polls for up to 15 s. Each round runs pending main-looper tasks, where Volley delivers its
     * replies. done is checked once more after the loop.
     */
    public static void await(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!done.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue("no reply in time", done.call());
    }
}
