/*
 * Splash screen that counts down and then sends the user to the main screen if logged in, or to
 * the login screen if not, finishing itself in both cases. A CountDownTimer updates the label each
 * second. Tapping the label skips straight to navigation. The timer is cancelled in onDestroy so
 * it cannot navigate after the activity is gone.
 */
package com.torvivo.distribution;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvivo.distribution.base.activity.BaseActivity;
import com.torvivo.distribution.account.AccountUtils;
import com.torvivo.distribution.home.activity.MainActivity;
import com.torvivo.distribution.user.activity.LoginActivity;

public class SplashActivity extends BaseActivity {

    @BindView(R.id.tv_jump)
    TextView tvJump;

    /**
     * Created in startCountdown. onTick reads it so the timer can cancel itself early.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void initView() {
        startCountdown();
    }

    private void startCountdown() {
        // Six-second timer ticking every second. The label shows whole seconds left, truncated by
        // integer division.
        countDownTimer = new CountDownTimer(6000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvJump.setText("跳过  " + (millisUntilFinished / 1000));
                // Once less than two seconds remain (for example 1900 / 1000 = 1), the timer
                // cancels itself and calls onFinish directly. Navigation therefore happens about a
                // second before the full six seconds.
                if (millisUntilFinished / 1000 == 1) {
                    countDownTimer.cancel();
                    countDownTimer.onFinish();
                }
            }

            @Override
            public void onFinish() {
                jumpToNextPage();
            }
        };
        countDownTimer.start();
    }

    /**
     * Reads the login state at the moment of the call, and finishes afterwards so Back does not
     * return to the splash.
     */
    void jumpToNextPage() {
        if (AccountUtils.isLoggedIn()) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @OnClick(R.id.tv_jump)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_jump: {
                jumpToNextPage();
                break;
            }
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from calling jumpToNextPage after the activity is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
