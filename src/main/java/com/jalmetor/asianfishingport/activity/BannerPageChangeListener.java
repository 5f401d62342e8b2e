/*
 * Keeps the banner dot indicators in step with the pager. On each page selection it stores the new
 * index on the activity, resets the previously highlighted dot and highlights the new one.
 */
package com.jalmetor.asianfishingport.activity;

import android.support.v4.view.ViewPager;

import com.jalmetor.asianfishingport.R;

/**
 * 广告焦点的切换事件
 */
class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
    /**
     * field activity
     */
    final AFHostTab1Activity activity;

    /**
     * @param self
     */
    BannerPageChangeListener(final AFHostTab1Activity self) {
        activity = self;
        currentPage = 0;
    }

    public void onPageScrollStateChanged(final int state) {
    }

    public void onPageScrolled(final int arg0, final float arg1,
                               final int arg2) {
    }

    public void onPageSelected(final int pos) {
        activity.currentPage = pos;
        // Uses this listener's own last index, not activity.currentPage, which was just
        // overwritten; selecting page 2 after page 0 resets dot 0, then focuses dot 2.
        activity.dotViews.get(currentPage).setBackgroundResource(
                R.drawable.afdot_normal);
        activity.dotViews.get(pos).setBackgroundResource(
                R.drawable.afdot_focused);
        currentPage = pos;
    }

    /**
     * field currentPage
     */
    private int currentPage;
} // end class BannerPageChangeListener
