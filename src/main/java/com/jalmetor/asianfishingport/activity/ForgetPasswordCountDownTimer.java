/*
 * Countdown that locks the forget-password screen's verification code button while it runs,
 * showing the seconds left as its text, and unlocks the button at the end. It writes the
 * activity's ready flag, false while counting and true when done. At the end it also writes
 * phoneEntered, which records whether the user name field holds a mobile number.
 */
package com.jalmetor.asianfishingport.activity;

import android.os.CountDownTimer;

import com.jalmetor.asianfishingport.R;
import com.jalmetor.asianfishingport.common.AFUtils;

class ForgetPasswordCountDownTimer extends CountDownTimer {
    final AFForgetPasswordActivity activity;

    public ForgetPasswordCountDownTimer(AFForgetPasswordActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Only the first tick finds the button enabled, so ready is cleared and the button
        // disabled once.
        if (activity.phoneCodeButton.isEnabled()) {
            activity.ready = false;
            activity.phoneCodeButton.setEnabled(false);
        }
        // Integer division truncates: 59400 ms left shows "59", and 999 ms shows "0".
        activity.phoneCodeButton.setText(String.valueOf((int) (millisUntilFinished / 1000)));
    }

    @Override
    public void onFinish() {
        activity.phoneCodeButton.setText("获取验证码");
        activity.phoneCodeButton.setEnabled(true);

        if (activity.phoneCodeButton != null) {
            activity.ready = true;
            // The button is styled and made clickable from the current input, so a number typed or
            // removed during the countdown counts. A valid mobile number gets yellow_corner and a
            // clickable button; anything else gets gray_corner and a button that is not clickable.
            if (AFUtils.isMobileNum(activity.userNameInput.getText().toString())) {
                activity.phoneEntered = true;
                activity.phoneCodeButton.setBackgroundResource(R.drawable.yellow_corner);
                activity.phoneCodeButton.setClickable(true);
            } else {
                activity.phoneEntered = false;
                activity.phoneCodeButton.setBackgroundResource(R.drawable.gray_corner);
                activity.phoneCodeButton.setClickable(false);
            }
        }
    }
}
