/*
 * Wallet screen that fetches wallet statistics once and shows the balance, order counts and income
 * figures, with links to the bill list and the withdrawal screen. initData calls
 * getWalletStatistics. On success it keeps the response in walletBean and writes it to the text
 * views; on failure it shows the error message as a toast. onViewClicked reads walletBean for the
 * withdrawal link, so that path depends on the request having succeeded.
 */
package com.torvivo.distribution.user.wallet.activity;

import android.content.Intent;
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
import com.torvivo.distribution.user.userinfo.bean.WalletBean;

public class WalletActivity extends BaseActivity {

    @BindView(R.id.tvHeaderTitle)
    TextView tvHeaderTitle;
    @BindView(R.id.tvRightText)
    TextView tvRightText;
    @BindView(R.id.tv_total_amount)
    TextView tvTotalAmount;
    @BindView(R.id.tv_jrjdl)
    TextView tvJrjdl;
    @BindView(R.id.tv_jrpsl)
    TextView tvJrpsl;
    @BindView(R.id.tv_jrsr)
    TextView tvJrsr;
    @BindView(R.id.tv_ljsr)
    TextView tvLjsr;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void initData() {
        //获取余额
        ApiClient.getApiService().getWalletStatistics(UserSession.getToken()).compose(RxLifecycleTransformer.getInstance().activityTransformer(this))
                .subscribe(new JavaObserver<WalletBean>() {
                    @Override
                    public void onSuccess(WalletBean walletBean) {
                        GifLoadingDialog.dismissLoading();
                        // A null body leaves the views and walletBean untouched.
                        if (walletBean != null) {
                            WalletActivity.this.walletBean = walletBean;
                            tvTotalAmount.setText(walletBean.getBalance());
                            // Concatenating with an empty string hands setText text. A bare int
                            // would select the overload that treats it as a string resource id.
                            tvJrjdl.setText((walletBean.getOrderNumbers()) + "");
                            tvJrpsl.setText((walletBean.getDeliveryNumbers()) + "");
                            tvJrsr.setText(walletBean.getTodayIncome());
                            tvLjsr.setText(walletBean.getTotalIncome());
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable, String errorMsg) {
                        GifLoadingDialog.dismissLoading();
                        // The message supplied by JavaObserver is shown as it is.
                        CenterToast.INSTANCE.show(WalletActivity.this, errorMsg);
                    }
                });
    }

    @Override
    protected void initView() {
        tvHeaderTitle.setText("钱包");
        // Made visible here because this screen uses the right header text as its link to the bill
        // list.
        tvRightText.setVisibility(View.VISIBLE);
        tvRightText.setText("收支明细");
    }

    @OnClick({R.id.back, R.id.tvRightText, R.id.tv_withdraw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tvRightText:
                // Opens the bill list with no extras, so it starts at the current month.
                startActivity(new Intent(this, BillDetailActivity.class));
                break;
            case R.id.tv_withdraw:
                // The balance goes out as "totalMoney". WithdrawActivity uses it as the upper
                // limit and as the "all" amount, so the tap waits for the wallet to load.
                if (walletBean != null) {
                    startActivity(new Intent(this,WithdrawActivity.class).putExtra("totalMoney",walletBean.getBalance()));
                }
                break;
        }
    }

    /**
     * Stays null until getWalletStatistics succeeds with a non-null body.
     */
    WalletBean walletBean;
}
