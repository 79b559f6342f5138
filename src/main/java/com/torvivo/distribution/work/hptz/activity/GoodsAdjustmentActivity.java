/*
 * Loads the products of one order plus a separate bucket entry, lets the user raise or lower each
 * quantity, and posts the edited quantities back. initData fetches into the goods field and
 * refreshView draws it. The quantity methods change goods in place, and submitAdjustment
 * serializes that same object, so edits stay in memory until submit. Plus and minus buttons inside
 * list rows adjust products through the adapter's child-click listener, while the layout-level
 * buttons with the same ids adjust the bucket through onViewClicked. A successful submit posts an
 * event message and closes the screen.
 */
package com.torvivo.distribution.work.hptz.activity;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvivo.distribution.R;
import com.google.gson.Gson;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.torvivo.distribution.base.activity.BaseActivity;
import com.torvivo.distribution.base.network.response.JavaObserver;
import com.torvivo.distribution.base.view.CenterToast;
import com.torvivo.distribution.base.view.GifLoadingDialog;
import com.torvivo.distribution.event.EventPoster;
import com.torvivo.distribution.network.ApiClient;
import com.torvivo.distribution.rx.RxLifecycleTransformer;
import com.torvivo.distribution.util.ImageLoader;
import com.torvivo.distribution.util.UserSession;
import com.torvivo.distribution.work.hptz.adapter.GoodsAdjustmentAdapter;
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
   * Null until the fetch succeeds. refreshView and submitAdjustment return early while it is null.
   */
  GoodsBean goods;

  private GoodsAdjustmentAdapter goodsAdapter;
  private String orderId;

  @Override
  protected int getLayoutId() {
    return R.layout.dt_activity_distribution_del_layout;
  }

  @Override
  protected void initView() {
    tvHeaderTitle.setText("配送单");
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    layoutManager.setOrientation(RecyclerView.VERTICAL);
    recyclerView.setLayoutManager(layoutManager);
    // The adapter starts with an empty list, and refreshView hands it the product list once the
    // fetch returns.
    goodsAdapter = new GoodsAdjustmentAdapter(R.layout.dt_item_goods_adjustment_layout, Collections.emptyList());
    // decrease and increase buttons inside each item
    goodsAdapter.addChildClickViewIds(R.id.tv_jian, R.id.tv_jia);
    goodsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
      if (view.getId() == R.id.tv_jian) {
        adjustProductQuantity(false, position);
      } else if (view.getId() == R.id.tv_jia) {
        adjustProductQuantity(true, position);
      }
    });
    recyclerView.setAdapter(goodsAdapter);
  }

  @Override
  protected void initData() {
    orderId = getIntent().getStringExtra("orderId");
    GifLoadingDialog.show(this);
    ApiClient.getApiService().getOrderProducts(UserSession.getToken(), orderId)
            .compose(RxLifecycleTransformer.getInstance().activityTransformer(this))
            .subscribe(new JavaObserver<GoodsBean>() {
              @Override
              public void onSuccess(GoodsBean data) {
                GifLoadingDialog.dismissLoading();
                goods = data;
                refreshView();
              }

              @Override
              public void onFailure(Throwable e, String errorMsg) {
                GifLoadingDialog.dismissLoading();
                CenterToast.INSTANCE.show(GoodsAdjustmentActivity.this, errorMsg);
              }
            });
  }

  void refreshView() {
    if (goods == null) return;
    ImageLoader.loadImage(this, goods.getShop().getShopBanner(), ivPhoto);
    tvName.setText(goods.getShop().getShopName());
    tvAddress.setText(goods.getShop().getShopAddress());

    // The product section shows only for a non-empty list. For a null or empty list it is hidden,
    // and the adapter keeps whatever data it already had.
    if (goods.getProducts() != null && goods.getProducts().size() > 0) {
      clSp.setVisibility(View.VISIBLE);
      goodsAdapter.setNewData(goods.getProducts());
    } else {
      clSp.setVisibility(View.GONE);
    }

    // The bucket section is hidden both when there is no bucket and when its quantity is 0.
    // refreshView runs only after loading, so lowering the bucket to 0 later leaves the section
    // visible.
    if (goods.getBucket() != null && goods.getBucket().getProductQuantity() != 0) {
      clKt.setVisibility(View.VISIBLE);
      tvNumber.setText("" + goods.getBucket().getProductQuantity());
    } else {
      clKt.setVisibility(View.GONE);
    }
  }

  void submitAdjustment() {
    if (goods == null) return;
    GifLoadingDialog.show(this);
    // Gson turns this map into a JSON object with token, orderId and an orderDetails array. The
    // array holds every product in list order, then the bucket if there is one, and is empty when
    // there are neither.
    Map map = new HashMap<>();
    map.put("token", UserSession.getToken());
    map.put("orderId", orderId);
    List list = new ArrayList();
    if (goods.getProducts() != null && goods.getProducts().size() > 0) {
      for (GoodsBean.Products product : goods.getProducts()) {
        list.add(product);
      }
    }
    if (goods.getBucket() != null) list.add(goods.getBucket());
    map.put("orderDetails", list);
    RequestBody body = RequestBody.create(new Gson().toJson(map), MediaType.parse("application/json"));
    ApiClient.getApiService().adjustProducts(body)
            .compose(RxLifecycleTransformer.getInstance().activityTransformer(this))
            .subscribe(new JavaObserver<Object>() {
              @Override
              public void onFailure(Throwable e, String errorMsg) {
                // The screen stays open and goods keeps the edited quantities, so tapping submit
                // again resends them.
                GifLoadingDialog.dismissLoading();
                CenterToast.INSTANCE.show(GoodsAdjustmentActivity.this, errorMsg);
              }

              @Override
              public void onSuccess(Object data) {
                GifLoadingDialog.dismissLoading();
                EventPoster.postMessage("货品调整");
                CenterToast.INSTANCE.show(GoodsAdjustmentActivity.this, "调整成功");
                finish();
              }
            });
  }

  @OnClick({R.id.iv_back, R.id.tv_jian, R.id.tv_jia, R.id.tv_submit})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.tv_jian:
        adjustBucketQuantity(false);
        break;
      case R.id.tv_jia:
        adjustBucketQuantity(true);
        break;
      case R.id.tv_submit:
        submitAdjustment();
        break;
    }
  }

  /**
   * Decrease stops at zero. From 1 a tap gives 0, and another tap returns without change, while
   * increase has no upper limit. Only the bucket and its count text change here, not the section's
   * visibility.
   */
  void adjustBucketQuantity(boolean isIncrease) {
    int number = goods.getBucket().getProductQuantity();
    if (isIncrease) {
      number++;
    } else {
      if (number == 0) return;
      number--;
    }
    goods.getBucket().setProductQuantity(number);
    tvNumber.setText("" + number);
  }

  /**
   * pos is the row's adapter position and indexes goods.getProducts(), the list given to the
   * adapter in refreshView. The same zero floor applies, and notifyDataSetChanged redraws the rows
   * so the new count appears.
   */
  void adjustProductQuantity(boolean isIncrease, int pos) {
    int number = goods.getProducts().get(pos).getProductQuantity();
    if (isIncrease) {
      number++;
    } else {
      if (number == 0) return;
      number--;
    }
    goods.getProducts().get(pos).setProductQuantity(number);
    goodsAdapter.notifyDataSetChanged();
  }
}
