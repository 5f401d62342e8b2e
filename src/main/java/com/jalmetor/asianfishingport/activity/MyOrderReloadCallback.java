/*
 * Calls loadOrders on MyOrderActivity when a task succeeds. Start and failure are ignored, so
 * neither shows a dialog or message.
 */
package com.jalmetor.asianfishingport.activity;

import android.os.AsyncTask;

import com.jalmetor.asianfishingport.network.TaskCallback;

class MyOrderReloadCallback implements TaskCallback{
	
	final MyOrderActivity activity;
	MyOrderReloadCallback(MyOrderActivity activity){
		
		this.activity = activity;
	}

	public void reloadOrders( AsyncTask<?, ?, ?> task,  Void result){
			
			activity.loadOrders();
	}


	@Override
	public void onFailed(AsyncTask task, Throwable error, String msg) {
		
	}
	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(AsyncTask task, Object result) {
		// The result is cast to Void only to match reloadOrders, which never reads it.
		reloadOrders(task, (Void) result);
	}

	@Override
	public void willStart(AsyncTask task) {
		
	}
}
