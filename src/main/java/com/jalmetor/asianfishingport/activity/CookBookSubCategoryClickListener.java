/*
 * Each sub-category tab gets its own instance holding its index. Clicks during a timeout show the
 * timeout dialog. Otherwise Alarmreceiver.scheduleAlarm runs, and a click on a different tab moves
 * the highlight background, writes that sub-category's id to categoryId, hides the list and calls
 * loadCookBooks.
 */
package com.jalmetor.asianfishingport.activity;

import android.view.View;
import android.widget.TextView;

import com.jalmetor.asianfishingport.R;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.timer.Alarmreceiver;

/**
 * Tab click on a sub-category. It moves the highlight, switches the category id and reloads the
 * cook books.
 */
class CookBookSubCategoryClickListener implements View.OnClickListener {
    final CookBookActivity activity;
    private final int position;

    CookBookSubCategoryClickListener(CookBookActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (AFUtils.getIsTimeOut(activity.context)) {
            activity.showTimeOutDialog(activity.context);
        } else {
            Alarmreceiver.scheduleAlarm(activity.context);
            // Clicking the tab that is already selected does not reload.
            if (position != activity.selectedSubCategory) {
                // The old tab is cleared using selectedSubCategory before that index changes, and
                // children of categorySubLine must be in the same order as subCategories. Example:
                // with 0 selected and a click on 1, child 0 gets the transparent background, child
                // 1 gets the sqr_black drawable, and categoryId becomes entry 1's id.
                TextView selectedText = (TextView) activity.categorySubLine.getChildAt(activity.selectedSubCategory).findViewById(
                        R.id.category_name);
                selectedText.setBackgroundResource(R.color.transparent);

                activity.selectedSubCategory = position;
                activity.categoryId = activity.subCategories.get(activity.selectedSubCategory).getId();

                TextView currentText = (TextView) activity.categorySubLine.getChildAt(activity.selectedSubCategory).findViewById(
                        R.id.category_name);
                currentText.setBackgroundResource(R.drawable.sqr_black);

                // Hidden while loading; CookBookListRefreshCallback sets pullDownView visible
                // again when it finishes.
                activity.pullDownView.setVisibility(View.GONE);
                activity.loadCookBooks();
            }
        }
    }
}
