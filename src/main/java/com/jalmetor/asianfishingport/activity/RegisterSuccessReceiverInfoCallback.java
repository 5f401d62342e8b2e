/*
 * Callback for the receiver-info request of AFRegisterSuccessActivity. willStart shows the
 * progress dialog. onSuccess casts the result to ReceiverInfoBean and passes it to
 * handleReceiverInfo. onFailed dismisses the dialog and shows the message. handleReceiverInfo
 * copies the bean into the activity's fields, then pushes them into the name, phone, address and
 * street views.
 */
package com.jalmetor.asianfishingport.activity;

import android.os.AsyncTask;

import com.jalmetor.asianfishingport.bean.ReceiverInfoBean;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.network.TaskCallback;

/**
 * Fills the receiver form from a fetched ReceiverInfoBean. The progress dialog opens in willStart
 * and closes on success and on failure.
 */
class RegisterSuccessReceiverInfoCallback implements TaskCallback {
			final AFRegisterSuccessActivity activity;

			RegisterSuccessReceiverInfoCallback(AFRegisterSuccessActivity activity) {
				this.activity = activity;
			}
			
			public void handleReceiverInfo(AsyncTask<?, ?, ?> task, ReceiverInfoBean receiverInfoBean) {
				// The dialog is closed before the null check, so a null bean closes it and leaves
				// every field unchanged.
				activity.progDialog.dismiss();
				if(receiverInfoBean != null){
					// Ids are stored alongside names. Only the names are used below, to build the
					// address label.
					activity.receiverName = receiverInfoBean.getReceiver();
					activity.receiverPhone = receiverInfoBean.getReceivertel();
					activity.provinceName = receiverInfoBean.getProvince_name();
					activity.provinceId = receiverInfoBean.getProvince();
					activity.cityName = receiverInfoBean.getCity_name();
					activity.cityId = receiverInfoBean.getCity();
					activity.countyName = receiverInfoBean.getDistrict_name();
					activity.countyId = receiverInfoBean.getDistrict();
					activity.street = receiverInfoBean.getReceiveaddress();
					
					// Every missing field becomes an empty string, so the setText calls, the
					// isEmpty checks and the address concatenation never receive null.
					if(activity.receiverName == null)activity.receiverName="";
					if(activity.receiverPhone == null)activity.receiverPhone="";
					if(activity.provinceName == null)activity.provinceName="";
					if(activity.provinceId == null)activity.provinceId="";
					if(activity.cityName == null)activity.cityName="";
					if(activity.cityId == null)activity.cityId="";
					if(activity.countyName == null)activity.countyName="";
					if(activity.countyId == null)activity.countyId="";
					if(activity.street == null)activity.street="";
					
					// Name and phone are set even when they are empty, which replaces any earlier
					// text.
					activity.receiverEdit.setText(activity.receiverName);
					activity.receiverPhoneEdit.setText(activity.receiverPhone);
					// Created on first use and kept on the activity for later responses.
					if(activity.addressBuffer == null){
						activity.addressBuffer = new StringBuffer();
					}
					// The buffer is reused across responses, so it is emptied before a new address
					// is built. Province "P", city "C" and empty county give "P-C-".
					activity.addressBuffer.setLength(0);
					if(!AFUtils.isEmpty(activity.provinceName))
						activity.addressBuffer.append(activity.provinceName + "-");
					if(!AFUtils.isEmpty(activity.cityName))
						activity.addressBuffer.append(activity.cityName + "-");
					// The county gets no trailing dash, so all three parts give "P-C-D" and a
					// county alone gives "D".
					if(!AFUtils.isEmpty(activity.countyName))
						activity.addressBuffer.append(activity.countyName);
					// The label is only overwritten when at least one part exists, otherwise it
					// keeps its earlier text.
					if(!AFUtils.isEmpty(activity.addressBuffer.toString().trim()))
						activity.receiverAddressText.setText(activity.addressBuffer.toString());
					// The street is set even when it is empty, which clears any earlier text.
					activity.streetEdit.setText(activity.street);
					// The password field is always cleared after a non-null response.
					activity.passwordEdit.setText("");
				}
			}
			@Override
			public void willStart(AsyncTask task) {
				activity.progDialog.show();
			}
			@Override
			public void onSuccess(AsyncTask task, Object result) {
				// A null result passes the cast and reaches the null check. A result of any other
				// type throws ClassCastException.
				handleReceiverInfo(task, (ReceiverInfoBean)result);
			}
			@Override
			public void onFailed(AsyncTask task, Throwable error, String msg) {
				// On failure the fields and views keep their previous values.
				activity.progDialog.dismiss();
				AFUtils.showToast(activity.context, msg);
			}}
