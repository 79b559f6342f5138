/*
 * Shows a paged list of delivery orders, filtered by an area picked from a drop-down panel, and
 * lets the user open, accept, dispatch or cancel each order. initView wires both lists and their
 * listeners, then initData asks for the device location; success and failure both call loadAreas.
 * loadAreas rebuilds the area list with a leading "全市" total row and then, unless the panel was
 * opened by a tap, calls loadOrders. loadOrders has three modes: type 1 replaces the list and
 * shows a loading dialog, type 2 ends a pull-to-refresh, and type 3 appends the next page. Each
 * successful order action calls loadAreas(false,1) so counts and list reload together, and the
 * EventBus messages handled in onOrderEvent do the same. Item clicks store orderId, the staff
 * picker sets staffId, and dispatchOrder reads both fields.
 */
package com.torvivo.distribution.home.fragment;

import android.content.Intent;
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

import com.amap.api.location.AMapLocation;
import com.torvivo.distribution.R;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.torvivo.distribution.config.AppConfig;
import com.torvivo.distribution.event.EventMessage;
import com.torvivo.distribution.event.EventPoster;
import com.torvivo.distribution.network.ApiClient;
import com.torvivo.distribution.network.logging.LogUtil;
import com.torvivo.distribution.rx.RxLifecycleTransformer;
import com.torvivo.distribution.util.NumberUtils;
import com.torvivo.distribution.util.RecyclerViewUtils;
import com.torvivo.distribution.util.UserSession;
import com.torvivo.distribution.base.fragment.BaseFragment;
import com.torvivo.distribution.base.loc_navi.LocationHelper;
import com.torvivo.distribution.base.network.response.JavaObserver;
import com.torvivo.distribution.base.view.CenterToast;
import com.torvivo.distribution.base.view.GifLoadingDialog;
import com.torvivo.distribution.base.view.TipDiglog;
import com.torvivo.distribution.home.adapter.AreaChoiceAdapter;
import com.torvivo.distribution.home.adapter.MissionAdapter;
import com.torvivo.distribution.home.bean.AreaBean;
import com.torvivo.distribution.home.bean.MissionBean;
import com.torvivo.distribution.home.bean.StaffBean;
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

/**
 * Pull-to-refresh (onRefresh) and scroll paging (onLoadMore) both end in loadOrders, with type 2
 * and type 3 respectively.
 */
public class MissionHallFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rv_area)
    RecyclerView rvArea;
    private AreaChoiceAdapter areaAdapter;
    @BindView(R.id.ll_city)
    LinearLayout llCity;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.cl_area)
    ConstraintLayout clArea;
    /**
     * Touch overlay for the area panel; initAreaList makes any touch on it hide the panel.
     */
    @BindView(R.id.view)
    View view;

    /**
     * Sent as "addressId" in every loadOrders request. It stays "" until an area row is tapped in
     * the panel, and goes back to "" when a reload no longer lists the chosen area.
     */
    private String addressId = "";
    /**
     * Zero-based page index sent with each order request: types 1 and 2 reset it to 0, type 3 adds
     * one, and a failed type 3 request takes that one back.
     */
    private int page = 0;
    private int pageSize = 10;
    private MissionAdapter missionAdapter;
    /**
     * Backs areaAdapter and is null until initAreaList runs; after a successful loadAreas, index 0
     * holds the total row.
     */
    List<AreaBean> areas;
    private LocationHelper locationHelper;
    private OptionsPickerView pickerView;
    /**
     * Written only by the picker's select callback and read by dispatchOrder.
     */
    private String staffId;
    /**
     * Overwritten on every order-row button click, so dispatchOrder acts on the order whose button
     * opened the picker.
     */
    private String orderId;
    /**
     * Filled once by loadStaffs; later dispatch clicks reuse it without fetching again, and the
     * picker is built over this same list.
     */
    private List<StaffBean> staffList = new ArrayList<>();

    /**
     * Fetches the staff list; a non-empty result replaces staffList and opens the picker, while a
     * null or empty result only shows a toast and no picker appears.
     */
    void loadStaffs(){
        GifLoadingDialog.show(activity);
        ApiClient.getApiService().getStaffs(UserSession.getToken())
                .compose(RxLifecycleTransformer.getInstance().fragmentTransformer(this))
                .subscribe(new JavaObserver<List<StaffBean>>() {

                    @Override
                    public void onSuccess(List<StaffBean> staffs) {
                        GifLoadingDialog.dismissLoading();
                        if (staffs != null && staffs.size() > 0){
                            staffList.clear();
                            staffList.addAll(staffs);
                            showStaffPicker();
                        }else {
                            CenterToast.INSTANCE.show(activity,"未查询到配送员");
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable, String errorMsg) {
                        GifLoadingDialog.dismissLoading();
                        CenterToast.INSTANCE.show(activity,errorMsg);
                    }
                });
    }

    /**
     * Sets up the area panel; areas is created here, so onViewClickedCity and loadAreas rely on
     * this running first.
     */
    void initAreaList(){
        areas = new ArrayList<>();

        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvArea.setLayoutManager(manager);

        areaAdapter = new AreaChoiceAdapter(R.layout.item_area_city,areas);
        areaAdapter.addChildClickViewIds(R.id.ll_city);
        areaAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if(view.getId() == R.id.ll_city){
                    // Marks only the tapped row as chosen; loadAreas later finds the chosen row by
                    // its city name, so this flag is what keeps the choice across reloads.
                    for (int i = 0 ; i < areas.size() ; i++){
                        if(position == i){
                            areas.get(i).setChoice(true);
                        }else {
                            areas.get(i).setChoice(false);
                        }
                    }
                    areaAdapter.notifyDataSetChanged();
                    clArea.setVisibility(View.GONE);
                    // The order filter comes from the tapped row, and the header label is set from
                    // the same row.
                    addressId = areas.get(position).getAddressId();
                    // Label is city name plus amount in full-width brackets, e.g. a row named A
                    // with amount 12.5 gives "A（12.5）".
                    tvCity.setText(areas.get(position).getCityName()+"（"+areas.get(position).getAmount()+"）");
                    // Type 1 resets page to 0 and replaces the list, so the new filter starts from
                    // the first page.
                    loadOrders(1);
                }
            }
        });
        rvArea.setAdapter(areaAdapter);

        // Returning true consumes the touch, so it hides the panel and goes no further.
        view.setOnTouchListener((v, event) -> {
            clArea.setVisibility(View.GONE);
            return true;
        });
    }


    /**
     * Builds the picker lazily on the first call only; later calls reuse the same instance and
     * just show it.
     */
    void showStaffPicker(){
        if(pickerView == null){
            OptionsPickerBuilder bulider = new OptionsPickerBuilder(activity, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // options1 is the wheel position, used as an index into staffList.
                    staffId = staffList.get(options1).getStaffId();
                }
            });
            bulider.setLayoutRes(R.layout.dialog_time, new CustomListener() {

                @Override
                public void customLayout(View view) {
                    TextView tvTitle = view.findViewById(R.id.tv_dialog_title);
                    tvTitle.setText("请选择配送人员");
                    TextView tvSave = view.findViewById(R.id.tv_save);
                    tvSave.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // returnData runs onOptionsSelect with the current wheel position,
                            // which sets staffId; it must come before dispatchOrder, which reads
                            // staffId.
                            pickerView.returnData();
                            pickerView.dismiss();
                            dispatchOrder();
                        }
                    });
                    TextView tvCancel = view.findViewById(R.id.tv_cancel);
                    tvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pickerView.dismiss();
                        }
                    });
                }
            });
            bulider.setContentTextSize(14);
            bulider.setTextColorCenter(getResources().getColor(R.color.c_12));
            bulider.setTextColorOut(getResources().getColor(R.color.c_17));
            bulider.setItemVisibleCount(5);
            bulider.setLineSpacingMultiplier(3f);
            // Attaches the picker to the activity's content view, so it shows over the whole
            // screen.
            bulider.setDecorView(activity.getWindow().getDecorView().findViewById(android.R.id.content));
            bulider.setCyclic(false, false, false);
            pickerView = bulider.build();
            pickerView.setPicker(staffList);
        }
        pickerView.show();
    }



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mission;
    }

    /**
     * Undoes the EventBus registration made in initView and stops the location updates started in
     * initData.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        locationHelper.stop();
    }

    /**
     * The three messages "取消订单", "安排配送" and "接单" all cause the same full reload of area counts and
     * the first page of orders.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderEvent(EventMessage eventMessage) {
        if ("取消订单".equals(eventMessage.message)){
            loadAreas(false,1);
        }
        if ("安排配送".equals(eventMessage.message)){
            loadAreas(false,1);
        }
        if ("接单".equals(eventMessage.message)){
            loadAreas(false,1);
        }
    }

    /**
     * With no areas loaded yet, it fetches them with isClick true so the panel opens once they
     * arrive; otherwise it only toggles the panel.
     */
    @OnClick(R.id.ll_city)
    public void onViewClickedCity(View view) {
        if(areas == null || areas.size() == 0){
            loadAreas(true,1);
            return;
        }
        if(clArea.getVisibility() == View.GONE){
            clArea.setVisibility(View.VISIBLE);
        }else {
            clArea.setVisibility(View.GONE);
        }
    }

    /**
     * Sends token and orderId to deliveryReceiveOrder; on success it reloads, broadcasts "接单" over
     * EventBus and shows a toast, and on failure it shows the server message.
     */
    void grabOrder(String orderId){
        GifLoadingDialog.show(activity);
        Map<String, Object> map = new HashMap<>();
        map.put("token", UserSession.getToken());
        map.put("orderId",orderId);
        ApiClient.getApiService().deliveryReceiveOrder(map)
                .compose(RxLifecycleTransformer.getInstance().fragmentTransformer(this))
                .subscribe(new JavaObserver<Object>() {

                    @Override
                    public void onSuccess(Object data) {
                       GifLoadingDialog.dismissLoading();
                        loadAreas(false,1);
                        EventPoster.postMessage("接单");
                        CenterToast.INSTANCE.show(activity,"接单成功");
                    }

                    @Override
                    public void onFailure(Throwable throwable, String errorMsg) {
                        GifLoadingDialog.dismissLoading();
                        CenterToast.INSTANCE.show(activity,errorMsg);
                    }
                });
    }

    /**
     * Both location outcomes load the areas, so the list still appears without a fix; on failure
     * AppConfig keeps whatever coordinates it held before.
     */
    @Override
    protected void initData() {
        locationHelper.start(new LocationHelper.LocationCallback() {

            @Override
            public void onSuccess(AMapLocation aMapLocation) {
                // loadOrders joins them as "lng", longitude first, e.g. "116.4,39.9".
                AppConfig.longitude = aMapLocation.getLongitude() + "";
                AppConfig.latitude = aMapLocation.getLatitude() + "";
                loadAreas(false,1);
            }

            @Override
            public void onFailure() {
                loadAreas(false,1);
            }
        });
    }

    /**
     * Sends the orderId stored by the last item click with the staffId from the picker; success
     * reloads areas and orders.
     */
    void dispatchOrder(){
        GifLoadingDialog.show(activity);
        Map<String, Object> map = new HashMap<>();
        map.put("token", UserSession.getToken());
        map.put("orderId",orderId);
        map.put("staffId",staffId);
        ApiClient.getApiService().assignStaff(map)
                .compose(RxLifecycleTransformer.getInstance().fragmentTransformer(this))
                .subscribe(new JavaObserver<Object>() {

                    @Override
                    public void onSuccess(Object data) {
                        GifLoadingDialog.dismissLoading();
                        loadAreas(false,1);
                        CenterToast.INSTANCE.show(activity,"操作成功");
                    }

                    @Override
                    public void onFailure(Throwable throwable, String errorMsg) {
                        GifLoadingDialog.dismissLoading();
                        CenterToast.INSTANCE.show(activity,errorMsg);
                    }
                });
    }

    /**
     * isClick chooses between opening the panel and loading orders; type is passed to loadOrders,
     * and on failure it decides whether a refresh animation must be stopped.
     */
    void loadAreas(boolean isClick,int type){
        ApiClient.getApiService().getDistrictStatistics(UserSession.getToken(),"1")
                .compose(RxLifecycleTransformer.getInstance().fragmentTransformer(this))
                .subscribe(new JavaObserver<List<AreaBean>>() {

                    @Override
                    public void onSuccess(List<AreaBean> areaBeans) {
                        //缓存选择的城市
                        String name = "";
                        // The previous choice is remembered by city name, not by addressId, and if
                        // several rows are marked the last one wins.
                        for (AreaBean bean :areas) {
                            if(bean.isChoice()){
                                name = bean.getCityName();
                            }
                        }

                        // The list is cleared in place because areaAdapter holds this same list
                        // object.
                        areas.clear();
                        AreaBean choiceArea = null;
                        boolean isChoiced = false;
                        // Running total kept as a string; each step parses both values with
                        // Double.parseDouble, so a null or non-numeric amount throws, e.g. amounts
                        // 3 and 4.5 give a total of 7.5.
                        String totalAmount = "0";

                        //城市统计list
                        if(areaBeans != null && areaBeans.size() > 0){
                            for (AreaBean bean :areaBeans) {
                                // Rows whose name matches the remembered city are marked chosen
                                // again; with duplicate names, choiceArea ends as the last match.
                                if(name.equals(bean.getCityName())){
                                    bean.setChoice(true);
                                    choiceArea = bean;
                                    isChoiced = true;
                                }
                                totalAmount = NumberUtils.add(Double.parseDouble(totalAmount),Double.parseDouble(bean.getAmount()),2);
                            }
                            areas.addAll(areaBeans);

                        }

                        //全市统计
                        if(isChoiced){
                            // The total row is always inserted at index 0, so panel positions
                            // count it as the first row.
                            areas.add(0,new AreaBean(false,"全市",totalAmount,""));
                            tvCity.setText(choiceArea.getCityName()+"（"+choiceArea.getAmount()+"）");
                        }else {
                            areas.add(0,new AreaBean(true,"全市",totalAmount,""));
                            addressId = "";
                            tvCity.setText("全市"+"（"+totalAmount+"）");
                        }

                        areaAdapter.notifyDataSetChanged();
                        // A header tap only reveals the refreshed panel, and orders are not
                        // reloaded.
                        if(isClick){
                            clArea.setVisibility(View.VISIBLE);
                        }else {
                            loadOrders(type);
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable, String errorMsg) {
                        LogUtil.logError("获取订单区域统计失败",throwable);
                        // Only type 2 has a running refresh animation to stop; for type 1
                        // loadOrders never ran, so no loading dialog is open.
                        if(type == 2){
                            refresh.finishRefresh();
                        }
                        CenterToast.INSTANCE.show(activity,errorMsg);
                    }
                });
    }
    /**
     * Registers for EventBus here (unregistered in onDestroy) and creates locationHelper, which
     * initData then starts.
     */
    @Override
    protected void initView(View view) {
        EventBus.getDefault().register(this);
        locationHelper = new LocationHelper(activity);
        refresh.setOnRefreshListener(this);
        initAreaList();

        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);

        // Starts empty; rows first arrive through setNewData in loadOrders.
        missionAdapter = new MissionAdapter(1, Collections.emptyList());
        missionAdapter.addChildClickViewIds(R.id.btn_grab_order, R.id.btn_dispatch, R.id.btn_cancel, R.id.btn_view_order, R.id.btn_map,R.id.tv_order_sn,R.id.btn_accept_order);
        missionAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {

            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {

                // Reads the clicked row's id, role and source; the id is also stored in orderId
                // for a later dispatchOrder.
                String id = missionAdapter.getData().get(position).getOrderId();
                String staffRole = missionAdapter.getData().get(position).getStaffRole();
                String source = missionAdapter.getData().get(position).getSource();
                orderId = id;
                switch (view.getId()){
                    //查看地图
                    case R.id.btn_map :
                        startActivity(new Intent(activity,NearbyStoreActivity.class).putExtra("orderId",id).putExtra("source",source));
                        break;

                    //处理商品
                    case R.id.btn_grab_order :
                        startActivity(new Intent(activity, GoodsAdjustmentActivity.class).putExtra("orderId", id));
                        break;


                    //发起配送
                    case R.id.btn_dispatch :
                        // Rows whose staffRole is "3" get a confirm dialog carrying the order id,
                        // and all other roles pick a staff member from the picker.
                        if("3".equals(staffRole)){
                            TipDiglog diglog = new TipDiglog(activity);
                            diglog.setTitle("是否接单配送？");
                            diglog.setContent("接单后，如有问题请联系地区负责人");
                            diglog.setPrimaryButton("取消", getResources().getColor(R.color.c_33), new GrabOrderNoClickListener(MissionHallFragment.this));
                            diglog.setSecondaryButton("确认", getResources().getColor(R.color.c_1), new GrabOrderClickListener(MissionHallFragment.this, id));
                            diglog.show();

                        }else {
                            // staffList is created with the field, so the null check never fires;
                            // an empty list is what triggers the fetch.
                            if(staffList == null || staffList.size() == 0){
                                loadStaffs();
                            }else {
                                showStaffPicker();
                            }
                        }
                        break;


                    //取消配送
                    case R.id.btn_cancel :
                        // Confirmation dialog whose confirm listener receives this row's order id.
                        TipDiglog tipDiglog = new TipDiglog(activity);
                        tipDiglog.setTitle("温馨提示");
                        tipDiglog.setContent("您确定要取消配送吗？");
                        tipDiglog.setPrimaryButton("取消", getResources().getColor(R.color.c_33), new CancelOrderNoClickListener(MissionHallFragment.this));
                        tipDiglog.setSecondaryButton("确认", getResources().getColor(R.color.c_1), new CancelOrderClickListener(MissionHallFragment.this, id));
                        tipDiglog.show();
                        break;

                    //查看订单内商品
                    case R.id.btn_view_order :
                        startActivity(new Intent(activity,MissionOrderDetailActivity.class).putExtra("orderId",id));
                        break;

                    //跳转详情
                    case R.id.tv_order_sn :
                        startActivity(new Intent(activity,MissionOrderDetailPsyActivity.class).putExtra("orderId",id).putExtra("source",source));
                        break;

                    //接单配送
                    case R.id.btn_accept_order :
                        // Accept dialog is built like the dispatch one but with its own listeners
                        // and a different message.
                        TipDiglog acceptDiglog = new TipDiglog(activity);
                        acceptDiglog.setTitle("是否接单配送？");
                        acceptDiglog.setContent("接单后，如有问题请联系平台");
                        acceptDiglog.setPrimaryButton("取消", getResources().getColor(R.color.c_33), new AcceptOrderNoClickListener(MissionHallFragment.this));
                        acceptDiglog.setSecondaryButton("确认", getResources().getColor(R.color.c_1), new AcceptOrderClickListener(MissionHallFragment.this, id));
                        acceptDiglog.show();
                        break;

                }
            }
        });
        // The load-more module also receives this fragment as its load-more listener, so
        // onLoadMore drives paging.
        missionAdapter.getLoadMoreModule().setEnableLoadMore(true);
        missionAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        recyclerView.setAdapter(missionAdapter);
    }

    /**
     * Type 3 moves to the next page and appends it.
     */
    @Override
    public void onLoadMore() {
        loadOrders(3);
    }

    /**
     * Same flow as grabOrder but calls acceptOrder: reload, broadcast "接单" and toast on success,
     * or a toast with the server message on failure.
     */
    void acceptOrder(String orderId){
        GifLoadingDialog.show(activity);
        Map<String, Object> map = new HashMap<>();
        map.put("token", UserSession.getToken());
        map.put("orderId",orderId);
        ApiClient.getApiService().acceptOrder(map)
                .compose(RxLifecycleTransformer.getInstance().fragmentTransformer(this))
                .subscribe(new JavaObserver<Object>() {

                    @Override
                    public void onSuccess(Object data) {
                        GifLoadingDialog.dismissLoading();
                        loadAreas(false,1);
                        EventPoster.postMessage("接单");
                        CenterToast.INSTANCE.show(activity,"接单成功");
                    }

                    @Override
                    public void onFailure(Throwable throwable, String errorMsg) {
                        GifLoadingDialog.dismissLoading();
                        CenterToast.INSTANCE.show(activity,errorMsg);
                    }
                });
    }

    /**
     * Refresh goes through loadAreas so the area counts update too, and type 2 lets the refresh
     * animation be stopped later.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadAreas(false,2);
    }

    /**
     * Example: after two load-mores page is 2; a refresh or area change sets it back to 0, and a
     * third load-more asks for page 3.
     */
    void loadOrders(int type){
        if(type == 1) {
            GifLoadingDialog.show(activity);
            page = 0;
        }
        else if(type == 2){
            page = 0;
        }
        else {
            page++;
        }
        // A raw Map, so integer and string values can share it.
        Map map = new HashMap<String,String>();
        map.put("token", UserSession.getToken());
        map.put("addressId", addressId);
        map.put("type", 1);
        map.put("page", page);
        map.put("size", pageSize);
        map.put("lng", AppConfig.longitude + "," + AppConfig.latitude);
        ApiClient.getApiService().getRecords(map)
                .compose(RxLifecycleTransformer.getInstance().fragmentTransformer(this))
                .subscribe(new JavaObserver<MissionBean>() {

                    @Override
                    public void onSuccess(MissionBean missionBean) {
                        // Every row in the page gets item type 2 when the response staffRole is
                        // "4", and type 1 otherwise.
                        if("4".equals(missionBean.getStaffRole())){
                            for (MissionBean.Content temp:missionBean.getOrders().getContent()) {
                                temp.setItemType(2);
                            }
                        }else {
                            for (MissionBean.Content temp:missionBean.getOrders().getContent()) {
                                temp.setItemType(1);
                            }
                        }
                        if(type == 1){
                            GifLoadingDialog.dismissLoading();
                            missionAdapter.setNewData(missionBean.getOrders().getContent());
                        }else if(type == 2){
                            refresh.finishRefresh();
                            missionAdapter.setNewData(missionBean.getOrders().getContent());
                        }else {
                            missionAdapter.addData(missionBean.getOrders().getContent());
                            // A non-empty page keeps paging open; an empty page ends it, and the
                            // isNotAtEdges check decides whether loadMoreEnd hides the end footer.
                            if (missionBean.getOrders().getContent().size() > 0){
                                missionAdapter.getLoadMoreModule().loadMoreComplete();
                            } else {
                                if ((RecyclerViewUtils.isNotAtEdges(recyclerView, missionAdapter.getItemCount()))) {
                                    missionAdapter.getLoadMoreModule().loadMoreEnd(false);
                                }else {
                                    missionAdapter.getLoadMoreModule().loadMoreEnd(true);
                                }
                            }
                        }
                        // The empty view is set after every response, success or failure, so an
                        // empty list shows it.
                        missionAdapter.setEmptyView(LayoutInflater.from(activity).inflate(R.layout.empty_view, null));
                    }

                    @Override
                    public void onFailure(Throwable throwable, String errorMsg) {
                        if(type == 1){
                            GifLoadingDialog.dismissLoading();
                        }else if(type == 2){
                            refresh.finishRefresh();
                        }else {
                            missionAdapter.getLoadMoreModule().loadMoreFail();
                            // Undoes the earlier page++ so a retry asks for the same page again.
                            page--;
                        }
                        missionAdapter.setEmptyView(LayoutInflater.from(activity).inflate(R.layout.empty_view, null));
                    }
                });
    }

    /**
     * Sends the order as "id" with status 5 to updateStatus; success reloads areas and orders.
     */
    void cancelOrder(String orderId){
        GifLoadingDialog.show(activity);
        Map<String, Object> map = new HashMap<>();
        map.put("token", UserSession.getToken());
        map.put("id",orderId);
        map.put("status",5);
        ApiClient.getApiService().updateStatus(map)
                .compose(RxLifecycleTransformer.getInstance().fragmentTransformer(this))
                .subscribe(new JavaObserver<Object>() {

                    @Override
                    public void onSuccess(Object data) {
                        GifLoadingDialog.dismissLoading();
                        loadAreas(false,1);
                        CenterToast.INSTANCE.show(activity,"取消成功");
                    }

                    @Override
                    public void onFailure(Throwable throwable, String errorMsg) {
                        GifLoadingDialog.dismissLoading();
                        CenterToast.INSTANCE.show(activity,errorMsg);
                    }
                });
    }
}
