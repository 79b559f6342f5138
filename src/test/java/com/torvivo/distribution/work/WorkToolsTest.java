/*
 * Runs three work tools against the AppTest backend: goods adjustment for an order, the nearby
 * store list and bucket return. open sets the token from a phone, passes one extra as an int or a
 * string along with source "2", and builds the screen. The tests then press controls with click,
 * which idles the main looper. They read results from views, toasts and the recorded events, and
 * for the adjustment they also read the order back as the backend serves it afterwards.
 */
package com.torvivo.distribution.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvivo.distribution.AppTest;
import com.torvivo.distribution.R;
import com.torvivo.distribution.config.AppConfig;
import com.torvivo.distribution.util.UserSession;
import com.torvivo.distribution.work.hptz.activity.GoodsAdjustmentActivity;
import com.torvivo.distribution.work.ktjh.activity.KtjhActivity;
import com.torvivo.distribution.work.store.activity.NearbyStoreActivity;

import java.net.URL;
import java.util.Scanner;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class WorkToolsTest extends AppTest {
    @Before
    public void listen() {
        recordEvents();
    }

    static <T extends Activity> T open(Class<T> type, String phone, String extra, Object value) {
        UserSession.setToken("token-" + phone);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        // An Integer goes through the int overload so the screen can read it with getIntExtra; any
        // other value is cast to String, which throws for non-String types.
        if (value instanceof Integer) intent.putExtra(extra, (int) (Integer) value); else intent.putExtra(extra, (String) value);
        return Robolectric.buildActivity(type, intent.putExtra("source", "2")).setup().get();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String toast() {
        return ShadowToast.getLatestToast() == null ? null : text(ShadowToast.getLatestToast().getView(), R.id.tv_message);
    }

    @Test
    public void goodsAdjustmentStepsQuantitiesNeverBelowZeroAndSubmits() throws Exception {
        GoodsAdjustmentActivity adjustment = open(GoodsAdjustmentActivity.class, "13800000001", "orderId", "1004");
        RecyclerView rows = adjustment.findViewById(R.id.recyclerView);
        // Both goods rows must be laid out before their steppers are pressed.
        waitUntil(() -> rows.getChildCount() == 2);
        assertTrue(text(adjustment.getWindow().getDecorView(), R.id.tv_name).endsWith("号店"));
        View bucket = adjustment.findViewById(R.id.cl_kt);
        assertEquals("1", text(bucket, R.id.tv_number));
        // Four presses on a row that ends at 0 show the quantity stops at zero instead of going
        // negative.
        for (int i = 0; i < 4; i++) click(rows.getChildAt(0).findViewById(R.id.tv_jian));
        click(rows.getChildAt(1).findViewById(R.id.tv_jia));
        // The bucket stepper starts at 1, so the second press checks the lower bound.
        click(bucket.findViewById(R.id.tv_jian));
        click(bucket.findViewById(R.id.tv_jian));
        assertEquals("0", text(bucket, R.id.tv_number));
        assertEquals("0", text(rows.getChildAt(0), R.id.tv_original_amount));
        assertEquals("2", text(rows.getChildAt(1), R.id.tv_original_amount));
        click(adjustment.findViewById(R.id.tv_submit));
        waitUntil(adjustment::isFinishing);
        assertEquals("调整成功", toast());
        assertEquals("[货品调整]", events.toString());
        // The order is read straight from the backend over HTTP; the \A delimiter makes the
        // scanner return the whole body as one token, and removing spaces keeps the pattern
        // independent of formatting.
        String info = new Scanner(new URL(server.url() + "bdhx_bsm/delivery/getOrderInfo?token=token-13800000001&orderId=1004")
                .openStream(), "UTF-8").useDelimiter("\\A").next().replace(" ", "");
        // Three actual quantities must appear in this order: 0, then 2, then 0.
        assertTrue(info, info.matches(".*\"productActualQuantity\":0.*\"productActualQuantity\":2.*\"productActualQuantity\":0.*"));
    }

    @Test
    public void nearbyStoresPageInAndRefresh() {
        // The static location fields must be set before open, which builds and sets up the screen.
        AppConfig.longitude = "120.130";
        AppConfig.latitude = "30.259";
        NearbyStoreActivity stores = open(NearbyStoreActivity.class, "13800000004", "orderId", "2001");
        RecyclerView list = stores.findViewById(R.id.recycler_view);
        // After the first load the adapter holds 11 items; attached children are also awaited so
        // the first row can be read.
        waitUntil(() -> list.getAdapter().getItemCount() == 11 && list.getChildCount() > 0);
        View first = list.getChildAt(0);
        assertEquals("西湖1号店", text(first, R.id.tv_shop_name));
        assertEquals("浙江省杭州市西湖区文三路10号", text(first, R.id.tv_shop_address));
        // Distance and unit are joined before comparing.
        assertEquals("0m", text(first, R.id.tv_distance) + text(first, R.id.tv_distance_unit));
        assertEquals("057188001001", text(first, R.id.tv_shop_phone));
        list.scrollToPosition(10);
        // Scrolling to the last loaded position must bring in more items, 13 in all.
        waitUntil(() -> list.getAdapter().getItemCount() == 13);
        list.scrollToPosition(0);
        // A refresh must drop the extra items and return to 11.
        stores.onRefresh(stores.findViewById(R.id.refresh));
        waitUntil(() -> list.getAdapter().getItemCount() == 11);
    }

    @Test
    public void bucketReturnShowsTheCodeAndClosesOnceTheStoreScansIt() {
        // The count goes in as an int, and the hint shows it as the amount that can be returned.
        KtjhActivity bucketReturn = open(KtjhActivity.class, "13800000004", "count", 6);
        TextView num = bucketReturn.findViewById(R.id.et_num);
        assertEquals("可交还数量6个", num.getHint().toString());
        // An empty entry, zero, and more than the 6 available must each open no dialog.
        for (String entered : new String[]{"", "0", "7"}) {
            num.setText(entered);
            click(bucketReturn.findViewById(R.id.tv_sub_mit));
            assertNull(entered, ShadowDialog.getLatestDialog());
        }
        // tv_total fills in the full count.
        click(bucketReturn.findViewById(R.id.tv_total));
        assertEquals("6", num.getText().toString());
        num.setText("1");
        click(bucketReturn.findViewById(R.id.tv_sub_mit));
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof com.torvivo.distribution.base.view.TitledImageDialog);
        Dialog qr = ShadowDialog.getLatestDialog();
        assertEquals("请向门店出示二维码", text(qr.getWindow().getDecorView(), R.id.tv_title));
        String code = qrCode(qr);
        assertTrue(code, code.matches("returnBucketOrder:\\d+"));
        // After server.scan gets the code, the screen must finish, the code dialog must be
        // dismissed and a toast must appear.
        server.scan(code);
        waitUntil(bucketReturn::isFinishing);
        assertFalse(qr.isShowing());
        assertEquals("交还成功", text(ShadowToast.getLatestToast().getView(), R.id.tv_message));
        assertEquals("[空桶交还]", events.toString());
    }
}
