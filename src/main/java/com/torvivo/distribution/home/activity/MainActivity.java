/*
 * Home screen after login: a three-tab pager of delivery task lists under a header, plus a drawer
 * with the courier's profile, bucket counts and links to other screens. initView builds the tabs
 * and registers with EventBus, and initData starts the version check and loads the profile.
 * loadUserInfo fills the drawer and keeps the response in userBean, which the empty-bucket item
 * reads later. It runs again whenever an event reports an empty-bucket return or a finished
 * delivery. The back key and the logout item each open a confirm dialog, which ends in finish or
 * in AccountUtils.logout.
 */
package com.torvivo.distribution.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.allenliu.versionchecklib.callback.OnCancelListener;
import com.torvivo.distribution.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.torvivo.distribution.account.AccountUtils;
import com.torvivo.distribution.base.activity.BaseActivity;
import com.torvivo.distribution.base.adpter.MyFragmentPagerAdapter;
import com.torvivo.distribution.base.network.response.JavaObserver;
import com.torvivo.distribution.base.view.EnlargePagerTitleView;
import com.torvivo.distribution.base.view.TipDiglog;
import com.torvivo.distribution.event.EventMessage;
import com.torvivo.distribution.network.ApiClient;
import com.torvivo.distribution.network.logging.LogUtil;
import com.torvivo.distribution.rx.RxLifecycleTransformer;
import com.torvivo.distribution.ui.VersionUpdater;
import com.torvivo.distribution.util.AppInfo;
import com.torvivo.distribution.util.ImageLoader;
import com.torvivo.distribution.util.PagerIndicatorBinder;
import com.torvivo.distribution.util.PhoneUtils;
import com.torvivo.distribution.util.UserSession;
import com.torvivo.distribution.home.fragment.CompletedFragment;
import com.torvivo.distribution.home.fragment.MissionHallFragment;
import com.torvivo.distribution.home.fragment.MyDeliveryFragment;
import com.torvivo.distribution.user.login.bean.UserBean;
import com.torvivo.distribution.user.setting.activity.AboutAsActivity;
import com.torvivo.distribution.user.userinfo.activity.RealNameInfoActivity;
import com.torvivo.distribution.user.wallet.activity.WalletActivity;
import com.torvivo.distribution.work.ktjh.activity.KtjhActivity;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.UIUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvInfo)
    TextView tvInfo;


    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.ivAvatar)
    QMUIRadiusImageView ivAvatar;

    @BindView(R.id.clKt)
    ConstraintLayout clKt;
    @BindView(R.id.tvYqh)
    TextView tvYqh;
    @BindView(R.id.tvKt)
    TextView tvKt;
    @BindView(R.id.tvKtjh)
    TextView tvKtjh;
    @BindView(R.id.tvWdqb)
    TextView tvWdqb;


    @BindView(R.id.tvVersion)
    TextView tvVersion;

    @BindView(R.id.tvHeaderTitle)
    TextView tvHeaderTitle;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewPager)
    ViewPager2 viewPager;


    List<Fragment> fragments = new ArrayList<>();
    /**
     * Order must match the fragments added in initView: index 0 pairs with MissionHallFragment, 1
     * with MyDeliveryFragment and 2 with CompletedFragment. Each title's index is the pager
     * position its click selects.
     */
    String[] tabTitles = new String[]{"任务大厅", "我的配送", "已完成"};
    MyFragmentPagerAdapter pagerAdapter;
    /**
     * Null until the first successful profile load; only loadUserInfo assigns it.
     */
    UserBean userBean;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_layout;
    }

    @Override
    protected void initData() {
        checkVersion();
        loadUserInfo();
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy, so onOrderEvent receives posts only in
        // between.
        EventBus.getDefault().register(this);
        tvHeaderTitle.setText("示例配送");
        ivLeft.setImageResource(R.mipmap.icon_menu);
        tvVersion.setText("版本号：" + AppInfo.getVersionName(this));
        fragments.add(new MissionHallFragment());
        fragments.add(new MyDeliveryFragment());
        fragments.add(new CompletedFragment());
        pagerAdapter = new MyFragmentPagerAdapter(this, fragments);
        viewPager.setAdapter(pagerAdapter);
        // 设置预加载数量
        viewPager.setOffscreenPageLimit(fragments.size());

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the three titles evenly across the indicator's width instead of
        // letting them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles == null ? 0 : tabTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // Each title is the enlarging text view wrapped in a badge container. The click
                // listener captures index, so tapping tab n moves the pager to page n.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                EnlargePagerTitleView simplePagerTitleView = new EnlargePagerTitleView(context);
                simplePagerTitleView.setText(tabTitles[index]);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.c_17));
                simplePagerTitleView.setTextSize(12);
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.c_12));
                simplePagerTitleView.setOnClickListener(v -> {
                    viewPager.setCurrentItem(index);
                });
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                // Sizes are converted from dp: a 10dp by 4dp bar with 3dp corners that accelerates
                // at the start of a move and decelerates at the end.
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context, 10));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getResources().getColor(R.color.navi_footer_settings_day_selector));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        PagerIndicatorBinder.bindPager(magicIndicator, viewPager);
    }


    /**
     * Update checking lives in VersionUpdater; this method only starts it for this activity and
     * registers the finish and cancel hooks.
     */
    void checkVersion() {
        //版本更新
        VersionUpdater.checkVersion(this);
        VersionUpdater.setCallback(new VersionUpdater.UpdateListener() {
            @Override
            public void onCheckFinished() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                }, 1000);
            }
        });
        VersionUpdater.setCancelListener(new OnCancelListener() {
            @Override
            public void onCancel() {
            }
        });
    }


    /**
     * Shown from the back key. Confirming finishes only this activity, and the cancel listener
     * does nothing itself.
     */
    void showExitDialog() {
        TipDiglog tipDiglog = new TipDiglog(this);
        tipDiglog.setTitle("是否退出");
        tipDiglog.setContent("退出后，将无法正常接单");
        tipDiglog.setPrimaryButton("取消", getResources().getColor(R.color.c_1), new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        tipDiglog.setSecondaryButton("确定", getResources().getColor(R.color.c_33), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tipDiglog.show();
    }

    /**
     * Ids here must match those wired in MainActivity_ViewBinding. R.id.iv_back is the one that
     * opens the drawer.
     */
    @OnClick({R.id.iv_back, R.id.tvLogout, R.id.tvAbout, R.id.tvKtjh, R.id.tvWdqb, R.id.tvRealName})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                drawerLayout.openDrawer(Gravity.START);
                break;

            case R.id.tvLogout:
                showLogoutDialog();
                break;
            case R.id.tvRealName:
                startActivity(new Intent(MainActivity.this, RealNameInfoActivity.class));
                break;
            case R.id.tvAbout:
                startActivity(new Intent(MainActivity.this, AboutAsActivity.class));
                break;
            case R.id.tvKtjh:
                // The count comes from userBean, which loadUserInfo sets before its role "4"
                // branch makes tvKtjh visible. KtjhActivity receives the count under the extra key
                // "count".
                startActivity(new Intent(MainActivity.this, KtjhActivity.class).putExtra("count", userBean.getEmptyBucket()));
                break;
            case R.id.tvWdqb:
                startActivity(new Intent(MainActivity.this, WalletActivity.class));
                break;
        }
    }

    /**
     * A null body changes nothing, and a failure is only logged, so the drawer keeps whatever it
     * showed before.
     */
    void loadUserInfo() {
        ApiClient.getApiService().getProfile(UserSession.getToken())
                .compose(RxLifecycleTransformer.getInstance().activityTransformer(this))
                .subscribe(new JavaObserver<UserBean>() {
                    @Override
                    public void onSuccess(UserBean data) {
                        if (data != null) {
                            userBean = data;
                            tvName.setText(data.getStaffName());
                            ImageLoader.loadImage(MainActivity.this, data.getStaffAvatar(), ivAvatar);
                            // The role code picks the drawer labels and decides whether the bucket
                            // block, empty-bucket item and wallet item show. Example: "3" hides
                            // all three and uses the store name as info, while "4" shows them. Any
                            // other code, including null, leaves visibility as it was and sets
                            // both labels to empty text.
                            String staffRole = data.getStaffRole();
                            String role = "";
                            String roleInfo = "";
                            if ("1".equals(staffRole)) {
                                clKt.setVisibility(View.GONE);
                                tvKtjh.setVisibility(View.GONE);
                                tvWdqb.setVisibility(View.GONE);
                                role = "负责人";
                                roleInfo = "示例服务";
                            } else if ("2".equals(staffRole)) {
                                clKt.setVisibility(View.GONE);
                                tvKtjh.setVisibility(View.GONE);
                                tvWdqb.setVisibility(View.GONE);
                                role = "配送员";
                                roleInfo = "示例平台";
                            } else if ("3".equals(staffRole)) {
                                clKt.setVisibility(View.GONE);
                                tvKtjh.setVisibility(View.GONE);
                                tvWdqb.setVisibility(View.GONE);
                                role = "配送员";
                                roleInfo = data.getStoreName();
                            } else if ("4".equals(staffRole)) {
                                clKt.setVisibility(View.VISIBLE);
                                tvKtjh.setVisibility(View.VISIBLE);
                                tvWdqb.setVisibility(View.VISIBLE);
                                role = "配送员";
                                roleInfo = "示例服务";
                            }
                            tvType.setText(role);
                            tvInfo.setText(roleInfo);
                            tvPhone.setText(PhoneUtils.maskPhone(data.getStaffPhone()));
                            // Appending "" makes setText receive text. If the count were an int,
                            // setText(int) would treat it as a string resource id instead.
                            tvYqh.setText(data.getDeliveryBucket() + "");
                            tvKt.setText(data.getEmptyBucket() + "");
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMessage) {
                        LogUtil.logError("获取个人资料失败", e);
                    }
                });

    }

    /**
     * Same dialog as showExitDialog, but confirming calls AccountUtils.logout instead of
     * finishing.
     */
    void showLogoutDialog() {
        TipDiglog tipDiglog = new TipDiglog(this);
        tipDiglog.setTitle("是否退出");
        tipDiglog.setContent("退出后，将无法正常接单");
        tipDiglog.setPrimaryButton("取消", getResources().getColor(R.color.c_1), new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        tipDiglog.setSecondaryButton("确定", getResources().getColor(R.color.c_33), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AccountUtils.logout(MainActivity.this);
            }
        });
        tipDiglog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView; without it EventBus would keep holding this
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back press, so the activity stays open until the user
        // confirms in the dialog. Other keys go to the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }


    // 空桶交还或完成配送后刷新用户信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderEvent(EventMessage eventMessage) {
        // Only these two message texts trigger a reload, and any other message is ignored.
        // ThreadMode.MAIN delivers on the main thread, so loadUserInfo can update views directly.
        if ("空桶交还".equals(eventMessage.message)) {
            //用户信息
            loadUserInfo();
        }
        if ("完成配送".equals(eventMessage.message)) {
            //用户信息
            loadUserInfo();
        }
    }
}
