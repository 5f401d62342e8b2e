/*
 * Receives the sub-category list for the selected first-level category. With sub-categories, it
 * writes the selected one's id to activity.categoryId and passes the list to showSubCategories.
 * With none, it resets the list and loads cook books directly for the first-level id. willStart
 * shows the loading overlay, which the empty branch and the failure path hide.
 */
package com.jalmetor.asianfishingport.activity;

import android.os.AsyncTask;
import android.view.View;

import com.jalmetor.asianfishingport.bean.FirstCategoryBean;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.network.TaskCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles the sub-category request. The selected sub-category's id replaces the first-level
 * category id.
 */
class CookBookSubCategoryCallback implements TaskCallback {
    final CookBookActivity activity;

    CookBookSubCategoryCallback(CookBookActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(AsyncTask task, Object result) {
        onSubCategoriesLoaded(task, (List<FirstCategoryBean>) result);
    }

    public void onSubCategoriesLoaded(AsyncTask<?, ?, ?> task, List<FirstCategoryBean> subCategories) {
        // With no sub-categories the first-level category id stays, and the cook books are loaded
        // directly for that category.
        if (subCategories == null || subCategories.size() == 0) {
            activity.loadingLayout.setVisibility(View.GONE);
            // A new empty list replaces the old one, so sub-categories of an earlier category do
            // not remain.
            activity.subCategories = new ArrayList<FirstCategoryBean>();
            activity.loadCookBooks();
            return;
        }

        // selectedSubCategory must be a valid index into this reply. Example: reply ids ["11",
        // "12"] with selectedSubCategory 1 make categoryId "12".
        activity.categoryId = subCategories.get(activity.selectedSubCategory).getId();

        activity.subCategories.addAll(subCategories);
        activity.showSubCategories();
    }

    @Override
    public void onFailed(AsyncTask task, Throwable error, String message) {
        activity.loadingLayout.setVisibility(View.GONE);
        AFUtils.showToast(activity.context, message);

        // A failure leaves an empty list and still calls showSubCategories, and categoryId keeps
        // the first-level id.
        activity.subCategories = new ArrayList<FirstCategoryBean>();
        activity.showSubCategories();
    }

    @Override
    public void willStart(AsyncTask task) {
        activity.loadingLayout.setVisibility(View.VISIBLE);
    }
}
