/*
 * Shows search results for the keyword passed in the "keyword" extra, paging through
 * ProductSearchTask in the same pull-down list and cart-animation setup as the category list.
 * onCreate reads the keyword and sets uid and customerId to empty strings when the user is not
 * logged in; it then builds the title bar, the search box and the list. onResume updates the cart
 * badge and, while loaded is false, runs searchProducts. The first search, a pull-down refresh and
 * a fetch-more each check the session timeout, then send uid, customer id, page, page size and
 * keyword with their own callback class. An empty keyword on the first search shows a toast and
 * closes the screen.
 */
package com.jalmetor.asianfishingport.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalmetor.asianfishingport.R;
import com.jalmetor.asianfishingport.bean.ProductListBean;
import com.jalmetor.asianfishingport.common.AFDataBaseUtils;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.common.AFVariableUtils;
import com.jalmetor.asianfishingport.network.ProductSearchTask;
import com.jalmetor.asianfishingport.timer.Alarmreceiver;
import com.jalmetor.asianfishingport.view.AFDialogFactory;
import com.jalmetor.asianfishingport.view.AFPullDownView;

import java.util.ArrayList;

/**
 * 商品列表 / 搜索结果界面
 */
@TargetApi(Build.VERSION_CODES.FROYO)
public class ProductListSearchActivity extends AFNetBaseActivity implements
		AFPullDownView.OnPullDownListener {

	AFDialogFactory dialogFactory;

	EditText etSearch;

	private Intent searchIntent;

	Context context;

	private RelativeLayout rlTrolley;

	Intent productDetailIntent;

	Intent trolleyIntent;

	private ImageView imgBack;

	private TextView tvTitle;

	private DisplayMetrics displayMetrics;

	private ListView listView;

	AFPullDownView pullDownView;

	ArrayList<ProductListBean> products;

	SearchResultAdapter adapter;

	private String uid;

	private String customerId;

	private ViewGroup overlayContainer;

	private ImageView imgTrolley;

	/**
	 * Zero-based page number sent as a string; searchProducts and refreshList reset it, and
	 * loadMore increments it before sending.
	 */
	private int pageIndex = 0;

	TextView tvTrolleyCount;

	ImageView imgSpare;

	int trolleyCount = 0;

	int[] tmpLocation = new int[2];

	int[] windowLocation = new int[2];

	boolean autoLoad = true;

	/**
	 * Search term from the launching intent; every request sends it.
	 */
	String keyword;

	/**
	 * While false, each onResume runs the first search again.
	 */
	boolean loaded = false;

	AFDialogFactory alertDialogFactory;

	/**
	 * Uses the window coordinates as left and top margins of a wrap-content LinearLayout, placing
	 * the clone at that point inside the full-window overlay.
	 */
	private View setViewMargins(ViewGroup parentView, View view, int[] location) {
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.leftMargin = location[0];
		lp.topMargin = location[1];
		view.setLayoutParams(lp);
		return view;
	}

	private void initViews() {
		tvTrolleyCount = (TextView) findViewById(R.id.tv_trolley);
		imgBack = (ImageView) findViewById(R.id.img_back);
		tvTitle = (TextView) findViewById(R.id.tv_title);
		rlTrolley = (RelativeLayout) findViewById(R.id.rl_trolley);
		imgTrolley = (ImageView) findViewById(R.id.img_trolley);

		tvTitle.setText("商品列表");

		imgBack.setOnClickListener(new SearchBackClickListener(this));
		rlTrolley.setOnClickListener(new SearchTrolleyClickListener(this));
	}

	/**
	 * Adds a new overlay on each call and animates the clone from location toward the cart icon.
	 */
	void animateAddToCart(View cloned, int[] location, int pos) {
		overlayContainer = null;
		overlayContainer = createOverlay();
		overlayContainer.addView(cloned);
		cloned = setViewMargins(overlayContainer, cloned, location);

		imgTrolley.getLocationInWindow(windowLocation);
		// Offsets are relative to the start point, e.g. icon x 600 and start x 100 give
		// destinationX 540 because of the +40.
		int destinationX = windowLocation[0] - location[0] + 40;
		int destinationY = windowLocation[1] - location[1];

		TranslateAnimation toLeftAnimation = new TranslateAnimation(0,
				destinationX, 0, 0);
		toLeftAnimation.setInterpolator(new LinearInterpolator());
		toLeftAnimation.setRepeatCount(0);
		toLeftAnimation.setFillAfter(true);

		TranslateAnimation toUpAnimation = new TranslateAnimation(0, 0, 0,
				destinationY);

		toUpAnimation.setInterpolator(new AccelerateInterpolator());
		toUpAnimation.setRepeatCount(0);
		toUpAnimation.setFillAfter(true);

		// false keeps each child's interpolator, so linear horizontal and accelerating vertical
		// motion combine into a curve over 500 ms.
		AnimationSet animationSet = new AnimationSet(false);
		animationSet.setFillAfter(false);
		animationSet.addAnimation(toUpAnimation);
		animationSet.addAnimation(toLeftAnimation);
		animationSet.setDuration(500);
		cloned.startAnimation(animationSet);

		animationSet.setAnimationListener(new SearchAddTrolleyAnimationListener(
				this, cloned, pos));
	}

	private void initEmpty() {
	}

	private void initSearchBox() {
		etSearch = (EditText) findViewById(R.id.et_search);
		// Prefills the box with the passed keyword and puts the caret after its last character.
		if(null!=keyword)
		{
			etSearch.setText(keyword);
			etSearch.setSelection(keyword.length());
		}
		
		etSearch.setOnEditorActionListener(new ProductListSearchEditorActionListener(this));

		pullDownView = (AFPullDownView) findViewById(R.id.listview);
		pullDownView.setOnPullDownListener(this);
		listView = pullDownView.getListView();
		listView.setDivider(getResources().getDrawable(R.color.transplant));
		listView.setDividerHeight(AFUtils.dip2px(context, 15));
		listView.setSelector(getResources().getDrawable(R.color.transplant));
		listView.setVerticalScrollBarEnabled(false);

		products = new ArrayList<ProductListBean>();
		adapter = new SearchResultAdapter(this, context, products);
		listView.setAdapter(adapter);

		// Lets the list fetch the next page on its own, which reaches loadMore through onMore.
		pullDownView.enableAutoFetchMore(true, 1);
		pullDownView.setShowFooter();
		pullDownView.setShowHeader();
	}

	/**
	 * Always restarts at page 0; the page size comes from AFVariableUtils.PRODUCT_LIST_PAGESIZE.
	 */
	final void searchProducts() {

		if (AFUtils.getIsTimeOut(context)) {

			showSessionExpired(context);

		} else {

			pageIndex = 0;
			ProductSearchTask search = new ProductSearchTask(
					new SearchRefreshCallback(this));
			// An empty keyword sends no request: a toast asks for new input and the activity
			// finishes, so a launch without a keyword closes at the first onResume.
			if (!AFUtils.isEmpty(keyword))
				search.execute(uid, customerId, "" + pageIndex,
						AFVariableUtils.PRODUCT_LIST_PAGESIZE + "", keyword);
			else {
				AFUtils.showToast(context, "关键字为空，请重新输入");
				finish();
			}

		}
	}

	/**
	 * Reloads page 0 for the same keyword after a pull-down.
	 */
	private void refreshList() {

		if (AFUtils.getIsTimeOut(context)) {

			showSessionExpired(context);

		} else {
			Alarmreceiver.scheduleAlarm(context);
			pageIndex = 0;
			new ProductSearchTask(new SearchReloadCallback(this)).execute(uid,
					customerId, "" + pageIndex,
					AFVariableUtils.PRODUCT_LIST_PAGESIZE + "", keyword);
		}
	}

	private void loadMore() {

		if (AFUtils.getIsTimeOut(context)) {

			showSessionExpired(context);

		} else {
			Alarmreceiver.scheduleAlarm(context);
			// Incremented before the request, so after page 0 the next request sends "1".
			pageIndex++;
			new ProductSearchTask(new SearchLoadMoreCallback(this))
					.execute(uid, customerId, "" + pageIndex,
							AFVariableUtils.PRODUCT_LIST_PAGESIZE + "", keyword);
		}
	}

	private ViewGroup createOverlay() {
		ViewGroup newViewGroup;

		// The full-screen transparent layer on the decor view lets the animated clone cross the
		// whole window without being clipped by the list.
		ViewGroup view = (ViewGroup) getWindow().getDecorView();
		LinearLayout linearLayout = new LinearLayout(this);
		linearLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		linearLayout.setId(Integer.MAX_VALUE);
		linearLayout.setBackgroundResource(android.R.color.transparent);
		newViewGroup = linearLayout;
		view.addView(newViewGroup);

		return newViewGroup;
	}

	/** 显示session超时的提醒 */
	public void showSessionExpired(final Context context) {
		// Shows the dialog only if the session has really timed out, creating the factory once and
		// reusing it.
		if (AFUtils.getIsTimeOut(context)) {
			if (dialogFactory == null)
				dialogFactory = new AFDialogFactory(context);
			dialogFactory.createMakeSureDialog("提示", "您的操作已超时，需要重新登录！",
					"登录", "取消");

			dialogFactory.tv_ok.setOnClickListener(new SearchLoginClickListener(
					this, context));

			dialogFactory.tv_no.setOnClickListener(new SearchRetryClickListener(
					this, context));
		}

	}

	@SuppressLint("NewApi")
	@Override
	public void onBackPressed() {
		// Schedules the alarm before the activity is left.
		Alarmreceiver.scheduleAlarm(context);
		super.onBackPressed();
	}

	/**
	 * The keyword must be read and context set before initSearchBox, which prefills the box and
	 * builds the adapter.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_productlistsearch);

		context = ProductListSearchActivity.this;

		searchIntent = getIntent();
		if (null != searchIntent) {
			keyword = searchIntent.getStringExtra("keyword");
		}

		trolleyIntent = new Intent();
		trolleyIntent.setClass(context, TrolleyListActivity.class);

		productDetailIntent = new Intent();
		productDetailIntent.setClass(context, ProductDetailActivity.class);

		if (AFUtils.getLogin(context)) {
			uid = AFUtils.getUid(context);

			customerId = AFUtils.getCustomerId(context);
		} else {
			uid = "";
			customerId = "";
		}

		displayMetrics = new DisplayMetrics();
		alertDialogFactory = new AFDialogFactory(context);
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

		initViews();
		initEmpty();
		initSearchBox();
	}

	@Override
	public void onMore() {
		loadMore();
	}

	@Override
	public void onRefresh() {
		refreshList();
	}

	@Override
	protected void onResume() {
		try {
			// A failed database read leaves trolleyCount at its previous value.
			trolleyCount = AFDataBaseUtils.getTrolleyTableNum();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// A count of zero or less hides the badge; a positive count shows it as text.
		if (trolleyCount <= 0)
			tvTrolleyCount.setVisibility(View.GONE);
		else if (trolleyCount > 0) {
			tvTrolleyCount.setVisibility(View.VISIBLE);
			tvTrolleyCount.setText(trolleyCount + "");
		}
		
		if(!loaded)
			searchProducts();

		super.onResume();
	}

}
