/*
 * Static about screen that shows the app version and sends its three action rows elsewhere. The
 * call row first asks for confirmation in a two-button TipDiglog, and only the second button
 * dials. The privacy and agreement rows each open BaseWebActivity with a "url" extra and a
 * "header" extra for its title. The back control finishes the screen.
 */
package com.torvivo.distribution.user.setting.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvivo.distribution.R;
import com.torvivo.distribution.base.activity.BaseActivity;
import com.torvivo.distribution.base.activity.BaseWebActivity;
import com.torvivo.distribution.base.view.TipDiglog;
import com.torvivo.distribution.util.AppInfo;

public class AboutAsActivity extends BaseActivity {
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.tv_version)
    TextView tvVersion;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_as;
    }

    @Override
    protected void initView() {
        tvHeaderTitle.setText("关于我们");
        // Prefixes the version name from AppInfo with "v", so a version name of 1.2.0 shows as
        // v1.2.0.
        tvVersion.setText("v" + AppInfo.getVersionName(this));
    }

    @Override
    protected void initData() {

    }


    /**
     * One handler serves four views; the switch on the clicked view's id picks the action, and any
     * other id does nothing.
     */
    @OnClick({R.id.iv_back, R.id.tv_call, R.id.tv_privacy, R.id.tv_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_call://拨打电话
                TipDiglog diglog = new TipDiglog(this);
                diglog.setTitle("温馨提示");
                diglog.setContent("您确定要拨打电话吗？");
                // The cancel listener does no work of its own, so choosing it never dials.
                diglog.setPrimaryButton("取消", getResources().getColor(R.color.c_33), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                // Only this button leads to a call, which keeps dialing behind an explicit
                // confirmation.
                diglog.setSecondaryButton("拨打", getResources().getColor(R.color.c_1), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppInfo.callPhone(AboutAsActivity.this, "4000000000");
                    }
                });
                diglog.show();
                break;
            case R.id.tv_privacy://隐私政策
                // The web screen gets the page address under the key "url" and its title under
                // "header"; both keys must match what BaseWebActivity reads.
                startActivity(new Intent(this, BaseWebActivity.class).putExtra("url", "http://ys.distributor.example").putExtra("header", "隐私政策"));
                break;
            case R.id.tv_agreement://跳转用户协议
                startActivity(new Intent(this, BaseWebActivity.class).putExtra("url", "http://yh.distributor.example").putExtra("header", "用户协议"));
                break;
        }
    }
}
