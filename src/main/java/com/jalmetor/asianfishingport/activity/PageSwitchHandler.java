/*
 * Moves AFHostTab1Activity's banner pager to the activity's currentPage for every message it
 * handles, whatever the message contains.
 */
package com.jalmetor.asianfishingport.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 页面滚动类，切换到当前页面
 *
 *
 */
class PageSwitchHandler extends Handler {
    final AFHostTab1Activity activity;

    PageSwitchHandler(AFHostTab1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        this.activity.bannerPager.setCurrentItem(this.activity.currentPage);

    }
}
