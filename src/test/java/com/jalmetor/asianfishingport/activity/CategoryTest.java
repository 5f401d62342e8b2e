/*
 * Drives the category screens and the product list through Robolectric against ShopServer, using
 * the inherited helpers to start screens, catch the intent each one fires next and wait on
 * asynchronous loads and animations. Some tests walk the screens as a user would, from the splash
 * screen through the category tab and the next level to a product list. Others first change a bean
 * field or a server setting so that one branch runs. Row views are found by skipping the pull-down
 * header row and offsetting by the first visible position, and the header and footer are reached
 * through the HeaderViewListAdapter. serverPageSize changes static state on both the server and
 * the client, so restorePageSize must undo the client side after every test.
 */
package com.jalmetor.asianfishingport.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.jalmetor.asianfishingport.AppTest;
import com.jalmetor.asianfishingport.R;
import com.jalmetor.asianfishingport.bean.CategoryBean;
import com.jalmetor.asianfishingport.bean.ProductListBean;
import com.jalmetor.asianfishingport.cart.TrolleyTable;
import com.jalmetor.asianfishingport.common.AFDataBaseUtils;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.common.AFVariableUtils;
import com.jalmetor.asianfishingport.view.AFPullDownView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import server.ShopServer;

/** Category browsing and product lists, against the backend stand-in. */
public class CategoryTest extends AppTest {

	/**
	 * Runs after every test because serverPageSize writes the static client page size, and that
	 * value would otherwise carry into later tests in the same JVM.
	 */
	@After
	public void restorePageSize() {
		AFVariableUtils.PRODUCT_LIST_PAGESIZE = 10;
	}

	// ---- browsing through the screens ----

	@Test
	public void categoryTabListsRootsAndSubCategories() {
		// The splash screen is set up and the clock advanced 3000 ms so it issues its next intent,
		// which then starts the main tab.
		AFSplashScreenActivity splash = Robolectric.buildActivity(AFSplashScreenActivity.class).setup().get();
		idleFor(3000);
		AFMainTabActivity main = Robolectric.buildActivity(AFMainTabActivity.class, next(splash)).setup().get();
		// Tab index 1 is the second tab, and the check below confirms that it hosts
		// AFHostTab2Activity.
		main.getTabWidget().getChildTabViewAt(1).performClick();
		Activity current = main.getLocalActivityManager().getCurrentActivity();
		assertTrue(current instanceof AFHostTab2Activity);
		AFHostTab2Activity tab = (AFHostTab2Activity) current;
		// categories holds the children of the selected root and categoryList holds the roots, one
		// rootLayout child each, with the first root's layout expanded.
		until(() -> names(tab.categories).equals("鱼类,虾蟹,贝类,"));
		assertEquals("海鲜水产,肉禽蛋品,粮油调味,", names(tab.categoryList));
		assertEquals(3, tab.rootLayout.getChildCount());
		assertEquals(View.VISIBLE, tab.helper.rootLayouts.get(0).getVisibility());

		// Tapping another root reloads the children and collapses the previously expanded root's
		// layout.
		tapRoot(tab, 1);
		until(() -> names(tab.categories).equals("猪肉,牛羊肉,禽蛋,"));
		assertEquals(View.GONE, tab.helper.rootLayouts.get(0).getVisibility());
		assertEquals(View.VISIBLE, tab.helper.rootLayouts.get(1).getVisibility());

		// The list is cleared first so the wait below passes only once the header refresh has
		// really reloaded it.
		tab.categories.clear();
		tapEdge(tab.pullDownView, true);
		until(() -> names(tab.categories).equals("猪肉,牛羊肉,禽蛋,"));
	}

	@Test
	public void subCategoryOpensItsChildrenThenLeafOpensProducts() {
		AFHostTab2Activity tab = start(AFHostTab2Activity.class, new Intent());
		until(() -> tab.categories.size() == 3);
		// Row 1 is the first category because row 0 is the pull-down header; its id "11" is not a
		// leaf, so another category level opens.
		tapRow(tab.pullDownView, 1);
		Intent intent = next(tab);
		assertEquals(NextCategoryActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("11", intent.getStringExtra("id"));

		NextCategoryActivity level = start(NextCategoryActivity.class, intent);
		until(() -> names(level.categories).equals("海水鱼,淡水鱼,"));
		// Row 2 is the second child, a leaf, so the product list opens with its id and its name as
		// the title.
		tapRow(level.pullDownView, 2);
		intent = next(level);
		assertEquals(ProductListActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("112", intent.getStringExtra("id"));
		assertEquals("淡水鱼", intent.getStringExtra("title"));
	}

	@Test
	public void productListPagesSortsAndCountsTheCart() throws Exception {
		// With a page size of 1, each load-more adds one product. The cart is seeded before the
		// list opens, so the trolley count is read from the database as 2.
		serverPageSize(1);
		AFDataBaseUtils.AddTrolleyTable(cartRow("105", "3", "2"));
		ProductListActivity list = openProducts("111");
		assertEquals("大黄鱼,", names(list.products));
		assertEquals("380.00", rowPrice(list, 0));
		assertEquals("2", list.tvTrolleyCount.getText().toString());

		// The first footer tap fetches page two. The second gets an empty page, so the toast
		// appears, the list keeps its two items and the footer hides.
		tapEdge(list.pullDownView, false);
		until(() -> names(list.products).equals("大黄鱼,带鱼,"));
		tapEdge(list.pullDownView, false);
		until(() -> "数据为空".equals(toast()));
		assertEquals("大黄鱼,带鱼,", names(list.products));
		assertFalse(footerShown(list.pullDownView));

		// A sort tab restarts paging, so the first page holds one product and the footer shows
		// again.
		click(list, R.id.btn3);
		until(() -> names(list.products).equals("带鱼,"));
		assertTrue(footerShown(list.pullDownView));
	}

	@Test
	public void unitButtonSetsUnitAndPriceOnTheRow() {
		ProductListActivity list = openProducts("111");
		// The unit button opens a dialog listing the product's units; picking item 1 closes it and
		// rewrites the row's unit, its price and the bean's perunit.
		row(list, 0).findViewById(R.id.ll_unit).performClick();
		ListView units = list.alertDialogFactory.listview;
		idleFor(100);
		assertEquals(2, units.getCount());
		assertEquals("件", text(units.getChildAt(0), R.id.tv_name));
		units.performItemClick(units.getChildAt(1), 1, 0);
		idleFor(100);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("袋", text(row(list, 0), R.id.tv_unit));
		assertEquals("42.00", rowPrice(list, 0));
		assertEquals("1", list.products.get(0).getPerunit());
	}

	@Test
	public void addToCartAfterTheFlightAndOpenDetail() {
		ProductListActivity list = openProducts("111");
		// The refresh flag starts false and is set by a successful add, so the cart screen knows
		// to reload.
		assertFalse(AFUtils.getIsRefreshTrolley(list));
		addToCart(list, 0, "2");
		// Waits until the fly-to-cart animation has finished, after which the cart row and count
		// are checked.
		idleFor(1000);
		List<TrolleyTable> cart = AFDataBaseUtils.getTrolleyTableList();
		assertEquals(1, cart.size());
		// Product, unit and quantity are joined with slashes so one assert checks the whole cart
		// row.
		assertEquals("101/3/2", cart.get(0).getProductId() + "/" + cart.get(0).getUnitId() + "/" + cart.get(0).getNum());
		assertEquals("2", list.tvTrolleyCount.getText().toString());
		assertTrue(AFUtils.getIsRefreshTrolley(list));

		// rl_item opens the product detail with the product id as "pid", and rl_trolley opens the
		// cart.
		row(list, 0).findViewById(R.id.rl_item).performClick();
		Intent detail = next(list);
		assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("101", detail.getStringExtra("pid"));
		click(list, R.id.rl_trolley);
		assertEquals(TrolleyListActivity.class.getName(), next(list).getComponent().getClassName());
	}

	// ---- the rules they rest on ----

	/** is_end_cat "0" opens the next level, "1" the product list, anything else "该分类不可用". */
	@Test
	public void isEndCatRoutesOrRefuses() {
		// A level opened with id "1" lists the same three children as the category tab, so rows 1
		// to 3 can be routed by their is_end_cat.
		NextCategoryActivity level = start(NextCategoryActivity.class, new Intent().putExtra("id", "1"));
		until(() -> names(level.categories).equals("鱼类,虾蟹,贝类,"));
		tapRow(level.pullDownView, 1);
		Intent intent = next(level);
		assertEquals(NextCategoryActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("11", intent.getStringExtra("id"));
		tapRow(level.pullDownView, 2);
		assertEquals("12", next(level).getStringExtra("id"));
		// Forcing the third row to an unknown code must give the refusal and no intent.
		level.categories.get(2).setIs_end_cat("2");
		tapRow(level.pullDownView, 3);
		refused(level);

		AFHostTab2Activity tab = start(AFHostTab2Activity.class, new Intent());
		until(() -> tab.categories.size() == 3);
		// An empty code on the tab's first row is refused too.
		tab.categories.get(0).setIs_end_cat("");
		tapRow(tab.pullDownView, 1);
		refused(tab);
		// Roots follow the same rule: with "1", root 1 opens the product list directly with its
		// own id "2".
		tab.categoryList.get(1).setIs_end_cat("1");
		tapRoot(tab, 1);
		intent = next(tab);
		assertEquals(ProductListActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("2", intent.getStringExtra("id"));
		tab.categoryList.get(2).setIs_end_cat("3");
		tapRoot(tab, 2);
		refused(tab);
	}

	/** Each tab sends its sort code: 人气 "rq" by sales, 新品 "xp" newest first, 价格 "pu" cheapest first. */
	@Test
	public void sortTabsSendTheirSortCode() {
		ProductListActivity list = openProducts("1");
		// The default order (btn1) puts this product first, and the loop finishes back on btn1 to
		// show that the default order returns.
		assertEquals("大黄鱼", list.products.get(0).getName());
		String[] firsts = { "基围虾", "花蛤", "草鱼", "大黄鱼" };
		int[] tabs = { R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn1 };
		for (int i = 0; i < tabs.length; i++) {
			click(list, tabs[i]);
			String first = firsts[i];
			// first is copied out of the array because the lambda can capture only effectively
			// final locals, and i is not.
			until(() -> list.products.get(0).getName().equals(first));
		}
	}

	/** A dealer ("P") sees normalprice on the row and in the unit choice; others see aprice. */
	@Test
	public void dealerSeesNormalPrice() {
		// A dealer login makes the same product show 350.00 instead of 380.00, and its second unit
		// 39.00 instead of 42.00.
		login(DEALER, DEALER_PASSWORD);
		ProductListActivity list = openProducts("111");
		assertEquals("350.00", rowPrice(list, 0));
		row(list, 0).findViewById(R.id.ll_unit).performClick();
		idleFor(100);
		ListView units = list.alertDialogFactory.listview;
		units.performItemClick(units.getChildAt(1), 1, 0);
		idleFor(100);
		assertEquals("39.00", rowPrice(list, 0));
	}

	/** Draws the screen once, as a frame of the display does, so that a started view animation moves on. */
	private static void drawFrame(Activity activity) {
		// Lays the decor view out on 480 by 800 and draws it into a bitmap, because a view
		// animation takes its start time on the first draw of the animated view.
		View screen = activity.getWindow().getDecorView();
		screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		screen.layout(0, 0, 480, 800);
		screen.draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));
		idleFor(10);
	}

	@Test
	public void quantityChecksCapAndTooFastAdds() {
		ProductListActivity list = openProducts("111");
		// An empty quantity and a zero are each refused with their own toast, and nothing is
		// written even after the wait.
		addToCart(list, 0, "");
		assertEquals("请输入购买数量", toast());
		addToCart(list, 0, "0");
		assertEquals("购买数量必须大于0", toast());
		idleFor(1000);
		assertEquals(0, AFDataBaseUtils.getTrolleyTableNum());

		View row = row(list, 0);
		((EditText) row.findViewById(R.id.et_sum)).setText("99999999999");
		// A value beyond the int range still gets through the checks and starts the flight.
		row.findViewById(R.id.tv_add_trolley).performClick();
		drawFrame(list); // the flight (500 ms) starts
		// A second tap during the flight is refused with the too-fast toast.
		row.findViewById(R.id.tv_add_trolley).performClick();
		assertEquals("您多次添加过快", toast());
		idleFor(1000); // and ends
		// Asks the animation for a transformation at the current time, past its end, so that it
		// finishes and its end handling runs; only then are the quantity capped at 99999 and the
		// cart row written.
		list.imgBadge.getAnimation().getTransformation(android.os.SystemClock.uptimeMillis(), new android.view.animation.Transformation());
		idleFor(10);
		assertEquals("99999", list.products.get(0).getNumber());
		assertEquals(99999, AFDataBaseUtils.getTrolleyTableNum());
	}

	/** After a timeout a sort tap asks to log in again; 取消 closes that dialog. */
	@Test
	public void timeoutDialogOnProductListCloses() {
		ProductListActivity list = openProducts("111");
		// Marks the session as timed out, so the next sort tap shows the log-in dialog instead of
		// loading; tv_no closes it and clears the flag.
		AFUtils.saveIsTimeOut(list, true);
		click(list, R.id.btn2);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		list.alertDialogFactory.tv_no.performClick();
		assertFalse(dialog.isShowing());
		assertFalse(AFUtils.getIsTimeOut(list));
	}

	// ---- helpers ----

	private static void refused(Activity screen) {
		// The toast is reset at the end so that the next refusal check cannot pass on this toast.
		assertEquals("该分类不可用", toast());
		assertNull(next(screen));
		ShadowToast.reset();
	}

	private static ProductListActivity openProducts(String categoryId) {
		ProductListActivity list = start(ProductListActivity.class, new Intent().putExtra("id", categoryId));
		// Waits for the first page to load, then lets the rows lay out for 100 ms.
		until(() -> list.loaded);
		idleFor(100);
		return list;
	}

	/** The row view of product i (the pull-down header is list row 0). */
	private static View row(ProductListActivity list, int i) {
		idleFor(100);
		ListView lv = list.pullDownView.getListView();
		// getChildAt counts only visible children, so the product index is shifted past the header
		// and back by the first visible position; for example, product 0 with nothing scrolled is
		// child 1.
		return lv.getChildAt(i + 1 - lv.getFirstVisiblePosition());
	}

	private static String rowPrice(ProductListActivity list, int i) {
		View row = row(list, i);
		// The price is shown in two views, the integer part and the rest, which are joined here,
		// for example into "380.00".
		return text(row, R.id.tv_money_integer) + text(row, R.id.tv_money_float);
	}

	private static void addToCart(ProductListActivity list, int i, String quantity) {
		((EditText) row(list, i).findViewById(R.id.et_sum)).setText(quantity);
		row(list, i).findViewById(R.id.tv_add_trolley).performClick();
	}

	private static void tapRoot(AFHostTab2Activity tab, int i) {
		tab.rootLayout.getChildAt(i).findViewById(R.id.ll_rootcontent).performClick();
	}

	/** Taps list row pos (the pull-down header is row 0). */
	private static void tapRow(AFPullDownView pull, int pos) {
		idleFor(100);
		ListView list = pull.getListView();
		// The list position is passed unchanged, so the activity sees the header-inclusive
		// position.
		list.performItemClick(list.getChildAt(pos - list.getFirstVisiblePosition()), pos, 0);
	}

	/** Taps the pull-down header (refresh) or the footer (load more). */
	private static void tapEdge(AFPullDownView pull, boolean header) {
		edge(pull, header).performClick();
	}

	private static boolean footerShown(AFPullDownView pull) {
		return edge(pull, false).getVisibility() == View.VISIBLE;
	}

	private static View edge(AFPullDownView pull, boolean header) {
		HeaderViewListAdapter a = (HeaderViewListAdapter) pull.getListView().getAdapter();
		// HeaderViewListAdapter returns the real header view at index 0 and the real footer view
		// at the last index, so clicking or reading child 0 affects the views on screen.
		return ((ViewGroup) a.getView(header ? 0 : a.getCount() - 1, null, pull.getListView())).getChildAt(0);
	}

	private static String names(List<?> beans) {
		StringBuilder b = new StringBuilder();
		for (Object o : beans) {
			// Each name is followed by a comma, so an empty list gives "" and three names end with
			// a trailing comma. Any element that is not a CategoryBean is cast to ProductListBean.
			b.append(o instanceof CategoryBean ? ((CategoryBean) o).getName() : ((ProductListBean) o).getName()).append(',');
		}
		return b.toString();
	}

	private static TrolleyTable cartRow(String pid, String unit, String num) {
		TrolleyTable t = new TrolleyTable();
		t.setProductId(pid);
		t.setUnitId(unit);
		t.setNum(num);
		t.setIsSelected("0");
		return t;
	}

	/** Sets the stand-in's product page size, and the client's as the start's per_page reply would. */
	private static void serverPageSize(int n) throws Exception {
		// Reads ShopServer's private static store (hence get(null)) and then its cfg JsonObject,
		// so the server pages products by n.
		Field f = ShopServer.class.getDeclaredField("store");
		f.setAccessible(true);
		Object store = f.get(null);
		Field cfg = store.getClass().getDeclaredField("cfg");
		cfg.setAccessible(true);
		((JsonObject) cfg.get(store)).addProperty("per_page_pro", "" + n);
		// The client's page size is set to the same n, so both sides agree on when a page is the
		// last.
		AFVariableUtils.PRODUCT_LIST_PAGESIZE = n;
	}
}
