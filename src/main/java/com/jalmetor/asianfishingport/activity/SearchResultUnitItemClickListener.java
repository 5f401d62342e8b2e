/*
 * Handles a choice in the unit dialog that UnitButtonClickListener opened for one product row. The
 * chosen unit's id and price are copied onto that product, the list adapter is refreshed, and the
 * dialog is closed.
 */
package com.jalmetor.asianfishingport.activity;

import android.view.View;
import android.widget.AdapterView;

import com.jalmetor.asianfishingport.timer.Alarmreceiver;

/**
 * 商品单位列表的点击事件
 */
class SearchResultUnitItemClickListener implements AdapterView.OnItemClickListener {
    SearchResultUnitItemClickListener(final UnitButtonClickListener self, final int pos) {
        owner = self;
        position = pos;
    }

    /**
     * pos is the row tapped in the unit dialog; position is the product row the dialog was opened
     * for.
     */
    public void onItemClick(final AdapterView<?> parent, final View v,
                            final int pos, final long id) {
        // The alarm is scheduled on every unit choice, as it is on every add-to-cart tap.
        Alarmreceiver.scheduleAlarm(owner.owner.activity.context);
        // The chosen unit's id and price are read from the adapter's list and written to the same
        // position in the activity's list.
        owner.owner.activity.products.get(position).setPerunit(owner
                .owner.products.get(position).getUnit_list().get(pos)
                .getUnit_id());
        owner.owner.activity.products.get(position).setPrice(owner
                .owner.products.get(position).getUnit_list().get(pos)
                .getPrice());
        // The list is redrawn before the dialog closes, so the row shows the new unit and price.
        owner.owner.notifyDataSetChanged();
        // Closes alertDialogFactory, a different dialog holder from the dialogFactory that the
        // timeout dialogs use.
        owner.owner.activity.alertDialogFactory.closeDialog();
    }

    /** field owner */
    final UnitButtonClickListener owner;
    /** field position */
    private final int position;
}
