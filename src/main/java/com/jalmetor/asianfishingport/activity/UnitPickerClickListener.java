/*
 * Opens the unit-selection list dialog for one product, passing its unit list and its current
 * unit's display name from unit_name_map. A UnitItemClickListener for the same row is hooked onto
 * the dialog's list view.
 */
package com.jalmetor.asianfishingport.activity;

import android.view.View;

import com.jalmetor.asianfishingport.common.AFVariableUtils;
import com.jalmetor.asianfishingport.timer.Alarmreceiver;
import com.jalmetor.asianfishingport.view.AFDialogFactory;

class UnitPickerClickListener implements View.OnClickListener {
	private final int position;
	final MyCollectionProductAdapter adapter;
	
	UnitPickerClickListener(MyCollectionProductAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		
		Alarmreceiver.scheduleAlarm(adapter.activity.context);
		
		// The factory is created lazily and kept on the activity, so UnitItemClickListener can
		// close the dialog through the same instance.
		if(adapter.activity.dialogFactory == null)	{
			
			adapter.activity.dialogFactory = new AFDialogFactory(adapter.context);
			
		}
		
		adapter.activity.dialogFactory.createListDialog("单位选择", adapter.products.get(position)
				.getUnit_list(), AFVariableUtils.unit_name_map.get(adapter.products
				.get(position).getPerunit()));
		adapter.activity.dialogFactory.listview.setOnItemClickListener(new UnitItemClickListener(this, position));
		
	}
}
