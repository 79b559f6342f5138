/*
 * Sets up process-wide state when the app starts. It stores itself in the static instance, turns
 * logging on, builds the Retrofit client, installs defaults for pull-to-refresh headers and
 * load-more views, and creates a cache subdirectory. That last step also writes
 * AppConfig.picturesDir, so the path other code reads from AppConfig comes from onCreate's call to
 * getAppStorageDir.
 */
package com.torvivo.distribution.home;

import android.content.Context;
import android.os.Environment;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.chad.library.adapter.base.module.LoadMoreModuleConfig;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torvivo.distribution.R;
import com.torvivo.distribution.base.view.StatusViewProvider;
import com.torvivo.distribution.config.AppConfig;
import com.torvivo.distribution.network.ApiClient;
import com.torvivo.distribution.network.logging.LogUtil;

import java.io.File;

public class MyApplication extends MultiDexApplication {
    private File appDir;
    public static MyApplication instance;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // 安装 MultiDex
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        LogUtil.setLogEnabled(true);
        ApiClient.getInstance().initRetrofit();

        // Each SmartRefreshLayout without its own header gets this material-style header. Content
        // moves along with the header, and overscroll drag is on.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            layout.setEnableHeaderTranslationContent(true);
            layout.setEnableOverScrollDrag(true);
            layout.setPrimaryColorsId(R.color.f_c_1, R.color.c_1_d);
            return new MaterialHeader(MyApplication.this);
        });

        // 设置状态布局
        LoadMoreModuleConfig.setDefLoadMoreView(new StatusViewProvider());

        initAppDir();
    }


    private void initAppDir() {
        appDir = getAppStorageDir(getApplicationContext(), "example-distribution");
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
    }


    /**
     * 获取缓存目录下的子目录，外部存储可用时使用外部缓存目录，否则使用内部缓存目录
     *
     * @param context
     * @param subpath 子目录名
     * @return 子目录
     */
    public File getAppStorageDir(Context context, String subpath) {
        String cachePath;
        // The external cache is chosen when storage is mounted or is built in (not removable).
        // Only a removable, unmounted medium falls back to the internal cache.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            cachePath = context.getExternalCacheDir().getPath();
        } else {
            cachePath = context.getCacheDir().getPath();
        }
        // Example: with a cache path of /data/cache and subpath "example-distribution", url is
        // /data/cache/example-distribution, and picturesDir gets that path plus a trailing
        // separator.
        String url = cachePath + File.separator + subpath;
        LogUtil.logInfo("路径地址：" + url);
        // Overwritten on every call, so the last subpath requested wins. Ends with a separator, as
        // AppConfig documents.
        AppConfig.picturesDir = url + File.separator;
        // The returned File has the same path as url; initAppDir creates it if it does not exist
        // yet.
        return new File(cachePath + File.separator + subpath);
    }

}
