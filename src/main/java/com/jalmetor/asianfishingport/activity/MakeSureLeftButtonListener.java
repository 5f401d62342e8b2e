/*
 * Back button handler for MakeSureOrderActivity's head bar: it calls Alarmreceiver.scheduleAlarm
 * and then AFUtils.hideInput with the activity's context, and only then finishes the activity.
 */
package com.jalmetor.asianfishingport.activity;

import android.widget.Button;

import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.timer.Alarmreceiver;
import com.jalmetor.asianfishingport.view.AFHeadBar;

/**
 * 返回按钮监听类
 *
 *
 */
class MakeSureLeftButtonListener implements
        AFHeadBar.LeftButtonClickListener {
    final MakeSureOrderActivity activity;

    MakeSureLeftButtonListener(MakeSureOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftButtonClicked(Button b) {
        Alarmreceiver.scheduleAlarm(activity.context);
        AFUtils.hideInput(activity.context);
        activity.finish();
    }
}
