package com.jalmetor.asianfishingport.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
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

import org.json.JSONException;
import org.json.JSONObject;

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
	Intent payIntent, detailIntent;
	
	StringBuffer textBuffer;
	
	Context context;
	private String uid = "", customerId = "";
	private String orderId = "";
	
	AFDialogFactory dialogFactory;
	AFProgDialog progDialog;
	
	ArrayList<OrderProductListBean> productList;
	
	/**
	 * 初始化headBar
	 */
	private void initHeadBar(){
		headBar = (AFHeadBar) findViewById(R.id.headbar);
		headBar.setOnLeftButtonClickListener(new AFHeadBarLeftButtonClickListener() {
			@Override
			public void onAFHeadBarLeftButtonClick() {
				onBackPressed();
			}
		});
	}
	
	/**
	 * 提交支付信息
	 */
	private void submitPayment(String payOrderId, String payType){
		// Ids are re-read from stored state on every submit rather than reused from onCreate. The
		// timeout check comes first, so an expired session shows the login dialog even when both
		// ids are present. If either id is empty, the login screen opens and this page closes.
		uid = AFUtils.getUid(context);
		customerId = AFUtils.getCustomerId(context);
		if(AFUtils.getIsTimeOut(context)){ // 超时需要重新登录
			showTimeOutDialog(context);
		}else if(!AFUtils.isEmpty(uid) && !AFUtils.isEmpty(customerId)){
			// The alarm is rescheduled before each request, as on back press and in the other
			// screens.
			Alarmreceiver.scheduleAlarm(context);
			// A missing order id or pay type shows a toast and closes the page without sending
			// anything.
			if(AFUtils.isEmpty(payOrderId)){
				AFUtils.showToast(context, "丢失订单号");
				finish();
			}else if(AFUtils.isEmpty(payType)){
				AFUtils.showToast(context, "丢失订支付方式");
				finish();
			}else{
				OrderPayTask orderPayTask = new OrderPayTask(new AFAsyncTaskListener() {
					
					@Override
					public void onAFAsyncTaskPre() {
						progDialog.showProgDialog();
					}
					
					@Override
					public void onAFAsyncTaskPost(String result) {
						if(AFUtils.isEmpty(result)){
							AFUtils.showToast(context, "订单结算失败，请重试");
						}else if(result.equals("offline")){
							AFUtils.showToast(context, "订单结算失败，请重试");
						}else{
							try {
								JSONObject orderPayJsonObject = new JSONObject(result);
								// optString gives "" for a missing flag, which falls through to
								// the generic failure toast. "0" returns result code 777 to the
								// caller and leaves; "1" hands the returned url to any app that
								// can view it; "2" opens it in StoryDetailActivity.
								String flag = orderPayJsonObject.optString("flag");
								if(flag.equals("0")){ // 已支付
									AFUtils.showToast(context, "订单已支付");
									setResult(777);
									onBackPressed();
								}else if(flag.equals("1")){ // 需要跳转至支付宝客户端进行支付
									payIntent = new Intent();
									payIntent.setAction(Intent.ACTION_VIEW);
									payIntent.setData(Uri.parse(orderPayJsonObject.optString("url")));
									startActivity(payIntent);							
								}else if(flag.equals("2")){ // 需要跳转至EGG
									tempIntent = new Intent();
									tempIntent.setClass(context, StoryDetailActivity.class);
									tempIntent.putExtra("url", orderPayJsonObject.optString("url"));
									startActivity(tempIntent);
								}else if(flag.equals("3")){ // 支付失败
									AFUtils.showToast(context, "当前支付方式不支持调起支付");
								}else if(flag.equals("timeout")){
									showTimeOutDialog(context);
								}else{
									AFUtils.showToast(context, "订单结算失败，请重试");
								}
							} catch (JSONException e) {
								// Every branch shows the same message, so any unparsable result
								// ends in the generic failure toast.
								e.printStackTrace();
								if(AFUtils.isEmpty(result)){
									AFUtils.showToast(context, "订单结算失败，请重试");
								}else if(result.equals("offline")) {
									AFUtils.showToast(context, "订单结算失败，请重试");
								}else {
									AFUtils.showToast(context, "订单结算失败，请重试");	
								}
							}
						}
						// This runs after the try/catch, so the progress dialog closes on every
						// path, parse failures included.
						progDialog.closeProgDialog();
					}
				});
				// Arguments are positional, and the last one is always "0" from this screen.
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
		uid = AFUtils.getUid(context);
		customerId = AFUtils.getCustomerId(context);
		if(AFUtils.getIsTimeOut(context)){ // 超时需要重新登录
			showTimeOutDialog(context);
		}else if(!AFUtils.isEmpty(uid) && !AFUtils.isEmpty(customerId)){
			Alarmreceiver.scheduleAlarm(context);
			if(AFUtils.isEmpty(orderId)){
				AFUtils.showToast(context, "订单编号丢失，请重新进入本页面");
			}else{
				OrderDetailTask orderDetailTask = new OrderDetailTask(new AFAsyncTaskListener() {
					
					@Override
					public void onAFAsyncTaskPre() {
						progDialog.showProgDialog();
					}
					
					@Override
					public void onAFAsyncTaskPost(String result) {
						// Empty and "offline" results leave the fields unchanged; only the dialog
						// is closed.
						if(AFUtils.isEmpty(result)){
							
						}else if(result.equals("timeout")){
							showTimeOutDialog(context);
						}else if(result.equals("offline")){
							
						}else{
							try {
								JSONObject orderDetailJsonObject = new JSONObject(result);

								receiverView.setText(orderDetailJsonObject.optString("receive_name"));
								phoneView.setText(orderDetailJsonObject.optString("mobile"));
								addressView.setText("[" + orderDetailJsonObject.optString("city") + "]" + orderDetailJsonObject.optString("address"));
								numView.setText("共" + orderDetailJsonObject.optString("total_goods_count") + "件");
								// Each amount arrives already split into two strings. Suffix 1
								// fills the integer view and suffix 2 the fractional view; no
								// arithmetic is done here.
								goodsMoneyIntegerView.setText(orderDetailJsonObject.optString("total_goods_price1"));
								goodsMoneyFloatView.setText(orderDetailJsonObject.optString("total_goods_price2"));
								postMoneyIntegerView.setText(orderDetailJsonObject.optString("total_send_price1"));
								postMoneyFloatView.setText(orderDetailJsonObject.optString("total_send_price2"));
								totalMoneyIntegerView.setText(orderDetailJsonObject.optString("amount_price1"));
								totalMoneyFloatView.setText(orderDetailJsonObject.optString("amount_price2"));
								cashMoneyIntegerView.setText(orderDetailJsonObject.optString("total_cash_price1"));
								cashMoneyFloatView.setText(orderDetailJsonObject.optString("total_cash_price2"));
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
						progDialog.closeProgDialog();
					}
					// On cancel the dialog is closed here too, so it never stays on screen.
					public void onAFAsyncTaskCancel() {
						progDialog.closeProgDialog();
					}
				});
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
		// Nothing is shown unless the stored timeout flag is set, even when a server reply said
		// "timeout". The factory is created once and reused, and both button listeners are
		// attached again on each call.
		if(AFUtils.getIsTimeOut(context)){						
			if(dialogFactory == null){
				dialogFactory = new AFDialogFactory(context);
			}

			dialogFactory.createMakeSureDialog("提示", "您的操作已超时，需要重新登录！", "登录", "取消");
			dialogFactory.tv_ok.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(context, AFLoginActivity.class);
					startActivity(intent);
					finish();
				}
			});
			
			dialogFactory.tv_no.setOnClickListener(new OnClickListener() {				
				@Override
				public void onClick(View v) {
					dialogFactory.closeAlertDialog();
				}
			});
		}
	}
	
	@SuppressLint("NewApi")
	@Override
	public void onBackPressed() {
		// The alarm is rescheduled before leaving, as in every other action on this page.
		Alarmreceiver.scheduleAlarm(context);
		super.onBackPressed();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_myorderdetail);   
	   
	    intent = getIntent();
	    if(intent != null){
	    	// getStringExtra returns null when the extra is absent, which replaces the "" default.
	    	orderId = intent.getStringExtra("order_id");
	    }
	    
	    // context must be set before the progress dialog and the init calls, because they all use
	    // it.
	    context = this;
	    progDialog = new AFProgDialog(context, "加载中");
	    uid = AFUtils.getUid(context);
		customerId = AFUtils.getCustomerId(context);
	    
	    initHeadBar();
	    initViews();
	    // Loading starts only after initViews, since the callback writes straight into the bound
	    // views.
	    loadOrderDetail();
	    
	}
	
}
