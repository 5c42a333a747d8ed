/*
 * Starts one stub server per JVM on SiteServer.DEFAULT_PORT and hands it to tests, lets a test
 * make one route fail for a block of steps, and gives all tests one bounded wait that pumps the
 * Android main looper.
 */
package cn.zhui.client2349120;

import android.os.Looper;

import java.io.File;
import java.net.BindException;
import java.util.function.BooleanSupplier;

import org.robolectric.Shadows;

import stubserver.SiteServer;

/**
 * Starts the server stand-in once per JVM, on the port of the app's server_url setting. While
 * another run holds the port, it waits for it.
 */
public final class TestServer {
    /**
     * Set by start and read by whileFailing, so start must have run first.
     */
    private static SiteServer server;

    private TestServer() {
    }

    public static synchronized SiteServer start() throws Exception {
        // The system property is JVM-wide, so it also stops a second start from a copy of this
        // class whose own field is still null; that copy gets null back.
        if (server != null || System.getProperty("stubserver.started") != null) {
            return server;
        }
        // Retries once a second for up to 900000 ms (15 minutes) while the port is taken; any
        // exception other than BindException ends the loop at once.
        for (long end = System.currentTimeMillis() + 900000;;) {
            try {
                server = new SiteServer(new File("stubs/server/content")).start(SiteServer.DEFAULT_PORT);
                System.setProperty("stubserver.started", "true");
                return server;
            } catch (BindException e) {
                if (System.currentTimeMillis() > end) {
                    throw e;
                }
                Thread.sleep(1000);
            }
        }
    }

    /** Runs the steps while the path's route fails (the server answers HTTP 500), then restores it. */
    public static void whileFailing(String path, Steps steps) throws Exception {
        SiteServer.Route route = server.routeFor(path);
        server.route(path, request -> {
            throw new IllegalStateException("down");
        });
        try {
            steps.run();
        } finally {
            // Restores the saved route even when a step throws.
            server.route(path, route);
        }
    }

    /** Test steps that may throw. */
    public interface Steps {
        void run() throws Exception;
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        // Idles the main looper before each check so posted work runs; on timeout it returns false
        // instead of throwing, so callers wrap it in assertTrue when the condition must hold.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end;) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }
}
