// Stand-in for AMap navigation (not served here): the kind of route.
package com.amap.api.navi;

public enum AmapNaviType { DRIVER, WALK, RIDE }
