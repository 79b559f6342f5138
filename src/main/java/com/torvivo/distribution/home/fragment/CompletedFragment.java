/*
 * Shows completed delivery records in a paged list filtered by area, with a drop-down panel
 * listing areas and their amounts. Area statistics load first through loadAreas, which rebuilds
 * the area list, keeps the previous city choice when it still exists, and then calls loadMissions
 * to fetch the first page for the chosen addressId. The mode argument carried through both calls
 * decides the feedback: 1 shows and dismisses a loading dialog, 2 ends the pull-to-refresh, and
 * any other value appends the next page. The fields addressId and page hold the filter and paging
 * state shared by all these paths, and a matching EventBus message reloads everything.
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

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.torvivo.distribution.R;
import com.torvivo.distribution.event.EventMessage;
import com.torvivo.distribution.util.NumberUtils;
import com.torvivo.distribution.network.ApiClient;
import com.torvivo.distribution.network.logging.LogUtil;
import com.torvivo.distribution.rx.RxLifecycleTransformer;
import com.torvivo.distribution.util.RecyclerViewUtils;
import com.torvivo.distribution.util.UserSession;
import com.torvivo.distribution.base.fragment.BaseFragment;
import com.torvivo.distribution.base.network.response.JavaObserver;
import com.torvivo.distribution.base.view.CenterToast;
import com.torvivo.distribution.base.view.GifLoadingDialog;
import com.torvivo.distribution.home.adapter.AreaChoiceAdapter;
import com.torvivo.distribution.home.adapter.MissionCompleteAdapter;
import com.torvivo.distribution.home.bean.AreaBean;
import com.torvivo.distribution.home.bean.MissionBean;
import com.torvivo.distribution.order.activity.MissionOrderDetailActivity;
import com.torvivo.distribution.order.activity.MissionOrderDetailPsyActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as both the SmartRefreshLayout refresh listener and the adapter's load-more listener,
 * routing pull-down to loadAreas in mode 2 and load-more to loadMissions in mode 3.
 */
public class CompletedFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {


    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rvArea)
    RecyclerView rvArea;
    @BindView(R.id.ll_city)
    LinearLayout llCity;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.cl_area)
    ConstraintLayout clArea;
    /**
     * Overlay whose touch closes the area panel; its listener is set in initAreaList.
     */
    @BindView(R.id.view)
    View view;
    private MissionCompleteAdapter missionAdapter;
    private AreaChoiceAdapter areaAdapter;
    /**
     * Area filter sent with each records request; it is an empty string while the aggregate entry
     * is selected, and loadAreas restores that value when the chosen city disappears.
     */
    private String addressId = "";
    /**
     * Zero-based page index; it is reset to 0 for modes 1 and 2, advanced before each load-more
     * request, and stepped back if that request fails.
     */
    private int page = 0;
    private int pageSize = 10;


    @Override
    protected void initData() {
        // Starts the chain in mode 1, so once the areas arrive the first page loads behind the
        // loading dialog.
        loadAreas(false,1);
    }

    /**
     * Backing list shared with areaAdapter and changed in place, so the adapter sees updates after
     * notifyDataSetChanged; it stays null until initAreaList runs.
     */
    List<AreaBean> areaList;

    void initAreaList() {
        areaList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvArea.setLayoutManager(layoutManager);
        areaAdapter = new AreaChoiceAdapter(R.layout.item_area_choice, areaList);
        areaAdapter.addChildClickViewIds(R.id.ll_city);
        // Picking a row marks only that position as chosen, hides the panel, switches the filter
        // and reloads from page 0 with the loading dialog.
        areaAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.ll_city) {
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
                // The label is the name followed by the amount in full-width brackets; for
                // example, an amount of 12 appends （12）.
                tvCity.setText(areaList.get(position).getCityName() + "（" + areaList.get(position).getAmount() + "）");
                loadMissions(1);
            }
        });
        rvArea.setAdapter(areaAdapter);

        // Returning true reports every touch on the overlay as handled, so a tap outside the area
        // list only closes the panel.
        view.setOnTouchListener((v, event) -> {
            clArea.setVisibility(View.GONE);
            return true;
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in initView, so the bus stops delivering events to the
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderEvent(EventMessage event) {
        // Only this exact message triggers a reload, which refreshes the area counts and then
        // loads the first page in mode 1.
        if ("完成配送".equals(event.message)) {
            loadAreas(false,1);
        }
    }

    @OnClick(R.id.ll_city)
    public void onViewClickedCity(View view) {
        // With no areas yet, fetches them with isShow true, which opens the panel after loading
        // instead of reloading missions; otherwise the click only toggles the panel.
        if (areaList == null || areaList.size() == 0) {
            loadAreas(true,1);
        } else {
            if (clArea.getVisibility() == View.GONE) {
                clArea.setVisibility(View.VISIBLE);
            } else {
                clArea.setVisibility(View.GONE);
            }

        }
    }

    /**
     * With isShow true, success only reveals the panel; with false, the mode is passed on to
     * loadMissions. The response handler reads areaList, so initAreaList must have created it
     * first.
     */
    void loadAreas(boolean isShow, int mode){
        ApiClient.getApiService().getDistrictStatistics(UserSession.getToken(), "3")
                .compose(RxLifecycleTransformer.getInstance().fragmentTransformer(this))
                .subscribe(new JavaObserver<List<AreaBean>>() {
                    @Override
                    public void onSuccess(List<AreaBean> list) {
                        // Remembers the choice by city name rather than by object, because the
                        // list is refilled with fresh server objects; with no prior choice the
                        // name stays empty.
                        String tempCity = "";
                        for (AreaBean areaBean:areaList){
                            if (areaBean.isChoice()){
                                tempCity = areaBean.getCityName();
                            }
                        }
                        areaList.clear();
                        AreaBean choiceAreaBean = null;
                        String allCityNums = "0";
                        boolean containChoice = false;
                        if (list!=null&&list.size() > 0) {
                            for (AreaBean areaBean : list) {
                                // Every entry with a matching name is flagged; if names repeat,
                                // the last match becomes choiceAreaBean.
                                if (tempCity.equals(areaBean.getCityName())) {
                                    areaBean.setChoice(true);
                                    choiceAreaBean = areaBean;
                                    containChoice = true;
                                }
                                // The running total is kept as a string that is re-parsed on each
                                // pass and replaced by the NumberUtils.add result, so an amount
                                // that does not parse as a double throws NumberFormatException.
                                allCityNums = NumberUtils.add(Double.parseDouble(allCityNums), Double.parseDouble(areaBean.getAmount()), 2);
                            }
                            areaList.addAll(list);
                        }
                        // The aggregate entry, with an empty addressId, is always inserted first.
                        // If the old city survives, the aggregate entry stays unselected and
                        // addressId is left unchanged; otherwise, for example on first load or
                        // when the city is gone, the aggregate entry is selected and the filter is
                        // cleared.
                        if (containChoice) {
                            areaList.add(0, new AreaBean(false, "全市", allCityNums, ""));
                            tvCity.setText(choiceAreaBean.getCityName() + "（" + choiceAreaBean.getAmount() + "）");
                        } else {
                            areaList.add(0, new AreaBean(true, "全市", allCityNums, ""));
                            addressId = "";
                            tvCity.setText("全市" + "（" + allCityNums + "）");
                        }
                        areaAdapter.notifyDataSetChanged();

                        if (isShow) {
                            clArea.setVisibility(View.VISIBLE);
                        } else {
                            loadMissions(mode);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        LogUtil.logError("获取订单区域统计失败", e);
                        // Only refresh mode needs finishing here: loadMissions was never reached,
                        // so mode 1 has no loading dialog open yet.
                        if (mode == 2) {
                            refresh.finishRefresh();
                        }
                        CenterToast.INSTANCE.show(activity, errorMsg);

                    }
                });
    }

    @Override
    protected void initView(View view) {
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        refresh.setOnRefreshListener(this);

        // Creates areaList, which the loadAreas response relies on.
        initAreaList();
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // Starts empty; loadMissions later replaces or appends its data.
        missionAdapter = new MissionCompleteAdapter(Collections.emptyList());
        missionAdapter.addChildClickViewIds(R.id.tv_detail, R.id.tv_detail_upload_psy);
        // Both buttons open a detail screen for the row's orderId; the second also passes the
        // row's source.
        missionAdapter.setOnItemChildClickListener((adapter, childView, position) -> {
            String orderId = missionAdapter.getData().get(position).getOrderId();
            String source = missionAdapter.getData().get(position).getSource();
            switch (childView.getId()) {
                case R.id.tv_detail:
                    startActivity(new Intent(activity, MissionOrderDetailActivity.class).putExtra("orderId", orderId));
                    break;
                case R.id.tv_detail_upload_psy:
                    startActivity(new Intent(activity, MissionOrderDetailPsyActivity.class).putExtra("orderId", orderId).putExtra("source", source));
                    break;
            }
        });
        missionAdapter.getLoadMoreModule().setEnableLoadMore(true);
        missionAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        recyclerView.setAdapter(missionAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_completed;
    }

    @Override
    public void onLoadMore() {
        // Mode 3 takes the final branch of loadMissions, which requests the next page and appends
        // it.
        loadMissions(3);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Reloads the areas first, so counts and selection update before page 0 is fetched; mode 2
        // makes both the failure and success paths end the refresh indicator.
        loadAreas(false,2);
    }

    /**
     * Example: the first load requests page 0, and two load-mores request pages 1 and 2; if the
     * second fails, page returns to 1, so the next attempt asks for page 2 again.
     */
    void loadMissions(int mode) {
        if (mode == 1) {
            GifLoadingDialog.show(activity);

            page = 0;
        } else if (mode == 2) {
            page = 0;
        } else {
            page++;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("token", UserSession.getToken());
        map.put("addressId", addressId);
        map.put("type", 3);
        map.put("page", page);
        map.put("size", pageSize);
        ApiClient.getApiService().getRecords(map)
                .compose(RxLifecycleTransformer.getInstance().fragmentTransformer(this))
                .subscribe(new JavaObserver<MissionBean>() {
                    @Override
                    public void onSuccess(MissionBean data) {
                        //员工角色为 4 时使用第二种条目类型
                        if ("4".equals(data.getStaffRole())) {
                            for (MissionBean.Content content : data.getOrders().getContent()) {
                                content.setItemType(2);
                            }
                        } else {
                            for (MissionBean.Content content : data.getOrders().getContent()) {
                                content.setItemType(1);
                            }
                        }

                        // Modes 1 and 2 replace the whole list; any other mode appends the page.
                        if (mode == 1) {
                            GifLoadingDialog.dismissLoading();
                            missionAdapter.setNewData(data.getOrders().getContent());
                        } else if (mode == 2) {
                            refresh.finishRefresh();
                            missionAdapter.setNewData(data.getOrders().getContent());
                        } else {
                            missionAdapter.addData(data.getOrders().getContent());
                            // A non-empty page keeps load-more active; an empty page ends it,
                            // passing true to loadMoreEnd only when RecyclerViewUtils.isNotAtEdges
                            // returns false.
                            if (data.getOrders().getContent().size() > 0) {
                                missionAdapter.getLoadMoreModule().loadMoreComplete();
                            } else {
                                if (RecyclerViewUtils.isNotAtEdges(recyclerView, missionAdapter.getItemCount())) {
                                    missionAdapter.getLoadMoreModule().loadMoreEnd(false);
                                }else {
                                    missionAdapter.getLoadMoreModule().loadMoreEnd(true);
                                }
                            }
                        }
                        // The empty view is set after each response, so an empty result shows the
                        // no-data layout.
                        missionAdapter.setEmptyView(LayoutInflater.from(activity).inflate(R.layout.empty_no_data, null));
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        if (mode == 1) {
                            GifLoadingDialog.dismissLoading();
                        } else if (mode == 2) {
                            refresh.finishRefresh();
                        } else {
                            missionAdapter.getLoadMoreModule().loadMoreFail();
                            // Undoes the earlier increment, so a retry requests the same page.
                            page--;
                        }
                        missionAdapter.setEmptyView(LayoutInflater.from(activity).inflate(R.layout.empty_no_data, null));
                    }
                });
    }
}
