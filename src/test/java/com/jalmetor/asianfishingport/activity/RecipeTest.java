/*
 * Drives the recipe screens through their views: the category and sub-category strips of the third
 * main tab, paging and refreshing its list, keyword search, the recipe detail page with its
 * ingredient rows, tel links and script alerts, and the favourite toggle for a guest and then a
 * logged-in customer. Loading ends asynchronously, so every list check first goes through waitList
 * and every detail check waits on isLoaded. Reading cookBooks before then would see a stale or
 * empty list. Each test builds its activities fresh and shares only the helpers inherited from
 * AppTest.
 */
package com.jalmetor.asianfishingport.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalmetor.asianfishingport.AppTest;
import com.jalmetor.asianfishingport.R;
import com.jalmetor.asianfishingport.bean.CookBookBean;
import com.jalmetor.asianfishingport.cart.TrolleyTable;
import com.jalmetor.asianfishingport.common.AFDataBaseUtils;
import com.jalmetor.asianfishingport.common.AFUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

/** Recipes and marking a recipe as a favourite, against the backend stand-in. */
public class RecipeTest extends AppTest {

	/** The main tabs with the given tab (0-4) tapped; its activity. */
	private static Activity mainTab(int index) {
		// setup() takes the activity through create, start and resume, so the tab widget exists
		// before a tab is clicked.
		AFMainTabActivity main = Robolectric.buildActivity(AFMainTabActivity.class, new Intent()).setup().get();
		// The index is 0-based here, so 2 is the third tab; ScanTest's tab helper takes 1-based
		// numbers instead.
		main.getTabWidget().getChildTabViewAt(index).performClick();
		// The tab host keeps each tab's activity in its LocalActivityManager, and the current one
		// is the tab just tapped, which callers cast to the type they expect.
		return ((TabActivity) main).getLocalActivityManager().getCurrentActivity();
	}

	private static AFHostTab5Activity recipeTab() {
		// Index 2 is the tab whose activity is AFHostTab5Activity. The wait covers the first
		// category load, which fills both strips and the list before anything is asserted.
		AFHostTab5Activity tab = (AFHostTab5Activity) mainTab(2);
		waitList(tab.pullDownView, tab.loadingLayout);
		return tab;
	}

	/** Waits until the category chain or search has ended with the list shown. */
	private static void waitList(View list, View loading) {
		until(() -> list.getVisibility() == View.VISIBLE && loading.getVisibility() == View.GONE);
	}

	/**
	 * Every strip tap reloads the list, so the helper waits for it. Without the wait the next
	 * assertion would race the load.
	 */
	private static void tap(AFHostTab5Activity tab, LinearLayout line, int i) {
		line.getChildAt(i).performClick();
		waitList(tab.pullDownView, tab.loadingLayout);
	}

	private static String names(List<CookBookBean> books) {
		StringBuilder b = new StringBuilder();
		// Names are joined with one space and no leading space. Two books "A" and "B" give "A B",
		// and an empty list gives "".
		for (CookBookBean c : books) b.append(b.length() > 0 ? " " : "").append(c.getCookName());
		return b.toString();
	}

	private static String tabs(LinearLayout line) {
		StringBuilder b = new StringBuilder();
		// Uses the same joining as names, but reads the category_name text inside each strip
		// child, in strip order.
		for (int i = 0; i < line.getChildCount(); i++) b.append(i > 0 ? " " : "").append(text(line.getChildAt(i), R.id.category_name));
		return b.toString();
	}

	/** Taps the list's header ("下拉刷新", 0) or footer ("点击加载更多", -1) row. */
	private static void tapRow(ListView list, int which) {
		// The cast holds because the list wraps its rows with a header and a footer, and getCount
		// includes both. Passing -1 picks the last position (the footer); any other value picks
		// position 0 (the header). The row's first child takes the click.
		HeaderViewListAdapter a = (HeaderViewListAdapter) list.getAdapter();
		((ViewGroup) a.getView(which < 0 ? a.getCount() - 1 : 0, null, list)).getChildAt(0).performClick();
	}

	private static boolean footerShown(ListView list) {
		HeaderViewListAdapter a = (HeaderViewListAdapter) list.getAdapter();
		// The footer row is always present in the adapter, so "shown" is judged by its first
		// child's visibility, which tells whether more pages remain.
		return ((ViewGroup) a.getView(a.getCount() - 1, null, list)).getChildAt(0).getVisibility() == View.VISIBLE;
	}

	private static CookBookDetailActivity detail(String id) {
		// The "id" extra selects which recipe the detail screen loads. The wait on isLoaded keeps
		// later view reads from seeing empty fields.
		CookBookDetailActivity d = start(CookBookDetailActivity.class, new Intent().putExtra("id", id));
		until(() -> d.isLoaded);
		return d;
	}

	@Test
	public void recipeTabListsTheRecipesOfTheTappedCategory() {
		AFHostTab5Activity tab = recipeTab();
		assertEquals("家常菜 节日宴席", tabs(tab.categoryLine));
		assertEquals("海鲜做法 肉类做法", tabs(tab.categorySubLine));
		assertEquals("清蒸大黄鱼", tab.cookBooks.get(0).getCookName());
		// Tapping the second category replaces the sub-category strip and reloads the list.
		// Tapping a sub-category then narrows the list further.
		tap(tab, tab.categoryLine, 1);
		assertEquals("年夜饭 宴客菜", tabs(tab.categorySubLine));
		assertEquals("糖醋带鱼", names(tab.cookBooks));
		tap(tab, tab.categorySubLine, 1);
		assertEquals("蒜蓉粉丝蒸扇贝", names(tab.cookBooks));
	}

	@Test
	public void recipeListPagesOnAndRefreshesToTheFirstPage() {
		AFHostTab5Activity tab = recipeTab();
		ListView list = tab.pullDownView.getListView();
		// The first page holds ten recipes, and the visible footer says there is more to load.
		assertEquals(10, tab.cookBooks.size());
		assertTrue(footerShown(list));
		// A footer tap appends the next page, giving eleven. The footer then hides because no
		// further page exists.
		tapRow(list, -1);
		until(() -> tab.cookBooks.size() == 11);
		assertEquals("蒸扇贝", tab.cookBooks.get(10).getCookName());
		assertTrue(!footerShown(list));
		// A header tap refreshes back to the first page only. The adapter count minus 2 strips off
		// the header and footer rows, leaving the ten recipes.
		tapRow(list, 0);
		until(() -> tab.cookBooks.size() == 10);
		assertEquals(10, list.getAdapter().getCount() - 2);
	}

	@Test
	public void keywordListsTheMatchingRecipes() {
		AFHostTab5Activity tab = recipeTab();
		type(tab, R.id.search_edt, "虾");
		click(tab, R.id.search_txt);
		waitList(tab.pullDownView, tab.loadingLayout);
		assertEquals("油焖大虾 白灼基围虾", names(tab.cookBooks));
		type(tab, R.id.search_edt, "黄鱼");
		// A key-down of Enter in the search field searches just as the search button does.
		tab.findViewById(R.id.search_edt).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		waitList(tab.pullDownView, tab.loadingLayout);
		assertEquals("清蒸大黄鱼", names(tab.cookBooks));
		// Only the key-down searches: after the release the loading layout stays GONE, so no
		// second request started.
		tab.findViewById(R.id.search_edt).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		assertEquals("the key's release searches no more", View.GONE, tab.loadingLayout.getVisibility());
	}

	@Test
	public void keywordSearchesOnlyTheSelectedCategory() {
		AFHostTab5Activity tab = recipeTab();
		// The keyword is searched within the selected sub-category. No match toasts and empties
		// cookBooks, while the same word finds one recipe after switching to the second
		// sub-category.
		type(tab, R.id.search_edt, "红烧肉");
		click(tab, R.id.search_txt);
		waitList(tab.pullDownView, tab.loadingLayout);
		assertEquals("数据为空", toast());
		assertEquals(0, tab.cookBooks.size());
		tap(tab, tab.categorySubLine, 1);
		assertEquals("红烧肉", names(tab.cookBooks));
	}

	@Test
	public void homeTileOpensTheRecipeListOfItsCategory() {
		AFHostTab1Activity home = (AFHostTab1Activity) mainTab(0);
		// topItems fills asynchronously, and the tile click needs all four tiles loaded first.
		until(() -> home.topItems != null && home.topItems.size() == 4);
		click(home, R.id.img_top2);
		Intent tile = next(home);
		assertEquals(CookBookActivity.class.getName(), tile.getComponent().getClassName());
		CookBookActivity list = start(CookBookActivity.class, tile);
		waitList(list.pullDownView, list.loadingLayout);
		TextView selected = list.categoryLine.getChildAt(0).findViewById(R.id.category_name);
		// The preselected category is marked by its text colour; the first category is the one the
		// tile's category maps to.
		assertEquals(0xff1e90ff, selected.getCurrentTextColor());
		assertEquals("海鲜做法 肉类做法", tabs(list.categorySubLine));
		assertEquals(10, list.cookBooks.size());
		tapRow(list.pullDownView.getListView(), -1);
		until(() -> list.cookBooks.size() == 11);
	}

	@Test
	public void recipeListPreselectsTheGivenCategory() {
		// The extra is a category id, whereas selectedCategory is a strip position: id "2" ends up
		// at position 1.
		CookBookActivity list = start(CookBookActivity.class, new Intent().putExtra("id", "2"));
		waitList(list.pullDownView, list.loadingLayout);
		assertEquals(1, list.selectedCategory);
		assertEquals("年夜饭 宴客菜", tabs(list.categorySubLine));
		assertEquals("糖醋带鱼", names(list.cookBooks));
		list.categorySubLine.getChildAt(1).performClick();
		waitList(list.pullDownView, list.loadingLayout);
		assertEquals("蒜蓉粉丝蒸扇贝", names(list.cookBooks));
		list.categoryLine.getChildAt(0).performClick();
		waitList(list.pullDownView, list.loadingLayout);
		assertEquals("海鲜做法 肉类做法", tabs(list.categorySubLine));
		assertEquals("清蒸大黄鱼", list.cookBooks.get(0).getCookName());
	}

	@Test
	public void recipeRowOpensTheRecipe() {
		AFHostTab5Activity tab = recipeTab();
		ListView list = tab.pullDownView.getListView();
		// Adapter position 2 counts the header row at position 0. The intent the click starts
		// carries the recipe id "2".
		list.performItemClick(list.getAdapter().getView(2, null, list), 2, 0);
		Intent open = next(tab);
		assertEquals("2", open.getStringExtra("id"));
		CookBookDetailActivity d = start(CookBookDetailActivity.class, open);
		until(() -> d.isLoaded);
		View root = d.getWindow().getDecorView();
		assertEquals("油焖大虾", text(root, R.id.cook_name_txt));
		assertEquals("适合渠道：家庭、酒楼", text(root, R.id.channel_txt));
		assertEquals("工艺：焖", text(root, R.id.crafwork_txt));
		// The cost price is split over two views, and their texts concatenate to "52.00".
		assertEquals("52.00", text(root, R.id.cost_price_left_txt) + text(root, R.id.cost_price_right_txt));
		assertEquals("餐厅价 ￥78.00", text(root, R.id.price_txt));
		assertEquals("葱、姜、白糖", text(root, R.id.accessories_txt));
		LinearLayout products = d.findViewById(R.id.product_Line);
		assertEquals(2, products.getChildCount());
		assertEquals("基围虾", text(products.getChildAt(0), R.id.product_name_txt));
		assertEquals("500克", text(products.getChildAt(0), R.id.usenum_txt));
		WebView web = d.findViewById(R.id.webview);
		// The web view loads the recipe's page, whose path ends in the recipe id.
		assertEquals("http://www.shop.example/page/cook/2.html", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void ingredientGoesIntoTheCart() {
		CookBookDetailActivity d = detail("1");
		LinearLayout products = d.findViewById(R.id.product_Line);
		// The second ingredient row's add button puts one of that product into the cart, under its
		// own unit.
		products.getChildAt(1).findViewById(R.id.add_shopping_txt).performClick();
		assertEquals("加入购物车成功", toast());
		List<TrolleyTable> cart = AFDataBaseUtils.getTrolleyTableList();
		assertEquals(1, cart.size());
		// Product, unit and quantity are checked together, so a wrong unit or count fails the
		// test.
		assertEquals("112 3 1", cart.get(0).getProductId() + " " + cart.get(0).getUnitId() + " " + cart.get(0).getNum());
	}

	@Test
	public void ingredientOpensItsProduct() {
		CookBookDetailActivity d = detail("1");
		((LinearLayout) d.findViewById(R.id.product_Line)).getChildAt(0).performClick();
		// Tapping an ingredient row opens its product by the product id in the "pid" extra.
		Intent product = next(d);
		assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
		assertEquals("101", product.getStringExtra("pid"));
	}

	@Test
	public void telLinkAsksAndDials() {
		CookBookDetailActivity d = detail("1");
		WebView web = d.findViewById(R.id.webview);
		// The web client returns true for a tel: link, so the page does not load it and a
		// confirmation dialog appears instead.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:4008001234"));
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("拨打电话", shadowOf(ask).getTitle().toString());
		assertEquals("取消", ask.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// idleFor(0) runs the posted work, so the dial intent is started before it is read.
		idleFor(0);
		Intent dial = next(d);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:4008001234", dial.getDataString());

		// A JsResult built with no receiver lets the shadow record whether it was answered.
		JsResult alert = new JsResult(null);
		web.getWebChromeClient().onJsAlert(web, null, "今日售罄", alert);
		// The saved time-out flag is set before OK is pressed. The assertion below requires the
		// script to be answered even in that state.
		AFUtils.saveIsTimeOut(d, true);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idleFor(0);
		assertTrue("the page's script is answered", shadowOf(alert).wasCancelled());
	}

	@Test
	public void favouriteAsksAGuestToLogInAndTogglesForACustomer() {
		CookBookDetailActivity guest = detail("2");
		// A guest tapping the favourite icon is sent to the login screen rather than toggling.
		click(guest, R.id.favor_img);
		assertEquals(AFLoginActivity.class.getName(), next(guest).getComponent().getClassName());
		login(PERSONAL, PERSONAL_PASSWORD);
		CookBookDetailActivity d = detail("2");
		click(d, R.id.favor_img);
		// followFlag turns "1" once the server answers. Reopening the detail proves the server
		// kept it rather than the screen alone.
		until(() -> "1".equals(d.followFlag));
		assertEquals("收藏成功", toast());
		assertEquals("1", detail("2").followFlag);
		// A second tap reverses it to "0", again confirmed by a fresh detail screen.
		click(d, R.id.favor_img);
		until(() -> "0".equals(d.followFlag));
		assertEquals("取消收藏成功", toast());
		assertEquals("0", detail("2").followFlag);
	}
}
