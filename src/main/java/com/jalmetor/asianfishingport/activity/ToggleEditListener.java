/*
 * Toggles the host cart screen between browse and edit mode from the head bar's right button.
 * Entering edit mode swaps the button labels and colours, hides the bottom layout and shows the
 * select-all label, then redraws the rows so each shows its quantity editor. Leaving edit mode
 * zeroes the shown totals and the select-all state. It also writes each row's quantity back to the
 * local trolley table and reloads the cart, so the list shows what was saved.
 */
package com.jalmetor.asianfishingport.activity;

import android.view.View;
import android.widget.Button;

import com.jalmetor.asianfishingport.R;
import com.jalmetor.asianfishingport.cart.TrolleyTable;
import com.jalmetor.asianfishingport.common.AFDataBaseUtils;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.common.AFVariableUtils;
import com.jalmetor.asianfishingport.timer.Alarmreceiver;
import com.jalmetor.asianfishingport.view.AFHeadBar;

import java.util.ArrayList;

class ToggleEditListener implements AFHeadBar.RightButtonClickListener {
	final AFHostTab3Activity activity;

	@Override
	public void onRightButtonClicked(Button button) {
		Alarmreceiver.scheduleAlarm(activity.context);
		if (!activity.editMode) {
			activity.editMode = true;
			activity.headBar.setRightBtnText("完成");
			activity.bottomLayout.setVisibility(View.GONE);
			activity.allSelectLabel.setVisibility(View.VISIBLE);
			activity.settleButton.setBackgroundResource(R.drawable.btn_delete_bg);
			activity.settleButton.setTextColor(activity.getResources().getColor(R.color.delete_color));
			activity.settleButton.setText("删除");
			activity.adapter.notifyDataSetChanged();
		} else {
			// Hides the soft keyboard, which a row's quantity editor may have opened, before the
			// editors disappear.
			AFUtils.hideInput(activity.context);
			activity.moneyIntegerText.setText("0");
			activity.moneyFloatText.setText(".00");
			activity.itemCountText.setText("0件商品");
			activity.allSelected = false;
			activity.allSelectButton.setBackgroundResource(R.drawable.icon_trolley_noselected);
			activity.editMode = false;
			activity.headBar.setRightBtnText("编辑");
			activity.allSelectLabel.setVisibility(View.GONE);
			activity.bottomLayout.setVisibility(View.VISIBLE);
			activity.settleButton.setBackgroundResource(R.drawable.btn_settle_bg);
			activity.settleButton.setTextColor(activity.getResources().getColor(R.color.white));
			activity.settleButton.setText("结算");
			if (activity.trolleyList != null) {
				if (activity.trolleyItems == null) {
					activity.trolleyItems = new ArrayList();
				}
				activity.trolleyItems.clear();
				for (int i = 0; i < activity.trolleyList.size(); i++) {
					// Quantities that AFUtils.maxNumber5 rejects are replaced with "99999" in the
					// bean itself before anything is saved.
					if (!AFUtils.maxNumber5(activity.trolleyList.get(i).getPcount())) {
						activity.trolleyList.get(i).setPcount("99999");
					}
					// Rows with an empty quantity are left out of the write. Integer.parseInt
					// normalises the text, so "007" is stored as "7".
					if (!AFUtils.isEmpty(activity.trolleyList.get(i).getPcount())) {
						TrolleyTable trolleytable = new TrolleyTable();
						trolleytable.setIsSelected("0");
						trolleytable.setNum(String.valueOf(Integer.parseInt(activity.trolleyList.get(i).getPcount())));
						trolleytable.setProductId(activity.trolleyList.get(i).getProduct_id());
						// The unit name shown on the row is turned into its id through
						// AFVariableUtils.unit_id_map, since the table is keyed by product id and
						// unit id.
						trolleytable.setUnitId(AFVariableUtils.unit_id_map.get(activity.trolleyList.get(i).getProduct_unit()));
						activity.trolleyItems.add(trolleytable);
					}
				}

				// The table is written only when at least one row qualified. A failed write is
				// only printed, and the reload below runs either way.
				if (activity.trolleyItems.size() > 0) {
					try {
						AFDataBaseUtils.EditTrolleyTable(activity.trolleyItems);
					}
					catch (Exception exception) {
						exception.printStackTrace();
					}
				}
			}
			// Reloads from the data source so the list reflects the edited quantities and the
			// reset selection.
			activity.loadTrolleyData(false);
		}
	}

	ToggleEditListener(AFHostTab3Activity hostActivity) {
		activity = hostActivity;
	}
}
