/*
 * Handles a tap on one banner. If the stored timeout flag is set, it shows the timeout dialog;
 * otherwise it reschedules the alarm and, unless a refresh is pending, opens the ad's target
 * screen. The ad is looked up by the position fixed when the adapter built this listener, and one
 * Intent kept on the activity is reused across taps.
 */
package com.jalmetor.asianfishingport.activity;

import android.content.Intent;
import android.view.View;

import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.timer.Alarmreceiver;

/**
 * 广告的点击事件
 */
class BannerClickListener implements View.OnClickListener {
    /**
     * @param self
     * @param pos
     */
    BannerClickListener(final BannerPagerAdapter self, final int pos) {
        owner = self;
        position = pos;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    public void onClick(final View v) {
        // The timeout check comes first, so an expired state opens no screen and does not
        // reschedule the alarm.
        if (AFUtils.getIsTimeOut(owner.activity.context)) {
            owner.activity.showTimeOutDialog(owner.activity.context);
        } else {
            Alarmreceiver.scheduleAlarm(owner.activity.context);
            // While refreshPending is true the tap does nothing and adBeans is not read.
            if (!owner.activity.refreshPending) {
                owner.activity.currentAd = owner.activity.adBeans
                        .get(position);
                // The Intent is created once and reused on later taps; each branch overwrites the
                // target class and its own extra key before starting it.
                if (owner.activity.productIntent == null) {
                    owner.activity.productIntent = new Intent();
                }
                // A null type or "1" opens product detail with "pid"; "2" opens a cookbook with
                // "id". Any other type opens nothing.
                if ((owner.activity.currentAd.getType() == null)
                        || owner.activity.currentAd.getType().equals("1")) {
                    owner.activity.productIntent.setClass(
                            owner.activity.context,
                            ProductDetailActivity.class);
                    owner.activity.productIntent.putExtra("pid",
                            owner.activity.currentAd.getId());
                } else if (owner.activity.currentAd.getType().equals("2")) {
                    owner.activity.productIntent.setClass(
                            owner.activity.context,
                            CookBookDetailActivity.class);
                    owner.activity.productIntent.putExtra("id",
                            owner.activity.currentAd.getId());
                } else {
                    return;
                }
                owner.activity.startActivity(owner.activity.productIntent);
            }
        }
    }

    /**
     * field owner
     */
    final BannerPagerAdapter owner;

    /**
     * field position
     */
    private final int position;
} // end class BannerClickListener
