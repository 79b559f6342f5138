// Stand-in for AMap navigation (not served here): start, waypoints, end and kind of a route (inner voice is accepted and unused).
package com.amap.api.navi;

import com.amap.api.maps.model.Poi;

import java.util.List;

public class AmapNaviParams {
    final Poi start;
    final Poi end;
    final AmapNaviType naviType;

    /**
     * The waypoints are dropped here; AMap routes through them.
     */
    public AmapNaviParams(Poi start, List<Poi> ways, Poi end, AmapNaviType naviType) {
        this.start = start;
        this.end = end;
        this.naviType = naviType;
    }

    public AmapNaviParams setUseInnerVoice(boolean useInnerVoice) { return this; }
}
