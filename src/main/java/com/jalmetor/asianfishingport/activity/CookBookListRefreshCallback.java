/*
 * Receives the first page of cook books after a category or sub-category change and replaces the
 * list with it. willStart shows the loading overlay, and both success and failure hide it and make
 * pullDownView visible, which the tab click listeners hide before loading. A failure or an empty
 * reply leaves the list empty, so no items from the previous category stay under the new one.
 * Paging is enabled only when the reply fills a page.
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

class CookBookListRefreshCallback implements TaskCallback {
    final CookBookActivity activity;

    CookBookListRefreshCallback(CookBookActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(AsyncTask task, Object result) {
        onCookBooksRefreshed(task, (List<CookBookBean>) result);
    }

    public void onCookBooksRefreshed(AsyncTask<?, ?, ?> task, List<CookBookBean> cookBooks) {
        if (cookBooks == null || cookBooks.size() == 0) {
            activity.loadingLayout.setVisibility(View.GONE);
            // The null check means cookBooks may not exist yet if no load has created it.
            if (activity.cookBooks != null) {
                activity.cookBooks.clear();
            }
            activity.adapter.notifyDataSetChanged();

            activity.pullDownView.enableAutoFetchMore(false, 1);
            activity.pullDownView.setHideFooter();
        } else {
            activity.loadingLayout.setVisibility(View.GONE);
            activity.cookBooks = new ArrayList<CookBookBean>();
            activity.cookBooks.addAll(cookBooks);

            activity.adapter.notifyDataSetChanged();

            activity.pullDownView.notifyDidMore();
            activity.pullDownView.RefreshComplete();

            // Same paging rule as the append callback: PRODUCT_LIST_PAGESIZE or more items enable
            // fetch-more and the footer, and fewer disable both.
            if (cookBooks.size() >= AFVariableUtils.PRODUCT_LIST_PAGESIZE) {
                activity.pullDownView.enableAutoFetchMore(true, 1);
                activity.pullDownView.setShowFooter();
            } else {
                activity.pullDownView.enableAutoFetchMore(false, 1);
                activity.pullDownView.setHideFooter();
            }
        }
        // Runs for both empty and filled replies, undoing the GONE set by the tab click listeners.
        activity.pullDownView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailed(AsyncTask task, Throwable error, String message) {
        activity.loadingLayout.setVisibility(View.GONE);
        activity.pullDownView.RefreshComplete();
        activity.pullDownView.enableAutoFetchMore(false, 1);
        activity.pullDownView.setHideFooter();
        AFUtils.showToast(activity.context, message);

        // Unlike the append and reload callbacks, a failure here also empties the list, so no
        // items from the previous category remain under the newly selected tab.
        if (activity.cookBooks != null) {
            activity.cookBooks.clear();
        }
        activity.adapter.notifyDataSetChanged();

        activity.pullDownView.setVisibility(View.VISIBLE);
    }

    @Override
    public void willStart(AsyncTask task) {
            activity.loadingLayout.setVisibility(View.VISIBLE);
    }
}
