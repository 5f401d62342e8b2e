/*
 * Loads the second-level categories of the selected first-level category. A non-empty result sets
 * categoryId to the item at selectedSubCategory, appends the result to subCategories and shows
 * them. With no sub-categories, subCategories is reset and recipes are searched with the
 * first-level categoryId still set. On failure, an empty row is shown after the error toast.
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
 * <pre>
 * 读取二级分类动作回调实现
 * </pre>
 */
class SubCategoryCallback implements TaskCallback {
	final AFHostTab5Activity activity;

    SubCategoryCallback(AFHostTab5Activity activity) {
        this.activity = activity;
    }

	@Override
	public void willStart(AsyncTask task) {
		activity.loadingLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * <pre>
	 * 读取二级分类回调
	 * @param task
	 * @param subCategories
	 * </pre>
	 */
	public void onChildCategoriesLoaded(AsyncTask<?, ?, ?> task, List<FirstCategoryBean> subCategories) {
		if(subCategories != null && subCategories.size() != 0) {
			// selectedSubCategory must index within the result, or get throws
			// IndexOutOfBoundsException.
			activity.categoryId = subCategories.get(activity.selectedSubCategory).getId();
			activity.subCategories.addAll(subCategories);
			activity.showSubCategories();
		} else {
			activity.loadingLayout.setVisibility(View.GONE);
			activity.subCategories = new ArrayList<FirstCategoryBean>();
			//没有二级分类时按一级分类查询
			activity.searchCookBooks();
		}
	}

	@Override
	public void onFailed(AsyncTask task, Throwable thr, String strMsg) {
		activity.loadingLayout.setVisibility(View.GONE);
		AFUtils.showToast(activity.context, strMsg);
		// A fresh empty list, not the earlier entries, is what showSubCategories receives.
		activity.subCategories = new ArrayList<FirstCategoryBean>();
		activity.showSubCategories();
	}

	@Override
	public void onSuccess(AsyncTask task, Object response) {
		onChildCategoriesLoaded(task, (List<FirstCategoryBean>) response);
	}

}
