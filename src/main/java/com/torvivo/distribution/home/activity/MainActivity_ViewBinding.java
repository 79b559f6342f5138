/*
 * Connects MainActivity to its inflated layout for ButterKnife. The constructor finds each
 * required view by id, stores it in the activity's field, and routes six click targets to
 * MainActivity.onViewClicked. unbind undoes both steps, so the fields are usable only between
 * construction and unbind. The ids and the handler here must stay in step with the @BindView
 * fields and the @OnClick list in MainActivity.
 */
package com.torvivo.distribution.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvivo.distribution.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a non-null value is what lets unbind run.
   */
  private MainActivity target;

  /**
   * Kept only so unbind can remove the listeners added here, one per click id.
   */
  private View ktjhClickView;
  private View walletClickView;
  private View menuClickView;
  private View logoutClickView;
  private View aboutClickView;
  private View realNameClickView;

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another type, makes ButterKnife's Utils throw, with the quoted
    // description naming the field in the message.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", QMUIRadiusImageView.class);
    target.clKt = Utils.findRequiredViewAsType(source, R.id.clKt, "field 'clKt'", ConstraintLayout.class);
    target.tvYqh = Utils.findRequiredViewAsType(source, R.id.tvYqh, "field 'tvYqh'", TextView.class);
    target.tvKt = Utils.findRequiredViewAsType(source, R.id.tvKt, "field 'tvKt'", TextView.class);
    // tvKtjh is both a field and a click target, so it is found once, cast for the field, and then
    // given the listener.
    view = Utils.findRequiredView(source, R.id.tvKtjh, "field 'tvKtjh' and method 'onViewClicked'");
    target.tvKtjh = Utils.castView(view, R.id.tvKtjh, "field 'tvKtjh'", TextView.class);
    ktjhClickView = view;
    // DebouncingOnClickListener drops further clicks until the first one has been handled, so a
    // double tap opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as tvKtjh, routed to the wallet case.
    view = Utils.findRequiredView(source, R.id.tvWdqb, "field 'tvWdqb' and method 'onViewClicked'");
    target.tvWdqb = Utils.castView(view, R.id.tvWdqb, "field 'tvWdqb'", TextView.class);
    walletClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tvHeaderTitle, "field 'tvHeaderTitle'", TextView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
    // Click target only, with no field, so it is looked up without a cast.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    menuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The logout, about and real-name items have no fields; like iv_back, they appear here only as
    // click targets.
    view = Utils.findRequiredView(source, R.id.tvLogout, "method 'onViewClicked'");
    logoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAbout, "method 'onViewClicked'");
    aboutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRealName, "method 'onViewClicked'");
    realNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views; any later access to them,
    // for example from a late callback, reads null.
    target.drawerLayout = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvInfo = null;
    target.tvType = null;
    target.ivAvatar = null;
    target.clKt = null;
    target.tvYqh = null;
    target.tvKt = null;
    target.tvKtjh = null;
    target.tvWdqb = null;
    target.tvVersion = null;
    target.tvHeaderTitle = null;
    target.ivLeft = null;
    target.magicIndicator = null;
    target.viewPager = null;

    // Listeners are removed before the stored views are dropped, so those views no longer call
    // into the activity.
    ktjhClickView.setOnClickListener(null);
    ktjhClickView = null;
    walletClickView.setOnClickListener(null);
    walletClickView = null;
    menuClickView.setOnClickListener(null);
    menuClickView = null;
    logoutClickView.setOnClickListener(null);
    logoutClickView = null;
    aboutClickView.setOnClickListener(null);
    aboutClickView = null;
    realNameClickView.setOnClickListener(null);
    realNameClickView = null;
  }
}
