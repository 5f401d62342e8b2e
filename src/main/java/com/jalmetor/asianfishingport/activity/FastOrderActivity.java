/*
 * Shows products with a recommended purchase count for each and turns those counts into cart rows.
 * onCreate binds the header and views, gives the products list to FastOrderAdapter, then calls
 * loadProducts. loadProducts shows the timeout dialog when the session has timed out, sends the
 * user to login when the uid or customer id is empty, and otherwise runs FastOrderTask with a
 * callback that holds this activity. Tapping settle reads each product's tuijian value, builds a
 * TrolleyTable row for every positive whole count, saves the rows through
 * AFDataBaseUtils.UpdateTrolleyTable and opens TrolleyListActivity. onClick and onBackPressed call
 * Alarmreceiver.scheduleAlarm first, which pushes the timeout back.
 */
package com.jalmetor.asianfishingport.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalmetor.asianfishingport.R;
import com.jalmetor.asianfishingport.bean.FastProductListBean;
import com.jalmetor.asianfishingport.common.AFDataBaseUtils;
import com.jalmetor.asianfishingport.common.AFDateUtils;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.cart.TrolleyTable;
import com.jalmetor.asianfishingport.network.FastOrderTask;
import com.jalmetor.asianfishingport.timer.Alarmreceiver;
import com.jalmetor.asianfishingport.view.AFDialogFactory;
import com.jalmetor.asianfishingport.view.AFHeadBar;

import java.util.ArrayList;

public class FastOrderActivity extends AFBaseActivity implements
		View.OnClickListener {
	/**
	 * 标题
	 */
	private AFHeadBar headBar;
	/**
	 * ListView
	 */
	private ListView listView;
	/**
	 * 结算按钮
	 */
	private Button settleButton;

	/** 计算方式的描述 */
	private TextView describeText;

	/**
	 * Adapter
	 */
	FastOrderAdapter adapter;
	/**
	 * 数据
	 */
	ArrayList<FastProductListBean> products;

	/**
	 * Set to this in onCreate before any init call; the helpers read the uid, customer id and
	 * timeout state through it.
	 */
	Context context;

	private String uid = "";
	private String customerId = "";

	AFDialogFactory dialogFactory;

	Intent productIntent;

	LinearLayout loadingLayout;

	/**
	 * 加载控件
	 */
	private void initHeadBar() {
		headBar = (AFHeadBar) findViewById(R.id.headbar);
		headBar.setOnLeftButtonClickListener(new FastOrderLeftButtonListener(
				this));
		headBar.setOnRightButtonClickListener(new FastOrderRightButtonListener(
				this));
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {

		describeText = (TextView) findViewById(R.id.tv_describe);

		settleButton = (Button) findViewById(R.id.btn_settle);
		settleButton.setOnClickListener(this);

		loadingLayout = (LinearLayout) findViewById(R.id.loading);

		listView = (ListView) findViewById(R.id.listview);
		products = new ArrayList<FastProductListBean>();

		// The list handed to the adapter here is the same list object that onClick scans when
		// settling.
		adapter = new FastOrderAdapter(this, context, products);
		listView.setAdapter(adapter);

		// Only the two month labels are computed; the formula text is fixed. With counts of 10 and
		// 20 it reads ((10+20)/2)*1.2 = 18.
		describeText.setText("本月推荐购进产品件数算法：(("
				+ AFDateUtils.getMonthBeforeLast() + "购买件数  + "
				+ AFDateUtils.getLastMonth() + "购买件数)/2)*1.2");
	}

	/**
	 * 加载推荐购进产品件数
	 */
	final void loadProducts() {
		// Both ids are read again on each call, so the check sees the values stored now rather
		// than the copies taken in onCreate.
		uid = AFUtils.getUid(context);
		customerId = AFUtils.getCustomerId(context);
		// Timeout takes priority over a missing login: a timed-out session only shows the dialog
		// and starts no request.
		if (AFUtils.getIsTimeOut(context)) {
			showTimeOutDialog(context);
		} else {
			if (AFUtils.isEmpty(uid) || AFUtils.isEmpty(customerId)) {
				Intent intent = new Intent();
				intent.setClass(context, AFLoginActivity.class);
				startActivity(intent);
				finish();
			} else {
				// 刷新超时时间
				Alarmreceiver.scheduleAlarm(context);
				FastOrderTask task = new FastOrderTask(new FastOrderCallback(
						this));
				task.execute(uid, customerId);
			}
		}
	}

	private Intent trolleyIntent;

	private ArrayList<TrolleyTable> cartItems;

	/**
	 * Checks the timeout flag again, so a call made after the flag is cleared does nothing; the
	 * factory is created once and reused, and new listeners are attached on every call.
	 */
	public void showTimeOutDialog(Context context) {
		if (AFUtils.getIsTimeOut(context)) {
			if (dialogFactory == null) {
				dialogFactory = new AFDialogFactory(context);
			}
			dialogFactory.createMakeSureDialog("提示", "您的操作已超时，需要重新登录！", "登录",
					"取消");
			dialogFactory.tv_ok.setOnClickListener(new FastOrderLoginRedirectListener(
					this, context));// 确定
			dialogFactory
					.tv_no.setOnClickListener(new FastOrderDialogCancelListener(
							this, context));// 取消
		}
	}

	@Override
	@SuppressLint("NewApi")
	public void onBackPressed() {
		// A back press also counts as activity and pushes the timeout alarm out before leaving.
		Alarmreceiver.scheduleAlarm(context);
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		// 刷新超时时间
		Alarmreceiver.scheduleAlarm(context);
		switch (v.getId()) {

		case R.id.btn_settle:
			if (products != null) {
				if (cartItems == null) {
					cartItems = new ArrayList<TrolleyTable>();
				}
				// The list is reused across taps and cleared first, so a second tap rebuilds the
				// rows instead of adding duplicates.
				cartItems.clear();
				for (int i = 0; i < products.size(); i++) {
					// Blank or non-integer counts are skipped silently and never reach parseInt.
					if (AFUtils.isEmpty(products.get(i).getTuijian())
							|| !AFUtils.isInteger(products.get(i).getTuijian())) {
						continue;
					} else {
						if (!AFUtils.maxNumber5(products.get(i).getTuijian())) {
							// 超出上限时设置为99999
							products.get(i).setTuijian("99999");
						}
						// Zero and negative counts parse but are left out of the cart.
						int num = Integer.parseInt(products.get(i).getTuijian());
						if (num > 0) {
							// Each row is unselected and uses unit id 3, and its count is stored
							// after parsing it again, so a value such as "007" that reaches here
							// is stored as "7".
							TrolleyTable table = new TrolleyTable();

							// 设置状态位为0
							table.setIsSelected("0");
							// 设置推荐件数
							table.setNum(""
									+ Integer.parseInt(products.get(i)
											.getTuijian() + ""));
							// 设置产品ID
							table.setProductId(products.get(i).getProduct_id());
							// 设置unitid为3
							table.setUnitId("3");
							cartItems.add(table);
						}
					}
				}
				// With no positive counts nothing is written and the screen stays where it is.
				if (cartItems.size() == 0) {
					// 如果没有选择商品则无法添加
					AFUtils.showToast(context, "您至少输入一种商品的购买数量");
				} else {
					// If saving the rows throws, the trace is printed and the cart screen is not
					// opened; the intent is built once and reused.
					try {
						AFDataBaseUtils.UpdateTrolleyTable(cartItems);
						if (trolleyIntent == null) {
							trolleyIntent = new Intent();
							trolleyIntent.setClass(context,
									TrolleyListActivity.class);
						}
						startActivity(trolleyIntent);
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fastorder);
		// context must be set before the init calls, because initViews passes it to the adapter
		// and loadProducts reads the stored ids through it.
		context = this;
		uid = AFUtils.getUid(context);
		customerId = AFUtils.getCustomerId(context);
		initHeadBar();
		initViews();
		loadProducts();
	}

	@Override
	protected void onResume() {

		super.onResume();
	}
}
