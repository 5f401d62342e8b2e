/*
 * Dispatches messages for AFSplashScreenActivity. Message code 0 opens the main tab, and other
 * codes are ignored.
 */
package com.jalmetor.asianfishingport.activity;

import android.os.Handler;
import android.os.Message;

class SplashHandler extends Handler {
		final AFSplashScreenActivity activity;

		SplashHandler(AFSplashScreenActivity activity) {
			super();
			this.activity = activity;
		}

		@Override
			public void handleMessage(Message msg) {
			switch (msg.what) {
			// SplashClickListener removes pending code 0 messages before it finishes the activity.
			case 0:
				//去主界面
				activity.openMainTab();
				break;
			default:
				break;
			}
		}
	}
