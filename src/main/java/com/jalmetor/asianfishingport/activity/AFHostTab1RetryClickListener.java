/*
 * Retry button of the home tab's failure dialog. It clears the timeout flag, closes the dialog,
 * and then restarts each of the three home loads whose flag on the activity is still false. The
 * load callbacks keep those flags. For example, AFHostTab1CategoryCallback sets categoryLoaded to
 * true on success and to false on failure.
 */
package com.jalmetor.asianfishingport.activity;

import android.content.Context;
import android.view.View;

import com.jalmetor.asianfishingport.common.AFUtils;

/**
 * 点击继续的事件
 */
class AFHostTab1RetryClickListener implements View.OnClickListener {
    /**
     * field activity
     */
    final AFHostTab1Activity activity;

    /**
     * @param self
     * @param c
     */
    AFHostTab1RetryClickListener(final AFHostTab1Activity self, final Context c) {
        // Retry reloads only the parts of the home screen whose loaded flag is still false.
        activity = self;
        context = c;
    }

    /*
     * (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    public void onClick(final View v) {
        // The timeout flag is cleared here too, before any reload, the same as the login button
        // does.
        AFUtils.saveIsTimeOut(context, false);
        // The dialog closes before any reload starts, so a new failure can show it again.
        activity.dialogFactory.closeDialog();
        // The three checks are independent. With all flags false, three requests start together.
        // With all flags true, the click only closes the dialog.
        if (!activity.homeDataLoaded) {
            activity.loadHomeData();
        }
        if (!activity.categoryLoaded) {
            activity.loadCategories();
        }
        if (!activity.hotProductsLoaded) {
            activity.loadHotProducts();
        }
    }

    /**
     * field context
     */
    private final Context context;
} // end class AFHostTab1RetryClickListener
