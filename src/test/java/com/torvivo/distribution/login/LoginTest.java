/*
 * Tests the login, registration and forced-update flows on real activities, typing into fields and
 * clicking views the way a user would. The static helpers are shared with the real-name tests:
 * `click` idles the main looper after each tap, `toast` and `next` wait for asynchronous server
 * answers, and `requestCode` must run before a code can be typed. Sms codes come from the test
 * server, so correct and wrong codes can both be built.
 */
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

    static String text(Activity activity, int id) {
        // Searches the whole decor view, which also covers views that are not part of the content
        // layout.
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * Sets the text directly, with no key events, which is enough for screens that read the field
     * when the button is pressed.
     */
    static void type(Activity activity, int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }

    /** Clicks a view bound by ButterKnife, then lets its debouncer re-enable clicks. */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for a toast with this text (the app's centred toast). */
    static void toast(String expected) {
        waitUntil(() -> ShadowToast.getLatestToast() != null
                && expected.equals(text(ShadowToast.getLatestToast().getView(), R.id.tv_message)));
    }

    /** Waits for the screen this one starts next. */
    static String next(Activity activity) {
        // Peeks first so the wait leaves the intent in place, then takes it, so the same intent is
        // not reported twice.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** Asks for the code and waits for the countdown to show. */
    static void requestCode(Activity activity, String phone) {
        type(activity, R.id.et_phone, phone);
        click(activity, R.id.tv_code);
        // Waits until the button shows the countdown label; only then has the code been requested
        // and the button disabled.
        waitUntil(() -> text(activity, R.id.tv_code).startsWith("剩余"));
    }

    @Test
    public void verifiedUserLogsInWithTheSmsCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A phone number that does not pass the app's check makes login do nothing, which the null
        // toast confirms.
        type(login, R.id.et_phone, "10800000002");
        click(login, R.id.tv_login_register);
        assertNull(ShadowToast.getLatestToast());
        requestCode(login, "13800000002");
        // The clear button shows once the phone field holds text.
        assertEquals(View.VISIBLE, login.findViewById(R.id.iv_close).getVisibility());
        // Validation runs in a fixed order: the agreement checkbox first, then the code, so each
        // error shows only after the previous one is fixed.
        click(login, R.id.tv_login_register);
        toast("请同意用户协议");
        ((CheckBox) login.findViewById(R.id.cb_xieyi)).setChecked(true);
        click(login, R.id.tv_login_register);
        toast("请输入验证码");
        type(login, R.id.et_code, server.smsCode("13800000002"));
        click(login, R.id.tv_login_register);
        assertEquals(MainActivity.class.getName(), next(login));
        assertEquals("token-13800000002", UserSession.getToken());
        // A verified login stores the token and finishes the login screen, so back does not return
        // to it.
        assertTrue(login.isFinishing());
    }

    @Test
    public void unverifiedUserGoesToIdUploadAfterARefusedCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.cb_xieyi)).setChecked(true);
        requestCode(login, "13800000005");
        // Adding a digit makes the code certain to be wrong.
        type(login, R.id.et_code, server.smsCode("13800000005") + "1");
        click(login, R.id.tv_login_register);
        toast("验证码错误");
        // Moves the clock past the countdown so the code button goes back to its idle label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", text(login, R.id.tv_code));
        type(login, R.id.et_code, server.smsCode("13800000005"));
        click(login, R.id.tv_login_register);
        assertEquals(UpIDCardActivity.class.getName(), next(login));
        // An unverified user gets only an id; the token stays empty and the login screen stays
        // open under the id upload screen.
        assertEquals("5", UserSession.getId());
        assertEquals("", UserSession.getToken());
        assertFalse(login.isFinishing());
    }

    /** Registers through the screen: code, real name, province/city picker. */
    static void register(String phone, String name) {
        RegisterActivity registration = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        requestCode(registration, phone);
        // Registration also validates in order: code, then real name, then address.
        click(registration, R.id.tv_register);
        toast("请输入验证码");
        type(registration, R.id.et_code, server.smsCode(phone));
        click(registration, R.id.tv_register);
        toast("请输入真实姓名");
        type(registration, R.id.et_name, name);
        click(registration, R.id.tv_register);
        toast("请选择您的地址");
        click(registration, R.id.tv_address);
        // The province and city picker is added to this activity, so the test waits until its
        // confirm title can be found.
        waitUntil(() -> registration.findViewById(R.id.tv_title) != null);
        click(registration, R.id.tv_title);
        // Confirming with the picker's first choice fills the field with province and city, each
        // followed by a space.
        assertEquals("浙江省 杭州市 ", text(registration, R.id.tv_address));
        click(registration, R.id.tv_register);
        assertEquals(UpIDCardActivity.class.getName(), next(registration));
        assertTrue(registration.isFinishing());
    }

    @Test
    public void registrationStoresTheNewIdAndOpensTheUpload() {
        register("13912340001", "孙注册");
        // The new account's id must be greater than 6.
        assertTrue(Integer.parseInt(UserSession.getId()) > 6);
    }

    @Test
    public void mandatoryUpdateIsOfferedWithoutCloseAndDownloads() {
        // A mandatory offer hides the close button; the `finally` resets the offer so later tests
        // in this process do not see an update dialog.
        server.offerVersion("9.9.9", 999, true);
        try {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            waitUntil(() -> ShadowDialog.getLatestDialog() != null);
            Dialog offer = ShadowDialog.getLatestDialog();
            assertEquals("V9.9.9", text(offer.getWindow().getDecorView(), R.id.tv_version));
            assertEquals(View.GONE, offer.findViewById(R.id.close).getVisibility());
            offer.findViewById(R.id.versionchecklib_version_dialog_commit).performClick();
            File apk = new File(AppInfo.getApkDownloadPath(), login.getPackageName() + ".apk");
            // The download is done once the file reaches the 4096 bytes the test server sends.
            waitUntil(() -> apk.length() == 4096);
            waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
            Intent install = shadowOf(login).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The install intent goes through the app's file provider, not a file Uri.
            assertEquals("content://com.torvivo.distribution.versionProvider/download/" + apk.getName(), install.getDataString());
            Notification notification = shadowOf(login.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
            assertEquals(login.getString(R.string.app_name), notification.extras.getString(Notification.EXTRA_TITLE));
            // A download notification is posted, showing the app name and 100 percent progress.
            assertEquals(login.getString(R.string.download_apk_progress, 100), notification.extras.getString(Notification.EXTRA_TEXT));
        } finally {
            server.offerVersion(null, 0, false);
        }
    }
}
