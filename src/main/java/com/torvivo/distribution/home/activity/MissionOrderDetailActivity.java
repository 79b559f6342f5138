/*
 * Shows one delivery order's details and lets the signed-in staff member act on it. initData
 * fetches the order named by the "orderId" intent extra into orderDetail. bindOrderDetail then
 * fills the shop, goods, bucket and people rows, and picks the bottom buttons from the status code
 * and the staff role. Button clicks read the same status and role again to accept, assign a
 * deliverer through a picker, complete, show a scan dialog, adjust goods or cancel, and each
 * successful status call reloads through initData and posts an event message. EventBus
 * registration in initView is paired with unregistering in onDestroy.
 */
package com.torvivo.distribution.home.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.torvivo.distribution.R;
import com.torvivo.distribution.util.ImageLoader;
import com.torvivo.distribution.util.UserSession;
import com.torvivo.distribution.util.AppInfo;
import com.torvivo.distribution.event.EventPoster;
import com.torvivo.distribution.event.EventMessage;
import com.torvivo.distribution.base.activity.BaseActivity;
import com.torvivo.distribution.base.view.TipDiglog;
import com.torvivo.distribution.base.view.CenterToast;
import com.torvivo.distribution.base.view.GifLoadingDialog;
import com.torvivo.distribution.network.ApiClient;
import com.torvivo.distribution.rx.RxLifecycleTransformer;
import com.torvivo.distribution.home.adapter.MissionOrderDeatilAdapter;
import com.torvivo.distribution.order.bean.OrderDetailBean;
import com.torvivo.distribution.home.bean.StaffBean;
import com.torvivo.distribution.base.view.TitledImageDialog;
import com.torvivo.distribution.network.response.JavaObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MissionOrderDetailActivity extends BaseActivity {


    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.iv_photo)
    QMUIRadiusImageView ivPhoto;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;

    @BindView(R.id.cl_goods)
    ConstraintLayout clGoods;

    @BindView(R.id.tv_kthssl)
    TextView tvKthssl;
    @BindView(R.id.tv_kthssjsl)
    TextView tvKthssjsl;

    /**
     * Groups the two bucket quantity views; bindOrderDetail hides the group when the bucket is
     * missing or either of its quantities is zero.
     */
    @BindView(R.id.cl_kt)
    ConstraintLayout clKt;

    @BindView(R.id.tv_ddbh)
    TextView tvDdbh;
    @BindView(R.id.tv_xdsj)
    TextView tvXdsj;
    @BindView(R.id.tv_fzr_title)
    TextView tvFzrTitle;
    @BindView(R.id.tv_fzr)
    TextView tvFzr;
    @BindView(R.id.tv_psy)
    TextView tvPsy;
    @BindView(R.id.tv_psy_title)
    TextView tvPsyTitle;
    /**
     * Shared by two statuses: it holds the finish time for status 3 and the cancel time for status
     * 5, with the title text set to match. bindOrderDetail hides it and its title for every other
     * status.
     */
    @BindView(R.id.tv_finish_sj)
    TextView tvWcsj;
    @BindView(R.id.tv_finish_sj_title)
    TextView tvWcsjTitle;

    /**
     * Bottom action bar. bindOrderDetail hides it and all three buttons before showing only those
     * that the status and role allow, and tvOpera1's label and click meaning depend on both.
     */
    @BindView(R.id.cl_bottom)
    ConstraintLayout clBottom;
    @BindView(R.id.tv_opera1)
    TextView tvOpera1;

    @BindView(R.id.tv_opera2)
    TextView tvOpera2;

    /**
     * Made visible only for a manager on a pending order; a click opens the cancel confirmation.
     */
    @BindView(R.id.tv_opera3)
    TextView tvOpera3;

    private MissionOrderDeatilAdapter adapter;

    /**
     * Read from the intent in initData, then passed to every action request, the scan dialog
     * payload and the goods-adjustment screen.
     */
    private String orderId;
    /**
     * Written by the picker's selection callback when returnData runs, then read by assignStaff;
     * it stays null until a deliverer has been picked.
     */
    private String staffId;
    /**
     * Built on the first call to showStaffPicker and reused after that, with staffList given to it
     * at build time.
     */
    private OptionsPickerView optionsPicker;
    /**
     * The last order loaded. It is null until the first request succeeds, and the tvOpera1 click
     * handler reads it without a null check.
     */
    OrderDetailBean orderDetail;

    /**
     * Cached deliverer list. loadStaffListAndShowPicker fills it, and later manager clicks skip
     * the request while it is non-empty.
     */
    private List<StaffBean> staffList=new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    /**
     * Registers with EventBus before any event can arrive, so onOrderEvent can trigger reloads;
     * onDestroy undoes this. The adapter starts with an empty list, and bindOrderDetail supplies
     * the real products.
     */
    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        tvHeaderTitle.setText("配送详情");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MissionOrderDeatilAdapter(R.layout.item_mission_order_goods, Collections.emptyList());
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // initData also serves as the refresh after every action, so the order id is read from the
        // launching intent each time. With no "orderId" extra it is null and is still sent to the
        // request.
        orderId = getIntent().getStringExtra("orderId");
        GifLoadingDialog.show(this);
        Map<String, Object> params = new HashMap<>();
        params.put("token", UserSession.getToken());
        params.put("orderId", orderId);
        // The lifecycle transformer ties the request to this activity. Both outcomes dismiss the
        // loading dialog, and a failure keeps the previous orderDetail and screen content.
        ApiClient.getApiService().getOrderInfo(params).compose(RxLifecycleTransformer.getInstance().activityTransformer(this)).subscribe(new JavaObserver<OrderDetailBean>() {
            @Override
            public void onSuccess(OrderDetailBean orderDetailBean) {
                GifLoadingDialog.dismissLoading();
                orderDetail = orderDetailBean;
                bindOrderDetail();
            }

            @Override
            public void onFailure(Throwable error, String desc) {
                GifLoadingDialog.dismissLoading();
                CenterToast.INSTANCE.show(MissionOrderDetailActivity.this, desc);
            }
        });
    }

    /**
     * Rebuilds the whole screen from orderDetail. It runs again after every reload, so each view
     * it may show is either reset first or set in both branches of a check, and nothing from a
     * previous status stays on screen.
     */
    void bindOrderDetail() {
        if (orderDetail == null) return;
        // Status is a string code: 1 pending, 2 delivering, 3 done, 5 cancelled. Any other value,
        // including null, matches no branch and leaves the status text empty with no buttons.
        String statuts = orderDetail.getOrderInfo().getOrderStatus();//1 待配送；2 配送中 3已完成 5已取消
        // Any role other than "1", including null, counts as deliverer, so staffManager is only
        // ever 1 or 2 and the else-if branches below cover every case.
        int staffManager = "1".equals(orderDetail.getStaffRole()) ? 1 : 2;//1负责人，2配送员

        // Reset step: everything in the bar and the time row starts hidden, and the status
        // branches below turn on only what they need.
        clBottom.setVisibility(View.GONE);
        tvOpera1.setVisibility(View.GONE);
        tvOpera2.setVisibility(View.GONE);
        tvOpera3.setVisibility(View.GONE);
        tvWcsjTitle.setVisibility(View.GONE);
        tvWcsj.setVisibility(View.GONE);

        String statusStr = "";
        // Example: a pending order viewed by a manager shows three buttons, with tvOpera1 labelled
        // for arranging delivery. The same order viewed by a deliverer shows only tvOpera1,
        // labelled to accept it.
        if ("1".equals(statuts)) {//待配送
            if (staffManager == 1) {//负责人，安排配送，配送员，接单
                clBottom.setVisibility(View.VISIBLE);
                tvOpera1.setVisibility(View.VISIBLE);
                tvOpera1.setText("安排配送");
                tvOpera2.setVisibility(View.VISIBLE);
                tvOpera3.setVisibility(View.VISIBLE);
            } else if (staffManager == 2) {
                clBottom.setVisibility(View.VISIBLE);
                tvOpera1.setVisibility(View.VISIBLE);
                tvOpera1.setText("接单");
            }
            statusStr = "待配送";
        } else if ("2".equals(statuts)) {//配送中
            if (staffManager == 1) {
                clBottom.setVisibility(View.VISIBLE);
                tvOpera1.setVisibility(View.VISIBLE);
                tvOpera1.setText("配送完成");
                tvOpera2.setVisibility(View.VISIBLE);
            } else if (staffManager == 2) {
                clBottom.setVisibility(View.VISIBLE);
                tvOpera1.setVisibility(View.VISIBLE);
                tvOpera1.setText("配送完成");
                tvOpera2.setVisibility(View.VISIBLE);
            }
            statusStr = "配送中";
        } else if ("3".equals(statuts)) {
            tvWcsjTitle.setVisibility(View.VISIBLE);
            tvWcsj.setVisibility(View.VISIBLE);
            tvWcsjTitle.setText("完成时间：");
            tvWcsj.setText(orderDetail.getOrderInfo().getFinishAt());
            statusStr = "已完成";
        } else if ("5".equals(statuts)) {
            tvWcsjTitle.setVisibility(View.VISIBLE);
            tvWcsj.setVisibility(View.VISIBLE);
            tvWcsjTitle.setText("取消时间：");
            tvWcsj.setText(orderDetail.getOrderInfo().getCancelAt());
            statusStr = "已取消";
        }
        tvStatus.setText(statusStr);

        // The header shows the shop's banner image, name and address.
        ImageLoader.loadImage(this,
                orderDetail.getShop().getShopBanner(),
                ivPhoto);
        tvName.setText(orderDetail.getShop().getShopName());
        tvAddress.setText(orderDetail.getShop().getShopAddress());
        // The goods section is hidden when the product list is null or empty; otherwise the
        // adapter's data is replaced with the new list.
        if (orderDetail.getProducts() != null && orderDetail.getProducts().size() > 0) {
            clGoods.setVisibility(View.VISIBLE);
            adapter.setNewData(orderDetail.getProducts());
        } else {
            clGoods.setVisibility(View.GONE);
        }

        // Example: a bucket with quantity 4 and actual quantity 0 hides the section. With
        // quantities 4 and 3 it shows "4" and "3", and the + "" turns each number into text.
        if (orderDetail.getBucket() == null || orderDetail.getBucket().getProductQuantity() == 0 || orderDetail.getBucket().getProductActualQuantity() == 0) {
            clKt.setVisibility(View.GONE);
        } else {
            clKt.setVisibility(View.VISIBLE);
            tvKthssl.setText(orderDetail.getBucket().getProductQuantity() + "");
            tvKthssjsl.setText(orderDetail.getBucket().getProductActualQuantity() + "");
        }

        tvDdbh.setText(orderDetail.getOrderInfo().getOrderNum());
        tvXdsj.setText(orderDetail.getOrderInfo().getCreateAt());

        // The manager row appears only when a manager name exists; the next block may reuse these
        // views for the related store.
        if (!TextUtils.isEmpty(orderDetail.getOrderInfo().getStaffManagerName())) {
            tvFzrTitle.setVisibility(View.VISIBLE);
            tvFzrTitle.setText("     负责人：");
            tvFzr.setVisibility(View.VISIBLE);
            tvFzr.setText(orderDetail.getOrderInfo().getStaffManagerName());
        } else {
            tvFzrTitle.setVisibility(View.GONE);
            tvFzr.setVisibility(View.GONE);
        }

        // This block writes the same two views as the manager-name block above, so it acts only
        // when no manager name was shown: then the related store fills them, or they stay hidden.
        if (TextUtils.isEmpty(orderDetail.getOrderInfo().getStaffManagerName()) && !TextUtils.isEmpty(orderDetail.getOrderInfo().getRelateStore())) {
            tvFzrTitle.setVisibility(View.VISIBLE);
            tvFzrTitle.setText("配送门店：");
            tvFzr.setVisibility(View.VISIBLE);
            tvFzr.setText(orderDetail.getOrderInfo().getRelateStore());
        } else if (TextUtils.isEmpty(orderDetail.getOrderInfo().getStaffManagerName())) {
            tvFzrTitle.setVisibility(View.GONE);
            tvFzr.setVisibility(View.GONE);
        }

        // The deliverer row follows the same rule: it is shown with the staff name, or hidden when
        // the name is empty or null.
        if (!TextUtils.isEmpty(orderDetail.getOrderInfo().getStaffName())) {
            tvPsyTitle.setVisibility(View.VISIBLE);
            tvPsy.setVisibility(View.VISIBLE);
            tvPsy.setText(orderDetail.getOrderInfo().getStaffName());
        } else {
            tvPsyTitle.setVisibility(View.GONE);
            tvPsy.setVisibility(View.GONE);
        }

    }



    /**
     * One handler for the back, call and three action buttons, dispatched on the clicked view's
     * id.
     */
    @OnClick({R.id.iv_back, R.id.iv_call, R.id.tv_opera1, R.id.tv_opera2, R.id.tv_opera3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_call:
                // A call needs loaded shop data. The number is dialled only from the confirm
                // button, using the shop phone read at that moment, and the cancel button's
                // listener does nothing.
                if (orderDetail != null && orderDetail.getShop() != null) {
                    final TipDiglog tipDiglog = new TipDiglog(this);
                    tipDiglog.setTitle("温馨提示");
                    tipDiglog.setContent("您确定要拨打电话吗？");
                    tipDiglog.setPrimaryButton("取消", getResources().getColor(R.color.colorRed), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    tipDiglog.setSecondaryButton("拨打", getResources().getColor(R.color.colorBlack3), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppInfo.callPhone(MissionOrderDetailActivity.this, orderDetail.getShop().getShopPhone());
                        }
                    });
                    tipDiglog.show();
                } else {
                    CenterToast.INSTANCE.show(this, "未获取到手机号");
                }
                break;
            case R.id.tv_opera1:
                // The status and role are worked out again with the same rules as bindOrderDetail,
                // so the action matches the label shown. orderDetail is read directly, and
                // bindOrderDetail shows this button only after an order has loaded.
                String status = orderDetail.getOrderInfo().getOrderStatus();
                int staffManager = "1".equals(orderDetail.getStaffRole()) ? 1 : 2;//1负责人，2配送员
                if ("1".equals(status)) {//待配送
                    if (staffManager == 2) {
                        final TipDiglog tipDiglog = new TipDiglog(this);
                        tipDiglog.setTitle("是否接单配送？");
                        tipDiglog.setContent("接单后，如有问题请联系地区负责人");
                        tipDiglog.setPrimaryButton("取消", getResources().getColor(R.color.colorRed), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                        tipDiglog.setSecondaryButton("确认", getResources().getColor(R.color.colorBlack3), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                acceptOrder(orderId);
                            }
                        });
                        tipDiglog.show();
                    } else {
                        // For a manager on a pending order, the first click loads the staff list
                        // and then opens the picker. Later clicks reuse the cached list and the
                        // picker that was already built.
                        if (staffList == null || staffList.size() == 0) {
                            loadStaffListAndShowPicker(orderId);
                        } else {
                            showStaffPicker(orderId);
                        }
                    }
                } else {
                    //配送中的配送完成

                    if (staffManager == 2) {
                        // A deliverer finishing a delivery gets a dialog built from
                        // "storeGoodsOrder:" plus the order id, for example "storeGoodsOrder:88",
                        // for the store to scan. A manager instead completes the order directly
                        // with status 3. Any status other than "1" reaches this branch, but the
                        // button is only visible for status 2.
                        new TitledImageDialog(this, "storeGoodsOrder:" + orderId, "门店扫码确认完成").show();
                    } else {
                        //完成配送
                        completeOrder(orderId);
                    }
                }
                break;
            case R.id.tv_opera2:
                // Opens goods adjustment for the same order. When a "货品调整" message arrives,
                // onOrderEvent reloads this screen.
                startActivity(new Intent(this, GoodsAdjustmentActivity.class).putExtra("orderId", orderId));
                break;
            case R.id.tv_opera3:
                // Cancelling always asks for confirmation first; only the confirm button calls
                // cancelOrder.
                final TipDiglog tipDiglog = new TipDiglog(this);
                tipDiglog.setTitle("温馨提示");
                tipDiglog.setContent("您确定要取消配送吗？");
                tipDiglog.setPrimaryButton("取消", getResources().getColor(R.color.colorRed), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                tipDiglog.setSecondaryButton("确认", getResources().getColor(R.color.colorBlack3), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelOrder(orderId);
                    }
                });
                tipDiglog.show();
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the registration in initView, so no events reach the activity
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderEvent(EventMessage event) {
        // Only the goods-adjustment message triggers a reload. Other messages are
        // ignored.
        if ("货品调整".equals(event.message)) {
            initData();
        }
    }

    /**
     * Sends the token and order id. On success it reloads the order, which changes the buttons to
     * the delivering set, then posts "接单" for other listeners and shows a toast.
     */
    void acceptOrder(String orderId) {
        GifLoadingDialog.show(this);
        Map<String, Object> param = new HashMap<>();
        param.put("token", UserSession.getToken());
        param.put("orderId", orderId);
        ApiClient.getApiService().acceptOrder(param).compose(RxLifecycleTransformer.getInstance().activityTransformer(this)).subscribe(new JavaObserver<Object>() {
            @Override
            public void onSuccess(Object data) {
                GifLoadingDialog.dismissLoading();
                initData();
                EventPoster.postMessage("接单");
                CenterToast.INSTANCE.show(MissionOrderDetailActivity.this, "接单成功");
            }

            @Override
            public void onFailure(Throwable error, String desc) {
                GifLoadingDialog.dismissLoading();
                CenterToast.INSTANCE.show(MissionOrderDetailActivity.this, desc);
            }
        });
    }

    /**
     * Fetches the deliverers for the current token. A non-empty result clears and refills the same
     * staffList object that showStaffPicker passes to the picker, then opens the picker. An empty
     * or null result only shows a toast, so the cache stays empty and the next click asks the
     * server again.
     */
    void loadStaffListAndShowPicker(String orderId) {
        GifLoadingDialog.show(this);
        ApiClient.getApiService().getStaffs(UserSession.getToken()).compose(RxLifecycleTransformer.getInstance().activityTransformer(this)).subscribe(new JavaObserver<List<StaffBean>>() {
            @Override
            public void onSuccess(List<StaffBean> data) {
                GifLoadingDialog.dismissLoading();
                if (data != null && data.size() > 0) {
                    staffList.clear();
                    staffList.addAll(data);
                    showStaffPicker(orderId);
                } else {
                    CenterToast.INSTANCE.show(MissionOrderDetailActivity.this, "未查询到配送员");
                }
            }

            @Override
            public void onFailure(Throwable error, String desc) {
                GifLoadingDialog.dismissLoading();
                CenterToast.INSTANCE.show(MissionOrderDetailActivity.this, desc);
            }
        });
    }

    /**
     * Sets the order to status 5 through updateStatus. On success it reloads, posts "取消订单" and
     * confirms with a toast; on failure it shows the server's description.
     */
    void cancelOrder(String orderId) {
        GifLoadingDialog.show(this);
        Map<String, Object> map = new HashMap<>();
        map.put("token", UserSession.getToken());
        // updateStatus takes the order id under "id", while acceptOrder and assignStaff send
        // it as "orderId".
        map.put("id", orderId);
        // 5 is the cancelled status code read back in bindOrderDetail.
        map.put("status", 5);
        ApiClient.getApiService().updateStatus(map).compose(RxLifecycleTransformer.getInstance().activityTransformer(this)).subscribe(new JavaObserver<Object>() {
            @Override
            public void onSuccess(Object data) {
                GifLoadingDialog.dismissLoading();
                initData();
                EventPoster.postMessage("取消订单");
                CenterToast.INSTANCE.show(MissionOrderDetailActivity.this, "操作成功");
            }

            @Override
            public void onFailure(Throwable error, String desc) {
                GifLoadingDialog.dismissLoading();
                CenterToast.INSTANCE.show(MissionOrderDetailActivity.this, desc);
            }
        });
    }

    /**
     * Uses the same updateStatus request as cancelOrder, with the id under "id", but sends 3, the
     * finished code that bindOrderDetail reads. On success it reloads, which shows the completion
     * time row, and posts "完成配送".
     */
    void completeOrder(String orderId) {
        GifLoadingDialog.show(this);
        Map<String, Object> map = new HashMap<>();
        map.put("token", UserSession.getToken());
        map.put("id", orderId);
        map.put("status", 3);
        ApiClient.getApiService().updateStatus(map).compose(RxLifecycleTransformer.getInstance().activityTransformer(this)).subscribe(new JavaObserver<Object>() {
            @Override
            public void onSuccess(Object data) {
                GifLoadingDialog.dismissLoading();
                initData();
                EventPoster.postMessage("完成配送");
                CenterToast.INSTANCE.show(MissionOrderDetailActivity.this, "操作成功");
            }

            @Override
            public void onFailure(Throwable error, String desc) {
                GifLoadingDialog.dismissLoading();
                CenterToast.INSTANCE.show(MissionOrderDetailActivity.this, desc);
            }
        });
    }

    /**
     * Reads the orderId and staffId fields rather than taking parameters. staffId must already be
     * set by the picker callback, which the confirm button does by calling returnData before this.
     */
    void assignStaff() {
        GifLoadingDialog.show(this);
        Map<String, Object> param = new HashMap<>();
        param.put("token", UserSession.getToken());
        param.put("orderId", orderId);
        param.put("staffId", staffId);
        ApiClient.getApiService().assignStaff(param).compose(RxLifecycleTransformer.getInstance().activityTransformer(this)).subscribe(new JavaObserver<Object>() {
            @Override
            public void onSuccess(Object data) {
                GifLoadingDialog.dismissLoading();
                initData();
                EventPoster.postMessage("安排配送");
                CenterToast.INSTANCE.show(MissionOrderDetailActivity.this, "操作成功");
            }

            @Override
            public void onFailure(Throwable error, String desc) {
                GifLoadingDialog.dismissLoading();
                CenterToast.INSTANCE.show(MissionOrderDetailActivity.this, desc);
            }
        });
    }

    /**
     * The first call builds the picker, and later calls only show it again. In the selection
     * callback, options1 is the index of the chosen row in staffList.
     */
    void showStaffPicker(String orderId) {
        if (optionsPicker == null) {
            OptionsPickerBuilder builder = new OptionsPickerBuilder(MissionOrderDetailActivity.this,
                    (options1, options2, options3, v) -> staffId = staffList.get(options1).getStaffId());
            builder.setLayoutRes(R.layout.layout_picker_bottom_view_3, new CustomListener() {
                @Override
                public void customLayout(View v) {
                    TextView textTitle = v.findViewById(R.id.tv_title);
                    textTitle.setText("请选择配送人员");

                    TextView confirmButton = v.findViewById(R.id.tv_confirm);
                    confirmButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // returnData fires the builder's selection callback and stores
                            // staffId, so it has to run before assignStaff sends the request.
                            optionsPicker.returnData();
                            optionsPicker.dismiss();
                            assignStaff();
                        }
                    });
                    // Cancelling only closes the picker: staffId keeps any earlier value, and no
                    // request is sent.
                    TextView cancleButton = v.findViewById(R.id.tv_cancel);
                    cancleButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            optionsPicker.dismiss();
                        }
                    });
                }
            });
            // Display settings: 14 text size, five visible rows, a highlighted centre item and no
            // wrap-around in any of the three columns.
            builder.setContentTextSize(14);
            builder.setDividerColor(getResources().getColor(R.color.colorGrayEa));
            builder.setTextColorCenter(getResources().getColor(R.color.colorBlueText));
            builder.setItemVisibleCount(5);
            builder.setLineSpacingMultiplier(3f);
            // Attaches the picker to this activity's content view.
            builder.setDecorView(getWindow().getDecorView().findViewById(android.R.id.content));
            builder.setCyclic(false, false, false);
            optionsPicker = builder.build();
            // Only the first column is filled, with the deliverer list, matching the options1
            // index that the callback reads.
            optionsPicker.setPicker(staffList);
        }
        optionsPicker.show();
    }


}
