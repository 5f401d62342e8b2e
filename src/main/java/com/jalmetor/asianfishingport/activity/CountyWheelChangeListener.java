/*
 * Updates the chosen county and the shown address when the county wheel's selection changes
 * outside a drag.
 */
package com.jalmetor.asianfishingport.activity;

import com.jalmetor.asianfishingport.wheel.WheelChangedListener;
import com.jalmetor.asianfishingport.wheel.WheelView;

class CountyWheelChangeListener implements WheelChangedListener{
		final AFRegisterSuccessActivity activity;

		CountyWheelChangeListener(AFRegisterSuccessActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			// Changes during a drag are skipped while countyScrolling is true, and
			// CountyWheelScrollListener applies the final one.
			if(!activity.countyScrolling){
				// newValue indexes counties directly. The address text is joined as
				// province-city-county, for example A-B-C.
				activity.countyName = activity.counties.get(newValue).getCounty_name();
				activity.countyId = activity.counties.get(newValue).getCounty_id();
				activity.receiverAddressText.setText(activity.provinceName + "-" + activity.cityName + "-" +activity.countyName);
			}
		}
	}
