/*
 * Shows one delivery order's details and the actions a staff member may take on it. initData reads
 * orderId from the intent and fetches the order, and bindOrderData then sets which action buttons
 * and time rows are visible, based on order status and staff role. Taps lead to accepting,
 * assigning staff through a picker filled from a fetched staff list, completing, cancelling, goods
 * adjustment, or calling the shop. Each successful network action reloads the order through
 * initData and posts an EventPoster message. An EventBus subscription, registered in initView and
 * removed in onDestroy, reloads the order when a goods-adjustment message arrives.
 */
package com.torvivo.distribution.order.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvivo.distribution.R;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.torvivo.distribution.base.activity.BaseActivity;
import com.torvivo.distribution.base.network.response.JavaObserver;
import com.torvivo.distribution.base.view.CenterToast;
import com.torvivo.distribution.base.view.GifLoadingDialog;
import com.torvivo.distribution.base.view.TipDiglog;
import com.torvivo.distribution.base.view.TitledImageDialog;
import com.torvivo.distribution.event.EventMessage;
import com.torvivo.distribution.event.EventPoster;
import com.torvivo.distribution.network.ApiClient;
import com.torvivo.distribution.rx.RxLifecycleTransformer;
import com.torvivo.distribution.util.AppInfo;
import com.torvivo.distribution.util.ImageLoader;
import com.torvivo.distribution.util.UserSession;
import com.torvivo.distribution.home.bean.StaffBean;
import com.torvivo.distribution.order.adapter.MissionOrderDeatilAdapter;
import com.torvivo.distribution.order.bean.OrderDetailBean;
import com.torvivo.distribution.work.hptz.activity.GoodsAdjustmentActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MissionOrderDetailActivity extends BaseActivity {
    @BindView(R.id.ivPhoto)
    QMUIRadiusImageView ivPhoto;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.cl_goods)
    ConstraintLayout clGoods;
    @BindView(R.id.tvKthssl)
    TextView tvKthssl;
    @BindView(R.id.tvKthssjsl)
    TextView tvKthssjsl;
    @BindView(R.id.cl_kt)
    ConstraintLayout clKt;
    @BindView(R.id.tvDdbh)
    TextView tvDdbh;
    @BindView(R.id.tvXdsj)
    TextView tvXdsj;
    @BindView(R.id.cl_bottom)
    ConstraintLayout clBottom;
    @BindView(R.id.tvFzr_title)
    TextView tvFzrTitle;
    @BindView(R.id.tvPsy_title)
    TextView tvPsyTitle;
    @BindView(R.id.tvFzr)
    TextView tvFzr;
    @BindView(R.id.tvPsy)
    TextView tvPsy;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvHeader_title)
    TextView tvHeaderTitle;
    @BindView(R.id.tvOpera1)
    TextView tvOpera1;
    @BindView(R.id.tvOpera2)
    TextView tvOpera2;
    @BindView(R.id.tvOpera3)
    TextView tvOpera3;

    /**
     * Set from the "orderId" intent extra on every initData run, and sent by every action request.
     */
    private String orderId;
    /**
     * Stays null until the first getOrderInfo success. bindOrderData returns early while it is
     * null.
     */
    OrderDetailBean orderDetail;
    private MissionOrderDeatilAdapter adapter;

    @BindView(R.id.tvWcsj_title)
    TextView tvWcsjTitle;
    @BindView(R.id.tvWcsj)
    TextView tvWcsj;
    /**
     * Written by the picker's select callback and read by dispatchOrder.
     */
    private String staffId;

    /**
     * Built on the first showStaffPicker call and reused for later calls.
     */
    private OptionsPickerView<StaffBean> pickerView;
    /**
     * Filled in place by loadStaffList. While it is empty, tapping arrange delivery loads staff
     * first instead of showing the picker.
     */
    private List<StaffBean> staffList = new ArrayList<>();

    void showStaffPicker(String orderId) {
        if (pickerView == null) {
            // options1 is the chosen row's index into staffList. This callback runs when
            // returnData is called from the submit button.
            OptionsPickerBuilder builder = new OptionsPickerBuilder(MissionOrderDetailActivity.this, (options1, option2, options3, v) -> {
                staffId = staffList.get(options1).getStaffId();
            });
            //绑定布局
            builder.setLayoutRes(R.layout.pickerview_option, new com.bigkoo.pickerview.listener.CustomListener() {

                @Override
                public void customLayout(View v) {
                    TextView tvTitle = v.findViewById(R.id.tv_title);
                    tvTitle.setText("请选择配送人员");
                    TextView tvSubmit = v.findViewById(R.id.tv_finish);

                    // The order matters: returnData runs the select callback, which sets staffId,
                    // and only then does dispatchOrder read it.
                    tvSubmit.setOnClickListener(view -> {
                        pickerView.returnData();
                        pickerView.dismiss();
                        dispatchOrder();
                    });

                    TextView tvCancel = v.findViewById(R.id.iv_cancel);
                    tvCancel.setOnClickListener(view -> pickerView.dismiss());
                }
            });
            builder.setContentTextSize(14);
            builder.setTextColorCenter(getResources().getColor(R.color.c_12));
            builder.setTextColorOut(getResources().getColor(R.color.c_17));
            builder.setItemVisibleCount(5);
            builder.setLineSpacingMultiplier(3f);
            // Attaches the picker to the activity's content root so it overlays this screen.
            builder.setDecorView(getWindow().getDecorView().findViewById(android.R.id.content));
            builder.setCyclic(false, false, false);
            pickerView = builder.build();
            // setPicker runs only when the picker is first built; later calls just show it again.
            pickerView.setPicker(staffList);
        }

        pickerView.show();
    }

    void acceptOrder(String orderId) {

        // The loading dialog is dismissed in both the success and the failure callback.
        GifLoadingDialog.show(this);
        Map<String, Object> params = new HashMap<>();
        params.put("token", UserSession.getToken());
        params.put("orderId", orderId);

        ApiClient.getApiService().acceptOrder(params).compose(RxLifecycleTransformer.getInstance().activityTransformer(this)).subscribe(new JavaObserver<Object>() {
            @Override
            public void onFailure(Throwable t, String msg) {
                GifLoadingDialog.dismissLoading();
                CenterToast.INSTANCE.show(MissionOrderDetailActivity.this, msg);
            }

            @Override
            public void onSuccess(Object data) {
                GifLoadingDialog.dismissLoading();
                // Refetches the order so the status and buttons reflect the acceptance, then posts
                // "接单" (order accepted) for other subscribers.
                initData();
                EventPoster.postMessage("接单");
                CenterToast.INSTANCE.show(MissionOrderDetailActivity.this, "接单成功");
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mission_order_deatil;
    }

    @Override
    protected void initData() {
        // Re-read on each reload. The action callbacks call initData again after success, so the
        // intent extra is the source of orderId each time.
        orderId = getIntent().getStringExtra("orderId");

        GifLoadingDialog.show(this);
        Map<String, Object> params = new HashMap<>();
        params.put("token", UserSession.getToken());
        params.put("orderId", orderId);

        ApiClient.getApiService().getOrderInfo(params).compose(RxLifecycleTransformer.getInstance().activityTransformer(this)).subscribe(new JavaObserver<OrderDetailBean>() {
            @Override
            public void onSuccess(OrderDetailBean orderDetailBean) {
                GifLoadingDialog.dismissLoading();
                orderDetail = orderDetailBean;
                bindOrderData();

            }

            @Override
            public void onFailure(Throwable t, String msg) {
                GifLoadingDialog.dismissLoading();
                CenterToast.INSTANCE.show(MissionOrderDetailActivity.this, msg);
            }
        });
    }

    @Override
    protected void initView() {
        // Paired with unregister in onDestroy; registering twice without unregistering would make
        // EventBus throw.
        EventBus.getDefault().register(this);

        tvHeaderTitle.setText("配送详情");

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // Starts empty; bindOrderData supplies products through setNewData.
        adapter = new MissionOrderDeatilAdapter(R.layout.item_order_goods_info, Collections.emptyList());
        recyclerView.setAdapter(adapter);
    }

    void dispatchOrder() {
        GifLoadingDialog.show(this);
        Map<String, Object> params = new HashMap<>();
        params.put("token", UserSession.getToken());
        params.put("orderId", orderId);
        // Sends whatever the picker's last selection stored in staffId.
        params.put("staffId", staffId);
        ApiClient.getApiService().assignStaff(params).compose(RxLifecycleTransformer.getInstance().activityTransformer(this)).subscribe(new JavaObserver<Object>() {
            @Override
            public void onFailure(Throwable t, String msg) {
                GifLoadingDialog.dismissLoading();
                CenterToast.INSTANCE.show(MissionOrderDetailActivity.this, msg);
            }

            @Override
            public void onSuccess(Object data) {
                GifLoadingDialog.dismissLoading();
                initData();
                // Posts "安排配送" (delivery arranged) so other screens can refresh.
                EventPoster.postMessage("安排配送");
                CenterToast.INSTANCE.show(MissionOrderDetailActivity.this, "操作成功");
            }
        });
    }

    void bindOrderData() {
        if (orderDetail == null) {
            return;
        }

        // Status "1" is labelled waiting for delivery, "2" in delivery, "3" completed and "5"
        // cancelled, following the labels set below. Role is a separate string code.
        String orderStatus = orderDetail.getOrderInfo().getOrderStatus();
        String staffRole = orderDetail.getStaffRole();
        // Everything is hidden first, so a rebind after a status change leaves no buttons or time
        // rows from the previous state.
        clBottom.setVisibility(View.GONE);
        tvOpera1.setVisibility(View.GONE);
        tvOpera2.setVisibility(View.GONE);
        tvOpera3.setVisibility(View.GONE);
        tvWcsjTitle.setVisibility(View.GONE);
        tvWcsj.setVisibility(View.GONE);

        // Stays empty for any other status code, so tvStatus is blank in that case.
        String orderStatusName = "";
        // Trace for status "1": role "1" shows the bar with opera1 labelled arrange delivery plus
        // opera2 and opera3, role "3" shows only opera1 labelled accept order, and any other role
        // keeps the bar hidden.
        if ("1".equals(orderStatus)) {
            orderStatusName = "待配送";

            if ("1".equals(staffRole)) {
                clBottom.setVisibility(View.VISIBLE);
                tvOpera1.setVisibility(View.VISIBLE);
                tvOpera1.setText("安排配送");
                tvOpera2.setVisibility(View.VISIBLE);
                tvOpera3.setVisibility(View.VISIBLE);
            } else if ("3".equals(staffRole)) {
                clBottom.setVisibility(View.VISIBLE);
                tvOpera1.setVisibility(View.VISIBLE);
                tvOpera1.setText("接单");
            }
        } else if ("2".equals(orderStatus)) {
            orderStatusName = "配送中";
            // For status "2", roles "2" and "3" get opera1 labelled delivery done plus opera2;
            // role "1" sees no bar.
            if ("2".equals(staffRole) || "3".equals(staffRole)) {
                clBottom.setVisibility(View.VISIBLE);
                tvOpera1.setVisibility(View.VISIBLE);
                tvOpera1.setText("配送完成");
                tvOpera2.setVisibility(View.VISIBLE);
            }
        } else if ("3".equals(orderStatus)) {
            orderStatusName = "已完成";
            // Completed and cancelled orders show no action bar; they reuse the same time row,
            // with a different title and timestamp.
            tvWcsjTitle.setVisibility(View.VISIBLE);
            tvWcsj.setVisibility(View.VISIBLE);
            tvWcsjTitle.setText("完成时间：");
            tvWcsj.setText(orderDetail.getOrderInfo().getFinishAt());
        } else if ("5".equals(orderStatus)) {
            orderStatusName = "已取消";
            tvWcsjTitle.setVisibility(View.VISIBLE);
            tvWcsj.setVisibility(View.VISIBLE);
            tvWcsjTitle.setText("取消时间：");
            tvWcsj.setText(orderDetail.getOrderInfo().getCancelAt());
        }
        tvStatus.setText(orderStatusName);

        ImageLoader.loadImage(this, orderDetail.getShop().getShopBanner(), ivPhoto);
        tvName.setText(orderDetail.getShop().getShopName());
        tvAddress.setText(orderDetail.getShop().getShopAddress());

        // A null or empty product list hides the goods section entirely instead of showing an
        // empty list.
        if (orderDetail.getProducts() == null || orderDetail.getProducts().size() <= 0) {
            clGoods.setVisibility(View.GONE);
        } else {
            clGoods.setVisibility(View.VISIBLE);
            adapter.setNewData(orderDetail.getProducts());
        }

        // The bucket section appears only when both quantities are non-zero; for example, 5
        // planned with 0 actual hides it.
        if (orderDetail.getBucket() == null || orderDetail.getBucket().getProductQuantity() == 0 || orderDetail.getBucket().getProductActualQuantity() == 0) {
            clKt.setVisibility(View.GONE);
        } else {
            clKt.setVisibility(View.VISIBLE);
            // Appending "" turns the number into text, so setText does not treat it as a resource
            // id.
            tvKthssl.setText(orderDetail.getBucket().getProductQuantity() + "");
            tvKthssjsl.setText(orderDetail.getBucket().getProductActualQuantity() + "");
        }

        tvDdbh.setText(orderDetail.getOrderInfo().getOrderNum());
        tvXdsj.setText(orderDetail.getOrderInfo().getCreateAt());

        // Roles "1" and "2" see the manager's name and role "3" sees the related store; for any
        // other role these two views keep their layout visibility.
        if ("1".equals(staffRole) || "2".equals(staffRole)) {
            if (!TextUtils.isEmpty(orderDetail.getOrderInfo().getStaffManagerName())) {
                tvFzrTitle.setVisibility(View.VISIBLE);
                tvFzrTitle.setText("     负责人：");
                tvFzr.setVisibility(View.VISIBLE);
                tvFzr.setText(orderDetail.getOrderInfo().getStaffManagerName());
            } else {
                tvFzrTitle.setVisibility(View.GONE);
                tvFzr.setVisibility(View.GONE);
            }
        } else if ("3".equals(staffRole)) {
            if (!TextUtils.isEmpty(orderDetail.getOrderInfo().getRelateStore())) {
                tvFzrTitle.setVisibility(View.VISIBLE);
                tvFzrTitle.setText("配送门店：");
                tvFzr.setVisibility(View.VISIBLE);
                tvFzr.setText(orderDetail.getOrderInfo().getRelateStore());
            } else {
                tvFzrTitle.setVisibility(View.GONE);
                tvFzr.setVisibility(View.GONE);
            }
        }


        // The delivery staff row is shown only when a staff name is present, whatever the role.
        if (!TextUtils.isEmpty(orderDetail.getOrderInfo().getStaffName())) {
            tvPsyTitle.setVisibility(View.VISIBLE);
            tvPsy.setVisibility(View.VISIBLE);
            tvPsy.setText(orderDetail.getOrderInfo().getStaffName());
        } else {
            tvPsyTitle.setVisibility(View.GONE);
            tvPsy.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderEvent(EventMessage msg) {
        // Only the "货品调整" (goods adjusted) message triggers a reload; this screen's own posted
        // messages are ignored here.
        if ("货品调整".equals(msg.message)) {
            initData();
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_opera1, R.id.tv_opera2, R.id.tv_opera3, R.id.tvOpera4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_opera1://1、安排配送  3、接单
                // Branches on the same status and role codes that bindOrderData used to decide
                // this button's label.
                String orderStatus = orderDetail.getOrderInfo().getOrderStatus();
                String staffRole = orderDetail.getStaffRole();
                if ("1".equals(orderStatus)) {
                    if ("3".equals(staffRole)) {
                        // Role "3" on a waiting order must confirm before acceptOrder runs; the
                        // cancel button's listener does nothing of its own.
                        TipDiglog diglog = new TipDiglog(this);
                        diglog.setTitle("是否接单配送？");
                        diglog.setContent("接单后，如有问题请联系地区负责人");
                        diglog.setPrimaryButton("取消", getResources().getColor(R.color.c_33), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                        diglog.setSecondaryButton("确认", getResources().getColor(R.color.c_1), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                acceptOrder(orderId);
                            }
                        });
                        diglog.show();
                    } else {//1、安排配送
                        // Staff are fetched only while the cached list is empty; later taps reuse
                        // the cached list and open the picker directly.
                        if (staffList == null || staffList.size() == 0) {
                            loadStaffList(orderId);
                        } else {
                            showStaffPicker(orderId);
                        }
                    }
                } else {
                    //门店出单，展示二维码供门店扫码确认
                    if ("3".equals(staffRole)) {
                        // The code shown is "storeGoodsOrder:" followed by the id; for example,
                        // order "42" gives "storeGoodsOrder:42".
                        new TitledImageDialog(this, "storeGoodsOrder:" + orderId, "门店扫码确认完成").show();
                    } else {
                        // Other roles complete the order directly by setting status 3.
                        completeDelivery(orderId);
                    }
                }
                break;
            case R.id.tv_opera2:
                // Any reload after adjustment depends on a "货品调整" message reaching onOrderEvent.
                startActivity(new Intent(this, GoodsAdjustmentActivity.class).putExtra("orderId", orderId));
                break;
            case R.id.tv_opera3:
                TipDiglog diglog = new TipDiglog(this);
                diglog.setTitle("温馨提示");
                diglog.setContent("您确定要取消配送吗？");
                diglog.setPrimaryButton("取消", getResources().getColor(R.color.c_33), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                diglog.setSecondaryButton("确认", getResources().getColor(R.color.c_1), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelOrder(orderId);
                    }
                });
                diglog.show();
                break;
            case R.id.tvOpera4:
                // Guards against tapping before the order has loaded or when it has no shop, since
                // the dial action reads the shop's phone.
                if (orderDetail == null || orderDetail.getShop() == null) {
                    CenterToast.INSTANCE.show(this, "未获取到手机号");
                } else {
                    TipDiglog tel = new TipDiglog(this);
                    tel.setTitle("温馨提示");
                    tel.setContent("您确定要拨打电话吗？");
                    tel.setPrimaryButton("取消", getResources().getColor(R.color.c_33), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    tel.setSecondaryButton("拨打", getResources().getColor(R.color.c_1), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The phone number is read when the user confirms, from the latest
                            // loaded orderDetail.
                            AppInfo.callPhone(MissionOrderDetailActivity.this, orderDetail.getShop().getShopPhone());
                        }
                    });
                    tel.show();
                }
                break;
        }
    }


    void completeDelivery(String orderId) {
        GifLoadingDialog.show(this);
        Map<String, Object> params = new HashMap<>();
        params.put("token", UserSession.getToken());
        // Unlike acceptOrder and dispatchOrder, this request sends the order under "id" and sets
        // status 3, the code bindOrderData labels as completed.
        params.put("id", orderId);
        params.put("status", 3);
        ApiClient.getApiService().updateStatus(params).compose(RxLifecycleTransformer.getInstance().activityTransformer(this)).subscribe(new JavaObserver<Object>() {
            @Override
            public void onFailure(Throwable t, String msg) {
                GifLoadingDialog.dismissLoading();
                CenterToast.INSTANCE.show(MissionOrderDetailActivity.this, msg);
            }

            @Override
            public void onSuccess(Object data) {
                GifLoadingDialog.dismissLoading();
                initData();
                EventPoster.postMessage("完成配送");
                CenterToast.INSTANCE.show(MissionOrderDetailActivity.this, "操作成功");
            }
        });
    }

    void loadStaffList(String orderId) {
        GifLoadingDialog.show(this);

        ApiClient.getApiService().getStaffs(UserSession.getToken()).compose(RxLifecycleTransformer.getInstance().activityTransformer(this)).subscribe(new JavaObserver<List<StaffBean>>() {
            @Override
            public void onSuccess(List<StaffBean> staffBeans) {
                GifLoadingDialog.dismissLoading();
                // A null or empty response leaves staffList unchanged, shows a "no delivery staff
                // found" toast and skips the picker.
                if (staffBeans != null && staffBeans.size() > 0) {
                    staffList.clear();
                    staffList.addAll(staffBeans);
                    // The picker opens only after the list is filled, so the first build sees the
                    // loaded staff.
                    showStaffPicker(orderId);
                } else {
                    CenterToast.INSTANCE.show(MissionOrderDetailActivity.this, "未查询到配送员");
                }
            }

            @Override
            public void onFailure(Throwable t, String msg) {
                GifLoadingDialog.dismissLoading();
                CenterToast.INSTANCE.show(MissionOrderDetailActivity.this, msg);
            }
        });
    }

    void cancelOrder(String orderId) {
        GifLoadingDialog.show(this);
        Map<String, Object> params = new HashMap<>();
        params.put("token", UserSession.getToken());
        params.put("id", orderId);
        // Status 5 is the code bindOrderData labels as cancelled; the request is the same
        // updateStatus call used for completion.
        params.put("status", 5);
        ApiClient.getApiService().updateStatus(params).compose(RxLifecycleTransformer.getInstance().activityTransformer(this)).subscribe(new JavaObserver<Object>() {
            @Override
            public void onFailure(Throwable t, String msg) {
                GifLoadingDialog.dismissLoading();
                CenterToast.INSTANCE.show(MissionOrderDetailActivity.this, msg);
            }

            @Override
            public void onSuccess(Object data) {
                GifLoadingDialog.dismissLoading();
                initData();
                // Posts "取消订单" (order cancelled) after the reload has started, so other screens
                // can refresh too.
                EventPoster.postMessage("取消订单");
                CenterToast.INSTANCE.show(MissionOrderDetailActivity.this, "操作成功");
            }
        });
    }
}
