// Stand-in for MagicIndicator (not served here): the indicator drawn over the titles; gets the titles' bounds.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
    void onPositionDataProvide(List<Rect> titleBounds);
}
