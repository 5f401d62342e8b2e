/*
 * Holds one row of FlowLayout: its views in order, the sum of their measured widths and the
 * tallest view's height. FlowLayout fills it with addView while measuring and calls layoutViews
 * while laying out.
 */
package com.jalmetor.asianfishingport.text;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

class FlowLine {
	final FlowLayout layout;

	int usedWidth, lineHeight;

	List<View> views;

	FlowLine(FlowLayout layout) {
		this.layout = layout;
		this.usedWidth = 0;
		this.lineHeight = 0;
		this.views = new ArrayList<View>();
	}

	public int getViewCount() {
		return views.size();
	}

	/**
	 * Spreads the leftover row width evenly over the views and centres each one vertically in the
	 * row. Example: content width 300, two views totalling 200, spacing 20: the leftover of 80
	 * gives each view 40 extra pixels, and views that grow are re-measured exactly.
	 */
	public void layoutViews(int left, int top) {
		int additionalPadding = 0;
		int count = getViewCount();
		int width = layout.getMeasuredWidth() - layout.getPaddingLeft()
				- layout.getPaddingRight() - usedWidth - layout.horizontalSpacing
				* (count - 1);
		if (width >= 0) {
			additionalPadding = (int) (width / count + 0.5);
			int x = left;
			for (int i = 0; i < count; i++) {
				View view = views.get(i);
				int viewHeight = view.getMeasuredHeight();
				int centerY = (int) ((lineHeight - viewHeight) / 2.0 + 0.5);
				if (centerY < 0) {
					centerY = 0;
				}
				int measuredWidth = view.getMeasuredWidth() + additionalPadding;
				view.getLayoutParams().width = measuredWidth;
				if (additionalPadding > 0) {
					view.measure(View.MeasureSpec.makeMeasureSpec(measuredWidth,
							View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(
							viewHeight, View.MeasureSpec.EXACTLY));
				}
				view.layout(x, top + centerY, x + measuredWidth, top + centerY
						+ viewHeight);
				x += measuredWidth + layout.horizontalSpacing;
			}
		} else if (count == 1) {
			int vw = views.get(0).getMeasuredWidth();
			int vh = views.get(0).getMeasuredHeight();
			views.get(0).layout(left, top, left + vw, top + vh);
		}
	}

	/**
	 * Updates usedWidth and lineHeight from the measured size, so the view must be measured before
	 * it is added.
	 */
	public void addView(View view) {
		views.add(view);
		usedWidth += view.getMeasuredWidth();
		int viewHeight = view.getMeasuredHeight();
		lineHeight = lineHeight < viewHeight ? viewHeight : lineHeight;
	}
}
