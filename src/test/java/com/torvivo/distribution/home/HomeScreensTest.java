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
    private final List<ActivityController<MainActivity>> opened = new ArrayList<>();

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks a view bound by ButterKnife, then lets its debouncer re-enable clicks. */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Home for the seeded user with this phone, once its profile has arrived. */
    MainActivity home(String phone) {
        UserSession.setToken("token-" + phone);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        opened.add(c);
        MainActivity a = c.get();
        waitUntil(() -> !text(a, R.id.tvPhone).isEmpty());
        return a;
    }

    /** EventBus outlives a test: close the homes so they stop listening. */
    @After
    public void closeHomes() {
        for (ActivityController<MainActivity> c : opened) {
            c.pause().stop().destroy();
        }
    }

    /** The last confirm dialog shown (the lists' loading dialogs may come later). */
    static TipDiglog tip() {
        TipDiglog last = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof TipDiglog) {
                last = (TipDiglog) d;
            }
        }
        return last;
    }

    static String next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    @Test
    public void tabTitlesSwitchPagesAndMenuOpensTheDrawer() {
        MainActivity a = home("13800000002");
        ViewPager2 pager = a.findViewById(R.id.viewPager);
        ViewGroup titles = (ViewGroup) ((ViewGroup) ((ViewGroup) a.findViewById(R.id.magicIndicator)).getChildAt(0)).getChildAt(0);
        assertEquals(3, titles.getChildCount());
        ((ViewGroup) titles.getChildAt(2)).getChildAt(0).performClick();
        assertEquals(2, pager.getCurrentItem());
        ((ViewGroup) titles.getChildAt(1)).getChildAt(0).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals("版本号：1.0.0", text(a, R.id.tvVersion));
        DrawerLayout drawer = a.findViewById(R.id.drawerLayout);
        assertFalse(drawer.isDrawerVisible(GravityCompat.START));
        click(a, R.id.iv_back);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll(); // no frames are drawn here: run the drawer's slide by hand
        assertTrue(drawer.isDrawerVisible(GravityCompat.START));
    }

    @Test
    public void drawerShowsTheProfileByRole() {
        String[][] roles = {{"1", "负责人", "示例服务"}, {"2", "配送员", "示例平台"}, {"3", "配送员", "西湖1号店"}, {"4", "配送员", "示例服务"}};
        for (String[] r : roles) {
            MainActivity a = home("1380000000" + r[0]);
            assertEquals("138****000" + r[0], text(a, R.id.tvPhone));
            assertEquals(r[1], text(a, R.id.tvType));
            assertEquals(r[2], text(a, R.id.tvInfo));
            int shown = "4".equals(r[0]) ? View.VISIBLE : View.GONE;
            for (int id : new int[]{R.id.clKt, R.id.tvKtjh, R.id.tvWdqb}) {
                assertEquals(r[0], shown, a.findViewById(id).getVisibility());
            }
        }
    }

    @Test
    public void drawerEntriesOpenTheirScreensAndEventsReloadTheProfile() {
        MainActivity a = home("13800000004");
        assertEquals("赵骑手", text(a, R.id.tvName));
        String buckets = text(a, R.id.tvKt); // the server outlives a test: other tests return buckets
        click(a, R.id.tvKtjh);
        Intent ktjh = shadowOf(a).getNextStartedActivity();
        assertEquals(KtjhActivity.class.getName(), ktjh.getComponent().getClassName());
        assertEquals(buckets, "" + ktjh.getIntExtra("count", -1));
        click(a, R.id.tvWdqb);
        assertEquals(WalletActivity.class.getName(), next(a));
        click(a, R.id.tvAbout);
        assertEquals(AboutAsActivity.class.getName(), next(a));
        click(a, R.id.tvRealName);
        assertEquals(RealNameInfoActivity.class.getName(), next(a));
        for (String event : new String[]{"空桶交还", "完成配送"}) {
            ((TextView) a.findViewById(R.id.tvKt)).setText("");
            EventPoster.postMessage(event);
            waitUntil(() -> buckets.equals(text(a, R.id.tvKt)));
        }
    }

    @Test
    public void logoutClearsTheSessionButTheBackKeyKeepsIt() {
        MainActivity a = home("13800000002");
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(a.isFinishing());
        tip().findViewById(R.id.tv_opera2).performClick();
        assertTrue(a.isFinishing());
        assertNull(next(a));
        assertEquals("token-13800000002", UserSession.getToken());

        MainActivity b = home("13800000002");
        click(b, R.id.tvLogout);
        tip().findViewById(R.id.tv_opera2).performClick();
        assertEquals(LoginActivity.class.getName(), next(b));
        assertTrue(b.isFinishing());
        assertEquals("", UserSession.getToken());
    }

    @Test
    public void aboutShowsVersionAndCallsOnlyAfterTheDialog() {
        AboutAsActivity a = Robolectric.buildActivity(AboutAsActivity.class).setup().get();
        assertEquals("v1.0.0", text(a, R.id.tv_version));
        click(a, R.id.tv_call);
        assertNull(shadowOf(a).getNextStartedActivity());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_opera2).performClick();
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());
    }

    @Test
    public void realNameInfoShowsTheRecord() {
        UserSession.setToken("token-13800000002");
        RealNameInfoActivity a = Robolectric.buildActivity(RealNameInfoActivity.class).setup().get();
        waitUntil(() -> !text(a, R.id.tv_card_time).isEmpty());
        assertEquals("李配送", text(a, R.id.tv_name));
        assertEquals("居民身份证", text(a, R.id.tv_card_type));
        assertTrue(text(a, R.id.tv_card_num).contains("**********"));
    }

    @Test
    public void realNameInfoFailureShowsTheMessage() {
        Robolectric.buildActivity(RealNameInfoActivity.class).setup();
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        TextView message = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_message);
        assertEquals("登录已失效，请重新登录", message.getText().toString());
    }

    @Test
    public void webPageBackGoesBackThenCloses() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), BaseWebActivity.class)
                .putExtra("url", "http://agreement.example").putExtra("header", "用户协议");
        BaseWebActivity a = Robolectric.buildActivity(BaseWebActivity.class, open).setup().get();
        assertEquals("用户协议", text(a, R.id.title_text));
        WebView web = (WebView) ((ViewGroup) ((ViewGroup) a.findViewById(R.id.content_container)).getChildAt(0)).getChildAt(0);
        assertEquals("http://agreement.example", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).pushEntryToHistory("http://agreement.example");
        shadowOf(web).pushEntryToHistory("http://agreement.example/2");
        click(a, R.id.back);
        assertFalse(a.isFinishing());
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        click(a, R.id.back);
        assertTrue(a.isFinishing());
    }
}
