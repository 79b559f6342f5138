package com.torvivo.distribution.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.torvivo.distribution.AppTest;
import com.torvivo.distribution.R;
import com.torvivo.distribution.home.activity.MainActivity;
import com.torvivo.distribution.user.login.activity.LoginActivity;
import com.torvivo.distribution.user.login.activity.RegisterActivity;
import com.torvivo.distribution.user.userinfo.activity.UpIDCardActivity;
import com.torvivo.distribution.util.AppInfo;
import com.torvivo.distribution.util.UserSession;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTest {

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    /** Clicks a view bound by ButterKnife, then lets its debouncer re-enable clicks. */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for a toast with this text (the app's centred toast). */
    static void toast(String expected) {
        waitUntil(() -> ShadowToast.getLatestToast() != null
                && expected.equals(text(ShadowToast.getLatestToast().getView(), R.id.tv_message)));
    }

    /** Waits for the screen this one starts next. */
    static String next(Activity a) {
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    /** Asks for the code and waits for the countdown to show. */
    static void requestCode(Activity a, String phone) {
        type(a, R.id.et_phone, phone);
        click(a, R.id.tv_code);
        waitUntil(() -> text(a, R.id.tv_code).startsWith("剩余"));
    }

    @Test
    public void verifiedUserLogsInWithTheSmsCode() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.et_phone, "10800000002");
        click(a, R.id.tv_login_register);
        assertNull(ShadowToast.getLatestToast());
        requestCode(a, "13800000002");
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_close).getVisibility());
        click(a, R.id.tv_login_register);
        toast("请同意用户协议");
        ((CheckBox) a.findViewById(R.id.cb_xieyi)).setChecked(true);
        click(a, R.id.tv_login_register);
        toast("请输入验证码");
        type(a, R.id.et_code, server.smsCode("13800000002"));
        click(a, R.id.tv_login_register);
        assertEquals(MainActivity.class.getName(), next(a));
        assertEquals("token-13800000002", UserSession.getToken());
        assertTrue(a.isFinishing());
    }

    @Test
    public void unverifiedUserGoesToIdUploadAfterARefusedCode() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) a.findViewById(R.id.cb_xieyi)).setChecked(true);
        requestCode(a, "13800000005");
        type(a, R.id.et_code, server.smsCode("13800000005") + "1");
        click(a, R.id.tv_login_register);
        toast("验证码错误");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", text(a, R.id.tv_code));
        type(a, R.id.et_code, server.smsCode("13800000005"));
        click(a, R.id.tv_login_register);
        assertEquals(UpIDCardActivity.class.getName(), next(a));
        assertEquals("5", UserSession.getId());
        assertEquals("", UserSession.getToken());
        assertFalse(a.isFinishing());
    }

    /** Registers through the screen: code, real name, province/city picker. */
    static void register(String phone, String name) {
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        requestCode(a, phone);
        click(a, R.id.tv_register);
        toast("请输入验证码");
        type(a, R.id.et_code, server.smsCode(phone));
        click(a, R.id.tv_register);
        toast("请输入真实姓名");
        type(a, R.id.et_name, name);
        click(a, R.id.tv_register);
        toast("请选择您的地址");
        click(a, R.id.tv_address);
        waitUntil(() -> a.findViewById(R.id.tv_title) != null);
        click(a, R.id.tv_title);
        assertEquals("浙江省 杭州市 ", text(a, R.id.tv_address));
        click(a, R.id.tv_register);
        assertEquals(UpIDCardActivity.class.getName(), next(a));
        assertTrue(a.isFinishing());
    }

    @Test
    public void registrationStoresTheNewIdAndOpensTheUpload() {
        register("13912340001", "孙注册");
        assertTrue(Integer.parseInt(UserSession.getId()) > 6);
    }

    @Test
    public void mandatoryUpdateIsOfferedWithoutCloseAndDownloads() {
        server.offerVersion("9.9.9", 999, true);
        try {
            LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
            waitUntil(() -> ShadowDialog.getLatestDialog() != null);
            Dialog d = ShadowDialog.getLatestDialog();
            assertEquals("V9.9.9", text(d.getWindow().getDecorView(), R.id.tv_version));
            assertEquals(View.GONE, d.findViewById(R.id.close).getVisibility());
            d.findViewById(R.id.versionchecklib_version_dialog_commit).performClick();
            File apk = new File(AppInfo.getApkDownloadPath(), a.getPackageName() + ".apk");
            waitUntil(() -> apk.length() == 4096);
            waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
            Intent install = shadowOf(a).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertEquals("content://com.torvivo.distribution.versionProvider/download/" + apk.getName(), install.getDataString());
            Notification n = shadowOf(a.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
            assertEquals(a.getString(R.string.app_name), n.extras.getString(Notification.EXTRA_TITLE));
            assertEquals(a.getString(R.string.download_apk_progress, 100), n.extras.getString(Notification.EXTRA_TEXT));
        } finally {
            server.offerVersion(null, 0, false);
        }
    }
}
