/*
 * Withdrawal form. The available balance arrives as the "totalMoney" extra, and the amount field
 * enables submit only for amounts from 50 up to that balance. Submit starts a WeChat authorization
 * request instead of sending the withdrawal at once. The result comes back as an EventMessage on
 * EventBus, and onWxcode then posts the withdrawal with that message and the entered amount. On
 * success it opens the withdrawal detail and closes both this screen and WalletActivity.
 */
package com.torvivo.distribution.user.wallet.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.torvivo.distribution.R;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.torvivo.distribution.base.activity.BaseActivity;
import com.torvivo.distribution.base.network.response.JavaObserver;
import com.torvivo.distribution.base.view.CenterToast;
import com.torvivo.distribution.base.view.GifLoadingDialog;
import com.torvivo.distribution.event.EventMessage;
import com.torvivo.distribution.network.ApiClient;
import com.torvivo.distribution.rx.RxLifecycleTransformer;
import com.torvivo.distribution.util.ActivityManager;
import com.torvivo.distribution.util.NumberUtils;
import com.torvivo.distribution.util.UserSession;
import com.torvivo.distribution.user.userinfo.bean.WithDrawResultBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WithdrawActivity extends BaseActivity {

    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.tv_kyye)
    TextView tvKyye;
    @BindView(R.id.tv_sub_mit)
    TextView tvSubMit;

    @BindView(R.id.tvHeaderTitle)
    TextView tvHeaderTitle;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected void initData() {

    }

    /**
     * Balance text passed in from the wallet screen. It serves as the label, the upper limit and
     * the "all" amount.
     */
    String totalMoney;

    @Override
    protected void initView() {
        // Registration must be in place before submit, because the authorization result reaches
        // onWxcode only while this activity is registered.
        EventBus.getDefault().register(WithdrawActivity.this);
        tvHeaderTitle.setText("提现");
        totalMoney = getIntent().getStringExtra("totalMoney");
        tvKyye.setText("可用余额：" + totalMoney);
    }

    /**
     * Set only by checkSubmitEnabled; the submit click is ignored while it is false.
     */
    boolean canSubmit = false;

    @OnTextChanged(value = R.id.et_money, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChangedMoney(Editable s) {
        checkSubmitEnabled();
    }

    /**
     * Recomputes the submit state from the trimmed text, reading NumberUtils.compare results as -1
     * for less and 1 for greater. An empty field is rejected before any comparison. Example with
     * totalMoney "100": "30" is below 50 and stays grey, "120" is above the balance and stays
     * grey, and "80" turns the button blue and allows submit.
     */
    void checkSubmitEnabled() {
        String money = etMoney.getText().toString().trim();
        if (TextUtils.isEmpty(money)) {
            tvSubMit.setBackgroundResource(R.drawable.shape_btn_grey);
            canSubmit = false;
        } else {
            if (NumberUtils.compare(money, "50") == -1) {
                tvSubMit.setBackgroundResource(R.drawable.shape_btn_grey);
                canSubmit = false;
            } else if (NumberUtils.compare(money, totalMoney) == 1) {

                tvSubMit.setBackgroundResource(R.drawable.shape_btn_grey);
                canSubmit = false;
            } else {
                canSubmit = true;
                tvSubMit.setBackgroundResource(R.drawable.shape_btn_blue);
            }
        }
    }

    @OnClick({R.id.back, R.id.tv_all, R.id.tv_sub_mit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_all:
                // Setting the text fires the watcher, so checkSubmitEnabled judges the full
                // balance like typed input.
                etMoney.setText(totalMoney);
                break;
            case R.id.tv_sub_mit:
                // The button stays clickable whatever its colour, so this flag is what blocks
                // out-of-range amounts.
                if (!canSubmit) return;
                //提现
                startWxLogin();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxcode(EventMessage message) {
        // An empty message is ignored: no request is made and the form stays as it was.
        if (!TextUtils.isEmpty(message.message)) {
            GifLoadingDialog.showCancellable(this, false);
            // The amount is read again from the field at this point rather than stored at submit
            // time.
            String money = etMoney.getText().toString();
            ApiClient.getApiService().submitWithdrawal(UserSession.getToken(),
                    message.message, money).compose(RxLifecycleTransformer.getInstance().activityTransformer(this)).subscribe(new JavaObserver<WithDrawResultBean>() {
                @Override
                public void onSuccess(WithDrawResultBean backData) {
                    GifLoadingDialog.dismissLoading();
                    // Only a non-null, non-zero withdrawalsId counts as success. The null test
                    // comes before the zero test so unboxing cannot throw.
                    if (backData != null && backData.getWithdrawalsId() != null && backData.getWithdrawalsId() != 0) {
                        //跳转提现结果界面
                        startActivity(new Intent(WithdrawActivity.this, WithdrawDetailActivity.class).putExtra("withdrawId", backData.getWithdrawalsId()));
                        WithdrawActivity.this.finish();
                        // Closes the wallet screen as well, so going back does not show the
                        // balance from before the withdrawal.
                        ActivityManager.getInstance().finishActivity(WalletActivity.class);
                    } else {
                        CenterToast.INSTANCE.show(WithdrawActivity.this, "提现失败，请重试");
                    }
                }

                @Override
                public void onFailure(Throwable throwable, String errorMsg) {
                    GifLoadingDialog.dismissLoading();
                    CenterToast.INSTANCE.show(WithdrawActivity.this, errorMsg);
                }
            });
        }
    }

    public void startWxLogin() {
        IWXAPI wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // Without the client installed no request is sent, so no EventMessage follows.
        if (!wxApi.isWXAppInstalled()) {
            CenterToast.INSTANCE.show(this, "未安装微信客户端");
        } else {
            // 发送授权请求
            final SendAuth.Req req = new SendAuth.Req();
            // 授权读取用户信息
            req.scope = "snsapi_userinfo";
            // 自定义信息
            req.state = "none";
            // 向微信发送请求
            wxApi.sendReq(req);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops onWxcode from running against a destroyed activity.
        EventBus.getDefault().unregister(WithdrawActivity.this);
    }
}
