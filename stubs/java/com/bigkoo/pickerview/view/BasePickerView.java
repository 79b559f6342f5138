// Stand-in for Android-PickerView (not served here): shows the picker layout at the bottom of the decor view over a dimmed backdrop.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BasePickerView {
    protected final Context context;
    protected final ViewGroup decorView;
    protected final FrameLayout rootView;

    protected BasePickerView(Context context, ViewGroup decorView) {
        this.context = context;
        // With no parent given, this stub attaches to the content view, whereas the real library
        // uses the window's decor view.
        this.decorView = decorView != null ? decorView : ((Activity) context).findViewById(android.R.id.content);
        rootView = new FrameLayout(context);
        rootView.setBackgroundColor(0x60000000);
        rootView.setOnClickListener(v -> dismiss());
    }

    protected FrameLayout.LayoutParams bottom() { return new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM); }

    public void show() {
        if (rootView.getParent() == null) {
            decorView.addView(rootView, new ViewGroup.LayoutParams(-1, -1));
        }
    }

    public void dismiss() { decorView.removeView(rootView); }
}
