/*
 * Base activity that can report whether this app is in the foreground. isAppOnForeground caches
 * the ActivityManager and package name on first use. It then scans the running processes for the
 * one named after the package and checks whether its importance is foreground. The lifecycle
 * overrides only call super.
 */
package com.jalmetor.asianfishingport.activity;

import android.app.Activity;
import android.app.ActivityManager;

import java.util.List;

public class AFBaseActivity extends Activity{
	private ActivityManager activityManager;
	private String packageName;
	
	
	public boolean isAppOnForeground(){
		if (activityManager == null) {
			activityManager = (ActivityManager) getApplicationContext().getSystemService(ACTIVITY_SERVICE);
		}

		if (packageName == null) {
			packageName = getApplicationContext().getPackageName();
		}

		// A null list means no match, so the method returns false. The same happens when no
		// process carries the package name.
		List<ActivityManager.RunningAppProcessInfo> appprocessList = activityManager.getRunningAppProcesses();
		if (appprocessList != null) {
			for (ActivityManager.RunningAppProcessInfo appProcess : appprocessList) {
				if (appProcess.processName.equals(packageName)) {
					if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
						return true;
					}
				}
			}
		}
		return false;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
}
