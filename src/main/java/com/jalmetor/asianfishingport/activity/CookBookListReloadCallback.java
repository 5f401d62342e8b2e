/*
 * Receives a fresh first page of cook books and replaces the list with it, without the loading
 * overlay or visibility changes that the refresh callback makes. An empty reply clears the list,
 * and a filled one replaces it and sets paging from the page size. On failure the current items
 * stay and only the refresh state and paging end.
 */
package com.jalmetor.asianfishingport.activity;

import android.os.AsyncTask;

import com.jalmetor.asianfishingport.bean.CookBookBean;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.common.AFVariableUtils;
import com.jalmetor.asianfishingport.network.TaskCallback;

import java.util.ArrayList;
import java.util.List;

class CookBookListReloadCallback implements TaskCallback {
    final CookBookActivity activity;

    CookBookListReloadCallback(CookBookActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(AsyncTask task, Object result) {
        onCookBookListReloaded(task, (List<CookBookBean>) result);
    }

    public void onCookBookListReloaded(AsyncTask<?, ?, ?> task, List<CookBookBean> cookBooks) {
        if (cookBooks == null || cookBooks.size() == 0) {
            // cookBooks is null-checked because no earlier load may have created it; an empty
            // reply leaves an empty list, not a stale one.
            if (activity.cookBooks != null) {
                activity.cookBooks.clear();
            }
            activity.adapter.notifyDataSetChanged();

            // RefreshComplete runs in every outcome so the pull-down indicator always ends;
            // notifyDidMore is called only when items arrived.
            activity.pullDownView.RefreshComplete();
            activity.pullDownView.enableAutoFetchMore(false, 1);
            activity.pullDownView.setHideFooter();
        } else {
            activity.cookBooks = new ArrayList<CookBookBean>();
            activity.cookBooks.addAll(cookBooks);
            activity.adapter.notifyDataSetChanged();

            activity.pullDownView.notifyDidMore();
            activity.pullDownView.RefreshComplete();

            // A full page of PRODUCT_LIST_PAGESIZE or more keeps auto fetch-more and the footer
            // on; fewer items mark this as the last page.
            if (cookBooks.size() >= AFVariableUtils.PRODUCT_LIST_PAGESIZE) {
                activity.pullDownView.enableAutoFetchMore(true, 1);
                activity.pullDownView.setShowFooter();
            } else {
                activity.pullDownView.enableAutoFetchMore(false, 1);
                activity.pullDownView.setHideFooter();
            }
        }
    }

    @Override
    public void onFailed(AsyncTask task, Throwable error, String message) {
        // Unlike the refresh callback, a failure keeps the items already shown.
        activity.pullDownView.RefreshComplete();
        activity.pullDownView.enableAutoFetchMore(false, 1);
        activity.pullDownView.setHideFooter();
        AFUtils.showToast(activity.context, message);
    }

    @Override
    public void willStart(AsyncTask task) {
    }
}
