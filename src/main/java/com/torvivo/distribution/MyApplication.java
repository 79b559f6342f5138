package com.torvivo.distribution;

import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.chad.library.adapter.base.g.e_2;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torvivo.distribution.api.ApiManager;
import com.torvivo.distribution.api.log.ErrorLogger;
import com.torvivo.distribution.base.view.DefaultLoadMoreView;

public class MyApplication extends MultiDexApplication {

    public static MyApplication instance;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // instance is set before logging and API setup run, so code they trigger can already reach
        // it.
        instance = this;
        ErrorLogger.setEnabled(true);
        ApiManager.getInstance().init();
        // Each header is built on the application context, not on the context passed to the
        // creator.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            layout.b(true);
            layout.a(true);
            layout.a(2131034167, 2131034166);
            return new MaterialHeader(MyApplication.this);
        });
        e_2.a(new DefaultLoadMoreView());
    }
}
