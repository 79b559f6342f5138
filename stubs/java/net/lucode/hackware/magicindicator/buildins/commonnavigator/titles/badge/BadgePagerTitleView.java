// Stand-in for MagicIndicator (not served here): a frame around an inner title view that forwards its callbacks.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class BadgePagerTitleView extends FrameLayout implements IPagerTitleView {
    private IPagerTitleView inner;

    public BadgePagerTitleView(Context context) { super(context); }

    public void setInnerPagerTitleView(IPagerTitleView innerPagerTitleView) {
        removeAllViews();
        inner = innerPagerTitleView;
        // An inner title that is not a View throws on this cast, while MagicIndicator just skips
        // adding it; no badge is ever added here.
        addView((View) inner, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override public void onSelected(int index, int totalCount) { inner.onSelected(index, totalCount); }
    @Override public void onDeselected(int index, int totalCount) { inner.onDeselected(index, totalCount); }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        inner.onLeave(index, totalCount, leavePercent, leftToRight);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        inner.onEnter(index, totalCount, enterPercent, leftToRight);
    }
}
