package cn.zhui.client2349120;

import android.os.Looper;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.robolectric.Shadows;

import stubserver.SiteServer;

/** Starts the server stand-in once for all tests, on the port of the app's server_url setting. */
public final class TestServer {
    private static SiteServer server;

    private TestServer() {
    }

    public static synchronized SiteServer start() throws Exception {
        if (server == null) {
            server = new SiteServer(new File("stubs/server/content")).start(SiteServer.DEFAULT_PORT);
        }
        return server;
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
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
