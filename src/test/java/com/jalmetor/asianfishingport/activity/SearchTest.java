/*
 * Covers product keyword search from the home tab and on the results screen: paging, empty and
 * unmatched keywords, choosing a unit, adding to the cart within quantity limits, and dealer
 * pricing. Result rows are reached through row, which maps a result position to a visible list
 * child past the header, so it relies on the list having been laid out by idleFor.
 * PRODUCT_LIST_PAGESIZE is a static shared by all tests; one test lowers it and restorePageSize
 * resets it after every test.
 */
package com.jalmetor.asianfishingport.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.TabActivity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalmetor.asianfishingport.AppTest;
import com.jalmetor.asianfishingport.R;
import com.jalmetor.asianfishingport.cart.TrolleyTable;
import com.jalmetor.asianfishingport.common.AFDataBaseUtils;
import com.jalmetor.asianfishingport.common.AFVariableUtils;

import org.junit.After;
import org.junit.Test;

import java.util.List;

/** Search by keyword and acting on a result row, driven through the screens. */
public class SearchTest extends AppTest {

	@After
	public void restorePageSize() {
		// The field is static, so without this reset a later test would inherit the page size of
		// four.
		AFVariableUtils.PRODUCT_LIST_PAGESIZE = 10;
	}

	/** The shown view whose text is text, or null. */
	static View find(View v, String text) {
		// Only a shown TextView with exactly this text matches. The walk is depth-first in child
		// order and returns the first match.
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) return v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View f = find(((ViewGroup) v).getChildAt(i), text);
			if (f != null) return f;
		}
		return null;
	}

	static void send(EditText field, String text) {
		field.setText(text);
		// Calling onEditorAction with IME_ACTION_SEND fires the field's editor listener, as the
		// keyboard's send key would.
		field.onEditorAction(EditorInfo.IME_ACTION_SEND);
	}

	/** Opens the results screen for keyword and waits for the first page. */
	static ProductListSearchActivity search(String keyword) {
		ProductListSearchActivity s = start(ProductListSearchActivity.class, new Intent().putExtra("keyword", keyword));
		until(() -> s.loaded);
		return s;
	}

	/** The list row shown for result pos. */
	static View row(ProductListSearchActivity s, int pos) {
		ListView lv = s.pullDownView.getListView();
		// The list is let settle first so that its children and first visible position are
		// current.
		idleFor(100);
		// The child index skips the header row and allows for scrolling. Result 0 with the first
		// visible position at 0 is child 1.
		return lv.getChildAt(1 + pos - lv.getFirstVisiblePosition());
	}

	static void add(ProductListSearchActivity s, String quantity) {
		((EditText) row(s, 0).findViewById(R.id.et_sum)).setText(quantity);
		// The row is looked up again for the click rather than reusing the view from the line
		// above.
		row(s, 0).findViewById(R.id.tv_add_trolley).performClick();
		// Gives the add and the cart count time to finish before the caller checks them.
		idleFor(1000);
	}

	@Test
	public void searchFromHomePageAfterPageAndAgain() {
		AFMainTabActivity main = start(AFMainTabActivity.class, new Intent());
		AFHostTab1Activity home = (AFHostTab1Activity) ((TabActivity) main).getLocalActivityManager().getCurrentActivity();
		send(home.searchEdit, "");
		assertEquals("请输入关键字", toast());
		// A non-empty keyword opens the results screen with the keyword in the "keyword" extra.
		send(home.searchEdit, "鲜");
		Intent i = next(home);
		assertEquals("鲜", i.getStringExtra("keyword"));
		// the page size the start reads from home/per_page
		AFVariableUtils.PRODUCT_LIST_PAGESIZE = 4;
		// The page size is lowered before the screen starts, so its first request asks for four
		// products.
		ProductListSearchActivity s = start(ProductListSearchActivity.class, i);
		until(() -> s.loaded);
		assertEquals(4, s.products.size());
		assertEquals("101", s.products.get(0).getId());
		ListView lv = s.pullDownView.getListView();
		// Scrolling to the last row lays out the footer, which find only sees once it is shown.
		lv.setSelection(lv.getCount() - 1);
		idleFor(100);
		find(s.pullDownView, "点击加载更多").performClick();
		// The second page brings three more, seven in all. Since that is fewer than the page size
		// of four, the footer disappears.
		until(() -> s.products.size() == 7);
		assertEquals("110", s.products.get(6).getId());
		idleFor(100);
		assertNull(find(s.pullDownView, "点击加载更多"));

		// A new keyword on the results screen replaces the list instead of appending to it.
		send(s.etSearch, "虾");
		until(() -> s.products.size() == 1);
		assertEquals("105", s.products.get(0).getId());
		send(s.etSearch, "");
		assertEquals("请输入关键字", toast());
	}

	@Test
	public void emptyKeywordToastsAndCloses() {
		// An empty keyword extra toasts and finishes the screen before any search is made.
		ProductListSearchActivity s = start(ProductListSearchActivity.class, new Intent().putExtra("keyword", ""));
		assertEquals("关键字为空，请重新输入", toast());
		assertTrue(s.isFinishing());
	}

	@Test
	public void noMatchClearsTheList() {
		ProductListSearchActivity s = search("大黄鱼");
		// A keyword with no match empties products and toasts "数据为空".
		send(s.etSearch, "鲨鱼");
		until(() -> s.products.isEmpty());
		assertEquals("数据为空", toast());
	}

	@Test
	public void chooseUnitAddOpenProductAndCart() {
		ProductListSearchActivity s = search("大黄鱼");
		assertEquals("380", text(row(s, 0), R.id.tv_money_integer));
		assertEquals("件", text(row(s, 0), R.id.tv_unit));
		row(s, 0).findViewById(R.id.ll_unit).performClick();
		ListView units = s.alertDialogFactory.listview;
		// The row's current unit is the first in the dialog, marked with the selected icon.
		View current = units.getAdapter().getView(0, null, units);
		assertEquals(R.drawable.icon_selected, shadowOf(current.findViewById(R.id.img_state).getBackground()).getCreatedFromResId());
		// Picking the second unit switches the row's price and unit text to that unit, here 380
		// per 件 becoming 42 per 袋.
		units.performItemClick(units.getAdapter().getView(1, null, units), 1, 1);
		assertEquals("42", text(row(s, 0), R.id.tv_money_integer));
		assertEquals("袋", text(row(s, 0), R.id.tv_unit));

		add(s, "3");
		List<TrolleyTable> cart = AFDataBaseUtils.getTrolleyTableList();
		assertEquals(1, cart.size());
		// The cart keeps the chosen unit with the product and the typed quantity.
		assertEquals("101/1/3", cart.get(0).getProductId() + "/" + cart.get(0).getUnitId() + "/" + cart.get(0).getNum());
		// The trolley badge shows the cart's total quantity, 3.
		assertEquals("3", text(s.getWindow().getDecorView(), R.id.tv_trolley));

		row(s, 0).performClick();
		assertEquals("101", next(s).getStringExtra("pid"));
		click(s, R.id.rl_trolley);
		assertEquals(TrolleyListActivity.class.getName(), next(s).getComponent().getClassName());
	}

	@Test
	public void quantityChecks() {
		ProductListSearchActivity s = search("带鱼");
		// An empty quantity is refused with a toast.
		add(s, "");
		assertEquals("请输入购买数量", toast());
		// Zero is refused with its own toast and adds nothing.
		add(s, "0");
		assertEquals("购买数量必须大于0", toast());
		assertEquals(0, AFDataBaseUtils.getTrolleyTableNum());
		// 123456 is capped at 99999 rather than refused.
		add(s, "123456");
		assertEquals(99999, AFDataBaseUtils.getTrolleyTableNum());
	}

	@Test
	public void dealerSeesDealerPrices() {
		login(DEALER, DEALER_PASSWORD);
		ProductListSearchActivity s = search("大黄鱼");
		// After a dealer logs in, the same row shows the dealer price, 350 instead of 380.
		assertEquals("350", text(row(s, 0), R.id.tv_money_integer));
	}
}
