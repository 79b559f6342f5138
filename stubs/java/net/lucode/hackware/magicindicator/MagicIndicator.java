// Stand-in for MagicIndicator (not served here): a FrameLayout that hosts a navigator and forwards pager events to it.
package net.lucode.hackware.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

public class MagicIndicator extends FrameLayout {
    private IPagerNavigator navigator;

    public MagicIndicator(Context context) { super(context); }
    public MagicIndicator(Context context, AttributeSet attrs) { super(context, attrs); }

    /**
     * Unlike the library, this stub neither ignores setting the same navigator again nor detaches
     * the previous one.
     */
    public void setNavigator(IPagerNavigator navigator) {
        removeAllViews();
        this.navigator = navigator;
        addView((View) navigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        navigator.onAttachToMagicIndicator();
    }

    public void onPageScrolled(int position, float offset, int offsetPixels) { navigator.onPageScrolled(position, offset, offsetPixels); }
    public void onPageSelected(int position) { navigator.onPageSelected(position); }
    public void onPageScrollStateChanged(int state) { navigator.onPageScrollStateChanged(state); }
}
