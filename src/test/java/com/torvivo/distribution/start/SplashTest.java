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

    static String next(SplashActivity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    /** Clicks a ButterKnife-bound view and lets its debouncer re-enable clicks (a static flag). */
    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstStartAsksConsentThenCountsDownToLogin() {
        SplashActivity a = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof YszcDialog);
        assertFalse(shadowOf(d).isCancelable());
        Spanned content = (Spanned) ((TextView) d.findViewById(R.id.tv_content)).getText();
        content.getSpans(0, content.length(), ClickableSpan.class)[1].onClick(null);
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(BaseWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://privacy.example", web.getStringExtra("url"));

        click(d.findViewById(R.id.tvOpera2));
        assertTrue(UserSession.isPrivacyAgreed());
        TextView jump = a.findViewById(R.id.tvJump);
        assertEquals(View.VISIBLE, jump.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(jump.getText().toString().startsWith("跳过  "));
        assertFalse(a.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(LoginActivity.class.getName(), next(a));
        assertTrue(a.isFinishing());
    }

    @Test
    public void storedConsentAndTokenSkipToHome() {
        UserSession.setPrivacyAgreed(true);
        UserSession.setToken("token-13800000002");
        SplashActivity a = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        click(a.findViewById(R.id.tvJump));
        assertEquals(MainActivity.class.getName(), next(a));
        assertTrue(a.isFinishing());
    }

    @Test
    public void refusingConsentCloses() {
        SplashActivity a = Robolectric.buildActivity(SplashActivity.class).setup().get();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.cancel_button));
        assertTrue(a.isFinishing());
        assertNull(next(a));
        assertFalse(UserSession.isPrivacyAgreed());
    }
}
