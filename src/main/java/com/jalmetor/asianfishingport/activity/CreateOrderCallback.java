/*
 * Tracks the create-order request from the confirmation screen. willStart disables the settle
 * button and shows the order dialog. A failure dismisses the dialog and re-enables the button. On
 * success the ordered products are removed from the local cart table before the new order goes to
 * payment. Each success also marks the cart for refresh, even when no payment type is returned.
 */
package com.jalmetor.asianfishingport.activity;

import android.os.AsyncTask;

import com.jalmetor.asianfishingport.bean.CreateOrderBean;
import com.jalmetor.asianfishingport.cart.TrolleyKey;
import com.jalmetor.asianfishingport.common.AFDataBaseUtils;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.network.TaskCallback;

import java.util.ArrayList;

class CreateOrderCallback implements TaskCallback {

	final MakeSureOrderActivity activity;
	
	CreateOrderCallback(MakeSureOrderActivity ac){
		
		activity = ac;
		
	}
	
	public void handleOrderCreated(AsyncTask<?, ?, ?> task, CreateOrderBean bean){
		
		//取消dialog显示
		activity.orderDialog.dismiss();
		
		//删除购物车中所对应的项
		ArrayList<TrolleyKey> tempTable = new ArrayList<TrolleyKey>();
		
		if(activity.productList != null){
			
			for(int i = 0 ; i < activity.productList.size() ; i ++){
				
				TrolleyKey temp = new TrolleyKey();
				
				temp.setProductId(activity.productList.get(i).getProduct_id());
				temp.setUnitId(activity.productList.get(i).getProduct_unit());
				
				tempTable.add(temp);
				
			}
			
			// A failed cart deletion is only printed, and the flow still goes on to the refresh
			// flag and the payment step.
			try{
				
				AFDataBaseUtils.deleteTrolleyTable(tempTable);
				
			}catch(Exception e){
				e.printStackTrace();
			}
			
		}
		
		//设置购物车刷新标志位
		AFUtils.saveIsRefreshTrolley(activity.context, true);
		
		if(bean != null){
			
			//判断返回数据中的支付方式是否为空
			if(AFUtils.isEmpty(bean.getPaymenttype())){
				
				//生成订单接口调用成功，但是支付方式返回为空，提示用户
				AFUtils.showToast(activity.context, "生成订单返回支付方式为空");
				
			}else{
			
				//进入选择支付方式界面
				activity.orderPay(bean.getOrder_id(), bean.getPaymenttype());
				
				
			}
			
		}
		
	}
	
	@Override
	public void onFailed(AsyncTask task, Throwable error, String msg) {
		
		//取消dialog显示
		activity.orderDialog.dismiss();
		
		
		activity.settleButton.setClickable(true);
		
	}
	
	@Override
	public void onSuccess(AsyncTask task, Object result) {
		
		handleOrderCreated(task, (CreateOrderBean) result);
		
	}
	
	@Override
	public void willStart(AsyncTask task) {
		
		activity.settleButton.setClickable(false);
		
		activity.orderDialog.show();
		
	}

}
