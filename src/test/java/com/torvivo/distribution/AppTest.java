package com.torvivo.distribution;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.torvivo.distribution.config.AppConfig;
import com.torvivo.distribution.util.SharedPrefsHelper;
import com.torvivo.distribution.util.UserSession;

import java.lang.reflect.Field;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/**
 * Base of the tests: the app talks to the backend replacement (stubs/backend) on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static BackendServer server;

    @Before
    public void pointAppAtServer() {
        if (server == null) {
            server = BackendServer.start(0);
        }
        AppConfig.baseUrl = server.url();
        AppConfig.updateUrl = server.url() + "app_api/delivery/smallClothStore";
        try { // the SharedPrefsHelper singleton outlives a test's Application: hand it this test's prefs
            Field prefs = SharedPrefsHelper.class.getDeclaredField("prefs");
            prefs.setAccessible(true);
            prefs.set(SharedPrefsHelper.getInstance(), RuntimeEnvironment.getApplication().getSharedPreferences("xiaobud", 0));
            // ButterKnife's click debounce is re-enabled by a post that a test's end may drop
            Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        UserSession.clear();
    }

    /** Runs the main looper until the condition holds: answers arrive from Rx's io thread. */
    public static void waitUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }
}
