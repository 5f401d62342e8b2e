/*
 * Drives MyOrderActivity's progress dialog and order list around an order cancel request.
 * willStart shows the dialog, and both onSuccess and onFailed dismiss it. On success the order
 * matching orderId is removed, the adapter is refreshed and a success toast appears. On failure
 * the task's message is shown.
 */
package com.jalmetor.asianfishingport.activity;

import android.os.AsyncTask;

import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.network.TaskCallback;

class CancelOrderCallback implements TaskCallback {

	private final String orderId;

	final MyOrderActivity activity;

	CancelOrderCallback(MyOrderActivity activity, String orderId) {
		this.activity = activity;
		this.orderId = orderId;
	}

	public void removeCancelledOrder(AsyncTask<?, ?, ?> task, Void result) {
		activity.progDialog.dismiss();
		
		// Only the first match is removed, and the break stops the loop before the index shifts;
		// if no id matches, the list stays unchanged.
		for(int i=0; i<activity.orderList.size(); i++)	{
			if(orderId.equals(activity.orderList.get(i).getOrder_id()))	{
				activity.orderList.remove(i);
				break;
			}
		}
		activity.adapter.notifyDataSetChanged();
		
		AFUtils.showToast(activity.context, "取消订单成功");

	}

	@Override
	public void onFailed(AsyncTask task, Throwable error, String msg) {
		
		activity.progDialog.dismiss();
		
		AFUtils.showToast(activity.context, msg);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(AsyncTask task, Object result) {
		
		removeCancelledOrder(task, (Void) result);
	}

	@Override
	public void willStart(AsyncTask task) {

		activity.progDialog.show();
	}
}
