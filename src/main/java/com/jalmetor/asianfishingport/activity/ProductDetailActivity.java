/*
 * Shows one product's details and lets the user set a quantity, buy it, add it to the cart or
 * toggle it as a favourite. onCreate reads the product id and entry type from the launching
 * intent, loads the login ids and binds the views; onResume starts ProductDetailTask until
 * detailLoaded is true. initBanner and buildUnitButtons read photoList and product, so those
 * fields must be filled before they run. The quantity lives only as text in numberEdit, and buy
 * and add-to-cart each write it into a TrolleyTable row. Before a network request, both loadDetail
 * and toggleCollection check AFUtils.getIsTimeOut and show the timeout dialog instead of sending
 * it.
 */
package com.jalmetor.asianfishingport.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalmetor.asianfishingport.R;
import com.jalmetor.asianfishingport.bean.ArrPhotoBean;
import com.jalmetor.asianfishingport.bean.ProductBean;
import com.jalmetor.asianfishingport.cart.TrolleyTable;
import com.jalmetor.asianfishingport.common.AFDataBaseUtils;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.network.ProductDetailTask;
import com.jalmetor.asianfishingport.network.FollowTask;
import com.jalmetor.asianfishingport.text.FlowLayout;
import com.jalmetor.asianfishingport.timer.Alarmreceiver;
import com.jalmetor.asianfishingport.view.AFDialogFactory;
import com.jalmetor.asianfishingport.view.AFHeadBar;
import com.jalmetor.asianfishingport.view.AFProgDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品详情界面
 */
@SuppressLint("HandlerLeak")
public class ProductDetailActivity extends AFNetBaseActivity implements
		OnClickListener {
	// 加载对话框
	AFProgDialog waitDialog, loadingDialog;
	/**
	 * dialogFactory is built once in onCreate and shows the add-to-cart result; timeoutDialog is
	 * created lazily by showTimeoutDialog.
	 */
	AFDialogFactory dialogFactory, timeoutDialog;
	ProductBean product;
	// 数据请求
	private String uid, customerId, productId;
	/**
	 * Entry type from the intent; when it is "1", pressing back also opens AFMainTabActivity.
	 */
	String type;
	/**
	 * isLoading is reset on every resume; while detailLoaded stays false, each resume requests the
	 * details again.
	 */
	boolean isLoading = false, detailLoaded = false;
	// 跳转
	private Intent launchIntent, webViewIntent, trolleyIntent;
	Context context;
	// 界面元素
	private AFHeadBar headBar;
	TextView nameView, priceIntegerView, priceFloatView, briefView;
	private ImageButton minusButton, plusButton;
	private LinearLayout buyLayout, addToCartLayout;
	private RelativeLayout detailLayout, homeViewLayout;
	private EditText numberEdit;
	// 收藏
	ImageView collectionImage;
	// 获取屏幕尺寸，进行控件尺寸设置
	private DisplayMetrics metrics;
	private FlowLayout unitFlowLayout;
	/**
	 * Rebuilt by buildUnitButtons, so index i holds the spec view whose id is i.
	 */
	ArrayList<TextView> unitViews;
	private LinearLayout dotContainer;
	private ViewPager bannerPager;
	/**
	 * Only the first ten photos are shown, because the layout has ten dots.
	 */
	List<ArrPhotoBean> photoList;
	String collectState = "";// 是否被收藏；0表示未收藏，1表示已收藏
	List<ImageView> bannerImageViews;
	List<View> dotViews;
	ProductDetailBannerAdapter bannerAdapter;

	/**
	 * 设置标题栏
	 */
	private void initHeadBar() {
		headBar = (AFHeadBar) findViewById(R.id.headbar);
		headBar.setOnLeftButtonClickListener(new ProductDetailLeftClickListener(
				this));
	}

	/**
	 * 添加或取消收藏
	 */
	private void toggleCollection() {
		// The ids are read again here rather than taken from onCreate, so a login done after this
		// screen opened is picked up.
		uid = AFUtils.getUid(context);
		customerId = AFUtils.getCustomerId(context);
		if (AFUtils.getIsTimeOut(context)) {
			showTimeoutDialog(context);
		} else if (!AFUtils.isEmpty(uid) && !AFUtils.isEmpty(customerId)) {
			Alarmreceiver.scheduleAlarm(context);
			// An unknown state counts as not favourited, so the first tap adds the product.
			if (AFUtils.isEmpty(collectState)) {
				collectState = "0";
			}
			FollowTask collectTask = new FollowTask(
					new ProductDetailCollectionCallback(this));
			// The last argument is the opposite of collectState: "0" sends "1" and "1" sends "0".
			// Any other state sends no request.
			if (collectState.equals("0")) {
				collectTask.execute(customerId, uid, productId, "1", "1");
			} else if (collectState.equals("1")) {
				collectTask.execute(customerId, uid, productId, "1", "0");
			}
		} else {
			// 未登录，跳转到登录界面
			Intent loginIntent = new Intent();
			loginIntent.setClass(context, AFLoginActivity.class);
			startActivity(loginIntent);
		}
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		collectionImage = (ImageView) findViewById(R.id.img_collection);
		collectionImage.setOnClickListener(this);
		unitFlowLayout = (FlowLayout) findViewById(R.id.mFlowLayout);
		metrics = new DisplayMetrics();
		// The metrics must be filled before setLinearLayoutParams below, which sizes the banner
		// area from them.
		this.getWindowManager().getDefaultDisplay().getMetrics(metrics);

		dotContainer = (LinearLayout) findViewById(R.id.home_view_ly);
		homeViewLayout = (RelativeLayout) findViewById(R.id.home_view);
		AFUtils.setLinearLayoutParams(homeViewLayout, 1f, metrics, 0);
		nameView = (TextView) findViewById(R.id.tv_name);
		priceIntegerView = (TextView) findViewById(R.id.tv_money_integer);
		priceFloatView = (TextView) findViewById(R.id.tv_money_float);
		numberEdit = (EditText) findViewById(R.id.et_num);
		minusButton = (ImageButton) findViewById(R.id.btn_jian);
		minusButton.setOnClickListener(this);
		plusButton = (ImageButton) findViewById(R.id.btn_jia);
		plusButton.setOnClickListener(this);
		buyLayout = (LinearLayout) findViewById(R.id.ll_buy);
		buyLayout.setOnClickListener(this);
		addToCartLayout = (LinearLayout) findViewById(R.id.ll_add);
		addToCartLayout.setOnClickListener(this);
		briefView = (TextView) findViewById(R.id.tv_brief);
		detailLayout = (RelativeLayout) findViewById(R.id.rl_detail_information);
		detailLayout.setOnClickListener(this);
	}

	/**
	 * 初始化Banner
	 */
	final void initBanner() {
		initBannerViews();
		setupBannerPager();
	}

	/**
	 * 初始化Banner图片及其容器
	 */
	private void initBannerViews() {
		// 初始化图片集合
		bannerImageViews = new ArrayList<ImageView>();
		for (int i = 0; i < photoList.size(); i++) {
			// Photos are capped at ten to match the ten dot views; for example, 12 photos give 10
			// image views and 10 visible dots.
			if (i < 10) {
				ImageView bannerIV = new ImageView(context);
				bannerIV.setScaleType(ImageView.ScaleType.CENTER_CROP);
				bannerImageViews.add(bannerIV);
			}
		}

		// 初始化轮播点集合
		dotViews = new ArrayList<View>();
		// Dots are added in order 0 to 9, so dot i lines up with photo i.
		dotViews.add(dotContainer.findViewById(R.id.v_dot0));
		dotViews.add(dotContainer.findViewById(R.id.v_dot1));
		dotViews.add(dotContainer.findViewById(R.id.v_dot2));
		dotViews.add(dotContainer.findViewById(R.id.v_dot3));
		dotViews.add(dotContainer.findViewById(R.id.v_dot4));
		dotViews.add(dotContainer.findViewById(R.id.v_dot5));
		dotViews.add(dotContainer.findViewById(R.id.v_dot6));
		dotViews.add(dotContainer.findViewById(R.id.v_dot7));
		dotViews.add(dotContainer.findViewById(R.id.v_dot8));
		dotViews.add(dotContainer.findViewById(R.id.v_dot9));
		// 设置轮播点的可见性
		for (int i = 0; i < photoList.size(); i++) {
			if (i < 10) {
				// Only the first min(photos, 10) dots are switched on; the rest keep the
				// visibility set in the layout.
				dotViews.get(i).setVisibility(View.VISIBLE);
			}
		}

		// 设置轮播滚动控件尺寸
		bannerPager = (ViewPager) homeViewLayout
				.findViewById(R.id.home_view_pager);
		AFUtils.setRelativeLayoutParams(bannerPager, 1f, metrics, 0);
	}

	/**
	 * 设置轮播滚动
	 */
	private void setupBannerPager() {
		// This must run after initBannerViews, because bannerPager is looked up there and would be
		// null before it.
		bannerAdapter = new ProductDetailBannerAdapter(this);
		bannerAdapter.notifyDataSetChanged();
		bannerPager.setAdapter(bannerAdapter);
		bannerPager.setOnPageChangeListener(new PhotoPageChangeListener(this));
	}

	/**
	 * 加载数据
	 */
	final void loadDetail() {
		// When the session has timed out, no request is sent and only the dialog is shown.
		// Otherwise uid and customerId may be empty strings for a guest.
		if (AFUtils.getIsTimeOut(context)) {
			showTimeoutDialog(context);
		} else {
			Alarmreceiver.scheduleAlarm(context);
			new ProductDetailTask(new ProductDetailLoadCallback(this)).execute(
					uid, customerId, productId);
		}
	}

	/**
	 * 设置产品规格布局显示
	 */
	final void buildUnitButtons() {
		// 10dp is used for the padding and for both gaps between spec buttons.
		int padding = AFUtils.dip2px(context, 10);
		unitFlowLayout.setPadding(padding, padding, padding, padding);
		unitFlowLayout.setHorizontalSpacing(padding);
		unitFlowLayout.setVerticalSpacing(padding);

		int vPadding = AFUtils.dip2px(context, 4);
		int hPadding = AFUtils.dip2px(context, 7);
		if (unitViews == null) {
			unitViews = new ArrayList<TextView>();
		}
		// The list is cleared so that a rebuild does not keep views from an earlier product.
		unitViews.clear();
		for (int i = 0; i < product.getUnit().size(); i++) {
			TextView tView = new TextView(context);
			// The view id equals its index in product.getUnit(), which ties a clicked view back to
			// its spec.
			tView.setId(i);
			// The spec whose unit id equals perunit gets the selected style; if perunit is null,
			// every spec is drawn as normal.
			if (product.getPerunit() != null
					&& product.getPerunit().equals(
							product.getUnit().get(i).getUnit_id())) {
				tView.setBackgroundResource(R.drawable.guige_stroke_selected);
				tView.setTextColor(getResources().getColor(R.color.white));
			} else {
				tView.setBackgroundResource(R.drawable.guige_stroke_normal);
				tView.setTextColor(getResources().getColor(R.color.black_light));
			}
			tView.setText(product.getUnit().get(i).getGuige());
			tView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
			tView.setGravity(Gravity.CENTER);
			tView.setPadding(hPadding, vPadding, hPadding, vPadding);
			unitViews.add(tView);
			tView.setOnClickListener(new UnitSpecClickListener(this, tView));
			unitFlowLayout.addView(tView);
		}
	}

	// 登录超时对话框
	public void showTimeoutDialog(Context context) {
		// The timeout is checked again, so a call made after the session was renewed shows
		// nothing. One dialog factory is reused across calls.
		if (AFUtils.getIsTimeOut(context)) {
			if (timeoutDialog == null) {
				timeoutDialog = new AFDialogFactory(context);
			}
			timeoutDialog.createMakeSureDialog("提示", "您的操作已超时，需要重新登录！", "登录",
					"取消");
			timeoutDialog.tv_ok
					.setOnClickListener(new ProductDetailLoginClickListener(
							this, context));
			timeoutDialog.tv_no
					.setOnClickListener(new ProductDetailRetryClickListener(
							this, context));
		}
	}

	/**
	 * 返回键监听
	 */
	@SuppressLint("NewApi")
	@Override
	public void onBackPressed() {
		Alarmreceiver.scheduleAlarm(context);
		// 根据进入类型决定是否返回主界面
		if (!AFUtils.isEmpty(type)) {
			// A type of "1" first opens the main tab screen; super.onBackPressed then closes this
			// screen either way.
			if (type.equals("1")) {
				Intent mainIntent = new Intent();
				mainIntent.setClass(context, AFMainTabActivity.class);
				mainIntent.putExtra("type", type);
				startActivity(mainIntent);
			}
		}

		super.onBackPressed();
	}

	/**
	 * 点击监听
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 添加或取消收藏
		case R.id.img_collection:
			this.toggleCollection();
			break;
		// 减少
		case R.id.btn_jian:
			// On minus, a value below 2 clears the field, so "1" becomes "" and "5" becomes "4".
			// An empty field stays empty.
			if (!AFUtils.isEmpty(numberEdit.getText().toString())) {
				if (Integer.parseInt(numberEdit.getText().toString()) < 2) {
					numberEdit.setText("");
				} else {
					numberEdit.setText(Integer.parseInt(numberEdit.getText()
							.toString()) - 1 + "");
					// The cursor is moved to the end of the new text so further typing appends.
					numberEdit.setSelection(numberEdit.getText().toString()
							.length());
				}
			}
			break;
		// 增加
		case R.id.btn_jia:
			// On plus, an empty field becomes "1"; otherwise the number goes up by one, so "4"
			// becomes "5".
			if (AFUtils.isEmpty(numberEdit.getText().toString())) {
				numberEdit.setText("1");
				numberEdit.setSelection(numberEdit.getText().toString()
						.length());
			} else {
				numberEdit.setText(Integer.parseInt(numberEdit.getText()
						.toString()) + 1 + "");
				numberEdit.setSelection(numberEdit.getText().toString()
						.length());
			}
			break;
		// 查看详情
		case R.id.rl_detail_information:
			// Before the product has loaded there is nothing to show yet.
			if (product != null) {
				if (AFUtils.isEmpty(product.getDetail_url())) {
					AFUtils.showToast(context, "该产品没有详细描述");
					break;
				}
			} else {
				break;
			}
			// This intent is already created in onCreate and is only rebuilt here if it is null;
			// its extras are overwritten on each tap.
			if (webViewIntent == null) {
				webViewIntent = new Intent();
				webViewIntent.setClass(context, AFWebViewActivity.class);
			}
			webViewIntent.putExtra("title", "详细描述");
			webViewIntent.putExtra("url", product.getDetail_url());
			Alarmreceiver.scheduleAlarm(context);
			startActivity(webViewIntent);
			break;
		// 购买
		case R.id.ll_buy:
			Alarmreceiver.scheduleAlarm(context);
			if (AFUtils.isEmpty(numberEdit.getText().toString())) {
				AFUtils.showToast(context, "请输入购买数量");
				break;
			} else {
				// When AFUtils.maxNumber5 rejects the text, the quantity is replaced by 99999
				// before the checks that follow.
				if (!AFUtils.maxNumber5(numberEdit.getText().toString())) {
					numberEdit.setText("99999");
				}
				// Rejects a quantity of zero, such as "0" or "00".
				if (Integer.parseInt(numberEdit.getText().toString()) < 1) {
					AFUtils.showToast(context, "购买数量必须大于0");
					break;
				}
			}
			// Without loaded details there is no unit to store, so the screen closes instead.
			if (product == null) {
				finish();
				break;
			}
			TrolleyTable trolleyTable = new TrolleyTable();
			trolleyTable.setIsSelected("0");
			// The typed text is stored as-is, so "007" is saved as "007"; add-to-cart below stores
			// the parsed number, which is "7".
			trolleyTable.setNum(numberEdit.getText().toString());
			trolleyTable.setProductId(productId);
			// The unit id comes from perunit, the spec shown as selected in buildUnitButtons.
			trolleyTable.setUnitId(product.getPerunit());
			try {
				AFDataBaseUtils.AddTrolleyTable(trolleyTable);
				// Sets a flag so the cart list knows to refresh its rows.
				AFUtils.saveIsRefreshTrolley(context, true);
				AFUtils.hideInput(context);
				if (trolleyIntent == null) {
					trolleyIntent = new Intent();
					trolleyIntent.setClass(context, TrolleyListActivity.class);
				}
				startActivity(trolleyIntent);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		// 添加到购物车
		case R.id.ll_add:
			Alarmreceiver.scheduleAlarm(context);
			if (AFUtils.isEmpty(numberEdit.getText().toString())) {
				AFUtils.showToast(context, "请输入购买数量");
				break;
			} else {
				if (!AFUtils.maxNumber5(numberEdit.getText().toString())) {
					numberEdit.setText("99999");
				}
				if (Integer.parseInt(numberEdit.getText().toString()) < 1) {
					AFUtils.showToast(context, "购买数量必须大于0");
					break;
				}
			}
			if (product == null) {
				finish();
				break;
			}
			TrolleyTable trolleyTablea = new TrolleyTable();
			trolleyTablea.setIsSelected("0");
			// The quantity is parsed and turned back into text, which drops leading zeros.
			trolleyTablea.setNum(Integer.parseInt(numberEdit.getText()
					.toString())
					+ "");
			trolleyTablea.setProductId(productId);
			trolleyTablea.setUnitId(product.getPerunit());
			try {
				AFDataBaseUtils.AddTrolleyTable(trolleyTablea);
				AFUtils.saveIsRefreshTrolley(context, true);
				AFUtils.hideInput(context);
				// After a successful save, a single-button dialog confirms it and
				// CloseDialogClickListener handles the dismiss.
				dialogFactory.createDialogSingleButton("提示", "添加购物车成功！", "我知道啦");
				dialogFactory.singleButton
						.setOnClickListener(new CloseDialogClickListener(this));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
	}

	/**
	 * 初始化
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_productdetail);

		// 图片数据初始化
		photoList = new ArrayList<ArrPhotoBean>();
		// 上下文
		context = this;
		// The two progress dialogs are created once here and reused for the screen's lifetime.
		waitDialog = new AFProgDialog(context, "请等待");
		loadingDialog = new AFProgDialog(context, "加载中");
		// A guest gets empty ids rather than null, so later requests still receive string
		// arguments.
		if (AFUtils.getLogin(context)) {
			uid = AFUtils.getUid(context);
			customerId = AFUtils.getCustomerId(context);
		} else {
			uid = "";
			customerId = "";
		}

		// 获取Intent数据
		launchIntent = getIntent();
		// pid and type may be absent, in which case they stay null.
		if (launchIntent != null) {
			productId = launchIntent.getStringExtra("pid");
			type = launchIntent.getStringExtra("type");
		}

		dialogFactory = new AFDialogFactory(context);
		webViewIntent = new Intent();
		webViewIntent.setClass(context, AFWebViewActivity.class);
		// 设置标题栏
		this.initHeadBar();
		// 初始化控件
		this.initViews();
	}

	/**
	 * 将要显示页面监听
	 */
	@Override
	protected void onResume() {
		// The flag is reset before super.onResume(). Details load on every resume while
		// detailLoaded is false.
		isLoading = false;
		// The flag is cleared before super.onResume, so anything the base class does on resume
		// already sees it as false.
		super.onResume();
		// Once detailLoaded is true, returning to this screen does not fetch the details again.
		if (!detailLoaded) {
			// 加载数据
			loadDetail();
		}
	}
}
