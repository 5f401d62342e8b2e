/*
 * Keeps the detail screen's dot indicators in step with the photo pager. On each page selection
 * the previous dot gets the normal drawable, the new one gets the focus drawable, and an alarm is
 * scheduled through Alarmreceiver.
 */
package com.jalmetor.asianfishingport.activity;

import android.support.v4.view.ViewPager;

import com.jalmetor.asianfishingport.R;
import com.jalmetor.asianfishingport.timer.Alarmreceiver;

class PhotoPageChangeListener implements ViewPager.OnPageChangeListener {
	final ProductDetailActivity activity;
	/**
	 * Starts at 0, so dot 0 is taken to be focused before any swipe; selecting page 2 from there
	 * resets dot 0 and focuses dot 2.
	 */
	private int currentPage;

	PhotoPageChangeListener(ProductDetailActivity activity) {
        this.activity = activity;
        this.currentPage = 0;
    }

	@Override
	public void onPageSelected(int position) {
		activity.dotViews.get(currentPage).setBackgroundResource(R.drawable.dot_normal);
		activity.dotViews.get(position).setBackgroundResource(R.drawable.dot_focus);
		currentPage = position;
		
		Alarmreceiver.scheduleAlarm(activity.context);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}
}
