// Stand-in for AMap navigation (not served here): shows the route's start and end as text (no map or navigation engine here).
package com.amap.api.navi;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class AmapRouteActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setPadding(40, 40, 40, 40);
        text.setText(getIntent().getStringExtra("type") + "\n" + describe("start", "起点") + "\n" + describe("end", "终点"));
        setContentView(text);
    }

    private String describe(String key, String label) {
        return label + ": " + getIntent().getStringExtra(key) + " (" + getIntent().getDoubleExtra(key + "_lat", 0)
                + ", " + getIntent().getDoubleExtra(key + "_lng", 0) + ")";
    }
}
