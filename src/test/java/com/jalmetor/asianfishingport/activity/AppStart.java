/*
 * Starts the app the way the launcher does and checks the first seconds of a run. The page sizes
 * and timeout are set to 1 first, so the later checks for 10 and 300 show that the splash screen
 * replaced them with the values it loaded. The test waits for the cached advert, then checks that
 * the main tabs are started at exactly 3000 ms. It then builds the main tabs from that intent,
 * waits for the three home loads and draws the window into a bitmap.
 */
package com.jalmetor.asianfishingport.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.jalmetor.asianfishingport.AppTest;
import com.jalmetor.asianfishingport.R;
import com.jalmetor.asianfishingport.cart.BitmapTable;
import com.jalmetor.asianfishingport.common.AFDataBaseUtils;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.common.AFVariableUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;

/**
 * The start (open the app): the backend stand-in runs, the launcher activity opens with the
 * splash, the page settings are applied, the advert is cached, and after 3 s the main tabs show the home
 * tab. It prints what the home tab shows and writes its screenshot to target/start.png.
 * Run it alone with: mvn -q test -Dtest=AppStart
 */
public class AppStart extends AppTest {

    @Test
    public void start() throws Exception {
        AFVariableUtils.PRODUCT_LIST_PAGESIZE = AFVariableUtils.MYORDER_LIST_PAGESIZE = AFVariableUtils.COLLECTION_LIST_PAGESIZE = 1;
        AFVariableUtils.TIMEOUT = 1;
        Context app = RuntimeEnvironment.getApplication();
        // The launch intent resolves the manifest's launcher activity; the cast then checks that
        // it is the splash screen.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        AFSplashScreenActivity splash = (AFSplashScreenActivity) Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Drawables are compared by the resource they were created from, since two separately
        // loaded drawables are never the same object.
        assertEquals(shadowOf(splash.getResources().getDrawable(R.drawable.start_bg)).getCreatedFromResId(),
                shadowOf(((View) splash.findViewById(R.id.img)).getBackground()).getCreatedFromResId());
        until(() -> AFDataBaseUtils.getBitmapTable() != null);
        BitmapTable advert = AFDataBaseUtils.getBitmapTable();
        assertEquals("1", advert.getType());
        assertEquals("101", advert.getProductId());
        assertTrue(advert.getBitmap().length > 0);
        assertEquals(10, AFVariableUtils.PRODUCT_LIST_PAGESIZE);
        assertEquals(10, AFVariableUtils.MYORDER_LIST_PAGESIZE);
        assertEquals(10, AFVariableUtils.COLLECTION_LIST_PAGESIZE);
        assertEquals(300, AFVariableUtils.TIMEOUT);
        assertTrue(AFUtils.getIsRegister(splash));

        idleFor(2900);
        // Nothing is started at 2900 ms; at 3000 ms the main tabs are started and the splash
        // finishes.
        assertEquals(null, next(splash));
        idleFor(100);
        Intent opened = next(splash);
        assertEquals(AFMainTabActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Robolectric does not start the intent on its own, so the main tabs are built from it by
        // hand to get the same extras.
        AFMainTabActivity main = Robolectric.buildActivity(AFMainTabActivity.class, opened).setup().get();
        Activity home = main.getLocalActivityManager().getCurrentActivity();
        assertEquals("1", main.getTabHost().getCurrentTabTag());
        AFHostTab1Activity tab1 = (AFHostTab1Activity) home;
        // The home tab loads three things separately and sets one flag for each.
        until(() -> tab1.homeDataLoaded && tab1.categoryLoaded && tab1.hotProductsLoaded);
        System.out.println("Main screen, tab " + main.getTabHost().getCurrentTabTag() + " of "
                + main.getTabWidget().getTabCount() + ": home with " + tab1.adBeans.size() + " adverts ("
                + tab1.bannerImages.size() + " banner pages), " + tab1.topItems.size() + " top tiles, "
                + tab1.productList.size() + " rows of " + tab1.productList.get(0).getCat().size() + " products");

        View root = main.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        // A window that was never laid out draws nothing, so it is measured exactly at 480 by 800,
        // laid out and then drawn into the bitmap of the same size.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        root.draw(new Canvas(shot));
        // The path is relative to the working directory, so the target directory must exist when
        // the test runs.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start.png");
    }
}
