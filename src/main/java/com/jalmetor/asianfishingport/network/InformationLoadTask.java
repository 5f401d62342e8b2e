/*
 * Reuses InformationListTask's request and parsing but reports to its own callback. The parent is
 * given a null callback, so every callback call is routed here by overriding both deliverResult
 * and onPreExecute.
 */
package com.jalmetor.asianfishingport.network;

import com.jalmetor.asianfishingport.bean.InformationBean;

import java.util.List;

/**
 * 获取个人信息的任务~ Sends the same seven arguments as InformationListTask and hands the first
 * InformationBean of the reply to the callback.
 */
public class InformationLoadTask extends InformationListTask {

	private TaskCallback<InformationBean>	callback;

	public InformationLoadTask(TaskCallback<InformationBean> callback) {
		super(null);
		this.callback = callback;
	}

	@Override
	protected void deliverResult(AsyncResult<List<InformationBean>> result) {
		if (result.isFailed()) {
			callback.onFailed(this, result.getError(), result.getMessage());
		} else {
			// Only the first element reaches the callback; any others are dropped.
			callback.onSuccess(this, result.getData().get(0));
		}
	}

	@Override
	protected void onPreExecute() {
		callback.willStart(this);
	}
}
