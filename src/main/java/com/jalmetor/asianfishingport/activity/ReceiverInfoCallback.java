/*
 * Fills the tab-4 account view from the receiver info reply. willStart shows loadingDialog, and
 * both outcomes dismiss it. A successful read clears both refresh flags, fills the name, balance,
 * phone, address and client type, and saves the customer type. A failed read sets the receiver
 * refresh flag instead.
 */
package com.jalmetor.asianfishingport.activity;

import android.os.AsyncTask;

import com.jalmetor.asianfishingport.bean.ReceiverInfoBean;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.network.TaskCallback;

/**
 * <pre>
 * 读取收货人信息动作回调实现
 * </pre>
 */
class ReceiverInfoCallback implements TaskCallback {
	final AFHostTab4Activity activity;

    ReceiverInfoCallback(AFHostTab4Activity activity) {
        this.activity = activity;
    }

	@Override
	public void willStart(AsyncTask task) {
		activity.loadingDialog.show();
	}

	/**
	 * <pre>
	 * 读取收货人信息回调
	 * @param task
	 * @param receiver
	 * </pre>
	 */
	public void showReceiverInfo(AsyncTask<?, ?, ?> task, ReceiverInfoBean receiver) {
		activity.loadingDialog.dismiss();
		
		//读取成功，清除刷新标志
		AFUtils.saveIsRefreshReceiver(activity.context, false);
		// The flags are cleared before the null check, so even a null reply counts as a successful
		// read.
		AFUtils.saveIsRefreshTab4(activity.context, false);
		
		// Null fields become empty strings so the setText calls and joins below never show "null";
		// a missing account gives a balance of just "元".
		if(receiver != null) {
			if(receiver.getReceiver() == null) {
				receiver.setReceiver("");
			}
			if(receiver.getReceivertel() == null) {
				receiver.setReceivertel("");
			}
			if(receiver.getProvince_name() == null) {
				receiver.setProvince_name("");
			}
			if(receiver.getCity_name() == null) {
				receiver.setCity_name("");
			}
			if(receiver.getDistrict_name() == null) {
				receiver.setDistrict_name("");
			}
			if(receiver.getReceiveaddress() == null) {
				receiver.setReceiveaddress("");
			}
			if(receiver.getAccount() ==  null) {
				receiver.setAccount("");
			}
			
			activity.nameText.setText(receiver.getReceiver());
			activity.balanceText.setText(receiver.getAccount()+"元");
			// The score is always 0 here; nothing in the reply feeds it.
			activity.scoreText.setText("0");
			activity.phoneText.setText(receiver.getReceivertel());

			if(activity.buffer == null) {
				activity.buffer = new StringBuffer();
			}
			// The buffer lives on the activity and is reused, so it is emptied before each address
			// is built.
			activity.buffer.setLength(0);
			
			// Empty parts are skipped: for example, province "A", city "", district "C" and
			// address "D" give "A省CD".
			if(!AFUtils.isEmpty(receiver.getProvince_name())) {
				activity.buffer.append(receiver.getProvince_name() + "省");
			}
			
			if(!AFUtils.isEmpty(receiver.getCity_name())) {
				activity.buffer.append(receiver.getCity_name());
			}
			
			if(!AFUtils.isEmpty(receiver.getDistrict_name())) {
				activity.buffer.append(receiver.getDistrict_name());
			}
			
			if(!AFUtils.isEmpty(receiver.getReceiveaddress())) {
				activity.buffer.append(receiver.getReceiveaddress());
			}
			
			// If every part is empty, the address view keeps its earlier text.
			if(!AFUtils.isEmpty(activity.buffer.toString().trim())) {
				activity.addressText.setText(activity.buffer.toString());
			}
			if(receiver.getType() != null) {
				AFUtils.saveCustomerType(activity.context, receiver.getType());
				// Only type "P" is shown as a dealer. Any other type, or none, shows a personal
				// customer, and a missing type is not saved.
				if(receiver.getType().equals("P")) {
					AFUtils.saveIsP(activity.context, true);
					activity.clientText.setText("经销商");
				} else {
					AFUtils.saveIsP(activity.context, false);
					activity.clientText.setText("个人客户");
				}
			} else {
				AFUtils.saveIsP(activity.context, false);
				activity.clientText.setText("个人客户");
			}
		}
	}

	@Override
	public void onFailed(AsyncTask task, Throwable thr, String strMsg) {
		activity.loadingDialog.dismiss();
		//标记需要重新读取收货人信息
		AFUtils.saveIsRefreshReceiver(activity.context, true);
		AFUtils.showToast(activity.context, strMsg);
	}

	@Override
	public void onSuccess(AsyncTask task, Object response) {
		showReceiverInfo(task, (ReceiverInfoBean) response);
	}

}
