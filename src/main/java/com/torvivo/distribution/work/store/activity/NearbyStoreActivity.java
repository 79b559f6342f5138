package com.torvivo.distribution.work.store.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.torvivo.distribution.R;
import com.torvivo.distribution.base.activity.BaseActivity;
import com.torvivo.distribution.base.network.response.JavaObserver;
import com.torvivo.distribution.base.view.GifLoadingDialog;
import com.torvivo.distribution.config.AppConfig;
import com.torvivo.distribution.network.ApiClient;
import com.torvivo.distribution.rx.RxLifecycleTransformer;
import com.torvivo.distribution.util.RecyclerViewUtils;
import com.torvivo.distribution.util.UserSession;
import com.torvivo.distribution.work.store.adapter.NearbyStoreAdapter;
import com.torvivo.distribution.work.store.bean.NearbyStoreBean;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Lists nearby stores with pull to refresh and load more; orderId and source from the intent go
 * with every request.
 */
public class NearbyStoreActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    private NearbyStoreAdapter adapter;
    /**
     * Zero-based page index: reset to 0 for types 1 and 2 and incremented for type 3.
     */
    private int page = 0;
    private int pageSize = 10;
    private String orderId;
    private String source;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nearby_store;
    }

    @Override
    protected void initData() {
        loadData(1);
    }

    @Override
    protected void initView() {
        orderId = getIntent().getStringExtra("orderId");
        source = getIntent().getStringExtra("source");
        tvHeaderTitle.setText("附近门店");

        refresh.setOnRefreshListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new NearbyStoreAdapter(R.layout.item_nearby_store, Collections.emptyList());
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        recyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.ll_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;

        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadData(2);
    }

    @Override
    public void onLoadMore() {
        loadData(3);
    }

    /**
     * 加载数据
     *
     * @param type 1 首次加载 2 下拉刷新 3 加载更多
     */
    private void loadData(int type) {
        if (type == 1) {
            // Only the first load shows the blocking dialog; a refresh relies on the pull
            // indicator.
            GifLoadingDialog.show(this);
            page = 0;
        } else if (type == 2) {
            page = 0;
        } else {
            page++;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("token", UserSession.getToken());
        map.put("lng", AppConfig.longitude + "," + AppConfig.latitude);
        map.put("page", page);
        map.put("size", pageSize);
        map.put("source", source);
        map.put("orderId", orderId);
        ApiClient.getApiService().getNearbyStores(map)
                .compose(RxLifecycleTransformer.getInstance().activityTransformer(this))
                .subscribe(new JavaObserver<NearbyStoreBean>() {
                    @Override
                    public void onSuccess(NearbyStoreBean data) {
                        // type is captured by the observer, so each branch closes the indicator
                        // that its own request opened.
                        if (type == 1) {
                            GifLoadingDialog.dismissLoading();
                            adapter.setNewData(data.getContent());
                        } else if (type == 2) {
                            refresh.finishRefresh();
                            adapter.setNewData(data.getContent());
                        } else {
                            adapter.addData((Collection) data.getContent());
                            if (data.getContent().size() > 0) {
                                adapter.getLoadMoreModule().loadMoreComplete();
                            } else {
                                // On an empty page of a load more request, the end state depends
                                // on whether the list still reaches its edges.
                                if (RecyclerViewUtils.isNotAtEdges(recyclerView, adapter.getItemCount())) {
                                    adapter.getLoadMoreModule().loadMoreEnd(false);
                                } else {
                                    adapter.getLoadMoreModule().loadMoreEnd(true);
                                }
                            }
                        }
                        // The empty view is set again after every response, success or failure.
                        adapter.setEmptyView(LayoutInflater.from(NearbyStoreActivity.this).inflate(R.layout.view_empty, null));
                    }

                    @Override
                    public void onFailure(Throwable e, String s) {
                        if (type == 1) {
                            GifLoadingDialog.dismissLoading();
                        } else if (type == 2) {
                            refresh.finishRefresh();
                        } else {
                            adapter.getLoadMoreModule().loadMoreFail();
                            // A failed load more rolls the index back, so a retry asks for the
                            // same page: page 2 fails, page returns to 1, and the next attempt
                            // requests 2 again.
                            page--;
                        }
                        adapter.setEmptyView(LayoutInflater.from(NearbyStoreActivity.this).inflate(R.layout.view_empty, null));
                    }
                });
    }
}
