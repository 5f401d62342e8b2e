/*
 * Shows one recipe's detail page: the recipe id comes from the "id" extra and each onResume
 * requests it with CookDetailTask. The callback holds this activity and reaches showDetail through
 * it. showDetail fills the text fields, badge, cost price, product rows and accessories, and
 * finally loads the recipe's URL into the WebView. The star icon calls toggleFavorite, which sends
 * a FollowTask based on the follow flag that showDetail last stored. Back navigation returns to
 * the main tab activity when the caller passed type "2".
 */
package com.jalmetor.asianfishingport.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalmetor.asianfishingport.R;
import com.jalmetor.asianfishingport.bean.CookBookProductBean;
import com.jalmetor.asianfishingport.bean.CookDetailBean;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.network.CookDetailTask;
import com.jalmetor.asianfishingport.network.FollowTask;
import com.jalmetor.asianfishingport.timer.Alarmreceiver;
import com.jalmetor.asianfishingport.view.AFDialogFactory;
import com.jalmetor.asianfishingport.view.AFHeadBar;
import com.jalmetor.asianfishingport.view.AFProgDialog;

import java.util.ArrayList;

public class CookBookDetailActivity extends AFNetBaseActivity {

	Context context;

	private String bookId;
	/**
	 * Copied from bookId in onCreate and used as the item id in follow requests.
	 */
	private String detailId;
	private String customerId;
	private String uid;
	String fromType;
	/**
	 * Follow state taken from the last loaded detail; toggleFavorite reads it to decide which
	 * value to send.
	 */
	String followFlag;

	CookDetailBean cookDetail;

	AFProgDialog progressDialog;
	AFDialogFactory dialogFactory;

	/** 头部导航条 */
	private AFHeadBar headBar;

	private ImageView mainImage;
	private TextView codeText;
	private TextView cookNameText;
	private TextView channelText;
	private TextView craftworkText;
	private TextView flavorText;
	private TextView cookTimeText;
	private TextView costPriceLeftText;
	private TextView costPriceRightText;
	private TextView priceText;
	private TextView titleText;
	private ImageView topLineImage;
	private ImageView topLineImage2;
	private TextView productListTitle;
	private LinearLayout productLine;
	private TextView accessoriesText;
	ImageView favorImage;
	private ImageView attributeImage;
	private WebView webView;
	private ArrayList<View> productViews;


	/**
	 * Only initialised here; nothing in this file reads it.
	 */
	boolean isLoaded = false;

	private void initHeadBar() {
		this.headBar = (AFHeadBar) findViewById(R.id.headbar);
		this.headBar
				.setOnLeftButtonClickListener(new CookBookDetailBackListener(this));
	}

	private void initViews() {
		mainImage = (ImageView) findViewById(R.id.cook_book_img);
		codeText = (TextView) findViewById(R.id.code_txt);

		favorImage = (ImageView) findViewById(R.id.favor_img);
		favorImage.setOnClickListener(new CookBookDetailFavoriteListener(this));

		cookNameText = (TextView) findViewById(R.id.cook_name_txt);
		attributeImage = (ImageView) findViewById(R.id.attribute_img);
		channelText = (TextView) findViewById(R.id.channel_txt);
		craftworkText = (TextView) findViewById(R.id.crafwork_txt);
		flavorText = (TextView) findViewById(R.id.flavor_txt);
		cookTimeText = (TextView) findViewById(R.id.cook_time_txt);
		costPriceLeftText = (TextView) findViewById(R.id.cost_price_left_txt);
		costPriceRightText = (TextView) findViewById(R.id.cost_price_right_txt);
		priceText = (TextView) findViewById(R.id.price_txt);
		titleText = (TextView) findViewById(R.id.title_txt);
		topLineImage = (ImageView) findViewById(R.id.img_listtopline);
		topLineImage2 = (ImageView) findViewById(R.id.img_listtopline2);
		productListTitle = (TextView) findViewById(R.id.tv_list);
		productLine = (LinearLayout) findViewById(R.id.product_Line);
		accessoriesText = (TextView) findViewById(R.id.accessories_txt);

		initWebView();
	}

	@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
	private void initWebView() {
		webView = (WebView) findViewById(R.id.webview);
		// Pages are decoded as GBK when they do not declare an encoding. Pages come from cache
		// when available, even if stale, and the network is used otherwise.
		webView.getSettings().setDefaultTextEncodingName("gbk");
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

		webView.setWebViewClient(new CookBookDetailWebViewClient(this));

		webView.setWebChromeClient(new CookBookDetailWebChromeClient(this));

		webView.setDownloadListener(new CookBookDetailDownloadListener(this));
	}

	@Override
	@SuppressLint("NewApi")
	public void onBackPressed() {
		Alarmreceiver.scheduleAlarm(context);
		// Only type "2" starts AFMainTabActivity, passing the type on; super.onBackPressed still
		// runs afterwards, so this activity closes in every case.
		if(!AFUtils.isEmpty(fromType)){
			if(fromType.equals("2")){
				Intent intent = new Intent();
				intent.setClass(context, AFMainTabActivity.class);
				intent.putExtra("type", fromType);
				startActivity(intent);
			}
		}
		super.onBackPressed();
	}

	// 加载菜谱详情
	final void showDetail() {

		if (cookDetail.getMainimg() != null) {
			displayDetailImage(mainImage, cookDetail.getMainimg());
		}
		codeText.setText("菜谱编号 " + bookId);

		if (cookDetail.getMainimg() != null) {
			displayDetailImage(mainImage, cookDetail.getMainimg());
		}
		followFlag = cookDetail.getFollow();
		// A follow value of "1" shows the pressed star, and null or any other value shows the
		// normal star, matching how toggleFavorite reads followFlag.
		if (cookDetail.getFollow() != null
				&& cookDetail.getFollow().equals("1")) {
			favorImage.setImageResource(R.drawable.star_press);
		} else {
			favorImage.setImageResource(R.drawable.star_nor);
		}

		if (cookDetail.getCookName() != null) {
			cookNameText.setText(cookDetail.getCookName());
		}
		String attribute = cookDetail.getAttribute();
		// Attribute "1" shows the new badge and "2" shows the recommend badge; null or any other
		// value hides the badge view.
		if (attribute != null && attribute.equals("1")) {
			attributeImage.setVisibility(View.VISIBLE);
			attributeImage.setImageResource(R.drawable.cookbook_new);
		} else if (attribute != null && attribute.equals("2")) {
			attributeImage.setImageResource(R.drawable.cookbook_recommend);
			attributeImage.setVisibility(View.VISIBLE);
		} else {
			attributeImage.setVisibility(View.GONE);
		}
		if (cookDetail.getChannel() != null) {
			channelText.setText("适合渠道：" + cookDetail.getChannel());
		}
		if (cookDetail.getCraftwork() != null) {
			craftworkText.setText("工艺：" + cookDetail.getCraftwork());
		}
		if (cookDetail.getFlavor() != null) {
			flavorText.setText("口味：" + cookDetail.getFlavor());
		}
		if (cookDetail.getCookTime() != null) {
			cookTimeText.setText("出品时间：" + cookDetail.getCookTime());
		}

		// 设置成本价
		String costPprice = cookDetail.getCostPrice();
		if (costPprice != null) {
			// Splits the cost price at the first dot so the integer part and the fraction can be
			// styled apart: "12.50" gives left "12." and right "50". "12" gives left "12" and
			// hides the right view.
			if (costPprice.contains(".")) {
				int index = costPprice.indexOf(".");
				costPriceLeftText.setText(costPprice.substring(0, index)
						+ ".");
				costPriceRightText.setText(costPprice.substring(index + 1,
						costPprice.length()));
			} else {
				costPriceLeftText.setText(costPprice);
				costPriceRightText.setVisibility(View.GONE);
			}
		}

		if (cookDetail.getPrice() != null) {
			priceText.setText("餐厅价 ￥" + cookDetail.getPrice());
		}

		if (cookDetail.getIntroduction() != null) {
			titleText.setText(cookDetail.getIntroduction());
		}

		// Product rows are rebuilt before the accessories text, so on a second load the old rows
		// are cleared first.
		showProducts();
		if (cookDetail.getAccessories() != null
				&& cookDetail.getAccessories().length() > 0) {
			accessoriesText.setVisibility(View.VISIBLE);
			accessoriesText.setText(cookDetail.getAccessories());
		} else {
			accessoriesText.setVisibility(View.GONE);
		}

		// The WebView load comes last, after all native fields are filled.
		webView.loadUrl(cookDetail.getdoUrl());
	}

	// 加载菜谱详细内容
	final void loadCookDetail() {
		// A timed-out session shows the login prompt and sends no request; otherwise the alarm is
		// rescheduled and the detail is requested with customerId and bookId.
		if(AFUtils.getIsTimeOut(context)){
			showTimeOutDialog(context);
		}else{
			Alarmreceiver.scheduleAlarm(context);
			new CookDetailTask(new CookDetailCallback(this)).execute(customerId,bookId);
		}
	}

	// 收藏
	final void toggleFavorite() {

		// Both ids are read again from AFUtils on each tap, so a login done since the page opened
		// is picked up.
		uid = AFUtils.getUid(context);
		customerId = AFUtils.getCustomerId(context);
		if(AFUtils.getIsTimeOut(context)){
			showTimeOutDialog(context);
		}else{
			// With no uid or customer id the user is sent to the login screen and no follow
			// request is made.
			if(AFUtils.isEmpty(uid) || AFUtils.isEmpty(customerId)){
				Intent intent = new Intent();
				intent.setClass(context, AFLoginActivity.class);
				startActivity(intent);
			}else{
				Alarmreceiver.scheduleAlarm(context);
				FollowTask submitTask = new FollowTask(new FavoriteCallback(this));
				// Sends the opposite of the current follow flag as the last argument: a current
				// "1" sends "0", and null or anything else sends "1". The result goes to
				// FavoriteCallback.
				if (followFlag != null && followFlag.equals("1")) {
					submitTask.execute(customerId, uid, detailId, "2","0");
				} else {
					submitTask.execute(customerId, uid, detailId, "2","1");
				}
			}
		}
	}

	private void showProducts() {
		productViews = new ArrayList<View>();
		if (productLine.getChildCount() != 0) {
			productLine.removeAllViews();
		}

		// A null or empty product list hides both divider images, the list title and the row
		// container; each of them is made visible again when products exist.
		if (cookDetail.getProductList() == null
				|| cookDetail.getProductList().size() <= 0) {
			topLineImage.setVisibility(View.GONE);
			topLineImage2.setVisibility(View.GONE);
			productListTitle.setVisibility(View.GONE);
			productLine.setVisibility(View.GONE);
			return;
		}

		topLineImage.setVisibility(View.VISIBLE);
		topLineImage2.setVisibility(View.VISIBLE);
		productListTitle.setVisibility(View.VISIBLE);
		productLine.setVisibility(View.VISIBLE);

		// Null products are skipped, but the index i passed on is the product's position in the
		// full list.
		for (int i = 0; i < cookDetail.getProductList().size(); i++) {
			if (cookDetail.getProductList().get(i) != null) {
				productViews.add(createProductView(cookDetail.getProductList()
						.get(i), i));
			}
		}

		addProductViews();
	}

	// 加载菜品
	public View createProductView(CookBookProductBean obj, int position) {

		LinearLayout contain = (LinearLayout) getLayoutInflater().inflate(
				R.layout.list_item_cookbookdetail, null);

		ImageView productImg = (ImageView) contain
				.findViewById(R.id.product_img);
		TextView productNameText = (TextView) contain
				.findViewById(R.id.product_name_txt);
		TextView useNumText = (TextView) contain.findViewById(R.id.usenum_txt);
		TextView usePriceText = (TextView) contain
				.findViewById(R.id.useprice_txt);
		TextView pinhaoText = (TextView) contain.findViewById(R.id.pinhao_txt);
		TextView guigeText = (TextView) contain.findViewById(R.id.guige_txt);
		TextView priceLeftText = (TextView) contain
				.findViewById(R.id.price_left_txt);
		TextView priceRightText = (TextView) contain
				.findViewById(R.id.price_right_txt);
		TextView addShoppingText = (TextView) contain
				.findViewById(R.id.add_shopping_txt);

		// 设置字段
		if (obj.getMainimg() != null)
			displayListImage(productImg, obj.getMainimg());

		if (obj.getName() != null) {
			productNameText.setText(obj.getName());
		}
		if (obj.getYongliang() != null) {
			useNumText.setText(obj.getYongliang());
		}
		if (obj.getChengben() != null) {
			usePriceText.setText(obj.getChengben());
		}
		if (obj.getPno() != null) {
			pinhaoText.setText(obj.getPno());
		}
		if (obj.getguige() != null) {
			guigeText.setText(obj.getguige());
		}

		// 价格
		String price = obj.getunit_price();
		if (price != null) {
			// Unlike the cost price, the dot stays with the left part: "8.5" gives left "8." and
			// right "5". Without a dot only the left text is set, and the right view keeps its
			// layout default.
			if (price.contains(".")) {
				int index = price.indexOf(".");
				priceLeftText.setText(price.substring(0, index + 1));
				priceRightText
						.setText(price.substring(index + 1, price.length()));
			} else {
				priceLeftText.setText(price);
			}
		}

		if (obj.getMainimg() != null)
			productNameText.setText(obj.getName());
		if (obj.getMainimg() != null)
			productNameText.setText(obj.getName());

		// 设置点击事件
		contain.setOnClickListener(new CookBookProductClickListener(this, obj));
		addShoppingText.setOnClickListener(new CookBookDetailAddToCartClickListener(this, obj));
		return contain;
	}

	// 加载菜品div
	public void addProductViews() {

		for (int i = 0; i < productViews.size(); i++) {
			productLine.addView(productViews.get(i));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.afactivity_cookbook_detail);
		// Read before the null check below, so this call expects the launching intent to be
		// present.
		fromType = getIntent().getStringExtra("type");

		context = this;

		if (getIntent() != null) {
			bookId = getIntent().getStringExtra("id");
		}

		// Both ids are read at creation so the first request can use them; onResume refreshes
		// customerId again before each load.
		customerId = AFUtils.getCustomerId(context);
		uid = AFUtils.getUid(context);
		detailId = bookId;

		progressDialog = new AFProgDialog(context, "加载中");

		initHeadBar();
		initViews();

	}

	// 去登录提示
	public void showTimeOutDialog(Context context){
		if(AFUtils.getIsTimeOut(context)){
			if (dialogFactory == null) {
				dialogFactory = new AFDialogFactory(context);
			}
			dialogFactory.createMakeSureDialog("提示", "您的操作已超时，需要重新登录！", "登录", "取消");
			dialogFactory.tv_ok.setOnClickListener(new CookBookDetailLoginListener(this,context));
			dialogFactory.tv_no.setOnClickListener(new CookBookDetailRetryListener(this,context));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshing customerId here means that on return from the login screen the detail is
		// re-requested with the new customer id.
		customerId = AFUtils.getCustomerId(context);
		loadCookDetail();

	}
}
