/*
 * Shows one category's products in a pull-down list with four sort tabs, loading pages from the
 * server through ProductListTask. onCreate reads the "title" and "id" extras and sets uid and
 * customerId to empty strings when the user is not logged in; it then builds the views, the tabs
 * and the list. onResume refreshes the cart badge and, while loaded is false, requests the first
 * page. A tab change, a pull-down refresh and a fetch-more each check the session timeout first,
 * then start a task with its own callback class; all three share pageIndex, sortType and the
 * products list the adapter shows. animateAddToCart flies a cloned item view toward the cart icon
 * on an overlay layer.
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
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalmetor.asianfishingport.R;
import com.jalmetor.asianfishingport.bean.ProductListBean;
import com.jalmetor.asianfishingport.common.AFDataBaseUtils;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.network.ProductListTask;
import com.jalmetor.asianfishingport.timer.Alarmreceiver;
import com.jalmetor.asianfishingport.view.AFDialogFactory;
import com.jalmetor.asianfishingport.view.AFPullDownView;

import java.util.ArrayList;

/**
 * 商品列表界面
 */
@TargetApi(Build.VERSION_CODES.FROYO)
public class ProductListActivity extends AFNetBaseActivity implements
		RadioGroup.OnCheckedChangeListener, AFPullDownView.OnPullDownListener {

	LinearLayout loadingLayout;

	AFDialogFactory dialogFactory;

	private Intent intent;

	Context context;

	private RelativeLayout rlTrolley;

	Intent productDetailIntent;

	Intent trolleyIntent;

	private ImageView imgBack;

	private TextView tvTitle;

	private ImageView imgIndicator;

	/**
	 * Current x of the tab indicator; each slide starts here and then stores its end point, so the
	 * next slide moves from the right place.
	 */
	private float sliderX = 0f;

	private HorizontalScrollView tabScrollView;

	/**
	 * Value returned by updateTabColors for the checked tab, used to scroll the tab strip.
	 */
	private float tabScrollOffset;

	private RadioGroup radioGroup;

	private RadioButton btnComprehensive;

	private RadioButton btnPopularity;

	private RadioButton btnNew;

	private RadioButton btnPrice;

	private String title;

	private String id;

	private DisplayMetrics displayMetrics;

	private ListView listView;

	AFPullDownView pullDownView;

	/**
	 * The same list instance is handed to the adapter in initList, so the list view shows whatever
	 * this list holds.
	 */
	ArrayList<ProductListBean> products;

	ProductListAdapter adapter;

	private String uid;

	private String customerId;

	private ViewGroup overlayContainer;

	private ImageView imgTrolley;

	/**
	 * Zero-based page number, sent as a string; first-page and refresh requests reset it to 0, and
	 * loadMore increments it before each request.
	 */
	private int pageIndex = 0;

	TextView tvTrolleyCount;

	int trolleyCount = 0;

	ImageView imgBadge;

	int[] tmpLocation = new int[2];

	/**
	 * Reusable buffer that getLocationInWindow fills with the cart icon's window position.
	 */
	int[] windowLocation = new int[2];

	boolean autoLoad = true;

	AFDialogFactory alertDialogFactory;

	/**
	 * Sort key sent with each request: "" for the first tab, then "rq", "xp" and "pu" for the
	 * other three.
	 */
	String sortType = "";

	/**
	 * While false, every onResume starts another first-page load.
	 */
	boolean loaded = false;

	/**
	 * Places the view at an absolute window position by using the x and y as left and top margins
	 * inside a wrap-content LinearLayout, which works because the overlay fills the whole window.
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

		// Falls back to the default "商品列表" heading when no title extra was passed.
		if (!AFUtils.isEmpty(title))
			tvTitle.setText(title);
		else
			tvTitle.setText("商品列表");

		imgBack.setOnClickListener(new ProductListBackClickListener(this));
		rlTrolley.setOnClickListener(new ProductListTrolleyClickListener(this));
	}

	/**
	 * location is the clone's starting window position; each call adds a new overlay to the decor
	 * view.
	 */
	void animateAddToCart(View cloned, int[] location, int pos) {
		overlayContainer = null;
		overlayContainer = createOverlay();
		overlayContainer.addView(cloned);
		cloned = setViewMargins(overlayContainer, cloned, location);
		imgTrolley.getLocationInWindow(windowLocation);
		// Offsets are relative to the start point; the +40 lands right of the icon's left edge,
		// e.g. icon x 600 and start x 100 give destinationX 540.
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

		// false lets each child keep its own interpolator, so steady horizontal motion plus
		// accelerating vertical motion trace a curve; the set's 500 ms duration applies to both.
		AnimationSet animationSet = new AnimationSet(false);
		animationSet.setFillAfter(false);
		animationSet.addAnimation(toUpAnimation);
		animationSet.addAnimation(toLeftAnimation);
		animationSet.setDuration(500);
		cloned.startAnimation(animationSet);

		// The listener gets the clone and the item position so the animation's end can be handled
		// per item.
		animationSet
				.setAnimationListener(new ProductListAddTrolleyAnimationListener(this,
						cloned, pos));
	}

	/**
	 * Always starts from page 0 with the given sort; showLoading is passed to the callback to
	 * choose whether a loading indicator is shown.
	 */
	void loadProducts(String stype, boolean showLoading) {

		if (AFUtils.getIsTimeOut(context)) {
			showSessionExpired(context);
		} else {
			pageIndex = 0;
			// Argument order is uid, customer id, page, category id, sort type.
			new ProductListTask(
					new ProductListFirstPageCallback(this, showLoading))
					.execute(uid, customerId, pageIndex + "", this.id, stype);
		}
	}

	private void initLoading() {
		loadingLayout = (LinearLayout) findViewById(R.id.loading);
	}

	private void initTabs() {
		tabScrollView = (HorizontalScrollView) findViewById(R.id.horizontalScrollView);
		radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
		btnComprehensive = (RadioButton) findViewById(R.id.btn1);
		btnPopularity = (RadioButton) findViewById(R.id.btn2);
		btnNew = (RadioButton) findViewById(R.id.btn3);
		btnPrice = (RadioButton) findViewById(R.id.btn4);
		imgIndicator = (ImageView) findViewById(R.id.img1);

		btnComprehensive.setText("综合");
		btnPopularity.setText("人气");
		btnNew.setText("新品");
		btnPrice.setText("价格");

		// Registered after the labels are set; nothing is checked here, so no load is triggered
		// during setup.
		radioGroup.setOnCheckedChangeListener(this);

	}

	/**
	 * Highlights the checked tab, greys the other three, sets sortType, and returns that tab's
	 * dimension as a scroll offset; returns 0 when no tab is checked.
	 */
	private float updateTabColors() {
		float offset = 0;
		if (btnComprehensive.isChecked()) {
			btnComprehensive.setTextColor(getResources().getColor(
					R.color.actionbar_blue));
			btnPopularity.setTextColor(getResources().getColor(
					R.color.black_light));
			btnNew.setTextColor(getResources().getColor(R.color.black_light));
			btnPrice.setTextColor(getResources().getColor(R.color.black_light));

			sortType = "";
			offset = getResources().getDimension(R.dimen.rdo1);
		} else if (btnPopularity.isChecked()) {
			btnPopularity.setTextColor(getResources().getColor(
					R.color.actionbar_blue));
			btnComprehensive.setTextColor(getResources().getColor(
					R.color.black_light));
			btnNew.setTextColor(getResources().getColor(R.color.black_light));
			btnPrice.setTextColor(getResources().getColor(R.color.black_light));

			sortType = "rq";
			offset = getResources().getDimension(R.dimen.rdo2);
		} else if (btnNew.isChecked()) {
			btnNew.setTextColor(getResources().getColor(R.color.actionbar_blue));
			btnComprehensive.setTextColor(getResources().getColor(
					R.color.black_light));
			btnPopularity.setTextColor(getResources().getColor(
					R.color.black_light));
			btnPrice.setTextColor(getResources().getColor(R.color.black_light));

			sortType = "xp";
			offset = getResources().getDimension(R.dimen.rdo3);
		} else if (btnPrice.isChecked()) {
			btnPrice.setTextColor(getResources().getColor(
					R.color.actionbar_blue));
			btnComprehensive.setTextColor(getResources().getColor(
					R.color.black_light));
			btnPopularity.setTextColor(getResources().getColor(
					R.color.black_light));
			btnNew.setTextColor(getResources().getColor(R.color.black_light));

			sortType = "pu";
			offset = getResources().getDimension(R.dimen.rdo4);
		}

		return offset;
	}

	private void initList() {
		pullDownView = (AFPullDownView) findViewById(R.id.listview);// 下拉刷新
		pullDownView.setOnPullDownListener(this);
		listView = pullDownView.getListView();
		listView.setDivider(getResources().getDrawable(R.color.transplant));
		listView.setDividerHeight(AFUtils.dip2px(context, 15));
		listView.setSelector(getResources().getDrawable(R.color.transplant));
		listView.setVerticalScrollBarEnabled(false);

		products = new ArrayList<ProductListBean>();
		adapter = new ProductListAdapter(ProductListActivity.this, context,
				products);
		listView.setAdapter(adapter);

		// Lets the pull-down view fetch more on its own, which ends up in onMore and loadMore.
		pullDownView.enableAutoFetchMore(true, 1);
		pullDownView.setShowFooter();
		pullDownView.setShowHeader();
	}

	/**
	 * Reloads page 0 with the current sortType, so a pull-down keeps the chosen sort order.
	 */
	private void refreshList() {
		if (AFUtils.getIsTimeOut(context)) {
			showSessionExpired(context);
		} else {
			Alarmreceiver.scheduleAlarm(context);
			pageIndex = 0;
			new ProductListTask(new ProductListRefreshCallback(this)).execute(
					uid, customerId, pageIndex + "", id, sortType);
		}

	}

	private void loadMore() {

		if (AFUtils.getIsTimeOut(context)) {

			showSessionExpired(context);

		} else {
			Alarmreceiver.scheduleAlarm(context);
			// Incremented before the request: after page 0 is shown, the next request sends "1".
			pageIndex++;
			new ProductListTask(new ProductListMoreCallback(ProductListActivity.this))
					.execute(uid, customerId, pageIndex + "", id, sortType);

		}

	}

	/**
	 * A full-screen transparent layer on the decor view lets the clone move across the whole
	 * window instead of being clipped by the list.
	 */
	private ViewGroup createOverlay() {
		ViewGroup newViewGroup;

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
		// Checks the timeout again so the dialog appears only while the session is really expired;
		// the factory is created once and reused.
		if (AFUtils.getIsTimeOut(context)) {
			if (alertDialogFactory == null)
				alertDialogFactory = new AFDialogFactory(context);
			alertDialogFactory.createMakeSureDialog("提示",
					"您的操作已超时，需要重新登录！", "登录", "取消");
			alertDialogFactory.tv_ok
					.setOnClickListener(new ProductListLoginClickListener(
							this, context));

			alertDialogFactory.tv_no
					.setOnClickListener(new ProductListRetryClickListener(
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
	 * Order matters: context must be set before the list uses it, and updateTabColors needs the
	 * buttons found by initTabs.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_productlist);

		context = ProductListActivity.this;

		intent = getIntent();
		if (null != intent) {
			title = intent.getStringExtra("title");
			id = intent.getStringExtra("id");
		}

		trolleyIntent = new Intent();
		trolleyIntent.setClass(context, TrolleyListActivity.class);

		productDetailIntent = new Intent();
		productDetailIntent.setClass(context, ProductDetailActivity.class);

		// Logged-out users send empty uid and customer id strings.
		if (AFUtils.getLogin(context)) {
			uid = AFUtils.getUid(context);

			customerId = AFUtils.getCustomerId(context);
		} else {
			uid = "";
			customerId = "";
		}

		displayMetrics = new DisplayMetrics();

		dialogFactory = new AFDialogFactory(context);
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		initViews();
		
		initLoading();
		
		initTabs();
		tabScrollOffset = updateTabColors();

		initList();

	}

	/**
	 * Each screen-width quarter is one tab cell, e.g. width 1080 gives cellWidth 270, so the
	 * indicator's target x is 0, 270, 540 or 1080 − 270 = 810.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		int wMax = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getWidth();
		// wMax / 4 is integer division, so any remainder pixels are dropped before conversion to
		// float.
		float cellWidth = wMax / 4;
		float totalWidth = cellWidth * 0;

		if (checkedId == R.id.btn1) {
			AFUtils.slideview(imgIndicator, sliderX, totalWidth, 200, 0);
			sliderX = totalWidth;

			sortType = "";
			loadProducts(sortType, true);
		} else if (checkedId == R.id.btn2) {
			totalWidth = totalWidth + cellWidth;
			AFUtils.slideview(imgIndicator, sliderX, totalWidth, 200, 0);
			sliderX = totalWidth;

			sortType = "rq";
			loadProducts(sortType, true);
		} else if (checkedId == R.id.btn3) {
			totalWidth = totalWidth + cellWidth * 2;
			AFUtils.slideview(imgIndicator, sliderX, totalWidth, 200, 0);
			sliderX = totalWidth;

			sortType = "xp";
			loadProducts(sortType, true);
		} else if (checkedId == R.id.btn4) {
			totalWidth = wMax - cellWidth;
			AFUtils.slideview(imgIndicator, sliderX, totalWidth, 200, 0);
			sliderX = totalWidth;

			sortType = "pu";
			loadProducts(sortType, true);
		}

		tabScrollOffset = updateTabColors();

		// Scrolls the strip one cell left of the tab's offset, e.g. offset 400 and cellWidth 270
		// scroll to x 130.
		tabScrollView.smoothScrollTo((int) tabScrollOffset - (int) cellWidth,
				0);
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
		// If the database read throws, trolleyCount keeps its previous value and the badge shows
		// that.
		try {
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
			loadProducts(sortType, false);
		
		super.onResume();
	}
}
