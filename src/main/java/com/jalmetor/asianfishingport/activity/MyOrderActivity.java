/*
 * Shows the user's orders in a pull-down list and sends confirm or cancel requests for a single
 * order. onCreate builds the header bar, the loading layer and the list over orderList, then
 * starts the first page load at once instead of waiting for onResume. Every request method reads
 * uid and customerId again and shows the timeout dialog when AFUtils reports a timeout. If either
 * id is empty, it opens login; otherwise it runs a task whose callback gets the result. List
 * requests share the page counter, with load and refresh resetting it to 0 and load-more
 * incrementing it; confirm and cancel send the order id and an action string instead of a page.
 */
package com.jalmetor.asianfishingport.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.jalmetor.asianfishingport.R;
import com.jalmetor.asianfishingport.bean.MyOrderListBean;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.common.AFVariableUtils;
import com.jalmetor.asianfishingport.network.ConfirmOrderTask;
import com.jalmetor.asianfishingport.network.MyOrderListTask;
import com.jalmetor.asianfishingport.network.UpdateOrderStatusTask;
import com.jalmetor.asianfishingport.timer.Alarmreceiver;
import com.jalmetor.asianfishingport.view.AFDialogFactory;
import com.jalmetor.asianfishingport.view.AFHeadBar;
import com.jalmetor.asianfishingport.view.AFProgDialog;
import com.jalmetor.asianfishingport.view.AFPullDownView;
import com.jalmetor.asianfishingport.view.AFPullDownView.OnPullDownListener;

import java.util.ArrayList;

/**
 * 我的预约界面
 */

public class MyOrderActivity extends AFNetBaseActivity implements OnPullDownListener{
	//全局变量
	Context context;
	/**
	 * These start empty, are set in onCreate, and are read from AFUtils again before every
	 * request.
	 */
	private String uid = "";
	private String customerId = "";

	private int page = 0;

	//控件变量
	private AFHeadBar headBar;										//头部自定义控件
	AFPullDownView pullDownView;
	private ListView listView;										//列表控件
	LinearLayout loadingLayout;										//加载动画图层

	//集合变量
	ArrayList<MyOrderListBean> orderList;							//订单列表
	MyOrderAdapter adapter;											//订单列表适配器

	//自定义对象
	AFProgDialog progDialog;										//加载框
	/**
	 * Created lazily by checkLoginTimeout and reused for later timeouts.
	 */
	AFDialogFactory dialogFactory; 

	/**************************************************************View***************************************************************/

	private void initHeadBar() {
		headBar = (AFHeadBar) findViewById(R.id.headbar);
		headBar.setOnLeftButtonClickListener(new MyOrderBackListener(this));
	}

	/**
	 * 加载控件生成
	 */
	private void initLoading(){
		loadingLayout = (LinearLayout) findViewById(R.id.loading);
	}

	/**
	 * 初始化订单列表
	 */
	private void initListView(){	
		pullDownView = (AFPullDownView) findViewById(R.id.listview);
		pullDownView.setOnPullDownListener(this);
		listView = pullDownView.getListView();
		listView.setDivider(getResources().getDrawable(R.color.transplant));
		listView.setDividerHeight(0);
		listView.setSelector(getResources().getDrawable(R.color.transplant));
		listView.setVerticalScrollBarEnabled(false);
		orderList = new ArrayList<MyOrderListBean>();
		adapter = new MyOrderAdapter(this, context, orderList);
		listView.setAdapter(adapter);
		pullDownView.enableAutoFetchMore(true,1);
		// The footer starts hidden here, unlike on the collection screens, while the pull-down
		// header is shown.
		pullDownView.setHideFooter();
		pullDownView.setShowHeader();
	}

	/**************************************************************Network***************************************************************/

	/**
	 * 确认订单
	 * 
	 * @param orderId
	 */
	void confirmOrder(String orderId){
		uid = AFUtils.getUid(context);
		customerId = AFUtils.getCustomerId(context);
		// Same guard order as the list requests: the timeout dialog first, then the login
		// redirect, then the request.
		if(AFUtils.getIsTimeOut(context)){
			checkLoginTimeout(context);
		}else{
			if(AFUtils.isEmpty(uid) || AFUtils.isEmpty(customerId)){
				Intent intent = new Intent();
				intent.setClass(context, AFLoginActivity.class);
				startActivity(intent);
			}else{
				Alarmreceiver.scheduleAlarm(context);
				ConfirmOrderTask task = new ConfirmOrderTask(new MyOrderReloadCallback(this));
				// The task gets uid, customerId, the order id and the action "confirm"; the
				// callback is given only this activity, not the order id.
				task.execute(uid, customerId, orderId, "confirm");
			}
		}
	}

	/**
	 * 取消订单
	 * 
	 * @param orderId
	 */
	final void cancelOrder(String orderId){
		uid = AFUtils.getUid(context);
		customerId = AFUtils.getCustomerId(context);
		if(AFUtils.getIsTimeOut(context)){
			checkLoginTimeout(context);
		}else{
			if(AFUtils.isEmpty(uid) || AFUtils.isEmpty(customerId)){
				Intent intent = new Intent();
				intent.setClass(context, AFLoginActivity.class);
				startActivity(intent);
			}else{
				Alarmreceiver.scheduleAlarm(context);
				// Unlike confirmOrder, this callback also receives orderId, and the action sent is
				// "cancel".
				UpdateOrderStatusTask task = new UpdateOrderStatusTask(new CancelOrderCallback(this, orderId));
				task.execute(uid, customerId, orderId, "cancel");
			}
		}
	}

	/**
	 * 刷新订单列表
	 */
	private void refreshOrders(){
		uid = AFUtils.getUid(context);
		customerId = AFUtils.getCustomerId(context);
		if(AFUtils.getIsTimeOut(context)){
			checkLoginTimeout(context);
		}else{
			if(AFUtils.isEmpty(uid) || AFUtils.isEmpty(customerId)){
				Intent intent = new Intent();
				intent.setClass(context, AFLoginActivity.class);
				startActivity(intent);
			}else{
				Alarmreceiver.scheduleAlarm(context);
				// Refresh starts again at page 0.
				page = 0;
				MyOrderListTask task = new MyOrderListTask(new MyOrderRefreshCallback(this));
				task.execute(uid, customerId, page + "");
			}
		}
	}

	/**
	 * 加载订单列表(第一次)
	 */
	final void loadOrders(){
		uid = AFUtils.getUid(context);
		customerId = AFUtils.getCustomerId(context);
		if(AFUtils.getIsTimeOut(context)){
			checkLoginTimeout(context);
		}else{
			if(AFUtils.isEmpty(uid) || AFUtils.isEmpty(customerId)){
				Intent intent = new Intent();
				intent.setClass(context, AFLoginActivity.class);
				startActivity(intent);
				// Only the first load finishes this screen when the ids are missing; refresh and
				// load-more just open the login screen.
				finish();
			}else{
				Alarmreceiver.scheduleAlarm(context);
				page = 0;
				MyOrderListTask task = new MyOrderListTask(new MyOrderFirstLoadCallback(this));
				task.execute(uid, customerId, page + "");
			}
		}
	}

	/**
	 * 加载更多订单列表
	 */
	private void loadMoreOrders(){
		uid = AFUtils.getUid(context);
		customerId = AFUtils.getCustomerId(context);

		if(AFUtils.getIsTimeOut(context)){
			checkLoginTimeout(context);
		}else{
			if(AFUtils.isEmpty(uid) || AFUtils.isEmpty(customerId)){
				Intent intent = new Intent();
				intent.setClass(context, AFLoginActivity.class);
				startActivity(intent);
			}else{
				Alarmreceiver.scheduleAlarm(context);
				// Advanced before sending: after the first load at 0, the first onMore requests
				// page 1.
				page ++;
				MyOrderListTask task = new MyOrderListTask(new MyOrderLoadMoreCallback(this));
				task.execute(uid, customerId, page + "");
			}
		}
	}	

	/**************************************************************其他方法***************************************************************/

	public void checkLoginTimeout(Context context){
		if(AFUtils.getIsTimeOut(context)){
			if(dialogFactory == null){
				dialogFactory = new AFDialogFactory(context);
			}
			// Each timeout rebuilds the dialog and attaches new listeners to its tv_ok and tv_no
			// views.
			dialogFactory.createMakeSureDialog("提示", "您的操作已超时，需要重新登录！", "登录", "取消");
			dialogFactory.tv_ok.setOnClickListener(new MyOrderLoginRedirectListener(this, context));
			dialogFactory.tv_no.setOnClickListener(new MyOrderTimeOutDismissClickListener(this, context));
		}
	}

	/****************************************************************系统方法***************************************************************/	

	@SuppressLint("NewApi")
	@Override
	public void onBackPressed() {
		Alarmreceiver.scheduleAlarm(context);
		// The result code has to be set before super finishes the activity, otherwise the calling
		// screen would not receive it.
		setResult(AFVariableUtils.ORDER_SUCCESS_RESULT_CODE);
		super.onBackPressed();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myorder);

		context = this;
		progDialog = new AFProgDialog(context, "请等待");
		uid = AFUtils.getUid(context);
		customerId = AFUtils.getCustomerId(context);

		initHeadBar();														//头部自定义控件生成
		initLoading();														//加载动画控件生成
		initListView();														//订单列表初始化	
		// The first load runs at the end of onCreate, after the list and adapter exist, so it
		// happens once per creation rather than on every resume.
		loadOrders();														//订单列表加载
	}
	@Override
	public void onMore() {
		loadMoreOrders();
	}
	@Override
	public void onRefresh() {
		refreshOrders();
	}	
}
