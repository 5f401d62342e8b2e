/*
 * Confirmation page for cash on delivery that shows the order number and amount passed in by the
 * caller. The amount arrives already split into integer and fraction strings, each shown in its
 * own TextView. Pressing back sets ORDER_SUCCESS_RESULT_CODE as the result before closing the
 * page.
 */
package com.jalmetor.asianfishingport.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.jalmetor.asianfishingport.R;
import com.jalmetor.asianfishingport.common.AFLog;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.common.AFVariableUtils;
import com.jalmetor.asianfishingport.timer.Alarmreceiver;
import com.jalmetor.asianfishingport.view.AFHeadBar;

/**
 * 货到付款
 * 
 */
public class PayTypeCashActivity extends AFBaseActivity{

	private AFHeadBar headBar;
	
	private TextView orderNumberView;
	private TextView moneyIntegerView, moneyFloatView;
	
	private Intent launchIntent;
	
	/**
	 * All four values come from intent extras. payFor is only logged.
	 */
	private String orderId, moneyInteger, moneyFloat, payFor;
	
	Context context;
	
	/**
	 * 初始化headBar
	 */
	private void initHeadBar(){
		headBar = (AFHeadBar) findViewById(R.id.headbar);
		headBar.setOnLeftButtonClickListener(new PayTypeCashLeftClickListener(this));
	}
	
	/**
	 * 初始化界面
	 */
	private void initViews(){
		orderNumberView = (TextView) findViewById(R.id.tv_order_number);
		moneyIntegerView = (TextView) findViewById(R.id.tv_money_integer);
		moneyFloatView = (TextView) findViewById(R.id.tv_money_float);
		
	}
	
	/**
	 * 填充界面
	 */
	private void fillViews(){
		// Each extra that is empty is skipped, so its TextView keeps the text from the layout.
		if(!AFUtils.isEmpty(orderId)){
			orderNumberView.setText(orderId);
		}
		if(!AFUtils.isEmpty(moneyInteger)){
			moneyIntegerView.setText(moneyInteger);
		}
		if(!AFUtils.isEmpty(moneyFloat)){
			moneyFloatView.setText(moneyFloat);
		}
	}
	
	@SuppressLint("NewApi")
	@Override
	public void onBackPressed() {
		Alarmreceiver.scheduleAlarm(context);
		// The result is set before super.onBackPressed finishes the activity, so the caller
		// receives it.
		setResult(AFVariableUtils.ORDER_SUCCESS_RESULT_CODE);
		super.onBackPressed();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_paytypecash);   
	    
	    context = this;
	    
	    launchIntent = getIntent();
	    if(launchIntent != null){
	    	orderId = launchIntent.getStringExtra("order_id");
	    	moneyInteger = launchIntent.getStringExtra("money_integer");
	    	moneyFloat = launchIntent.getStringExtra("money_float");
	    	payFor = launchIntent.getStringExtra("payfor");
	    	
	    	AFLog.i("MMMM", "payfor = " + payFor);
	    }
	    
	    initHeadBar();
	    initViews();
	    fillViews();
	}
	
}
