/*
 * Receives the outcome of a cart list task for the host tab. On success the host's trolleyList is
 * refilled in place with the new beans; on failure it is cleared only for the empty-data message.
 * In both cases the loading view is hidden for a first load, or the pull-down header is completed
 * for a refresh, before the list is touched. hasLoaded records whether the host now holds a usable
 * list.
 */
package com.jalmetor.asianfishingport.activity;

import android.os.AsyncTask;
import android.view.View;

import com.jalmetor.asianfishingport.R;
import com.jalmetor.asianfishingport.bean.TrolleyListBean;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.network.TaskCallback;

import java.util.ArrayList;
import java.util.List;

class TrolleyListCallback implements TaskCallback {
	final AFHostTab3Activity activity;
	private final boolean refresh;

	public void applyList(AsyncTask<?, ?, ?> task, List<TrolleyListBean> items) {
		if (!refresh) {
			activity.loadingView.setVisibility(View.GONE);
		} else {
			activity.pullDownView.RefreshComplete();
		}
		if (activity.trolleyList == null) {
			activity.trolleyList = new ArrayList<TrolleyListBean>();
		}
		// The list is cleared and refilled rather than replaced, so any code holding this instance
		// sees the new rows.
		activity.trolleyList.clear();
		activity.trolleyList.addAll(items);
		activity.adapter.notifyDataSetChanged();
		// Select-all is reset to off whatever flags the new rows carry.
		activity.allSelected = false;
		activity.allSelectButton
				.setBackgroundResource(R.drawable.icon_trolley_noselected);
		activity.hasLoaded = true;
	}

	@Override
	public void onFailed(AsyncTask task, Throwable error, String msg) {
		if (!refresh) {
			activity.loadingView.setVisibility(View.GONE);
		} else {
			activity.pullDownView.RefreshComplete();
		}
		// A null message leaves the list and hasLoaded untouched. "数据为空" empties the list and
		// counts as loaded. Any other message is toasted and sets hasLoaded to false, which lets
		// TimeoutCancelClickListener trigger a reload.
		if (msg != null) {
			if (msg.equals("数据为空")) {
				if (activity.trolleyList == null) {
					activity.trolleyList = new ArrayList<TrolleyListBean>();
				}
				activity.trolleyList.clear();
				activity.adapter.notifyDataSetChanged();
				activity.hasLoaded = true;
			} else {
				AFUtils.showToast(activity.context, msg);
				activity.hasLoaded = false;
			}
		}
	}

	@Override
	public void onSuccess(AsyncTask task, Object result) {
		applyList(task, (List<TrolleyListBean>) result);
	}

	@Override
	public void willStart(AsyncTask task) {
		// The loading view appears only for non-refresh loads, because a refresh already shows the
		// pull-down header.
		if (!refresh) {
			activity.loadingView.setVisibility(View.VISIBLE);
		}
	}

	TrolleyListCallback(AFHostTab3Activity hostActivity, boolean flag) {
		activity = hostActivity;
		refresh = flag;
	}
}
