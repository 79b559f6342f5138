/*
 * Result screen after a failed identity submission. Back and the finish button just close it. The
 * submit button opens UpIDCardActivity to start the card upload again, then closes this screen.
 */
package com.torvivo.distribution.user.userinfo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvivo.distribution.R;
import com.torvivo.distribution.base.activity.BaseActivity;

public class RealNameFailActivity extends BaseActivity {


    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_realname_fail;
    }


    @Override
    protected void initView() {
        tvHeaderTitle.setText("注册");

    }

    @Override
    protected void initData() {

    }


    @OnClick({R.id.iv_back, R.id.tv_submit, R.id.tv_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Back and finish share one branch on purpose: both just close the screen.
            case R.id.iv_back:
            case R.id.tv_finish:
                finish();
                break;
            case R.id.tv_submit:
                // finish() follows so back from the upload screen skips this result page.
                startActivity(new Intent(this, UpIDCardActivity.class));
                finish();
                break;
        }
    }
}
