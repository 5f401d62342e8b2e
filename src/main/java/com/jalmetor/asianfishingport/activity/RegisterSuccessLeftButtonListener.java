/*
 * Back action for the registration-success screen. It schedules the alarm as a successful login
 * does, hides the keyboard and finishes with REGISTER_SUCCESS_RESULT_CODE.
 */
package com.jalmetor.asianfishingport.activity;

import android.widget.Button;

import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.common.AFVariableUtils;
import com.jalmetor.asianfishingport.timer.Alarmreceiver;
import com.jalmetor.asianfishingport.view.AFHeadBar;

class RegisterSuccessLeftButtonListener implements AFHeadBar.LeftButtonClickListener {
    final AFRegisterSuccessActivity activity;
    RegisterSuccessLeftButtonListener(AFRegisterSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftButtonClicked(Button leftBtn) {
        Alarmreceiver.scheduleAlarm(activity.context);

        AFUtils.hideInput(activity.context);
        // The result must be set before finish so the calling activity receives this code.
        activity.setResult(AFVariableUtils.REGISTER_SUCCESS_RESULT_CODE);
        activity.finish();
    }
}
