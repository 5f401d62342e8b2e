/*
 * Each first-level tab gets its own instance holding its index. A click first checks the stored
 * timeout flag and shows the timeout dialog instead when it is set. Otherwise it swaps the text
 * colour between the old and new tab in categoryLine, clears the sub-category tabs, hides the list
 * and calls loadSubCategories; CookBookListRefreshCallback sets the list visible again when it
 * finishes.
 */
package com.jalmetor.asianfishingport.activity;

import android.view.View;
import android.widget.TextView;

import com.jalmetor.asianfishingport.R;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.timer.Alarmreceiver;

/**
 * Tab click on a first-level category. It moves the highlight, switches the category id and
 * reloads the sub-categories.
 */
class CookBookFirstCategoryClickListener implements View.OnClickListener {
    final CookBookActivity activity;
    private final int position;

    CookBookFirstCategoryClickListener(CookBookActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (AFUtils.getIsTimeOut(activity.context)) {
            activity.showTimeOutDialog(activity.context);
        } else {
            Alarmreceiver.scheduleAlarm(activity.context);
            // Clicking the tab that is already selected does nothing beyond scheduleAlarm.
            if (position != activity.selectedCategory) {
                // The old tab is found with selectedCategory before that index is overwritten;
                // swapping these steps would recolour the new tab black. Child indices in
                // categoryLine must match positions in categories. Example: with 0 selected and a
                // click on 2, child 0 turns black, the index and categoryId become those of entry
                // 2, and child 2 turns blue.
                TextView selectedText = (TextView) activity.categoryLine.getChildAt(activity.selectedCategory).findViewById(
                        R.id.category_name);
                selectedText.setTextColor(activity.getResources().getColor(R.color.black));

                activity.selectedCategory = position;
                activity.categoryId = activity.categories.get(activity.selectedCategory).getId();

                TextView currentText = (TextView) activity.categoryLine.getChildAt(activity.selectedCategory).findViewById(
                        R.id.category_name);
                currentText.setTextColor(activity.getResources().getColor(R.color.category_blue));

                // The old sub-category tabs belong to the previous category and are removed before
                // loadSubCategories fetches the new ones.
                if (activity.categorySubLine.getChildCount() != 0) {
                    activity.categorySubLine.removeAllViews();
                }
                activity.pullDownView.setVisibility(View.GONE);
                activity.loadSubCategories();
            }
        }
    }
}
