package com.jalmetor.asianfishingport.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.jalmetor.asianfishingport.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.FileOutputStream;

/**
 * The start: the backend stand-in runs, the launcher activity opens, the 3 s splash passes and the main
 * tabs show the home tab. It prints what the home tab shows and writes its screenshot to target/start.png.
 * Run it alone with: mvn -q test -Dtest=AppStart
 */
public class AppStart extends AppTest {

    @Test
    public void start() throws Exception {
        AFSplashScreenActivity splash = Robolectric.buildActivity(AFSplashScreenActivity.class).setup().get();
        idleFor(3000);
        AFMainTabActivity main = Robolectric.buildActivity(AFMainTabActivity.class, next(splash)).setup().get();
        Activity home = ((TabActivity) main).getLocalActivityManager().getCurrentActivity();
        assertTrue(home instanceof AFHostTab1Activity);
        AFHostTab1Activity tab1 = (AFHostTab1Activity) home;
        until(() -> tab1.homeDataLoaded && tab1.categoryLoaded && tab1.hotProductsLoaded);
        System.out.println("Main screen, tab " + main.getTabHost().getCurrentTabTag() + " of "
                + main.getTabWidget().getTabCount() + ": home with " + tab1.adBeans.size() + " adverts ("
                + tab1.bannerImages.size() + " banner pages), " + tab1.topItems.size() + " top tiles, "
                + tab1.productList.size() + " rows of " + tab1.productList.get(0).getCat().size() + " products");

        View root = main.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        root.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start.png");
    }
}
