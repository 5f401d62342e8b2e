/*
 * Handles city wheel changes made outside a drag. It saves the selected city's name and id on the
 * activity and reloads counties for that id. Drags are handled by
 * ChangeAddressCityWheelScrollListener instead.
 */
package com.jalmetor.asianfishingport.activity;

import com.jalmetor.asianfishingport.wheel.WheelChangedListener;
import com.jalmetor.asianfishingport.wheel.WheelView;

class ChangeAddressCityWheelChangeListener implements WheelChangedListener {
	final ChangeAddressActivity activity;
	ChangeAddressCityWheelChangeListener(ChangeAddressActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// Ignored during a drag. ChangeAddressCityWheelScrollListener loads counties when scrolling
		// stops.
		if (!activity.cityScrolling) {
			// newValue indexes cities, including any padding entries, whose id may be empty.
			activity.cityName = activity.cities.get(newValue)
					.getCity_name();
			activity.cityId = activity.cities.get(newValue)
					.getCity_id();
			// Each city change reloads the county list.
			activity.loadCountyList(activity.cityId);
		}
	}

}
