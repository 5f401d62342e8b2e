/*
 * Wraps a ListView in a vertical LinearLayout and adds pull-to-refresh and load-more rows around
 * it. The header moves through three states: resting (hidden, or showing the pull text), being
 * pulled (its top padding grows with the finger), and refreshing until RefreshComplete. The footer
 * is shown by setShowFooter and stays locked by loadingMore until notifyDidMore. Touch handling is
 * split in two. onInterceptTouchEvent takes a downward drag away from the list when the list is at
 * its top, and onTouchEvent then turns that drag into header padding and starts a refresh on
 * release.
 */
package com.jalmetor.asianfishingport.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A list with a pull-to-refresh header (list row 0) and a load-more footer (the last list row),
 * both plain TextViews built in code. Pulling the list down past its top, or tapping the header,
 * asks for a refresh; tapping the footer, or scrolling to the end of the list while automatic
 * fetching is on, asks for the next page.
 */
public class AFPullDownView extends LinearLayout {

	/**
	 * Told when the user asks for fresh data or for more of it.
	 */
	public interface OnPullDownListener {

		void onRefresh();

		void onMore();
	}

	private static final String PULL_TEXT = "下拉刷新";

	private static final String RELEASE_TEXT = "松开刷新";

	private static final String REFRESHING_TEXT = "正在刷新...";

	private static final String MORE_TEXT = "点击加载更多";

	private static final String LOADING_TEXT = "正在加载...";

	private final ListView listView;

	private final TextView headerText;

	private final TextView footerText;

	private OnPullDownListener listener;

	private boolean showHeader = false;

	private boolean refreshing = false;

	private boolean loadingMore = false;

	private boolean autoFetchMore = false;

	/**
	 * Counts rows from the end of the list, header and footer included. Example: 22 rows, first
	 * visible 15, 7 visible, index 1 gives 22 > 21, so the last row shows and more is fetched.
	 */
	private int autoFetchIndex = 1;

	private int scrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;

	/**
	 * Y of the last ACTION_DOWN, recorded by either onInterceptTouchEvent or onTouchEvent. The
	 * pull distance is measured from it.
	 */
	private float downY;

	/** How far the header is pulled down, in px. */
	private int pullDistance = 0;

	private final int padding;

	/**
	 * 60dp converted to px. A pull at or past it shows the release text, and releasing there
	 * refreshes.
	 */
	private final int pullThreshold;

	private final int touchSlop;

	public AFPullDownView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		float density = getResources().getDisplayMetrics().density;
		// Converted from dp once. For example, at density 2 the padding is 24 px and the threshold
		// is 120 px.
		padding = (int) (12 * density);
		pullThreshold = (int) (60 * density);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		listView = new ListView(context);
		// Header and footer rows are added here, so they are in place before any caller sets an
		// adapter through getListView(). Older ListView versions require that order.
		headerText = addRow(context, true);
		headerText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startRefresh();
			}
		});
		footerText = addRow(context, false);
		footerText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startMore();
			}
		});
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int state) {
				scrollState = state;
			}

			@Override
			public void onScroll(AbsListView view, int first, int visibleCount, int totalCount) {
				// only a user's scroll fetches: the last visible row is within autoFetchIndex of the end
				if (autoFetchMore && scrollState != SCROLL_STATE_IDLE
						&& first + visibleCount > totalCount - autoFetchIndex) {
					startMore();
				}
			}
		});
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// Both rows start hidden, and callers reveal them with setShowHeader and setShowFooter.
		setHideHeader();
		setHideFooter();
	}

	/**
	 * Adds a centered text row to the list as its header or footer. The text sits in a wrapper, so
	 * hiding the text leaves a row of no height.
	 */
	private TextView addRow(Context context, boolean header) {
		TextView text = new TextView(context);
		text.setGravity(Gravity.CENTER);
		text.setTextSize(14);
		text.setTextColor(0xff666666);
		text.setPadding(0, padding, 0, padding);
		LinearLayout wrapper = new LinearLayout(context);
		wrapper.addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		if (header) {
			// isSelectable false keeps the row from acting as a list item. Taps still reach the
			// TextView's own click listener.
			listView.addHeaderView(wrapper, null, false);
		} else {
			listView.addFooterView(wrapper, null, false);
		}
		return text;
	}

	public ListView getListView() {
		return listView;
	}

	public void setOnPullDownListener(OnPullDownListener listener) {
		this.listener = listener;
	}

	/**
	 * @param enable whether scrolling to the end of the list asks for more
	 * @param index how many rows from the end the last visible row must reach
	 */
	public void enableAutoFetchMore(boolean enable, int index) {
		autoFetchMore = enable;
		autoFetchIndex = index;
	}

	/**
	 * While a refresh runs, only the flag changes; RefreshComplete applies it later through
	 * resetHeader.
	 */
	public void setShowHeader() {
		showHeader = true;
		if (!refreshing) {
			resetHeader();
		}
	}

	public void setHideHeader() {
		showHeader = false;
		if (!refreshing) {
			resetHeader();
		}
	}

	public void setShowFooter() {
		// Keeps the loading text if a load is already running, so showing the footer again
		// mid-load doesn't look idle.
		footerText.setText(loadingMore ? LOADING_TEXT : MORE_TEXT);
		footerText.setVisibility(View.VISIBLE);
	}

	public void setHideFooter() {
		footerText.setVisibility(View.GONE);
	}

	/** The refresh is over: the header shows its resting text, or hides. */
	public void RefreshComplete() {
		// The flag is cleared first so that resetHeader honors a setHideHeader call made during
		// the refresh.
		refreshing = false;
		resetHeader();
	}

	/** The next page has arrived: the footer can be tapped again. */
	public void notifyDidMore() {
		loadingMore = false;
		footerText.setText(MORE_TEXT);
	}

	private void resetHeader() {
		pullDistance = 0;
		headerText.setPadding(0, padding, 0, padding);
		headerText.setText(PULL_TEXT);
		headerText.setVisibility(showHeader ? View.VISIBLE : View.GONE);
	}

	private void startRefresh() {
		// Ignored while a refresh is running or when there is no listener, so repeated taps or
		// pulls call onRefresh only once until RefreshComplete.
		if (refreshing || listener == null) {
			return;
		}
		refreshing = true;
		headerText.setPadding(0, padding, 0, padding);
		headerText.setText(REFRESHING_TEXT);
		// The header shows during a refresh even when showHeader is false, and resetHeader hides
		// it again afterwards.
		headerText.setVisibility(View.VISIBLE);
		listener.onRefresh();
	}

	private void startMore() {
		// A hidden footer never fetches, so setHideFooter also stops automatic fetching.
		// loadingMore blocks further calls until notifyDidMore.
		if (loadingMore || listener == null || footerText.getVisibility() != View.VISIBLE) {
			return;
		}
		loadingMore = true;
		footerText.setText(LOADING_TEXT);
		listener.onMore();
	}

	/**
	 * True when row 0, the header, is the first visible row and its top is not scrolled above the
	 * list's top padding. An empty list counts as being at the top.
	 */
	private boolean isListAtTop() {
		return listView.getFirstVisiblePosition() == 0
				&& (listView.getChildCount() == 0 || listView.getChildAt(0).getTop() >= listView.getPaddingTop());
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			// Recorded here because when the list takes the down event, this view's onTouchEvent
			// never sees it.
			downY = ev.getY();
		} else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
			// a downward drag with the list at its top becomes a pull of the header
			return !refreshing && ev.getY() - downY > touchSlop && isListAtTop();
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			// Claiming the down event keeps the following moves coming here when no child took it.
			return true;
		case MotionEvent.ACTION_MOVE:
			if (!refreshing) {
				// Half the finger travel past the slop, never negative. For example, 300 px down
				// with a 16 px slop gives 142 px of extra padding.
				pullDistance = Math.max(0, (int) (event.getY() - downY - touchSlop) / 2);
				headerText.setVisibility(View.VISIBLE);
				headerText.setPadding(0, padding + pullDistance, 0, padding);
				headerText.setText(pullDistance >= pullThreshold ? RELEASE_TEXT : PULL_TEXT);
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (!refreshing) {
				// Only a release past the threshold refreshes; ACTION_CANCEL just springs the
				// header back.
				if (pullDistance >= pullThreshold && event.getActionMasked() == MotionEvent.ACTION_UP) {
					startRefresh();
				}
				// Checked again because startRefresh returns early without a listener, and the
				// pulled header still needs resetting then.
				if (!refreshing) {
					resetHeader();
				}
			}
			return true;
		}
		return super.onTouchEvent(event);
	}
}
