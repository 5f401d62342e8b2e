/*
 * Shows the detail page for one order and can submit a payment for it. onCreate reads the order id
 * from the launch intent, looks up every view and then calls loadOrderDetail. loadOrderDetail and
 * submitPayment run the same checks: the timeout flag first, then a logged-in session (both uid
 * and customerId non-empty). Only after those checks does either start its network task, and each
 * task's callback receives this activity. When the timeout flag is set, showTimeOutDialog asks the
 * user to log in again. With no session, the user is sent to AFLoginActivity and this page
 * finishes.
 */
package com.jalmetor.asianfishingport.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalmetor.asianfishingport.R;
import com.jalmetor.asianfishingport.bean.OrderProductListBean;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.network.OrderDetailTask;
import com.jalmetor.asianfishingport.network.OrderPayTask;
import com.jalmetor.asianfishingport.timer.Alarmreceiver;
import com.jalmetor.asianfishingport.view.AFDialogFactory;
import com.jalmetor.asianfishingport.view.AFHeadBar;
import com.jalmetor.asianfishingport.view.AFProgDialog;

import java.util.ArrayList;

/**
 * 我的订单详情页面
 * 
 */
public class MyOrderDetailActivity extends AFNetBaseActivity{
	
	private AFHeadBar headBar;
	
	TextView receiverView, phoneView, addressView;
	RelativeLayout singleLayout, multipleLayout;
	ImageView picView;
	ImageView multiple1View, multiple2View;
	TextView nameView, moneyIntegerView, moneyFloatView, numView;
	TextView payView;
	TextView goodsMoneyIntegerView, goodsMoneyFloatView;
	TextView postMoneyIntegerView, postMoneyFloatView;
	TextView totalMoneyIntegerView, totalMoneyFloatView;
	TextView cashMoneyIntegerView, cashMoneyFloatView;
	TextView jianNumView, shanhuoNumView;
	Button settleButton;
	
	private Intent intent;
	Intent tempIntent;
	Intent payIntent, detailIntent, productListIntent;
	
	StringBuffer textBuffer;
	
	Context context;
	/**
	 * Session identifiers are re-read from AFUtils at the start of each request method, so the
	 * values copied in onCreate are not the ones the tasks rely on.
	 */
	private String uid = "", customerId = "";
	/**
	 * Defaults to the empty string and is overwritten by the order_id extra when a launch intent
	 * is present.
	 */
	private String orderId = "";
	
	AFDialogFactory dialogFactory;
	AFProgDialog progDialog;
	
	ArrayList<OrderProductListBean> productList;
	
	/**
	 * 初始化headBar
	 */
	private void initHeadBar(){
		headBar = (AFHeadBar) findViewById(R.id.headbar);
		headBar.setOnLeftButtonClickListener(new MyOrderDetailBackListener(this));
	}
	
	/**
	 * 提交支付信息
	 */
	void submitPayment(String payOrderId, String payType){
		// Timeout is checked first, so an expired session shows the dialog even when uid and
		// customerId are present. A missing order id or pay type shows a toast and closes the
		// page. Only when every check passes is OrderPayTask started, and its callback keeps
		// payOrderId.
		uid = AFUtils.getUid(context);
		customerId = AFUtils.getCustomerId(context);
		if(AFUtils.getIsTimeOut(context)){ // 超时需要重新登录
			showTimeOutDialog(context);
		}else if(!AFUtils.isEmpty(uid) && !AFUtils.isEmpty(customerId)){
			// Runs on the logged-in path before the argument checks, so it still happens when the
			// page then finishes because an argument is missing.
			Alarmreceiver.scheduleAlarm(context);
			if(AFUtils.isEmpty(payOrderId)){
				AFUtils.showToast(context, "丢失订单号");
				finish();
			}else if(AFUtils.isEmpty(payType)){
				AFUtils.showToast(context, "丢失订支付方式");
				finish();
			}else{
				OrderPayTask orderPayTask = new OrderPayTask(new OrderDetailPayCallback(this, payOrderId));
				// Arguments are positional: uid, customerId, order id, pay type, then a fixed "0".
				// Their order must match what OrderPayTask reads.
				orderPayTask.execute(uid, customerId, payOrderId, payType, "0");
			}
		}else{
			Intent intent = new Intent();
			intent.setClass(context, AFLoginActivity.class);
			startActivity(intent);
			finish();
		}
	}
	
	/**
	 * 初始化界面
	 */
	private void initViews(){
		receiverView = (TextView) findViewById(R.id.tv_receiver);
		phoneView = (TextView) findViewById(R.id.tv_phone);
		addressView = (TextView) findViewById(R.id.tv_address);
		singleLayout = (RelativeLayout) findViewById(R.id.rl_single);
		picView = (ImageView) findViewById(R.id.img_pic);
		nameView = (TextView) findViewById(R.id.tv_name);
		moneyIntegerView = (TextView) findViewById(R.id.tv_money_integer);
		moneyFloatView = (TextView) findViewById(R.id.tv_money_float);
		multipleLayout = (RelativeLayout) findViewById(R.id.rl_multiple);
		multiple1View = (ImageView) findViewById(R.id.img_multiple1);
		multiple2View = (ImageView) findViewById(R.id.img_multiple2);
		numView = (TextView) findViewById(R.id.tv_num);
		payView = (TextView) findViewById(R.id.tv_pay);
		goodsMoneyIntegerView = (TextView) findViewById(R.id.tv_goodsmoney_integer);
		goodsMoneyFloatView = (TextView) findViewById(R.id.tv_goodsmoney_float);
		postMoneyIntegerView = (TextView) findViewById(R.id.tv_postmoney_integer);
		postMoneyFloatView = (TextView) findViewById(R.id.tv_postmoney_float);
		totalMoneyIntegerView = (TextView) findViewById(R.id.tv_totalmoney_integer);
		totalMoneyFloatView = (TextView) findViewById(R.id.tv_totalmoney_float);
		cashMoneyIntegerView = (TextView) findViewById(R.id.tv_money_cinteger);
		cashMoneyFloatView = (TextView) findViewById(R.id.tv_money_cfloat);
		jianNumView = (TextView) findViewById(R.id.tv_jian_num);
		shanhuoNumView = (TextView) findViewById(R.id.tv_shanhuo_num);
		settleButton = (Button) findViewById(R.id.btn_settle);
	}
	
	/**
	 * 加载订单详情
	 */
	private void loadOrderDetail(){
		// Uses the same gate as submitPayment, except that an empty orderId only shows a toast and
		// leaves the page open instead of finishing it.
		uid = AFUtils.getUid(context);
		customerId = AFUtils.getCustomerId(context);
		if(AFUtils.getIsTimeOut(context)){ // 超时需要重新登录
			showTimeOutDialog(context);
		}else if(!AFUtils.isEmpty(uid) && !AFUtils.isEmpty(customerId)){
			Alarmreceiver.scheduleAlarm(context);
			if(AFUtils.isEmpty(orderId)){
				AFUtils.showToast(context, "订单编号丢失，请重新进入本页面");
			}else{
				OrderDetailTask orderDetailTask = new OrderDetailTask(new OrderDetailCallback(this));
				orderDetailTask.execute(uid, customerId, orderId);
			}
		}else{
			Intent intent = new Intent();
			intent.setClass(context, AFLoginActivity.class);
			startActivity(intent);
			finish();
		}
	}
	
	/**
	 * 超时重新登录提示对话框
	 * @param context
	 */
	public void showTimeOutDialog(Context context){
		// Does nothing unless the timeout flag is set. The factory is created once and reused, and
		// each call rebuilds the confirm dialog and rebinds its two buttons.
		if(AFUtils.getIsTimeOut(context)){						
			if(dialogFactory == null){
				dialogFactory = new AFDialogFactory(context);
			}

			dialogFactory.createMakeSureDialog("提示", "您的操作已超时，需要重新登录！", "登录", "取消");
			dialogFactory.tv_ok.setOnClickListener(new MyOrderDetailLoginClickListener(this, context));
			dialogFactory.tv_no.setOnClickListener(new MyOrderDetailCloseClickListener(this, context));
		}
	}
	
	@SuppressLint("NewApi")
	@Override
	public void onBackPressed() {
		Alarmreceiver.scheduleAlarm(context);
		super.onBackPressed();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_myorderdetail);   
	   
	    // The extra must be read before loadOrderDetail runs at the end of onCreate, because that
	    // method checks orderId.
	    intent = getIntent();
	    if(intent != null){
	    	orderId = intent.getStringExtra("order_id");
	    }
	    
	    // context must be assigned before the progress dialog and the AFUtils lookups below, since
	    // all of them take it.
	    context = this;
	    progDialog = new AFProgDialog(context, "加载中");
	    uid = AFUtils.getUid(context);
		customerId = AFUtils.getCustomerId(context);
	    
	    // The head bar and views are bound first, so the detail request starts only after every
	    // view field has been assigned.
	    initHeadBar();
	    initViews();
	    loadOrderDetail();
	    
	}
	
}
