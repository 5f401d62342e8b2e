/*
 * Handles province wheel changes made outside a drag. It saves the chosen province's name and id
 * on the activity and loads the city list for that id.
 */
package com.jalmetor.asianfishingport.activity;

import com.jalmetor.asianfishingport.wheel.WheelChangedListener;
import com.jalmetor.asianfishingport.wheel.WheelView;

class ChangeAddressProvinceWheelChangeListener implements WheelChangedListener {
	final ChangeAddressActivity activity;
	ChangeAddressProvinceWheelChangeListener(ChangeAddressActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// Ignored while the wheel is being dragged. The scroll listener loads areas once when
		// scrolling ends, so this reacts only to changes made outside a drag.
		if (!activity.provinceScrolling) {
			// The province callback adds no padding entries, so newValue maps straight to a loaded
			// province.
			activity.provinceName = activity.provinces.get(newValue)
					.getProvince_name();
			activity.provinceId = activity.provinces.get(newValue)
					.getProvince_id();
			activity.loadCityList(activity.provinceId);
		}
	}
	
}
