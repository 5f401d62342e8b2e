/*
 * Covers the collected-product and collected-recipe screens, along with the quantity checks when
 * adding a collected product to the cart. Collections are created first by calling FollowTask
 * directly, one request per id, each awaited before the next. The screen is then opened from the
 * mine tab as a user would. Rows are found on a window laid out 20000 px tall, so every row exists
 * as a child view. Paging checks reuse MyOrdersTest's tap and footerShown helpers.
 */
package com.jalmetor.asianfishingport.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.jalmetor.asianfishingport.AppTest;
import com.jalmetor.asianfishingport.R;
import com.jalmetor.asianfishingport.common.AFDataBaseUtils;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.network.FollowTask;
import com.jalmetor.asianfishingport.network.TaskCallback;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** My collected products and recipes, and the quantity checks before a collected product goes into the cart. */
public class MyCollectionTest extends AppTest {

    /** Collects (status "1") products (type "1") or recipes (type "2") through the task the detail screens use. */
    static void follow(String type, int from, int to) {
        // Uses the application context so that the logged-in customer id and uid come from the
        // app's saved login.
        android.content.Context c = RuntimeEnvironment.getApplication();
        for (int id = from; id <= to; id++) {
            // A one-element array lets the anonymous callback set a flag that the enclosing loop
            // can still read.
            boolean[] done = new boolean[1];
            new FollowTask(new TaskCallback<Void>() {
                public void willStart(AsyncTask<?, ?, ?> t) {
                }

                public void onSuccess(AsyncTask<?, ?, ?> t, Void v) {
                    done[0] = true;
                }

                public void onFailed(AsyncTask<?, ?, ?> t, Throwable e, String msg) {
                    // A failed collect request fails the test with the server's message.
                    throw new AssertionError(msg);
                }
            }).execute(AFUtils.getCustomerId(c), AFUtils.getUid(c), "" + id, type, "1");
            until(() -> done[0]);
        }
    }

    /** Logs in, collects products 101..last and opens my collected products from the mine tab. */
    static ActivityController<MyCollectionActivity> openProducts(int last) {
        login(PERSONAL, PERSONAL_PASSWORD);
        follow("1", 101, last);
        AFHostTab4Activity mine = start(AFHostTab4Activity.class, new Intent());
        click(mine, R.id.rl_mycollection);
        Intent intent = next(mine);
        assertEquals(MyCollectionActivity.class.getName(), intent.getComponent().getClassName());
        // The controller is returned rather than the activity, so a test can pause and resume the
        // screen to make it reload.
        ActivityController<MyCollectionActivity> c = Robolectric.buildActivity(MyCollectionActivity.class, intent).setup();
        until(() -> c.get().loaded);
        return c;
    }

    /** The row of list position pos, laid out on a tall window. */
    static View row(ListView lv, int pos) {
        View root = lv.getRootView();
        // A 20000 px tall layout makes the ListView create a child for every row, so the position
        // offset below reaches every row.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 20000);
        return lv.getChildAt(lv.getHeaderViewsCount() + pos - lv.getFirstVisiblePosition());
    }

    static View row(MyCollectionActivity a, int pos) {
        return row(a.pullDownView.getListView(), pos);
    }

    /** Types a quantity into a row and taps 加入购物车, letting the fly-to-cart animation run. */
    static void addToCart(MyCollectionActivity a, int pos, String quantity) {
        ((EditText) row(a, pos).findViewById(R.id.et_sum)).setText(quantity);
        row(a, pos).findViewById(R.id.tv_add_trolley).performClick();
        // Waits out the fly-to-cart animation so the cart database and count are updated before
        // the checks.
        idleFor(1000);
    }

    /** The list pages (11 products, pages of 10); a product un-collected from its detail is gone on return. */
    @Test
    public void browseCollectedProducts() {
        // Products 101 to 111 make 11 collections. The first page holds 10, newest first, so it
        // starts with "111".
        ActivityController<MyCollectionActivity> c = openProducts(111);
        MyCollectionActivity a = c.get();
        assertEquals(10, a.collectionList.size());
        assertEquals("111", a.collectionList.get(0).getId());
        MyOrdersTest.tap(a.pullDownView, false);
        until(() -> a.collectionList.size() == 11);
        // The second page is short, so paging stops and the footer hides.
        assertFalse(MyOrdersTest.footerShown(a.pullDownView));

        row(a, 0).findViewById(R.id.rl_item).performClick();
        Intent open = next(a);
        assertEquals(ProductDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("111", open.getStringExtra("pid"));
        ProductDetailActivity detail = start(ProductDetailActivity.class, open);
        // The detail reads collectState "1" for a collected product, and tapping the heart sets it
        // to "0" at the server.
        until(() -> "1".equals(detail.collectState));
        click(detail, R.id.img_collection);
        until(() -> "0".equals(detail.collectState));

        // Pausing and resuming the collection screen reloads it, so the removed "111" is gone and
        // "110" leads.
        c.pause().resume();
        until(() -> a.collectionList.size() == 10 && "110".equals(a.collectionList.get(0).getId()));
    }

    /** Choose a row's unit, add it to the cart (as the product list does) and open the cart. */
    @Test
    public void buyFromCollectedProducts() {
        MyCollectionActivity a = openProducts(101).get();
        assertEquals("件", text(row(a, 0), R.id.tv_unit));
        row(a, 0).findViewById(R.id.ll_unit).performClick();
        ListView units = a.dialogFactory.listview;
        // The item view comes from the adapter, because the dialog's list may not have laid out
        // its children yet.
        units.performItemClick(units.getAdapter().getView(1, null, units), 1, 1);
        // The expected unit and price are read from the bean, so the test follows whatever the
        // server returned for the second unit.
        String unit = a.collectionList.get(0).getUnit_list().get(1).getUnit_id();
        assertEquals(unit, a.collectionList.get(0).getPerunit());
        assertEquals(a.collectionList.get(0).getUnit_list().get(1).getPrice(),
                text(row(a, 0), R.id.tv_money_integer) + text(row(a, 0), R.id.tv_money_float));

        addToCart(a, 0, "3");
        assertEquals(1, AFDataBaseUtils.getTrolleyTableList().size());
        assertEquals("3", AFDataBaseUtils.getTrolleyTableList().get(0).getNum());
        assertEquals(unit, AFDataBaseUtils.getTrolleyTableList().get(0).getUnitId());
        assertEquals("3", a.trolleyCountText.getText().toString());
        assertTrue(AFUtils.getIsRefreshTrolley(a));

        click(a, R.id.rl_trolley);
        assertEquals(TrolleyListActivity.class.getName(), next(a).getComponent().getClassName());
    }

    /** Rule: the quantity checks before adding to the cart (empty, 0, more than 99999 is taken as 99999). */
    @Test
    public void addToCartChecksQuantity() {
        MyCollectionActivity a = openProducts(101).get();
        addToCart(a, 0, "");
        assertEquals("请输入购买数量", toast());
        addToCart(a, 0, "0");
        assertEquals("购买数量必须大于0", toast());
        assertEquals(0, AFDataBaseUtils.getTrolleyTableList().size());
        // A quantity above 99999 is added as 99999.
        addToCart(a, 0, "123456");
        assertEquals("99999", AFDataBaseUtils.getTrolleyTableList().get(0).getNum());
    }

    /** Collected recipes list newest first, the short page ends paging, and a row opens its recipe. */
    @Test
    public void browseCollectedRecipes() {
        login(PERSONAL, PERSONAL_PASSWORD);
        follow("2", 1, 6);
        AFHostTab4Activity mine = start(AFHostTab4Activity.class, new Intent());
        click(mine, R.id.rl_mycollection_cookbook);
        Intent intent = next(mine);
        assertEquals(MyCollectionCookBookActivity.class.getName(), intent.getComponent().getClassName());
        MyCollectionCookBookActivity a = start(MyCollectionCookBookActivity.class, intent);
        until(() -> a.loaded);
        // Six recipes fit in one page, so no load-more footer is shown.
        assertEquals(6, a.cookBookList.size());
        assertFalse(MyOrdersTest.footerShown(a.pullDownView));

        ListView lv = a.pullDownView.getListView();
        View first = row(lv, 0);
        assertEquals(a.cookBookList.get(0).getcook_name(), text(first, R.id.cook_name_txt));
        // The position passed is the header count, which is the first recipe row; the recipe
        // listed first is id 6, the last one collected.
        lv.performItemClick(first, lv.getHeaderViewsCount(), 0);
        Intent open = next(a);
        assertEquals(CookBookDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("6", open.getStringExtra("id"));
    }
}
