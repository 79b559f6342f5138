/*
 * Drives the launch screen from initView. checkPrivacyAgreement chooses between showing YszcDialog
 * and starting the timer directly, and startCountDown shows and updates the skip label.
 * navigateNext is the one exit shared by the timer and the skip click. The timer is kept in
 * countDownTimer so onDestroy can cancel it.
 */
package com.torvivo.distribution.home.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvivo.distribution.R;
import com.torvivo.distribution.account.AccountUtils;
import com.torvivo.distribution.base.activity.BaseActivity;
import com.torvivo.distribution.util.UserSession;
import com.torvivo.distribution.home.view.YszcDialog;
import com.torvivo.distribution.user.login.activity.LoginActivity;

/**
 * 启动页
 * 逻辑：
 * - 未同意隐私政策时先弹出隐私政策对话框，同意后开始倒计时，不同意则关闭。
 * - 倒计时结束或点击跳过后，已登录跳转到首页，否则跳转到登录页。
 */
public class SplashActivity extends BaseActivity {
    @BindView(R.id.tvJump)
    TextView tvJump;
    private CountDownTimer countDownTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }


    /**
     * 启动倒计时器
     */
    private void startCountDown() {
        tvJump.setVisibility(View.VISIBLE);
        // The 6000 ms total with 1000 ms ticks makes the first reading 5. The first tick gets a
        // value just under 6000, such as 5990, and integer division turns it into 5.
        countDownTimer = new CountDownTimer(5_000 + 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long seconds = millisUntilFinished / 1000;
                tvJump.setText("跳过  " + seconds);

                // The ticks read about 5, 4, 3, 2, 1. On the tick that reads 1, the timer is
                // cancelled and onFinish is called by hand, so navigation happens then rather than
                // after the remaining second.
                if (seconds == 1) {
                    countDownTimer.cancel();
                    countDownTimer.onFinish(); // 手动调用 onFinish
                }
            }

            @Override
            public void onFinish() {
                navigateNext();
            }
        };
        countDownTimer.start();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        checkPrivacyAgreement();

    }
    void checkPrivacyAgreement() {
        if (!UserSession.isPrivacyAgreed()) {
            YszcDialog dialog = new YszcDialog(this);
            dialog.setListener(new YszcDialog.Listener() {
                @Override
                public void onAgree() {
                    // 记录用户已同意隐私政策
                    UserSession.setPrivacyAgreed(true);
                    startCountDown();
                }

                @Override
                public void onCancel() {
                    // 用户不同意，直接退出App
                    finish();
                }
            });
            dialog.show();
        } else {
            startCountDown();
        }
    }

    /**
     * 跳转到下一个页面
     */
    void navigateNext() {
        if (AccountUtils.isLoggedIn()) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // Null while the privacy dialog is open and not yet accepted, because the timer has not
        // been created.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @OnClick({R.id.tvJump})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvJump:
                navigateNext();
                break;
        }
    }
}
