/*
 * Runs phone registration. The phone field and code button follow the same validity and countdown
 * rules as the login screen, and the address is chosen from a two-level province and city picker.
 * The first tap on the address row fetches the city tree, flattens it into cityList and cityGroups
 * and opens the picker; later taps reopen the picker, which is built once from those lists.
 * Register sends the phone, code, name and selected addressId, stores the returned id and moves to
 * the ID card upload screen.
 */
package com.torvivo.distribution.user.login.activity;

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

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.torvivo.distribution.R;
import com.torvivo.distribution.base.activity.BaseActivity;
import com.torvivo.distribution.base.network.response.JavaObserver;
import com.torvivo.distribution.base.view.CenterToast;
import com.torvivo.distribution.base.view.GifLoadingDialog;
import com.torvivo.distribution.network.ApiClient;
import com.torvivo.distribution.network.logging.LogUtil;
import com.torvivo.distribution.rx.RxLifecycleTransformer;
import com.torvivo.distribution.util.CountDownHelper;
import com.torvivo.distribution.util.PhoneUtils;
import com.torvivo.distribution.util.UserSession;
import com.torvivo.distribution.user.login.bean.CityBean;
import com.torvivo.distribution.user.userinfo.activity.UpIDCardActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegisterActivity extends BaseActivity implements CountDownHelper.CountdownFinishListener {

    @BindView(R.id.et_phone) EditText etPhone;
    @BindView(R.id.iv_close) ImageView ivClose;
    @BindView(R.id.tv_code) TextView tvCode;
    @BindView(R.id.et_code) EditText etCode;
    @BindView(R.id.et_name) EditText etName;
    @BindView(R.id.tv_address) TextView tvAddress;
    @BindView(R.id.tv_register) TextView tvRegister;

    boolean phoneValid = false;
    boolean codeSent = false;
    private CountDownHelper codeCountDown;
    private OptionsPickerView cityPicker;
    /**
     * Provinces for the first picker column. The list stays empty until loadCities succeeds, and
     * onViewClicked checks that emptiness to choose between loading and showing.
     */
    private List<CityBean> cityList = new ArrayList<>();
    /**
     * Set only by the picker's select callback, as the province id, a comma and the city id; null
     * until a choice is made.
     */
    private String addressId;
    /**
     * Second picker column: entry i holds the cities of cityList entry i, so both lists must keep
     * the same order and length.
     */
    private ArrayList<ArrayList<CityBean>> cityGroups = new ArrayList<>();

    @Override protected int getLayoutId() { return R.layout.ac_register; }

    @Override protected void initView() {
        codeCountDown = new CountDownHelper(this);
    }

    @Override protected void initData() {}

    @Override public void onCountdownFinished() {
        codeSent = false;
        updateButtonState();
        tvCode.setText("获取验证码");
    }

    @OnTextChanged(value = R.id.et_phone, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChangedPhone(Editable s) {
        ivClose.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        updateButtonState();
    }

    void loadCities() {
        GifLoadingDialog.showCancellable(this, false);
        ApiClient.getApiService().getCities()
            .compose(RxLifecycleTransformer.getInstance().activityTransformer(this))
            .subscribe(new JavaObserver<List<CityBean>>() {
                @Override public void onSuccess(List<CityBean> cities) {
                    GifLoadingDialog.dismissLoading();
                    // Only the child list of the first top-level entry is used as the province
                    // list; the rest of the response is ignored.
                    if (cities != null && cities.size() > 0 && cities.get(0).getChildList() != null && cities.get(0).getChildList().size() > 0) {
                        cityList = cities.get(0).getChildList();
                        // Copies each province's children into a new list at the same index, so a
                        // province with three cities adds a three-item list aligned with its
                        // cityList entry.
                        for (int i = 0; i < cityList.size(); i++) {
                            ArrayList<CityBean> regions = new ArrayList<>();
                            for (int j = 0; j < cityList.get(i).getChildList().size(); j++) {
                                regions.add(cityList.get(i).getChildList().get(j));
                            }
                            cityGroups.add(regions);
                        }
                        // The picker opens only after cityGroups is filled, because the first
                        // build passes both lists to setPicker.
                        showCityPicker();
                    } else {
                        // A null or empty response, or a first entry without children, shows a retry
                        // message and does not open the picker.
                        CenterToast.INSTANCE.show(RegisterActivity.this, "获取城市列表失败，请重试");
                    }
                }
                @Override public void onFailure(Throwable e, String msg) {
                    GifLoadingDialog.dismissLoading();
                    LogUtil.logError("获取城市列表失败", e);
                    CenterToast.INSTANCE.show(RegisterActivity.this, msg);
                }
            });
    }

    /**
     * Same rule as on the login screen: codeSent is set only on success, so a failed request can
     * be retried at once.
     */
    void requestSmsCode() {
        String phone = etPhone.getText().toString().trim();
        GifLoadingDialog.showCancellable(this, true);
        ApiClient.getApiService().sendRegisterSmsCode(phone)
            .compose(RxLifecycleTransformer.getInstance().activityTransformer(this))
            .subscribe(new JavaObserver<String>() {
                @Override public void onSuccess(String result) {
                    GifLoadingDialog.dismissLoading();
                    codeSent = true;
                    codeCountDown.startCountdown(tvCode, "60000", "1");
                }
                @Override public void onFailure(Throwable e, String msg) {
                    GifLoadingDialog.dismissLoading();
                    LogUtil.logError("获取验证码失败", e);
                    CenterToast.INSTANCE.show(RegisterActivity.this, msg);
                }
            });
    }

    /**
     * Validity is judged on the trimmed phone text, which register and the code request also send.
     */
    void updateButtonState() {
        String phone = etPhone.getText().toString().trim();
        if (PhoneUtils.isValidPhone(phone)) {
            phoneValid = true;
            tvRegister.setBackgroundResource(R.drawable.bg_get_code);
            tvCode.setBackgroundResource(R.drawable.bg_get_code);
        } else {
            phoneValid = false;
            tvRegister.setBackgroundResource(R.drawable.bg_get_code_disable);
            // While a code countdown runs, the code button keeps its active background
            tvCode.setBackgroundResource(codeSent ? R.drawable.bg_get_code : R.drawable.bg_get_code_disable);
        }
    }

    /**
     * Builds the picker on the first call only and reuses it afterwards, so it keeps showing the
     * lists it was built with.
     */
    void showCityPicker() {
        if (cityPicker == null) {
            com.bigkoo.pickerview.builder.OptionsPickerBuilder builder = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, (opt1, opt2, opt3, v) -> {
                // opt1 and opt2 are the selected indexes into cityList and into that province's
                // child list; opt3 goes unused, since only two columns are set.
                CityBean provinceBean = cityList.get(opt1);
                CityBean cityBean = provinceBean.getChildList().get(opt2);
                // For province "A" with id 3 and city "B" with id 12, the label becomes "A B "
                // with a trailing space, and addressId becomes "3,12".
                String address = provinceBean.getCityName() + " " + cityBean.getCityName() + " ";
                tvAddress.setText(address);
                addressId = provinceBean.getId() + "," + cityBean.getId();
            });
            builder.setLayoutRes(R.layout.view_address_picker, new com.bigkoo.pickerview.listener.CustomListener() {
                @Override
                public void customLayout(View v) {
                    TextView tvTitle = v.findViewById(R.id.tv_title);
                    // Tapping the title commits: returnData runs the select callback above before
                    // the dialog closes. Cancel only closes, leaving the label and addressId
                    // unchanged.
                    tvTitle.setOnClickListener(view -> {
                        cityPicker.returnData();
                        cityPicker.dismiss();
                    });
                    TextView tvCancel = v.findViewById(R.id.tv_cancel);
                    tvCancel.setOnClickListener(view -> cityPicker.dismiss());
                }
            });
            builder.setContentTextSize(14);
            builder.setTextColorCenter(getResources().getColor(R.color.c_12));
            builder.setTextColorOut(getResources().getColor(R.color.c_17));
            builder.setItemVisibleCount(5);
            builder.setLineSpacingMultiplier(3F);
            builder.setDecorView(getWindow().getDecorView().findViewById(android.R.id.content));
            // Neither column wraps around at its ends.
            builder.setCyclic(false, false, false);
            cityPicker = builder.build();
            cityPicker.setPicker(cityList, cityGroups);
        }
        cityPicker.show();
    }

    /**
     * The code, the real name and a non-empty address label are required. Phone validity is
     * checked by the caller.
     */
    void register() {
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        String name = etName.getText().toString().trim();
        // The empty check is made on the label text, read untrimmed, not on addressId.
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
        // Loading shows only after all three checks pass, so a failed check never leaves a dialog
        // open.
        GifLoadingDialog.showCancellable(this, false);
        Map<String, Object> params = new HashMap<>();
        params.put("staffPhone", phone);
        params.put("smsCode", code);
        params.put("staffName", name);
        params.put("addressId", addressId);
        ApiClient.getApiService().register(params)
            .compose(RxLifecycleTransformer.getInstance().activityTransformer(this))
            .subscribe(new JavaObserver<Integer>() {
                @Override public void onSuccess(Integer userId) {
                    GifLoadingDialog.dismissLoading();
                    // A null id dismisses the dialog and keeps the user here. Otherwise the id is
                    // stored as text, and this screen finishes after opening UpIDCardActivity.
                    if (userId != null) {
                        UserSession.setId(String.valueOf(userId));
                        startActivity(new Intent(RegisterActivity.this, UpIDCardActivity.class));
                        finish();
                    }
                }
                @Override public void onFailure(Throwable e, String msg) {
                    GifLoadingDialog.dismissLoading();
                    LogUtil.logError("注册失败", e);
                    CenterToast.INSTANCE.show(RegisterActivity.this, msg);
                }
            });
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        codeCountDown.cancelAll();
    }

    @OnClick({R.id.tv_code, R.id.iv_close, R.id.tv_address, R.id.tv_login_link, R.id.tv_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_code:
                if (phoneValid && !codeSent) requestSmsCode();
                break;
            case R.id.tv_address:
                // Cities are fetched only while the list is empty; once they are loaded, taps go
                // straight to the picker without a new request.
                if (cityList == null || cityList.size() <= 0) {
                    loadCities();
                } else {
                    showCityPicker();
                }
                break;
            case R.id.iv_close:
                etPhone.setText("");
                break;
            case R.id.tv_register:
                // Unlike login, no agreement checkbox is checked here; register itself checks the
                // other fields.
                if (phoneValid) register();
                break;
            case R.id.tv_login_link:
                // Finishes this screen after opening login, so back does not return here.
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                break;
        }
    }
}
