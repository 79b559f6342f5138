package com.torvivo.distribution.base.loc_navi;

import com.amap.api.navi.AmapRouteActivity;

/**
 * AMap's route screen under the app's own name; LocationNavigator opens it with the route's ends.
 */
public class CustomAmapRouteActivity extends AmapRouteActivity {
}
