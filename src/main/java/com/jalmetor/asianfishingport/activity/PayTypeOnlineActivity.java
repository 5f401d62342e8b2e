/*
 * Shows an order's number, product name and split amount, and starts an Alipay payment from the
 * pay button. onCreate reads the intent extras into package-visible fields, which the helper
 * listener, runnable and handler classes read back. handler is created there before any worker
 * thread can post to it. pay builds the order parameter string and hands it to a worker thread,
 * unless the login has timed out, in which case a re-login prompt is shown instead. Pressing back
 * schedules the alarm and returns the order success result code.
 */
package com.jalmetor.asianfishingport.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.jalmetor.asianfishingport.R;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.common.AFVariableUtils;
import com.jalmetor.asianfishingport.timer.Alarmreceiver;
import com.jalmetor.asianfishingport.view.AFDialogFactory;
import com.jalmetor.asianfishingport.view.AFHeadBar;

/**
 * 在线支付（支付宝）
 * <br /><br />
 * The Alipay call runs on a worker thread (PayTypeOnlinePayRunnable / PayTypeOnlineCheckRunnable);
 * the result comes back to handler (PayTypeOnlineHandler): what 1 = pay result, what 2 = account check.
 */
public class PayTypeOnlineActivity extends AFBaseActivity{

	private AFHeadBar headBar;
	
	private TextView orderNumberView, productNameView;
	private TextView moneyIntegerView, moneyFloatView;
	
	private Intent launchIntent;
	
	/**
	 * These are package-visible so the helper classes in this package can read them. Each one
	 * stays null when its extra is absent.
	 */
	String orderId, moneyInteger, moneyFloat, payfor, productName;
	
	Context context;
	/**
	 * Created on first use by showTimeOutDialog and reused for later prompts.
	 */
	AFDialogFactory dialogFactory;
	Handler handler;
	
	/**
	 * 初始化headBar
	 */
	private void initHeadBar(){
		headBar = (AFHeadBar) findViewById(R.id.headbar);
		headBar.setOnLeftButtonClickListener(new PayTypeOnlineLeftClickListener(this));
	}
	
	/**
	 * 初始化界面
	 */
	private void initViews(){
		orderNumberView = (TextView) findViewById(R.id.tv_order_number);
		productNameView = (TextView) findViewById(R.id.tv_product_name);
		moneyIntegerView = (TextView) findViewById(R.id.tv_money_integer);
		moneyFloatView = (TextView) findViewById(R.id.tv_money_float);
		findViewById(R.id.btn_pay).setOnClickListener(new PayTypeOnlinePayClickListener(this));
	}
	
	/**
	 * 填充界面
	 */
	private void fillViews(){
		// Empty or absent extras leave the layout's default text in place.
		if(!AFUtils.isEmpty(orderId)){
			orderNumberView.setText(orderId);
		}
		if(!AFUtils.isEmpty(productName)){
			productNameView.setText(productName);
		}
		if(!AFUtils.isEmpty(moneyInteger)){
			moneyIntegerView.setText(moneyInteger);
		}
		if(!AFUtils.isEmpty(moneyFloat)){
			moneyFloatView.setText(moneyFloat);
		}
	}
	
	/**
	 * 调用支付宝支付
	 * @param subject 商品名称
	 * @param body 商品详情
	 * @param price 金额
	 */
	void pay(String subject, String body, String price){
		// When the login has not timed out, each value is wrapped in double quotes and joined with
		// &. For example, orderId "A1", subject "S" and price "0.01" yield
		// ...&out_trade_no="A1"&subject="S"&body="..."&total_fee="0.01", followed by the fixed
		// service, payment type and charset pairs.
		if(AFUtils.getIsTimeOut(context)){		// 超时需要重新登录
			showTimeOutDialog(context);
		}else{
			// 订单信息：合作者身份、卖家账号、商户订单号、商品名称、详情、金额
			String orderInfo = "partner=\"" + AFVariableUtils.PARTNER + "\"&seller_id=\"" + AFVariableUtils.SELLER
					+ "\"&out_trade_no=\"" + orderId + "\"&subject=\"" + subject + "\"&body=\"" + body
					+ "\"&total_fee=\"" + price + "\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"";
			// 支付宝接口会阻塞，须在子线程中调用
			new Thread(new PayTypeOnlinePayRunnable(this, orderInfo)).start();
		}
	}
	
	/**
	 * 查询终端设备是否存在支付宝认证账户（btn_check 的 android:onClick）
	 */
	public void check(View v){
		// Every call starts a separate worker thread.
		new Thread(new PayTypeOnlineCheckRunnable(this)).start();
	}
	
	/**
	 * 超时重新登录提示对话框
	 * @param context
	 */
	public void showTimeOutDialog(Context context){
		// The timeout flag is checked again here, so calling this when the login has not timed out
		// shows nothing.
		if(AFUtils.getIsTimeOut(context)){						
			if(dialogFactory == null){
				dialogFactory = new AFDialogFactory(context);
			}
			dialogFactory.createMakeSureDialog("提示", "您的操作已超时，需要重新登录！", "登录", "取消");
			// The listeners are attached after createMakeSureDialog on every call, so each prompt
			// gets new handlers that hold this activity and context.
			dialogFactory.tv_ok.setOnClickListener(new PayTypeOnlineLoginClickListener(this, context));
			dialogFactory.tv_no.setOnClickListener(new PayTypeOnlineCancelClickListener(this, context));
		}
	}
	
	@SuppressLint("NewApi")
	@Override
	public void onBackPressed() {
		Alarmreceiver.scheduleAlarm(context);
		// The result must be set before super.onBackPressed finishes the activity, or the caller
		// would not receive it.
		setResult(AFVariableUtils.ORDER_SUCCESS_RESULT_CODE);
		super.onBackPressed();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_paytypeonline);   
	    
	    context = this;
	    // Created before the extras and views are handled, so it exists before any pay or check
	    // thread can post to it.
	    handler = new PayTypeOnlineHandler(this);
	    
	    launchIntent = getIntent();
	    if(launchIntent != null){
	    	orderId = launchIntent.getStringExtra("order_id");
	    	moneyInteger = launchIntent.getStringExtra("money_integer");
	    	moneyFloat = launchIntent.getStringExtra("money_float");
	    	payfor = launchIntent.getStringExtra("payfor");
	    	productName = launchIntent.getStringExtra("product_name");
	    }
	    
	    // initViews must follow setContentView, and fillViews needs both the looked-up views and
	    // the extras read above.
	    initHeadBar();
	    initViews();
	    fillViews();
	}
	
}
