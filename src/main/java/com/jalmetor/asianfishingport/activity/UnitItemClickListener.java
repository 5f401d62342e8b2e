/*
 * Applies a unit picked in the unit dialog. The unit id and price at the tapped index of the
 * product's unit list are copied onto that row's collectionList entry, then the list is refreshed
 * and the dialog is closed.
 */
package com.jalmetor.asianfishingport.activity;

import android.view.View;
import android.widget.AdapterView;

import com.jalmetor.asianfishingport.timer.Alarmreceiver;

class UnitItemClickListener implements AdapterView.OnItemClickListener {
	private final int position;
	final UnitPickerClickListener parent;
	
	UnitItemClickListener(UnitPickerClickListener parent, int position) {
		this.parent = parent;
		this.position = position;
	}
	
	@Override
	public void onItemClick(AdapterView<?> listView, View itemView, int unitIndex, long id) {
		
		Alarmreceiver.scheduleAlarm(parent.adapter.activity.context);
		
		// Unit id and price come from the same unit entry, so the stored price belongs to the
		// stored unit.
		parent.adapter.activity.collectionList.get(position)
				.setPerunit(parent.adapter.products.get(position).getUnit_list().get(unitIndex)
						.getUnit_id());
		
		parent.adapter.activity.collectionList.get(position)
				.setPrice(parent.adapter.products.get(position).getUnit_list().get(unitIndex)
						.getPrice());
		
		
		parent.adapter.notifyDataSetChanged();
		parent.adapter.activity.dialogFactory.closeDialog();
	}
}
