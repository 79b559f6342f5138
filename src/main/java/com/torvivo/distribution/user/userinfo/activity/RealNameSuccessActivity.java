/*
 * Result screen after a successful identity submission. Every way out leads to LoginActivity: the
 * back control, the submit button and the hardware back key. goToLogin then finishes this screen,
 * so back never returns to the registration flow.
 */
package com.torvivo.distribution.user.userinfo.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvivo.distribution.R;
import com.torvivo.distribution.base.activity.BaseActivity;
import com.torvivo.distribution.user.login.activity.LoginActivity;

public class RealNameSuccessActivity extends BaseActivity {

    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_realname_success;
    }


    @Override
    protected void initView() {
        tvHeaderTitle.setText("注册");

    }

    @Override
    protected void initData() {

    }

    /**
     * Starts login before finishing, so the task is never left without a screen while this one
     * closes.
     */
    void goToLogin() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the press of BACK is handled; returning true consumes it, so the default back
        // handling that would just close this screen never runs.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            goToLogin();
            return true;
        }


        // Other keys and other actions keep the base behaviour.
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.iv_back, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            // Both controls take the same path as the hardware back key.
            case R.id.tv_submit:
                goToLogin();
                break;
        }
    }
}
