/*
 * Drives the order detail screens from start to finish against the AppTest backend, acting as a
 * different user at each step through the phone number folded into the session token. open and
 * start build a screen with the orderId and source extras and keep its controller in opened, so
 * every screen a test has moved past stays alive until closeScreens destroys it. activity always
 * points at the newest screen, and view, text and click read from it. click and confirm idle the
 * main looper so posted work runs before the next assertion, and the events recorded from listen
 * pile up across all screens opened in one test.
 */
package com.torvivo.distribution.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.torvivo.distribution.AppTest;
import com.torvivo.distribution.R;
import com.torvivo.distribution.base.loc_navi.CustomAmapRouteActivity;
import com.torvivo.distribution.order.activity.MissionOrderDetailActivity;
import com.torvivo.distribution.order.activity.MissionOrderDetailPsyActivity;
import com.torvivo.distribution.util.UserSession;
import com.torvivo.distribution.work.hptz.activity.GoodsAdjustmentActivity;
import com.torvivo.distribution.work.store.activity.NearbyStoreActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class OrderDetailTest extends AppTest {
    /**
     * Controllers of every screen started in this test, in the order they were opened; the last
     * one is the screen the helpers read.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private Activity activity;

    @Before
    public void listen() {
        recordEvents();
    }

    @After
    public void closeScreens() {
        opened.forEach(ActivityController::destroy); // the order screen listens on EventBus until destroyed
    }

    @Test
    public void managerSeesTheOrderAndAssignsACourierWithThePicker() {
        open(MissionOrderDetailActivity.class, "13800000001", "1001", null);
        assertEquals("待配送", text(R.id.tv_status));
        assertEquals("上城1号店", text(R.id.tv_name));
        assertEquals("张经理", text(R.id.tv_fzr));
        assertTrue(text(R.id.tv_ddbh).endsWith("1001"));
        // open waits only for tv_ddbh, so the goods list, which loads on its own, is awaited
        // separately through its adapter's item count.
        waitUntil(() -> ((androidx.recyclerview.widget.RecyclerView) view(R.id.recycler_view)).getAdapter().getItemCount() == 1);
        click(R.id.tv_opera2);
        // next() removes the intent it returns, so this checks the start that tv_opera2 caused,
        // and that start is gone for later calls.
        assertEquals(GoodsAdjustmentActivity.class.getName(), next().getComponent().getClassName());
        assertEquals("安排配送", text(R.id.tv_opera1));
        click(R.id.tv_opera1);
        // The picker is looked up through the activity, so this waits until a view with tv_finish
        // is attached to the screen.
        waitUntil(() -> activity.findViewById(R.id.tv_finish) != null);
        click(R.id.tv_finish);
        waitUntil(() -> "配送中".equals(text(R.id.tv_status)));
        assertEquals("李配送", text(R.id.tv_psy));
        // events holds only what this test triggered, so exactly one entry is expected, from the
        // assignment.
        assertEquals("[安排配送]", events.toString());
        assertEquals("操作成功", toast());
    }

    @Test
    public void storeCourierTakesTheOrderThenShowsTheStoreItsQrCode() {
        open(MissionOrderDetailActivity.class, "13800000003", "1002", null);
        assertEquals("配送门店：", text(R.id.tv_fzr_title));
        click(R.id.tv_opera1);
        confirm();
        waitUntil(() -> "配送中".equals(text(R.id.tv_status)));
        assertEquals("[接单]", events.toString());
        assertEquals("接单成功", toast());
        // Once the order is taken, pressing tv_opera1 again shows a dialog whose QR code must
        // carry this order's id.
        click(R.id.tv_opera1);
        assertEquals("storeGoodsOrder:1002", qrCode(ShadowDialog.getLatestDialog()));
    }

    @Test
    public void courierCompletesAndManagerCancels() {
        open(MissionOrderDetailActivity.class, "13800000002", "1013", null);
        click(R.id.tv_opera1);
        waitUntil(() -> "已完成".equals(text(R.id.tv_status)));
        assertEquals("完成时间：", text(R.id.tv_wcsj_title));
        // A second screen opens as another user while the first stays alive; from here on the
        // helpers read the new one.
        open(MissionOrderDetailActivity.class, "13800000001", "1003", null);
        click(R.id.tv_opera3);
        confirm();
        waitUntil(() -> "已取消".equals(text(R.id.tv_status)));
        assertEquals(View.GONE, view(R.id.cl_bottom).getVisibility());
        // Both screens record into the same list, in the order the actions ran.
        assertEquals("[完成配送, 取消订单]", events.toString());
    }

    @Test
    public void managerWithoutCouriersIsTold() {
        open(MissionOrderDetailActivity.class, "13800000007", "1004", null);
        click(R.id.tv_opera1);
        waitUntil(() -> "未查询到配送员".equals(toast()));
    }

    @Test
    public void shopIsCalledAfterTheDialogAndAFailedLoadHasNoNumber() {
        open(MissionOrderDetailActivity.class, "13800000001", "1005", null);
        click(R.id.tvOpera4);
        confirm();
        assertEquals("tel:057188001002", next().getData().toString());
        // start is used here, not open, because an order that fails to load may never fill
        // tv_ddbh, and open would wait on that.
        start(MissionOrderDetailActivity.class, "13800000001", "9999", null);
        waitUntil(() -> "订单不存在".equals(toast()));
        click(R.id.tvOpera4);
        // With no order loaded there is no shop number, so tvOpera4 only shows this toast and
        // starts no dial.
        assertEquals("未获取到手机号", toast());
    }

    @Test
    public void platformCourierTakesPicksUpAtTheStoreAndConfirmsArrival() {
        open(MissionOrderDetailPsyActivity.class, "13800000004", "2001", "2");
        assertEquals("待接单", text(R.id.tv_status));
        assertTrue(text(R.id.tv_money).endsWith("元"));
        click(R.id.tv_opera2_psy);
        Intent nearby = next();
        assertEquals(NearbyStoreActivity.class.getName(), nearby.getComponent().getClassName());
        assertEquals("2001", nearby.getStringExtra("orderId"));
        click(R.id.tv_opera1_psy);
        confirm();
        // After the order is taken the same button changes its label; the test waits for that
        // label before pressing it again to show the pickup code.
        waitUntil(() -> "取货".equals(text(R.id.tv_opera1_psy)));
        click(R.id.tv_opera1_psy);
        assertEquals("deliveryOrder:2001", qrCode(ShadowDialog.getLatestDialog()));
        // After server.scan gets the pickup code, the screen is opened again so the state comes
        // from a fresh load rather than the old screen.
        server.scan("deliveryOrder:2001");
        open(MissionOrderDetailPsyActivity.class, "13800000004", "2001", "2");
        assertEquals("完成", text(R.id.tv_opera1_psy));
        click(R.id.tv_opera1_psy);
        confirm();
        waitUntil(() -> "已完成".equals(text(R.id.tv_status)));
        assertEquals("已隐藏用户信息", text(R.id.tv_address));
        assertEquals("[接单, 完成配送]", events.toString());
    }

    @Test
    @Config(shadows = NamedPlace.class)
    public void navigationOpensTheRouteFromTheCouriersFixToTheCustomer() {
        // The fix is fed before the screen opens, and NamedPlace answers every geocoder lookup
        // with one address.
        feedLocation(30.25, 120.13);
        open(MissionOrderDetailPsyActivity.class, "13800000004", "2008", "2");
        click(R.id.tv_opera2_psy);
        // The first start after tv_opera2_psy is the dial intent; popping it here leaves only the
        // route for the polling below.
        assertEquals("tel:13900002008", next().getData().toString());
        click(R.id.iv_navi);
        Intent[] route = new Intent[1];
        // next() removes what it returns, so the intent is kept in a one-element array, and the ||
        // stops polling once the array is filled; an intent read and not kept would be lost.
        waitUntil(() -> route[0] != null || (route[0] = next()) != null);
        assertEquals(CustomAmapRouteActivity.class.getName(), route[0].getComponent().getClassName());
        // The end point differs from the fed fix, so the route does not end at the courier's own
        // position.
        assertEquals(30.263, route[0].getDoubleExtra("end_lat", 0), 1e-6);
        assertEquals(120.142, route[0].getDoubleExtra("end_lng", 0), 1e-6);
    }

    /** Robolectric's geocoder answers only the instance it was fed; the location client makes its own. */
    @Implements(Geocoder.class)
    public static class NamedPlace {
        /**
         * Ignores the coordinates and maxResults and always returns the same single Chinese-locale
         * address, so every lookup in this test resolves to one place.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.CHINA);
            address.setAddressLine(0, "西湖区文三路10号");
            return Collections.singletonList(address);
        }
    }

    /**
     * Starts a screen and waits until the order number field has text, which marks the order as
     * loaded.
     */
    private void open(Class<? extends Activity> screen, String phone, String orderId, String source) {
        start(screen, phone, orderId, source);
        waitUntil(() -> !text(R.id.tv_ddbh).isEmpty());
    }

    /**
     * Sets the token from the phone before building, so the screen's first requests already carry
     * that user; source may be null, and then the extra is stored as null.
     */
    private void start(Class<? extends Activity> screen, String phone, String orderId, String source) {
        UserSession.setToken("token-" + phone);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("orderId", orderId).putExtra("source", source);
        opened.add(Robolectric.buildActivity(screen, intent).setup());
        activity = opened.get(opened.size() - 1).get();
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    private String text(int id) {
        // Throws a ClassCastException if the view is not a TextView, and a NullPointerException if
        // the id is not on the current screen.
        return ((TextView) view(id)).getText().toString();
    }

    private void click(int id) {
        view(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses the confirming (second) button of the dialog on top. */
    private void confirm() {
        // Looks up tv_opera2 inside the latest dialog, not the activity, and throws if no dialog
        // has been shown.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_opera2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent next() {
        // Returns and removes the oldest started intent still in the queue, or null when the queue
        // is empty.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Reads tv_message from the toast's custom view, so only toasts built on the app's own layout
     * can be read; returns null when no toast has been shown.
     */
    private static String toast() {
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_message)).getText().toString();
    }
}
