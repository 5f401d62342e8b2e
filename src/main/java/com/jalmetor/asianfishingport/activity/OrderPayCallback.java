/*
 * Handles the pay request for an order created on the confirmation screen. willStart shows the
 * loading dialog, and both outcomes dismiss it. On success the shared asa_bank list is refreshed.
 * It then either shows a balance-paid notice or opens the screen for the returned payment type
 * with the order id, the displayed amount and the total. A failure whose message is "余额支付" counts
 * as a completed balance payment, and any other failure re-enables the settle button.
 */
package com.jalmetor.asianfishingport.activity;

import android.content.Intent;
import android.os.AsyncTask;

import com.jalmetor.asianfishingport.bean.OrderPayBean;
import com.jalmetor.asianfishingport.common.AFVariableUtils;
import com.jalmetor.asianfishingport.network.TaskCallback;
import com.jalmetor.asianfishingport.view.AFDialogFactory;

class OrderPayCallback implements TaskCallback {

	/**
	 * Package-visible so that the dialog listeners can reach the activity through this callback.
	 */
	final MakeSureOrderActivity activity;
	
	/**
	 * Order id from the create-order step, passed as the "order_id" extra to every payment screen.
	 */
	private final String orderId;
	
	OrderPayCallback(MakeSureOrderActivity ac, String id){
		
		activity = ac;
		
		orderId = id;
		
	}
	
	
	
	public void handlePayResult(AsyncTask<?, ?, ?> task, OrderPayBean bean){
		
		activity.loadingDialog.dismiss();
		
		if(bean != null){
			
			if(bean.getAsa_bank() != null){
				
				// Cleared and refilled instead of reassigned, so the same shared list object now
				// holds the returned banks.
				AFVariableUtils.asa_bank.clear();
				
				AFVariableUtils.asa_bank.addAll(bean.getAsa_bank());
				
			}
			
			//使用余额支付，成功
			if(activity.useBalance.equals("1") && activity.orderBean.getZong_price().equals("0.00")){
					
				AFDialogFactory singleDialog = new AFDialogFactory(activity.context);
					
				singleDialog.createDialogSingleButton("提示", "使用余额支付成功！", "我知道了");
				
				// This listener closes the notice and finishes the activity when the user
				// acknowledges it.
				singleDialog.singleButton.setOnClickListener(new BalancePaidDismissListener(this, singleDialog));
					
			}else{

				//按支付方式跳转到对应的支付界面
				if(activity.submitIntent == null)
					activity.submitIntent = new Intent();
				
				//线上支付
				if(bean.getPaymenttype().equals("1")){
					
					activity.submitIntent.setClass(activity.context, PayTypeOnlineActivity.class);
					
					activity.submitIntent.putExtra("order_id", orderId);
					
					// The amount goes as the two displayed parts, integer and fraction, with the
					// raw total in "payfor".
					activity.submitIntent.putExtra("money_integer", activity.totalMoneyIntegerText.getText().toString());
					
					activity.submitIntent.putExtra("money_float", activity.totalMoneyFloatText.getText().toString());
					
					activity.submitIntent.putExtra("payfor", activity.orderBean.getZong_price());
					
					// Only the online and deposit screens receive the product name.
					activity.submitIntent.putExtra("product_name", bean.getProductName());
					
					activity.startActivityForResult(activity.submitIntent, AFVariableUtils.ORDER_SUCCESS_REQUEST_CODE);
					
					//销毁确认订单
					activity.finish();
			
				//现金支付
				}else if(bean.getPaymenttype().equals("2")){
					
					// Cash and POS do not finish the confirmation screen after launching, while
					// online and deposit payment do.
					activity.submitIntent.setClass(activity.context, PayTypeCashActivity.class);
					
					activity.submitIntent.putExtra("order_id", orderId);
					
					activity.submitIntent.putExtra("money_integer", activity.totalMoneyIntegerText.getText().toString());
					
					activity.submitIntent.putExtra("money_float", activity.totalMoneyFloatText.getText().toString());
					
					activity.submitIntent.putExtra("payfor", activity.orderBean.getZong_price());
					
					activity.startActivityForResult(activity.submitIntent, AFVariableUtils.ORDER_SUCCESS_REQUEST_CODE);
					
				}else if(bean.getPaymenttype().equals("3")){
					
					//POS支付
					activity.submitIntent.setClass(activity.context, PayTypePosActivity.class);
					
					activity.submitIntent.putExtra("order_id", orderId);
					
					activity.submitIntent.putExtra("money_integer", activity.totalMoneyIntegerText.getText().toString());
					
					activity.submitIntent.putExtra("money_float", activity.totalMoneyFloatText.getText().toString());
					
					activity.submitIntent.putExtra("payfor", activity.orderBean.getZong_price());
					
					activity.startActivityForResult(activity.submitIntent, AFVariableUtils.ORDER_SUCCESS_REQUEST_CODE);
					
				}else if(bean.getPaymenttype().equals("4")){
					
					//线下定金支付
					activity.submitIntent.setClass(activity.context, PayTypeDownActivity.class);
					
					activity.submitIntent.putExtra("order_id", orderId);
					
					activity.submitIntent.putExtra("money_integer", activity.totalMoneyIntegerText.getText().toString());
					
					activity.submitIntent.putExtra("money_float", activity.totalMoneyFloatText.getText().toString());
					
					activity.submitIntent.putExtra("payfor", activity.orderBean.getZong_price());
					
					activity.submitIntent.putExtra("product_name", bean.getProductName());
					
					activity.startActivityForResult(activity.submitIntent, AFVariableUtils.ORDER_SUCCESS_REQUEST_CODE);
					
					//销毁确认订单
					activity.finish();
					
				}
					
					
				
			}
			
		}
		
	}
	
	@Override
	public void onFailed(AsyncTask task, Throwable error, String msg) {
		
		// Dismissed before branching, so it closes both for the balance message and for real
		// failures.
		activity.loadingDialog.dismiss();
		
		//余额支付完成时，提示成功并跳转到我的订单
		if(msg.equals("余额支付")){
			
			// Here the acknowledge listener opens the order list, whereas the success-path notice
			// only finishes the activity.
			AFDialogFactory singleDialog = new AFDialogFactory(activity.context);
			
			singleDialog.createDialogSingleButton("提示", "使用余额支付成功！", "我知道了");
			
			singleDialog.singleButton.setOnClickListener(new MyOrderNavigationListener(this, singleDialog));
			
		}else{
			
			// Only failures other than the balance message re-enable the button, so the order can
			// be submitted again.
			activity.settleButton.setClickable(true);

		}
		
		
	}
	
	@Override
	public void onSuccess(AsyncTask task, Object result) {
		
		handlePayResult(task, (OrderPayBean) result);
		
	}

	@Override
	public void willStart(AsyncTask task) {
		
		// Shown before the request runs; onFailed dismisses it directly and onSuccess does so
		// through handlePayResult.
		activity.loadingDialog.show();
		
	}

}
