/*
 * Lists the child categories of one category and opens the next level when a row is tapped.
 * onCreate reads the parent id and title, prebuilds the two navigation intents, and sets up the
 * head bar and the pull-down list. The first load happens in onResume, which calls loadCategories
 * for as long as dataLoaded is false. A pull-down refresh goes through reloadCategories, which
 * uses a separate callback. A tapped row's is_end_cat value decides whether a product list or
 * another NextCategoryActivity is opened.
 */
package com.jalmetor.asianfishingport.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.jalmetor.asianfishingport.R;
import com.jalmetor.asianfishingport.bean.CategoryBean;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.network.CategoryListTask;
import com.jalmetor.asianfishingport.timer.Alarmreceiver;
import com.jalmetor.asianfishingport.view.AFDialogFactory;
import com.jalmetor.asianfishingport.view.AFHeadBar;
import com.jalmetor.asianfishingport.view.AFPullDownView;
import com.jalmetor.asianfishingport.view.AFPullDownView.OnPullDownListener;

import java.util.ArrayList;

/**
 * 下级分类列表页面
 *
 */
public class NextCategoryActivity extends AFNetBaseActivity implements OnItemClickListener, OnPullDownListener{
	
	private AFHeadBar headBar;
	AFPullDownView pullDownView;
	private ListView listView;
	LinearLayout loadingLayout;
	/**
	 * Starts empty in initListView, and this same list instance is handed to the adapter.
	 */
	ArrayList<CategoryBean> categories;
	CategoryAdapter adapter;

	private Intent launchIntent;
	private Intent categoryIntent, productListIntent;
	
	private String categoryId, title;
	
	Context context;
	
	AFDialogFactory dialogFactory;
	
	/**
	 * Checked on every onResume; while it is false, each resume triggers loadCategories again.
	 */
	boolean dataLoaded = false;
	
	/**
	 * Filled with the default display's metrics in onCreate.
	 */
	private DisplayMetrics metrics;
	
	private void initHeadBar(){
		headBar = (AFHeadBar) findViewById(R.id.headbar);
		// With no title extra, the head bar keeps its default center text.
		if(!AFUtils.isEmpty(title)){
			headBar.setCenterTextText(title);
			headBar.setCenterTextColor(getResources().getColor(R.color.white));
		}
		headBar.setOnLeftButtonClickListener(new NextCategoryLeftButtonListener(this));
	}
	/**
	 * 初始化加载时视图
	 */
	private void initLoadingView(){
		loadingLayout = (LinearLayout) findViewById(R.id.loading);
	}
	
	/**
	 * 初始化listView
	 */
	private void initListView(){
		pullDownView = (AFPullDownView) findViewById(R.id.listview);
		pullDownView.setOnPullDownListener(this);
        listView = pullDownView.getListView();
		listView.setDivider(getResources().getDrawable(R.color.transplant));		// 设置ListView分割线
		listView.setDividerHeight(0);	
		listView.setSelector(getResources().getDrawable(R.color.transplant));
		listView.setVerticalScrollBarEnabled(false);
		listView.setOnItemClickListener(this);
		
		// The adapter receives this same list instance, not a copy made here.
		categories = new ArrayList<CategoryBean>();
		adapter = new CategoryAdapter(this, context, categories);
		listView.setAdapter(adapter);
		
		pullDownView.enableAutoFetchMore(true, 1);
        pullDownView.setHideFooter();
        pullDownView.setShowHeader();
	}
	
	/**
	 * 加载数据
	 */
	final void loadCategories(){
		// The task is created before the id check, but execute runs only when categoryId is
		// non-empty. A missing id shows a toast, and no request is sent.
		if(AFUtils.getIsTimeOut(context)){		// 超时需要重新登录
			showTimeOutDialog(context);
		}else{
			CategoryListTask categoryTask = new CategoryListTask(new NextCategoryListCallback(this));
			if(AFUtils.isEmpty(categoryId)){
				AFUtils.showToast(context, "丢失上级分类id");
			}else{
				categoryTask.execute(categoryId);
			}
		}
	}
	
	/**
	 * 重新加载页面
	 */
	private void reloadCategories(){
		// The refresh path skips the timeout check that loadCategories does and reports results to
		// NextCategoryRefreshCallback.
		Alarmreceiver.scheduleAlarm(context);
		CategoryListTask categoryTask = new CategoryListTask(new NextCategoryRefreshCallback(this));
		if(AFUtils.isEmpty(categoryId)){
			AFUtils.showToast(context, "丢失上级分类id");
		}else{
			categoryTask.execute(categoryId);
		}
	}
	
	/**
	 * 超时重新登录提示对话框
	 * @param context
	 */
	public void showTimeOutDialog(Context context){
		if(AFUtils.getIsTimeOut(context)){						
			if(dialogFactory == null){
				dialogFactory = new AFDialogFactory(context);
			}

			dialogFactory.createMakeSureDialog("提示", "您的操作已超时，需要重新登录！", "登录", "取消");
			dialogFactory.tv_ok.setOnClickListener(new NextCategoryLoginClickListener(this, context));
			// The cancel button is bound to NextCategoryRetryClickListener, not to a plain close.
			dialogFactory.tv_no.setOnClickListener(new NextCategoryRetryClickListener(this, context));
		}
	}
	
	@Override
	@SuppressLint("NewApi")
	public void onBackPressed() {
		Alarmreceiver.scheduleAlarm(context);
		super.onBackPressed();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_nextcategory);   
	    
	    // The extras must be read before initHeadBar, which uses title, and before any load, which
	    // needs categoryId.
	    launchIntent = getIntent();
	    if(launchIntent != null){
	    	categoryId = launchIntent.getStringExtra("id");
	    	title = launchIntent.getStringExtra("title");
	    }
	    
	    context = this;
	    // Built once here and reused for every tap; onItemClick rebuilds them only if they are
	    // null.
	    categoryIntent = new Intent();
	    categoryIntent.setClass(context, NextCategoryActivity.class);
        productListIntent = new Intent();
	    productListIntent.setClass(context, ProductListActivity.class);
	    
	    metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
	    
	    initHeadBar();
	    initLoadingView();
	    initListView();
	}
	
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		Alarmreceiver.scheduleAlarm(context);
    	// Categories are read at position-1, so tapping list row 1 opens categories[0]. An
    	// is_end_cat of "1" opens ProductListActivity, "0" opens another NextCategoryActivity, and
    	// any other value only shows a toast.
    	if(categories.get(position-1).getIs_end_cat().equals("1")){
    		if(productListIntent == null){
    			productListIntent = new Intent();
    		    productListIntent.setClass(context, ProductListActivity.class);
    		}
    		// The reused intent's id and title extras are overwritten on each tap, so no values
    		// carry over from an earlier tap.
    		productListIntent.putExtra("id", categories.get(position-1).getId());
    		productListIntent.putExtra("title", categories.get(position-1).getName());
    		startActivity(productListIntent);
    	}else if(categories.get(position-1).getIs_end_cat().equals("0")){
    		if(categoryIntent == null){
    			categoryIntent = new Intent();
    			categoryIntent.setClass(context, NextCategoryActivity.class);
    		}
    		categoryIntent.putExtra("id", categories.get(position-1).getId());
    		categoryIntent.putExtra("title", categories.get(position-1).getName());
    		startActivity(categoryIntent);
    	}else{
    		AFUtils.showToast(context, "该分类不可用");
    	}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if(!dataLoaded){
			loadCategories();
		}
	}
	@Override
	public void onRefresh() {
		reloadCategories();
	}
	@Override
	public void onMore() {
		
	}
}
