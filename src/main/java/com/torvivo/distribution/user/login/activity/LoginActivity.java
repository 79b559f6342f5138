/*
 * Drives phone-and-SMS-code login. Each edit of the phone field re-runs updateButtonState, which
 * sets phoneValid and the button backgrounds. onViewClicked then reads phoneValid and codeSent to
 * decide whether a tap on the code or login button does anything. A successful code request sets
 * codeSent and starts the countdown, and the countdown's finish callback clears it again. Login
 * posts the trimmed phone and code and, depending on the returned user, opens the main screen or
 * the ID card upload screen.
 */
package com.torvivo.distribution.user.login.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.torvivo.distribution.R;
import com.torvivo.distribution.base.activity.BaseActivity;
import com.torvivo.distribution.base.activity.BaseWebActivity;
import com.torvivo.distribution.base.network.response.JavaObserver;
import com.torvivo.distribution.base.view.CenterToast;
import com.torvivo.distribution.base.view.GifLoadingDialog;
import com.torvivo.distribution.network.ApiClient;
import com.torvivo.distribution.network.logging.LogUtil;
import com.torvivo.distribution.rx.RxLifecycleTransformer;
import com.torvivo.distribution.ui.VersionUpdater;
import com.torvivo.distribution.util.CountDownHelper;
import com.torvivo.distribution.util.PhoneUtils;
import com.torvivo.distribution.util.UserSession;
import com.torvivo.distribution.home.activity.MainActivity;
import com.torvivo.distribution.user.login.bean.UserBean;
import com.torvivo.distribution.user.userinfo.activity.UpIDCardActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Acts as the countdown's finish listener through the CountDownHelper built in initView.
 */
public class LoginActivity extends BaseActivity implements CountDownHelper.CountdownFinishListener {

    @BindView(R.id.et_phone) EditText etPhone;
    @BindView(R.id.iv_close) ImageView ivClose;
    @BindView(R.id.tv_code) TextView tvCode;
    @BindView(R.id.et_code) EditText etCode;
    @BindView(R.id.tv_login_register) TextView tvLoginRegister;
    @BindView(R.id.cb_xieyi) CheckBox cbXieyi;

    /**
     * phoneValid gates both the code request and login. codeSent blocks a second code request
     * until onCountdownFinished clears it.
     */
    boolean phoneValid = false;
    boolean codeSent = false;
    /**
     * Created in initView with this activity as its listener; onDestroy calls cancelAll on it, so
     * initView must have run before the screen is destroyed.
     */
    private CountDownHelper codeCountDown;

    @Override protected int getLayoutId() { return R.layout.ac_login; }

    @Override protected void initView() {
        setupUpdateChecker();
        codeCountDown = new CountDownHelper(this);
    }

    @Override protected void initData() {}

    /**
     * Clearing codeSent before updateButtonState lets the code button fall back to the disabled
     * background if the phone is invalid by then, and lets onViewClicked start a new request.
     */
    @Override public void onCountdownFinished() {
        codeSent = false;
        updateButtonState();
        tvCode.setText("获取验证码");
    }

    void setupUpdateChecker() {
        VersionUpdater.checkVersion(this);
        VersionUpdater.setCallback(() -> new Handler().postDelayed(() -> {
        }, 1000));
        VersionUpdater.setCancelListener(() -> {
        });
    }

    @OnTextChanged(value = R.id.et_phone, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChangedPhone(Editable s) {
        // The clear icon shows while the field holds any character, including spaces that the
        // trimmed validity check ignores.
        ivClose.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        updateButtonState();
    }

    /**
     * codeSent becomes true only on success, so after a failure the code button can be tapped
     * again at once; the loading dialog is dismissed on both outcomes.
     */
    void requestSmsCode() {
        String phone = etPhone.getText().toString().trim();
        GifLoadingDialog.showCancellable(this, true);
        ApiClient.getApiService().sendLoginSmsCode(phone)
            .compose(RxLifecycleTransformer.getInstance().activityTransformer(this))
            .subscribe(new JavaObserver<String>() {
                @Override public void onSuccess(String result) {
                    GifLoadingDialog.dismissLoading();
                    codeSent = true;
                    codeCountDown.startCountdown(tvCode, "60000", "1");
                }
                @Override public void onFailure(Throwable e, String msg) {
                    GifLoadingDialog.dismissLoading();
                    LogUtil.logError("获取验证码失败", e);
                    CenterToast.INSTANCE.show(LoginActivity.this, msg);
                }
            });
    }

    /**
     * Validity is judged on the trimmed phone text, which requestSmsCode and login also send.
     */
    void updateButtonState() {
        String phone = etPhone.getText().toString().trim();
        if (PhoneUtils.isValidPhone(phone)) {
            phoneValid = true;
            tvLoginRegister.setBackgroundResource(R.drawable.bg_get_code);
            tvCode.setBackgroundResource(R.drawable.bg_get_code);
        } else {
            phoneValid = false;
            tvLoginRegister.setBackgroundResource(R.drawable.bg_get_code_disable);
            // While a code countdown runs, the code button keeps its active background
            tvCode.setBackgroundResource(codeSent ? R.drawable.bg_get_code : R.drawable.bg_get_code_disable);
        }
    }

    /**
     * An empty or blank code stops here with a toast and no request. The phone is not rechecked,
     * because onViewClicked only calls this while phoneValid is true and the checkbox is ticked.
     */
    void login() {
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            CenterToast.INSTANCE.show(this, "请输入验证码");
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("staffPhone", phone);
        params.put("smsCode", code);
        GifLoadingDialog.showCancellable(this, true);
        ApiClient.getApiService().login(params)
            .compose(RxLifecycleTransformer.getInstance().activityTransformer(this))
            .subscribe(new JavaObserver<UserBean>() {
                @Override public void onSuccess(UserBean user) {
                    GifLoadingDialog.dismissLoading();
                    if (user != null) {
                        // An auth of 1 with a non-empty token counts as a complete account: the
                        // token is stored and this screen finishes after opening MainActivity. Any
                        // other user, for example auth 0, or auth 1 with an empty token, has only
                        // its id stored and is sent to UpIDCardActivity, while this screen stays
                        // on the back stack.
                        if (user.getAuth() == 1 && !TextUtils.isEmpty(user.getToken())) {
                            UserSession.setToken(user.getToken());
                            startActivity(new Intent(LoginActivity.this, MainActivity.class));
                            finish();
                        } else {
                            UserSession.setId(user.getId());
                            startActivity(new Intent(LoginActivity.this, UpIDCardActivity.class));
                        }
                    }
                }
                @Override public void onFailure(Throwable e, String msg) {
                    GifLoadingDialog.dismissLoading();
                    LogUtil.logError("登录失败", e);
                    CenterToast.INSTANCE.show(LoginActivity.this, msg);
                }
            });
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        codeCountDown.cancelAll();
    }

    @OnClick({R.id.tv_code, R.id.iv_close, R.id.tv_register, R.id.tv_login_register, R.id.tv_agreement, R.id.tv_privacy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                // Setting empty text fires afterTextChangedPhone, which hides the clear icon and
                // marks the phone invalid.
                etPhone.setText("");
                break;
            case R.id.tv_code:
                // Ignored while the phone is invalid or a countdown is still running.
                if (phoneValid && !codeSent) requestSmsCode();
                break;
            case R.id.tv_register:
                // Finishes this screen after opening registration, so back does not return here.
                startActivity(new Intent(this, RegisterActivity.class));
                finish();
                break;
            case R.id.tv_login_register:
                // With an invalid phone the tap does nothing. With a valid phone, the agreement
                // checkbox must be ticked before login runs.
                if (phoneValid) {
                    if (!cbXieyi.isChecked()) {
                        CenterToast.INSTANCE.show(this, "请同意用户协议");
                        return;
                    }
                    login();
                }
                break;
            case R.id.tv_agreement:
                // Both links open BaseWebActivity with the page address under "url" and the title
                // under "header".
                startActivity(new Intent(this, BaseWebActivity.class)
                    .putExtra("url", "http://terms.example")
                    .putExtra("header", "用户协议"));
                break;
            case R.id.tv_privacy:
                startActivity(new Intent(this, BaseWebActivity.class)
                    .putExtra("url", "http://privacy.example")
                    .putExtra("header", "隐私政策"));
                break;
        }
    }
}
