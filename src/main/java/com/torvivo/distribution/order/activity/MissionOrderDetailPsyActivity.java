package com.torvivo.distribution.order.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvivo.distribution.R;
import com.torvivo.distribution.base.activity.BaseActivity;
import com.torvivo.distribution.base.loc_navi.LocationNavigator;
import com.torvivo.distribution.base.network.response.JavaObserver;
import com.torvivo.distribution.base.view.CenterToast;
import com.torvivo.distribution.base.view.GifLoadingDialog;
import com.torvivo.distribution.base.view.TipDiglog;
import com.torvivo.distribution.base.view.TitledImageDialog;
import com.torvivo.distribution.config.AppConfig;
import com.torvivo.distribution.event.EventPoster;
import com.torvivo.distribution.network.ApiClient;
import com.torvivo.distribution.rx.RxLifecycleTransformer;
import com.torvivo.distribution.util.AppInfo;
import com.torvivo.distribution.util.UserSession;
import com.torvivo.distribution.order.bean.OrderDetailBean;
import com.torvivo.distribution.work.store.activity.NearbyStoreActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 配送订单详情（配送员）
 */
public class MissionOrderDetailPsyActivity extends BaseActivity {


    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.cl_goods)
    ConstraintLayout clGoods;
    @BindView(R.id.tv_sq)
    TextView tvSq;
    @BindView(R.id.tv_sq_sl)
    TextView tvSqSl;
    @BindView(R.id.tv_kt)
    TextView tvKt;
    @BindView(R.id.cl_kt)
    ConstraintLayout clKt;
    @BindView(R.id.tv_ddbh)
    TextView tvDdbh;
    @BindView(R.id.tv_xdsj)
    TextView tvXdsj;
    @BindView(R.id.cl_bottom)
    ConstraintLayout clBottom;
    @BindView(R.id.tv_opera1_psy)
    TextView tvOpera1Psy;
    @BindView(R.id.tv_opera2_psy)
    TextView tvOpera2Psy;
    @BindView(R.id.tv_opera3_psy)
    TextView tvOpera3Psy;
    @BindView(R.id.tv_bdsq)
    TextView tvBdsq;
    @BindView(R.id.tv_bd_kt)
    TextView tvBdKt;
    @BindView(R.id.tv_kt_sl)
    TextView tvKtSl;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_juli)
    TextView tvJuli;
    @BindView(R.id.tv_juli_dw)
    TextView tvJuliDw;
    @BindView(R.id.iv_call)
    ImageView ivCall;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.iv_navi)
    ImageView ivNavi;
    @BindView(R.id.tv_wcsj)
    TextView tvWcsj;
    @BindView(R.id.tv_qhmd)
    TextView tvQhmd;
    @BindView(R.id.tv_qhmd_title)
    TextView tvQhmdTitle;
    @BindView(R.id.tv_wcsj_title)
    TextView tvWcsjTitle;


    /**
     * Both come from the launching Intent and are null if the extra is missing. They are forwarded
     * unchanged to the detail request and to NearbyStoreActivity.
     */
    private String orderId;
    private String source;

    @Override
    protected int getLayoutId() {
        //布局资源
        return 2131427367;
    }

    /**
     * Rereads the extras and refetches the order. acceptOrder and completeOrder call it again to
     * refresh the screen. Both callbacks dismiss the loading dialog shown here.
     */
    @Override
    protected void initData() {
        orderId = getIntent().getStringExtra("orderId");
        source = getIntent().getStringExtra("source");
        GifLoadingDialog.show(this);
        Map<String,Object> paramsMap = new HashMap<>();
        paramsMap.put("token", UserSession.getToken());
        paramsMap.put("orderId",orderId);
        paramsMap.put("source",source);
        //定位坐标
        String locLng = AppConfig.longitude + "," + AppConfig.latitude;
        paramsMap.put("lng",locLng);
        ApiClient.getApiService().getOrderInfo(paramsMap)
                .compose(RxLifecycleTransformer.getInstance().activityTransformer(this))
                .subscribe(new JavaObserver<OrderDetailBean>() {
                    @Override
                    public void onFailure(Throwable throwable, String msg) {
                        GifLoadingDialog.dismissLoading();
                        CenterToast.INSTANCE.show(MissionOrderDetailPsyActivity.this,msg);
                    }

                    @Override
                    public void onSuccess(OrderDetailBean orderDetailBean) {
                        GifLoadingDialog.dismissLoading();
                        // Kept in a field so the click handlers act on the latest response.
                        orderDetail = orderDetailBean;
                        bindOrderDetail();
                    }
                });
    }

    @Override
    protected void initView() {
        tvHeaderTitle.setText("配送详情");
    }

    OrderDetailBean orderDetail;
    /**
     * Every optional view is reset to GONE first, and then only what the status needs is shown.
     * initData reruns after accepting or finishing, so without the reset, buttons from the
     * previous status would stay visible. Status "1" is waiting, "2" is delivering, and "3" or "4"
     * is completed. Any other value leaves the status text empty and the bottom bar hidden.
     */
    void bindOrderDetail(){
        if(orderDetail == null){
            return;
        }
        String status = orderDetail.getOrderInfo().getOrderStatus();

        ivCall.setVisibility(View.GONE);
        clBottom.setVisibility(View.GONE);
        tvOpera1Psy.setVisibility(View.GONE);
        tvOpera2Psy.setVisibility(View.GONE);
        tvOpera3Psy.setVisibility(View.GONE);
        tvWcsjTitle.setVisibility(View.GONE);
        tvWcsj.setVisibility(View.GONE);
        tvQhmdTitle.setVisibility(View.GONE);
        tvQhmd.setVisibility(View.GONE);
        //基本信息 送货时间、配送费、距离、地址
        tvTime.setText(orderDetail.getReserveTime());
        // A fee of 5.5 is shown as "5.5元".
        tvMoney.setText(orderDetail.getDeliveryFee() + "元");
        tvJuli.setText(orderDetail.getDistance());
        tvJuliDw.setText(orderDetail.getDistanceUnit());
        ivNavi.setVisibility(View.VISIBLE);
        tvAddress.setText(orderDetail.getAddress());
        String orderStatus = "";
        if("1".equals(status)){
            orderStatus = "待接单";
            clBottom.setVisibility(View.VISIBLE);
            tvOpera1Psy.setVisibility(View.VISIBLE);
            tvOpera1Psy.setText("接单");
            tvOpera1Psy.setBackgroundResource(2131165303);
            tvOpera2Psy.setVisibility(View.VISIBLE);
            tvOpera2Psy.setText("附近门店");
        } else if("2".equals(status)){
            orderStatus = "配送中";
            OrderDetailBean.Shop shop = orderDetail.getShop();
            // A shop with a non-empty name marks the goods as picked up. onViewClicked uses the
            // same test for both operation buttons, so each label matches the action it runs.
            if(shop == null || TextUtils.isEmpty(shop.getShopName())){
                //未提货前，操作取货
                clBottom.setVisibility(View.VISIBLE);
                tvOpera1Psy.setVisibility(View.VISIBLE);
                tvOpera1Psy.setText("取货");
                tvOpera1Psy.setBackgroundResource(2131165304);
                tvOpera2Psy.setVisibility(View.VISIBLE);
                tvOpera2Psy.setText("附近门店");
                tvOpera3Psy.setVisibility(View.VISIBLE);
                tvOpera3Psy.setText("联系顾客");

            } else {
                clBottom.setVisibility(View.VISIBLE);
                tvOpera1Psy.setVisibility(View.VISIBLE);
                tvOpera1Psy.setText("完成");
                tvOpera1Psy.setBackgroundResource(2131165294);
                tvOpera2Psy.setVisibility(View.VISIBLE);
                tvOpera2Psy.setText("联系顾客");
                //显示取货门店
                tvQhmdTitle.setVisibility(View.VISIBLE);
                tvQhmd.setVisibility(View.VISIBLE);
                tvQhmd.setText(shop.getShopName());
            }

        } else if ("3".equals(status) || "4".equals(status)){
            orderStatus = "已完成";
            tvWcsjTitle.setVisibility(View.VISIBLE);
            tvWcsj.setVisibility(View.VISIBLE);
            tvWcsj.setText(orderDetail.getOrderInfo().getFinishAt());
            //显示取货门店
            tvQhmdTitle.setVisibility(View.VISIBLE);
            tvQhmd.setVisibility(View.VISIBLE);
            tvQhmd.setText(orderDetail.getShop().getShopName());
            // Completed orders hide the customer address and the navigation icon.
            tvAddress.setText("已隐藏用户信息");
            ivNavi.setVisibility(View.GONE);
        }
        tvStatus.setText(orderStatus);
        //商品
        if(orderDetail.getProducts() != null && orderDetail.getProducts().size() > 0) {
            clGoods.setVisibility(View.VISIBLE);
            tvSq.setText(orderDetail.getProducts().get(0).getProductName());
            tvSqSl.setText("x" + orderDetail.getProducts().get(0).getProductActualQuantity());
            //备单商品
            tvBdsq.setVisibility(View.VISIBLE);
            tvBdsq.setText(orderDetail.getProducts().get(0).getProductName() + " X" + orderDetail.getProducts().get(0).getProductActualQuantity());
        } else {
            clGoods.setVisibility(View.GONE);
            tvBdsq.setVisibility(View.GONE);
        }
        //提货卡
        if(orderDetail.getBucket() != null && orderDetail.getBucket().getProductQuantity() != 0 && orderDetail.getBucket().getProductActualQuantity() != 0) {
            clKt.setVisibility(View.VISIBLE);
            tvBdKt.setText(orderDetail.getBucket().getProductName());
            tvKtSl.setText("x" + orderDetail.getBucket().getProductActualQuantity());
            //备单提货卡
            tvKt.setVisibility(View.VISIBLE);
            tvKt.setText(orderDetail.getBucket().getProductName() + " X" + orderDetail.getBucket().getProductActualQuantity());
        } else {
            clKt.setVisibility(View.GONE);
            //备单提货卡
            tvKt.setVisibility(View.GONE);
        }

        //订单号、创建时间
        tvDdbh.setText(orderDetail.getOrderInfo().getOrderNum());
        tvXdsj.setText(orderDetail.getOrderInfo().getCreateAt());


    }

    /**
     * One handler serves every click. The operation buttons change meaning with the status, so
     * each case decides from orderDetail rather than from the button text.
     */
    @OnClick({2131230971, R.id.iv_call, R.id.tv_opera1_psy, R.id.tv_opera2_psy, R.id.tv_opera3_psy, R.id.tv_address, R.id.iv_navi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case 2131230971:
                //返回
                finish();
                break;
            case R.id.iv_call:
            // The call icon and the third button both dial the reservation phone.
            case R.id.tv_opera3_psy:
                if(orderDetail != null) {
                    AppInfo.callPhone(this, orderDetail.getReservePhone());
                }
               break;
            case R.id.tv_address:
            case R.id.iv_navi:
                //导航到订单地址
                if(naviLauncher == null) {
                    naviLauncher = new LocationNavigator(this);
                }
                String lngString = orderDetail.getAddressLng();
                // The first comma-separated part goes to lat and the second to lng. For example,
                // "31.2,121.5" gives lat 31.2 and lng 121.5. Any other count of parts leaves both
                // null when passed on. A part that is not a number throws NumberFormatException.
                String[] parts = lngString.split(",");
                Double lng = null;
                Double lat = null;
                if(parts.length == 2) {
                    lng = Double.parseDouble(parts[1]);
                    lat = Double.parseDouble(parts[0]);
                }
                String address = orderDetail.getAddress();
                naviLauncher.setDestination(lng, lat, address);
                naviLauncher.start();
                break;
            // Status "1" asks for confirmation and then accepts the order. Status "2" shows the
            // pickup dialog before pickup, or a delivery confirmation after it. Other statuses do
            // nothing.
            case R.id.tv_opera1_psy:
                String status = orderDetail.getOrderInfo().getOrderStatus();
                if("1".equals(status)) {
                    //接单
                    TipDiglog tipDiglog = new TipDiglog(this);
                    tipDiglog.setTitle("是否接单配送？");
                    tipDiglog.setContent("接单后，如有问题请联系平台");
                    tipDiglog.setPrimaryButton("取消", getResources().getColor(R.color.c_33), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                    tipDiglog.setSecondaryButton("确认", getResources().getColor(R.color.c_1), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            acceptOrder(orderId);
                        }
                    });
                    tipDiglog.show();
                } else if("2".equals(status)) {
                    OrderDetailBean.Shop shop = orderDetail.getShop();
                    if(shop == null || TextUtils.isEmpty(shop.getShopName())){
                        //未提货前，操作取货
                        new TitledImageDialog(this,"deliveryOrder:" + orderId, "请向门店出示二维码").show();
                    } else {
                        TipDiglog tDiglog = new TipDiglog(this);
                        tDiglog.setTitle("是否确认送达");
                        tDiglog.setContent("确认已送达用户地址？");
                        tDiglog.setPrimaryButton("取消", getResources().getColor(R.color.c_33), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                        tDiglog.setSecondaryButton("确认", getResources().getColor(R.color.c_1), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                completeOrder(orderId);
                            }
                        });
                        tDiglog.show();
                    }

                }


                break;
            case R.id.tv_opera2_psy:
                // 若已提取商品，拨打用户电话，若未提取商品，先进入【附近门店】
                OrderDetailBean.Shop shop = orderDetail.getShop();
                if(shop == null || TextUtils.isEmpty(shop.getShopName())){
                    //去附近门店
                    Intent intent = new Intent(this, NearbyStoreActivity.class);
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("source", source);
                    startActivity(intent);
                } else {
                    //联系用户
                    AppInfo.callPhone(this, orderDetail.getReservePhone());
                }
                break;
        }
    }

    /**
     * On success it refetches the order, which shows the loading dialog again, then posts "接单" and
     * shows a toast. On failure only the server message is shown and the screen keeps its old
     * state.
     */
    void acceptOrder(String orderId){
        GifLoadingDialog.show(this);
        Map<String,Object> paramsMap = new HashMap<>();
        paramsMap.put("token", UserSession.getToken());
        paramsMap.put("orderId", orderId);
        ApiClient.getApiService().deliveryReceiveOrder(paramsMap)
                .compose(RxLifecycleTransformer.getInstance().activityTransformer(this))
                .subscribe(new JavaObserver<Object>() {
                    @Override
                    public void onFailure(Throwable throwable, String msg) {
                        GifLoadingDialog.dismissLoading();
                        CenterToast.INSTANCE.show(MissionOrderDetailPsyActivity.this, msg);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        GifLoadingDialog.dismissLoading();
                        //刷新界面
                        initData();
                        EventPoster.postMessage("接单");
                        CenterToast.INSTANCE.show(MissionOrderDetailPsyActivity.this, "接单成功");
                    }
                });
    }


    /**
     * Works like acceptOrder but calls confirmArrived and posts "完成配送" on success.
     */
    void completeOrder(String orderId){
        GifLoadingDialog.show(this);
        Map<String,Object> paramsMap = new HashMap<>();
        paramsMap.put("token", UserSession.getToken());
        paramsMap.put("orderId", orderId);
        ApiClient.getApiService().confirmArrived(paramsMap)
                .compose(RxLifecycleTransformer.getInstance().activityTransformer(this))
                .subscribe(new JavaObserver<Object>() {
                    @Override
                    public void onFailure(Throwable throwable, String msg) {
                        GifLoadingDialog.dismissLoading();
                        CenterToast.INSTANCE.show(MissionOrderDetailPsyActivity.this, msg);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        GifLoadingDialog.dismissLoading();
                        //刷新界面
                        initData();
                        EventPoster.postMessage("完成配送");
                        CenterToast.INSTANCE.show(MissionOrderDetailPsyActivity.this, "操作成功");
                    }
                });
    }

    /**
     * Stays null until the first navigation click.
     */
    private LocationNavigator naviLauncher;
}
