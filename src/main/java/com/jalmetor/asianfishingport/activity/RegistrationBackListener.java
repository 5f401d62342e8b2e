/*
 * Closes AFRegistrationActivity from the head bar's left button, hiding the keyboard first so it
 * does not stay open after the screen closes.
 */
package com.jalmetor.asianfishingport.activity;

import android.widget.Button;

import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.view.AFHeadBar;

class RegistrationBackListener implements AFHeadBar.LeftButtonClickListener{

		final AFRegistrationActivity activity;

		RegistrationBackListener(AFRegistrationActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onLeftButtonClicked(Button leftBtn) {
			AFUtils.hideInput(activity.context);
			activity.finish();
		}}
