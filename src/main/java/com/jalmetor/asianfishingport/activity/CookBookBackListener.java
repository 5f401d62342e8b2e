/*
 * Left header-button handler for the cook book list: it calls Alarmreceiver.scheduleAlarm, hides
 * the soft keyboard, sets result code 1104 and finishes the activity.
 */
package com.jalmetor.asianfishingport.activity;

import android.widget.Button;

import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.timer.Alarmreceiver;
import com.jalmetor.asianfishingport.view.AFHeadBar;

class CookBookBackListener implements AFHeadBar.LeftButtonClickListener {
    final CookBookActivity activity;

    CookBookBackListener(CookBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftButtonClicked(Button btn) {
        Alarmreceiver.scheduleAlarm(activity.context);
        AFUtils.hideInput(activity.context);
        // The result is set before finish() so that an activity which started this one for a
        // result receives 1104.
        activity.setResult(1104);
        activity.finish();
    }
}
