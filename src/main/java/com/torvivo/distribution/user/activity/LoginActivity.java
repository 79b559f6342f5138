/*
 * Sign-in screen using a phone number and an SMS code. Each phone edit updates phoneValid and the
 * button colours. Tapping the code button requests a code and, on success, sets codeSent and
 * starts a countdown on tvCode; the countdown's finish callback clears codeSent again. Tapping
 * login posts the phone and code, stores the returned token in UserSession and opens MainActivity.
 * Both requests go through a lifecycle transformer bound to this activity and show a loading
 * dialog that each callback closes.
 */
package com.torvivo.distribution.user.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.allenliu.versionchecklib.callback.OnCancelListener;
import com.torvivo.distribution.R;
import com.torvivo.distribution.network.ApiClient;
import com.torvivo.distribution.network.logging.LogUtil;
import com.torvivo.distribution.rx.RxLifecycleTransformer;
import com.torvivo.distribution.base.activity.BaseActivity;
import com.torvivo.distribution.base.activity.BaseWebActivity;
import com.torvivo.distribution.base.view.GifLoadingDialog;
import com.torvivo.distribution.base.view.CenterToast;
import com.torvivo.distribution.ui.VersionUpdater;
import com.torvivo.distribution.util.CountDownHelper;
import com.torvivo.distribution.util.PhoneUtils;
import com.torvivo.distribution.util.UserSession;
import com.torvivo.distribution.home.activity.MainActivity;
import com.torvivo.distribution.network.response.JavaObserver;
import com.torvivo.distribution.user.login.bean.UserBean;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity implements CountDownHelper.CountdownFinishListener {

    /**
     * Runs the resend countdown on tvCode and reports its end to onCountdownFinished on this
     * activity.
     */
    private CountDownHelper codeCountDown;

    @BindView(R.id.et_phone)
    EditText etPhone;

    @BindView(R.id.iv_close)
    ImageView ivClose;

    @BindView(R.id.tv_code)
    TextView tvCode;

    @BindView(R.id.et_code)
    EditText etCode;

    @BindView(R.id.tv_login_register)
    TextView tvLoginRegister;

    /**
     * Result of the last PhoneUtils check; onViewClicked reads it to block code requests and login
     * for an invalid number.
     */
    boolean phoneValid = false;
    /**
     * True from a successful code request until the countdown ends. While it is set, taps on
     * tvCode do nothing.
     */
    boolean codeSent = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {
        checkAppUpdate();
        // onDestroy calls codeCountDown.cancelAll(), which relies on initData having run first.
        codeCountDown = new CountDownHelper(this);
    }

    void checkAppUpdate() {
        VersionUpdater.checkVersion(this);
        VersionUpdater.setCallback(new VersionUpdater.UpdateListener() {
            @Override
            public void onCheckFinished() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                }, 1000);
            }
        });
        VersionUpdater.setCancelListener(new OnCancelListener() {
            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Requests a login SMS code for the trimmed phone number; onViewClicked calls this only when
     * phoneValid is true and codeSent is false.
     */
    void sendSmsCode() {
        String phone = etPhone.getText().toString().trim();
        GifLoadingDialog.showCancellable(this, true);
        ApiClient.getApiService().sendLoginSmsCode(phone)
                .compose(RxLifecycleTransformer.getInstance().activityTransformer(this))
                .subscribe(new JavaObserver<String>() {
                    @Override
                    public void onSuccess(String data) {
                        GifLoadingDialog.dismissLoading();
                        codeSent = true;
                        // codeSent is set before the countdown starts, so taps on tvCode during
                        // the countdown are ignored.
                        codeCountDown.startCountdown(tvCode, "60000", "1");
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        GifLoadingDialog.dismissLoading();
                        // For a rejected request e is null and msg is the server's message; for a
                        // stream error msg comes from RxExceptionUtil.
                        LogUtil.logError("获取验证码失败", e);
                        CenterToast.INSTANCE.show(LoginActivity.this, msg);
                    }
                });
    }

    /**
     * Recomputes phoneValid from the trimmed text and recolours both buttons: red when the number
     * passes PhoneUtils, gray otherwise. tvCode stays red while codeSent is true, even when the
     * number is invalid.
     */
    void refreshButtonStates() {
        String phone = etPhone.getText().toString().trim();
        if (PhoneUtils.isValidPhone(phone)) {
            phoneValid = true;
            tvLoginRegister.setBackgroundResource(R.drawable.shape_red_r4);
            tvCode.setBackgroundResource(R.drawable.shape_red_r4);
        } else {
            phoneValid = false;
            tvLoginRegister.setBackgroundResource(R.drawable.shape_gray_r4);
            if (codeSent) {
                tvCode.setBackgroundResource(R.drawable.shape_red_r4);
            } else {
                tvCode.setBackgroundResource(R.drawable.shape_gray_r4);
            }
        }
    }

    /**
     * Only the code is checked here, because onViewClicked already returned early for an invalid
     * phone. A blank code shows a toast and sends nothing.
     */
    void login() {
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            CenterToast.INSTANCE.show(this, "请输入验证码");
            return;
        }

        // Both values are trimmed first, so a code typed as " 1234 " is sent as smsCode "1234".
        Map<String, Object> map = new HashMap<>();
        map.put("staffPhone", phone);
        map.put("smsCode", code);

        GifLoadingDialog.showCancellable(this, true);
        ApiClient.getApiService().login(map)
                .compose(RxLifecycleTransformer.getInstance().activityTransformer(this))
                .subscribe(new JavaObserver<UserBean>() {
                    @Override
                    public void onSuccess(UserBean data) {
                        GifLoadingDialog.dismissLoading();
                        // A missing body or empty token only closes the dialog and leaves the user
                        // here with no message. Otherwise the token is stored before MainActivity
                        // starts, and finish removes this screen from the back stack.
                        if (data != null && !TextUtils.isEmpty(data.getToken())) {
                            UserSession.setToken(data.getToken());
                            startActivity(new Intent(LoginActivity.this, MainActivity.class));
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        GifLoadingDialog.dismissLoading();
                        LogUtil.logError("登录失败", e);
                        CenterToast.INSTANCE.show(LoginActivity.this, msg);
                    }
                });
    }

    /**
     * Also runs when the close icon clears the field. The icon is visible only while the field has
     * text.
     */
    @OnTextChanged(value = R.id.et_phone, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChangedPhone(Editable s) {
        if (s.length() > 0)
            ivClose.setVisibility(View.VISIBLE);
        else
            ivClose.setVisibility(View.GONE);
        refreshButtonStates();
    }

    /**
     * Clearing codeSent before refreshing lets tvCode turn gray again if the number is now
     * invalid.
     */
    @Override
    public void onCountdownFinished() {
        codeSent = false;
        refreshButtonStates();
        tvCode.setText("获取验证码");
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        codeCountDown.cancelAll();
    }

    @OnClick({R.id.tv_code, R.id.iv_close, R.id.tv_register, R.id.tv_login_register, R.id.tv_agreement, R.id.tv_privacy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_code:
                if (!phoneValid || codeSent)
                    return;
                sendSmsCode();
                break;
            case R.id.iv_close:
                // setText fires afterTextChangedPhone, which hides the close icon and resets
                // phoneValid and the buttons.
                etPhone.setText("");
                break;
            case R.id.tv_register://注册
                startActivity(new Intent(this, RegisterActivity.class));
                // The register screen replaces this one; its login link starts a new
                // LoginActivity.
                finish();
                break;
            case R.id.tv_agreement:
                // BaseWebActivity reads the page address from the "url" extra and the title from
                // the "header" extra. This screen stays open underneath it.
                startActivity(new Intent(this, BaseWebActivity.class)
                        .putExtra("url", "http://agreement.example")
                        .putExtra("header", "用户协议"));
                break;
            case R.id.tv_privacy:
                startActivity(new Intent(this, BaseWebActivity.class)
                        .putExtra("url", "http://privacy.example")
                        .putExtra("header", "隐私政策"));
                break;
            case R.id.tv_login_register:
                if (!phoneValid)
                    return;
                login();
                break;
        }
    }

}
