/*
 * Shows a paged list of bill entries for one chosen year and month, with pull-to-refresh,
 * load-more paging and a year/month picker. Every load goes through loadBills. It sets pageIndex
 * according to the kind of load, calls getBillDetail with the session token, year, month, page and
 * pageSize, and hands the returned page to billAdapter. The picker callback writes year and month
 * and loadBills reads them, so the picker's confirm button must deliver its selection before it
 * starts a fresh load. Tapping an entry that carries a withdrawal id opens WithdrawDetailActivity.
 */
package com.torvivo.distribution.user.wallet.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvivo.distribution.R;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.torvivo.distribution.base.activity.BaseActivity;
import com.torvivo.distribution.base.network.response.JavaObserver;
import com.torvivo.distribution.base.view.GifLoadingDialog;
import com.torvivo.distribution.network.ApiClient;
import com.torvivo.distribution.rx.RxLifecycleTransformer;
import com.torvivo.distribution.util.DateUtils;
import com.torvivo.distribution.util.RecyclerViewUtils;
import com.torvivo.distribution.common.util.StringUtils;
import com.torvivo.distribution.util.UserSession;
import com.torvivo.distribution.user.wallet.adapter.BillDetailAdapter;
import com.torvivo.distribution.user.wallet.bean.BillDetailBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class BillDetailActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.tvHeaderTitle)
    TextView tvHeaderTitle;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private BillDetailAdapter billAdapter;

    private OptionsPickerView timePicker;
    /**
     * Zero-based page to request. A first load or a refresh resets it to 0, a load more advances
     * it before the request, and a failed load more steps it back.
     */
    private int pageIndex = 0;

    /**
     * Number of entries asked for per page.
     */
    private int pageSize = 10;

    /**
     * Filter values for getBillDetail. They start at the current year and month and are replaced
     * by the picker's selection.
     */
    private int year;
    private int month;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bill_detail;
    }

    @Override
    protected void initData() {
        loadBills(1);
    }

    @Override
    protected void initView() {
        tvHeaderTitle.setText("收支明细");
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月");
        // The label starts at the current month, and the picker later overwrites it with its own
        // year and month strings.
        tvTime.setText(formatter.format(new Date(System.currentTimeMillis())));

        year = DateUtils.getCurrentYear();
        month = DateUtils.getCurrentMonth();
        refresh.setOnRefreshListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Starts with an empty list, which loadBills then replaces or extends.
        billAdapter = new BillDetailAdapter(R.layout.item_bill_detail, Collections.emptyList());
        billAdapter.setOnItemClickListener(new OnItemClickListener(){
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // position indexes the adapter's own data list, which loadBills keeps in step with
                // what is shown.
                BillDetailBean.Data data = billAdapter.getData().get(position);
                // The null test must come first because comparing a null id with 0 would unbox it
                // and throw. Entries with no id, or an id of 0, open nothing.
                if(data.getWithdrawalsId()!=null){
                    if(data.getWithdrawalsId()!=0){
                        startActivity(new Intent(BillDetailActivity.this, WithdrawDetailActivity.class).putExtra("withdrawId",data.getWithdrawalsId()));
                    }
                }
            }
        });
        // Reaching the list end fires onLoadMore, which asks loadBills for the next page.
        billAdapter.getLoadMoreModule().setEnableLoadMore(true);
        billAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        recyclerView.setAdapter(billAdapter);
    }

    /**
     * Picker data, filled the first time the picker opens.
     */
    private List<String> years = new ArrayList<>();
    private List<List<String>> monthsOfYears = new ArrayList<>();
    List<String> months = new ArrayList<>();

    /**
     * Builds the picker on the first call and reuses it afterwards, so the year list reflects the
     * year in which it was first opened. Years run from 2019 up to the current year. Every year
     * gets the same twelve-entry month list, so the second wheel always offers months 1 to 12.
     */
    void showTimePicker() {
        if (timePicker == null) {
            int currentYear = Calendar.getInstance().get(Calendar.YEAR);
            for (int i = 1; i < 13; i++) {
                months.add(i + "月");
            }
            for (int i = 2019; i <= currentYear; i++) {
                years.add(i + "年");
                monthsOfYears.add(months);
            }
            //时间选择器
            OptionsPickerBuilder timePickerBuilder = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
                //返回的分别是三个级别的选中位置
                year = Integer.parseInt(StringUtils.extractNumber(years.get(options1)));
                // Digits are pulled out of the display strings and parsed. For example, options2 =
                // 2 picks "3月", giving month 3, and options1 indexes the years list the same way.
                month = Integer.parseInt(StringUtils.extractNumber(monthsOfYears.get(options1).get(options2)));
                // The label becomes the two selected strings joined, matching what was just
                // parsed.
                tvTime.setText(years.get(options1) + monthsOfYears.get(options1).get(options2));
            });

            timePickerBuilder.setLayoutRes(R.layout.layout_constellation, new CustomListener() {
                @Override
                public void customLayout(View v) {
                    TextView tvTimeTitle = v.findViewById(R.id.tv_time_title);
                    tvTimeTitle.setText("请选择时间");
                    TextView tvDown = v.findViewById(R.id.tvDown);
                    tvDown.setOnClickListener(view -> {
                        // returnData runs the selection callback above, which updates year and
                        // month. It must come before loadBills(1), or the reload would use the old
                        // filter.
                        timePicker.returnData();
                        timePicker.dismiss();
                        loadBills(1);
                    });
                    TextView tvCancel = v.findViewById(R.id.tvCancel);
                    // Cancel closes the picker without returnData, so year, month and the label
                    // stay as they were.
                    tvCancel.setOnClickListener(view -> timePicker.dismiss());
                }
            });
            timePickerBuilder.setContentTextSize(14);
            timePickerBuilder.setTextColorCenter(getResources().getColor(R.color.c_12));
            timePickerBuilder.setTextColorOut(getResources().getColor(R.color.c_17));
            timePickerBuilder.setItemVisibleCount(5);

            timePickerBuilder.setLineSpacingMultiplier(3f);
            timePickerBuilder.setDecorView(getWindow().getDecorView().findViewById(android.R.id.content));
            timePickerBuilder.setCyclic(false, false, false);

            timePicker = timePickerBuilder.build();
            // Two linked wheels: the first over years, the second over the month list stored at
            // the chosen year's index.
            timePicker.setPicker(years, monthsOfYears);
        }

        timePicker.show();
    }

    @OnClick({R.id.back, R.id.tvTime})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tvTime:
                showTimePicker();
                break;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh reloads page 0 without the loading dialog.
        loadBills(2);
    }

    @Override
    public void onLoadMore() {
        // Requests the page after the last one loaded.
        loadBills(3);
    }

    // type：1 首次加载，2 下拉刷新，3 加载更多
    void loadBills(int type) {
        // Load kind 1 shows the blocking dialog and restarts at page 0, kind 2 restarts at page 0
        // under the refresh header, and any other kind moves one page on. Example: after the first
        // load pageIndex is 0. One load more requests page 1, and if that fails pageIndex returns
        // to 0, so the retry asks for page 1 again.
        if (type == 1) {
            GifLoadingDialog.show(this);
            pageIndex = 0;
        } else if (type == 2) {
            pageIndex = 0;
        } else {
            pageIndex++;
        }

        // year and month are read at call time, so the filter the picker last confirmed also
        // applies to refreshes and load more.
        ApiClient.getApiService().getBillDetail(UserSession.getToken(), year, month, pageIndex, pageSize).compose(RxLifecycleTransformer.getInstance().activityTransformer(this)).subscribe(new JavaObserver<BillDetailBean>() {
            @Override
            public void onSuccess(BillDetailBean billDetailBean) {
                // Only the bills' content list from the response is used here.
                List<BillDetailBean.Data> dataList = billDetailBean.getBills().getContent();
                if (type == 1) {
                    GifLoadingDialog.dismissLoading();
                    // setNewData replaces the list, dropping any pages loaded earlier.
                    billAdapter.setNewData(dataList);
                } else if (type == 2) {
                    refresh.finishRefresh();
                    billAdapter.setNewData(dataList);
                } else {
                    // Load more appends the page; an empty page means the data has run out.
                    billAdapter.addData(dataList);
                    if (dataList.size() > 0) {
                        billAdapter.getLoadMoreModule().loadMoreComplete();
                    } else {
                        // With no new entries, loadMoreEnd gets false when
                        // RecyclerViewUtils.isNotAtEdges reports true for the current item count,
                        // and true otherwise; passing true hides the end-of-list footer.
                        if (RecyclerViewUtils.isNotAtEdges(recyclerView, billAdapter.getItemCount())) {
                            billAdapter.getLoadMoreModule().loadMoreEnd(false);
                        } else {
                            billAdapter.getLoadMoreModule().loadMoreEnd(true);
                        }
                    }
                }

                // The empty view is set after every result and only appears while the adapter
                // holds no items.
                billAdapter.setEmptyView(LayoutInflater.from(BillDetailActivity.this).inflate(R.layout.empty_view, null));

            }

            @Override
            public void onFailure(Throwable throwable, String errorMsg) {
                if (type == 1) {
                    GifLoadingDialog.dismissLoading();
                } else if (type == 2) {
                    refresh.finishRefresh();
                } else {
                    billAdapter.getLoadMoreModule().loadMoreFail();
                    // Undoes the increment made before the request, so the next attempt asks for
                    // the same page again.
                    pageIndex--;
                }
                billAdapter.setEmptyView(LayoutInflater.from(BillDetailActivity.this).inflate(R.layout.empty_view, null));
            }
        });
    }
}
