/*
 * Sets up the application when the process starts. It installs multidex support and keeps a static
 * reference to itself. It also sets process-wide defaults before any screen opens: logging on, the
 * API client initialised, and the default pull-to-refresh header and load-more view used by every
 * list in the app.
 */
package com.torvivo.distribution;

import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.chad.library.adapter.base.module.LoadMoreModuleConfig;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torvivo.distribution.base.view.StatusViewProvider;
import com.torvivo.distribution.network.ApiClient;
import com.torvivo.distribution.network.logging.LogUtil;

public class MyApplication extends MultiDexApplication {

    /**
     * Assigned in onCreate, so it is null until the application has been created.
     */
    public static MyApplication instance;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, before onCreate, so classes in secondary dex files can load
        // before any startup code uses them.
        MultiDex.install(this);

    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        LogUtil.setLogEnabled(true);
        // Initialises the shared API client once, before any screen issues requests through it.
        ApiClient.getInstance().initRetrofit();
        // Any SmartRefreshLayout without its own header gets a MaterialHeader built with the
        // application context, with content moving with the header and over-scroll drag enabled.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            layout.setEnableHeaderTranslationContent(true);
            layout.setEnableOverScrollDrag(true);
            layout.setPrimaryColorsId(R.color.f_c_1, R.color.c_1_d);
            return new MaterialHeader(MyApplication.this);
        });
        LoadMoreModuleConfig.setDefLoadMoreView(new StatusViewProvider());
    }
}
