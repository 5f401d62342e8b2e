/*
 * Handles the pay request started from an order detail. The progress dialog shows in willStart and
 * is dismissed on either outcome. On success, the bank list is updated, a reused payIntent is
 * aimed at one of four payment screens chosen by payment type, and that screen is opened for a
 * result. On failure, a balance-payment message becomes a notice dialog, and any other message
 * re-enables settle.
 */
package com.jalmetor.asianfishingport.activity;

import android.content.Intent;
import android.os.AsyncTask;

import com.jalmetor.asianfishingport.bean.OrderPayBean;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.common.AFVariableUtils;
import com.jalmetor.asianfishingport.network.TaskCallback;
import com.jalmetor.asianfishingport.view.AFDialogFactory;

/**
 * Callback for the payment request made from the order detail screen. orderId is forwarded to the
 * payment screen that opens next.
 */
class OrderDetailPayCallback implements TaskCallback {
	
	/**
	 * Sent to every payment screen as order_id; fixed when the request is made.
	 */
	private final String orderId;
	final MyOrderDetailActivity activity;
	
	OrderDetailPayCallback(MyOrderDetailActivity ma,String id) {
		activity = ma;
		orderId=id;
	}

	@Override
	public void willStart(AsyncTask task) {
		activity.progDialog.show();
	}

	@Override
	public void onSuccess(AsyncTask task, Object result) {
		handlePayResult(task, (OrderPayBean) result);
	}

	@Override
	public void onFailed(AsyncTask task, Throwable exception, String message) {
		activity.progDialog.dismiss();
		// A failure whose message equals this text is treated as a finished balance payment: a
		// single-button notice is shown, and its button leads to the order list. Any other failure
		// only makes the settle button clickable, with no toast.
		if(message.equals("余额支付")){
			// A separate factory from the one the activity holds; the listener receives both this
			// callback and this factory.
			AFDialogFactory dialogFactory = new AFDialogFactory(activity.context);
			dialogFactory.createDialogSingleButton("提示", "使用余额支付成功！","我知道了");
			dialogFactory.singleButton.setOnClickListener(new PayDialogClickListener(this, dialogFactory));
		} else {
			activity.settleButton.setClickable(true);
		}
	}

	public void handlePayResult(AsyncTask<?, ?, ?> task, OrderPayBean payResult) {
		activity.progDialog.dismiss();
		// A null result only dismisses the progress dialog: nothing opens and settle is not
		// re-enabled.
		if(payResult !=null){
			if(payResult.getAsa_bank()!=null){
			   // asa_bank is a shared list. It is cleared and refilled in place, and only when the
			   // result carries bank data.
			   AFVariableUtils.asa_bank.clear();
			   AFVariableUtils.asa_bank.addAll(payResult.getAsa_bank());
		    }
			// payIntent lives on the activity and is reused across attempts, so extras from an
			// earlier attempt stay unless they are overwritten; only types "1" and "4" write
			// product_name.
			if(activity.payIntent==null){
			    activity.payIntent=new Intent ();
		    }
		    // The amount passed on is read from the total views that OrderDetailCallback filled,
		    // so the detail must already be bound. Types "1" and "4" also pass the product name
		    // and finish this screen. Types "2" and "3" keep it open. Any other type only shows a
		    // toast.
		    if(payResult.getPaymenttype().equals("1")){
			    activity.payIntent.setClass(activity.context,PayTypeOnlineActivity.class);
			    activity.payIntent.putExtra("order_id",orderId);
			    activity.payIntent.putExtra("money_integer", activity.totalMoneyIntegerView.getText().toString());
			    activity.payIntent.putExtra("money_float", activity.totalMoneyFloatView.getText().toString());
			    activity.payIntent.putExtra("payfor", payResult.getOrderAmount());
			    activity.payIntent.putExtra("product_name", payResult.getProductName());
			    activity.startActivityForResult(activity.payIntent, AFVariableUtils.ORDER_SUCCESS_REQUEST_CODE);
			    // Finishing right after the launch means this screen does not stay in the back
			    // stack behind the payment screen.
			    activity.finish();
			} else if(payResult.getPaymenttype().equals("2")){
			    activity.payIntent.setClass(activity.context,PayTypeCashActivity.class);
			    activity.payIntent.putExtra("order_id",orderId);
			    activity.payIntent.putExtra("money_integer", activity.totalMoneyIntegerView.getText().toString());
			    activity.payIntent.putExtra("money_float", activity.totalMoneyFloatView.getText().toString());
			    activity.payIntent.putExtra("payfor", payResult.getOrderAmount());
			    // Types "2" and "3" keep this screen open, so it is still there for the result
			    // under ORDER_SUCCESS_REQUEST_CODE.
			    activity.startActivityForResult(activity.payIntent, AFVariableUtils.ORDER_SUCCESS_REQUEST_CODE);
			} else if(payResult.getPaymenttype().equals("3")){
			    activity.payIntent.setClass(activity.context,PayTypePosActivity.class);
			    activity.payIntent.putExtra("order_id",orderId);
			    activity.payIntent.putExtra("money_integer", activity.totalMoneyIntegerView.getText().toString());
			    activity.payIntent.putExtra("money_float", activity.totalMoneyFloatView.getText().toString());
			    activity.payIntent.putExtra("payfor", payResult.getOrderAmount());
			    activity.startActivityForResult(activity.payIntent, AFVariableUtils.ORDER_SUCCESS_REQUEST_CODE);
			} else if(payResult.getPaymenttype().equals("4")){
			    activity.payIntent.setClass(activity.context, PayTypeDownActivity.class);
			    activity.payIntent.putExtra("order_id",orderId);
			    activity.payIntent.putExtra("money_integer", activity.totalMoneyIntegerView.getText().toString());
			    activity.payIntent.putExtra("money_float", activity.totalMoneyFloatView.getText().toString());
			    activity.payIntent.putExtra("payfor", payResult.getOrderAmount());
			    activity.payIntent.putExtra("product_name", payResult.getProductName());
			    activity.startActivityForResult(activity.payIntent, AFVariableUtils.ORDER_SUCCESS_REQUEST_CODE);
			    activity.finish();
			} else {
				// An unknown payment type leaves the screen open, with the progress dialog closed
				// and settle left as it was.
				AFUtils.showToast(activity.context, "支付方式有误 请联系客服");
			}
		}
	}

}
