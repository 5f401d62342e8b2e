/*
 * Receives the next page of cook books for the list's load-more step and appends it to
 * activity.cookBooks. The reply size decides paging: a full page keeps automatic fetch-more and
 * the footer on, while a short or empty page, or a failure, turns both off. No loading overlay is
 * shown.
 */
package com.jalmetor.asianfishingport.activity;

import android.os.AsyncTask;

import com.jalmetor.asianfishingport.bean.CookBookBean;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.common.AFVariableUtils;
import com.jalmetor.asianfishingport.network.TaskCallback;

import java.util.List;

class CookBookListAppendCallback implements TaskCallback {
    final CookBookActivity activity;

    CookBookListAppendCallback(CookBookActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(AsyncTask task, Object result) {
        onCookBookListAppended(task, (List<CookBookBean>) result);
    }

    public void onCookBookListAppended(AsyncTask<?, ?, ?> task, List<CookBookBean> cookBooks) {
        // An empty page appends nothing and only ends paging; existing items stay.
        if (cookBooks == null || cookBooks.size() == 0) {
            activity.pullDownView.enableAutoFetchMore(false, 1);
            activity.pullDownView.setHideFooter();
        } else {
            activity.cookBooks.addAll(cookBooks);
            activity.adapter.notifyDataSetChanged();

            activity.pullDownView.notifyDidMore();
            activity.pullDownView.RefreshComplete();

            // A page of at least PRODUCT_LIST_PAGESIZE items is taken to mean more may follow; a
            // shorter one is treated as the last.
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
        // On failure the items already shown stay; only the refresh state ends, paging stops and
        // the message is shown as a toast.
        activity.pullDownView.RefreshComplete();
        activity.pullDownView.enableAutoFetchMore(false, 1);
        activity.pullDownView.setHideFooter();
        AFUtils.showToast(activity.context, message);
    }

    @Override
    public void willStart(AsyncTask task) {
    }
}
