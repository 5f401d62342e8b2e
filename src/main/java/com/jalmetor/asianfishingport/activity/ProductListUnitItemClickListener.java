/*
 * Handles a choice in the unit list dialog opened for one product row. It copies the chosen unit
 * onto that product, redraws the list and closes the dialog. It reaches the adapter and the
 * activity through the UnitSelectClickListener that created it.
 */
package com.jalmetor.asianfishingport.activity;

import android.view.View;
import android.widget.AdapterView;

import com.jalmetor.asianfishingport.timer.Alarmreceiver;

/**
 * @说明：规格列表的子项事件
 *
 */
class ProductListUnitItemClickListener implements AdapterView.OnItemClickListener {

	final UnitSelectClickListener unitSelectListener;
	/**
	 * Row position in the product list. The onItemClick parameter of the same name is the index in
	 * the unit list.
	 */
	private final int position;

	ProductListUnitItemClickListener(UnitSelectClickListener unitSelectListener, int position) {
		super();
		this.unitSelectListener = unitSelectListener;
		this.position = position;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		//产生定时器
        Alarmreceiver.scheduleAlarm(unitSelectListener.adapter.activity.context);
		// Copies the chosen unit's id and price onto the product, so the row shows that unit and
		// its price.
		unitSelectListener.adapter.activity.products.get(this.position).setPerunit(unitSelectListener.adapter.products.get(this.position).getUnit_list().get(position).getUnit_id());
		// The unit is read from the adapter's products list, and the values are written to the
		// activity's products list, both at this.position. Example: choosing index 1 in row 3 sets
		// row 3's perunit and price from unit_list entry 1.
		unitSelectListener.adapter.activity.products.get(this.position).setPrice(unitSelectListener.adapter.products.get(this.position).getUnit_list().get(position).getPrice());
		// Rows are redrawn before the dialog closes, so the new price and unit label appear at
		// once.
		unitSelectListener.adapter.notifyDataSetChanged();
		unitSelectListener.adapter.activity.alertDialogFactory.closeDialog();
	}

}
