/*
 * Handles the county list for a city in the address picker. It refills the activity's counties in
 * place, may pad the list with blank entries, sets a new wheel adapter and moves the wheel to the
 * saved county. Unlike the city callback, it never changes the number of visible rows.
 * previousSize is shared with the city callback.
 */
package com.jalmetor.asianfishingport.activity;

import android.os.AsyncTask;

import com.jalmetor.asianfishingport.bean.CountyBean;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.network.TaskCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills the county wheel from a loaded list and selects the entry whose id equals the activity's
 * countyId.
 */
class ChangeAddressCountyLoadCallback implements TaskCallback {
	final ChangeAddressActivity activity;
	ChangeAddressCountyLoadCallback(ChangeAddressActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void willStart(AsyncTask task) {
		
	}

	@Override
	public void onSuccess(AsyncTask task, Object result) {
		// Unchecked cast: result must be a List of CountyBean or null. A null list leaves the
		// wheel unchanged.
		this.handleCountyList(task, (List<CountyBean>)result);
	}

	public void handleCountyList(AsyncTask<?, ?, ?> task, List<CountyBean> list){
		if (list != null) {
			if (activity.counties == null) {
				// Raw ArrayList, created once and refilled on later loads.
				activity.counties = new ArrayList();
			}
			// Remembers the old list size before the clear. Padding is added only when the new
			// size differs from it by at most one.
			activity.previousSize = activity.counties.size();
			activity.counties.clear();
			// Empty-list edge: starting from 0 or 1 entries, an empty result still gets both
			// blanks, which leaves 2 entries.
			activity.counties.addAll(list);
			// padding entries at both ends of the wheel
			if(activity.previousSize - activity.counties.size() <= 1 && activity.previousSize - activity.counties.size() >= -1){
				// If the old list was 6 counties plus two blanks (8) and 7 counties arrive, the
				// difference is 1 and the list is padded to 9. If 10 counties arrive, the
				// difference is -2 and no padding is added.
				activity.counties.add(0, activity.firstBlankCounty);
				activity.counties.add(activity.counties.size(), activity.lastBlankCounty);
			}			
			// A fresh adapter over the same counties object on every load.
			activity.countyAdapter = new ChangeAddressCountyWheelAdapter(activity, activity.context, activity.counties);
			activity.countyWheel.setViewAdapter(activity.countyAdapter);
			// Falls back to the middle entry when no id matches, e.g. 5 entries gives index 2.
			int currentItem = activity.counties.size()/2;
			for (int i = 0; i < activity.counties.size(); i++) {
				// Entries without an id are skipped.
				if (activity.counties.get(i).getCounty_id() != null && activity.countyId != null) {
					if (activity.counties.get(i).getCounty_id().equals(activity.countyId)) {
						currentItem = i;
						break;
					}
				}
			}
			// The index counts the leading blank when padding was added.
			activity.countyWheel.setCurrentItem(currentItem);
		}
	}
	
	@Override
	public void onFailed(AsyncTask task, Throwable error,
			String msg) {
		// A failure shows the message and leaves counties and the wheel as they were.
		AFUtils.showToast(activity.context, msg);
	}

}
