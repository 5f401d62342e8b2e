/*
 * Handles the city list for a province in the address picker. It refills the activity's cities in
 * place, may pad the list with blank entries at both ends, sets a new wheel adapter over it and
 * moves the wheel to the saved city. previousSize is shared with the county callback, so it holds
 * the size of whichever list was refilled last.
 */
package com.jalmetor.asianfishingport.activity;

import android.os.AsyncTask;

import com.jalmetor.asianfishingport.bean.CityBean;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.network.TaskCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills the city wheel from a loaded list and selects the entry whose id equals the activity's
 * cityId.
 */
class ChangeAddressCityLoadCallback implements TaskCallback {
	final ChangeAddressActivity activity;
	ChangeAddressCityLoadCallback(ChangeAddressActivity activity){
		this.activity = activity;
	}

	@Override
	public void willStart(AsyncTask task) {
		
	}
	
	@Override
	public void onSuccess(AsyncTask task, Object result) {
		// Unchecked cast: result must be a List of CityBean or null. A null list leaves the wheel
		// unchanged.
		this.handleCityList(task, (List<CityBean>)result);
	}
	
	public void handleCityList(AsyncTask<?, ?, ?> task, List<CityBean> list){
		if (list != null) {
			if (activity.cities == null) {
				// Raw ArrayList. It is created once and then cleared and refilled on each load.
				activity.cities = new ArrayList();
			}
			// Remembers the old list size before the clear. Padding is added only when the new
			// list is within one entry of it, e.g. old 4 and new 3, 4 or 5.
			activity.previousSize = activity.cities.size();
			activity.cities.clear();
			// previousSize counts any blank entries from the last load. If the old list was 3
			// cities plus two blanks (5) and 4 cities arrive, the difference is 1 and the list is
			// padded to 6. If 7 cities arrive, the difference is -2 and no padding is added.
			activity.cities.addAll(list);
			// padding entries at both ends of the wheel
			if(activity.previousSize - activity.cities.size() <= 1 && activity.previousSize - activity.cities.size() >= -1){
				activity.cities.add(0, activity.firstBlankCity);
				// Adding at size() appends, so the blank lands after the last real city.
				activity.cities.add(activity.cities.size(), activity.lastBlankCity);
			}			
			// A fresh adapter on every load, over the same cities object.
			activity.cityAdapter = new ChangeAddressCityWheelAdapter(activity, activity.context, activity.cities);
			activity.cityWheel.setViewAdapter(activity.cityAdapter);
			// Falls back to the middle entry when no id matches, e.g. 6 entries gives index 3.
			int currentItem = activity.cities.size()/2;
			for (int i = 0; i < activity.cities.size(); i++) {
				// Entries without an id, and a null cityId, are never matched.
				if (activity.cities.get(i).getCity_id() != null && activity.cityId != null) {
					// The first match wins, so when ids repeat, the earlier entry is chosen.
					if (activity.cities.get(i).getCity_id().equals(activity.cityId)) {
						currentItem = i;
						break;
					}
				}
			}
			// The index includes the leading blank when padding was added, so a match on the first
			// real city gives 1.
			activity.cityWheel.setCurrentItem(currentItem);
			// With only one entry, the wheel shows one row; a longer list shows seven again.
			if(activity.cities.size() == 1){
				activity.cityWheel.setVisibleItems(1);
			}else{
				activity.cityWheel.setVisibleItems(7);
			}
		}
	}
	
	@Override
	public void onFailed(AsyncTask task, Throwable error,
			String msg) {
		// A failure shows the message and leaves cities and the wheel as they were.
		AFUtils.showToast(activity.context, msg);
	}
}
