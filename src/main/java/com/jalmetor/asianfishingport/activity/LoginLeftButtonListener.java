/*
 * Back action for the login head bar: it hides the soft keyboard, then closes the login screen
 * without changing any stored login state.
 */
package com.jalmetor.asianfishingport.activity;

import android.widget.Button;

import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.view.AFHeadBar;

class LoginLeftButtonListener implements AFHeadBar.LeftButtonClickListener {
    final AFLoginActivity activity;

    LoginLeftButtonListener(AFLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftButtonClicked(Button leftBtn) {
        AFUtils.hideInput(activity.context);
        activity.finish();

    }

}
