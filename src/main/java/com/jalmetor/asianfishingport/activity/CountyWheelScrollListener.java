/*
 * Sets countyScrolling while the county wheel is dragged, so CountyWheelChangeListener skips the
 * changes in between. On release it stores the county at the resting row and rewrites the address
 * text.
 */
package com.jalmetor.asianfishingport.activity;

import com.jalmetor.asianfishingport.wheel.WheelScrollListener;
import com.jalmetor.asianfishingport.wheel.WheelView;

class CountyWheelScrollListener implements WheelScrollListener{
			final AFRegisterSuccessActivity activity;

			CountyWheelScrollListener(AFRegisterSuccessActivity activity) {
				this.activity = activity;
			}

			@Override
			public void onScrollingStarted(WheelView wheel) {
				activity.countyScrolling = true;
			}
			@Override
			public void onScrollingFinished(WheelView wheel) {
				activity.countyScrolling = false;
				activity.countyName = activity.counties.get(activity.countyWheel.getCurrentItem()).getCounty_name();//获得选择的县名
				activity.countyId = activity.counties.get(activity.countyWheel.getCurrentItem()).getCounty_id();
				// Uses provinceName and cityName as last stored by the other wheels' handlers.
				activity.receiverAddressText.setText(activity.provinceName + "-" + activity.cityName + "-" +activity.countyName);
			}
}
