// Stand-in for MagicIndicator (not served here): a horizontal row of the adapter's title views with the indicator drawn over it.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.*;

import java.util.ArrayList;
import java.util.List;

/**
 * The titles sit in a plain LinearLayout that never scrolls, unlike MagicIndicator's
 * CommonNavigator, which scrolls to keep the selected title in view.
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    private boolean adjustMode;
    private CommonNavigatorAdapter adapter;
    private final List<IPagerTitleView> titles = new ArrayList<>();
    private IPagerIndicator indicator;

    public CommonNavigator(Context context) { super(context); }

    public void setAdjustMode(boolean adjustMode) { this.adjustMode = adjustMode; }
    public void setAdapter(CommonNavigatorAdapter adapter) { this.adapter = adapter; }

    @Override
    public void onAttachToMagicIndicator() {
        removeAllViews();
        titles.clear();
        LinearLayout row = new LinearLayout(getContext());
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        for (int i = 0; i < adapter.getCount(); i++) {
            titles.add(adapter.getTitleView(getContext(), i));
            row.addView((View) titles.get(i), new LinearLayout.LayoutParams(adjustMode ? 0 : LayoutParams.WRAP_CONTENT,
                    LayoutParams.MATCH_PARENT, adjustMode ? 1f : 0f));
        }
        indicator = adapter.getIndicator(getContext());
        addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        onPageSelected(0);
        onPageScrolled(0, 0f, 0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        List<Rect> bounds = new ArrayList<>();
        for (IPagerTitleView title : titles) {
            View v = (View) title;
            bounds.add(new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom()));
        }
        if (indicator != null) {
            indicator.onPositionDataProvide(bounds);
        }
    }

    /** The title at position leaves and the next one enters as the pager scrolls; at rest only position is entered. */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int count = titles.size();
        for (int i = 0; i < count; i++) {
            if (i == position + 1 && positionOffset > 0f) {
                titles.get(i).onEnter(i, count, positionOffset, true);
            } else if (i == position && positionOffset == 0f) {
                titles.get(i).onEnter(i, count, 1f, true);
            } else if (i == position || positionOffset == 0f) {
                titles.get(i).onLeave(i, count, i == position ? positionOffset : 1f, true);
            }
        }
        indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < titles.size(); i++) {
            if (i == position) {
                titles.get(i).onSelected(i, titles.size());
            } else {
                titles.get(i).onDeselected(i, titles.size());
            }
        }
    }

    /**
     * This is empty here; MagicIndicator's CommonNavigator passes the state on to its indicator.
     */
    @Override
    public void onPageScrollStateChanged(int state) { }
}
