package com.jalmetor.asianfishingport.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jalmetor.asianfishingport.R;
import com.jalmetor.asianfishingport.bean.ProvinceBean;
import com.jalmetor.asianfishingport.wheel.adapter.WheelTextAdapter;

import java.util.ArrayList;

/**
 * Wheel adapter that shows the province_name of each entry.
 */
class ProvinceWheelAdapter extends WheelTextAdapter{

		final AFRegisterSuccessActivity activity;
		private ArrayList<ProvinceBean> provinces;
		/**
		 * It holds the list passed in, not a copy, so the count and the labels follow any later
		 * change to it.
		 */
		protected ProvinceWheelAdapter(AFRegisterSuccessActivity activity, Context context,ArrayList<ProvinceBean> provinces) {
			super(context, R.layout.wheel_item_layout, 0);
			this.activity = activity;
			this.provinces = provinces;
			setItemTextResource(R.id.wheel_name);
		}

		@Override
		public int getItemsCount() {
			return provinces.size();
		}

		@Override
		public View getItemView(int index, View cachedView, ViewGroup parent) {
			return super.getItemView(index, cachedView, parent); 
		}
		@Override
		protected CharSequence getItemText(int index) {
			// The index must be in range of the provinces list.
			return provinces.get(index).getProvince_name();
		}
	}
