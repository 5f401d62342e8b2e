/*
 * Tracks drags of the city wheel. It sets cityScrolling when a drag starts. When the drag ends, it
 * reads the city under the wheel, steps off a blank padding entry and loads counties.
 */
package com.jalmetor.asianfishingport.activity;

import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.wheel.WheelScrollListener;
import com.jalmetor.asianfishingport.wheel.WheelView;

class ChangeAddressCityWheelScrollListener implements WheelScrollListener {
	final ChangeAddressActivity activity;
	ChangeAddressCityWheelScrollListener(ChangeAddressActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onScrollingStarted(WheelView wheel) {
		// Suppresses ChangeAddressCityWheelChangeListener until scrolling stops.
		activity.cityScrolling = true;
	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		// Cleared before setCurrentItem below, so any change that call reports reaches
		// ChangeAddressCityWheelChangeListener.
		activity.cityScrolling = false;
		activity.cityName = activity.cities.get(activity.cityWheel.getCurrentItem()).getCity_name();
		activity.cityId = activity.cities.get(activity.cityWheel.getCurrentItem()).getCity_id();
		// move off the padding entries at both ends
		if(AFUtils.isEmpty(activity.cityId)){
			// With 6 entries, stopping at index 0 moves to 1, and stopping at index 5 moves to 4.
			// A blank id anywhere else leaves the wheel where it is.
			if(activity.cityWheel.getCurrentItem() == 0){
				activity.cityWheel.setCurrentItem(1);
			}else if(activity.cityWheel.getCurrentItem() == activity.cities.size()-1){
				activity.cityWheel.setCurrentItem(activity.cities.size()-2);
			}			
		}
		// cityId holds the value read above, taken from the entry the wheel stopped on before any
		// move.
		activity.loadCountyList(activity.cityId);
	}

}
