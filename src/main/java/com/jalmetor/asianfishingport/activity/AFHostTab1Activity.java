/*
 * Home tab screen that shows a banner carousel, four top items and three rows of three product
 * images, loading each section from the server. onCreate inflates the layout, prepares the shared
 * intents, wires the search box and scan button, and sizes each section from the screen metrics.
 * onResume starts a request for each section whose loaded flag is false, and every request first
 * checks for a session timeout, showing a re-login dialog instead. setupBanner turns adBeans into
 * at most ten pages with matching dots, and onClick maps each tapped image to an entry in topItems
 * or productList to choose the detail screen. A back press repeated within two seconds exits the
 * process.
 */
package com.jalmetor.asianfishingport.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.zxing.client.android.CaptureActivity;
import com.jalmetor.asianfishingport.R;
import com.jalmetor.asianfishingport.bean.CatBean;
import com.jalmetor.asianfishingport.bean.HomeAdBean;
import com.jalmetor.asianfishingport.bean.HomeProductBean;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.network.CategoryTask;
import com.jalmetor.asianfishingport.network.HomeDataTask;
import com.jalmetor.asianfishingport.network.HotProductTask;
import com.jalmetor.asianfishingport.timer.Alarmreceiver;
import com.jalmetor.asianfishingport.view.AFDialogFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

/**
 * 首頁
 */
@SuppressLint("HandlerLeak")
public class AFHostTab1Activity extends AFNetBaseActivity implements View.OnClickListener {

	// 控件
	private RelativeLayout bannerContainer;
	/**
	 * Assigned only in initBannerViews, so it stays null until setupBanner has run.
	 */
	ViewPager bannerPager;
	/**
	 * Must be non-null before setupBanner, which reads its size twice; only the first ten ads get
	 * a page and a dot.
	 */
	List<HomeAdBean> adBeans;
	HomeAdBean currentAd;
	List<ImageView> bannerImages;
	BannerPagerAdapter bannerAdapter;
	ScheduledExecutorService scheduler;
	Handler uiHandler = new PageSwitchHandler(this);
	private LinearLayout bannerLayout;
	/**
	 * Holds exactly the ten layout dots v_dot0 to v_dot9 in that order, so dot i lines up with
	 * banner image i.
	 */
	List<View> dotViews;

	private LinearLayout topLayout;
	ImageView topImage1, topImage2, topImage3, topImage4;
	TextView recTitleView, newTitleView, hotTitleView;
	private LinearLayout recLayout, newLayout, hotLayout;
	ImageView recImage1, recImage2, recImage3;
	ImageView newImage1, newImage2, newImage3;
	ImageView hotImage1, hotImage2, hotImage3;

	// 搜索
	EditText searchEdit;
	private ImageButton sweepButton;

	/**
	 * Read by position: img_top1 to img_top4 use indexes 0 to 3.
	 */
	ArrayList<CatBean> topItems;
	/**
	 * Index 0 feeds the recommended row, 1 the new row and 2 the hot row, and each row's getCat()
	 * list is read at indexes 0 to 2, so three rows of at least three entries are needed before
	 * those images are tapped.
	 */
	ArrayList<HomeProductBean> productList;

	private DisplayMetrics metrics;

	// 意图
	private Intent detailIntent;
	Intent productIntent, searchIntent;

	// 提示框
	AFDialogFactory dialogFactory;

	Context context;

	/**
	 * Each loaded flag is checked in onResume; a false flag triggers that section's request on
	 * every resume.
	 */
	int currentPage = 0;
	boolean refreshPending = false;
	boolean homeDataLoaded = false;
	boolean categoryLoaded = false;
	boolean hotProductsLoaded = false;
	/**
	 * Milliseconds of the last back press that showed the exit toast; starting at 0 means the
	 * first press always exceeds the two-second window.
	 */
	private long lastBackPressTime = 0;

	/************* 初始化用户界面 **************/

	private void initSearch() {
		searchEdit = (EditText) findViewById(R.id.et_search);
		// The listener gets this activity so it can act on the editor action.
		searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));

		sweepButton = (ImageButton) findViewById(R.id.btn_sweep);
		// The scan button shares this activity's onClick, which handles it under R.id.btn_sweep.
		sweepButton.setOnClickListener(this);
	}

	private void initViews() {
		metrics = new DisplayMetrics();
		// Fills metrics with the real screen size, which every AFUtils sizing call below reads.
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		bannerLayout = (LinearLayout) findViewById(R.id.home_view_ly);
		bannerContainer = (RelativeLayout) findViewById(R.id.home_view);
		// Each section is sized through AFUtils from the screen metrics with its own factor: 2.5
		// for the banner, 4.0 for the top row, 3.0 for recommended and 2.0 for new and hot.
		AFUtils.setLinearLayoutParams(bannerContainer, 2.5f, metrics, 0);

		topLayout = (LinearLayout) findViewById(R.id.ll_top);
		AFUtils.setLinearLayoutParams(topLayout, 4.0f, metrics, 0);

		recLayout = (LinearLayout) findViewById(R.id.ll_rec);
		AFUtils.setLinearLayoutParams(recLayout, 3.0f, metrics, 0);
		newLayout = (LinearLayout) findViewById(R.id.ll_new);
		AFUtils.setLinearLayoutParams(newLayout, 2.0f, metrics, 0);
		hotLayout = (LinearLayout) findViewById(R.id.ll_hot);
		AFUtils.setLinearLayoutParams(hotLayout, 2.0f, metrics, 0);
		recTitleView = (TextView) findViewById(R.id.tv_rec);
		newTitleView = (TextView) findViewById(R.id.tv_new);
		hotTitleView = (TextView) findViewById(R.id.tv_hot);
		newImage1 = (ImageView) findViewById(R.id.img_new1);
		newImage2 = (ImageView) findViewById(R.id.img_new2);
		// setImgParams is applied only to newImage2, newImage3, hotImage1 and hotImage2; the other
		// images keep their layout sizes.
		AFUtils.setImgParams(newImage2, metrics);
		newImage3 = (ImageView) findViewById(R.id.img_new3);
		AFUtils.setImgParams(newImage3, metrics);
		hotImage1 = (ImageView) findViewById(R.id.img_hot1);
		AFUtils.setImgParams(hotImage1, metrics);
		hotImage2 = (ImageView) findViewById(R.id.img_hot2);
		AFUtils.setImgParams(hotImage2, metrics);
		hotImage3 = (ImageView) findViewById(R.id.img_hot3);
		recImage1 = (ImageView) findViewById(R.id.img_rec1);
		recImage2 = (ImageView) findViewById(R.id.img_rec2);
		recImage3 = (ImageView) findViewById(R.id.img_rec3);
		topImage1 = (ImageView) findViewById(R.id.img_top1);
		topImage2 = (ImageView) findViewById(R.id.img_top2);
		topImage3 = (ImageView) findViewById(R.id.img_top3);
		topImage4 = (ImageView) findViewById(R.id.img_top4);
	}

	/************* 请求服务器 **************/

	/**
	 * - 轮播广告
	 */
	final void loadHomeData() {
		// A timed-out session gets the re-login dialog and no request is sent.
		if (AFUtils.getIsTimeOut(context)) {
			showTimeOutDialog(context);
		} else {
			// Runs the request asynchronously; the callback keeps a reference to this activity.
			new HomeDataTask(new HomeAdLoadCallback(this)).execute();
		}
	}

	/**
	 * - 首页轮播广告图片
	 */
	final void setupBanner() {
		// initBannerViews must run first because setBannerAdapter uses bannerPager, which it
		// assigns.
		initBannerViews();
		setBannerAdapter();
	}

	/**
	 * -1，找到图片轮播控件 -2，创建图片集合，用bannerImages存储 -3，创建点的集合，用dotViews存储
	 */
	private void initBannerViews() {
		// 把 imageview 存储到 bannerImages 中
		bannerImages = new ArrayList<>();
		// Caps pages at ten to match the ten dots; for example 12 ads give 10 images, while 3 ads
		// give 3 images.
		for (int i = 0; i < adBeans.size(); i++) {
			if (i < 10) {
				ImageView imageView = new ImageView(context);
				// setScaleType(ScaleType.CENTER_CROP):表示缩放图片。
				// 由 scaleType决定图片是否要默认显示还是要填满整个 imageview ，或者是缩放它直到能适合imageview
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				bannerImages.add(imageView);
			}
		}
		// 把点点(view)存入 dotViews 集合中
		dotViews = new ArrayList<>();
		// Dots are looked up inside bannerLayout, not the whole window.
		dotViews.add(bannerLayout.findViewById(R.id.v_dot0));
		dotViews.add(bannerLayout.findViewById(R.id.v_dot1));
		dotViews.add(bannerLayout.findViewById(R.id.v_dot2));
		dotViews.add(bannerLayout.findViewById(R.id.v_dot3));
		dotViews.add(bannerLayout.findViewById(R.id.v_dot4));
		dotViews.add(bannerLayout.findViewById(R.id.v_dot5));
		dotViews.add(bannerLayout.findViewById(R.id.v_dot6));
		dotViews.add(bannerLayout.findViewById(R.id.v_dot7));
		dotViews.add(bannerLayout.findViewById(R.id.v_dot8));
		dotViews.add(bannerLayout.findViewById(R.id.v_dot9));
		// Shows only the dots that have a page, with the same ten-item cap; for 3 ads dots 0 to 2
		// become visible and dots 3 to 9 keep their layout visibility.
		for (int i = 0; i < adBeans.size(); i++) {
			if (i < 10) {
				dotViews.get(i).setVisibility(View.VISIBLE);
			}
		}

		// 找到ViewPager
		bannerPager = (ViewPager) bannerContainer.findViewById(R.id.home_view_pager);
		// 设置它的高模
		AFUtils.setRelativeLayoutParams(bannerPager, 1.0f, metrics, 0);
	}

	/**
	 * - 创建ViewPager需要一个adapter
	 */
	private void setBannerAdapter() {
		// 创建数据适配器
		bannerAdapter = new BannerPagerAdapter(this);
		// 通知数据更新
		bannerAdapter.notifyDataSetChanged();
		// 设置数据源
		bannerPager.setAdapter(bannerAdapter);
		// 设置监听
		bannerPager.setOnPageChangeListener(new BannerPageChangeListener(this));
	}

	/**
	 * - 首頁分類
	 */
	final void loadCategories() {
		if (AFUtils.getIsTimeOut(context)) {
			showTimeOutDialog(context);
		} else {
			new CategoryTask(new AFHostTab1CategoryCallback(this)).execute();
		}
	}

	/**
	 * - 首页热门产品
	 */
	final void loadHotProducts() {
		if (AFUtils.getIsTimeOut(context)) {
			showTimeOutDialog(context);
		} else {
			new HotProductTask(new HomeProductLoadCallback(this)).execute();
		}
	}

	/**
	 * 板选时间过长情况下提示
	 */
	public void showTimeOutDialog(Context context) {
		// Re-checks the timeout itself, so a call while the session is still valid shows nothing.
		if (AFUtils.getIsTimeOut(context)) {
			if (dialogFactory == null) {
				// Created lazily once and reused; the button listeners are reattached on every
				// call.
				dialogFactory = new AFDialogFactory(context);
			}
			// Title "Notice", message "Your session has timed out, please log in again!", buttons
			// "Log in" and "Cancel".
			dialogFactory.createMakeSureDialog("提示", "您的操作已超时，需要重新登录！", "登录", "取消");
			dialogFactory.tv_ok.setOnClickListener(new AFHostTab1LoginClickListener(this, context));
			dialogFactory.tv_no.setOnClickListener(new AFHostTab1RetryClickListener(this, context));
		}
	}

	/************* 点击事件 **************/
	@Override
	public void onClick(View v) {
		// 超时提示
		if (AFUtils.getIsTimeOut(context)) {
			showTimeOutDialog(context);
		} else {
			// Every click that passes the timeout check calls scheduleAlarm before any navigation,
			// including clicks that end up opening nothing.
			Alarmreceiver.scheduleAlarm(context);
			// detailIntent is one reused object; each case sets its target class and extra before
			// starting it.
			if (detailIntent == null) {
				detailIntent = new Intent();
			}
			switch (v.getId()) {
			case R.id.btn_sweep:
				// 二维码
				Intent zbarIntent = new Intent();
				zbarIntent.setClass(context, CaptureActivity.class);
				// The title extra is passed as a string resource id (an int), not as text.
				zbarIntent.putExtra("title", R.string.str_scanandscan_of_qrcodedemo);
				startActivity(zbarIntent);
				break;
			case R.id.img_top1:
				// A null type is handled the same as "1" and opens ProductDetailActivity with the
				// "pid" extra. Type "2" opens CookBookActivity with the "id" extra, and any other type
				// opens nothing. img_top1 to img_top4 read topItems indexes 0 to 3, so topItems needs
				// at least four entries.
				if (topItems.get(0).getType() != null && !topItems.get(0).getType().equals("1")) {
					if (topItems.get(0).getType().equals("2")) {
						detailIntent.setClass(context, CookBookActivity.class);
						detailIntent.putExtra("id", topItems.get(0).getId());
					} else {
						break;
					}
				} else {
					detailIntent.setClass(context, ProductDetailActivity.class);
					detailIntent.putExtra("pid", topItems.get(0).getId());
				}
				startActivity(detailIntent);
				break;
			case R.id.img_top2:
				if (topItems.get(1).getType() != null && !topItems.get(1).getType().equals("1")) {
					if (topItems.get(1).getType().equals("2")) {
						detailIntent.setClass(context, CookBookActivity.class);
						detailIntent.putExtra("id", topItems.get(1).getId());
					} else {
						break;
					}
				} else {
					detailIntent.setClass(context, ProductDetailActivity.class);
					detailIntent.putExtra("pid", topItems.get(1).getId());
				}
				startActivity(detailIntent);
				break;
			case R.id.img_top3:
				if (topItems.get(2).getType() != null && !topItems.get(2).getType().equals("1")) {
					if (topItems.get(2).getType().equals("2")) {
						detailIntent.setClass(context, CookBookActivity.class);
						detailIntent.putExtra("id", topItems.get(2).getId());
					} else {
						break;
					}
				} else {
					detailIntent.setClass(context, ProductDetailActivity.class);
					detailIntent.putExtra("pid", topItems.get(2).getId());
				}
				startActivity(detailIntent);
				break;
			case R.id.img_top4:
				if (topItems.get(3).getType() != null && !topItems.get(3).getType().equals("1")) {
					if (topItems.get(3).getType().equals("2")) {
						detailIntent.setClass(context, CookBookActivity.class);
						detailIntent.putExtra("id", topItems.get(3).getId());
					} else {
						break;
					}
				} else {
					detailIntent.setClass(context, ProductDetailActivity.class);
					detailIntent.putExtra("pid", topItems.get(3).getId());
				}
				startActivity(detailIntent);
				break;
			// Recommended, new and hot images follow the same null or "1" rule as the top items,
			// but type "2" opens CookBookDetailActivity, not CookBookActivity; img_rec1 to
			// img_rec3 read productList[0].getCat() at indexes 0 to 2.
			case R.id.img_rec1:
				if (productList.get(0).getCat().get(0).getType() != null
						&& !productList.get(0).getCat().get(0).getType().equals("1")) {
					if (productList.get(0).getCat().get(0).getType().equals("2")) {
						detailIntent.setClass(context, CookBookDetailActivity.class);
						detailIntent.putExtra("id", productList.get(0).getCat().get(0).getId());
					} else {
						break;
					}
				} else {
					detailIntent.setClass(context, ProductDetailActivity.class);
					detailIntent.putExtra("pid", productList.get(0).getCat().get(0).getId());
				}
				startActivity(detailIntent);
				break;
			case R.id.img_rec2:
				if (productList.get(0).getCat().get(1).getType() != null
						&& !productList.get(0).getCat().get(1).getType().equals("1")) {
					if (productList.get(0).getCat().get(1).getType().equals("2")) {
						detailIntent.setClass(context, CookBookDetailActivity.class);
						detailIntent.putExtra("id", productList.get(0).getCat().get(1).getId());
					} else {
						break;
					}
				} else {
					detailIntent.setClass(context, ProductDetailActivity.class);
					detailIntent.putExtra("pid", productList.get(0).getCat().get(1).getId());
				}
				startActivity(detailIntent);
				break;
			case R.id.img_rec3:
				if (productList.get(0).getCat().get(2).getType() != null
						&& !productList.get(0).getCat().get(2).getType().equals("1")) {
					if (productList.get(0).getCat().get(2).getType().equals("2")) {
						detailIntent.setClass(context, CookBookDetailActivity.class);
						detailIntent.putExtra("id", productList.get(0).getCat().get(2).getId());
					} else {
						break;
					}
				} else {
					detailIntent.setClass(context, ProductDetailActivity.class);
					detailIntent.putExtra("pid", productList.get(0).getCat().get(2).getId());
				}
				startActivity(detailIntent);
				break;
			// The new row reads productList[1].getCat() at indexes 0 to 2.
			case R.id.img_new1:
				if (productList.get(1).getCat().get(0).getType() != null
						&& !productList.get(1).getCat().get(0).getType().equals("1")) {
					if (productList.get(1).getCat().get(0).getType().equals("2")) {
						detailIntent.setClass(context, CookBookDetailActivity.class);
						detailIntent.putExtra("id", productList.get(1).getCat().get(0).getId());
					} else {
						break;
					}
				} else {
					detailIntent.setClass(context, ProductDetailActivity.class);
					detailIntent.putExtra("pid", productList.get(1).getCat().get(0).getId());
				}
				startActivity(detailIntent);
				break;
			case R.id.img_new2:
				if (productList.get(1).getCat().get(1).getType() != null
						&& !productList.get(1).getCat().get(1).getType().equals("1")) {
					if (productList.get(1).getCat().get(1).getType().equals("2")) {
						detailIntent.setClass(context, CookBookDetailActivity.class);
						detailIntent.putExtra("id", productList.get(1).getCat().get(1).getId());
					} else {
						break;
					}
				} else {
					detailIntent.setClass(context, ProductDetailActivity.class);
					detailIntent.putExtra("pid", productList.get(1).getCat().get(1).getId());
				}
				startActivity(detailIntent);
				break;
			case R.id.img_new3:
				if (productList.get(1).getCat().get(2).getType() != null
						&& !productList.get(1).getCat().get(2).getType().equals("1")) {
					if (productList.get(1).getCat().get(2).getType().equals("2")) {
						detailIntent.setClass(context, CookBookDetailActivity.class);
						detailIntent.putExtra("id", productList.get(1).getCat().get(2).getId());
					} else {
						break;
					}
				} else {
					detailIntent.setClass(context, ProductDetailActivity.class);
					detailIntent.putExtra("pid", productList.get(1).getCat().get(2).getId());
				}
				startActivity(detailIntent);
				break;
			// The hot row reads productList[2].getCat() at indexes 0 to 2.
			case R.id.img_hot1:
				if (productList.get(2).getCat().get(0).getType() != null
						&& !productList.get(2).getCat().get(0).getType().equals("1")) {
					if (productList.get(2).getCat().get(0).getType().equals("2")) {
						detailIntent.setClass(context, CookBookDetailActivity.class);
						detailIntent.putExtra("id", productList.get(2).getCat().get(0).getId());
					} else {
						break;
					}
				} else {
					detailIntent.setClass(context, ProductDetailActivity.class);
					detailIntent.putExtra("pid", productList.get(2).getCat().get(0).getId());
				}
				startActivity(detailIntent);
				break;
			case R.id.img_hot2:
				if (productList.get(2).getCat().get(1).getType() != null
						&& !productList.get(2).getCat().get(1).getType().equals("1")) {
					if (productList.get(2).getCat().get(1).getType().equals("2")) {
						detailIntent.setClass(context, CookBookDetailActivity.class);
						detailIntent.putExtra("id", productList.get(2).getCat().get(1).getId());
					} else {
						break;
					}
				} else {
					detailIntent.setClass(context, ProductDetailActivity.class);
					detailIntent.putExtra("pid", productList.get(2).getCat().get(1).getId());
				}
				startActivity(detailIntent);
				break;
			case R.id.img_hot3:
				if (productList.get(2).getCat().get(2).getType() != null
						&& !productList.get(2).getCat().get(2).getType().equals("1")) {
					if (productList.get(2).getCat().get(2).getType().equals("2")) {
						detailIntent.setClass(context, CookBookDetailActivity.class);
						detailIntent.putExtra("id", productList.get(2).getCat().get(2).getId());
					} else {
						break;
					}
				} else {
					detailIntent.setClass(context, ProductDetailActivity.class);
					detailIntent.putExtra("pid", productList.get(2).getCat().get(2).getId());
				}
				startActivity(detailIntent);
				break;

			}
		}
	}

	/******************* 生命周期 **********************/

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initSearch and initViews, since both call findViewById.
		setContentView(R.layout.afactivity_hosttab1);

		// Stored so helpers and listener objects can use the activity as their Context.
		context = this;
		// Preset to ProductDetailActivity; onClick overwrites the target per tap.
		detailIntent = new Intent();
		detailIntent.setClass(context, ProductDetailActivity.class);
		productIntent = new Intent();
		productIntent.setClass(context, ProductDetailActivity.class);
		searchIntent = new Intent();
		searchIntent.setClass(context, ProductListSearchActivity.class);

		initSearch();
		initViews();
	}

	/**
	 * 双击事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Ignoring repeats keeps a held back key from counting as a second press.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// Worked case: the first press at 10000 ms gives 10000 - 0 > 2000, so a toast is shown
			// and the time stored; a press at 11500 ms gives 1500, so the app exits; a press at
			// 13000 ms instead gives 3000 and shows the toast again.
			if ((System.currentTimeMillis() - lastBackPressTime) > 2 * 1000) {
				AFUtils.showToast(context, "再按一次退出程序");
				lastBackPressTime = System.currentTimeMillis();
			} else {
				// Clears the shared image cache before finishing and ending the process.
				AFNetBaseActivity.clearImageCache();
				finish();
				System.exit(0);
			}
			// Returning true consumes the back key so the default back behaviour never runs.
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * 从后台返回前执行
	 */
	@Override
	protected void onResume() {
		// Cleared before super.onResume runs.
		refreshPending = false;
		super.onResume();

		// The three loaders are independent and asynchronous, so their requests can be in flight
		// at once and their callbacks may finish in any order.
		if (!homeDataLoaded) {
			loadHomeData();
		}
		if (!categoryLoaded) {
			loadCategories();
		}
		if (!hotProductsLoaded) {
			loadHotProducts();
		}
	}

}
