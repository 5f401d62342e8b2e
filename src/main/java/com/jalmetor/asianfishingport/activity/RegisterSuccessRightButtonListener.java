/*
 * Submit action for the registration-success screen: it hides the soft keyboard, then hands over
 * to the activity's submitRegistration. It holds no state beyond the activity reference, so all
 * later work belongs to the activity.
 */
package com.jalmetor.asianfishingport.activity;

import android.widget.Button;

import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.view.AFHeadBar;

class RegisterSuccessRightButtonListener implements AFHeadBar.RightButtonClickListener {
    final AFRegisterSuccessActivity activity;
    RegisterSuccessRightButtonListener(AFRegisterSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRightButtonClicked(Button rightBtn) {
        AFUtils.hideInput(activity.context);
        activity.submitRegistration();
    }
}
