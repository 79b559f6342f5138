/*
 * Gets the device's position once, then opens AMap's route page from there to a destination given
 * earlier with setDestination. start shows a loading dialog and requests location permission. On
 * grant, a single-fix client runs; its listener stores the address and coordinates and calls
 * navigateToRoute, and a failed fix shows a toast on the UI thread. Denial hides the dialog and
 * shows a tip dialog with cancel and settings buttons.
 */
package com.torvivo.distribution.base.loc_navi;

import android.app.Activity;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.torvivo.distribution.R;
import com.torvivo.distribution.base.view.CenterToast;
import com.torvivo.distribution.base.view.GifLoadingDialog;
import com.torvivo.distribution.base.view.TipDiglog;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.PermissionRequest;

public class LocationNavigator {
    /**
     * Null until setDestination is called; navigateToRoute refuses to plan a route while any of
     * these is missing.
     */
    private Double destLatitude;
    private Double destLongitude;
    private String destName;
    private String address;
    /**
     * Boxed so that null means no fix yet. Only a successful fix sets these values, and they carry
     * over into later runs.
     */
    private Double latitude;
    private Double longitude;
    private AMapLocationClient locationClient;
    AMapLocationListener locationListener = new AMapLocationListener() {
        public void onLocationChanged(AMapLocation aMapLocation) {

            if (aMapLocation != null) {
                // Logs the error code and info for every non-null result, success included.
                System.out.println("定位信息："+aMapLocation.getErrorCode()+"    "+aMapLocation.getErrorInfo());
            }
            LocationNavigator.this.activity.runOnUiThread(new Runnable() {
                public void run() {
                    GifLoadingDialog.dismissLoading();
                }
            });
            // On success, navigateToRoute is called straight from the listener's thread, and the
            // return skips the failure toast.
            if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                LocationNavigator.this.address = aMapLocation.getAddress();
                LocationNavigator.this.latitude = aMapLocation.getLatitude();
                LocationNavigator.this.longitude = aMapLocation.getLongitude();
                LocationNavigator.this.navigateToRoute();
                return;
            }
            LocationNavigator.this.activity.runOnUiThread(new Runnable() {
                public void run() {
                    CenterToast.INSTANCE.show(LocationNavigator.this.activity, "获取当前位置失败，请重试");
                }
            });
        }
    };
    /**
     * Package-visible so NaviSettingsClickListener can use it to open the settings screen.
     */
    Activity activity;

    public LocationNavigator(Activity activity) {
        this.activity = activity;
    }

    private AMapLocationClientOption createLocationOption() {
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        option.setGpsFirst(false);
        option.setHttpTimeOut(30000);
        option.setInterval(2000);
        option.setNeedAddress(true);
        option.setOnceLocation(true);
        option.setOnceLocationLatest(false);
        // Static setter: it applies HTTP to every AMap location client, and these options match
        // LocationHelper's.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        return option;
    }

    private void startLocation() {
        // The client is built on the first start only; later starts reuse it.
        if (this.locationClient == null) {
            this.locationClient = new AMapLocationClient(this.activity);
            this.locationClient.setLocationOption(createLocationOption());
            this.locationClient.setLocationListener(this.locationListener);
        }
        this.locationClient.startLocation();
    }

    private void navigateToRoute() {
        // A non-empty address and both coordinates from the fix are required; if any is missing,
        // the else branch shows the location-failure toast.
        if (!TextUtils.isEmpty(this.address) && this.latitude != null && this.longitude != null) {
            // The destination is checked only after the current position, so a missing destination
            // name or coordinate gets its own toast.
            if (TextUtils.isEmpty(this.destName) || this.destLatitude == null || this.destLongitude == null) {
                CenterToast.INSTANCE.show(this.activity, "获取目的地失败，请重试");
                return;
            }
            // Start and end are Pois built from a name and a LatLng with an empty id. The null
            // argument means no waypoints, and the route type is driving.
            AmapNaviParams params = new AmapNaviParams(
                    new Poi(this.address, new LatLng(this.latitude.doubleValue(), this.longitude.doubleValue()), ""),
                    null,
                    new Poi(this.destName, new LatLng(this.destLatitude.doubleValue(), this.destLongitude.doubleValue()), ""),
                    AmapNaviType.DRIVER
            );
            params.setUseInnerVoice(true);
            // Opens the route page with the application context and CustomAmapRouteActivity as the
            // page class, and passes no navigation callback.
            AmapNaviPage.getInstance().showRouteActivity(this.activity.getApplicationContext(), params, null, CustomAmapRouteActivity.class);
        } else {
            CenterToast.INSTANCE.show(this.activity, "获取当前位置失败，请重试");
        }
    }

    private void requestPermission() {
        PermissionRequest request = AndPermission.with(this.activity).runtime().permission("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        request.onGranted(list -> LocationNavigator.this.startLocation());
        request.onDenied(list -> {
            GifLoadingDialog.dismissLoading();
            TipDiglog diglog = new TipDiglog(LocationNavigator.this.activity);
            diglog.setTitle("提示");
            diglog.setContent("请同意定位所需权限");
            diglog.setPrimaryButton("取消", LocationNavigator.this.activity.getResources().getColor(R.color.c_1), new NaviCancelClickListener(LocationNavigator.this));
            diglog.setSecondaryButton("设置", LocationNavigator.this.activity.getResources().getColor(R.color.c_33), new NaviSettingsClickListener(LocationNavigator.this));
            diglog.show();
        });
        request.start();
    }

    /**
     * Must be set before a fix arrives, since navigateToRoute reads these fields at that moment.
     */
    public void setDestination(double latitude, double longitude, String name) {
        this.destLatitude = Double.valueOf(latitude);
        this.destLongitude = Double.valueOf(longitude);
        this.destName = name;
    }

    /**
     * Each call asks for permission again; after the first grant, the location client is reused.
     */
    public void start() {
        GifLoadingDialog.showCancellable(this.activity, false);
        requestPermission();
    }
}
