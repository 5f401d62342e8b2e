/*
 * Handles a tap on one top-level category row. A tap on the position equal to pageIndex does
 * nothing. Otherwise, if AFUtils reports no timeout, it schedules the alarm and marks only the
 * tapped row selected. It then opens ProductListActivity, loads child categories or shows a toast,
 * depending on is_end_cat. After a timeout it shows the activity's timeout dialog instead.
 */
package com.jalmetor.asianfishingport.activity;

import android.content.Intent;
import android.view.View;

import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.timer.Alarmreceiver;

class RootCategoryClickListener implements View.OnClickListener {
	private final int position;
	final RootCategoryBuilder owner;

	RootCategoryClickListener(RootCategoryBuilder rcb, int position) {
		this.owner = rcb;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (position != owner.activity.pageIndex)
			if (!AFUtils.getIsTimeOut(owner.activity.context)) {
				Alarmreceiver.scheduleAlarm(owner.activity.context);
				// The loop runs to categories.size(), so lines and rootLayouts need an entry for
				// every position, or get throws IndexOutOfBoundsException.
				for (int i = 0; i < owner.categories.size(); i++) {
					if (i == position) {
						owner.lines.get(i)
								.setVisibility(View.GONE);
						owner.rootLayouts.get(i)
								.setVisibility(View.VISIBLE);
					} else {
						owner.lines.get(i)
								.setVisibility(View.VISIBLE);
						owner.rootLayouts.get(i)
								.setVisibility(View.GONE);
					}
				}
				// An is_end_cat of "1" opens the product list, "0" reloads child categories for
				// this position, and any other value shows a fixed toast.
				if (owner.categories.get(position).getIs_end_cat().equals("1")) {

					// One Intent is created and kept on the activity; each launch overwrites its
					// id and title extras.
					if (owner.activity.productIntent == null) {
						owner.activity.productIntent = new Intent();
						owner.activity.productIntent.setClass(owner.activity.context, ProductListActivity.class);
					}
					owner.activity.productIntent.putExtra("id", owner.activity.categoryList.get(position).getId());
					owner.activity.productIntent.putExtra("title", owner.activity.categoryList.get(position).getName());
					owner.activity.startActivity(owner.activity.productIntent);

				} else if (owner.activity.categoryList.get(position).getIs_end_cat().equals("0")){
					owner.activity.parentCategoryId = owner.activity.categoryList.get(position).getId();
					owner.activity.loadCategoryList(owner.activity.parentCategoryId, position);
				} else {
					AFUtils.showToast(owner.activity.context, "该分类不可用");
				}
			} else {
				owner.activity.showTimeoutDialog(owner.activity.context);
			}
	}
}
