// Stand-in for AMap navigation (not served here): shows the route's start and end as text (no map or navigation engine here).
package com.amap.api.navi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

public class AmapRouteActivity extends Activity {
    public static final String EXTRA_TYPE = "navi_type";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        TextView text = new TextView(this);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setText(intent.getStringExtra(EXTRA_TYPE) + "\n" + describe(intent, "start", "起点") + "\n" + describe(intent, "end", "终点"));
        setContentView(text);
    }

    private static String describe(Intent intent, String key, String label) {
        return label + ": " + intent.getStringExtra(key + "_name") + " (" + intent.getDoubleExtra(key + "_lat", 0)
                + ", " + intent.getDoubleExtra(key + "_lng", 0) + ")";
    }
}
