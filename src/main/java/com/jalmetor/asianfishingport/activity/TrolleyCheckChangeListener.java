/*
 * Mirrors a cart row's checkbox into its TrolleyListBean as the string "1" or "0". After
 * rescheduling the alarm, it sends message 1001 to the activity's handler.
 */
package com.jalmetor.asianfishingport.activity;

import android.widget.CompoundButton;

import com.jalmetor.asianfishingport.timer.Alarmreceiver;

/**
 * CheckBox状态改变时的事件
 */
class TrolleyCheckChangeListener implements
        android.widget.CompoundButton.OnCheckedChangeListener {
    /**
     * @param self
     * @param pos
     */
    TrolleyCheckChangeListener(final TrolleyListAdapter self, final int pos) {
        owner = self;
        position = pos;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.CompoundButton.OnCheckedChangeListener#
     * onCheckedChanged(android.widget.CompoundButton, boolean)
     */
    public void onCheckedChanged(final CompoundButton buttonView,
                                 final boolean isChecked) {
        Alarmreceiver.scheduleAlarm(owner.activity.context);
        // Both branches send the same empty 1001 message and differ only in the stored selected
        // flag, so whoever handles 1001 has to read trolleyList to learn the new state.
        if (isChecked) {
            owner.activity.trolleyList.get(position).setSelected("1");
            owner.activity.handler.sendEmptyMessage(1001);
        } else {
            owner.activity.trolleyList.get(position).setSelected("0");
            owner.activity.handler.sendEmptyMessage(1001);
        }
    }

    /**
     * field owner
     */
    final TrolleyListAdapter owner;
    /**
     * field position
     */
    private final int position;
} // end class TrolleyCheckChangeListener
