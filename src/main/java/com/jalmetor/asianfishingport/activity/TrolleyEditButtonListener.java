/*
 * Toggles the cart between browse and edit mode from the head-bar right button. Entering edit mode
 * swaps the price summary for a select-all label and turns the settle button into a delete button.
 * Leaving it resets the totals and selection, writes each row's quantity back to the local cart
 * table through AFDataBaseUtils, and reloads the list with loadCartList(false).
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

/**
 * 编辑按钮的响应事件
 */
class TrolleyEditButtonListener implements
AFHeadBar.RightButtonClickListener {
    /**
     * @param self
     */
    TrolleyEditButtonListener(final TrolleyListActivity self) {
        activity = self;
    }

    /*
     * (non-Javadoc)
     * @see com.jalmetor.asianfishingport.view.AFHeadBar.RightButtonClickListener
     * #onRightButtonClicked(android.widget.Button)
     */
    public void onRightButtonClicked(final Button btn) {
        Alarmreceiver.scheduleAlarm(activity.context);
        if (!activity.editMode) {
            activity.editMode = true; // 进入编辑模式将总价改为全选
            activity.headBar.setRightBtnText("完成");
            activity.llMoney.setVisibility(View.GONE);
            activity.allSelectText.setVisibility(View.VISIBLE);
            activity.settleButton.setBackgroundResource(R.drawable.btn_delete_bg);
            activity.settleButton.setTextColor(activity.getResources().getColor(R.color.delete_color));
            activity.settleButton.setText("删除");
            // Redraws the rows so getView shows the quantity EditText instead of the count text
            // for the new editMode.
            activity.adapter.notifyDataSetChanged();
        } else { // 完成
            AFUtils.hideInput(activity.context);
            // Totals go back to zero because every saved record gets isSelected "0" and the list
            // is reloaded with nothing selected.
            activity.moneyIntegerText.setText("0");
            activity.moneyFloatText.setText(".00");
            activity.numText.setText("0件商品");
            activity.allSelected = false;
            activity.allSelectButton.setBackgroundResource(R.drawable.icon_trolley_noselected);
            activity.editMode = false;
            activity.headBar.setRightBtnText("编辑");
            activity.allSelectText.setVisibility(View.GONE);
            activity.llMoney.setVisibility(View.VISIBLE);
            activity.settleButton.setBackgroundResource(R.drawable.btn_settle_bg);
            activity.settleButton.setTextColor(activity.getResources().getColor(R.color.white));
            activity.settleButton.setText("结算");
            /** ***************修改数据库中购物车数据 */
            if (activity.trolleyList != null) {
                if (activity.trolleyRecords == null) {
                    activity.trolleyRecords = new ArrayList<TrolleyTable>();
                }
                activity.trolleyRecords.clear();
                TrolleyTable record;
                for (int i = 0; i < activity.trolleyList.size(); i++) {
                    // A count rejected by AFUtils.maxNumber5 is replaced with "99999" before it is
                    // saved.
                    if (!AFUtils.maxNumber5(activity.trolleyList.get(i).getPcount())) {
                        activity.trolleyList.get(i).setPcount("99999");
                    }
                    // A row with an empty count produces no record, so it is not written to the
                    // table.
                    if (!AFUtils.isEmpty(activity.trolleyList.get(i).getPcount())) { // 数量不能为空
                        record = new TrolleyTable();
                        record.setIsSelected("0");
                        // parseInt followed by string concatenation normalizes the text; for
                        // example, "007" is stored as "7".
                        record.setNum("" + Integer.parseInt(activity.trolleyList.get(i).getPcount()));
                        record.setProductId(activity.trolleyList.get(i).getProduct_id());
                        // The unit name shown on the row is turned into its unit id through the
                        // shared unit_id_map.
                        record.setUnitId(AFVariableUtils.unit_id_map.get(activity.trolleyList.get(i).getProduct_unit()));
                        activity.trolleyRecords.add(record);
                    }
                }
                // The table is written only when at least one record exists. A failed write is
                // printed, and the reload below still runs.
                if (activity.trolleyRecords.size() > 0) {
                    try {
                        AFDataBaseUtils.EditTrolleyTable(activity.trolleyRecords);
                    } catch (final Exception e) {
                        e.printStackTrace();
                    }
                }
            } // end if
            activity.loadCartList(false);
        }
    }

    /**
     * field activity
     */
    final TrolleyListActivity activity;
} // end class TrolleyEditButtonListener
