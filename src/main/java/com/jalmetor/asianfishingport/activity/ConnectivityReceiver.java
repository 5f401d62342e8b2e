/*
 * Broadcast receiver that keeps the main tab activity's network fields up to date. It ignores any
 * intent whose action is not CONNECTIVITY_ACTION, fetches the ConnectivityManager again from the
 * receiving context and reads the active network from it.
 */
package com.jalmetor.asianfishingport.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.jalmetor.asianfishingport.common.AFUtils;

/**
 * 网络状态变化监听
 * <br /><br />
 * Registered by AFMainTabActivity for CONNECTIVITY_ACTION. Each change refreshes the activity's
 * connectivityManager and networkInfo; with no usable network the user is told by a toast.
 */
class ConnectivityReceiver extends BroadcastReceiver {

	final AFMainTabActivity activity;

	ConnectivityReceiver(AFMainTabActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
			activity.connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			activity.networkInfo = activity.connectivityManager.getActiveNetworkInfo();
			// A null active network means no connection at all; a network that exists but is
			// unavailable gets the same toast.
			if (activity.networkInfo == null || !activity.networkInfo.isAvailable()) {
				AFUtils.showToast(context, "网络错误，请检查您的网络！");
			}
		}
	}

}
