/*
 * Confirmation screen for identity data read from both sides of an ID card. The front and back
 * beans arrive as Parcelable extras. initView copies their fields into text views, and submitInfo
 * later reuses the same two beans. On submit, the fields, the two card images and the session user
 * id are packed into a JSON map and posted with submitAuth while a loading dialog shows. Either
 * outcome dismisses the dialog, opens the success or fail screen and finishes this one.
 */
package com.torvivo.distribution.user.userinfo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.torvivo.distribution.R;
import com.torvivo.distribution.base.activity.BaseActivity;
import com.torvivo.distribution.base.network.response.JavaObserver;
import com.torvivo.distribution.base.view.GifLoadingDialog;
import com.torvivo.distribution.network.ApiClient;
import com.torvivo.distribution.rx.RxLifecycleTransformer;
import com.torvivo.distribution.util.UserSession;
import com.torvivo.distribution.user.userinfo.bean.IdCardBackBean;
import com.torvivo.distribution.user.userinfo.bean.IdCardFontBean;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class IdCardMessageActivity extends BaseActivity {


    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_six)
    TextView tvSix;
    @BindView(R.id.tv_minzu)
    TextView tvMinzu;
    @BindView(R.id.tv_birth)
    TextView tvBirth;
    @BindView(R.id.tv_idcard)
    TextView tvIdcard;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_qfq)
    TextView tvQfq;
    @BindView(R.id.tv_sxrq)
    TextView tvSxrq;
    @BindView(R.id.tv_qfjg)
    TextView tvQfjg;

    /**
     * Set once in initView and read again in submitInfo; both depend on initView having run first.
     */
    private IdCardFontBean fontBean;
    private IdCardBackBean backBean;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_id_card_message;
    }

    @Override
    protected void initView() {
        tvHeaderTitle.setText("身份信息");
        // Both extras are required: with no extras, or a missing bean, the first getter call below
        // throws a NullPointerException.
        fontBean = getIntent().getExtras().getParcelable("fontBean");
        backBean = getIntent().getExtras().getParcelable("backBean");
        tvName.setText(fontBean.getName());
        tvSix.setText(fontBean.getGender());
        tvMinzu.setText(fontBean.getNation());
        tvBirth.setText(fontBean.getBirthday());
        tvIdcard.setText(fontBean.getIdcard());
        tvAddress.setText(fontBean.getAddress());

        tvQfq.setText(backBean.getStart_date());
        tvSxrq.setText(backBean.getEnd_date());
        tvQfjg.setText(backBean.getJiguan());
    }

    @Override
    protected void initData() {

    }


    /**
     * 提交
     */
    void submitInfo() {
        // The loading dialog opens before the request; each callback below closes it first.
        GifLoadingDialog.showCancellable(this, false);
        // Keys follow the server's names rather than the bean getters, e.g. getGender goes out as
        // "sex" and getStart_date as "dateofissue".
        Map<String, Object> map = new HashMap<>();
        // The user id comes from UserSession, not from the card beans.
        map.put("id", UserSession.getId());
        map.put("name", fontBean.getName());
        map.put("sex", fontBean.getGender());
        map.put("nation", fontBean.getNation());
        map.put("birth", fontBean.getBirthday());
        map.put("citizenshipNumber", fontBean.getIdcard());
        map.put("address", fontBean.getAddress());
        // The image values are sent as the beans hold them; nothing here reads or converts them.
        map.put("frontImage", fontBean.getImage());
        map.put("dateofissue", backBean.getStart_date());
        map.put("expirationDate", backBean.getEnd_date());
        map.put("organization", backBean.getJiguan());
        map.put("backFrontImage", backBean.getImage());

        // Gson turns the map into one flat JSON object, sent with an application/json media type.
        RequestBody body = RequestBody.create(new Gson().toJson(map), MediaType.parse("application/json"));
        ApiClient.getApiService()
                .submitAuth(body)
                .compose(RxLifecycleTransformer.getInstance().activityTransformer(this))
                .subscribe(new JavaObserver<Object>() {
                    @Override
                    public void onFailure(Throwable throwable, String msg) {
                        GifLoadingDialog.dismissLoading();
                        // Any failure leads to the fail screen without showing msg. Both
                        // outcomes finish this screen, so pressing back never returns here.
                        startActivity(new Intent(IdCardMessageActivity.this, RealNameFailActivity.class));
                        finish();
                    }

                    @Override
                    public void onSuccess(Object bean) {
                        GifLoadingDialog.dismissLoading();
                        // Finishing right after the start means back from the success screen does
                        // not return to this confirmation.
                        startActivity(new Intent(IdCardMessageActivity.this, RealNameSuccessActivity.class));
                        finish();
                    }
                });
    }


    @OnClick({R.id.iv_back, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Each tap that reaches here sends a new request; only the binding's debounce guards
            // against a double tap.
            case R.id.tv_submit:
                submitInfo();
                break;
        }
    }
}
