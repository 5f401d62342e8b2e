/*
 * Tracks a drag of the city wheel on AFRegisterSuccessActivity. While the drag lasts,
 * cityScrolling is true. When the wheel stops, the listener stores the name and id of the city at
 * the resting row. It then asks the activity to load the counties for that id.
 */
package com.jalmetor.asianfishingport.activity;

import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.wheel.WheelScrollListener;
import com.jalmetor.asianfishingport.wheel.WheelView;

class CityWheelScrollListener implements WheelScrollListener{
			final AFRegisterSuccessActivity activity;

			CityWheelScrollListener(AFRegisterSuccessActivity activity) {
				this.activity = activity;
			}

			@Override
			public void onScrollingStarted(WheelView wheel) {
				// Stays true for the whole drag and is cleared in onScrollingFinished.
				activity.cityScrolling = true;
			}
			@Override
			public void onScrollingFinished(WheelView wheel) {
				activity.cityScrolling = false;
				activity.cityName = activity.cities.get(activity.cityWheel.getCurrentItem()).getCity_name();//获得选择的市名
				activity.cityId = activity.cities.get(activity.cityWheel.getCurrentItem()).getCity_id();//获得选择的市id
				// An empty id moves the wheel one row inward from either end. For example, with 10
				// rows, row 0 moves to 1 and row 9 moves to 8.
				if(AFUtils.isEmpty(activity.cityId)){
					//下面如果判断选择的是否是第一条或者最后一条城市，那么自动往下滚
					if(activity.cityWheel.getCurrentItem() == 0){
						activity.cityWheel.setCurrentItem(1);
					}else if(activity.cityWheel.getCurrentItem() == (activity.cities.size() - 1)){
						activity.cityWheel.setCurrentItem(activity.cities.size() - 2);
					}
				}
				activity.loadCountyList(activity.cityId);
				
			}
}
