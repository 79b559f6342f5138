/*
 * Screen for adjusting the goods quantities on one delivery order. initData reads the order id
 * from the launching intent, fetches the order's goods into goodsBean, and refreshUi fills the
 * shop header, the product list and the bucket counter. Plus and minus taps, on a list row or on
 * the bucket counter, edit quantities in goodsBean in place. Submit sends the whole edited set
 * back as JSON, posts an event and closes the screen. Both requests show a loading dialog and are
 * tied to the activity lifecycle.
 */
package com.torvivo.distribution.home.activity;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.torvivo.distribution.R;
import com.torvivo.distribution.base.activity.BaseActivity;
import com.torvivo.distribution.base.view.CenterToast;
import com.torvivo.distribution.base.view.GifLoadingDialog;
import com.torvivo.distribution.event.EventPoster;
import com.torvivo.distribution.home.adapter.GoodsAdjustmentAdapter;
import com.torvivo.distribution.network.ApiClient;
import com.torvivo.distribution.network.logging.LogUtil;
import com.torvivo.distribution.network.response.JavaObserver;
import com.torvivo.distribution.rx.RxLifecycleTransformer;
import com.torvivo.distribution.util.ImageLoader;
import com.torvivo.distribution.util.UserSession;
import com.torvivo.distribution.work.hptz.bean.GoodsBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class GoodsAdjustmentActivity extends BaseActivity {
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.iv_photo)
    QMUIRadiusImageView ivPhoto;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.cl_sp)
    ConstraintLayout clSp;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.cl_kt)
    ConstraintLayout clKt;
    @BindView(R.id.tv_number)
    TextView tvNumber;

    /**
     * Created with an empty list in initView; refreshUi swaps in the fetched products.
     */
    private GoodsAdjustmentAdapter adapter;
    private String orderId;
    /**
     * Null until the fetch succeeds. The quantity handlers and submit all read and change this
     * object.
     */
    GoodsBean goodsBean;


    @Override
    protected void initData() {
        // Order id from the launching intent, used for the fetch and sent back again with the
        // submission.
        orderId = getIntent().getStringExtra("orderId");
        GifLoadingDialog.show(this);
        // Requests the order's goods with the session token. The lifecycle transformer ties the
        // subscription to this activity.
        ApiClient.getApiService()
                .getOrderProducts(UserSession.getToken(), orderId)
                .compose(RxLifecycleTransformer.getInstance().activityTransformer(this))
                .subscribe(new JavaObserver<GoodsBean>() {
                    @Override
                    public void onSuccess(GoodsBean data) {
                        GifLoadingDialog.dismissLoading();
                        goodsBean = data;
                        refreshUi();
                    }

                    @Override
                    public void onFailure(Throwable throwable, String msg) {
                        // On failure the server message is shown and goodsBean stays null, so
                        // refreshUi and submitAdjustment do nothing.
                        GifLoadingDialog.dismissLoading();
                        CenterToast.INSTANCE.show(GoodsAdjustmentActivity.this, msg);
                    }
                });
    }

    @Override
    protected void initView() {
        tvHeaderTitle.setText("配送单");

        LinearLayoutManager lManager = new LinearLayoutManager(this);
        lManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(lManager);
        adapter = new GoodsAdjustmentAdapter(R.layout.item_adjustment, Collections.emptyList());
        // The minus and plus buttons inside each row are registered as child click targets. The
        // listener passes the row position to changeProductQuantity.
        adapter.addChildClickViewIds(R.id.tv_jian, R.id.tv_jia);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_jian) {
                //操作商品数量
                changeProductQuantity(false, position);
            } else if (view.getId() == R.id.tv_jia) {
                changeProductQuantity(true, position);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    void refreshUi() {
        // Nothing is filled in until the data has arrived.
        if (goodsBean == null) return;
        //设置配送单信息
        ImageLoader.loadImage(this, goodsBean.getShop().getShopBanner(), ivPhoto);
        tvName.setText(goodsBean.getShop().getShopName());
        tvAddress.setText(goodsBean.getShop().getShopAddress());

        // The product section is hidden when the list is null or empty.
        if (goodsBean.getProducts() != null && goodsBean.getProducts().size() > 0) {
            clSp.setVisibility(View.VISIBLE);
            adapter.setNewData(goodsBean.getProducts());
        } else {
            clSp.setVisibility(View.GONE);
        }

        // The bucket section shows only when a bucket exists and its quantity is non-zero. A
        // bucket at 0 stays hidden but is still submitted.
        if (goodsBean.getBucket() != null && goodsBean.getBucket().getProductQuantity() != 0) {
            clKt.setVisibility(View.VISIBLE);
            tvNumber.setText("" + goodsBean.getBucket().getProductQuantity());
        } else {
            clKt.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_good_adjustment;
    }

    /**
     * These tv_jia and tv_jian are the bucket counter's buttons in the activity layout. Taps on
     * the same ids inside list rows go through the adapter listener instead.
     */
    @OnClick({R.id.tv_back, R.id.tv_jian, R.id.tv_jia, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back: {
                finish();
                break;
            }

            case R.id.tv_jia: {
                changeBucketQuantity(true);
                break;
            }
            case R.id.tv_jian: {
                changeBucketQuantity(false);
                break;
            }
            case R.id.tv_submit: {
                submitAdjustment();
                break;
            }
        }
    }

    void changeBucketQuantity(boolean increase) {
        // Quantity never goes below zero: at 0 a minus tap returns unchanged (1 → minus → 0 →
        // minus → 0). There is no upper limit.
        int productQuantity = goodsBean.getBucket().getProductQuantity();
        if (increase) {
            productQuantity++;
        } else {
            if (productQuantity == 0) return;
            productQuantity--;
        }
        goodsBean.getBucket().setProductQuantity(productQuantity);
        tvNumber.setText("" + productQuantity);
    }

    /**
     * Same floor-at-zero rule as the bucket. The product object is edited in place and the whole
     * list is redrawn.
     */
    void changeProductQuantity(boolean increase, int position) {
        int productQuantity = goodsBean.getProducts().get(position).getProductQuantity();
        if (increase) {
            productQuantity++;
        } else {
            if (productQuantity == 0) return;
            productQuantity--;
        }
        goodsBean.getProducts().get(position).setProductQuantity(productQuantity);
        adapter.notifyDataSetChanged();
    }

    void submitAdjustment() {
        // Tapping submit before the data loads does nothing.
        if (goodsBean == null) return;
        GifLoadingDialog.show(this);
        Map<String, Object> map = new HashMap<>();
        map.put("token", UserSession.getToken());
        map.put("orderId", orderId);
        // orderDetails holds every product followed by the bucket in one list. Gson serialises
        // each from its own fields.
        List<Object> goodsList = new ArrayList<>();
        if (goodsBean.getProducts() != null && goodsBean.getProducts().size() > 0) {
            for (GoodsBean.Products data : goodsBean.getProducts()) {
                goodsList.add(data);
            }
        }
        if (goodsBean.getBucket() != null) {
            goodsList.add(goodsBean.getBucket());
        }
        map.put("orderDetails", goodsList);

        // keep the token out of the log
        Map<String, Object> logMap = new HashMap<>(map);
        logMap.remove("token");
        // Only the copy without the token is logged. The request body built next still carries the
        // token.
        LogUtil.logInfo(new Gson().toJson(logMap));
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map));

        ApiClient.getApiService()
                .adjustProducts(body)
                .compose(RxLifecycleTransformer.getInstance().activityTransformer(this))
                .subscribe(new JavaObserver<Object>() {
                    @Override
                    public void onFailure(Throwable throwable, String msg) {
                        // On failure the screen stays open with the user's edits kept, so the
                        // submit can be retried.
                        GifLoadingDialog.dismissLoading();
                        CenterToast.INSTANCE.show(GoodsAdjustmentActivity.this, msg);
                    }

                    // After a successful adjustment the event is posted and the screen closes.
                    @Override
                    public void onSuccess(Object data) {
                        GifLoadingDialog.dismissLoading();
                        EventPoster.postMessage("货品调整");
                        CenterToast.INSTANCE.show(GoodsAdjustmentActivity.this, "调整成功");
                        GoodsAdjustmentActivity.this.finish();
                    }
                });
    }
}
