/*
 * start stores the callback, shows the loading dialog and requests fine and coarse location
 * permission. On grant, the AMap client takes a battery-saving fix with address lookup. Its
 * listener hides the dialog on the UI thread and reports success or failure. On denial, the dialog
 * is hidden and a tip dialog offers a cancel button and a settings button.
 */
package com.torvivo.distribution.base.loc_navi;

import android.app.Activity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.torvivo.distribution.R;
import com.torvivo.distribution.base.view.GifLoadingDialog;
import com.torvivo.distribution.base.view.TipDiglog;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.PermissionRequest;

/**
 * Takes one location fix after permission is granted and reports it through LocationCallback; the
 * client is created on the first start and reused until stop releases it.
 */
public class LocationHelper {
    AMapLocationClient locationClient;
    /**
     * Replaced on each start; the listener reports to whichever callback was set last.
     */
    private LocationCallback callback;
    /**
     * Package-visible so LocationSettingsClickListener can hand it to IntentLauncher.
     */
    Activity activity;
    AMapLocationListener locationListener = new AMapLocationListener() {
        public void onLocationChanged(AMapLocation aMapLocation) {
            // Only the dismissal is posted to the UI thread; the callback below runs on the thread
            // that invoked the listener.
            LocationHelper.this.activity.runOnUiThread(new Runnable() {
                public void run() {
                    GifLoadingDialog.dismissLoading();
                }
            });
            // Error code 0 is AMap's success value; a null location or any other code goes to
            // onFailure.
            if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                LocationHelper.this.callback.onSuccess(aMapLocation);
            } else {
                LocationHelper.this.callback.onFailure();
            }
        }
    };

    public LocationHelper(Activity activity) {
        this.activity = activity;
    }

    private AMapLocationClientOption createLocationOption() {
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        option.setGpsFirst(false);
        option.setHttpTimeOut(30000);
        option.setInterval(2000);
        option.setNeedAddress(true);
        // Single-fix mode, so each startLocation produces one listener call.
        option.setOnceLocation(true);
        option.setOnceLocationLatest(false);
        // setLocationProtocol is static, so HTTP is set for every AMap location client in the
        // process, not only this option object.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        return option;
    }

    private void startLocation() {
        // The client is built on the first start (or the first after a stop); later calls reuse it
        // with the same options and listener.
        if (this.locationClient == null) {
            this.locationClient = new AMapLocationClient(this.activity);
            this.locationClient.setLocationOption(createLocationOption());
            this.locationClient.setLocationListener(this.locationListener);
        }
        this.locationClient.startLocation();
    }

    private void requestPermission() {
        PermissionRequest request = AndPermission.with(this.activity).runtime().permission("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        // The loading dialog shown by start stays up until the listener dismisses it.
        request.onGranted(list -> LocationHelper.this.startLocation());
        request.onDenied(list -> {
            GifLoadingDialog.dismissLoading();
            TipDiglog diglog = new TipDiglog(LocationHelper.this.activity);
            diglog.setTitle("提示");
            diglog.setContent("请同意定位所需权限");
            diglog.setPrimaryButton("取消", LocationHelper.this.activity.getResources().getColor(R.color.c_1), new LocationCancelClickListener(LocationHelper.this));
            diglog.setSecondaryButton("设置", LocationHelper.this.activity.getResources().getColor(R.color.c_33), new LocationSettingsClickListener(LocationHelper.this));
            diglog.show();
        });
        request.start();
    }

    /**
     * The callback must be non-null, because the listener calls it without a check.
     */
    public void start(LocationCallback callback) {
        this.callback = callback;
        GifLoadingDialog.show(this.activity);
        requestPermission();
    }

    /**
     * Stops and destroys the client and clears the field, so the next start builds a fresh one. If
     * no client exists, this does nothing.
     */
    public void stop() {
        if (this.locationClient != null) {
            this.locationClient.stopLocation();
            this.locationClient.onDestroy();
            this.locationClient = null;
        }
    }

    public interface LocationCallback {
        void onFailure();

        void onSuccess(AMapLocation aMapLocation);
    }
}
