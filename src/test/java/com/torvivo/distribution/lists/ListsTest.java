/*
 * Drives the mission hall, my-deliveries and completed order lists end to end, each test logging
 * in as one courier through `open`, which hosts the fragments in a bare activity the way the home
 * screen does. Rows are read straight from each list's adapter, and actions happen by clicking
 * views inside laid-out rows and then pressing the confirming dialog button. Every click idles the
 * main looper, and server answers are awaited with `waitUntil` on adapter data, labels or toasts.
 * Started screens, toasts and recorded events are checked, and actions that change server state
 * are followed until the lists reload.
 */
package com.torvivo.distribution.lists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.torvivo.distribution.AppTest;
import com.torvivo.distribution.R;
import com.torvivo.distribution.home.bean.AreaBean;
import com.torvivo.distribution.home.bean.MissionBean;
import com.torvivo.distribution.home.fragment.CompletedFragment;
import com.torvivo.distribution.home.fragment.MissionHallFragment;
import com.torvivo.distribution.home.fragment.MyDeliveryFragment;
import com.torvivo.distribution.order.activity.MissionOrderDetailActivity;
import com.torvivo.distribution.order.activity.MissionOrderDetailPsyActivity;
import com.torvivo.distribution.util.UserSession;
import com.torvivo.distribution.work.hptz.activity.GoodsAdjustmentActivity;
import com.torvivo.distribution.work.store.activity.NearbyStoreActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The three order lists, hosted as the home screen hosts them, against the backend replacement. */
public class ListsTest extends AppTest {
    /**
     * Activity the fragments under test live in; each test must call `open` before teardown,
     * because `close` stops and destroys it unconditionally.
     */
    private ActivityController<AppCompatActivity> host;

    /** The courier stands in 滨江区 (its hall rows come nearest first). */
    @Before
    public void fixAndListen() {
        feedLocation(30.208, 120.211);
        // Started before any screen opens, so `events` holds only what the test's own actions
        // report, such as a single accept.
        recordEvents();
    }

    /**
     * Tears down the last activity `open` built; earlier ones were already destroyed when `open`
     * was called again.
     */
    @After
    public void close() {
        host.pause().stop().destroy();
    }

    /**
     * Index 0 of the area list is the whole-city entry, and its label total is the sum of every
     * district's amount; the first page holds at most ten rows and is sorted by distance.
     */
    @Test
    public void hallSendsTheFixPutsTheCityTotalFirstAndAPlatformCourierAccepts() {
        MissionHallFragment hall = new MissionHallFragment();
        open("13800000004", hall);
        List<MissionBean.Content> rows = rows(hall);
        List<AreaBean> areas = areas(hall);
        int sum = 0;
        // Skips index 0, the whole-city entry, so its own amount is not counted twice; for
        // districts of 4, 7 and 3 the label must read the total 14.
        for (AreaBean area : areas.subList(1, areas.size())) {
            sum += Integer.parseInt(area.getAmount());
        }
        assertEquals("全市（" + sum + "）", text(hall.getView(), R.id.tv_city));
        assertEquals("", areas.get(0).getAddressId());
        // Checks the first-page limit: a total of 14 gives 10 rows, and a total of 6 gives 6.
        assertEquals(Math.min(sum, 10), rows.size());
        double last = 0;
        for (MissionBean.Content row : rows) {
            // Brings every distance to metres before comparing, so 1.2 km becomes 1200 and sorts
            // after 800 m even though 1.2 < 800 as written.
            double metres = Double.parseDouble(row.getDistance()) * ("km".equals(row.getDistanceUnit()) ? 1000 : 1);
            assertTrue(metres >= last);
            last = metres;
        }
        click(row(hall, "2006"), R.id.btn_map);
        assertEquals("2", next(NearbyStoreActivity.class).getStringExtra("source"));
        click(row(hall, "2006"), R.id.tv_order_sn);
        assertEquals("2006", next(MissionOrderDetailPsyActivity.class).getStringExtra("orderId"));
        // Accepting needs the confirm dialog; the row leaves the list only after the server
        // answers, so the toast and event are checked after the wait.
        click(row(hall, "2006"), R.id.btn_accept_order);
        confirm();
        waitUntil(() -> !ids(hall).contains("2006"));
        assertEquals("接单成功", toast());
        assertEquals("[接单]", events.toString());
    }

    @Test
    public void aChosenDistrictFiltersAndIsKeptAfterACancel() {
        MissionHallFragment hall = new MissionHallFragment();
        open("13800000001", hall);
        rows(hall);
        click(hall.getView(), R.id.ll_city);
        List<AreaBean> areas = areas(hall);
        // Starts at 1 to skip the whole-city entry; if the named district is absent, `get` throws
        // rather than the loop running forever.
        int i = 1;
        while (!"西湖区".equals(areas.get(i).getCityName())) {
            i++;
        }
        int count = Integer.parseInt(areas.get(i).getAmount());
        click(item(hall.getView().findViewById(R.id.rv_area), i), R.id.ll_city);
        // The district's amount fixes the expected row count, so the wait ends only once the
        // filtered reload has fully replaced the unfiltered rows.
        waitUntil(() -> adapter(hall).getData().size() == count && ids(hall).contains("1012"));
        for (MissionBean.Content row : adapter(hall).getData()) {
            assertTrue(row.getShopName().startsWith("西湖"));
        }
        // Picking a district also closes the area panel.
        assertEquals(View.GONE, hall.getView().findViewById(R.id.cl_area).getVisibility());
        click(row(hall, "1012"), R.id.btn_view_order);
        assertEquals("1012", next(MissionOrderDetailActivity.class).getStringExtra("orderId"));
        click(row(hall, "1012"), R.id.btn_grab_order);
        assertEquals("1012", next(GoodsAdjustmentActivity.class).getStringExtra("orderId"));
        click(row(hall, "1012"), R.id.btn_cancel);
        confirm();
        // A cancel lowers the chosen district's count by one and keeps it selected: with a count
        // of 3 the label must become the district name with (2), not the whole-city label.
        waitUntil(() -> ("西湖区（" + (count - 1) + "）").equals(text(hall.getView(), R.id.tv_city)) && !ids(hall).contains("1012"));
        assertEquals(count - 1, adapter(hall).getData().size());
        assertEquals("取消成功", toast());
    }

    /**
     * Empties a district by taking its only order, after which the list must go back to the whole
     * city and mark the whole-city entry as chosen.
     */
    @Test
    public void aChosenDistrictThatEmptiesFallsBackToTheWholeCity() {
        MissionHallFragment hall = new MissionHallFragment();
        open("13800000004", hall);
        rows(hall);
        click(hall.getView(), R.id.ll_city);
        List<AreaBean> areas = areas(hall);
        int i = 1;
        // Finds a district holding exactly one order, so a single accept leaves it empty.
        while (!"1".equals(areas.get(i).getAmount())) {
            i++;
        }
        click(item(hall.getView().findViewById(R.id.rv_area), i), R.id.ll_city);
        waitUntil(() -> adapter(hall).getData().size() == 1);
        String only = ids(hall).get(0);
        click(row(hall, only), R.id.btn_accept_order);
        confirm();
        // Also requires the reloaded list to be non-empty, which rules out the list having merely
        // cleared itself.
        waitUntil(() -> text(hall.getView(), R.id.tv_city).startsWith("全市") && !ids(hall).contains(only) && !ids(hall).isEmpty());
        assertTrue(areas(hall).get(0).isChoice());
    }

    @Test
    public void loadMoreAppendsPagesUntilAnEmptyOne() {
        MissionHallFragment hall = new MissionHallFragment();
        open("13800000003", hall);
        rows(hall);
        String city = text(hall.getView(), R.id.tv_city);
        // Cuts the three-character whole-city prefix and the closing bracket, so a label of 全市（23）
        // yields 23.
        int total = Integer.parseInt(city.substring(3, city.length() - 1));
        BaseLoadMoreModule more = adapter(hall).getLoadMoreModule();
        // Allows at most four extra pages; each load is started by hand and awaited until it
        // leaves the Loading state. The loop stops early once a load reaches End.
        for (int i = 0; i < 4 && more.getLoadMoreStatus() != LoadMoreStatus.End; i++) {
            more.loadMoreToLoading();
            waitUntil(() -> more.getLoadMoreStatus() != LoadMoreStatus.Loading);
        }
        assertEquals(LoadMoreStatus.End, more.getLoadMoreStatus());
        // A set of ids the same size as the total proves that pages neither overlapped nor skipped
        // rows.
        assertEquals(total, new HashSet<>(ids(hall)).size());
        assertEquals(total, adapter(hall).getData().size());
    }

    @Test
    public void storeCourierGrabsAndManagerAssignsWithThePicker() {
        MissionHallFragment hall = new MissionHallFragment();
        open("13800000003", hall);
        rows(hall);
        // For a store courier the dispatch button takes the order for themselves after a confirm,
        // just as a platform courier's accept does.
        click(row(hall, "1011"), R.id.btn_dispatch);
        confirm();
        waitUntil(() -> !ids(hall).contains("1011"));
        assertEquals("接单成功", toast());
        assertEquals("[接单]", events.toString());
        // Opening the second fragment destroys the first host, so the manager's hall loads in a
        // fresh activity with a different token.
        MissionHallFragment managers = new MissionHallFragment();
        open("13800000001", managers);
        rows(managers);
        click(row(managers, "1007"), R.id.btn_dispatch);
        // For a manager the dispatch button opens a picker instead of a confirm dialog; its save
        // view is looked up in the host activity, not inside the fragment.
        waitUntil(() -> host.get().findViewById(R.id.tv_save) != null);
        host.get().findViewById(R.id.tv_save).performClick();
        waitUntil(() -> "操作成功".equals(toast()) && !ids(managers).contains("1007"));
    }

    @Test
    public void completingADeliveryReloadsMyDeliveriesAndTheCompletedList() {
        MyDeliveryFragment mine = new MyDeliveryFragment();
        CompletedFragment done = new CompletedFragment();
        // Both fragments share one host, so completing in one list must also reload the other
        // without any manual refresh.
        open("13800000002", mine, done);
        rows(mine);
        rows(done);
        assertEquals("配送完成", text(row(mine, "1014"), R.id.tv_status));
        click(row(mine, "1014"), R.id.iv_location);
        waitUntil(() -> !ids(mine).contains("1014") && ids(done).contains("1014"));
        assertEquals("操作成功", toast());
        assertEquals("[完成配送]", events.toString());
        // The completion time is rendered after its label, so its first digit is checked instead
        // of a fixed value.
        assertTrue(text(row(done, "1014"), R.id.tv_complete_time).startsWith("完成时间：2"));
    }

    @Test
    public void platformCourierPicksUpByQrThenConfirmsArrival() {
        MyDeliveryFragment mine = new MyDeliveryFragment();
        open("13800000004", mine);
        rows(mine);
        assertEquals("取货", text(row(mine, "2007"), R.id.tv_accept));
        click(row(mine, "2007"), R.id.iv_call_remote_customer);
        // The dial intent is checked only by its data, so `next(null)` skips the component check.
        assertEquals("tel:13900002007", next(null).getDataString());
        click(row(mine, "2007"), R.id.iv_call_remote_merchant);
        assertEquals("2007", next(NearbyStoreActivity.class).getStringExtra("orderId"));
        click(row(mine, "2007"), R.id.cl_merchant_title);
        assertEquals("2", next(MissionOrderDetailPsyActivity.class).getStringExtra("source"));
        click(row(mine, "2007"), R.id.iv_package);
        // Before pickup the package button shows a QR code for the store to scan rather than
        // changing anything itself.
        assertEquals("请向门店出示二维码", dialogTitle());
        // The scan happens on the server side, so the list is refreshed by hand to see the pickup
        // label turn into the finish label.
        server.scan("deliveryOrder:2007");
        mine.onRefresh(null);
        waitUntil(() -> "完成".equals(text(row(mine, "2007"), R.id.tv_accept)));
        click(row(mine, "2007"), R.id.iv_package);
        confirm();
        waitUntil(() -> !ids(mine).contains("2007"));
        assertEquals("[完成配送]", events.toString());
    }

    /**
     * Unlike the platform courier, a store courier's location button does not complete the order;
     * it shows a code dialog for the store to scan.
     */
    @Test
    public void storeCourierOpensTheOrderAndShowsTheStoreItsCompletionCode() {
        MyDeliveryFragment mine = new MyDeliveryFragment();
        open("13800000003", mine);
        rows(mine);
        click(row(mine, "1015"), R.id.tv_mission_title);
        assertEquals("1015", next(MissionOrderDetailActivity.class).getStringExtra("orderId"));
        click(row(mine, "1015"), R.id.iv_unpack);
        assertEquals("1015", next(GoodsAdjustmentActivity.class).getStringExtra("orderId"));
        click(row(mine, "1015"), R.id.iv_location);
        assertEquals("门店扫码确认完成", dialogTitle());
    }

    @Test
    public void completedRowsShowFinishOrCancelTimeAndFee() {
        CompletedFragment done = new CompletedFragment();
        open("13800000001", done);
        rows(done);
        assertTrue(text(row(done, "1019"), R.id.tv_complete_time).startsWith("取消时间：2"));
        assertTrue(text(row(done, "1017"), R.id.tv_complete_time).startsWith("完成时间：2"));
        click(row(done, "1017"), R.id.tv_detail);
        assertEquals("1017", next(MissionOrderDetailActivity.class).getStringExtra("orderId"));
        CompletedFragment platform = new CompletedFragment();
        open("13800000004", platform);
        rows(platform);
        assertTrue(text(row(platform, "2009"), R.id.tv_money).endsWith("元"));
        click(row(platform, "2009"), R.id.tv_detail_upload_psy);
        assertEquals("2", next(MissionOrderDetailPsyActivity.class).getStringExtra("source"));
    }

    private void open(String phone, Fragment... fragments) {
        // Destroys any previous host first, so only one activity and its fragments stay alive
        // within a test.
        if (host != null) {
            host.pause().stop().destroy();
        }
        // The session token is all that tells the server which courier is calling, so it must be
        // set before the fragments start loading.
        UserSession.setToken("token-" + phone);
        host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        for (Fragment fragment : fragments) {
            // `commitNow` attaches each fragment synchronously, so `getView()` is ready as soon as
            // `open` returns.
            host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        }
    }

    private static RecyclerView list(Fragment fragment) {
        // My deliveries uses a different list id from the other two fragments.
        return fragment.getView().findViewById(fragment instanceof MyDeliveryFragment ? R.id.recycler_view : R.id.recyclerView);
    }

    @SuppressWarnings("unchecked")
    private static BaseQuickAdapter<MissionBean.Content, ?> adapter(Fragment fragment) {
        return (BaseQuickAdapter<MissionBean.Content, ?>) list(fragment).getAdapter();
    }

    private static List<MissionBean.Content> rows(Fragment fragment) {
        // Blocks until the first load arrives, so it cannot be used on a list the server leaves
        // empty.
        waitUntil(() -> !adapter(fragment).getData().isEmpty());
        return adapter(fragment).getData();
    }

    private static List<String> ids(Fragment fragment) {
        // Builds a fresh list on every call, so the conditions passed to `waitUntil` always see
        // the adapter's current rows.
        List<String> ids = new ArrayList<>();
        for (MissionBean.Content row : adapter(fragment).getData()) {
            ids.add(row.getOrderId());
        }
        return ids;
    }

    @SuppressWarnings("unchecked")
    private static List<AreaBean> areas(Fragment fragment) {
        // The completed list uses its own id for the area list.
        RecyclerView rv = fragment.getView().findViewById(fragment instanceof CompletedFragment ? R.id.rvArea : R.id.rv_area);
        return ((BaseQuickAdapter<AreaBean, ?>) rv.getAdapter()).getData();
    }

    /** Lays the whole list out, as scrolling would, and gives the view of one position. */
    private static View item(RecyclerView rv, int position) {
        // Without a height this large, rows off screen would have no view holder and
        // `findViewHolderForAdapterPosition` would return null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 30000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View row(Fragment fragment, String orderId) {
        // Gives a named failure when the order is missing instead of an index of -1 reaching the
        // layout step.
        assertTrue(orderId + " listed", ids(fragment).contains(orderId));
        return item(list(fragment), ids(fragment).indexOf(orderId));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        // Runs whatever the click posted to the main thread, such as a dialog show or a started
        // activity, before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses the confirming (second) button of the dialog on top. */
    private static void confirm() {
        // Takes the dialog's root view so `click` can find the button by id and idle the looper
        // afterwards.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_opera2).getRootView(), R.id.tv_opera2);
    }

    private static String dialogTitle() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString();
    }

    private static Intent next(Class<?> screen) {
        // Consumes the started intent, so each call checks the next screen and a later check
        // cannot see the same one again.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // A null screen skips the component check, for intents such as a dial that name no
        // activity class.
        if (screen != null) {
            assertEquals(screen.getName(), intent.getComponent().getClassName());
        }
        return intent;
    }

    private static String toast() {
        // Reads the message from the toast's custom view; returns null when no toast has been
        // shown yet.
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_message)).getText().toString();
    }
}
