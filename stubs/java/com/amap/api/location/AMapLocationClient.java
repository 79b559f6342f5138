// Stand-in for AMap location (not served here): fixes from the platform LocationManager (last known first), address from Geocoder, callbacks on the main thread.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class AMapLocationClient {
    private final Context context;
    private final LocationManager manager;
    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final LocationListener platformListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (option.onceLocation) {
                stopLocation();
            }
            deliver(new AMapLocation(location));
        }

        @Override public void onStatusChanged(String provider, int status, Bundle extras) { }
        @Override public void onProviderEnabled(String provider) { }
        @Override public void onProviderDisabled(String provider) { }
    };

    private final Runnable timeout = () -> {
        stopLocation();
        deliver(new AMapLocation(4, "location timed out"));
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
        manager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationOption(AMapLocationClientOption option) { this.option = option; }
    public void setLocationListener(AMapLocationListener listener) { this.listener = listener; }

    public void startLocation() {
        boolean gps = option.gpsFirst || option.locationMode == AMapLocationClientOption.AMapLocationMode.Device_Sensors;
        String provider = gps ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        String other = gps ? LocationManager.NETWORK_PROVIDER : LocationManager.GPS_PROVIDER;
        // Even in Device_Sensors mode this stub falls back to the network provider when GPS is
        // off, while the AMap SDK in that mode locates by GPS alone.
        if (!manager.isProviderEnabled(provider) && manager.isProviderEnabled(other)) {
            provider = other;
        }
        try {
            Location last = manager.getLastKnownLocation(provider);
            if (last == null) {
                last = manager.getLastKnownLocation(other);
            }
            if (last != null && option.onceLocation && !option.onceLocationLatest) {
                deliver(new AMapLocation(last));
                return;
            }
            started = true;
            if (option.onceLocation) {
                manager.requestSingleUpdate(provider, platformListener, Looper.getMainLooper());
                // This stub uses httpTimeOut as the whole wait for one fix and then reports error
                // 4, while in the AMap SDK it bounds the network request to its location servers.
                main.postDelayed(timeout, option.httpTimeOut);
            } else {
                manager.requestLocationUpdates(provider, option.interval, 0f, platformListener, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            deliver(new AMapLocation(12, "no location permission"));
        } catch (IllegalArgumentException e) {
            deliver(new AMapLocation(13, "no location provider"));
        }
    }

    public void stopLocation() {
        main.removeCallbacks(timeout);
        if (started) {
            started = false;
            manager.removeUpdates(platformListener);
        }
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void deliver(AMapLocation location) {
        main.removeCallbacks(timeout);
        new Thread(() -> {
            if (location.getErrorCode() == 0 && option.needAddress) {
                try {
                    List<Address> found = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    if (found != null && !found.isEmpty() && found.get(0).getMaxAddressLineIndex() >= 0) {
                        location.setAddress(found.get(0).getAddressLine(0));
                    }
                } catch (Exception e) {
                    // no geocoder backend: the address stays empty
                }
            }
            main.post(() -> {
                if (listener != null) {
                    listener.onLocationChanged(location);
                }
            });
        }).start();
    }
}
