/*
 * Shows a pull-down list of product categories and opens the next screen for a tapped row. Every
 * network request is gated by a session-timeout check; when it fails, a re-login dialog is shown
 * instead. Results go to callback objects that receive this activity: RootCategoryLoadCallback for
 * the root request in loadHostData, PageLoadCallback (with the page number) for loadCategoryList,
 * and RefreshLoadCallback for pull-to-refresh. onItemClick reads the same categories list that
 * initListView hands to the adapter, so onCreate must run before any tap or load. Pressing back
 * twice within two seconds exits the process.
 */
package com.jalmetor.asianfishingport.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.jalmetor.asianfishingport.R;
import com.jalmetor.asianfishingport.bean.CategoryBean;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.network.CategoryListTask;
import com.jalmetor.asianfishingport.network.ProductFirstCategoryListTask;
import com.jalmetor.asianfishingport.timer.Alarmreceiver;
import com.jalmetor.asianfishingport.view.AFDialogFactory;
import com.jalmetor.asianfishingport.view.AFPullDownView;
import com.jalmetor.asianfishingport.view.AFPullDownView.OnPullDownListener;

import java.util.ArrayList;

public class AFHostTab2Activity extends AFNetBaseActivity implements OnItemClickListener, OnPullDownListener
{
	private Intent categoryIntent;
	LinearLayout loadingView;
	LinearLayout rootLayout;
	Context context;
	AFPullDownView pullDownView;
	private ListView listView;
	ArrayList<CategoryBean> categories;
	AFHostTab2CategoryAdapter adapter;
	private DisplayMetrics metrics;					//获取屏幕尺寸
	/**
	 * Set in onCreate to one third of the screen width, using integer division before widening:
	 * 1080 px gives 360.0, and 1081 px also gives 360.0.
	 */
	float columnWidth = 0;
	boolean initialized = false;
	String parentCategoryId;
	/**
	 * Starts true, so onResume skips the page request until this flag is set false.
	 */
	boolean pageLoaded = true;
	int pageIndex = 0;
	AFDialogFactory dialogFactory;
	RootCategoryBuilder helper;
	ArrayList<CategoryBean> categoryList;
	private long lastBackPressTime = 0;
	Intent productIntent;

	private void findLayoutViews()
	{
		loadingView = (LinearLayout) findViewById(R.id.loading);
		rootLayout = (LinearLayout) findViewById(R.id.ll_root);
	}

	/**
	 * The page number is not sent with the request; it is only stored in the PageLoadCallback, and
	 * the task is executed with the parent id alone. An empty parent id produces a toast and no
	 * request.
	 */
	void loadCategoryList(String categoryParent_id, int page)
	{
		if(!AFUtils.getIsTimeOut(context))
		{
			CategoryListTask categoryTask = new CategoryListTask(new PageLoadCallback(this, page));
			if(!AFUtils.isEmpty(categoryParent_id))
			{
				categoryTask.execute(categoryParent_id);
			}else
			{
				AFUtils.showToast(context, "丢失上级分类id");
			}
		}else
		{
			showTimeoutDialog(context);
		}
	}

	private void initListView()
	{
		pullDownView = (AFPullDownView) findViewById(R.id.listview);
		pullDownView.setOnPullDownListener(this);
		listView = pullDownView.getListView();
		//设置listview
		listView.setDivider(getResources().getDrawable(R.color.transplant));
		listView.setDividerHeight(0);
		listView.setSelector(getResources().getDrawable(R.color.transplant));
		//隐藏滚动条
		listView.setVerticalScrollBarEnabled(false);
		listView.setOnItemClickListener(this);
		categories = new ArrayList<CategoryBean>();
		// The adapter is built over the same list object that onItemClick indexes into, so the
		// rows shown and the lookup stay in step only while that list is changed in place and not
		// replaced.
		adapter = new AFHostTab2CategoryAdapter(this, context, categories);
		listView.setAdapter(adapter);
		pullDownView.enableAutoFetchMore(true, 1);
		pullDownView.setHideFooter();
		pullDownView.setShowHeader();
	}

	/**
	 * The root request takes no arguments and does not depend on parentCategoryId.
	 */
	final void loadHostData()
	{
		if(!AFUtils.getIsTimeOut(context))
		{
			ProductFirstCategoryListTask categoryTask2 = new ProductFirstCategoryListTask(new RootCategoryLoadCallback(this));
			categoryTask2.execute();
		}else
		{
			showTimeoutDialog(context);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.afactivity_hosttab2);
		context = this;
		categoryIntent = new Intent();
		categoryIntent.setClass(context, NextCategoryActivity.class);
		//列表详细页Intent
		productIntent = new Intent();
		productIntent.setClass(context, ProductListActivity.class);
		metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		columnWidth = metrics.widthPixels / 3;
		findLayoutViews();
		initListView();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// The host data load repeats on every resume while initialized is false. The page list is
		// requested only when pageLoaded is false, using the saved parent id and page.
		if(!initialized)
		{
			loadHostData();
		}
		if(!pageLoaded)
		{
			loadCategoryList(parentCategoryId, pageIndex);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id)
	{
		if(!AFUtils.getIsTimeOut(context))
		{
			Alarmreceiver.scheduleAlarm(context);
			// List positions are offset by one from the data: position 1 reads categories[0]. The
			// is_end_cat string picks the target: "1" opens the product list, "0" opens the next
			// category level, and anything else only shows a toast.
			if(categories.get(pos - 1).getIs_end_cat().equals("1"))
			{
				// The two intents are reused across taps and rebuilt only if null; the id and
				// title extras are overwritten on each tap.
				if(null == productIntent)
				{
					productIntent = new Intent();
					productIntent.setClass(context, ProductListActivity.class);
				}
				productIntent.putExtra("id", categories.get(pos - 1).getId());
				productIntent.putExtra("title", categories.get(pos - 1).getName());
				startActivity(productIntent);
			}else if(categories.get(pos - 1).getIs_end_cat().equals("0"))
			{
				if(null == categoryIntent)
				{
					categoryIntent = new Intent();
					categoryIntent.setClass(context, NextCategoryActivity.class);
				}
				categoryIntent.putExtra("id", categories.get(pos - 1).getId());
				categoryIntent.putExtra("title", categories.get(pos - 1).getName());
				startActivity(categoryIntent);
			}else
			{
				AFUtils.showToast(context, "该分类不可用");
			}
		}else
		{
			showTimeoutDialog(context);
		}
	}

	/**
	 * Unlike loadCategoryList, this skips the timeout check and always reuses the stored
	 * parentCategoryId.
	 */
	private void refreshCategories()
	{
		Alarmreceiver.scheduleAlarm(context);
		CategoryListTask categoryTask = new CategoryListTask(new RefreshLoadCallback(this));
		if(!AFUtils.isEmpty(parentCategoryId))
		{
			categoryTask.execute(parentCategoryId);
		}else
		{
			AFUtils.showToast(context, "丢失上级分类id");
		}
	}

	public void showTimeoutDialog(Context context)
	{
		// Rechecking the timeout makes this a no-op when the session is still valid. The factory
		// is created once, but the dialog and both click listeners are set up again on each call.
		if(AFUtils.getIsTimeOut(context))
		{
			if(null == dialogFactory)
			{
				dialogFactory = new AFDialogFactory(context);
			}
			dialogFactory.createMakeSureDialog("提示", "您的操作已超时，需要重新登录！", "登录", "取消");
			dialogFactory.tv_ok.setOnClickListener(new AFHostTab2LoginRedirectListener(this, context));
			dialogFactory.tv_no.setOnClickListener(new CategoryRetryClickListener(this, context));
		}
	}

	@Override
	public void onRefresh()
	{
		refreshCategories();
	}

	@Override
	public void onMore()
	{
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
		{
			// For example, a first press at t shows the toast and records t; a second press at
			// t+1500 ms exits, while one at t+2500 ms only shows the toast again and records the
			// new time.
			if(System.currentTimeMillis() - lastBackPressTime > 2000)
			{
				AFUtils.showToast(context, "再按一次退出程序");
				lastBackPressTime = System.currentTimeMillis();
			}else
			{
				AFNetBaseActivity.clearImageCache();
				finish();
				System.exit(0);
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
