/*
 * Registration screen with phone and SMS-code entry, a name field and a two-level city picker. The
 * phone field and code button work as on the login screen, with phoneValid and codeSent gating the
 * buttons. Tapping the address fetches the city tree if it is not yet loaded and flattens it into
 * cityList and cityGroups. It then shows a picker whose selection fills tvAddress and addressId.
 * Registering checks the code, name and address, posts them with the phone number and, on success,
 * returns to LoginActivity.
 */
package com.torvivo.distribution.user.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.torvivo.distribution.R;
import com.torvivo.distribution.network.ApiClient;
import com.torvivo.distribution.network.logging.LogUtil;
import com.torvivo.distribution.rx.RxLifecycleTransformer;
import com.torvivo.distribution.base.activity.BaseActivity;
import com.torvivo.distribution.base.view.GifLoadingDialog;
import com.torvivo.distribution.base.view.CenterToast;
import com.torvivo.distribution.util.CountDownHelper;
import com.torvivo.distribution.util.PhoneUtils;
import com.torvivo.distribution.network.response.JavaObserver;
import com.torvivo.distribution.user.login.bean.CityBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegisterActivity extends BaseActivity implements CountDownHelper.CountdownFinishListener {

    private CountDownHelper codeCountDown;

    @BindView(R.id.et_phone)
    EditText etPhone;

    @BindView(R.id.iv_close)
    ImageView ivClose;

    @BindView(R.id.tv_code)
    TextView tvCode;

    @BindView(R.id.et_name)
    EditText etName;

    @BindView(R.id.tv_address)
    TextView tvAddress;

    @BindView(R.id.et_code)
    EditText etCode;

    @BindView(R.id.tv_register)
    TextView tvRegister;

    boolean phoneValid = false;
    boolean codeSent = false;

    /**
     * First picker level: the children of the first root entry from getCities. The field is never
     * null, so the tv_address click checks only its size.
     */
    private List<CityBean> cityList = new ArrayList<>();
    /**
     * Second picker level: cityGroups.get(i) holds the children of cityList.get(i), so both lists
     * share indices.
     */
    private ArrayList<ArrayList<CityBean>> cityGroups = new ArrayList<>();
    private OptionsPickerView pickerView;
    /**
     * Comma-joined ids of the chosen city and child, set in the picker callback; null until a
     * choice is made.
     */
    private String addressId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initData() {
        codeCountDown = new CountDownHelper(this);
    }

    void loadCityList() {
        GifLoadingDialog.showCancellable(this, false);
        ApiClient.getApiService().getCities()
                .compose(RxLifecycleTransformer.getInstance().activityTransformer(this))
                .subscribe(new JavaObserver<List<CityBean>>() {
                    @Override
                    public void onSuccess(List<CityBean> data) {
                        GifLoadingDialog.dismissLoading();
                        // The first root entry must have children, and each of those children must
                        // have a non-null child list, because the loop reads its size directly.
                        if (data != null && data.size() > 0 && data.get(0).getChildList() != null && data.get(0).getChildList().size() > 0) {
                            cityList = data.get(0).getChildList();
                            // For children A with two entries and B with one, cityGroups becomes
                            // [[A1, A2], [B1]].
                            for (int i = 0; i < cityList.size(); i++) {
                                ArrayList<CityBean> addressList = new ArrayList<>();
                                for (int j = 0; j < cityList.get(i).getChildList().size(); j++) {
                                    addressList.add(cityList.get(i).getChildList().get(j));
                                }
                                cityGroups.add(addressList);
                            }
                            showCityPicker();
                        } else {
                            // A null or empty list, or a first entry without children, is treated as
                            // a failure even though the request succeeded.
                            CenterToast.INSTANCE.show(RegisterActivity.this, "获取城市列表失败，请重试");
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        GifLoadingDialog.dismissLoading();
                        LogUtil.logError("获取城市列表失败", e);
                        CenterToast.INSTANCE.show(RegisterActivity.this, msg);
                    }
                });
    }

    void sendSmsCode() {
        String phone = etPhone.getText().toString().trim();
        GifLoadingDialog.showCancellable(this, true);
        ApiClient.getApiService().sendRegisterSmsCode(phone)
                .compose(RxLifecycleTransformer.getInstance().activityTransformer(this))
                .subscribe(new JavaObserver<String>() {
                    @Override
                    public void onSuccess(String data) {
                        GifLoadingDialog.dismissLoading();
                        codeSent = true;
                        // Taps on tvCode do nothing until onCountdownFinished clears codeSent.
                        codeCountDown.startCountdown(tvCode, "60000", "1");
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        GifLoadingDialog.dismissLoading();
                        LogUtil.logError("获取验证码失败", e);
                        CenterToast.INSTANCE.show(RegisterActivity.this, msg);
                    }
                });
    }

    /**
     * tvCode stays red while codeSent is true, even when the number becomes invalid.
     */
    void refreshButtonStates() {
        String phone = etPhone.getText().toString().trim();
        if (PhoneUtils.isValidPhone(phone)) {
            phoneValid = true;
            tvRegister.setBackgroundResource(R.drawable.shape_red_r4);
            tvCode.setBackgroundResource(R.drawable.shape_red_r4);
        } else {
            phoneValid = false;
            tvRegister.setBackgroundResource(R.drawable.shape_gray_r4);
            if (codeSent) {
                tvCode.setBackgroundResource(R.drawable.shape_red_r4);
            } else {
                tvCode.setBackgroundResource(R.drawable.shape_gray_r4);
            }
        }
    }

    void showCityPicker() {
        // The picker is built once, with the lists as they are at that moment; later calls only
        // show it.
        if (pickerView == null) {
            OptionsPickerBuilder builder = new OptionsPickerBuilder(
                    this, (options1, options2, options3, v) -> {
                //返回的分别是三个级别的选中位置
                CityBean cityBean = cityList.get(options1);
                // options1 indexes cityList and options2 indexes that entry's child list; only two
                // levels are set.
                CityBean addressBean = cityBean.getChildList().get(options2);
                // For a city A with child B and ids 3 and 17, tvAddress shows "A B " and addressId
                // becomes "3,17".
                String address = cityBean.getCityName() + " "
                        + addressBean.getCityName() + " ";
                tvAddress.setText(address);
                addressId = cityBean.getId() + "," + addressBean.getId();
            });

            builder.setLayoutRes(R.layout.picker_view, new CustomListener() {
                @Override
                public void customLayout(View v) {
                    TextView tvConfirm = v.findViewById(R.id.tv_confirm);//控制dismiss
                    tvConfirm.setOnClickListener(view -> {
                        // returnData hands the current wheel positions to the selection lambda
                        // above, then the picker closes.
                        pickerView.returnData();
                        pickerView.dismiss();
                    });
                    TextView tv_cancel = v.findViewById(R.id.tv_cancel);//控制dismiss
                    // Cancel skips returnData, so tvAddress and addressId keep their previous
                    // values.
                    tv_cancel.setOnClickListener(view -> pickerView.dismiss());
                }
            });
            //配置选择器的样式，并挂到内容视图上
            builder.setContentTextSize(14);
            builder.setTextColorCenter(getResources().getColor(R.color.txt_common_black));
            builder.setTextColorOut(getResources().getColor(R.color.txt_common_secondary));
            builder.setItemVisibleCount(5);
            builder.setLineSpacingMultiplier(3f);
            builder.setDecorView(getWindow().getDecorView().findViewById(android.R.id.content));

            // None of the wheels wraps from its last item back to its first.
            builder.setCyclic(false, false, false);

            pickerView = builder.build();
            pickerView.setPicker(cityList, cityGroups);
        }
        pickerView.show();
    }

    /**
     * Checks the code, the name and the address in that order, and stops at the first empty one
     * with a toast. The phone number was already gated by phoneValid.
     */
    void register() {
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        String name = etName.getText().toString().trim();
        // In this class tvAddress is written only by the picker callback, which sets addressId at
        // the same time.
        String address = tvAddress.getText().toString();
        if (TextUtils.isEmpty(code)) {
            CenterToast.INSTANCE.show(this, "请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(name)) {
            CenterToast.INSTANCE.show(this, "请输入真实姓名");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            CenterToast.INSTANCE.show(this, "请选择您的地址");
            return;
        }

        GifLoadingDialog.showCancellable(this, false);
        Map<String, Object> map = new HashMap<>();
        map.put("staffPhone", phone);
        map.put("smsCode", code);
        map.put("staffName", name);
        map.put("addressId", addressId);
        ApiClient.getApiService().register(map)
                .compose(RxLifecycleTransformer.getInstance().activityTransformer(this))
                .subscribe(new JavaObserver<Integer>() {
                    @Override
                    public void onFailure(Throwable e, String msg) {
                        GifLoadingDialog.dismissLoading();
                        LogUtil.logError("注册失败", e);
                        CenterToast.INSTANCE.show(RegisterActivity.this, msg);
                    }

                    @Override
                    public void onSuccess(Integer data) {
                        GifLoadingDialog.dismissLoading();
                        CenterToast.INSTANCE.show(RegisterActivity.this, "已提交注册审核");
                        startActivity(new Intent(RegisterActivity.this, LoginActivity.class));
                        finish();
                    }
                });
    }

    @OnTextChanged(value = R.id.et_phone, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChangedPhone(Editable s) {
        if (s.length() > 0)
            ivClose.setVisibility(View.VISIBLE);
        else
            ivClose.setVisibility(View.GONE);
        refreshButtonStates();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        codeCountDown.cancelAll();
    }

    @OnClick({R.id.tv_code, R.id.iv_close, R.id.tv_login, R.id.tv_address, R.id.tv_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_code:
                if (!phoneValid || codeSent)
                    return;
                sendSmsCode();
                break;
            case R.id.iv_close:
                // setText fires afterTextChangedPhone, which hides the close icon and refreshes
                // the buttons.
                etPhone.setText("");
                break;
            case R.id.tv_login://返回登录
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                break;
            case R.id.tv_address:
                // Once the list is loaded, the picker opens directly. Otherwise loadCityList
                // fetches the tree and opens the picker from its success callback.
                if (cityList != null && cityList.size() > 0) {
                    showCityPicker();
                } else {
                    loadCityList();
                }
                break;
            case R.id.tv_register:
                if (!phoneValid)
                    return;
                register();
                break;
        }
    }

    @Override
    public void onCountdownFinished() {
        // Clearing codeSent first lets refreshButtonStates turn tvCode gray when the number is
        // invalid.
        codeSent = false;
        refreshButtonStates();
        tvCode.setText("获取验证码");
    }
}
