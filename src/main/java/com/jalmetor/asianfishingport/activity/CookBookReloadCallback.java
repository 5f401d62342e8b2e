/*
 * Handles a background reload of the recipe list. Unlike the refresh callback, it shows no loading
 * layout and does not change the list's visibility. A non-empty result replaces cookBooks with a
 * fresh list, and an empty or null result clears it. A failure leaves the current items in place,
 * stops auto-fetch and shows the error toast.
 */
package com.jalmetor.asianfishingport.activity;

import android.os.AsyncTask;

import com.jalmetor.asianfishingport.bean.CookBookBean;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.common.AFVariableUtils;
import com.jalmetor.asianfishingport.network.TaskCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 * 
 * 后台重新装载菜谱回调实现
 * </pre>
 */
class CookBookReloadCallback implements TaskCallback {
	final AFHostTab5Activity activity;

    CookBookReloadCallback(AFHostTab5Activity activity) {
        this.activity = activity;
    }

	@Override
	public void willStart(AsyncTask task) {

	}

	/**
	 * <pre>
	 * 重新装载菜谱动作回调
	 * @param task
	 * @param cookBooks
	 * </pre>
	 */
	public void onCookBooksReplaced(AsyncTask<?, ?, ?> task, List<CookBookBean> cookBooks) {
		
		if(cookBooks != null && cookBooks.size() != 0) {
			
			activity.cookBooks = new ArrayList<CookBookBean>();
			//让新的数据覆盖原数据
			activity.cookBooks.addAll(cookBooks);
			activity.cookBookAdapter.notifyDataSetChanged();
			activity.pullDownView.notifyDidMore();
			activity.pullDownView.RefreshComplete();
			// Same paging rule as load-more: a page shorter than PRODUCT_LIST_PAGESIZE ends
			// auto-fetch and hides the footer.
			if(cookBooks.size() < AFVariableUtils.PRODUCT_LIST_PAGESIZE) {
				activity.pullDownView.enableAutoFetchMore(false, 1);
				activity.pullDownView.setHideFooter();
			} else {
				activity.pullDownView.enableAutoFetchMore(true, 1);
				activity.pullDownView.setShowFooter();
			}
		} else {
			// cookBooks may still be null if no list was assigned before; clearing it keeps the
			// existing list object instead of assigning a new one.
			if(activity.cookBooks != null) {
				activity.cookBooks.clear();
			}
			activity.cookBookAdapter.notifyDataSetChanged();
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
		onCookBooksReplaced(task, (List<CookBookBean>) response);
	}

}
