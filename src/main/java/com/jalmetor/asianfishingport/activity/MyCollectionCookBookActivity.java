/*
 * Lists the user's collected recipes in a pull-down list and opens a recipe's detail screen when
 * one is tapped. onCreate sets up the back button and the list over cookBookList, and onResume
 * starts the first load while loaded is false. The three request methods each send uid, customerId
 * and a zero-based page to CookBookCollectionTask, each with a different callback. They share the
 * page counter: load and refresh reset it to 0, and load-more increments it. Only the first load
 * and item clicks check the login timeout; refresh and load-more go straight to the id check.
 */
package com.jalmetor.asianfishingport.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.jalmetor.asianfishingport.R;
import com.jalmetor.asianfishingport.bean.MyCollectionCookBookListBean;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.network.CookBookCollectionTask;
import com.jalmetor.asianfishingport.timer.Alarmreceiver;
import com.jalmetor.asianfishingport.view.AFDialogFactory;
import com.jalmetor.asianfishingport.view.AFPullDownView;
import com.jalmetor.asianfishingport.view.AFPullDownView.OnPullDownListener;

import java.util.ArrayList;

/**
 * 个人中心-我的收藏-菜谱界面
 */
public class MyCollectionCookBookActivity extends AFNetBaseActivity implements AdapterView.OnItemClickListener,OnPullDownListener{
	//全局变量
	Context context;
	DisplayMetrics metrics;

	private String uid;
	private String customerId;
	/**
	 * Zero-based page sent as a string; loadCookBooks and refreshCookBooks reset it, and
	 * loadMoreCookBooks advances it.
	 */
	private int page = 0;

	//控件变量
	private ImageView backButton;
	AFPullDownView pullDownView;
	private ListView listView;

	//Activity传递对象
	private Intent detailIntent;

	//变量
	boolean loaded = false;
	
	//弹出框
	AFDialogFactory timeoutDialogFactory;

	//集合变量
	ArrayList<MyCollectionCookBookListBean> cookBookList;
	CollectionCookBookAdapter adapter;

	/**************************************************************View***************************************************************/

	private void initViews(){
		initBackButton();
		initListView();
	}
	private void initBackButton(){
		backButton = (ImageView) findViewById(R.id.img_back);
		backButton.setOnClickListener(new CollectionCookBookBackListener(this));
	}
	private void initListView(){
		pullDownView = (AFPullDownView) findViewById(R.id.listview);
		pullDownView.setOnPullDownListener(this);
		listView = pullDownView.getListView();
		listView.setDivider(getResources().getDrawable(R.color.transplant));
		// A height of 0 leaves no gap between rows.
		listView.setDividerHeight(0);
		listView.setSelector(getResources().getDrawable(R.color.transplant));
		listView.setVerticalScrollBarEnabled(false);
		// Taps go to onItemClick, which indexes cookBookList with a one-row offset.
		listView.setOnItemClickListener(this);
		cookBookList = new ArrayList<MyCollectionCookBookListBean>();
		adapter = new CollectionCookBookAdapter(this, context, cookBookList);
		listView.setAdapter(adapter);
		pullDownView.enableAutoFetchMore(true,1);
		pullDownView.setShowFooter();
		pullDownView.setShowHeader();
	}



	/**************************************************************Network***************************************************************/

	/**
	 * 加载菜谱列表
	 */
	final void loadCookBooks(){
		uid = AFUtils.getUid(context);
		customerId = AFUtils.getCustomerId(context);
		// The timeout check comes first. If either id is then missing, the login screen opens and
		// this activity finishes.
		if(AFUtils.getIsTimeOut(context)){
			checkLoginTimeout(context);
		}else{
			if(AFUtils.isEmpty(uid) || AFUtils.isEmpty(customerId)){
				Intent intent = new Intent();
				intent.setClass(context, AFLoginActivity.class);
				startActivity(intent);
				finish();
			}else{
				Alarmreceiver.scheduleAlarm(context);
				// A first load always restarts at page 0.
				page = 0;
				CookBookCollectionTask task = new CookBookCollectionTask(new CollectionCookBookQueryCallback(this));
				task.execute(uid, customerId, page + "");
			}
		}
	}

	/**
	 * 刷新菜谱列表
	 */
	private void refreshCookBooks(){
		uid = AFUtils.getUid(context);
		customerId = AFUtils.getCustomerId(context);
		// Refresh has no timeout check. Without ids it opens the login screen but leaves this
		// activity open.
		if(AFUtils.isEmpty(uid) || AFUtils.isEmpty(customerId)){
			Intent intent = new Intent();
			intent.setClass(context, AFLoginActivity.class);
			startActivity(intent);
		}else{
			Alarmreceiver.scheduleAlarm(context);
			page = 0;
			CookBookCollectionTask task = new CookBookCollectionTask(new CollectionCookBookRefreshCallback(this));
			task.execute(uid, customerId, page + "");
		}
	}

	/**
	 * 加载更多菜谱列表
	 */
	private void loadMoreCookBooks(){
		uid = AFUtils.getUid(context);
		customerId = AFUtils.getCustomerId(context);
		if(AFUtils.isEmpty(uid) || AFUtils.isEmpty(customerId)){
			Intent intent = new Intent();
			intent.setClass(context, AFLoginActivity.class);
			startActivity(intent);
		}else{
			Alarmreceiver.scheduleAlarm(context);
			// Advanced before sending: from page 1, this requests page 2.
			page ++;
			CookBookCollectionTask task = new CookBookCollectionTask(new CollectionCookBookLoadMoreCallback(this));
			task.execute(uid, customerId, page + "");
		}
	}

	/**************************************************************其他方法***************************************************************/

	public void checkLoginTimeout(Context context){
		if(AFUtils.getIsTimeOut(context)){
			// Created once and reused; each call rebuilds the dialog and attaches new listeners to
			// both buttons.
			if(timeoutDialogFactory == null){
				timeoutDialogFactory = new AFDialogFactory(context);
			}
			timeoutDialogFactory.createMakeSureDialog("提示", "您的操作已超时，需要重新登录！", "登录", "取消");
			timeoutDialogFactory.tv_ok.setOnClickListener(new CollectionCookBookLoginClickListener(this, context));
			timeoutDialogFactory.tv_no.setOnClickListener(new CollectionCookBookRetryClickListener(this, context));
		}
	}

	/****************************************************************系统方法***************************************************************/	
	@SuppressLint("NewApi")
	@Override
	public void onBackPressed() {
		// Called before super, which finishes the activity.
		Alarmreceiver.scheduleAlarm(context);
		super.onBackPressed();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mycollection_cookbook);

		context = this;
		detailIntent = new Intent();
		detailIntent.setClass(context, ProductDetailActivity.class);
		// When not logged in, the ids start empty; every request reads them again anyway.
		if(AFUtils.getLogin(context)){
			uid = AFUtils.getUid(context);
			customerId = AFUtils.getCustomerId(context);
		}else{
			uid = "";
			customerId = "";
		}

		metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);		

		initViews();
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// A timeout shows the login dialog instead of opening the detail screen.
		if(AFUtils.getIsTimeOut(context)){
			checkLoginTimeout(context);
		}else{
			Alarmreceiver.scheduleAlarm(context);
			Intent intent = new Intent();
			intent.setClass(context, CookBookDetailActivity.class);
			// the list's first row is the pull-down header
			intent.putExtra("id", cookBookList.get(position-1).getId());
			startActivity(intent);
		}
	}
	@Override
	public void onMore() {
		loadMoreCookBooks();
	}
	@Override
	public void onRefresh() {
		refreshCookBooks();
	}
	@Override
	protected void onResume() {
		super.onResume();
		// super.onResume runs first here; the load repeats on each resume until loaded becomes
		// true.
		if(!loaded){
			loadCookBooks();
		}
	}	
}
