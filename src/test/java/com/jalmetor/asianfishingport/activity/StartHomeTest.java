/*
 * Tests the splash screen's cached advert and its routing by type, the double back press that
 * exits, the home tab's banners, tiles, rows and search field, and how page settings from the
 * server are applied. An advert only shows once a first splash run has cached it in the
 * BitmapTable, so tests that tap it call cacheAdvert first. home waits on three separate loaded
 * flags because the home data, categories and hot products load independently. Exit is observed
 * through ExitTrap, installed only around the second back press.
 */
package com.jalmetor.asianfishingport.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;

import com.jalmetor.asianfishingport.AppTest;
import com.jalmetor.asianfishingport.R;
import com.jalmetor.asianfishingport.bean.HomeAdBean;
import com.jalmetor.asianfishingport.bean.PageInfoBean;
import com.jalmetor.asianfishingport.cart.BitmapTable;
import com.jalmetor.asianfishingport.common.AFDataBaseUtils;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.common.AFVariableUtils;

import org.junit.Test;

import java.security.Permission;

/** The splash advert, leaving the app, and the home tab. */
public class StartHomeTest extends AppTest {

    private static String opened(Intent intent, String extra) {
        // The short class name is relative to the package, so removing ".activity." leaves the
        // bare class. The result looks like "ProductDetailActivity:101".
        return intent.getComponent().getShortClassName().replace(".activity.", "") + ":" + intent.getStringExtra(extra);
    }

    /** Starts the splash once so that the stand-in's advert (type "1", id "101") is cached, as on a first start. */
    private static void cacheAdvert() {
        AFSplashScreenActivity first = start(AFSplashScreenActivity.class, new Intent());
        // The advert becomes cached only once the BitmapTable row exists.
        until(() -> AFDataBaseUtils.getBitmapTable() != null);
        // The wait lets the splash's delayed start of the main tabs run, and next consumes that
        // intent so it is not read by the caller.
        idleFor(3000);
        next(first);
    }

    private static AFHostTab1Activity home() {
        AFHostTab1Activity home = start(AFHostTab1Activity.class, new Intent());
        until(() -> home.homeDataLoaded && home.categoryLoaded && home.hotProductsLoaded);
        return home;
    }

    @Test
    public void tappingTheCachedAdvertOpensWhatItsTypeSays() {
        cacheAdvert();
        AFSplashScreenActivity splash = start(AFSplashScreenActivity.class, new Intent());
        // Tapping the cached advert opens its target and finishes the splash.
        splash.findViewById(R.id.img).performClick();
        Intent intent = next(splash);
        assertEquals("ProductDetailActivity:101", opened(intent, "pid"));
        assertEquals("1", intent.getStringExtra("type"));
        assertTrue(splash.isFinishing());
        idleFor(3000);
        // After the delay passes, nothing more starts, so the tap cancelled the pending start of
        // the main tabs.
        assertNull("the delayed main tabs are cancelled", next(splash));
    }

    @Test
    public void advertTypesRouteToRecipeOrMainTabs() {
        cacheAdvert();
        BitmapTable cached = AFDataBaseUtils.getBitmapTable();
        // The cached type decides the route: "2" opens the recipe with productId as its id, "3"
        // opens the main tabs, and "4" opens nothing and leaves the splash running.
        cached.setType("2");
        cached.setProductId("4");
        cached.save();
        AFSplashScreenActivity splash = start(AFSplashScreenActivity.class, new Intent());
        splash.findViewById(R.id.img).performClick();
        assertEquals("CookBookDetailActivity:4", opened(next(splash), "id"));

        cached.setType("3");
        cached.save();
        splash = start(AFSplashScreenActivity.class, new Intent());
        splash.findViewById(R.id.img).performClick();
        assertEquals(AFMainTabActivity.class.getName(), next(splash).getComponent().getClassName());

        cached.setType("4");
        cached.save();
        splash = start(AFSplashScreenActivity.class, new Intent());
        splash.findViewById(R.id.img).performClick();
        assertNull(next(splash));
        assertFalse(splash.isFinishing());
    }

    /** Stops System.exit, so that a test sees the app leave without the test JVM ending. */
    private static class ExitTrap extends SecurityManager {
        /**
         * Stays null unless an exit was requested.
         */
        Integer status;

        /**
         * Every permission check passes, so only exit is stopped. That includes the later
         * setSecurityManager(null) that removes the trap.
         */
        @Override
        public void checkPermission(Permission perm) {
        }

        @Override
        public void checkPermission(Permission perm, Object context) {
        }

        @Override
        public void checkExit(int status) {
            // The status is recorded first, and the throw keeps System.exit from ending the test
            // JVM.
            this.status = status;
            throw new SecurityException("exit");
        }
    }

    private static Integer pressBackTwice(Activity activity) {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first press only toasts and keeps the activity open, which starts the window for a
        // second press.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", toast());
        assertFalse(activity.isFinishing());
        ExitTrap trap = new ExitTrap();
        // The trap is installed only for the second press, and the finally block always removes it
        // so later tests run without it.
        System.setSecurityManager(trap);
        try {
            activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        } catch (SecurityException e) {
            // the app asked to exit
        } finally {
            System.setSecurityManager(null);
        }
        assertTrue(activity.isFinishing());
        return trap.status;
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        // Both the splash and the home tab exit with status 0 on the second press.
        assertEquals(Integer.valueOf(0), pressBackTwice(start(AFSplashScreenActivity.class, new Intent())));
        assertEquals(Integer.valueOf(0), pressBackTwice(home()));
    }

    @Test
    public void homeShowsAdvertsTilesAndRowsWithTheirImages() {
        AFHostTab1Activity home = home();
        // There are three banners, so the dots beyond index 2 stay hidden.
        assertEquals(3, home.bannerAdapter.getCount());
        assertEquals(android.view.View.VISIBLE, home.dotViews.get(2).getVisibility());
        assertEquals(android.view.View.GONE, home.dotViews.get(3).getVisibility());
        assertEquals("102", home.topItems.get(0).getId());
        assertEquals(3, home.productList.size());
        // Waits until the tile image has been decoded into a BitmapDrawable of the width checked.
        until(() -> home.topImage1.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) home.topImage1.getDrawable()).getBitmap().getWidth() > 48);
        // The banner advances by itself to item 1, and currentPage follows the pager, including a
        // manual move to item 2.
        until(() -> home.bannerPager.getCurrentItem() == 1);
        assertEquals(1, home.currentPage);
        home.bannerPager.setCurrentItem(2);
        assertEquals(2, home.currentPage);
    }

    @Test
    public void bannerOpensProductOrRecipe() {
        AFHostTab1Activity home = home();
        // Each banner opens by its advert type: a product by "pid" or a recipe by "id".
        home.bannerImages.get(0).performClick();
        assertEquals("ProductDetailActivity:101", opened(next(home), "pid"));
        home.bannerImages.get(1).performClick();
        assertEquals("CookBookDetailActivity:1", opened(next(home), "id"));
        // A banner of type "3" opens nothing.
        home.adBeans.set(0, new com.google.gson.Gson().fromJson("{\"id\":\"9\",\"type\":\"3\"}", HomeAdBean.class));
        home.bannerImages.get(0).performClick();
        assertNull(next(home));
    }

    @Test
    public void tileOpensProductOrRecipeList() {
        AFHostTab1Activity home = home();
        // The first tile opens a product and the second a recipe list for its category.
        click(home, R.id.img_top1);
        assertEquals("ProductDetailActivity:102", opened(next(home), "pid"));
        click(home, R.id.img_top2);
        assertEquals("CookBookActivity:1", opened(next(home), "id"));
    }

    @Test
    public void rowImageOpensProductOrRecipe() {
        AFHostTab1Activity home = home();
        // Row images route by their item's type, just as the banners do.
        click(home, R.id.img_rec1);
        assertEquals("ProductDetailActivity:101", opened(next(home), "pid"));
        click(home, R.id.img_new3);
        assertEquals("CookBookDetailActivity:6", opened(next(home), "id"));
        click(home, R.id.img_hot2);
        assertEquals("CookBookDetailActivity:3", opened(next(home), "id"));
    }

    @Test
    public void keywordSearchesAndAnEmptyOneIsRefused() {
        AFHostTab1Activity home = home();
        // An empty field is refused with a toast and starts nothing.
        home.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("请输入关键字", toast());
        assertNull(next(home));
        home.searchEdit.setText("虾");
        home.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("ProductListSearchActivity:虾", opened(next(home), "keyword"));
    }

    @Test
    public void pageSettingsKeepTheirValueUnlessAPositiveNumberComes() {
        AFSplashScreenActivity splash = start(AFSplashScreenActivity.class, new Intent());
        // Only per_page_pro is a positive number. "0", "abc" and "-5" leave their settings
        // unchanged, and reg_on "2" leaves registration off.
        PageInfoBean info = new com.google.gson.Gson().fromJson(
                "{\"per_page_pro\":\"20\",\"per_page_myord\":\"0\",\"per_page_follow\":\"abc\",\"outtime\":\"-5\",\"reg_on\":\"2\"}",
                PageInfoBean.class);
        int orders = AFVariableUtils.MYORDER_LIST_PAGESIZE, follows = AFVariableUtils.COLLECTION_LIST_PAGESIZE,
                timeout = AFVariableUtils.TIMEOUT, products = AFVariableUtils.PRODUCT_LIST_PAGESIZE;
        try {
            // The request argument is null because handlePageInfo is given the parsed bean
            // directly.
            new PageInfoCallback(splash).handlePageInfo(null, info);
            assertEquals(20, AFVariableUtils.PRODUCT_LIST_PAGESIZE);
            assertEquals(orders, AFVariableUtils.MYORDER_LIST_PAGESIZE);
            assertEquals(follows, AFVariableUtils.COLLECTION_LIST_PAGESIZE);
            assertEquals(timeout, AFVariableUtils.TIMEOUT);
            assertFalse(AFUtils.getIsRegister(splash));
        } finally {
            // Only the product page size changes, so only it is restored.
            AFVariableUtils.PRODUCT_LIST_PAGESIZE = products;
        }
    }
}
