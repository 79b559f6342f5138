/*
 * Screen where the user enters how many empty buckets to hand back, submits the count and then
 * waits for the store to confirm. The allowed maximum arrives as the "count" intent extra. Every
 * edit to the input rechecks the value and sets both the submitEnabled flag and the submit button
 * background. A successful submit returns an order id, which is shown in a non-cancelable dialog
 * and polled until the server reports status 1; then the screen posts a notice and closes. Polling
 * stops early once the dialog has been dismissed.
 */
package com.torvivo.distribution.work.ktjh.activity;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.torvivo.distribution.R;
import com.torvivo.distribution.base.activity.BaseActivity;
import com.torvivo.distribution.base.network.response.JavaObserver;
import com.torvivo.distribution.base.view.CenterToast;
import com.torvivo.distribution.base.view.CenterToastAlt;
import com.torvivo.distribution.base.view.GifLoadingDialog;
import com.torvivo.distribution.base.view.TitledImageDialog;
import com.torvivo.distribution.event.EventPoster;
import com.torvivo.distribution.network.ApiClient;
import com.torvivo.distribution.rx.RxLifecycleTransformer;
import com.torvivo.distribution.util.NumberUtils;
import com.torvivo.distribution.util.UserSession;
import com.torvivo.distribution.work.ktjh.bean.KtjhQueryBean;

public class KtjhActivity extends BaseActivity {
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_sub_mit)
    TextView tvSubMit;
    /**
     * Guards the submit click and only becomes true inside updateSubmitState, so the integer parse
     * in submitReturn depends on the same checks.
     */
    boolean submitEnabled = false;
    /**
     * Upper bound for the input, read once in initView. It also fills the hint and is the value
     * the total button writes into the field.
     */
    private int remainingCount;
    private TitledImageDialog returnDialog;
    /**
     * Id returned by returnBuckets and reused by every status query.
     */
    int returnOrderId;
    /**
     * Set true by the dialog's dismiss listener and checked at the top of each poll, so dismissing
     * the dialog ends the polling loop.
     */
    private boolean dialogDismissed;


    @OnTextChanged(value = R.id.et_num, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChangedNum(Editable s) {
        // The clear icon is shown only while there is text to clear.
        if (s.length() > 0) {
            ivClose.setVisibility(View.VISIBLE);
        } else {
            ivClose.setVisibility(View.GONE);
        }
        updateSubmitState();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ktjh;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        tvHeaderTitle.setText("空桶交还");
        // A missing extra gives 0.
        remainingCount = getIntent().getIntExtra("count", 0);
        etNum.setHint("可交还数量" + remainingCount + "个");
    }

    @OnClick({R.id.ll_back, R.id.iv_close, R.id.tv_total, R.id.tv_sub_mit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_close:
                etNum.setText("");
                break;
            case R.id.tv_total:
                // Setting the text fires afterTextChangedNum, which recomputes the submit state.
                etNum.setText(remainingCount + "");
                break;
            case R.id.tv_sub_mit:
                // Clicks are ignored while the input fails validation, which keeps rejected text
                // from reaching the parse in submitReturn.
                if (!submitEnabled) {
                    return;
                }
                submitReturn();
                break;
        }
    }

    /**
     * 查询交还状态，直到status=1
     */
    void pollReturnStatus() {
        // Checked before every request, including the recursive ones, so a dismissed dialog stops
        // the chain at the next call.
        if (dialogDismissed) {
            return;
        }

        ApiClient.getApiService().queryBucketStatus(returnOrderId)
                .compose(RxLifecycleTransformer.getInstance().activityTransformer(this))
                .subscribe(new JavaObserver<KtjhQueryBean>() {
                    @Override
                    public void onSuccess(KtjhQueryBean data) {
                        // A null body or any status other than 1 counts as still pending and sends
                        // another query at once. A failure does the same.
                        if (data != null && data.getStatus() == 1) {
                            // Dismissing here fires the dismiss listener, which sets
                            // dialogDismissed before the screen finishes.
                            if (returnDialog.isShowing()) {
                                returnDialog.dismiss();
                            }
                            CenterToastAlt.INSTANCE.show(KtjhActivity.this, "交还成功");
                            // Posts a notice tagged with the screen title once the return is
                            // confirmed.
                            EventPoster.postNotice("空桶交还");
                            finish();
                        } else {
                            pollReturnStatus();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        pollReturnStatus();
                    }
                });
    }




    void updateSubmitState() {
        String num = etNum.getText().toString().trim();
        // Reading compare as returning 1 when the first number is larger, the input must be above
        // 0 and at most remainingCount. With remainingCount 5, "3" enables the button, while "0"
        // or "6" disables it, as does empty text.
        if (TextUtils.isEmpty(num) || NumberUtils.compare(num,"0") != 1 || NumberUtils.compare(num,remainingCount+"") == 1) {
            submitEnabled = false;
            tvSubMit.setBackgroundResource(R.mipmap.sytd);
        } else {
            submitEnabled = true;
            tvSubMit.setBackgroundResource(R.mipmap.bt_ok);
        }
    }

    void submitReturn() {
        // The loading dialog is closed in both callbacks, on success and on failure.
        GifLoadingDialog.showCancellable(this, false);
        // The count is parsed here without a check because the click path only calls this after
        // updateSubmitState has accepted the text.
        ApiClient.getApiService().returnBuckets(
                        UserSession.getToken(),
                        Integer.parseInt(etNum.getText().toString().trim())
                )
                .compose(RxLifecycleTransformer.getInstance().activityTransformer(this))
                .subscribe(new JavaObserver<Integer>() {
                    @Override
                    public void onSuccess(Integer data) {
                        GifLoadingDialog.dismissLoading();
                        // Stored before polling starts, because pollReturnStatus reads this field
                        // for every query.
                        returnOrderId = data;
                        returnDialog = new TitledImageDialog(
                                KtjhActivity.this,
                                "returnBucketOrder:" + data,
                                "请向门店出示二维码"
                        );
                        // Not cancelable, so the back key cannot close it. Polling goes on until
                        // the status comes back as 1 or the dialog is dismissed in code.
                        returnDialog.setCancelable(false);
                        returnDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                dialogDismissed = true;
                            }
                        });
                        returnDialog.show();
                        // Reset after show so that a flag left true by an earlier dialog does not
                        // stop the new polling loop at its first check.
                        dialogDismissed = false;

                        // 开始轮询
                        pollReturnStatus();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        GifLoadingDialog.dismissLoading();
                        // The server's message is shown, and submitEnabled is left unchanged, so
                        // the user can submit again.
                        CenterToast.INSTANCE.show(KtjhActivity.this, errorMsg);
                    }
                });
    }
}
