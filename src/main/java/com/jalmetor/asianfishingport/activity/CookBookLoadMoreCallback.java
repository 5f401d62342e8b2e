/*
 * Handles the result of a load-more request for the recipe list by appending the new page to the
 * activity's cookBooks and refreshing the adapter and pull-down view. onSuccess hands the response
 * to onCookBooksAppended, and the size of the page decides whether the footer and automatic
 * fetching stay on. On failure, auto-fetch is switched off and the error message is shown as a
 * toast.
 */
package com.jalmetor.asianfishingport.activity;

import android.os.AsyncTask;

import com.jalmetor.asianfishingport.bean.CookBookBean;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.common.AFVariableUtils;
import com.jalmetor.asianfishingport.network.TaskCallback;

import java.util.List;

/**
 * <pre>
 * 
 * 菜谱加载更多回调实现
 * </pre>
 */
class CookBookLoadMoreCallback implements TaskCallback {
	final AFHostTab5Activity activity;

    CookBookLoadMoreCallback(AFHostTab5Activity activity) {
        this.activity = activity;
    }

	@Override
	public void willStart(AsyncTask task) {

	}

	/**
	 * <pre>
	 * 把新读取的菜谱追加到列表
	 * @param task
	 * @param cookBooks
	 * </pre>
	 */
	public void onCookBooksAppended(AsyncTask<?, ?, ?> task, List<CookBookBean> cookBooks) {
		
		if(cookBooks != null && cookBooks.size() != 0) {

			activity.cookBooks.addAll(cookBooks);
			activity.cookBookAdapter.notifyDataSetChanged();
			activity.pullDownView.notifyDidMore();
			activity.pullDownView.RefreshComplete();
			// A page shorter than PRODUCT_LIST_PAGESIZE is taken as the last one, so further
			// fetching stops; a full page leaves it on.
			if(cookBooks.size() < AFVariableUtils.PRODUCT_LIST_PAGESIZE) {
				activity.pullDownView.enableAutoFetchMore(false, 1);
				activity.pullDownView.setHideFooter();
			} else {
				activity.pullDownView.enableAutoFetchMore(true, 1);
				activity.pullDownView.setShowFooter();
			}
		} else {
			// A null or empty page also ends paging, since there is nothing more to fetch.
			activity.pullDownView.enableAutoFetchMore(false, 1);
			activity.pullDownView.setHideFooter();
		}
	}

	@Override
	public void onFailed(AsyncTask task, Throwable thr, String strMsg) {
		activity.pullDownView.RefreshComplete();
		activity.pullDownView.enableAutoFetchMore(false, 1);
		activity.pullDownView.setHideFooter();
		AFUtils.showToast(activity.context, strMsg);
	}

	@Override
	public void onSuccess(AsyncTask task, Object response) {
		onCookBooksAppended(task, (List<CookBookBean>) response);
	}

}
