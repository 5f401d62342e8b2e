/*
 * Draws a vertical picker wheel on a single View, using one reusable item view from a
 * WheelTextAdapter. On every onDraw that view is re-bound, measured and drawn once per visible
 * row. The first item's measured height fixes the row height for the whole wheel, and the wheel
 * asks for visibleItems rows of that height. A touch drag shifts the rows by scrollingOffset, and
 * each half row of travel moves currentItem by one through setCurrentItem, which notifies the
 * changing listeners. Releasing snaps the offset back to zero, and the scrolling listeners hear
 * the start and end of each drag.
 */
package com.jalmetor.asianfishingport.wheel;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.jalmetor.asianfishingport.wheel.adapter.WheelTextAdapter;

/**
 * A vertical picker wheel. It draws the adapter's item views around the current item, which sits
 * on a highlighted band in the middle; items farther out are drawn faded. Dragging moves the
 * items, and each item that crosses the middle becomes the current one.
 */
public class WheelView extends View {

	private WheelTextAdapter viewAdapter;

	/**
	 * The number of rows the measured height asks for. onDraw draws visibleItems/2 + 1 rows on
	 * each side, so a half-dragged row still fills the edges.
	 */
	private int visibleItems = 5;

	private int currentItem = 0;

	/** A new adapter was set: the next setCurrentItem tells the listeners even at the same index. */
	private boolean adapterChanged = false;

	/**
	 * 0 means not yet measured. setViewAdapter clears it so that the new adapter's first item gets
	 * measured.
	 */
	private int itemHeight = 0;

	/** Drag offset of the items from their resting place, in px. */
	private float scrollingOffset = 0;

	private float lastY;

	private boolean isScrolling = false;

	/**
	 * The single view reused for every row. It is re-bound and drawn in turn, so its content
	 * reflects only the last index laid out.
	 */
	private View itemView;

	/** Parent handed to the adapter, so item layouts keep their layout params. */
	private final LinearLayout itemsParent;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private final List<WheelChangedListener> changingListeners = new ArrayList<WheelChangedListener>();

	private final List<WheelScrollListener> scrollingListeners = new ArrayList<WheelScrollListener>();

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		itemsParent = new LinearLayout(context);
		itemsParent.setOrientation(LinearLayout.VERTICAL);
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
		invalidate();
	}

	public void setViewAdapter(WheelTextAdapter viewAdapter) {
		this.viewAdapter = viewAdapter;
		adapterChanged = true;
		// Dropping the reused view makes the new adapter build its own, because the old view came
		// from a different adapter.
		itemView = null;
		itemHeight = 0;
		requestLayout();
		invalidate();
	}

	public void addChangingListener(WheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void addScrollingListener(WheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * Moves to the item at index, kept within the adapter's items. The changing listeners are
	 * told when the current item changes, and on the first call after a new adapter, whose items
	 * are new even at the same index. Without items nothing happens.
	 */
	public void setCurrentItem(int index) {
		if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
			return;
		}
		// Clamps the index into range: with 10 items, 12 becomes 9 and -3 becomes 0.
		index = Math.max(0, Math.min(index, viewAdapter.getItemsCount() - 1));
		if (index != currentItem || adapterChanged) {
			adapterChanged = false;
			int old = currentItem;
			currentItem = index;
			for (WheelChangedListener listener : changingListeners) {
				listener.onChanged(this, old, currentItem);
			}
			invalidate();
		}
	}

	/** The item view at index, sized to the wheel's width and one item's height. */
	private View layoutItem(int index, int width) {
		itemView = viewAdapter.getItemView(index, itemView, itemsParent);
		// Height choice: the cached row height once known, otherwise the layout params' fixed
		// height, otherwise the view's natural height.
		int heightSpec = itemHeight > 0 ? MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY)
				: itemView.getLayoutParams() != null && itemView.getLayoutParams().height > 0
				? MeasureSpec.makeMeasureSpec(itemView.getLayoutParams().height, MeasureSpec.EXACTLY)
				: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		itemView.measure(width > 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
				: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightSpec);
		itemView.layout(0, 0, itemView.getMeasuredWidth(), itemView.getMeasuredHeight());
		return itemView;
	}

	/** Height of one item: the measured first item, or 40dp without items. */
	private int getItemHeight(int width) {
		if (itemHeight == 0) {
			if (viewAdapter != null && viewAdapter.getItemsCount() > 0) {
				// Measured once and cached. Rows of other heights are then forced to this height
				// by layoutItem's EXACTLY spec.
				itemHeight = layoutItem(0, width).getMeasuredHeight();
			}
			if (itemHeight == 0) {
				// The fallback is not cached, so measuring is tried again once items exist.
				return (int) (40 * getResources().getDisplayMetrics().density);
			}
		}
		return itemHeight;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		// resolveSize lets the parent's limit win. With 5 rows of 40 px the wanted height is 200
		// px.
		int height = resolveSize(getItemHeight(width) * visibleItems, heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = getWidth();
		int height = getItemHeight(width);
		// The band is centered vertically, so with an odd visibleItems the current item lines up
		// with the middle row.
		float top = (getHeight() - height) / 2f;
		paint.setColor(0x3300a0e9);
		canvas.drawRect(0, top, width, top + height, paint);
		paint.setColor(0xff00a0e9);
		canvas.drawRect(0, top, width, top + 2, paint);
		canvas.drawRect(0, top + height - 2, width, top + height, paint);
		if (viewAdapter == null) {
			return;
		}
		// One extra row beyond the visible half, so rows sliding in during a drag are drawn. For
		// example, 5 visible gives i from -3 to 3.
		int half = visibleItems / 2 + 1;
		for (int i = -half; i <= half; i++) {
			int index = currentItem + i;
			if (index < 0 || index >= viewAdapter.getItemsCount()) {
				continue;
			}
			View view = layoutItem(index, width);
			// Row i sits i rows away from the band, shifted by the live drag offset.
			float y = top + i * height + scrollingOffset;
			if (i == 0) {
				canvas.save();
			} else {
				// The non-current rows are drawn into a faded layer, and restore below composites
				// it back onto the canvas.
				canvas.saveLayerAlpha(0, y, width, y + height, 0x66);
			}
			canvas.translate(0, y);
			view.draw(canvas);
			canvas.restore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || viewAdapter == null) {
			return false;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			if (getParent() != null) {
				// Stops a scrolling parent from taking the drag away from the wheel.
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (!isScrolling) {
				isScrolling = true;
				for (WheelScrollListener listener : scrollingListeners) {
					listener.onScrollingStarted(this);
				}
			}
			scrollingOffset += event.getY() - lastY;
			lastY = event.getY();
			// Example with 40 px rows: a drag of +50 px sets the offset to 50, which is past 20.
			// The item above becomes current and the offset drops to 10.
			int height = getItemHeight(getWidth());
			// dragging down brings the items above into the middle, dragging up those below
			while (scrollingOffset > height / 2f && currentItem > 0) {
				scrollingOffset -= height;
				setCurrentItem(currentItem - 1);
			}
			while (scrollingOffset < -height / 2f && currentItem < viewAdapter.getItemsCount() - 1) {
				scrollingOffset += height;
				setCurrentItem(currentItem + 1);
			}
			// At the first or last item the loops stop, so the offset is held within half a row
			// instead of growing.
			scrollingOffset = Math.max(-height / 2f, Math.min(scrollingOffset, height / 2f));
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// There is no fling or settling: a release snaps straight back onto the current item.
			scrollingOffset = 0;
			if (isScrolling) {
				isScrolling = false;
				for (WheelScrollListener listener : scrollingListeners) {
					listener.onScrollingFinished(this);
				}
			}
			invalidate();
			break;
		}
		// Returning true keeps the rest of the gesture coming to this view.
		return true;
	}
}
