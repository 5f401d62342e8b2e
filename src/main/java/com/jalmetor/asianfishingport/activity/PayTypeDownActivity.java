/*
 * Bank transfer page that shows the order number, the amount and a list of banks copied from
 * AFVariableUtils.asa_bank. onCreate assigns context and reads the session ids and order extras
 * first. It then sets up the head bar, looks up the views and fills them. The head bar's right
 * button is shown or hidden depending on AFUtils.getIsP. Pressing back returns
 * ORDER_SUCCESS_RESULT_CODE to the caller, and showTimeOutDialog offers login or cancel when the
 * timeout flag is set.
 */
package com.jalmetor.asianfishingport.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalmetor.asianfishingport.R;
import com.jalmetor.asianfishingport.bean.BankListBean;
import com.jalmetor.asianfishingport.common.AFLog;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.common.AFVariableUtils;
import com.jalmetor.asianfishingport.timer.Alarmreceiver;
import com.jalmetor.asianfishingport.view.AFDialogFactory;
import com.jalmetor.asianfishingport.view.AFHeadBar;

import java.util.ArrayList;

/**
 * 网银转账
 * 
 */
public class PayTypeDownActivity extends AFBaseActivity{

	private AFHeadBar headBar;
	
	private TextView orderNumberView;
	private TextView moneyIntegerView, moneyFloatView;
	
	private ListView listView;
	
	private Intent launchIntent;
	/**
	 * Read from the "product_name" extra in onCreate, together with the order fields below.
	 */
	String productName;
	String orderId, moneyInteger, moneyFloat, payFor;
	
	Context context;
	
	private ArrayList<BankListBean> bankList;
	private BankListAdapter bankAdapter;
	
	Intent payIntent;
	/**
	 * Read from AFUtils once in onCreate, after context is assigned.
	 */
	String uid = "", customerId = "";
	AFDialogFactory dialogFactory;
	
	/**
	 * 初始化headBar
	 */
	private void initHeadBar(){
		headBar = (AFHeadBar) findViewById(R.id.headbar);
		headBar.setOnLeftButtonClickListener(new PayTypeDownLeftClickListener(this));
		headBar.setOnRightButtonClickListener(new PayTypeDownRightClickListener(this));
		// Needs context, so onCreate must assign context before calling initHeadBar.
		if(AFUtils.getIsP(context)){			// P版中隐藏在线支付按钮
			headBar.setRightBtnVisible(false);
		}else{
			headBar.setRightBtnVisible(true);
		}
	}
	
	/**
	 * 初始化界面
	 */
	private void initViews(){
		orderNumberView = (TextView) findViewById(R.id.tv_order_number);
		moneyIntegerView = (TextView) findViewById(R.id.tv_money_integer);
		moneyFloatView = (TextView) findViewById(R.id.tv_money_float);
		
		// The banks are copied into a new list, so changes to bankList do not change
		// AFVariableUtils.asa_bank itself. The bean objects are still shared between the two
		// lists.
		bankList = new ArrayList<BankListBean>();
		bankList.addAll(AFVariableUtils.asa_bank);
		listView = (ListView) findViewById(R.id.listview);
		bankAdapter = new BankListAdapter(this, context, bankList);
		listView.setAdapter(bankAdapter);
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
	
	/**
	 * 超时重新登录提示对话框
	 * @param context
	 */
	public void showTimeOutDialog(Context context){
		// Does nothing unless the timeout flag is set. The factory is made once and reused, and
		// each call rebuilds the dialog and rebinds both buttons.
		if(AFUtils.getIsTimeOut(context)){						
			if(dialogFactory == null){
				dialogFactory = new AFDialogFactory(context);
			}

			dialogFactory.createMakeSureDialog("提示", "您的操作已超时，需要重新登录！", "登录", "取消");
			dialogFactory.tv_ok.setOnClickListener(new PayTypeDownLoginClickListener(this, context));
			dialogFactory.tv_no.setOnClickListener(new PayTypeDownCancelClickListener(this, context));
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
	    setContentView(R.layout.activity_paytypedown);   
	    
	    context = this;
	    // context must be set on the line above, because these lookups and initHeadBar all use it.
	    uid = AFUtils.getUid(context);
		customerId = AFUtils.getCustomerId(context);
	    launchIntent = getIntent();
	    if(launchIntent != null){
	    	orderId = launchIntent.getStringExtra("order_id");
	    	moneyInteger = launchIntent.getStringExtra("money_integer");
	    	moneyFloat = launchIntent.getStringExtra("money_float");
	    	payFor = launchIntent.getStringExtra("payfor");
	    	productName = launchIntent.getStringExtra("product_name");
	    	AFLog.i("MMMM", "payfor = " + payFor);
	    }
	    
	    initHeadBar();
	    initViews();
	    fillViews();
	}
	
}
