/*
 * Supplies city names to a wheel picker on AFRegisterSuccessActivity. It builds each row from
 * wheel_item_layout with its text in wheel_name. The count and the labels are read straight from
 * the list given to the constructor.
 */
package com.jalmetor.asianfishingport.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jalmetor.asianfishingport.R;
import com.jalmetor.asianfishingport.bean.CityBean;
import com.jalmetor.asianfishingport.wheel.adapter.WheelTextAdapter;

import java.util.ArrayList;

class CityWheelAdapter extends WheelTextAdapter{

		final AFRegisterSuccessActivity activity;
		private ArrayList<CityBean> cities;
		protected CityWheelAdapter(AFRegisterSuccessActivity activity, Context context,ArrayList<CityBean> cities) {
			super(context, R.layout.wheel_item_layout, 0);
			this.activity = activity;
			this.cities = cities;
			setItemTextResource(R.id.wheel_name);
		}

		@Override
		public int getItemsCount() {
			return cities.size();
		}

		@Override
		public View getItemView(int index, View cachedView, ViewGroup parent) {
			// Delegates unchanged to the base adapter, which asks getItemText for the label.
			return super.getItemView(index, cachedView, parent); 
		}
		
		@Override
		protected CharSequence getItemText(int index) {
			// The index must lie in 0..size-1; for a list of 5 cities that is 0 to 4, and anything
			// else throws from ArrayList.get.
			return cities.get(index).getCity_name();
		}
}
