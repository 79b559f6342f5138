// Stand-in for AMap navigation (not served here): starts the given route activity with the route's ends as extras.
package com.amap.api.navi;

import android.content.Context;
import android.content.Intent;

import com.amap.api.maps.model.Poi;

public class AmapNaviPage {
    private static final AmapNaviPage INSTANCE = new AmapNaviPage();

    public static AmapNaviPage getInstance() { return INSTANCE; }

    /**
     * The callback is ignored here, unlike AMap, which reports navigation events to it.
     */
    public void showRouteActivity(Context context, AmapNaviParams params, INaviInfoCallback callback,
                                  Class<? extends AmapRouteActivity> activityClass) {
        Intent intent = new Intent(context, activityClass).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("type", params.naviType.name());
        Poi[] pois = {params.start, params.end};
        String[] keys = {"start", "end"};
        for (int i = 0; i < 2; i++) {
            Poi poi = pois[i];
            String key = keys[i];
            intent.putExtra(key, poi.getName()).putExtra(key + "_lat", poi.getCoordinate().latitude)
                    .putExtra(key + "_lng", poi.getCoordinate().longitude);
        }
        context.startActivity(intent);
    }
}
