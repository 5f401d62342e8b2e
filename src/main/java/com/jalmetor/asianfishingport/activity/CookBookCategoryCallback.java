/*
 * Receives the first-level category list, picks which category starts selected and hands the list
 * to the activity for display. A category whose id equals the activity's intentId is chosen;
 * otherwise selectedCategory keeps its current index. The chosen id is written to
 * activity.categoryId before showCategories runs. The loaded flag records whether the request
 * succeeded, and the retry button reads it to decide whether to load again.
 */
package com.jalmetor.asianfishingport.activity;

import android.os.AsyncTask;
import android.view.View;

import com.jalmetor.asianfishingport.bean.FirstCategoryBean;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.network.TaskCallback;

import java.util.List;

/**
 * Handles the first-level category request and picks the initial category.
 */
class CookBookCategoryCallback implements TaskCallback {
    final CookBookActivity activity;

    CookBookCategoryCallback(CookBookActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(AsyncTask task, Object result) {
        onCategoriesLoaded(task, (List<FirstCategoryBean>) result);
    }

    public void onCategoriesLoaded(AsyncTask<?, ?, ?> task, List<FirstCategoryBean> categories) {
        // Set even for an empty reply, so the retry listener, which reloads only while loaded is
        // false, does not repeat an empty load.
        activity.loaded = true;
        if (categories == null || categories.size() == 0) {
            activity.loadingLayout.setVisibility(View.GONE);
            return;
        }

        // Example: ids ["3", "7", "9"] with intentId "7" set selectedCategory to 1; with intentId
        // "5" nothing matches and the earlier index stays, which must then be below the list size.
        if (activity.intentId != null && activity.intentId.length() > 0) {
            for (int i = 0; i < categories.size(); i++) {
                if (categories.get(i).getId() != null && categories.get(i).getId().equals(activity.intentId)) {
                    activity.selectedCategory = i;
                    break;
                }
            }
        }

        // The recipes are listed for this id unless a sub-category replaces it.
        activity.categoryId = categories.get(activity.selectedCategory).getId();

        activity.categories.addAll(categories);
        activity.showCategories();
    }

    @Override
    public void onFailed(AsyncTask task, Throwable error, String message) {
        activity.loadingLayout.setVisibility(View.GONE);
        AFUtils.showToast(activity.context, message);
        // Failure clears loaded, so CookBookRetryListener calls loadCategories again.
        activity.loaded = false;
    }

    @Override
    public void willStart(AsyncTask task) {
        activity.loadingLayout.setVisibility(View.VISIBLE);
    }
}
