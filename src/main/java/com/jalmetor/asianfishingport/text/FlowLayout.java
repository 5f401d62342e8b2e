/*
 * Arranges child views in rows that wrap once the next child would exceed the content width, up to
 * maxLines rows. onMeasure rebuilds the FlowLine list from the children's measured sizes and
 * derives its own height from that list. onLayout then stacks those rows, so it depends on the
 * latest measure pass. The setters start a fresh layout on the main thread.
 */
package com.jalmetor.asianfishingport.text;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends ViewGroup {

	/**
	 * Package-visible because FlowLine reads it when placing views.
	 */
	int horizontalSpacing = 20;

	private int verticalSpacing = 20;

	boolean needsLayout = true;

	/**
	 * Running width of the current row, including the spacing added after each placed view.
	 */
	private int currentLineWidth = 0;

	private final List<FlowLine> lines = new ArrayList<FlowLine>();

	private FlowLine currentLine = null;

	/**
	 * Once lines holds this many rows, startNextLine opens no new row and measuring stops placing
	 * children.
	 */
	private int maxLines = Integer.MAX_VALUE;

	public FlowLayout(Context context) {
		super(context);
	}

	public FlowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Goes through ThreadUtils so that requestLayout runs on the main thread even when a setter is
	 * called from another thread.
	 */
	private void requestRelayout() {
		ThreadUtils.runOnMainThread(new LayoutRequester(this));
	}

	private void resetLines() {
		lines.clear();
		currentLine = new FlowLine(this);
		currentLineWidth = 0;
	}

	/**
	 * Stores the current row and opens a new one only while fewer than maxLines rows exist,
	 * returning false at the limit. Example: with maxLines 2, the second call stores row two and
	 * opens nothing.
	 */
	private boolean startNextLine() {
		boolean success = false;
		lines.add(currentLine);
		if (lines.size() < maxLines) {
			currentLine = new FlowLine(this);
			currentLineWidth = 0;
			success = true;
		}
		return success;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		// don't layout twice
		if (!needsLayout || changed) {
			needsLayout = false;
			int x = getPaddingLeft();
			int y = getPaddingTop();
			int size = lines.size();
			for (int i = 0; i < size; i++) {
				FlowLine line = lines.get(i);
				line.layoutViews(x, y);
				y += line.lineHeight + verticalSpacing;
			}
		}
	}

	@Override
	protected void onMeasure(final int widthMeasureSpec,
			final int heightMeasureSpec) {
		final int measuredWidth = MeasureSpec.getSize(widthMeasureSpec)
				- getPaddingRight() - getPaddingLeft();
		final int measuredHeight = MeasureSpec.getSize(heightMeasureSpec)
				- getPaddingTop() - getPaddingBottom();
		final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		resetLines();
		for (int index = 0, count = getChildCount(); index < count; index++) {
			final View child = getChildAt(index);
			if (child.getVisibility() != View.GONE) {
				// child will take as much space as it needs, but maximum measuredWidth space (wrap_content basically)
				child.measure(MeasureSpec.makeMeasureSpec(measuredWidth,
								widthMode == MeasureSpec.EXACTLY ? MeasureSpec.AT_MOST : widthMode),
						MeasureSpec.makeMeasureSpec(measuredHeight,
								heightMode == MeasureSpec.EXACTLY ? MeasureSpec.AT_MOST : heightMode));
				if (currentLine == null) {
					currentLine = new FlowLine(this);
				}
				int childWidth = child.getMeasuredWidth();
				// Width is added before the fit check, so the test includes this child. Example:
				// content width 300, spacing 20, children 140 wide: the first leaves 160, the
				// second reaches 300 and fits, then the added spacing makes 320 and a new row
				// starts.
				currentLineWidth += childWidth;
				if (currentLineWidth <= measuredWidth) {
					currentLine.addView(child);
					currentLineWidth += horizontalSpacing;
					if (currentLineWidth >= measuredWidth) {
						if (!startNextLine()) {
							break;
						}
					}
				} else if (currentLine.getViewCount() == 0) {
					// first view in the line that is too long gets a line of its own
					currentLine.addView(child);
					if (!startNextLine()) {
						break;
					}
				} else {
					// The child overflows a row that already has views, so the row is closed and
					// the child becomes the first view of the new one.
					if (!startNextLine()) {
						break;
					}
					currentLine.addView(child);
					currentLineWidth += childWidth + horizontalSpacing;
				}
			}
		}
		// The last, partly filled row is not stored by startNextLine, so it is added here.
		if (currentLine != null && currentLine.getViewCount() > 0
				&& !lines.contains(currentLine)) {
			lines.add(currentLine);
		}
		// Set dimension maximum allowed measuredWidth
		int measuredHeightResult = 0;
		int width = MeasureSpec.getSize(widthMeasureSpec);
		for (int i = 0, size = lines.size(); i < size; i++) {
			measuredHeightResult += lines.get(i).lineHeight;
		}
		setMeasuredDimension(width, resolveSize(measuredHeightResult
				+ verticalSpacing * (lines.size() - 1) + getPaddingTop()
				+ getPaddingBottom(), heightMeasureSpec));
	}

	public void setHorizontalSpacing(int horizontalSpacing) {
		if (this.horizontalSpacing != horizontalSpacing) {
			this.horizontalSpacing = horizontalSpacing;
			requestRelayout();
		}
	}

	public void setMaxLines(int maxLines) {
		if (this.maxLines != maxLines) {
			this.maxLines = maxLines;
			requestRelayout();
		}
	}

	public void setVerticalSpacing(int verticalSpacing) {
		if (this.verticalSpacing != verticalSpacing) {
			this.verticalSpacing = verticalSpacing;
			requestRelayout();
		}
	}
}
