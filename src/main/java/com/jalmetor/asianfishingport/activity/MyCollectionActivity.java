/*
 * Shows the signed-in user's collected products in a pull-down list and animates an item image
 * flying to the cart icon. onCreate builds the cart and product-detail intents, reads display
 * metrics, and wires the views and the adapter over collectionList. onResume updates the cart
 * badge from the local cart table, then loads page 0 when nothing is loaded yet or when AFUtils
 * asks for a refresh. Pull-down refresh and fetch-more arrive through onRefresh and onMore. Each
 * of the three request methods first checks the login timeout, then the stored uid and customerId,
 * before it runs a MyCollectionTask whose callback gets the result. The page field is shared by
 * these methods: load and refresh reset it to 0, and load-more advances it.
 */
package com.jalmetor.asianfishingport.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalmetor.asianfishingport.R;
import com.jalmetor.asianfishingport.bean.MyCollectionProductListBean;
import com.jalmetor.asianfishingport.common.AFDataBaseUtils;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.network.MyCollectionTask;
import com.jalmetor.asianfishingport.timer.Alarmreceiver;
import com.jalmetor.asianfishingport.view.AFDialogFactory;
import com.jalmetor.asianfishingport.view.AFPullDownView;
import com.jalmetor.asianfishingport.view.AFPullDownView.OnPullDownListener;

import java.util.ArrayList;

/**
 * 我的收藏商品
 */
@TargetApi(8)
public class MyCollectionActivity extends AFNetBaseActivity implements OnPullDownListener{
	//全局变量
	Context context;
	private DisplayMetrics metrics;

	/**
	 * uid and customerId are read again from AFUtils at the start of every request, so the values
	 * set in onCreate are only a starting point.
	 */
	private String uid;
	private String customerId;
	/**
	 * Zero-based and sent to the task as a string; for example, after a first load at 0, the first
	 * onMore sends "1".
	 */
	private int page = 0;		//当前页数

	//控件变量
	private ImageView backButton;							//后退按钮
	private RelativeLayout trolleyLayout;					//购物车布局
	private ImageView trolleyIcon;							//购物车图标
	TextView trolleyCountText;						//购物车数量文字
	AFPullDownView pullDownView;
	private ListView listView;								//商品列表
	ImageView icon;

	//Activity传递对象
	Intent productDetailIntent;
	Intent trolleyIntent;

	//变量
	int trolleyNum = 0;
	int[] startLocation = new int[2]; 						// 记录开始动画图片的偏移位置
	/**
	 * Filled by getLocationInWindow in flyToTrolley, so it holds the cart icon's window
	 * coordinates at the moment of the flight.
	 */
	int[] trolleyIconLocation = new int[2]; 				// 记录购物车偏移位置
	/**
	 * Overlay that hosts the flying image; each flyToTrolley call assigns it a freshly created
	 * layer.
	 */
	private ViewGroup animLayer;

	//集合变量
	ArrayList<MyCollectionProductListBean> collectionList; 	//收藏商品列表
	MyCollectionProductAdapter adapter;						//商品列表适配器	

	//控制变量
	boolean autoLoad = true;									//控制重新加载标志位
	/**
	 * onResume calls loadCollection while this is false.
	 */
	boolean loaded = false;										//是否加载成功标志位

	//弹出框
	AFDialogFactory timeoutDialogFactory;
	AFDialogFactory dialogFactory;

	/**
	 * 放置生成的动画图片
	 * 
	 * @param vg
	 *            生成图片的容器
	 * @param view
	 *            生成的图片
	 * @param location
	 *            设置图片的位置参数
	 * @return
	 */
	private View placeAt(ViewGroup vg, View view, int[] location) {
		// The location becomes the left and top margins of LinearLayout params, so inside the
		// full-window LinearLayout overlay the view's top-left sits at that offset from the
		// overlay's origin.
		int x = location[0];
		int y = location[1];
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.leftMargin = x;
		lp.topMargin = y;
		view.setLayoutParams(lp);
		return view;
	}

	/**
	 * 相关控件生成
	 */
	private void initViews(){
		trolleyCountText = (TextView) findViewById(R.id.tv_trolley);
		backButton = (ImageView) findViewById(R.id.img_back);
		trolleyLayout = (RelativeLayout) findViewById(R.id.rl_trolley);
		trolleyIcon = (ImageView) findViewById(R.id.img_trolley);
		backButton.setOnClickListener(new CollectionCloseListener(this));
		trolleyLayout.setOnClickListener(new OpenTrolleyClickListener(this));
	}

	/**
	 * 转移动画
	 * 
	 * @param view
	 * @param start
	 */
	void flyToTrolley(View view, int[] start, int id) {
		animLayer = null;
		// Each flight creates a new overlay and attaches it to the window's decor view, so the
		// image is drawn above the whole activity layout.
		animLayer = createOverlayLayer();			
		animLayer.addView(view);
		// The view is added to the overlay before its margins are set; placeAt only replaces its
		// layout params and returns the same view.
		View tview = placeAt(animLayer, view, start);
		// The cart icon's position is read at animation time, so layout changes since onCreate do
		// not affect the target.
		trolleyIcon.getLocationInWindow(trolleyIconLocation);
		int x;
		int y;

		// Distances are relative to the start point. For example, a cart icon at (600, 100) and a
		// start at (200, 900) give x = 600 - 200 + 40 = 440 and y = 100 - 900 = -800, a move right
		// and up.
		x = trolleyIconLocation[0] - start[0] + 40;
		y = trolleyIconLocation[1] - start[1];
		TranslateAnimation toLeftAnimation = new TranslateAnimation(0, x, 0, 0);
		toLeftAnimation.setInterpolator(new LinearInterpolator());
		toLeftAnimation.setRepeatCount(0);
		toLeftAnimation.setFillAfter(true);

		TranslateAnimation toUpAnimation = new TranslateAnimation(0, 0, 0, y);
		toUpAnimation.setInterpolator(new AccelerateInterpolator());
		toUpAnimation.setRepeatCount(0);
		toUpAnimation.setFillAfter(true);

		// Passing false keeps each child's own interpolator, so the horizontal move stays linear
		// while the vertical one accelerates, which bends the path into a curve; both children
		// take the 500 ms set below.
		AnimationSet set = new AnimationSet(false);
		set.setFillAfter(false);
		set.addAnimation(toUpAnimation);
		set.addAnimation(toLeftAnimation);
		set.setDuration(500);

		tview.startAnimation(set);
		set.setAnimationListener(new CollectionAddTrolleyAnimationListener(this, view, id));
	}

	private void initState() {

	}

	/**
	 * 列表控制变量生成
	 */
	private void initListView(){	//重新加载列表控件
		pullDownView = (AFPullDownView) findViewById(R.id.listview);
		// Registers this activity as the listener; its onRefresh and onMore start the refresh and
		// load-more requests.
		pullDownView.setOnPullDownListener(this);
		listView = pullDownView.getListView();
		listView.setDivider(getResources().getDrawable(R.color.transplant));
		// Rows are separated by a 15 dp divider drawn with R.color.transplant; the value is
		// converted to pixels for the current screen.
		listView.setDividerHeight(AFUtils.dip2px(context, 15.0f));
		listView.setSelector(getResources().getDrawable(R.color.transplant));
		listView.setVerticalScrollBarEnabled(false);
		collectionList = new ArrayList<MyCollectionProductListBean>();
		adapter = new MyCollectionProductAdapter(this, context, collectionList);
		listView.setAdapter(adapter);
		pullDownView.enableAutoFetchMore(true,1);
		pullDownView.setShowFooter();
		pullDownView.setShowHeader();
	}

	/**
	 * 加载收藏商品列表(第一次)
	 */
	private void loadCollection(){
		uid = AFUtils.getUid(context);
		customerId = AFUtils.getCustomerId(context);

		// Order matters: the timeout dialog takes priority over the login redirect, and a request
		// is sent only when both ids are non-empty.
		if(AFUtils.getIsTimeOut(context)){
			checkLoginTimeout(context);
		}else{
			if(AFUtils.isEmpty(uid) || AFUtils.isEmpty(customerId)){
				Intent intent = new Intent();
				intent.setClass(context, AFLoginActivity.class);
				startActivity(intent);
				// Unlike refresh and load-more, the first load also finishes this activity when
				// the ids are missing.
				finish();
			}else{
				Alarmreceiver.scheduleAlarm(context);
				// A first load always starts again from page 0, whatever page the list had
				// reached.
				page = 0;
				MyCollectionTask task = new MyCollectionTask(new CollectionReplaceCallback(this));
				task.execute(uid, customerId, page + "");
			}
		}
	}

	/**
	 * 刷新收藏研究列表(替换)数据
	 */
	private void refreshCollection(){
		uid = AFUtils.getUid(context);
		customerId = AFUtils.getCustomerId(context);

		if(AFUtils.getIsTimeOut(context)){
			checkLoginTimeout(context);
		}else{
			if(AFUtils.isEmpty(uid) || AFUtils.isEmpty(customerId)){
				Intent intent = new Intent();
				intent.setClass(context, AFLoginActivity.class);
				startActivity(intent);
			}else{
				Alarmreceiver.scheduleAlarm(context);
				page = 0;
				MyCollectionTask task = new MyCollectionTask(new CollectionRefreshCallback(this));
				task.execute(uid, customerId, page + "");
			}
		}
	}

	/**
	 * 加载更多收藏商品列表
	 */
	private void loadMoreCollection(){
		uid = AFUtils.getUid(context);
		customerId = AFUtils.getCustomerId(context);

		if(AFUtils.getIsTimeOut(context)){
			checkLoginTimeout(context);
		}else{
			if(AFUtils.isEmpty(uid) || AFUtils.isEmpty(customerId)){
				Intent intent = new Intent();
				intent.setClass(context, AFLoginActivity.class);
				startActivity(intent);
			}else{
				Alarmreceiver.scheduleAlarm(context);
				// The page is advanced before the request is sent; if page was 2, this asks for
				// page 3.
				page ++;
				MyCollectionTask task = new MyCollectionTask(new CollectionLoadMoreCallback(this));
				task.execute(uid, customerId, page + "");
			}
		}
	}

	/**
	 * 创建动画图层
	 * 
	 * @return
	 */
	private ViewGroup createOverlayLayer() {	
		// Attaching to the decor view instead of the content layout lets the overlay span the
		// whole window.
		ViewGroup contentView = (ViewGroup) getWindow().getDecorView();
		LinearLayout myOverlayLayout = new LinearLayout(this);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		myOverlayLayout.setLayoutParams(lp);
		myOverlayLayout.setId(Integer.MAX_VALUE);
		myOverlayLayout.setBackgroundResource(android.R.color.transparent);
		contentView.addView(myOverlayLayout);
		return myOverlayLayout;
	}

	/****************************************************************其他方法***************************************************************/

	public void checkLoginTimeout(Context context){
		if(AFUtils.getIsTimeOut(context)){
			// The factory is created once and reused; each timeout builds the dialog again and
			// attaches new listeners to its tv_ok and tv_no views.
			if(timeoutDialogFactory == null){
				timeoutDialogFactory = new AFDialogFactory(context);
			}
			timeoutDialogFactory.createMakeSureDialog("提示", "您的操作已超时，需要重新登录！", "登录", "取消");
			timeoutDialogFactory.tv_ok.setOnClickListener(new CollectionLoginRedirectListener(this, context));
			timeoutDialogFactory.tv_no.setOnClickListener(new CollectionTimeOutDismissListener(this, context));
		}
	}

	/****************************************************************系统方法***************************************************************/	

	@SuppressLint("NewApi")
	@Override
	public void onBackPressed() {
		// Alarmreceiver.scheduleAlarm runs before the default back handling finishes the activity.
		Alarmreceiver.scheduleAlarm(context);
		super.onBackPressed();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mycollection);

		context = this;
		trolleyIntent = new Intent();
		trolleyIntent.setClass(context, TrolleyListActivity.class);
		productDetailIntent = new Intent();
		productDetailIntent.setClass(context, ProductDetailActivity.class);
		if(AFUtils.getLogin(context)){
			uid = AFUtils.getUid(context);
			customerId = AFUtils.getCustomerId(context);
		}else{
			uid = "";
			customerId = "";
		}
		metrics = new DisplayMetrics();
		dialogFactory = new AFDialogFactory(context);
		// metrics is filled from the default display.
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// context is assigned before these calls because initListView uses it. initViews must also
		// run before onResume, which writes to trolleyCountText.
		initViews();
		initState();
		initListView();
	}
	@Override
	public void onMore() {
		loadMoreCollection();
	}
	@Override
	public void onRefresh() {
		refreshCollection();
	}
	@Override
	protected void onResume() {
		try {
			// If reading the cart table throws, trolleyNum keeps its previous value, which is 0 on
			// the first resume.
			trolleyNum = AFDataBaseUtils.getTrolleyTableNum();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The badge is hidden for a count of zero or less and shows the number otherwise.
		if(trolleyNum <= 0){
			trolleyCountText.setVisibility(View.GONE);
		}else if(trolleyNum > 0){
			trolleyCountText.setVisibility(View.VISIBLE);
			trolleyCountText.setText(trolleyNum + "");
		}
		// A reload happens on the first resume and whenever AFUtils reports that the collection
		// needs refreshing; otherwise, returning to this screen keeps the current list.
		if(!loaded || AFUtils.getIsRefreshCollection(context)){
			loadCollection();
		}
		super.onResume();
	}	
}
