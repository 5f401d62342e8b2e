/*
 * Loads receiver details into the order confirmation screen and controls the settle button
 * together with the price load. willStart clears receiverLoaded and disables settle. A non-null
 * result fills the views, stores the customer type and the P flag, and sets which payment options
 * are visible. It then marks receiverLoaded and checks settle again. This class only reads
 * priceLoaded and never sets it.
 */
package com.jalmetor.asianfishingport.activity;

import android.os.AsyncTask;
import android.view.View;

import com.jalmetor.asianfishingport.bean.ReceiverInfoBean;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.network.TaskCallback;

/**
 * Task callback that fills receiver name, phone and address on the order confirmation screen and
 * decides which payment options are shown.
 */
class MakeSureOrderReceiverInfoCallback implements TaskCallback {

	final MakeSureOrderActivity activity;
	
	MakeSureOrderReceiverInfoCallback(MakeSureOrderActivity ac){
		
		activity = ac;
		
	}
	
	/**
	 * A null bean changes nothing, so receiverLoaded stays false and settle stays disabled as
	 * willStart left it.
	 */
	public void bindReceiverInfo(AsyncTask<?, ?, ?> task, ReceiverInfoBean bean) {

		if(bean != null){
			
			// The bean is stored before its null fields get defaults, and it is the same object,
			// so the stored copy also ends up with empty strings instead of nulls.
			activity.receiverInfo = bean;
			
			//空指针检查
			if(bean.getReceiver() == null){
				bean.setReceiver("");
			}
			if(bean.getReceivertel() == null){
				bean.setReceivertel("");
			}
			if(bean.getProvince_name() == null){
				bean.setProvince_name("");
			}
			if(bean.getCity_name() == null){
				bean.setCity_name("");
			}
			if(bean.getDistrict_name() == null){
				bean.setDistrict_name("");
			}
			if(bean.getReceiveaddress() == null){
				bean.setReceiveaddress("");
			}
			
			
			
			// The fields were defaulted to "" above, so setText and the isEmpty checks below never
			// receive null.
			activity.nameText.setText(bean.getReceiver());
			activity.phoneText.setText(bean.getReceivertel());
			
			//init buffer
			if(activity.addressBuffer == null)
				activity.addressBuffer = new StringBuffer();
			
			// The buffer is reused; without clearing, a second load would append onto the previous
			// address.
			activity.addressBuffer.setLength(0);
			
			// Parts are joined with no separators, and only the province gets a suffix. For
			// example, province "X", city "", district "Y" and address "Z" give "X省YZ".
			if(!AFUtils.isEmpty(bean.getProvince_name()))
				activity.addressBuffer.append(bean.getProvince_name() + "省");
			
			if(!AFUtils.isEmpty(bean.getCity_name()))
				activity.addressBuffer.append(bean.getCity_name());
			
			if(!AFUtils.isEmpty(bean.getDistrict_name())){
				activity.addressBuffer.append(bean.getDistrict_name());
			}
			
			if(!AFUtils.isEmpty(bean.getReceiveaddress())){
				activity.addressBuffer.append(bean.getReceiveaddress());
			}
			
			// The address view is only overwritten when the joined text is non-blank; otherwise
			// its earlier text stays.
			if(!AFUtils.isEmpty(activity.addressBuffer.toString().trim())){
				
				activity.addressText.setText(activity.addressBuffer.toString());
				
			}
			
			if(bean.getType() != null){
				
				
				//保存客户类型
				AFUtils.saveCustomerType(activity.context, bean.getType());
				
				//判断是否为P
				if(bean.getType().equals("P")){
					// The saved P flag is what getIsP reads below to choose the payment layout, so
					// this save has to happen first.
					AFUtils.saveIsP(activity.context, true);
				}else{
					AFUtils.saveIsP(activity.context, false);
				}
				
			}else{
				
				// A missing type counts as not P, but the saved customer type is left as it was.
				AFUtils.saveIsP(activity.context, false);
				
			}
			
			//判断是否是P阻止显示支付方式；不是P时，需要显示
			if(AFUtils.getIsP(activity.context)){
				
				// P customers see no payment options; the single check boxes keep whatever
				// visibility they had before.
				activity.payTypeLayout.setVisibility(View.GONE);
				
			}else{
				
				activity.payTypeLayout.setVisibility(View.VISIBLE);
				
				// Non-P customers are always offered online and down payment; only cash and POS
				// depend on the region.
				activity.onlineCheckBox.setVisibility(View.VISIBLE);
				
				activity.downPaymentCheckBox.setVisibility(View.VISIBLE);
				
				// Cash and POS appear only for province "7" together with city "73"; any other or
				// missing pair hides them.
				if(bean.getProvince() != null && bean.getProvince().equals("7") && bean.getCity() != null && bean.getCity().equals("73")){
					
					activity.cashCheckBox.setVisibility(View.VISIBLE);
					
					activity.posCheckBox.setVisibility(View.VISIBLE);
					
				}else{
					
					activity.cashCheckBox.setVisibility(View.GONE);
					
					activity.posCheckBox.setVisibility(View.GONE);
					
				}
				
			}
			
			
			// If priceLoaded is already true, the next line makes settle clickable; if not, settle
			// stays disabled here.
			activity.receiverLoaded = true;
			// Settle is clickable only when both priceLoaded and receiverLoaded are true.
			activity.settleButton.setClickable(activity.priceLoaded && activity.receiverLoaded);
			
		}
		
	}
	
	@Override
	public void onFailed(AsyncTask task, Throwable error, String msg) {
		
		// The views and receiverInfo keep any values from an earlier successful load.
		AFUtils.showToast(activity.context, msg);
		
		// The button is not touched here, so after a failure it stays disabled until a later load
		// succeeds.
		activity.receiverLoaded = false;
		
		
	}
	
	@Override
	public void onSuccess(AsyncTask task, Object result) {
		
		bindReceiverInfo(task, (ReceiverInfoBean) result);
		
	}

	@Override
	public void willStart(AsyncTask task) {
		
		activity.receiverLoaded = false;
		
		// receiverLoaded was just set to false, so this always disables the button, whatever
		// priceLoaded is.
		activity.settleButton.setClickable(activity.priceLoaded && activity.receiverLoaded);
		
	}

}
