/*
 * Sets up every Robolectric test in the suite against one local backend server. Before each test
 * it starts the server if needed and points the app's base and update URLs at it. It also swaps
 * fresh preferences into the SharedPrefsHelper singleton, turns ButterKnife's click debounce back
 * on and clears the session. Subclasses call recordEvents to gather posted EventMessage texts into
 * events for the rest of the test. The static helpers fake a location fix, pump the main looper
 * until a result arrives, and read a QR code off a dialog.
 */
package com.torvivo.distribution;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import com.torvivo.distribution.config.AppConfig;
import com.torvivo.distribution.event.EventMessage;
import com.torvivo.distribution.util.SharedPrefsHelper;
import com.torvivo.distribution.util.UserSession;

import java.lang.reflect.Field;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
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
    /**
     * Static, so one server serves every test in the JVM; port 0 lets the system pick a free port,
     * which url() then reports.
     */
    protected static BackendServer server;
    /** The EventMessages posted while a test that called recordEvents() runs. */
    protected final List<String> events = new ArrayList<>();

    @Before
    public void pointAppAtServer() {
        if (server == null) {
            server = BackendServer.start(0);
        }
        // Set again before every test because some tests change baseUrl, for example to a closed
        // port.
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
        // Every test starts with no token, so screens that need one see a logged-out user unless
        // the test sets a token.
        UserSession.clear();
    }

    protected void recordEvents() {
        // EventBus finds onEvent through its @Subscribe annotation; registering the same object
        // twice throws.
        EventBus.getDefault().register(this);
    }

    @After
    public void stopRecordingEvents() {
        // Guarded because most tests never register; the default bus lives on between tests, so a
        // registration left behind would keep adding to a finished test's list.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe
    public void onEvent(EventMessage message) {
        events.add(message.message);
    }

    /** Grants location and gives the network provider this fix, as the phone would. */
    public static void feedLocation(double latitude, double longitude) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Only the network provider is enabled and given this fix; other providers stay as
        // Robolectric leaves them.
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
    }

    /** Runs the main looper until the condition holds: answers arrive from Rx's io thread. */
    public static void waitUntil(BooleanSupplier condition) {
        // Ten seconds from now. The loop alternates between running queued main-thread work and
        // sleeping 10 ms, so results from other threads have time to land.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more idle after success, so work queued along with the result, such as view updates,
        // has run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        // Fails with the message timed out when the deadline passes first.
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Decodes the QR code that a dialog shows in its iv_qr_code. */
    protected static String qrCode(Dialog dialog) {
        // Assumes the image view holds a BitmapDrawable; any other drawable type fails with a
        // ClassCastException.
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) dialog.findViewById(R.id.iv_qr_code)).getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        try {
            // PURE_BARCODE tells the reader that the image holds only the code with nothing around
            // it, so detection is skipped; any decode failure becomes an AssertionError that
            // carries the cause.
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))),
                    Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
