/*
 * Builds the recipe tab as a chain of requests, each one started by the result of the last.
 * onResume loads first-level categories, and showCategories draws their tabs and calls
 * loadSubCategories. showSubCategories draws the sub-tabs and calls searchCookBooks. Every
 * recipe-list request sends categoryId, the search text and pageIndex. Search and pull-to-refresh
 * reset the page to 0, load-more increments it, and each uses its own callback. Search clicks and
 * list-item clicks check the timeout flag before rescheduling the alarm, while pull gestures only
 * reschedule it.
 */
package com.jalmetor.asianfishingport.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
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
import com.jalmetor.asianfishingport.view.AFPullDownView;
import com.jalmetor.asianfishingport.view.AFPullDownView.OnPullDownListener;

import java.util.ArrayList;

/**
 * 菜谱
 */
public class AFHostTab5Activity extends AFNetBaseActivity implements
		OnClickListener, OnItemClickListener, OnPullDownListener {

	private EditText searchEdit;
	private TextView searchText;
	LinearLayout loadingLayout;
	LinearLayout categoryLine, categorySubLine;

	Context context;
	/**
	 * The views for the current category and sub-category rows, rebuilt from scratch on each show
	 * call.
	 */
	private ArrayList<View> categoryViews, categorySubViews;
	/**
	 * Indexes of the highlighted tab in categories and subCategories. Each is reset to 0 when its
	 * list is reloaded, so the first entry is highlighted and used by default.
	 */
	int selectedCategory, selectedSubCategory;
	ArrayList<FirstCategoryBean> categories, subCategories;

	CookBookAdapter cookBookAdapter;
	DisplayMetrics displayMetrics;

	private InputMethodManager inputMethodManager;

	AFPullDownView pullDownView;
	private ListView listView;
	String categoryId;
	ArrayList<CookBookBean> cookBooks;
	private String keyword;
	/**
	 * Zero-based page number, sent as a decimal string. A search sends "0", and two load-more
	 * pulls after it send "1" and then "2".
	 */
	private int pageIndex;

	/**
	 * While this is false, every onResume reloads the categories.
	 */
	boolean isLoaded = false;
	AFDialogFactory timeoutDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.afactivity_hosttab5);
		context = AFHostTab5Activity.this;
		displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		cookBooks = new ArrayList<CookBookBean>();
		initViews();
	}

	private void initViews() {
		searchEdit = (EditText) findViewById(R.id.search_edt);
		searchEdit.setOnKeyListener(searchKeyListener);
		searchText = (TextView) findViewById(R.id.search_txt);
		searchText.setOnClickListener(this);
		categoryLine = (LinearLayout) findViewById(R.id.category_line);
		categorySubLine = (LinearLayout) findViewById(R.id.categorysub_line);
		loadingLayout = (LinearLayout) findViewById(R.id.loading);
		initListView();
	}

	private void initListView() {
		pullDownView = (AFPullDownView) findViewById(R.id.listview);
		pullDownView.setOnPullDownListener(this);
		listView = pullDownView.getListView();
		// 去除默认选中背景
		listView.setDivider(getResources().getDrawable(R.color.transplant));
		listView.setDividerHeight(0);
		listView.setSelector(getResources().getDrawable(R.color.transplant));
		listView.setVerticalScrollBarEnabled(false);
		listView.setOnItemClickListener(this);
		cookBooks = new ArrayList<CookBookBean>();
		cookBookAdapter = new CookBookAdapter(this, context, cookBooks);
		listView.setAdapter(cookBookAdapter);
		pullDownView.enableAutoFetchMore(true, 1);
		pullDownView.setHideFooter();
		pullDownView.setShowHeader();
	}

	/**
	 * On timeout it shows the dialog and requests nothing. Otherwise it selects the first
	 * category, starts an empty list and requests the categories, with FirstCategoryCallback
	 * holding this activity.
	 */
	final void loadCategories() {
		if (AFUtils.getIsTimeOut(context)) {
			showTimeoutDialog(context);
			return;
		}
		selectedCategory = 0;
		categories = new ArrayList<FirstCategoryBean>();
		new CookFirstCategoryListTask(new FirstCategoryCallback(this))
				.execute(new String[] {});
	}

	final void showCategories() {
		categoryViews = new ArrayList<View>();
		if (categoryLine.getChildCount() != 0) {
			categoryLine.removeAllViews();
		}
		// A null or empty list leaves the row empty and ends the chain, so no sub-categories or
		// recipes are requested.
		if (categories == null || categories.size() <= 0) {
			return;
		}
		for (int i = 0; i < categories.size(); i++) {
			// Null entries are skipped, but each view still gets its original index i, so
			// positions keep matching the categories list.
			if (categories.get(i) != null) {
				categoryViews.add(createCategoryView(categories.get(i), i));
			}
		}
		addCategoryViews();
		loadSubCategories();
	}

	/**
	 * Needs a non-null entry at selectedCategory in categories, whose id is sent as the only
	 * argument.
	 */
	final void loadSubCategories() {
		selectedSubCategory = 0;
		subCategories = new ArrayList<FirstCategoryBean>();
		new CookSecondCategoryListTask(new SubCategoryCallback(this))
				.execute(new String[] { categories.get(selectedCategory)
						.getId() });
	}

	final void showSubCategories() {
		categorySubViews = new ArrayList<View>();
		if (categorySubLine.getChildCount() != 0) {
			categorySubLine.removeAllViews();
		}
		// Even with no sub-categories the recipe search still runs, using the current categoryId.
		if (subCategories == null || subCategories.size() <= 0) {
			searchCookBooks();
			return;
		}
		for (int i = 0; i < subCategories.size(); i++) {
			if (subCategories.get(i) != null) {
				categorySubViews
						.add(createSubCategoryView(subCategories.get(i), i));
			}
		}
		addSubCategoryViews();
		searchCookBooks();
	}

	/**
	 * Sends the same request as refreshCookBooks, and the two differ only in the callback that
	 * handles the result.
	 */
	final void searchCookBooks() {
		pageIndex = 0;
		keyword = searchEdit.getEditableText().toString();
		new CookBookListTask(new CookBookRefreshCallback(this))
				.execute(new String[] { categoryId, keyword,
						String.valueOf(pageIndex) });
	}

	private void refreshCookBooks() {
		pageIndex = 0;
		keyword = searchEdit.getEditableText().toString();
		new CookBookListTask(new CookBookReloadCallback(this))
				.execute(new String[] { categoryId, keyword,
						String.valueOf(pageIndex) });
	}

	private void loadMoreCookBooks() {
		// The page is incremented before the request, so load-more never asks for page 0 again.
		pageIndex++;
		keyword = searchEdit.getEditableText().toString();
		new CookBookListTask(new CookBookLoadMoreCallback(this))
				.execute(new String[] { categoryId, keyword,
						String.valueOf(pageIndex) });
	}

	final void searchByKeyword() {
		hideKeyboard();
		keyword = searchEdit.getEditableText().toString();
		searchCookBooks();
	}

	/**
	 * The soft keyboard is hidden only when a focused view with a window token exists.
	 */
	final void hideKeyboard() {
		if (inputMethodManager != null && getCurrentFocus() != null
				&& getCurrentFocus().getApplicationWindowToken() != null) {
			inputMethodManager.hideSoftInputFromWindow(
					getCurrentFocus().getApplicationWindowToken(), 0);
		}
	}

	/**
	 * Only the tab at selectedCategory gets the highlight colour. CategoryTabClickListener
	 * receives this activity and the tab's position.
	 */
	public View createCategoryView(FirstCategoryBean bean, int position) {
		LayoutInflater lif = getLayoutInflater();
		RelativeLayout tl = (RelativeLayout) lif.inflate(
				R.layout.afactivity_hosttab5_category, null);
		TextView tv = (TextView) tl.findViewById(R.id.category_name);
		if (bean.getName() != null) {
			tv.setText(bean.getName());
		}
		if (position == selectedCategory) {
			tv.setTextColor(getResources().getColor(R.color.category_blue));
		} else {
			tv.setTextColor(getResources().getColor(R.color.black));
		}
		tl.setOnClickListener(new CategoryTabClickListener(this, position));
		return tl;
	}

	public void addCategoryViews() {
		for (int i = 0; i < categoryViews.size(); i++) {
			categoryLine.addView(categoryViews.get(i));
		}
	}

	/**
	 * Works like the account tab's dialog, but cancel is wired to ReloadCategoryListener.
	 */
	public void showTimeoutDialog(Context context) {
		if (AFUtils.getIsTimeOut(context)) {
			if (timeoutDialog == null) {
				timeoutDialog = new AFDialogFactory(context);
			}
			timeoutDialog.createMakeSureDialog("提示",
					"您的操作已超时，需要重新登录！", "登录", "取消");
			timeoutDialog.tv_ok
					.setOnClickListener(new AFHostTab5LoginClickListener(this, context));
			timeoutDialog.tv_no
					.setOnClickListener(new ReloadCategoryListener(this, context));
		}
	}

	public View createSubCategoryView(FirstCategoryBean bean, int position) {
		LayoutInflater lif = getLayoutInflater();
		RelativeLayout tl = (RelativeLayout) lif.inflate(
				R.layout.afactivity_hosttab5_categorysub, null);
		TextView tv = (TextView) tl.findViewById(R.id.category_name);
		if (bean.getName() != null) {
			tv.setText(bean.getName());
		}

		// Sub-tabs mark their selection with a background instead of a text colour.
		if (position == selectedSubCategory) {
			tv.setBackgroundResource(R.drawable.sqr_black);
		} else {
			tv.setBackgroundResource(R.color.transparent);
		}
		tl.setOnClickListener(new SubCategoryClickListener(this, position));
		return tl;
	}

	public void addSubCategoryViews() {
		for (int i = 0; i < categorySubViews.size(); i++) {
			categorySubLine.addView(categorySubViews.get(i));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.search_txt :
				if (AFUtils.getIsTimeOut(context)) {
					showTimeoutDialog(context);
					return;
				}
				Alarmreceiver.scheduleAlarm(context);
				searchByKeyword();
				break;
			default :
				break;
		}
	}

	/**
	 * Field initializers run during construction, before onCreate, so this listener already exists
	 * when initViews attaches it.
	 */
	OnKeyListener searchKeyListener = new EnterKeyListener(this);

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		if (AFUtils.getIsTimeOut(context)) {
			showTimeoutDialog(context);
			return;
		}
		Alarmreceiver.scheduleAlarm(context);
		Intent intent = new Intent();
		intent.setClass(context, CookBookDetailActivity.class);
		// List positions are one higher than indexes in cookBooks, so position 1 opens
		// cookBooks.get(0).
		intent.putExtra("id", cookBooks.get(position - 1).getId());
		startActivity(intent);

	}

	private long lastBackTime = 0;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			flag = true;
			// Same two-press exit as the account tab: a second press within 2000 ms of the first
			// ends the process.
			if (System.currentTimeMillis() - lastBackTime > 2000) {
				AFUtils.showToast(context, "再按一次退出程序");
				lastBackTime = System.currentTimeMillis();
			} else {
				AFNetBaseActivity.clearImageCache();
				finish();
				System.exit(0);
			}
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	@Override
	public void onMore() {
		// Pull gestures reschedule the alarm without checking the timeout flag.
		Alarmreceiver.scheduleAlarm(context);
		loadMoreCookBooks();
	}

	@Override
	public void onRefresh() {
		Alarmreceiver.scheduleAlarm(context);
		refreshCookBooks();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!isLoaded) {
			loadCategories();
		}
	}

}
