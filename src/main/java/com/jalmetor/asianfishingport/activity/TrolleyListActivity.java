/*
 * Shows the shopping cart as a pull-to-refresh list and drives its selection, deletion and
 * checkout. Cart keys are read from the local trolley table, turned into JSON and sent through
 * TrolleyListTask, and a TrolleyDataCallback receives the result. Selection lives as "1"/"0"
 * strings on each TrolleyListBean in trolleyList, which this activity and the adapter share. The
 * settle button deletes the selected rows in edit mode; otherwise it passes the cart as JSON to
 * MakeSureOrderActivity. onResume reloads when the stored refresh flag is set or listLoaded is
 * still false.
 */
package com.jalmetor.asianfishingport.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalmetor.asianfishingport.R;
import com.jalmetor.asianfishingport.bean.TrolleyListBean;
import com.jalmetor.asianfishingport.cart.TrolleyKey;
import com.jalmetor.asianfishingport.cart.TrolleyTable;
import com.jalmetor.asianfishingport.common.AFDataBaseUtils;
import com.jalmetor.asianfishingport.common.AFJsonUtils;
import com.jalmetor.asianfishingport.common.AFLog;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.common.AFVariableUtils;
import com.jalmetor.asianfishingport.network.TrolleyListTask;
import com.jalmetor.asianfishingport.timer.Alarmreceiver;
import com.jalmetor.asianfishingport.view.AFDialogFactory;
import com.jalmetor.asianfishingport.view.AFHeadBar;
import com.jalmetor.asianfishingport.view.AFPullDownView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @todo  购物车列表activity
 *
 */
@SuppressLint("HandlerLeak")
public class TrolleyListActivity extends AFNetBaseActivity implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener, AFPullDownView.OnPullDownListener {

	// 上下文
	Context context;
	// 超时提示dialog
	AFDialogFactory dialogFactory;
	/**
	 * Wraps the ListView; its pull-down header calls onRefresh through the listener set in
	 * initListView.
	 */
	AFPullDownView pullDownView;
	// 标题
	AFHeadBar headBar;
	// 加载控件
	LinearLayout loadingView, llMoney;
	// 全选按钮
	ImageButton allSelectButton;
	// 全选文本
	TextView allSelectText;
	// 商品数量文本
	TextView numText;
	// 总计金额文本(整数)
	TextView moneyIntegerText;
	// 总计金额文本（小数）
	TextView moneyFloatText;
	// 结算按钮
	Button settleButton;
	// listview
	private ListView listView;
	// listview的适配器
	TrolleyListAdapter adapter;
	// 结算订单跳转Intent
	private Intent orderIntent;
	// 购物车商品json
	private String cartListJson;
	// 商品json
	private String cartJson;
	// 总数
	int totalCount = 0;
	// 总计金额
	BigDecimal total;
	// 是否在编辑模式
	boolean editMode = false;
	// 是否全选
	boolean allSelected = false;
	// 是否存在选中商品
	private boolean hasSelected = false;
	// 数据是否加载完成
	boolean listLoaded = false;
	// 产品详情跳转Intent
	Intent productDetailIntent;
	// 购物车数据list
	ArrayList<TrolleyListBean> trolleyList;
	// 购物车数据集合
	ArrayList<TrolleyTable> trolleyRecords;
	/**
	 * Rows read from the local trolley table by the latest loadCartList call; they become the
	 * request body.
	 */
	private List<TrolleyTable> tableList;
	// 待删除的购物车商品集合
	private ArrayList<TrolleyKey> cartItems;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_trolleylist);
		context = this;
		// 产品详情的Intent
		productDetailIntent = new Intent();
		productDetailIntent.setClass(context, ProductDetailActivity.class);
		// Must exist before initListView, which hands this same list to the adapter.
		trolleyList = new ArrayList<TrolleyListBean>();
		// initViews must run before onResume, which writes to the total text views it binds.
		initViews();
		initHeadBar();
		initListView();
	}

	/**
	 * 初始化标题
	 */
	private void initHeadBar() {
		headBar = (AFHeadBar) findViewById(R.id.headbar);
		headBar.setOnLeftButtonClickListener(new TrolleyBackButtonListener(this));
		headBar.setOnRightButtonClickListener(new TrolleyEditButtonListener(this));
	}

	/**
	 * 请求购物车信息
	 * @param refresh
	 */
	void loadCartList(boolean refresh){
		// A timed-out session only gets the dialog, and no request is made.
		if(AFUtils.getIsTimeOut(context)){
			showTimeoutDialog(context);
		}else{
			try {
				// No request is sent if the table lookup or the JSON building yields null. Any
				// exception is printed and also stops the request.
				tableList = AFDataBaseUtils.getTrolleyTableList();
				if (tableList != null) {
					cartListJson = AFJsonUtils.getCartListJsonFromTrolleyTable(tableList);
					AFLog.i("MMMM", "json_cartlist:" + cartListJson);
					if (cartListJson != null) {
						requestCartList(refresh, cartListJson);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 请求购物车列表
	 * 
	 * @param refresh
	 * @param cartListJson
	 */
	private void requestCartList(boolean refresh, String cartListJson) {
		// Sends the uid, the customer id and the cart JSON in that order; refresh is passed
		// through to the callback.
		new TrolleyListTask(new TrolleyDataCallback(this, refresh)).execute(
				AFUtils.getUid(context), AFUtils.getCustomerId(context),
				cartListJson);
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		loadingView = (LinearLayout) findViewById(R.id.loading);
		llMoney = (LinearLayout) findViewById(R.id.ll_money);
		allSelectButton = (ImageButton) findViewById(R.id.btn_allselect);
		allSelectButton.setOnClickListener(this);
		allSelectText = (TextView) findViewById(R.id.tv_allselect);
		allSelectText.setVisibility(View.GONE);
		numText = (TextView) findViewById(R.id.tv_num);
		moneyIntegerText = (TextView) findViewById(R.id.tv_money_integer);
		moneyFloatText = (TextView) findViewById(R.id.tv_money_float);
		settleButton = (Button) findViewById(R.id.btn_settle);
		settleButton.setOnClickListener(this);
		moneyIntegerText.setText("0");
		moneyFloatText.setText(".00");
		// totalCount is still at its initial 0 when onCreate calls this, so the count label starts
		// at zero.
		if (totalCount == 0) {
			numText.setText("0件商品");
		}
	}

	/**
	 * 初始化listview
	 */
	private void initListView() {
		pullDownView = (AFPullDownView) findViewById(R.id.listview);
		pullDownView.setOnPullDownListener(this);
		listView = pullDownView.getListView();
		listView.setDivider(getResources().getDrawable(R.color.transplant));
		listView.setDividerHeight(0);
		listView.setSelector(getResources().getDrawable(R.color.transplant));
		listView.setVerticalScrollBarEnabled(false);
		adapter = new TrolleyListAdapter(this, context, trolleyList);
		listView.setAdapter(adapter);
		// onMore does nothing and the footer is hidden, so only the header refresh triggers loads.
		pullDownView.enableAutoFetchMore(true, 1);
		pullDownView.setHideFooter();
		pullDownView.setShowHeader();
	}

	/**
	 * 弹出超时dialog
	 * 
	 * @param context
	 */
	public void showTimeoutDialog(Context context) {
		// The flag is checked again, so a call made after the flag was cleared shows nothing. The
		// factory is created once and reused, and both button listeners are reattached on each
		// show.
		if (AFUtils.getIsTimeOut(context)) {
			if (dialogFactory == null) {
				dialogFactory = new AFDialogFactory(context);
			}
			dialogFactory.createMakeSureDialog("提示", "您的操作已超时，需要重新登录！",
					"登录", "取消");
			dialogFactory.tv_ok.setOnClickListener(new TrolleyLoginClickListener(this, context));
			dialogFactory.tv_no.setOnClickListener(new TrolleyRetryClickListener(this, context));
		}
	}

	@Override
	public void onBackPressed() {
		// Back counts as a user action and schedules the alarm like the other handlers.
		Alarmreceiver.scheduleAlarm(context);
		super.onBackPressed();
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		Alarmreceiver.scheduleAlarm(context);
		// Sets every row's flag to match the button and redraws. Unlike the select-all button,
		// this path posts no 1001 message, so the total text is not recalculated here.
		if (isChecked) {
			if (trolleyList != null) {
				for (int i = 0; i < trolleyList.size(); i++) {
					trolleyList.get(i).setSelected("1");
				}
				adapter.notifyDataSetChanged();
			}
		} else {
			if (trolleyList != null) {
				for (int i = 0; i < trolleyList.size(); i++) {
					trolleyList.get(i).setSelected("0");
				}
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onClick(View v) {
		int i = v.getId();
		switch (i) {
		case R.id.btn_settle: // 结算
			// In edit mode the settle button deletes. Selection is checked first, then the
			// selected rows are keyed by product id and unit id, deleted from the table, and
			// finally removed from the list.
			if (editMode) {
				Alarmreceiver.scheduleAlarm(context);
				// 编辑模式下检查是否有选中商品
				hasSelected = false;
				// Stops at the first selected row. If none is selected, a toast is shown and
				// nothing is deleted.
				for (int j = 0; j < trolleyList.size(); j++) {
					if (trolleyList.get(j).getSelected().equals("1")) {
						hasSelected = true;
						break;
					}
				}
				if (!hasSelected) {
					// 未选中商品
					AFUtils.showToast(context, "请至少选中一件商品");
					return;
				}
				if (cartItems == null) {
					cartItems = new ArrayList<TrolleyKey>();
				}
				cartItems.clear();
				// 组装数据
				for (int j = 0; j < trolleyList.size(); j++) {
					if (trolleyList.get(j).getSelected().equals("1")) {
						TrolleyKey cartKey = new TrolleyKey();
						cartKey.setProductId(trolleyList.get(j).getProduct_id());
						cartKey.setUnitId(AFVariableUtils.unit_id_map.get(trolleyList.get(j).getProduct_unit()));
						cartItems.add(cartKey);
					}
				}
				if(cartItems.size()>0){
					try {
						// The list changes only after the table delete returns. If the delete
						// throws, the rows stay and the stack trace is printed.
						AFDataBaseUtils.deleteTrolleyTable(cartItems);
						// Walks from the end so that removals do not shift indexes still to be
						// visited. For rows [A:"1", B:"0", C:"1"] it removes C at 2 and then A at
						// 0, leaving [B].
						for (int j = trolleyList.size() - 1; j > -1; j--) {
							if (trolleyList.get(j).getSelected().equals("1")) {
								trolleyList.remove(trolleyList.get(j));
							}
						}
						adapter.notifyDataSetChanged();
						// An emptied cart cannot stay all-selected, so the icon is reset.
						if (trolleyList.size() == 0) {
							allSelected = false;
							allSelectButton
									.setBackgroundResource(R.drawable.icon_trolley_noselected);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} else {
				// Outside edit mode the checks run in order: timeout, then login, then selection.
				// A logged-out user is sent to AFLoginActivity without the selection being
				// checked.
				if(AFUtils.getIsTimeOut(context)){
					showTimeoutDialog(context);
				}else{
					if (!AFUtils.getLogin(context)) {// 没登录
						Intent intent = new Intent();
						intent.setClass(context, AFLoginActivity.class);
						startActivity(intent);
					} else {
						Alarmreceiver.scheduleAlarm(context);
						if (orderIntent == null) {
							orderIntent = new Intent();
							orderIntent.setClass(context,
									MakeSureOrderActivity.class);
						}
						// 已经登录
						hasSelected = false;
						for (int j = 0; j < trolleyList.size(); j++) {
							if (trolleyList.get(j).getSelected().equals("1")) {
								hasSelected = true;
								break;
							}
						}
						if (!hasSelected) {
							// 未选中商品
							AFUtils.showToast(context, "请至少选中一件商品");
						} else {
							// 已选中商品，传递json给确认订单页面
							cartJson = AFJsonUtils
									.getCartListJsonFromTrolleyListBean(trolleyList);
							orderIntent.putExtra("cart_list", cartJson);
							// 保存刷新标志位
							AFUtils.saveIsRefreshReceiver(context, true);
							startActivity(orderIntent);
						}
					}
				}
			}
			break;
		case R.id.btn_allselect: // 全选
			Alarmreceiver.scheduleAlarm(context);
			// A missing or empty list forces the not-selected icon and posts no 1001 message.
			if (trolleyList == null||trolleyList.size()==0) {
				allSelected = false;
				allSelectButton
						.setBackgroundResource(R.drawable.icon_trolley_noselected);
				return;
			}
			// 处理全选，取反
			if (allSelected) {
				for (int j = 0; j < trolleyList.size(); j++) {
					trolleyList.get(j).setSelected("0");
				}
				adapter.notifyDataSetChanged();
				// Message 1001 asks handler to recompute the totals. allSelected is not flipped
				// here, so its new value is left to code outside this method.
				handler.sendEmptyMessage(1001);
			} else {
				for (int j = 0; j < trolleyList.size(); j++) {
					trolleyList.get(j).setSelected("1");
				}
				adapter.notifyDataSetChanged();
				handler.sendEmptyMessage(1001);
			}
			break;

		default:
			break;
		}
	}

	/**
	 * 总数计算接收handler
	 */
	Handler handler = new TrolleyListTotalHandler(this);

	@Override
	public void onMore() {

	}

	@Override
	public void onRefresh() {
		// The reloaded rows come back unselected, so the totals are reset as in onResume.
		numText.setText("0件商品");
		moneyIntegerText.setText("0");
		moneyFloatText.setText(".00");
		loadCartList(true);
		
	}

	@Override
	protected void onResume() {
		// Reloads when another screen has asked for it through the stored refresh flag, or when
		// listLoaded is still false. The totals are zeroed before the request is made.
		if (AFUtils.getIsRefreshTrolley(context) || !listLoaded) {
			numText.setText("0件商品");
			moneyIntegerText.setText("0");
			moneyFloatText.setText(".00");
			loadCartList(false);
			// 保存购物车的刷新标记，修改为false
			AFUtils.saveIsRefreshTrolley(context, false);
			// 保存Tab3的刷新标记，修改为true
			AFUtils.saveIsRefreshTab3(context, true);
		}
		super.onResume();
	}
}
