/*
 * Handles the head bar's left button on the order detail screen. It calls
 * Alarmreceiver.scheduleAlarm, hides the soft keyboard through AFUtils.hideInput, and then
 * finishes the activity.
 */
package com.jalmetor.asianfishingport.activity;

import android.widget.Button;

import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.timer.Alarmreceiver;
import com.jalmetor.asianfishingport.view.AFHeadBar;

/**
 * 详情页返回按钮监听
 */
class MyOrderDetailBackListener implements AFHeadBar.LeftButtonClickListener {
    final MyOrderDetailActivity activity;
    MyOrderDetailBackListener(MyOrderDetailActivity activity) { this.activity = activity; }
    @Override
    public void onLeftButtonClicked(Button b) {
        Alarmreceiver.scheduleAlarm(activity.context);
        AFUtils.hideInput(activity.context);
        activity.finish();
    }
}
