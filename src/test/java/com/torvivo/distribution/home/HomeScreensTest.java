/*
 * Drives the home screen and the screens it opens under Robolectric, logged in as seeded users
 * with phones 13800000001 to 13800000004, each with a different role. The helpers read text by id,
 * click and then drain the main looper, open a home and wait for its profile, find the last
 * confirm dialog, and take the next started activity. Every home that is opened is destroyed after
 * the test, so none keeps receiving events.
 */
package com.torvivo.distribution.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.torvivo.distribution.AppTest;
import com.torvivo.distribution.R;
import com.torvivo.distribution.base.activity.BaseWebActivity;
import com.torvivo.distribution.base.view.TipDiglog;
import com.torvivo.distribution.event.EventPoster;
import com.torvivo.distribution.home.activity.MainActivity;
import com.torvivo.distribution.user.login.activity.LoginActivity;
import com.torvivo.distribution.user.wallet.activity.WalletActivity;
import com.torvivo.distribution.work.ktjh.activity.KtjhActivity;
import com.torvivo.distribution.user.setting.activity.AboutAsActivity;
import com.torvivo.distribution.user.userinfo.activity.RealNameInfoActivity;
import com.torvivo.distribution.util.UserSession;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class HomeScreensTest extends AppTest {
    /**
     * Every home that home() opens, so closeHomes can destroy each one.
     */
    private final List<ActivityController<MainActivity>> opened = new ArrayList<>();

    static String text(Activity activity, int id) {
        // Throws ClassCastException if the id belongs to a view that is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks a view bound by ButterKnife, then lets its debouncer re-enable clicks. */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Without this idle the debounce stays disabled, and a second click in the same test would
        // be dropped.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Home for the seeded user with this phone, once its profile has arrived. */
    MainActivity home(String phone) {
        // Logs in by token alone, as token- plus the phone, so 13800000002 becomes
        // token-13800000002.
        UserSession.setToken("token-" + phone);
        // Granted before setup, so the home starts with location permission already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        opened.add(controller);
        MainActivity home = controller.get();
        // tvPhone stays empty until the profile reply is shown, so non-empty text means the screen
        // is ready.
        waitUntil(() -> !text(home, R.id.tvPhone).isEmpty());
        return home;
    }

    /** EventBus outlives a test: close the homes so they stop listening. */
    @After
    public void closeHomes() {
        for (ActivityController<MainActivity> controller : opened) {
            // Takes each home through pause, stop and destroy in that order, as the system would.
            controller.pause().stop().destroy();
        }
    }

    /** The last confirm dialog shown (the lists' loading dialogs may come later). */
    static TipDiglog tip() {
        TipDiglog last = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof TipDiglog) {
                last = (TipDiglog) dialog;
            }
        }
        // null when no TipDiglog has been shown.
        return last;
    }

    static String next(Activity activity) {
        // Consumes the intent, so a second call returns the activity started after it, or null.
        Intent started = shadowOf(activity).getNextStartedActivity();
        return started == null ? null : started.getComponent().getClassName();
    }

    @Test
    public void tabTitlesSwitchPagesAndMenuOpensTheDrawer() {
        MainActivity home = home("13800000002");
        ViewPager2 pager = home.findViewById(R.id.viewPager);
        // The indicator's first child holds the title container, and each title's first child is
        // the view that takes the click.
        ViewGroup titles = (ViewGroup) ((ViewGroup) ((ViewGroup) home.findViewById(R.id.magicIndicator)).getChildAt(0)).getChildAt(0);
        // Three tabs, with indexes 0 to 2.
        assertEquals(3, titles.getChildCount());
        ((ViewGroup) titles.getChildAt(2)).getChildAt(0).performClick();
        assertEquals(2, pager.getCurrentItem());
        ((ViewGroup) titles.getChildAt(1)).getChildAt(0).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals("版本号：1.0.0", text(home, R.id.tvVersion));
        DrawerLayout drawer = home.findViewById(R.id.drawerLayout);
        assertFalse(drawer.isDrawerVisible(GravityCompat.START));
        click(home, R.id.iv_back);
        // Lets the time for the drawer's open animation pass.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll(); // no frames are drawn here: run the drawer's slide by hand
        assertTrue(drawer.isDrawerVisible(GravityCompat.START));
    }

    @Test
    public void drawerShowsTheProfileByRole() {
        // Each row holds a role number, the expected type label and the expected info line; the
        // role number is also the last digit of the phone.
        String[][] roles = {{"1", "负责人", "示例服务"}, {"2", "配送员", "示例平台"}, {"3", "配送员", "西湖1号店"}, {"4", "配送员", "示例服务"}};
        for (String[] role : roles) {
            MainActivity home = home("1380000000" + role[0]);
            // The phone is shown with digits four to seven masked, so 13800000003 reads as
            // 138****0003.
            assertEquals("138****000" + role[0], text(home, R.id.tvPhone));
            assertEquals(role[1], text(home, R.id.tvType));
            assertEquals(role[2], text(home, R.id.tvInfo));
            // Only role 4 sees the bucket count and the bucket and wallet entries.
            int shown = "4".equals(role[0]) ? View.VISIBLE : View.GONE;
            for (int id : new int[]{R.id.clKt, R.id.tvKtjh, R.id.tvWdqb}) {
                // The role number is the failure message, so a failing row is named.
                assertEquals(role[0], shown, home.findViewById(id).getVisibility());
            }
        }
    }

    @Test
    public void drawerEntriesOpenTheirScreensAndEventsReloadTheProfile() {
        MainActivity home = home("13800000004");
        assertEquals("赵骑手", text(home, R.id.tvName));
        String buckets = text(home, R.id.tvKt); // the server outlives a test: other tests return buckets
        click(home, R.id.tvKtjh);
        Intent ktjh = shadowOf(home).getNextStartedActivity();
        assertEquals(KtjhActivity.class.getName(), ktjh.getComponent().getClassName());
        // The bucket screen gets the shown count as an int extra; -1 would mean the extra is
        // missing.
        assertEquals(buckets, "" + ktjh.getIntExtra("count", -1));
        click(home, R.id.tvWdqb);
        assertEquals(WalletActivity.class.getName(), next(home));
        click(home, R.id.tvAbout);
        assertEquals(AboutAsActivity.class.getName(), next(home));
        click(home, R.id.tvRealName);
        assertEquals(RealNameInfoActivity.class.getName(), next(home));
        for (String event : new String[]{"空桶交还", "完成配送"}) {
            ((TextView) home.findViewById(R.id.tvKt)).setText("");
            EventPoster.postMessage(event);
            waitUntil(() -> buckets.equals(text(home, R.id.tvKt)));
        }
    }

    @Test
    public void logoutClearsTheSessionButTheBackKeyKeepsIt() {
        MainActivity home = home("13800000002");
        // The back key is consumed and asks for confirmation instead of closing the screen.
        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(home.isFinishing());
        // tv_opera2 is the confirm button; confirming after back closes the home, starts no other
        // screen and keeps the token.
        tip().findViewById(R.id.tv_opera2).performClick();
        assertTrue(home.isFinishing());
        assertNull(next(home));
        assertEquals("token-13800000002", UserSession.getToken());

        // A fresh home for the same user, since the first one is finishing.
        MainActivity secondHome = home("13800000002");
        click(secondHome, R.id.tvLogout);
        tip().findViewById(R.id.tv_opera2).performClick();
        // Logging out opens the login screen, finishes the home and empties the token.
        assertEquals(LoginActivity.class.getName(), next(secondHome));
        assertTrue(secondHome.isFinishing());
        assertEquals("", UserSession.getToken());
    }

    @Test
    public void aboutShowsVersionAndCallsOnlyAfterTheDialog() {
        AboutAsActivity about = Robolectric.buildActivity(AboutAsActivity.class).setup().get();
        // The version is shown here with a v prefix, unlike the drawer's label.
        assertEquals("v1.0.0", text(about, R.id.tv_version));
        click(about, R.id.tv_call);
        // The call button only shows a dialog; nothing has been dialled yet.
        assertNull(shadowOf(about).getNextStartedActivity());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_opera2).performClick();
        Intent call = shadowOf(about).getNextStartedActivity();
        // ACTION_DIAL opens the dialer with the number filled in rather than placing the call.
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());
    }

    @Test
    public void realNameInfoShowsTheRecord() {
        // User 2's record; the wait on tv_card_time makes sure the record has been shown before
        // the checks.
        UserSession.setToken("token-13800000002");
        RealNameInfoActivity realName = Robolectric.buildActivity(RealNameInfoActivity.class).setup().get();
        waitUntil(() -> !text(realName, R.id.tv_card_time).isEmpty());
        assertEquals("李配送", text(realName, R.id.tv_name));
        assertEquals("居民身份证", text(realName, R.id.tv_card_type));
        // The number is masked, so the test checks only for a run of asterisks, not the digits.
        assertTrue(text(realName, R.id.tv_card_num).contains("**********"));
    }

    @Test
    public void realNameInfoFailureShowsTheMessage() {
        // No token is set, because the session was cleared before the test, so the request fails
        // and the screen shows the failure as a toast.
        Robolectric.buildActivity(RealNameInfoActivity.class).setup();
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        // The toast uses a custom view, so its text is read from tv_message.
        TextView message = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_message);
        assertEquals("登录已失效，请重新登录", message.getText().toString());
    }

    @Test
    public void webPageBackGoesBackThenCloses() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), BaseWebActivity.class)
                .putExtra("url", "http://agreement.example").putExtra("header", "用户协议");
        BaseWebActivity webActivity = Robolectric.buildActivity(BaseWebActivity.class, open).setup().get();
        assertEquals("用户协议", text(webActivity, R.id.title_text));
        // The WebView is the first child of the first child of content_container.
        WebView web = (WebView) ((ViewGroup) ((ViewGroup) webActivity.findViewById(R.id.content_container)).getChildAt(0)).getChildAt(0);
        assertEquals("http://agreement.example", shadowOf(web).getLastLoadedUrl());
        // Two history entries let the page go back once.
        shadowOf(web).pushEntryToHistory("http://agreement.example");
        shadowOf(web).pushEntryToHistory("http://agreement.example/2");
        click(webActivity, R.id.back);
        assertFalse(webActivity.isFinishing());
        // With history present, back calls goBack instead of finishing; after that one step there
        // is no history left, so the second press finishes the screen.
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        click(webActivity, R.id.back);
        assertTrue(webActivity.isFinishing());
    }
}
