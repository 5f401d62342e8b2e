/*
 * For one search result row, opens a list dialog titled 单位选择 with that product's unit list,
 * passing the name of its current per-unit id as the third argument. It then attaches a
 * SearchResultUnitItemClickListener, bound to the same position, to the dialog's list.
 */
package com.jalmetor.asianfishingport.activity;

import android.view.View;

import com.jalmetor.asianfishingport.common.AFVariableUtils;
import com.jalmetor.asianfishingport.timer.Alarmreceiver;
import com.jalmetor.asianfishingport.view.AFDialogFactory;

/**
 * 单位按钮的点击事件
 */
class UnitButtonClickListener implements View.OnClickListener {
    UnitButtonClickListener(final SearchResultAdapter self, final int pos) {
        owner = self;
        position = pos;
    }

    public void onClick(final View v) {
        Alarmreceiver.scheduleAlarm(owner.activity.context);
        // One dialog factory is created lazily and kept on the activity for reuse.
        if(owner.activity.alertDialogFactory == null) {
            owner.activity.alertDialogFactory = new AFDialogFactory(owner.context);
        }
        owner.activity.alertDialogFactory.createListDialog("单位选择",owner.products.get(position).getUnit_list(),AFVariableUtils.unit_name_map.get(owner.products.get(position).getPerunit()));
        owner.activity.alertDialogFactory.listview.setOnItemClickListener(new SearchResultUnitItemClickListener(this,position));

    }

    /** field owner */
    final SearchResultAdapter owner;
    /** field position */
    private final int position;
} // end class UnitButtonClickListener
