/*
 * Shows a cookbook screen: a row of first-level categories, a row of second-level categories for
 * the selected one, and a pull-down list of recipes. The steps chain in a fixed order: onResume
 * calls loadCategories, showCategories builds the first row and calls loadSubCategories, and
 * showSubCategories builds the second row and always ends in loadCookBooks. Each network task gets
 * a callback object that holds this activity, so those callbacks can reach the package-visible
 * fields and methods. Pull-down refresh and scroll-to-end reuse the same recipe request with page
 * and a different callback.
 */
package com.jalmetor.asianfishingport.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalmetor.asianfishingport.R;
import com.jalmetor.asianfishingport.bean.CookBookBean;
import com.jalmetor.asianfishingport.bean.FirstCategoryBean;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.network.CookBookListTask;
import com.jalmetor.asianfishingport.network.CookSecondCategoryListTask;
import com.jalmetor.asianfishingport.network.CookFirstCategoryListTask;
import com.jalmetor.asianfishingport.timer.Alarmreceiver;
import com.jalmetor.asianfishingport.view.AFDialogFactory;
import com.jalmetor.asianfishingport.view.AFHeadBar;
import com.jalmetor.asianfishingport.view.AFPullDownView;

import java.util.ArrayList;

public class CookBookActivity extends AFNetBaseActivity implements AdapterView.OnItemClickListener,AFPullDownView.OnPullDownListener{
	/** 头部导航条 */
	private AFHeadBar headBar;

	AFPullDownView pullDownView;
	private ListView listView;
	CookBookListAdapter adapter;
	LinearLayout categoryLine;
	LinearLayout categorySubLine;

	private ArrayList<View> categoryViews;
	private ArrayList<View> categorySubViews;
	LinearLayout loadingLayout;
	DisplayMetrics displayMetrics;

	AFDialogFactory dialogFactory;

	ArrayList<FirstCategoryBean> categories;
	ArrayList<FirstCategoryBean> subCategories;
	ArrayList<CookBookBean> cookBooks;

	Context context;

	/**
	 * Index into categories of the highlighted entry; loadSubCategories reads
	 * categories.get(selectedCategory), so it must stay within range of a non-empty list.
	 */
	int selectedCategory;
	int selectedSubCategory;

	String categoryId;
	String intentId;
	/**
	 * Only read in this file, and it starts false; while it stays false, every onResume reloads
	 * the whole category chain.
	 */
	boolean loaded = false;
	/**
	 * Zero-based page sent to CookBookListTask; reset to 0 on load or refresh and incremented
	 * before each load-more request.
	 */
	private int page;//分页数

	private void initHeadBar() {
		this.headBar = (AFHeadBar) findViewById(R.id.headbar);
		this.headBar.setOnLeftButtonClickListener(new CookBookBackListener(this));
	}
	//初始化View
	private void initViews() {
		categoryLine = (LinearLayout) findViewById(R.id.category_line);
		categorySubLine = (LinearLayout) findViewById(R.id.categorysub_line);
		loadingLayout = (LinearLayout) findViewById(R.id.loading);
		initListView() ;
	}
//初始化List View
	private void initListView(){
		pullDownView = (AFPullDownView) findViewById(R.id.listview);
		pullDownView.setOnPullDownListener(this);

		listView = pullDownView.getListView();
		listView.setDivider(getResources().getDrawable(R.color.transplant));
		listView.setDividerHeight(0);
		listView.setSelector(getResources().getDrawable(R.color.transplant));
		listView.setVerticalScrollBarEnabled(false);
		listView.setOnItemClickListener(CookBookActivity.this);

		// A new list replaces the one made in onCreate, and the adapter is bound to this instance,
		// so later code must change cookBooks in place rather than reassign it.
		cookBooks = new ArrayList<CookBookBean>();
		adapter = new CookBookListAdapter(this, context, cookBooks);
		listView.setAdapter(adapter);

		// Lets the pull-down view trigger onMore by itself near the end of the list; onMore then
		// asks for the next page.
		pullDownView.enableAutoFetchMore(true, 1);
		pullDownView.setHideFooter();
		pullDownView.setShowHeader();

	}

//获取一级品牌，简洁的方法。。获取一级品牌json串
	final void loadCategories() {
		if(AFUtils.getIsTimeOut(context)){
			showTimeOutDialog(context);
		}else{
			// Selection resets to the first category on every reload, so the first row is
			// highlighted and its subcategories are requested.
			selectedCategory = 0;
			categories = new ArrayList<FirstCategoryBean>();
			new CookFirstCategoryListTask(new CookBookCategoryCallback(this)).execute();
		}
	}

	//建立品牌View
	final void showCategories() {
		categoryViews = new ArrayList<View>();
		if (categoryLine.getChildCount() != 0) {
			categoryLine.removeAllViews();
		}

		// With no categories it returns before loadSubCategories, so no subcategory or recipe
		// request is made.
		if (categories == null || categories.size() <= 0)return;

		// Null entries are skipped, but each view gets its index i in categories, not its index in
		// categoryViews, so a click still maps back to the right category.
		for (int i = 0; i < categories.size(); i++) {
			if (categories.get(i) != null) {
				categoryViews.add(createCategoryView(categories.get(i), i));
			}
		}

		addCategoryViews();

		loadSubCategories();
	}


//	根据品牌id，获取二级品牌json串。。
	final void loadSubCategories() {
		selectedSubCategory = 0;
		subCategories = new ArrayList<FirstCategoryBean>();
		// Passes the id of the selected first-level category; this throws if categories is empty
		// or selectedCategory is out of range.
		new CookSecondCategoryListTask(new CookBookSubCategoryCallback(this)).execute(categories.get(selectedCategory).getId());
	}


//	建立二级品牌View
	final void showSubCategories() {
		categorySubViews = new ArrayList<View>();
		if (categorySubLine.getChildCount() != 0) {
			categorySubLine.removeAllViews();
		}

		// An empty subcategory result still loads recipes, so the list is refreshed even when the
		// second row stays blank.
		if (subCategories == null || subCategories.size() <= 0){
			loadCookBooks();
			return;
		}
		for (int i = 0; i < subCategories.size(); i++) {
			if (subCategories.get(i) != null) {
				categorySubViews.add(createSubCategoryView(subCategories.get(i), i));
			}
		}

		addSubCategoryViews();

		loadCookBooks();
	}




//	从第一页加载菜谱列表
	final void loadCookBooks() {
		page = 0;
		// The same three arguments appear in the refresh and load-more requests: categoryId, an
		// empty string and the page number as text. Only the callback differs, and that choice
		// sets how the result is applied.
		new CookBookListTask(new CookBookListRefreshCallback(this)).execute(categoryId, "",
				String.valueOf(page));
	}

	//下拉刷新，刷新adapter。
	private void refreshCookBooks() {
		page = 0;
		new CookBookListTask(new CookBookListReloadCallback(this)).execute(categoryId, "",
				String.valueOf(page));
	}



	private void loadMoreCookBooks() {
		// Incremented before the request, so the first load-more after a fresh load asks for page
		// 1.
		page++;
		new CookBookListTask(new CookBookListAppendCallback(this)).execute(categoryId, "",
				String.valueOf(page));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cookbook);
		context = this;

		displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

		cookBooks = new ArrayList<CookBookBean>();

		// The "id" extra is stored only when present; otherwise intentId stays null.
		if(getIntent()!=null&&getIntent().getStringExtra("id")!=null){
			intentId = getIntent().getStringExtra("id");
		}

		initHeadBar();
		initViews();
	}

	// 生成分类div
	public View createCategoryView(FirstCategoryBean obj, int position) {

		RelativeLayout contain = (RelativeLayout) getLayoutInflater().inflate(
				R.layout.afactivity_hosttab5_category, null);

		TextView tv = (TextView) contain.findViewById(R.id.category_name);
		// 设置字段
		if (obj.getName() != null)
			tv.setText(obj.getName());
		// 设置颜色
		if (position == selectedCategory) {
			tv.setTextColor(getResources().getColor(R.color.category_blue));
		} else {
			tv.setTextColor(getResources().getColor(R.color.black));
		}

		contain.setOnClickListener(new CookBookFirstCategoryClickListener(this, position));

		return contain;

	}

	// 加载分类div
	public void addCategoryViews() {

		for (int i = 0; i < categoryViews.size(); i++) {
			categoryLine.addView(categoryViews.get(i));
		}
	}




	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		if(AFUtils.getIsTimeOut(context)){
			showTimeOutDialog(context);
		}else{
			Alarmreceiver.scheduleAlarm(context);
			Intent intent = new Intent();
			intent.setClass(context, CookBookDetailActivity.class);
			// Subtracts one from the list position, so position 1 opens cookBooks index 0;
			// position 0 is not matched to any recipe.
			intent.putExtra("id", cookBooks.get(position-1).getId());
			startActivity(intent);
		}
	}

	public void showTimeOutDialog(Context context) {
		// Re-checks the timeout so a call made after it has cleared shows nothing. The dialog
		// factory is created once and reused, and its OK and cancel buttons get the login and
		// retry listeners again on every call.
		if(AFUtils.getIsTimeOut(context)){
			if (dialogFactory == null) {
				dialogFactory = new AFDialogFactory(context);
			}
			dialogFactory.createMakeSureDialog("提示", "您的操作已超时，需要重新登录！", "登录", "取消");
			dialogFactory.tv_ok.setOnClickListener(new CookBookLoginDialogListener(this,context));
			dialogFactory.tv_no.setOnClickListener(new CookBookRetryListener(this,context));
		}
	}

	@Override
	public void onMore() {
		// Each user action on the list reschedules the alarm before loading, as item clicks do.
		Alarmreceiver.scheduleAlarm(context);
		loadMoreCookBooks();
	}

	@Override
	public void onRefresh() {
		Alarmreceiver.scheduleAlarm(context);
		refreshCookBooks();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(!loaded){
			loadCategories();
		}
	}

	// 生成二级品牌div
	public View createSubCategoryView(FirstCategoryBean obj, int position) {

		RelativeLayout contain = (RelativeLayout) getLayoutInflater()
				.inflate(R.layout.afactivity_hosttab5_categorysub, null);

		TextView tv = (TextView) contain.findViewById(R.id.category_name);
		// 设置字段
		if (obj.getName() != null)
			tv.setText(obj.getName());
		// 设置颜色
		if (position == selectedSubCategory) {
			tv.setBackgroundResource(R.drawable.sqr_black);
		} else {
			tv.setBackgroundResource(R.color.transparent);
		}
//设置二级品牌的点击事件
		contain.setOnClickListener(new CookBookSubCategoryClickListener(this, position));

		return contain;

	}

	// 加载分类div
	public void addSubCategoryViews() {

		for (int i = 0; i < categorySubViews.size(); i++) {
			categorySubLine.addView(categorySubViews.get(i));
		}
	}
}
