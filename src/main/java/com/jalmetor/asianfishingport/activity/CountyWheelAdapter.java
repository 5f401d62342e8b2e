/*
 * Supplies county names to the county wheel on AFRegisterSuccessActivity. It builds each row from
 * wheel_item_layout with its text in wheel_name. The count and the labels are read straight from
 * the list given to the constructor.
 */
package com.jalmetor.asianfishingport.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jalmetor.asianfishingport.R;
import com.jalmetor.asianfishingport.bean.CountyBean;
import com.jalmetor.asianfishingport.wheel.adapter.WheelTextAdapter;

import java.util.ArrayList;

class CountyWheelAdapter extends WheelTextAdapter{
	
		final AFRegisterSuccessActivity activity;
		private ArrayList<CountyBean> counties;
		protected CountyWheelAdapter(AFRegisterSuccessActivity activity, Context context,ArrayList<CountyBean> counties) {
			super(context, R.layout.wheel_item_layout, 0);
			this.activity = activity;
			this.counties = counties;
			setItemTextResource(R.id.wheel_name);
		}

		@Override
		public int getItemsCount() {
			return counties.size();
		}

		@Override
		public View getItemView(int index, View cachedView, ViewGroup parent) {
			// Delegates unchanged to the base adapter, which asks getItemText for the label.
			return super.getItemView(index, cachedView, parent); 
		}
		
		@Override
		protected CharSequence getItemText(int index) {
			// The index must lie in 0..size-1; an index out of that range throws from
			// ArrayList.get.
			return counties.get(index).getCounty_name();
		}
}
