/*
 * Reacts to the network task that toggles a product's saved state on the detail screen. The wait
 * dialog is shown when the task starts and dismissed on either outcome. On success, the activity's
 * collectState flips between "0" and "1" together with its icon, and the collection refresh flag
 * is saved as true. On failure, the task's message is shown and the flag is saved as false.
 */
package com.jalmetor.asianfishingport.activity;

import android.os.AsyncTask;

import com.jalmetor.asianfishingport.R;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.network.TaskCallback;

class ProductDetailCollectionCallback implements TaskCallback {

	final ProductDetailActivity activity;
	
	ProductDetailCollectionCallback(ProductDetailActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void willStart(AsyncTask task) {
		activity.waitDialog.show();
	}

	@Override
	public void onSuccess(AsyncTask task, Object result) {
		onCollectionResult(task, (Void) result);
	}
	
	public void onCollectionResult(AsyncTask<?, ?, ?> task, Void result) {
		activity.waitDialog.dismiss();
		// State "0" becomes "1" with the cancel icon and "1" becomes "0" with the plain icon; any
		// other value changes nothing here but still saves the refresh flag as true.
		if(activity.collectState.equals("0")){
			AFUtils.showToast(activity.context, "收藏成功");
			activity.collectState = "1";
			activity.collectionImage.setBackgroundResource(R.drawable.collection_cancel_bg);
		}else if(activity.collectState.equals("1")){
			AFUtils.showToast(activity.context, "取消收藏成功");
			activity.collectState = "0";
			activity.collectionImage.setBackgroundResource(R.drawable.collection_bg);
		}
		AFUtils.saveIsRefreshCollection(activity.context, true);
	}

	@Override
	public void onFailed(AsyncTask task, Throwable error, String msg) {
		activity.waitDialog.dismiss();
		AFUtils.showToast(activity.context, msg);
		AFUtils.saveIsRefreshCollection(activity.context, false);
	}

	
	
}
