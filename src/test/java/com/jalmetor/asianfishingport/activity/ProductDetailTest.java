/*
 * Opens the product detail screen for a product id and waits for detailLoaded. It then checks what
 * a guest, a dealer and a personal customer see, and what the unit chips, quantity buttons, add,
 * buy, description and collect controls do. Drawable state is checked through the resource id each
 * background was created from. Prices are read by joining the integer and fraction views, and cart
 * effects by reading the single cart row back.
 */
package com.jalmetor.asianfishingport.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalmetor.asianfishingport.AppTest;
import com.jalmetor.asianfishingport.R;
import com.jalmetor.asianfishingport.cart.TrolleyTable;
import com.jalmetor.asianfishingport.common.AFDataBaseUtils;
import com.jalmetor.asianfishingport.common.AFUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Product detail and collecting a product, driven through the screens. */
public class ProductDetailTest extends AppTest {

	static ProductDetailActivity open(String pid) {
		// Every test opens through here, so assertions run only after the detail has loaded.
		// Reopening a product shows the state the server now reports.
		ProductDetailActivity d = start(ProductDetailActivity.class, new Intent().putExtra("pid", pid));
		until(() -> d.detailLoaded);
		return d;
	}

	static int background(View v) {
		// Robolectric records which drawable resource built a background, so selection and dot
		// state are compared as resource ids.
		return shadowOf(v.getBackground()).getCreatedFromResId();
	}

	static String price(ProductDetailActivity d) {
		return d.priceIntegerView.getText() + "" + d.priceFloatView.getText();
	}

	static String quantity(ProductDetailActivity d) {
		return text(d.getWindow().getDecorView(), R.id.et_num);
	}

	/** The one cart row as product/unit/quantity. */
	static String cartRow() {
		List<TrolleyTable> cart = AFDataBaseUtils.getTrolleyTableList();
		// Fails unless exactly one row exists, so a second row added by mistake fails the test.
		assertEquals(1, cart.size());
		return cart.get(0).getProductId() + "/" + cart.get(0).getUnitId() + "/" + cart.get(0).getNum();
	}

	@Test
	public void guestSeesPhotosNamePriceUnitsAndCollectState() {
		ProductDetailActivity d = open("101");
		assertEquals("冰鲜大黄鱼 整箱", d.nameView.getText().toString());
		assertEquals("380.00", price(d));
		assertEquals(2, d.unitViews.size());
		assertEquals("10kg/箱", d.unitViews.get(0).getText().toString());
		// The first unit chip is selected by default.
		assertEquals(R.drawable.guige_stroke_selected, background(d.unitViews.get(0)));
		assertEquals(2, d.bannerAdapter.getCount());
		// Two banner pages show dots 0 and 1 and hide dot 2.
		assertEquals(View.VISIBLE, d.findViewById(R.id.v_dot1).getVisibility());
		assertEquals(View.GONE, d.findViewById(R.id.v_dot2).getVisibility());
		((ViewPager) d.findViewById(R.id.home_view_pager)).setCurrentItem(1);
		// Moving the pager to page 1 gives dot 1 the focus drawable and dot 0 the normal one.
		assertEquals(R.drawable.dot_focus, background(d.findViewById(R.id.v_dot1)));
		assertEquals(R.drawable.dot_normal, background(d.findViewById(R.id.v_dot0)));
		assertEquals(R.drawable.collection_bg, background(d.collectionImage));
	}

	@Test
	public void customerSeesOwnPriceAndCollectState() {
		login(DEALER, DEALER_PASSWORD);
		ProductDetailActivity d = open("101");
		click(d, R.id.img_collection);
		until(() -> "1".equals(d.collectState));
		ProductDetailActivity again = open("101");
		// The dealer sees 350.00 where a guest sees 380.00 for the same product. Reopening shows
		// the collect state was kept.
		assertEquals("350.00", price(again));
		assertEquals(R.drawable.collection_cancel_bg, background(again.collectionImage));
	}

	@Test
	public void unitChipSelectsAndShowsItsPrice() {
		login(DEALER, DEALER_PASSWORD);
		ProductDetailActivity d = open("101");
		d.unitViews.get(1).performClick();
		// The second unit's price replaces the first, and only that chip carries the selected
		// stroke.
		assertEquals("39.00", price(d));
		assertEquals(R.drawable.guige_stroke_selected, background(d.unitViews.get(1)));
		assertEquals(R.drawable.guige_stroke_normal, background(d.unitViews.get(0)));
	}

	@Test
	public void plusAndMinusChangeTheQuantity() {
		ProductDetailActivity d = open("101");
		click(d, R.id.btn_jia);
		// Starting from 1, plus gives 2. Two minus clicks empty the field rather than going to 0,
		// and plus on an empty field gives 1.
		assertEquals("2", quantity(d));
		click(d, R.id.btn_jian);
		click(d, R.id.btn_jian);
		assertEquals("", quantity(d));
		click(d, R.id.btn_jia);
		assertEquals("1", quantity(d));
	}

	@Test
	public void addToCart() {
		ProductDetailActivity d = open("101");
		d.unitViews.get(1).performClick();
		type(d, R.id.et_num, "2");
		click(d, R.id.ll_add);
		assertEquals("添加购物车成功！", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content)).getText().toString());
		// Unit chip 1 is stored as unit id 1. A successful add also sets the cart refresh flag.
		assertEquals("101/1/2", cartRow());
		assertTrue(AFUtils.getIsRefreshTrolley(d));
	}

	@Test
	public void buyNowOpensTheCart() {
		ProductDetailActivity d = open("102");
		type(d, R.id.et_num, "3");
		click(d, R.id.ll_buy);
		assertEquals(TrolleyListActivity.class.getName(), next(d).getComponent().getClassName());
		assertEquals("102/3/3", cartRow());
	}

	@Test
	public void quantityChecks() {
		ProductDetailActivity d = open("102");
		// Both buttons refuse an empty quantity and a zero quantity, each with its own toast, and
		// nothing reaches the cart.
		for (int button : new int[] { R.id.ll_add, R.id.ll_buy }) {
			type(d, R.id.et_num, "");
			click(d, button);
			assertEquals("请输入购买数量", toast());
			type(d, R.id.et_num, "0");
			click(d, button);
			assertEquals("购买数量必须大于0", toast());
		}
		assertEquals(0, AFDataBaseUtils.getTrolleyTableList().size());
		type(d, R.id.et_num, "123456");
		click(d, R.id.ll_add);
		// 123456 is capped to 99999, both in the field and in the cart.
		assertEquals("99999", quantity(d));
		assertEquals("102/3/99999", cartRow());
		type(d, R.id.et_num, "123456");
		click(d, R.id.ll_buy);
		// Buy-now with the same overflow still leaves one row at 99999.
		assertEquals("102/3/99999", cartRow());
	}

	@Test
	public void descriptionOpensTheWebPage() {
		ProductDetailActivity d = open("102");
		click(d, R.id.rl_detail_information);
		AFWebViewActivity web = start(AFWebViewActivity.class, next(d));
		// The web screen loads the product's detail_url.
		assertEquals("http://www.shop.example/page/product/102.html",
				shadowOf((WebView) web.findViewById(R.id.webview_web)).getLastLoadedUrl());
		// Once detail_url is blanked, the same row shows a toast instead of opening a page.
		d.product.setDetail_url("");
		click(d, R.id.rl_detail_information);
		assertEquals("该产品没有详细描述", toast());

		// For unknown id 999 the screen reports that the product does not exist, and the
		// description row then starts nothing.
		ProductDetailActivity none = start(ProductDetailActivity.class, new Intent().putExtra("pid", "999"));
		until(() -> "该商品不存在".equals(toast()));
		click(none, R.id.rl_detail_information);
		assertNull(next(none));
	}

	@Test
	public void guestIsAskedToLogIn() {
		ProductDetailActivity d = open("101");
		click(d, R.id.img_collection);
		// A guest who taps collect is sent to the login screen.
		assertEquals(AFLoginActivity.class.getName(), next(d).getComponent().getClassName());
	}

	@Test
	public void customerCollectsAndUncollects() {
		login(PERSONAL, PERSONAL_PASSWORD);
		ProductDetailActivity d = open("101");
		click(d, R.id.img_collection);
		// Collecting and uncollecting toggle collectState between 1 and 0. Each is confirmed by a
		// toast and by reopening the product, and collecting also sets the collection refresh
		// flag.
		until(() -> "1".equals(d.collectState));
		assertEquals("收藏成功", toast());
		assertEquals(R.drawable.collection_cancel_bg, background(d.collectionImage));
		assertTrue(AFUtils.getIsRefreshCollection(d));
		assertEquals("1", open("101").collectState);
		click(d, R.id.img_collection);
		until(() -> "0".equals(d.collectState));
		assertEquals("取消收藏成功", toast());
		assertEquals("0", open("101").collectState);
	}
}
