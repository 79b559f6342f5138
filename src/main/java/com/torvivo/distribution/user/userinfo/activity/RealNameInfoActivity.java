/*
 * Read-only screen that shows the user's identity details. initData requests them with the session
 * token through getAuthInfo, bound to the activity lifecycle. On success, the five text views are
 * filled from the returned bean; on failure, the error message appears as a toast. Back is the
 * only action.
 */
package com.torvivo.distribution.user.userinfo.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvivo.distribution.R;
import com.torvivo.distribution.base.activity.BaseActivity;
import com.torvivo.distribution.base.network.response.JavaObserver;
import com.torvivo.distribution.base.view.CenterToast;
import com.torvivo.distribution.base.view.GifLoadingDialog;
import com.torvivo.distribution.network.ApiClient;
import com.torvivo.distribution.rx.RxLifecycleTransformer;
import com.torvivo.distribution.util.UserSession;
import com.torvivo.distribution.user.userinfo.bean.RealNameInfoBean;

public class RealNameInfoActivity extends BaseActivity {
    /**
     * The five data views below are written only in the success callback.
     */
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_six)
    TextView tvSix;
    @BindView(R.id.tv_card_type)
    TextView tvCardType;
    @BindView(R.id.tv_card_num)
    TextView tvCardNum;
    @BindView(R.id.tv_card_time)
    TextView tvCardTime;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_realname_info;
    }

    @Override
    protected void initView() {
        tvHeaderTitle.setText("实名认证");
    }

    @Override
    protected void initData() {
        // The request is keyed by UserSession's token alone; this screen receives no extras.
        ApiClient.getApiService()
                .getAuthInfo(UserSession.getToken())
                .compose(RxLifecycleTransformer.getInstance().activityTransformer(this))
                .subscribe(new JavaObserver<RealNameInfoBean>() {
                    @Override
                    public void onSuccess(RealNameInfoBean bean) {
                        GifLoadingDialog.dismissLoading();
                        // A null bean leaves the views as laid out, with no message to the user.
                        if (bean != null) {
                            tvName.setText(bean.getName());
                            tvSix.setText(bean.getSex());
                            tvCardType.setText(bean.getCardType());
                            // The card number is shown exactly as returned; nothing here masks or
                            // formats it.
                            tvCardNum.setText(bean.getNumber());
                            tvCardTime.setText(bean.getExpirationDate());
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable, String msg) {
                        GifLoadingDialog.dismissLoading();
                        // On failure only a toast with msg appears. The fields stay as
                        // laid out and nothing is retried.
                        CenterToast.INSTANCE.show(RealNameInfoActivity.this, msg);
                    }
                });
    }


    /**
     * Only the back control is bound, so the switch has one real case.
     */
    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

}
