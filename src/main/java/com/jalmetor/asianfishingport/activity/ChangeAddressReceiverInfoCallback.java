/*
 * Task callback for the change-address screen. When the task starts it shows the activity's
 * progress dialog. On success it copies the returned receiver fields onto the activity and fills
 * the name, phone, street and region views from those fields. Both outcomes dismiss the dialog; a
 * failure only shows the message as a toast and leaves every field as it was. The callback keeps
 * no state of its own, and everything it writes lives on the activity passed to the constructor.
 */
package com.jalmetor.asianfishingport.activity;

import android.os.AsyncTask;

import com.jalmetor.asianfishingport.bean.ReceiverInfoBean;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.network.TaskCallback;

/**
 * Loads the saved receiver details into the address form fields and the region label.
 */
class ChangeAddressReceiverInfoCallback implements TaskCallback {
	/**
	 * The activity whose dialog, fields and views this callback reads and writes.
	 */
	final ChangeAddressActivity activity;
	ChangeAddressReceiverInfoCallback(ChangeAddressActivity activity){
		this.activity = activity;
	}
	
	/**
	 * Runs before the task, so the dialog is up until onReceiverInfoLoaded or onFailed dismisses
	 * it.
	 */
	@Override
	public void willStart(AsyncTask task) {
		activity.progDialog.show();
	}
	
	/**
	 * The result must be a ReceiverInfoBean or null, or this cast throws ClassCastException.
	 */
	@Override
	public void onSuccess(AsyncTask task, Object result) {
		this.onReceiverInfoLoaded(task, (ReceiverInfoBean)result);
	}
	
	public void onReceiverInfoLoaded(AsyncTask<?, ?, ?> task, ReceiverInfoBean bean){
		// The dialog is dismissed before the null check, so a null result still closes it.
		activity.progDialog.dismiss();
		if(bean != null){
			// The three ids are stored on the activity next to the names, but no view here shows
			// them.
			activity.receiverName = bean.getReceiver();
			activity.receiverPhone = bean.getReceivertel();
			activity.provinceName = bean.getProvince_name();
			activity.provinceId = bean.getProvince();
			activity.cityName = bean.getCity_name();
			activity.cityId = bean.getCity();
			activity.countyName = bean.getDistrict_name();
			activity.countyId = bean.getDistrict();
			activity.street = bean.getReceiveaddress();
			// Every null field becomes "", so setText and the isEmpty checks below always get a
			// string.
			if(activity.receiverName == null){
				activity.receiverName = "";
			}
			if(activity.receiverPhone == null){
				activity.receiverPhone = "";
			}
			if(activity.provinceName == null){
				activity.provinceName = "";
			}
			if(activity.provinceId == null){
				activity.provinceId = "";
			}
			if(activity.cityName == null){
				activity.cityName = "";
			}
			if(activity.cityId == null){
				activity.cityId = "";
			}
			if(activity.countyName == null){
				activity.countyName = "";
			}
			if(activity.countyId == null){
				activity.countyId = "";
			}
			if(activity.street == null){
				activity.street = "";
			}
			activity.receiverEdit.setText(activity.receiverName);
			activity.phoneEdit.setText(activity.receiverPhone);
			if(activity.addressBuffer == null){
				activity.addressBuffer = new StringBuffer();
			}
			// Reuses one buffer, emptied before each rebuild.
			activity.addressBuffer.setLength(0);
			// Empty parts are skipped. For example, "A", "", "C" gives "A-C", and "A", "B", ""
			// gives "A-B-" with its trailing dash.
			if(!AFUtils.isEmpty(activity.provinceName)){
				activity.addressBuffer.append(activity.provinceName + "-");
			}
			if(!AFUtils.isEmpty(activity.cityName)){
				activity.addressBuffer.append(activity.cityName + "-");
			}
			if(!AFUtils.isEmpty(activity.countyName)){
				activity.addressBuffer.append(activity.countyName);
			}
			// If every part is empty, the label keeps its current text.
			if(!AFUtils.isEmpty(activity.addressBuffer.toString().trim())){
				activity.addressText.setText(activity.addressBuffer.toString());
			}
			activity.streetEdit.setText(activity.street);
			// The password field is always cleared, never prefilled.
			activity.passwordEdit.setText("");
		}
	}
	
	/**
	 * msg goes straight to the toast, and the form fields keep whatever they already held.
	 */
	@Override
	public void onFailed(AsyncTask task, Throwable error,
			String msg) {
		activity.progDialog.dismiss();
		AFUtils.showToast(activity.context, msg);
	}
}
