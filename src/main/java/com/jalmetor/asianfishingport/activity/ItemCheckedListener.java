/*
 * Keeps a cart row's checkbox in step with its bean. Each toggle schedules the alarm through
 * Alarmreceiver and writes "1" or "0" into the selected flag of the row at the fixed position. It
 * then posts message 1001 to the host's uiHandler, which is the code TrolleyTotalHandler treats as
 * a request to recalculate totals.
 */
package com.jalmetor.asianfishingport.activity;

import android.widget.CompoundButton;

import com.jalmetor.asianfishingport.timer.Alarmreceiver;

class ItemCheckedListener implements CompoundButton.OnCheckedChangeListener {

	final TrolleyItemAdapter adapter;
	/**
	 * Row index captured when the adapter built the view; it indexes the activity's trolleyList,
	 * not the adapter's items.
	 */
	private final int position;

	@Override
	public void onCheckedChanged(CompoundButton compoundbutton, boolean isChecked) {
		Alarmreceiver.scheduleAlarm(adapter.activity.context);
		if (isChecked) {
			adapter.activity.trolleyList.get(position).setSelected("1");
			adapter.activity.uiHandler.sendEmptyMessage(1001);
		} else {
			adapter.activity.trolleyList.get(position).setSelected("0");
			adapter.activity.uiHandler.sendEmptyMessage(1001);
		}
	}

	ItemCheckedListener(TrolleyItemAdapter itemAdapter, int i) {
		adapter = itemAdapter;
		position = i;
	}
}
