/*
 * Drives a full refresh of the recipe list: willStart shows the loading layout, and each outcome
 * hides it again and makes the pull-down list visible. A non-empty result replaces the activity's
 * cookBooks with a new list. An empty or null result clears the list, and a failure clears it too
 * and shows the error toast. The footer and auto-fetch follow the same page-size rule as
 * load-more.
 */
package com.jalmetor.asianfishingport.activity;

import android.os.AsyncTask;
import android.view.View;

import com.jalmetor.asianfishingport.bean.CookBookBean;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.common.AFVariableUtils;
import com.jalmetor.asianfishingport.network.TaskCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 * 
 * 菜谱刷新回调实现
 * </pre>
 */
class CookBookRefreshCallback implements TaskCallback {
	final AFHostTab5Activity activity;

    CookBookRefreshCallback(AFHostTab5Activity activity) {
        this.activity = activity;
    }

	@Override
	public void willStart(AsyncTask task) {
		activity.loadingLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * <pre>
	 * 刷新菜谱动作回调
	 * @param task
	 * @param cookBooks
	 * </pre>
	 */
	public void onCookBooksRefreshed(AsyncTask<?, ?, ?> task, List<CookBookBean> cookBooks) {
		
		if(cookBooks != null && cookBooks.size() != 0) {
			activity.loadingLayout.setVisibility(View.GONE);
			//让新的数据覆盖原数据
			activity.cookBooks = new ArrayList<CookBookBean>();
			activity.cookBooks.addAll(cookBooks);
			activity.cookBookAdapter.notifyDataSetChanged();
			activity.pullDownView.notifyDidMore();
			activity.pullDownView.RefreshComplete();
			// Fewer items than PRODUCT_LIST_PAGESIZE means no further page exists, so auto-fetch
			// is turned off and the footer hidden.
			if(cookBooks.size() < AFVariableUtils.PRODUCT_LIST_PAGESIZE) {
				activity.pullDownView.enableAutoFetchMore(false, 1);
				activity.pullDownView.setHideFooter();
			} else {
				activity.pullDownView.enableAutoFetchMore(true, 1);
				activity.pullDownView.setShowFooter();
			}
		} else {
			activity.loadingLayout.setVisibility(View.GONE);
			// The null check covers a refresh that comes back empty before any list was assigned.
			if(activity.cookBooks != null) {
				activity.cookBooks.clear();
			}
			activity.cookBookAdapter.notifyDataSetChanged();
			activity.pullDownView.enableAutoFetchMore(false, 1);
			activity.pullDownView.setHideFooter();
		}
		activity.pullDownView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onFailed(AsyncTask task, Throwable thr, String strMsg) {
		activity.loadingLayout.setVisibility(View.GONE);
		activity.pullDownView.RefreshComplete();
		activity.pullDownView.enableAutoFetchMore(false, 1);
		activity.pullDownView.setHideFooter();
		AFUtils.showToast(activity.context, strMsg);
		//清空列表
		if(activity.cookBooks != null) {
			activity.cookBooks.clear();
		}
		activity.cookBookAdapter.notifyDataSetChanged();
		// The list is shown even on failure, so the emptied list is what appears in place of the
		// hidden one.
		activity.pullDownView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onSuccess(AsyncTask task, Object response) {
		onCookBooksRefreshed(task, (List<CookBookBean>) response);
	}

}
