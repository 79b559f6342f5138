/*
 * Shows the user's delivery orders under an area filter. Loading always goes areas first:
 * loadAreas fetches per-area statistics, rebuilds areaList with a prepended "全市" aggregate row,
 * and keeps the previously chosen city selected if it still appears. It then calls loadMissions,
 * which pages order records filtered by addressId. An integer action code travels through both
 * calls and selects the UI feedback: 1 shows the loading dialog and restarts at page 0, 2 ends the
 * pull-to-refresh and restarts at page 0, and any other value fetches the next page. Order actions
 * in the list call status endpoints, and their success message comes back through EventBus to
 * trigger a full reload.
 */
package com.torvivo.distribution.home.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvivo.distribution.R;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.torvivo.distribution.base.fragment.BaseFragment;
import com.torvivo.distribution.base.network.response.JavaObserver;
import com.torvivo.distribution.base.view.CenterToast;
import com.torvivo.distribution.base.view.GifLoadingDialog;
import com.torvivo.distribution.base.view.TipDiglog;
import com.torvivo.distribution.base.view.TitledImageDialog;
import com.torvivo.distribution.config.AppConfig;
import com.torvivo.distribution.event.EventMessage;
import com.torvivo.distribution.event.EventPoster;
import com.torvivo.distribution.network.ApiClient;
import com.torvivo.distribution.network.logging.LogUtil;
import com.torvivo.distribution.rx.RxLifecycleTransformer;
import com.torvivo.distribution.util.AppInfo;
import com.torvivo.distribution.util.NumberUtils;
import com.torvivo.distribution.util.RecyclerViewUtils;
import com.torvivo.distribution.util.UserSession;
import com.torvivo.distribution.home.adapter.AreaChoiceAdapter;
import com.torvivo.distribution.home.adapter.MissionAdapter;
import com.torvivo.distribution.home.bean.AreaBean;
import com.torvivo.distribution.home.bean.MissionBean;
import com.torvivo.distribution.order.activity.MissionOrderDetailActivity;
import com.torvivo.distribution.order.activity.MissionOrderDetailPsyActivity;
import com.torvivo.distribution.work.hptz.activity.GoodsAdjustmentActivity;
import com.torvivo.distribution.work.store.activity.NearbyStoreActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyDeliveryFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rv_area)
    RecyclerView rvArea;
    @BindView(R.id.ll_city)
    LinearLayout llCity;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.cl_area)
    ConstraintLayout clArea;
    @BindView(R.id.view)
    View view;

    /**
     * Holds the order rows; it is created in initView with an empty list and later filled by
     * loadMissions through setNewData or addData.
     */
    private MissionAdapter missionAdapter;
    private AreaChoiceAdapter areaAdapter;

    /**
     * An empty value means no area filter. It is set by tapping a row in the area list, and
     * loadAreas resets it to "" when the previously chosen city is no longer returned.
     */
    private String addressId = "";//地区ID
    /**
     * Shared list backing areaAdapter. loadAreas clears and refills it in place, so the adapter
     * keeps the same list instance; after every successful load, index 0 is the aggregate row.
     */
    List<AreaBean> areaList;

    /**
     * Zero-based page index sent to the server. loadMissions resets it to 0 for actions 1 and 2,
     * increments it for load-more, and decrements it again if that request fails.
     */
    private int page = 0;
    private int pageSize = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_delivery;
    }

    @Override
    protected void initData() {
        // The first load uses action 1, so the loading dialog shows and missions start at page 0
        // once the areas arrive.
        loadAreas(false, 1);
    }

    /**
     * Builds the area dropdown. It must run before any loadAreas response arrives, because that
     * callback iterates areaList and notifies areaAdapter.
     */
    void setupAreaList() {
        areaList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvArea.setLayoutManager(layoutManager);
        areaAdapter = new AreaChoiceAdapter(R.layout.rv_item_station_area, areaList);
        areaAdapter.addChildClickViewIds(R.id.ll_city);
        // Single selection: the tapped row is marked chosen and every other row unchosen. The
        // panel then closes, the header shows "name（amount）", and missions reload from page 0 with
        // the tapped row's addressId; tapping the aggregate row at index 0 uses that row's address
        // id.
        areaAdapter.setOnItemChildClickListener((adapter, childView, position) -> {
            if (childView.getId() == R.id.ll_city) {
                for (int i = 0; i < areaList.size(); i++) {
                    if (position == i) {
                        areaList.get(i).setChoice(true);
                    } else {
                        areaList.get(i).setChoice(false);
                    }
                }
                areaAdapter.notifyDataSetChanged();
                clArea.setVisibility(View.GONE);
                addressId = areaList.get(position).getAddressId();
                tvCity.setText(areaList.get(position).getCityName() + "（" + areaList.get(position).getAmount() + "）");
                loadMissions(1);
            }
        });
        rvArea.setAdapter(areaAdapter);
        // The overlay view behind the panel closes it on any touch; returning true consumes the
        // event so it does not reach the views beneath.
        view.setOnTouchListener((v, event) -> {
            clArea.setVisibility(View.GONE);
            return true;// 不传递该触摸事件
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView; without it EventBus would keep delivering
        // events to a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it touches views. Each of the three listed messages,
     * including the one posted by completeDelivery and markDelivered, reloads areas and then page
     * 0 of missions with the loading dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderEvent(EventMessage eventMessage) {
        if ("安排配送".equals(eventMessage.message)) {
            loadAreas(false, 1);
        }
        if ("接单".equals(eventMessage.message)) {
            loadAreas(false, 1);
        }
        if ("完成配送".equals(eventMessage.message)) {
            loadAreas(false, 1);
        }
    }

    @OnClick(R.id.ll_city)
    public void onViewClickedCity(View view) {
        // With no areas yet, this fetches them and opens the panel (choice true) instead of
        // toggling an empty list; no missions are loaded on this path.
        if (areaList == null || areaList.size() == 0) {
            loadAreas(true, 1);
            return;
        }
        if (clArea.getVisibility() == View.GONE) {
            clArea.setVisibility(View.VISIBLE);
        } else {
            clArea.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initView(View view) {
        // Registered here and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        refresh.setOnRefreshListener(this);
        setupAreaList();
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter starts empty; rows arrive through loadMissions.
        missionAdapter = new MissionAdapter(2, Collections.emptyList());
        missionAdapter.addChildClickViewIds(R.id.tv_mission_title, R.id.iv_location,
                R.id.iv_unpack, R.id.cl_customer_title, R.id.cl_merchant_title, R.id.iv_package,
                R.id.iv_call_remote_merchant,R.id.iv_call_remote_customer);
        // Every child click first reads the tapped row's order fields from the adapter data by
        // position. A shopId that is neither empty nor "0" marks an order tied to a shop, and that
        // decides the branch for the merchant call and the package action.
        missionAdapter.setOnItemChildClickListener((adapter, childView, position) -> {
            String orderId = missionAdapter.getData().get(position).getOrderId();
            String staffRole = missionAdapter.getData().get(position).getStaffRole();
            String shopId = missionAdapter.getData().get(position).getShopId();
            String source = missionAdapter.getData().get(position).getSource();
            switch (childView.getId()) {
                case R.id.tv_mission_title:
                    startActivity(new Intent(activity, MissionOrderDetailActivity.class).putExtra("orderId",
                            orderId));
                    break;
                case R.id.cl_merchant_title:
                    startActivity(new Intent(activity, MissionOrderDetailPsyActivity.class).putExtra("orderId",
                            orderId).putExtra("source", source));
                    break;
                case R.id.iv_call_remote_merchant:
                    if (!TextUtils.isEmpty(shopId) && !"0".equals(shopId)) {
                        AppInfo.callPhone(activity,missionAdapter.getData().get(position).getReservePhone());
                    } else {
                        startActivity(new Intent(activity, NearbyStoreActivity.class).putExtra("orderId",
                                orderId).putExtra("source", source));
                    }
                    break;
                case R.id.iv_call_remote_customer:
                    AppInfo.callPhone(activity,missionAdapter.getData().get(position).getReservePhone());
                    break;
                case R.id.iv_location:
                    // Staff role "3" gets a TitledImageDialog built from "storeGoodsOrder:" plus
                    // the order id (order "88" gives "storeGoodsOrder:88"); every other role sets
                    // the status directly through completeDelivery.
                    if ("3".equals(staffRole)) {
                        new TitledImageDialog(activity, "storeGoodsOrder:" + orderId,
                                "门店扫码确认完成").show();
                    } else {
                        completeDelivery(orderId);
                    }
                    break;
                case R.id.iv_package:
                    // With a shop, a confirm dialog appears: its confirm button calls
                    // markDelivered for this order, and its cancel listener has an empty onClick.
                    // Without a shop, a TitledImageDialog carries "deliveryOrder:" plus the order
                    // id.
                    if (!TextUtils.isEmpty(shopId) && !"0".equals(shopId)) {
                        TipDiglog diglog = new TipDiglog(activity);
                        diglog.setTitle("是否确认送达");
                        diglog.setContent("确认已送达用户地址？");
                        diglog.setPrimaryButton("取消", getResources().getColor(R.color.c_33), new DeliveryCancelClickListener(this));
                        diglog.setSecondaryButton("确认", getResources().getColor(R.color.c_1), new DeliveryConfirmClickListener(this, orderId));
                        diglog.show();
                    } else {
                        new TitledImageDialog(activity, "deliveryOrder:" + orderId, "请向门店出示二维码").show();
                    }
                    break;
                case R.id.iv_unpack:
                    startActivity(new Intent(activity, GoodsAdjustmentActivity.class).putExtra("orderId", orderId));
                    break;
            }
        });
        // Scrolling to the end calls onLoadMore, which asks for the next page with action 3.
        missionAdapter.getLoadMoreModule().setEnableLoadMore(true);
        missionAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        recyclerView.setAdapter(missionAdapter);
    }

    @Override
    public void onLoadMore() {
        loadMissions(3);
    }

    /**
     * Sets the order status to 3 through updateStatus. The loading dialog is dismissed on both
     * outcomes; success posts "完成配送", which onOrderEvent receives and answers with a full reload.
     */
    void completeDelivery(String orderId) {
        GifLoadingDialog.show(activity);
        Map<String, Object> params = new HashMap<>();
        params.put("token", UserSession.getToken());
        params.put("id", orderId);
        params.put("status", 3);
        // The lifecycle transformer ties the request to this fragment's lifecycle.
        ApiClient.getApiService().updateStatus(params).compose(RxLifecycleTransformer.getInstance().fragmentTransformer(this)).subscribe(new JavaObserver<Object>() {
            @Override
            public void onFailure(Throwable e, String msg) {
                GifLoadingDialog.dismissLoading();
                CenterToast.INSTANCE.show(activity, msg);
            }

            @Override
            public void onSuccess(Object data) {
                GifLoadingDialog.dismissLoading();
                EventPoster.postMessage("完成配送");
                CenterToast.INSTANCE.show(activity, "操作成功");
            }
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh reloads areas first with action 2. The refresh indicator is stopped
        // either in loadAreas on failure or in loadMissions once orders return or fail.
        loadAreas(false, 2);
    }

    /**
     * choice true only opens the area panel after a successful fetch; false goes on to
     * loadMissions with the same action. On failure only action 2 needs cleanup, since no loading
     * dialog has been shown at this stage.
     */
    void loadAreas(boolean choice, int action) {
        ApiClient.getApiService().getDistrictStatistics(UserSession.getToken(), "2").compose(RxLifecycleTransformer.getInstance().fragmentTransformer(this)).subscribe(new JavaObserver<List<AreaBean>>() {
            @Override
            public void onFailure(Throwable e, String msg) {
                LogUtil.logError("获取订单区域统计失败", e);
                if (action == 2) {
                    refresh.finishRefresh();
                }
                CenterToast.INSTANCE.show(activity, msg);
            }

            @Override
            public void onSuccess(List<AreaBean> areas) {
                boolean containChoice = false;
                String cityName = "";
                String amount = "0";
                AreaBean areaBean = null;
                // Remembers the chosen city name before the list is cleared; if several rows were
                // chosen, the last one wins.
                for (AreaBean cell : areaList) {
                    if (cell.isChoice()) {
                        cityName = cell.getCityName();
                    }
                }
                areaList.clear();
                if (areas != null && areas.size() > 0) {
                    for (AreaBean area : areas) {
                        // Selection survives a reload by city name, not by addressId. Every
                        // returned area with that name is marked chosen, and areaBean keeps the
                        // last one.
                        if (cityName.equals(area.getCityName())) {
                            containChoice = true;
                            areaBean = area;
                            area.setChoice(true);
                        }
                        // Running total of all area amounts, starting from "0": amounts "3" and
                        // "4.5" sum to 7.5 through NumberUtils.add, with 2 as its last argument. A
                        // non-numeric amount makes Double.parseDouble throw.
                        amount = NumberUtils.add(Double.parseDouble(amount), Double.parseDouble(area.getAmount()), 2);
                    }
                    areaList.addAll(areas);
                }
                // When a previous choice was kept, the aggregate row is prepended unchosen and
                // addressId stays as it was. Otherwise the aggregate row becomes the chosen one,
                // the filter is cleared, and the header shows the total.
                if (containChoice) {
                    areaList.add(0, new AreaBean(false, "全市", amount, ""));
                    tvCity.setText(areaBean.getCityName() + "（" + areaBean.getAmount() + "）");
                } else {
                    areaList.add(0, new AreaBean(true, "全市", amount, ""));
                    addressId = "";
                    tvCity.setText("全市" + "（" + amount + "）");
                }
                areaAdapter.notifyDataSetChanged();
                if (choice) {
                    clArea.setVisibility(View.VISIBLE);
                } else {
                    loadMissions(action);
                }
            }
        });
    }

    void loadMissions(int action) {
        // Action 1 (first load, area pick, event reload) shows the loading dialog and restarts at
        // page 0. Action 2 (pull-to-refresh) restarts at page 0 without the dialog. Any other
        // value moves to the next page.
        if (action == 1) {
            GifLoadingDialog.show(activity);
            page = 0;
        } else if (action == 2) {
            page = 0;
        } else {
            page++;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("token", UserSession.getToken());
        params.put("addressId", addressId);
        params.put("type", 2);
        params.put("page", page);
        params.put("size", pageSize);
        // The "lng" key carries both coordinates as one "longitude,latitude" string.
        params.put("lng", AppConfig.longitude + "," + AppConfig.latitude);

        ApiClient.getApiService().getRecords(params).compose(RxLifecycleTransformer.getInstance().fragmentTransformer(this)).subscribe(new JavaObserver<MissionBean>() {
            @Override
            public void onFailure(Throwable e, String msg) {
                if (action == 1) {
                    GifLoadingDialog.dismissLoading();
                } else if (action == 2) {
                    refresh.finishRefresh();
                } else {
                    missionAdapter.getLoadMoreModule().loadMoreFail();
                    // Undoes the increment so the next load-more asks for the same page again; for
                    // example, page 2 becomes 3 for the request and returns to 2 on failure.
                    page--;
                }
                // Set on both outcomes so an empty list shows the empty footer.
                missionAdapter.setEmptyView(LayoutInflater.from(activity).inflate(R.layout.rv_empty_footview, null));
            }

            @Override
            public void onSuccess(MissionBean item) {
                // Every row gets item type 2 when the response's staff role is "4" and 1
                // otherwise; the role is read from the response, not from each row.
                if ("4".equals(item.getStaffRole())) {
                    for (MissionBean.Content content : item.getOrders().getContent()) {
                        content.setItemType(2);
                    }
                } else {
                    for (MissionBean.Content content : item.getOrders().getContent()) {
                        content.setItemType(1);
                    }
                }
                // Actions 1 and 2 replace the list; load-more appends to it.
                if (action == 1) {
                    GifLoadingDialog.dismissLoading();
                    missionAdapter.setNewData(item.getOrders().getContent());
                } else if (action == 2) {
                    refresh.finishRefresh();
                    missionAdapter.setNewData(item.getOrders().getContent());
                } else {
                    // 加载更多时追加到现有数据
                    missionAdapter.addData(item.getOrders().getContent());
                    // Only an empty page ends paging; a short page, such as 3 rows with pageSize
                    // 10, leaves load-more enabled for another request.
                    if (item.getOrders().getContent().size() > 0) {
                        missionAdapter.getLoadMoreModule().loadMoreComplete();
                    } else {
                        // loadMoreEnd(false) keeps the end footer visible and true hides it;
                        // RecyclerViewUtils.isNotAtEdges decides which.
                        if (RecyclerViewUtils.isNotAtEdges(recyclerView, missionAdapter.getItemCount())) {
                            missionAdapter.getLoadMoreModule().loadMoreEnd(false);
                        } else {
                            missionAdapter.getLoadMoreModule().loadMoreEnd(true);
                        }
                    }
                }
                missionAdapter.setEmptyView(LayoutInflater.from(activity).inflate(R.layout.rv_empty_footview, null));
            }
        });
    }

    /**
     * Calls confirmArrived for the order and is reached from the confirm button of the package
     * dialog. Dialog and message handling match completeDelivery, so success also triggers a full
     * reload through onOrderEvent.
     */
    void markDelivered(String orderId) {
        GifLoadingDialog.show(activity);
        Map<String, Object> params = new HashMap<>();
        params.put("token", UserSession.getToken());
        params.put("orderId", orderId);
        ApiClient.getApiService().confirmArrived(params).compose(RxLifecycleTransformer.getInstance().fragmentTransformer(this)).subscribe(new JavaObserver<Object>() {
            @Override
            public void onFailure(Throwable e, String msg) {
                GifLoadingDialog.dismissLoading();
                CenterToast.INSTANCE.show(activity, msg);
            }

            @Override
            public void onSuccess(Object data) {
                GifLoadingDialog.dismissLoading();
                EventPoster.postMessage("完成配送");
                CenterToast.INSTANCE.show(activity, "操作成功");
            }
        });
    }
}
