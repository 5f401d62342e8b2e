/*
 * Receives the order-detail task's result and writes it into MyOrderDetailActivity's views.
 * willStart shows the activity's progress dialog, onSuccess casts the result to OrderDetailBean
 * and binds it, and onFailed dismisses the dialog and shows the message as a toast.
 * bindOrderDetail copies the product list, builds the address and splits each amount into integer
 * and fraction views. It then picks the single-product or multi-product layout and attaches the
 * click listeners. Those listeners keep this callback and later read the stored activity state
 * back through it.
 */
package com.jalmetor.asianfishingport.activity;

import android.os.AsyncTask;
import android.view.View;

import com.jalmetor.asianfishingport.bean.OrderDetailBean;
import com.jalmetor.asianfishingport.bean.OrderProductListBean;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.network.TaskCallback;

import java.util.ArrayList;

class OrderDetailCallback implements TaskCallback {
	
	/**
	 * The listeners created here receive this callback and reach the activity through this field.
	 */
	final MyOrderDetailActivity activity;
	
	OrderDetailCallback(MyOrderDetailActivity ma) {
		activity = ma;
	}

	@Override
	public void willStart(AsyncTask task) {
		activity.progDialog.show();
	}

	@Override
	public void onSuccess(AsyncTask task, Object result) {
		// The task must deliver an OrderDetailBean; any other result type throws
		// ClassCastException here.
		bindOrderDetail(task, (OrderDetailBean) result);
	}

	@Override
	public void onFailed(AsyncTask task, Throwable exception, String message) {
		activity.progDialog.dismiss();
		AFUtils.showToast(activity.context, message);
	}

	public void bindOrderDetail(AsyncTask<?, ?, ?> task,
			OrderDetailBean orderDetailBean) {
		// Dismissed first so the dialog shown in willStart closes even when the bean is null and
		// nothing is bound.
		activity.progDialog.dismiss();
		if(orderDetailBean !=null){
			if(orderDetailBean.getOrdprolist() !=null){
				if(activity.productList==null){
					activity.productList=new ArrayList<OrderProductListBean>();
				}
				// The existing list is cleared and refilled, not replaced, so the activity keeps
				// one list object. ProductListClickListener later puts that same list into its
				// intent.
				activity.productList.clear();
				activity.productList.addAll(orderDetailBean.getOrdprolist());
			}
			if(orderDetailBean.getOrderinfo() !=null){
				if(orderDetailBean.getOrderinfo().getReceiver() !=null){
					activity.receiverView.setText(orderDetailBean.getOrderinfo().getReceiver());
				}
				if(orderDetailBean.getOrderinfo().getTel() !=null){
					activity.phoneView.setText(orderDetailBean.getOrderinfo().getTel());
				}
				if(activity.textBuffer==null){
					activity.textBuffer=new StringBuffer();
				}
				// Emptied before appending so that a second bind does not add the new address
				// after the old one. The parts are joined with no separator: province "A", city
				// "B", district "C" and address "D" give "ABCD".
				activity.textBuffer.setLength(0);
				if(!AFUtils.isEmpty(orderDetailBean.getProvince_name())){
					activity.textBuffer.append(orderDetailBean.getProvince_name());
				}
				if(!AFUtils.isEmpty(orderDetailBean.getCity_name())){
					activity.textBuffer.append(orderDetailBean.getCity_name());
				} 
				if(!AFUtils.isEmpty(orderDetailBean.getDistrict_name())){
					activity.textBuffer.append(orderDetailBean.getDistrict_name());
				} 
				if(!AFUtils.isEmpty(orderDetailBean.getOrderinfo().getAddress())){
					activity.textBuffer.append(orderDetailBean.getOrderinfo().getAddress());
				}
				activity.addressView.setText(activity.textBuffer.toString());
				// Codes "1" to "4" each pick a fixed label. Any other code leaves payView showing
				// its earlier text.
				if (orderDetailBean.getOrderinfo().getPaymenttype() !=null){
			    	if(orderDetailBean.getOrderinfo().getPaymenttype().equals("1")) {
			    		activity.payView.setText("在线支付");
			    	} else if(orderDetailBean.getOrderinfo().getPaymenttype().equals("2")) {
			    		activity.payView.setText("现金");
			    	} else if(orderDetailBean.getOrderinfo().getPaymenttype().equals("3")) {
			    		activity.payView.setText("pos刷卡支付");
			    	} else if(orderDetailBean.getOrderinfo().getPaymenttype().equals("4")) {
			    		activity.payView.setText("公司或个人线下转账");
			    	}
				}
				// Amounts are shown as an integer part and a two-digit fraction in separate views
				if(orderDetailBean.getOrderinfo().getOldprice() !=null){
			    	// "12.5" splits into ["12","5"], giving "12" and ".50"; "12" gives ".00";
			    	// "12.345" keeps ".345" because only a one-digit fraction is padded. The dot
			    	// is escaped because split takes a regular expression.
			    	String[] money = orderDetailBean.getOrderinfo().getOldprice().split("\\.");
			    	activity.goodsMoneyIntegerView.setText(money[0]);
			    	if (money.length>1){
			    		if(money[1].length()==1){
			    			activity.goodsMoneyFloatView.setText("." + money[1] + "0");
			    		} else{
			    			activity.goodsMoneyFloatView.setText("." + money[1]);
			    		} 
			    	} else {
			    		activity.goodsMoneyFloatView.setText(".00");
			    	}
			    }
				if(orderDetailBean.getOrderinfo().getFreight() !=null){
			    	String[] money = orderDetailBean.getOrderinfo().getFreight().split("\\.");
			    	activity.postMoneyIntegerView.setText(money[0]);
			    	if (money.length>1){
			    		if(money[1].length()==1){
			    			activity.postMoneyFloatView.setText("." + money[1] + "0");
			    		} else{
			    			activity.postMoneyFloatView.setText("." + money[1]);
			    		} 
			    	} else {
			    		activity.postMoneyFloatView.setText(".00");
			    	}
			    }
				if(orderDetailBean.getOrderinfo().getPrice() !=null){
			    	// The order price fills both the total views and the cash views.
			    	// OrderDetailPayCallback later reads the total views back as the amount to pay.
			    	String[] money = orderDetailBean.getOrderinfo().getPrice().split("\\.");
			    	activity.totalMoneyIntegerView.setText(money[0]);
			    	activity.cashMoneyIntegerView.setText(money[0]);
			    	if (money.length>1){
			    		if(money[1].length()==1){
			    			activity.totalMoneyFloatView.setText("." + money[1] + "0");
			    			activity.cashMoneyFloatView.setText("." + money[1] + "0");
			    		} else{
			    			activity.totalMoneyFloatView.setText("." + money[1]);
			    			activity.cashMoneyFloatView.setText("." + money[1]);
			    		} 
			    	} else {
			    		activity.totalMoneyFloatView.setText(".00");
			    		activity.cashMoneyFloatView.setText(".00");
			    	}
			    }
			
			}
			// These counts sit outside the orderinfo check and are set whenever the bean carries
			// them.
			if(orderDetailBean.getPcount_all() !=null){
				activity.jianNumView.setText(orderDetailBean.getPcount_all() + "件 ");
			}
			if(orderDetailBean.getPcount_orther() !=null){
				activity.shanhuoNumView.setText("散货："+orderDetailBean.getPcount_orther()+"(袋/盒)商品");
			}
		    // Exactly one product shows the single layout with its image, name and unit price, and
		    // more than one shows the multiple layout. A null or empty list changes neither
		    // layout.
		    if(orderDetailBean.getOrdprolist() !=null  && orderDetailBean.getOrdprolist().size()==1){
		    	activity.singleLayout.setVisibility(View.VISIBLE);
		    	activity.multipleLayout.setVisibility(View.GONE);
		    	if(orderDetailBean.getOrdprolist().get(0).getMainimg() !=null){
					activity.displayListImage(activity.picView, orderDetailBean.getOrdprolist().get(0).getMainimg());
		    	}
		    	if(orderDetailBean.getOrdprolist().get(0).getName() !=null){
		    		activity.nameView.setText(orderDetailBean.getOrdprolist().get(0).getName());
		    	}
		    	if(orderDetailBean.getOrdprolist().get(0).getZperprice() !=null){
			    	String[] money = orderDetailBean.getOrdprolist().get(0).getZperprice().split("\\.");
			    	activity.moneyIntegerView.setText(money[0]);
			    	if (money.length>1){
			    		if(money[1].length()==1){
			    			activity.moneyFloatView.setText("." + money[1] + "0");
			    		} else{
			    			activity.moneyFloatView.setText("." + money[1]);
			    		} 
			    	} else {
			    		activity.moneyFloatView.setText(".00");
			    	}
			    }
		    	// Each bind attaches a new listener that holds this bean, replacing the earlier
		    	// one.
		    	activity.singleLayout.setOnClickListener(new OrderDetailProductClickListener(this,orderDetailBean));
		    } else if(orderDetailBean.getOrdprolist() !=null  && orderDetailBean.getOrdprolist().size()>1){
		    	activity.singleLayout.setVisibility(View.GONE);
		    	activity.multipleLayout.setVisibility(View.VISIBLE);
		    	if(orderDetailBean.getOrdprolist().size()==1){
		    		activity.multiple1View.setVisibility(View.VISIBLE);
		    		activity.multiple2View.setVisibility(View.GONE);
			    	if(orderDetailBean.getOrdprolist().get(0).getMainimg() !=null){
						activity.displayListImage(activity.multiple1View, orderDetailBean.getOrdprolist().get(0).getMainimg());
			    	}
		    	} else if(orderDetailBean.getOrdprolist().size()>1){
		    		activity.multiple1View.setVisibility(View.VISIBLE);
		    		activity.multiple2View.setVisibility(View.VISIBLE);
			    	if(orderDetailBean.getOrdprolist().get(0).getMainimg() !=null){
						// With more than one product only the first two images are shown, while
						// numView gives the full count: 5 products give two images and a count of
						// 5.
						activity.displayListImage(activity.multiple1View, orderDetailBean.getOrdprolist().get(0).getMainimg());
			    	}
			    	if(orderDetailBean.getOrdprolist().get(1).getMainimg() !=null){
						activity.displayListImage(activity.multiple2View, orderDetailBean.getOrdprolist().get(1).getMainimg());
			    	}
		    	} else if(orderDetailBean.getOrdprolist().size()==0) {
		    		activity.multiple1View.setVisibility(View.GONE);
		    		activity.multiple2View.setVisibility(View.GONE);
		    	}
		    	activity.numView.setText("共" + orderDetailBean.getOrdprolist().size()+"种商品");
		    	activity.multipleLayout.setOnClickListener(new ProductListClickListener(this));
		    }
		    // The settle button is shown only when step is "1". A null orderinfo or null step
		    // leaves its visibility unchanged.
		    if(orderDetailBean.getOrderinfo() !=null && orderDetailBean.getOrderinfo().getStep() !=null){
		    	if (orderDetailBean.getOrderinfo().getStep().equals("1")){
		    		activity.settleButton.setVisibility(View.VISIBLE);
		    		// The listener holds this bean, so payment uses this order's id and payment
		    		// type.
		    		activity.settleButton.setOnClickListener(new PayClickListener(this,orderDetailBean));
		    	} 
		    	else {
		    		activity.settleButton.setVisibility(View.GONE);
		    	}
		    }
		}
	}
	
}
