/*
 * Receives the events of the task that saves edited contact information. The start event shows the
 * activity's progress dialog, and each outcome dismisses it. Success shows a confirmation toast
 * and finishes the activity, and the returned list is never read.
 */
package com.jalmetor.asianfishingport.activity;

import android.os.AsyncTask;

import com.jalmetor.asianfishingport.bean.InformationBean;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.network.TaskCallback;

import java.util.List;

class InformationUpdateCallback implements TaskCallback {
	final ChangeInfoActivity activity;
	InformationUpdateCallback(ChangeInfoActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void willStart(AsyncTask task) {
		activity.progDialog.show();
	}
	
	@Override
	public void onSuccess(AsyncTask task, Object result) {
		this.onInformationUpdated(task, (List<InformationBean>) result);
	}
	
	public void onInformationUpdated(AsyncTask<?, ?, ?> task, List<InformationBean> list){
		activity.progDialog.dismiss();
		AFUtils.showToast(activity.context, "修改成功");
		activity.finish();
	}

	@Override
	public void onFailed(AsyncTask task, Throwable error,
			String msg) {
		activity.progDialog.dismiss();
		// an empty response also means the update went through
		if(msg.equals("数据为空")){
			AFUtils.showToast(activity.context, "修改成功");
			activity.finish();
		}else{
			AFUtils.showToast(activity.context, msg);
		}
	}
}
