/*
 * Opens the unit choice dialog for one product-list row. Each click schedules the alarm and
 * creates the activity's shared AFDialogFactory on first use. It then builds a list dialog from
 * the row's unit list, passing the current unit's display name. A row listener is then attached to
 * the factory's listview, and that listener receives this object and the position.
 */
package com.jalmetor.asianfishingport.activity;

import android.view.View;

import com.jalmetor.asianfishingport.common.AFVariableUtils;
import com.jalmetor.asianfishingport.timer.Alarmreceiver;
import com.jalmetor.asianfishingport.view.AFDialogFactory;

/**
 * @说明：单位选择的点击事件
 *
 */
class UnitSelectClickListener implements View.OnClickListener {
	final ProductListAdapter adapter;
	private final int position;

	UnitSelectClickListener(ProductListAdapter adapter, int position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		 //产生定时器
        Alarmreceiver.scheduleAlarm(adapter.activity.context);
		//选择规格列表对话框
		if(adapter.activity.alertDialogFactory==null)
			adapter.activity.alertDialogFactory = new AFDialogFactory(adapter.context);
		// The current unit name comes from unit_name_map by the product's perunit code, and an
		// unknown code passes null.
		adapter.activity.alertDialogFactory.createListDialog("单位选择", adapter.products.get(position).getUnit_list(), 
						AFVariableUtils.unit_name_map.get(adapter.products.get(position).getPerunit()));
		// The listener is attached after createListDialog, on whatever listview the factory holds
		// at that moment.
		adapter.activity.alertDialogFactory.listview.setOnItemClickListener(new ProductListUnitItemClickListener(this, position));
	}
	
}
