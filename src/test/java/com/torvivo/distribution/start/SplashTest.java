/*
 * Checks the three ways the splash screen can start: a first start with the consent dialog, a
 * start with consent and a token already stored, and a start where the user refuses consent. Each
 * test builds SplashActivity fresh and reads what it started through next. It advances the main
 * looper by hand, which also drives the countdown on tvJump.
 */
package com.torvivo.distribution.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.torvivo.distribution.AppTest;
import com.torvivo.distribution.R;
import com.torvivo.distribution.base.activity.BaseWebActivity;
import com.torvivo.distribution.home.activity.MainActivity;
import com.torvivo.distribution.home.activity.SplashActivity;
import com.torvivo.distribution.home.view.YszcDialog;
import com.torvivo.distribution.user.login.activity.LoginActivity;
import com.torvivo.distribution.util.UserSession;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class SplashTest extends AppTest {

    /**
     * Pops the next intent the splash started and returns its target class name, or null when the
     * splash started nothing.
     */
    static String next(SplashActivity splash) {
        Intent started = shadowOf(splash).getNextStartedActivity();
        return started == null ? null : started.getComponent().getClassName();
    }

    /** Clicks a ButterKnife-bound view and lets its debouncer re-enable clicks (a static flag). */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstStartAsksConsentThenCountsDownToLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent instanceof YszcDialog);
        assertFalse(shadowOf(consent).isCancelable());
        Spanned content = (Spanned) ((TextView) consent.findViewById(R.id.tv_content)).getText();
        // The second clickable span in the consent text (index 1, counting from zero) is the one
        // expected to open the web page with its url extra.
        content.getSpans(0, content.length(), ClickableSpan.class)[1].onClick(null);
        Intent web = shadowOf(splash).getNextStartedActivity();
        assertEquals(BaseWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://privacy.example", web.getStringExtra("url"));

        // Agreeing through tvOpera2 is what stores consent and makes tvJump visible.
        click(consent.findViewById(R.id.tvOpera2));
        assertTrue(UserSession.isPrivacyAgreed());
        TextView jump = splash.findViewById(R.id.tvJump);
        assertEquals(View.VISIBLE, jump.getVisibility());
        // After one second of looper time the countdown must have rewritten the label, and the
        // splash must still be open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(jump.getText().toString().startsWith("跳过  "));
        assertFalse(splash.isFinishing());
        // Four more seconds, five in all, must end the countdown: the login screen is started and
        // the splash finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(LoginActivity.class.getName(), next(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void storedConsentAndTokenSkipToHome() {
        UserSession.setPrivacyAgreed(true);
        UserSession.setToken("token-13800000002");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // With consent already stored, no dialog is shown at all.
        assertNull(ShadowDialog.getLatestDialog());
        // Tapping tvJump skips the countdown; because a token is stored, the target is the home
        // screen rather than login.
        click(splash.findViewById(R.id.tvJump));
        assertEquals(MainActivity.class.getName(), next(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void refusingConsentCloses() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.cancel_button));
        assertTrue(splash.isFinishing());
        // Refusing finishes the splash, starts nothing and leaves consent unstored.
        assertNull(next(splash));
        assertFalse(UserSession.isPrivacyAgreed());
    }
}
