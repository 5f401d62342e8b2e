/*
 * Receives the events of the task that loads contact information for the change-info screen. The
 * start event shows the activity's progress dialog, and both success and failure dismiss it. On
 * success the bean's contact, mobile, fax, address and email go into the activity's fields and
 * their edit boxes. On failure the task's message is shown as a toast.
 */
package com.jalmetor.asianfishingport.activity;

import android.os.AsyncTask;

import com.jalmetor.asianfishingport.bean.InformationBean;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.network.TaskCallback;

class InformationLoadCallback implements TaskCallback {
	final ChangeInfoActivity activity;
	InformationLoadCallback(ChangeInfoActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void willStart(AsyncTask task) {
		activity.progDialog.show();
	}
	
	@Override
	public void onSuccess(AsyncTask task, Object result) {
		// The cast assumes the task returns an InformationBean; a result of any other type throws
		// ClassCastException here.
		this.onInformationLoaded(task, (InformationBean)result);
	}
	
	public void onInformationLoaded(AsyncTask<?, ?, ?> task, InformationBean bean){
		activity.progDialog.dismiss();
		// A null bean leaves the fields and edit boxes unchanged, and no message is shown.
		if(bean != null){
			activity.name = bean.getContact();
			activity.phone = bean.getMobile();
			activity.fax = bean.getFax();
			activity.address = bean.getAddress();
			activity.email = bean.getEmail();
			// A null field becomes an empty string, so neither the stored values nor the edit
			// boxes hold null; a bean with no fax, for example, gives an empty fax box.
			if(activity.name == null){
				activity.name = "";
			}
			if(activity.phone == null){
				activity.phone = "";
			}
			if(activity.fax == null){
				activity.fax = "";
			}
			if(activity.address == null){
				activity.address = "";
			}
			if(activity.email == null){
				activity.email = "";
			}
			activity.nameEdit.setText(activity.name);
			activity.phoneEdit.setText(activity.phone);
			activity.faxEdit.setText(activity.fax);
			activity.addressEdit.setText(activity.address);
			activity.emailEdit.setText(activity.email);
		}
	}
	
	@Override
	public void onFailed(AsyncTask task, Throwable error,
			String msg) {
		activity.progDialog.dismiss();
		AFUtils.showToast(activity.context, msg);
	}
}
