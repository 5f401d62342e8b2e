/*
 * Back button handler for FastOrderActivity's head bar: it calls Alarmreceiver.scheduleAlarm and
 * then AFUtils.hideInput with the activity's context, and only then finishes the activity.
 */
package com.jalmetor.asianfishingport.activity;

import android.widget.Button;

import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.timer.Alarmreceiver;
import com.jalmetor.asianfishingport.view.AFHeadBar;

/**
 * 回退按钮监听类
 *
 *
 */
class FastOrderLeftButtonListener implements
        AFHeadBar.LeftButtonClickListener {
    final FastOrderActivity activity;

    FastOrderLeftButtonListener(FastOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftButtonClicked(Button b) {
        Alarmreceiver.scheduleAlarm(activity.context);
        AFUtils.hideInput(activity.context);
        this.activity.finish();
    }
}
