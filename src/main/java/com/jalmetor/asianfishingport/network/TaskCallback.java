/*
 * Declares the three notifications that every network task sends its caller, typed by the success
 * value T. The task passes itself in each call, so one callback object can serve several tasks and
 * tell them apart.
 */
package com.jalmetor.asianfishingport.network;

import android.os.AsyncTask;

/**
 * 任务回调：任务开始前、成功、失败时通知调用者。
 * Every task calls willStart from onPreExecute and then exactly one of onSuccess / onFailed from
 * onPostExecute, all on the UI thread.
 */
public interface TaskCallback<T> {

	void willStart(AsyncTask<?, ?, ?> task);

	void onSuccess(AsyncTask<?, ?, ?> task, T result);

	/**
	 * error may be null; msg is the text to show.
	 */
	void onFailed(AsyncTask<?, ?, ?> task, Throwable error, String msg);
}
