/*
 * Base class for the app's activities. onCreate inflates the subclass layout, sets a translucent
 * status bar with light mode, and binds views with ButterKnife. It then runs initView before
 * initData and registers the activity with ActivityManager; onDestroy unregisters it.
 */
package com.torvivo.distribution.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.torvivo.distribution.util.ActivityManager;

public abstract class BaseActivity extends RxAppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the activity is launched with the brought-to-front flag, it finishes at once and
        // skips all setup, so it is never bound or registered.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        if (getLayoutId() != 0){
            View contentView = LayoutInflater.from(this).inflate(getLayoutId(), null);
            setContentView(contentView);
        }
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // Binding must follow setContentView so the views that initView reads are already
        // injected.
        ButterKnife.bind(this);
        initView();
        initData();
        ActivityManager.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().removeActivity(this);
    }

    protected abstract void initView();
    protected abstract int getLayoutId();
    protected abstract void initData();

}
