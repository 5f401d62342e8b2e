/*
 * Handles county wheel changes made outside a drag. It saves the chosen county on the activity and
 * writes the full address label. Nothing further is loaded, because the county wheel is the last
 * of the three.
 */
package com.jalmetor.asianfishingport.activity;

import com.jalmetor.asianfishingport.wheel.WheelChangedListener;
import com.jalmetor.asianfishingport.wheel.WheelView;

class ChangeAddressCountyWheelChangeListener implements WheelChangedListener {
	final ChangeAddressActivity activity;
	ChangeAddressCountyWheelChangeListener(ChangeAddressActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// Ignored during a drag. ChangeAddressCountyWheelScrollListener updates the label when
		// scrolling stops.
		if (!activity.countyScrolling) {
			// A null name appears as the text null in the label, because string concatenation
			// converts null that way.
			activity.countyName = activity.counties.get(newValue)
					.getCounty_name();
			// newValue can land on a blank padding entry, and its id is saved as it is.
			activity.countyId = activity.counties.get(newValue)
							.getCounty_id();
			// Builds "province-city-county", e.g. "A", "B", "C" gives "A-B-C". Empty parts still
			// get their dash here.
			activity.addressText.setText(new StringBuilder().append(activity.provinceName + "-").append(activity.cityName + "-")
				.append(activity.countyName).toString());
		}
	}

}
