// Stand-in for AMap location (not served here): told each location fix or failure.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
