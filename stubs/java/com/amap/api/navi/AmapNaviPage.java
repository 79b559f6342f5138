// Stand-in for AMap navigation (not served here): starts the given route activity with the route as extras.
package com.amap.api.navi;

import android.content.Context;
import android.content.Intent;

import com.amap.api.maps.model.Poi;

public class AmapNaviPage {
    private static final AmapNaviPage INSTANCE = new AmapNaviPage();

    public static AmapNaviPage getInstance() {
        return INSTANCE;
    }

    public void showRouteActivity(Context context, AmapNaviParams params, INaviInfoCallback callback,
                                  Class<? extends AmapRouteActivity> activityClass) {
        Intent intent = new Intent(context, activityClass).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(AmapRouteActivity.EXTRA_TYPE, params.naviType.name());
        put(intent, "start", params.start);
        put(intent, "end", params.end);
        context.startActivity(intent);
    }

    private static void put(Intent intent, String key, Poi poi) {
        if (poi != null) {
            intent.putExtra(key + "_name", poi.getName());
            if (poi.getCoordinate() != null) {
                intent.putExtra(key + "_lat", poi.getCoordinate().latitude).putExtra(key + "_lng", poi.getCoordinate().longitude);
            }
        }
    }
}
