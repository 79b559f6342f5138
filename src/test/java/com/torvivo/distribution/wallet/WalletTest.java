/*
 * Exercises the wallet screens against the AppTest backend: the overview, the monthly bill list,
 * the withdraw form and the withdraw detail. Every screen goes through open, which records its
 * controller in the static opened list so closeScreens can destroy and clear them after each test.
 * A withdrawal that passes the form's checks goes through WeChat authorization. The tests play
 * WeChat's part in two steps: installWeChat adds a package carrying the SDK's expected signature,
 * and weChatAnswers sends an auth response back through the SDK's own send call. signIn sets the
 * default token before each test, and some tests swap it.
 */
package com.torvivo.distribution.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.torvivo.distribution.AppTest;
import com.torvivo.distribution.R;
import com.torvivo.distribution.network.ApiClient;
import com.torvivo.distribution.user.userinfo.bean.WalletBean;
import com.torvivo.distribution.user.wallet.activity.BillDetailActivity;
import com.torvivo.distribution.user.wallet.activity.WalletActivity;
import com.torvivo.distribution.user.wallet.activity.WithdrawActivity;
import com.torvivo.distribution.user.wallet.activity.WithdrawDetailActivity;
import com.torvivo.distribution.util.UserSession;
import com.torvivo.distribution.wxapi.WXEntryActivity;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class WalletTest extends AppTest {
    static final String TOKEN = "token-13800000004";

    /**
     * Static so the static helpers can add to it; it is cleared after every test, so screens never
     * carry over from one test to the next.
     */
    static final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void signIn() {
        UserSession.setToken(TOKEN);
    }

    /** Screens go away after each test, so none stays subscribed to EventBus. */
    @After
    public void closeScreens() {
        for (ActivityController<?> screen : opened) screen.destroy();
        opened.clear();
    }

    /**
     * setup takes the screen through create, start and resume; the controller is kept so
     * closeScreens can destroy the screen later.
     */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String toast() {
        return ShadowToast.getLatestToast() == null ? null
                : text(ShadowToast.getLatestToast().getView(), R.id.tv_message);
    }

    /** The bill row whose tv_desc shows desc, or null. */
    static View row(Activity activity, String desc) {
        // Only row views currently attached to the list are searched, so a bill must be laid out
        // on screen to be found.
        ViewGroup list = activity.findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            // Children without tv_desc are skipped rather than passed to text, which would throw
            // on them.
            if (item.findViewById(R.id.tv_desc) != null && desc.equals(text(item, R.id.tv_desc))) return item;
        }
        return null;
    }

    static WithdrawActivity withdraw(String balance) {
        // The balance travels as text in totalMoney, the same extra the overview passes on.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), WithdrawActivity.class).putExtra("totalMoney", balance);
        return open(WithdrawActivity.class, open);
    }

    /** WeChat is there, signed as the SDK checks. */
    static void installWeChat() throws Exception {
        // The signature is read from the SDK's private field, so the installed package matches
        // whatever value this SDK build expects.
        Field sign = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        sign.setAccessible(true);
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        wx.signatures = new Signature[]{new Signature((String) sign.get(null))};
        // Installing into the shadow package manager makes the package visible to the package
        // queries the SDK makes.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wx);
    }

    /** Plays WeChat: it answers the auth request by starting the app's WXEntryActivity with the response. */
    static void weChatAnswers(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.content = "weixin://sendresp";
        args.bundle = extras;
        // send starts an activity in the app's package; Robolectric only queues that start, so the
        // intent is popped and opened by hand below.
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        // The entry screen must finish as soon as it has handled the response.
        assertTrue(open(WXEntryActivity.class, answer).isFinishing());
    }

    @Test
    public void overviewShowsTheFiguresAndOpensBillsAndWithdraw() {
        UserSession.setToken("token-none");
        // With an unknown token the wallet fails to load and shows a toast, which is awaited
        // before anything else.
        WalletActivity failed = open(WalletActivity.class, null);
        waitUntil(() -> toast() != null);
        click(failed, R.id.tv_withdraw); // nothing to withdraw from before the wallet has loaded
        assertNull(shadowOf(failed).getNextStartedActivity());
        UserSession.setToken(TOKEN);
        // The expected figures are fetched straight from the API with the real token, so the
        // assertions follow whatever the backend serves.
        WalletBean figures = ApiClient.getApiService().getWalletStatistics(TOKEN).blockingFirst().getData();
        WalletActivity loaded = open(WalletActivity.class, null);
        // The balance showing up marks the load as done; the other fields are checked against the
        // same response.
        waitUntil(() -> figures.getBalance().equals(text(loaded, R.id.tv_total_amount)));
        assertEquals(figures.getOrderNumbers() + "", text(loaded, R.id.tv_jrjdl));
        assertEquals(figures.getDeliveryNumbers() + "", text(loaded, R.id.tv_jrpsl));
        assertEquals(figures.getTodayIncome(), text(loaded, R.id.tv_jrsr));
        assertEquals(figures.getTotalIncome(), text(loaded, R.id.tv_ljsr));
        click(loaded, R.id.tvRightText);
        assertEquals(BillDetailActivity.class.getName(), shadowOf(loaded).getNextStartedActivity().getComponent().getClassName());
        click(loaded, R.id.tv_withdraw);
        // The withdraw button passes the balance text on unchanged in totalMoney.
        assertEquals(figures.getBalance(), shadowOf(loaded).getNextStartedActivity().getStringExtra("totalMoney"));
    }

    /** Picks the year and month of daysAgo in the bill list's picker. */
    static Calendar pickMonth(BillDetailActivity bills, int daysAgo) {
        // Calendar handles month and year rollover when going back daysAgo days.
        Calendar month = Calendar.getInstance();
        month.add(Calendar.DAY_OF_MONTH, -daysAgo);
        // tvTime opens the picker. The year wheel's index is the year minus 2019 and the month
        // wheel's index is Calendar's zero-based month, so after tvDown the label shows the month
        // counted from one: a Calendar.MONTH of 2 reads 3.
        click(bills, R.id.tvTime);
        ((NumberPicker) ((ViewGroup) bills.findViewById(R.id.options1)).getChildAt(0)).setValue(month.get(Calendar.YEAR) - 2019);
        ((NumberPicker) ((ViewGroup) bills.findViewById(R.id.options2)).getChildAt(0)).setValue(month.get(Calendar.MONTH));
        click(bills, R.id.tvDown);
        assertEquals(month.get(Calendar.YEAR) + "年" + (month.get(Calendar.MONTH) + 1) + "月", text(bills, R.id.tvTime));
        return month;
    }

    @Test
    public void billsByMonthShowIncomeAndWithdrawalRows() {
        BillDetailActivity bills = open(BillDetailActivity.class, null);
        // The default month must show some rows before another month is picked.
        waitUntil(() -> ((ViewGroup) bills.findViewById(R.id.recyclerView)).getChildCount() > 0);
        // The order number is DD, then the date daysAgo days back as eight digits, then 1901
        // appended as text; the row is found by that description.
        String order = "DD" + new SimpleDateFormat("yyyyMMdd").format(pickMonth(bills, 34).getTime()) + 1901;
        waitUntil(() -> row(bills, order) != null);
        assertEquals("+8.00", text(row(bills, order), R.id.tv_money));
        // One day later may fall in the same month or the next; the withdrawal row is looked up by
        // its description alone.
        pickMonth(bills, 33);
        waitUntil(() -> row(bills, "已提现") != null);
        assertEquals("-100.00", text(row(bills, "已提现"), R.id.tv_money));
        row(bills, "已提现").performClick();
        Intent detail = shadowOf(bills).getNextStartedActivity();
        assertEquals(WithdrawDetailActivity.class.getName(), detail.getComponent().getClassName());
        // With 0 as getIntExtra's default, a missing extra fails this check.
        assertEquals(5001, detail.getIntExtra("withdrawId", 0));
    }

    @Test
    public void amountChecksGateSubmitAndNoWeChatGivesItsToast() {
        WithdrawActivity withdrawal = withdraw("100");
        assertEquals("可用余额：100", text(withdrawal, R.id.tv_kyye));
        TextView money = withdrawal.findViewById(R.id.et_money);
        // An empty amount, one below 50 and one above the balance of 100 must each be stopped
        // without a toast; the amount is the assertion message, so a failure names it.
        for (String amount : new String[]{"", "49.99", "100.01"}) {
            money.setText(amount);
            click(withdrawal, R.id.tv_sub_mit);
            assertNull(amount, toast());
        }
        // tv_all copies the full balance text into the field unchanged.
        click(withdrawal, R.id.tv_all);
        assertEquals("100", money.getText().toString());
        click(withdrawal, R.id.tv_sub_mit);
        // A valid amount with no WeChat package installed stops at this toast.
        assertEquals("未安装微信客户端", toast());
    }

    @Test
    public void withdrawAsksWeChatThenSubmitsAndShowsTheDetail() throws Exception {
        installWeChat();
        // The wallet is opened first so the test can check that a successful withdrawal also
        // finishes it.
        WalletActivity wallet = open(WalletActivity.class, null);
        WithdrawActivity withdrawal = withdraw("200");
        ((TextView) withdrawal.findViewById(R.id.et_money)).setText("50");
        click(withdrawal, R.id.tv_sub_mit);
        // The auth request is the next started intent, aimed at the WeChat package, and its extras
        // rebuild a SendAuth.Req.
        Intent ask = shadowOf(withdrawal).getNextStartedActivity();
        assertEquals("com.tencent.mm", ask.getComponent().getPackageName());
        assertEquals("snsapi_userinfo", new SendAuth.Req(ask.getExtras()).scope);
        weChatAnswers("wx-code-1");
        waitUntil(withdrawal::isFinishing);
        assertTrue(wallet.isFinishing());
        // The withdrawal leaves a started intent for the detail, which is opened by hand because
        // Robolectric only queues it.
        Intent detail = shadowOf(withdrawal).getNextStartedActivity();
        WithdrawDetailActivity detailScreen = open(WithdrawDetailActivity.class, detail);
        // tv_money filling in marks the detail as loaded.
        waitUntil(() -> !text(detailScreen, R.id.tv_money).isEmpty());
        assertEquals("提现申请成功!", text(detailScreen, R.id.tv_tip));
        assertEquals("审核中...", text(detailScreen, R.id.tv_state));
        assertEquals("￥50", text(detailScreen, R.id.tv_money));
    }

    @Test
    public void withdrawAboveTheRealBalanceShowsTheServersMsg() throws Exception {
        installWeChat();
        WithdrawActivity withdrawal = withdraw("100000");
        ((TextView) withdrawal.findViewById(R.id.et_money)).setText("99999");
        click(withdrawal, R.id.tv_sub_mit);
        weChatAnswers("wx-code-2");
        // The toast carries the backend's message, and the form stays open.
        waitUntil(() -> "可用余额不足".equals(toast()));
        assertFalse(withdrawal.isFinishing());
    }

    @Test
    public void detailShowsAnArrivedWithdrawal() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), WithdrawDetailActivity.class).putExtra("withdrawId", 5001);
        WithdrawDetailActivity detailScreen = open(WithdrawDetailActivity.class, open);
        waitUntil(() -> !text(detailScreen, R.id.tv_money).isEmpty());
        assertEquals("提现已到账!", text(detailScreen, R.id.tv_tip));
        assertEquals("已到账", text(detailScreen, R.id.tv_state));
        assertEquals("￥100", text(detailScreen, R.id.tv_money));
        // For this withdrawal, the apply time and the create time must read the same.
        assertEquals(text(detailScreen, R.id.tv_apply_time), text(detailScreen, R.id.tv_create_time));
        assertTrue(text(detailScreen, R.id.tv_finish_time).matches("\\d{4}-\\d\\d-\\d\\d .*"));
        // The order number is TX, then digits, ending in the withdrawal id.
        assertTrue(text(detailScreen, R.id.tv_order_no).matches("TX\\d+5001"));
        click(detailScreen, R.id.iv_back);
        assertTrue(detailScreen.isFinishing());
    }
}
