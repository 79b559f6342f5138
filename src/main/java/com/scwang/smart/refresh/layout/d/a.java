/*
 * Hooks the AppBarLayout children of a CoordinatorLayout so that their scroll state reaches the
 * bridge. For CoordinatorLayout content it first calls kernel.a().c(false) and then adds one
 * offset listener per AppBarLayout. Other content is left untouched. Any Throwable thrown during
 * setup is printed and swallowed.
 */
package com.scwang.smart.refresh.layout.d;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.kernel.e_2;

/**
 * AppBarLayout 功能支持工具类
 */
public class a {

    public static void a(View content, e_2 kernel, final com.scwang.smart.refresh.layout.c.a bridge) {
        try {
            if (content instanceof CoordinatorLayout) {
                kernel.a().c(false);
                final ViewGroup cl = (ViewGroup) content;
                // Only direct children are scanned, so an AppBarLayout nested deeper gets no
                // listener.
                for (int i = cl.getChildCount() - 1; i >= 0; i--) {
                    View view = cl.getChildAt(i);
                    if (view instanceof AppBarLayout) {
                        ((AppBarLayout) view).addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                            @Override
                            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                                // The two flags mean fully expanded and fully collapsed. With a
                                // scroll range of 200, offset 0 gives (true, false), -200 gives
                                // (false, true) and -50 gives (false, false).
                                bridge.a(verticalOffset >= 0, appBarLayout.getTotalScrollRange() + verticalOffset <= 0);
                            }
                        });
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
