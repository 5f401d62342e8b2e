/*
 * First step of the address picker's loads. It shows the activity's progress dialog when the task
 * starts. On success it fills the province wheel and makes the wheel layout visible. Provinces get
 * no blank padding entries, unlike cities and counties. Success and failure both dismiss the
 * dialog, so every willStart is matched by one dismiss.
 */
package com.jalmetor.asianfishingport.activity;

import android.os.AsyncTask;
import android.view.View;

import com.jalmetor.asianfishingport.bean.ProvinceBean;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.network.TaskCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Callback that loads the province list into the province wheel.
 */
class ChangeAddressProvinceListCallback implements TaskCallback {

			final ChangeAddressActivity activity;

			ChangeAddressProvinceListCallback(ChangeAddressActivity activity) {
				this.activity = activity;
			}

			public void handleProvinceList(AsyncTask<?, ?, ?> task, List<ProvinceBean> list) {
				// Dismissed before the null check, so a null result also closes the dialog.
				activity.progDialog.dismiss();
				// A null list only closes the dialog, and the wheel stays as it was.
				if (null != list){
					// The wheel layout becomes visible only on a non-null result. A failure leaves
					// it as it was.
					activity.wheelLayout.setVisibility(View.VISIBLE);
					if(activity.provinces == null){
						activity.provinces = new ArrayList<ProvinceBean>();
					}
					// The same list object is cleared and refilled, and a new adapter is set each
					// time.
					activity.provinces.clear();
					activity.provinces.addAll(list);
					// A fresh adapter over the same provinces object on every load.
					activity.provinceAdapter = new ChangeAddressProvinceWheelAdapter(activity, activity.context, activity.provinces);
					activity.provinceWheel.setViewAdapter(activity.provinceAdapter);
					// The default is the middle entry, e.g. 34 provinces gives index 17. The first
					// entry whose id equals provinceId replaces it, and null ids never match.
					int provinceIndex = activity.provinces.size()/2;
					for(int i = 0;i<activity.provinces.size();i++){
						if(activity.provinces.get(i).getProvince_id() != null && activity.provinceId != null &&activity.provinces.get(i).getProvince_id().equals(activity.provinceId)){
							provinceIndex = i;
							break;
						}
					}
					// With no padding, the index refers directly to a loaded province.
					activity.provinceWheel.setCurrentItem(provinceIndex);
				}
			}

			@Override
			public void willStart(AsyncTask task) {
				activity.progDialog.show();
			}

			@Override
			public void onSuccess(AsyncTask task, Object result) {
				// Unchecked cast: result must be a List or null. Elements that are not
				// ProvinceBean fail later when a getter is called on them.
				handleProvinceList(task, (List<ProvinceBean>)result);
			}

			@Override
			public void onFailed(AsyncTask task, Throwable error, String msg) {
				activity.progDialog.dismiss();
				// A failure leaves provinces and the wheel as they were.
				AFUtils.showToast(activity.context, msg);
			}}
