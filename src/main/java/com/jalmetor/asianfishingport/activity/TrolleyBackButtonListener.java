/*
 * Handles the cart screen's head-bar back button by rescheduling the alarm, hiding the soft
 * keyboard and finishing the activity.
 */
package com.jalmetor.asianfishingport.activity;

import android.widget.Button;

import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.timer.Alarmreceiver;
import com.jalmetor.asianfishingport.view.AFHeadBar;

/**
 * 返回键的响应事件
 */
class TrolleyBackButtonListener implements
AFHeadBar.LeftButtonClickListener {
    /**
     * @param self
     */
    TrolleyBackButtonListener(final TrolleyListActivity self) {
        activity = self;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.jalmetor.asianfishingport.view.AFHeadBar.LeftButtonClickListener
     * #onLeftButtonClicked(android.widget.Button)
     */
    @Override
    public void onLeftButtonClicked(final Button btn) {
        Alarmreceiver.scheduleAlarm(activity.context);
        // finish() comes last, so the alarm and keyboard calls run against the context of the
        // still-open activity.
        AFUtils.hideInput(activity.context);
        activity.finish();
    }

    /**
     * field activity
     */
    final TrolleyListActivity activity;
} // end class TrolleyBackButtonListener
