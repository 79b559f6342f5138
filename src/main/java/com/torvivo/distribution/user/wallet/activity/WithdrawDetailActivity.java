/*
 * Shows one withdrawal record. On start it reads the record id from the launching intent and
 * fetches the record with the current session token. It then fills the amount, status, timeline
 * and order number into views bound through ButterKnife. The status picks one of two text-and-icon
 * states, and each optional timestamp replaces the layout's text only when the server sent one. A
 * loading dialog covers the request and is dismissed on both success and failure, and the back
 * button closes the screen.
 */
package com.torvivo.distribution.user.wallet.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
import com.torvivo.distribution.user.userinfo.bean.WithdrawBean;
import com.torvivo.distribution.util.NumberUtils;
import com.torvivo.distribution.util.UserSession;

public class WithdrawDetailActivity extends BaseActivity {
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.view_arrival)
    View viewArrival;
    @BindView(R.id.iv_arrival)
    ImageView ivArrival;
    @BindView(R.id.tv_apply_time)
    TextView tvApplyTime;
    @BindView(R.id.tv_dealtime)
    TextView tvDealtime;
    @BindView(R.id.tv_finish_time)
    TextView tvFinishTime;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;

    /**
     * Comes from the "withdrawId" intent extra. It is 0 when the extra is absent, and that 0 is
     * still sent to the server.
     */
    private int withdrawId;

    @Override
    protected int getLayoutId() {
        return R.layout.dt_activity_withdraw_detail_layout;
    }

    @Override
    protected void initView() {
        tvHeaderTitle.setText("余额提现");
    }

    @Override
    protected void initData() {
        withdrawId = getIntent().getIntExtra("withdrawId", 0);
        GifLoadingDialog.show(this);
        ApiClient.getApiService().getWithdrawalInfo(UserSession.getToken(),withdrawId)
                .compose(RxLifecycleTransformer.getInstance().activityTransformer(this))
                .subscribe(new JavaObserver<WithdrawBean>() {
                    @Override
                    public void onSuccess(WithdrawBean withdraw) {
                        GifLoadingDialog.dismissLoading();
                        // Only status 0 counts as pending. Any other value, such as 1 or 2, takes
                        // the arrived branch, which also swaps the icon and tints the divider
                        // view.
                        if(withdraw.getStatus() == 0){
                            tvTip.setText("提现申请成功!");
                            tvState.setText("审核中...");
                        }else {
                            tvTip.setText("提现已到账!");
                            tvState.setText("已到账");
                            ivArrival.setImageResource(R.mipmap.icon_arrived);
                            viewArrival.setBackgroundColor(getResources().getColor(R.color.c_18));
                        }
                        // the amount comes in hundredths and is shown with two decimals
                        tvMoney.setText("￥" + NumberUtils.divide(withdraw.getMoney().intValue(),100.0,2));
                        // The creation time fills both the apply-time and the create-time rows. A
                        // null or empty string leaves the layout's default text in place, and the
                        // two timestamps below follow the same rule.
                        if(!TextUtils.isEmpty(withdraw.getCreate_time())) {
                            tvApplyTime.setText(withdraw.getCreate_time());
                            tvCreateTime.setText(withdraw.getCreate_time());
                        }
                        if(!TextUtils.isEmpty(withdraw.getPlatform_time())){
                            tvDealtime.setText(withdraw.getPlatform_time());
                        }
                        if(!TextUtils.isEmpty(withdraw.getArrival_time())){
                            tvFinishTime.setText(withdraw.getArrival_time());
                        }
                        tvOrderNo.setText(withdraw.getOrdernumber());
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        GifLoadingDialog.dismissLoading();
                        CenterToast.INSTANCE.show(WithdrawDetailActivity.this, errorMsg);
                    }
                });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
