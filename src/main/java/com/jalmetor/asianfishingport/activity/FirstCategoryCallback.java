/*
 * Loads the first-level categories for the tab-5 activity. willStart shows the loading layout. A
 * non-empty result is appended to categories, categoryId is taken from the item at
 * selectedCategory, and showCategories runs. isLoaded records whether the request came back, so
 * the timeout dialog's reload listener retries only after a failure.
 */
package com.jalmetor.asianfishingport.activity;

import android.os.AsyncTask;
import android.view.View;

import com.jalmetor.asianfishingport.bean.FirstCategoryBean;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.network.TaskCallback;

import java.util.List;

/**
 * 
 * <pre>
 * 读取一级分类动作回调实现
 * </pre>
 */
class FirstCategoryCallback implements TaskCallback {
	final AFHostTab5Activity activity;

    FirstCategoryCallback(AFHostTab5Activity activity) {
        this.activity = activity;
    }

	@Override
	public void willStart(AsyncTask task) {
		activity.loadingLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * <pre>
	 * 读取分类信息回调
	 * @param task
	 * @param firstCategories
	 * </pre>
	 */
	public void onFirstCategoriesLoaded(AsyncTask<?, ?, ?> task, List<FirstCategoryBean> firstCategories) {
		// This is set even for an empty result, so the reload listener does not request an empty
		// category list again.
		activity.isLoaded = true;
		if(firstCategories != null && firstCategories.size() != 0) {
			// selectedCategory must be below the size of the result, or get throws
			// IndexOutOfBoundsException.
			activity.categoryId = firstCategories.get(activity.selectedCategory).getId();
			activity.categories.addAll(firstCategories);
			activity.showCategories();
		} else {
			//没有分类时不再加载其余数据
			activity.loadingLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onFailed(AsyncTask task, Throwable thr, String strMsg) {
		activity.loadingLayout.setVisibility(View.GONE);
		AFUtils.showToast(activity.context, strMsg);
		activity.isLoaded = false;
	}

	@Override
	public void onSuccess(AsyncTask task, Object response) {
		onFirstCategoriesLoaded(task, (List<FirstCategoryBean>) response);
	}

}
