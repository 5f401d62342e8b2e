/*
 * Cancel button handler for the phone-call confirmation dialog built by
 * CookBookDetailWebViewClient. When the stored timeout flag is set, it shows the detail activity's
 * timeout dialog instead; otherwise it calls Alarmreceiver.scheduleAlarm and dismisses the dialog.
 */
package com.jalmetor.asianfishingport.activity;

import android.content.DialogInterface;

import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.timer.Alarmreceiver;

class TelDialNegativeListener implements DialogInterface.OnClickListener {
    final CookBookDetailWebViewClient owner;

    TelDialNegativeListener(CookBookDetailWebViewClient owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (AFUtils.getIsTimeOut(owner.activity.context)) {
            owner.activity.showTimeOutDialog(owner.activity.context);
        } else {
            Alarmreceiver.scheduleAlarm(owner.activity.context);
            dialog.dismiss();
        }
    }
}
