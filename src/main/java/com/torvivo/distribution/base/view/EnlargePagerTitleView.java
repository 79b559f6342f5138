/*
 * A MagicIndicator tab title that keeps the parent's colour transition and also switches the text
 * style as tabs scroll. A title turns bold at size 16 when its tab is entered and normal at size
 * 12 when it is left.
 */
package com.torvivo.distribution.base.view;

import android.content.Context;
import android.graphics.Typeface;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class EnlargePagerTitleView extends ColorTransitionPagerTitleView {

	public EnlargePagerTitleView(Context context) {
		super(context);
	}

	@Override
	public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
		super.onEnter(index, totalCount, enterPercent, leftToRight);
		// The style changes on every enter callback, whatever enterPercent is, so the size jumps
		// in one step instead of growing with the scroll.
		setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		setTextSize(16f);
	}

	@Override
	public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
		super.onLeave(index, totalCount, leavePercent, leftToRight);
		setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
		setTextSize(12f);
	}

	@Override
	public void onSelected(int index, int totalCount) {
		// Selection callbacks only delegate, so the bold or normal look comes from onEnter and
		// onLeave alone.
		super.onSelected(index, totalCount);
	}

	@Override
	public void onDeselected(int index, int totalCount) {
		super.onDeselected(index, totalCount);
	}
}
