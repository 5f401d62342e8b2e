/*
 * Runs work on the main thread using the main-thread id and Handler that Application provides.
 * runOnMainThread runs the task inline when already on that thread and otherwise posts it to the
 * main Handler.
 */
package com.jalmetor.asianfishingport.text;

import android.os.Handler;

import database.activeandroid.app.Application;

public class ThreadUtils {
	public static long getMainThreadId() {
		return Application.getMainThreadId();
	}

	public static boolean post(Runnable runnable) {
		return getMainHandler().post(runnable);
	}

	public static Handler getMainHandler() {
		return Application.getMainHandler();
	}

	public static void runOnMainThread(Runnable runnable) {
		if (isMainThread()) {
			runnable.run();
		} else {
			post(runnable);
		}
	}

	public static boolean isMainThread() {
		return android.os.Process.myTid() == getMainThreadId();
	}
}
