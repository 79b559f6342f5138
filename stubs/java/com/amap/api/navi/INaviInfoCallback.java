// Stand-in for AMap navigation (not served here): navigation event callback type (the app passes none; no events here).
package com.amap.api.navi;

public interface INaviInfoCallback {
}
