package com.jalmetor.asianfishingport.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

import com.a.a.b.d_2;
import com.jalmetor.asianfishingport.R;

/**
 * 带网络图片加载基类<br/>
 * <p/>
 * 说明：Activity有使用到加载网络图片的接口，都要继承此类
 */
public class AFNetBaseActivity extends FragmentActivity
{
    protected d_2 productOptions;
    protected d_2 listOptions;
    protected d_2 categoryOptions;
    protected d_2 launcherOptions;
    protected d_2 fallbackOptions;
    protected d_2 detailOptions;
    protected d_2 adOptions;

    private com.a.a.b.a.d fadeInListener = new FadeInOnceListenerCopy();
    private com.a.a.b.a.d plainImageListener = new FadeInOnceListener();
    protected static com.a.a.b.g imageLoader = com.a.a.b.g.a();

    /**
     * Clear cached images.
     */
    public static void clearImageCache()
    {
        imageLoader.b();
        imageLoader.c();
    }

    public void displayProductImage(ImageView image, String imgUrl)
    {
        imageLoader.a(imgUrl, image, productOptions, fadeInListener);
    }

    public void displayListImage(ImageView image, String imgUrl)
    {
        imageLoader.a(imgUrl, image, listOptions, fadeInListener);
    }

    public void displayCategoryImage(ImageView image, String imgUrl)
    {
        imageLoader.a(imgUrl, image, categoryOptions, plainImageListener);
    }

    public void displayAdImage(ImageView image, String imgUrl)
    {
        imageLoader.a(imgUrl, image, adOptions, new NoOpImageListener(this));
    }

    public void displayDetailImage(ImageView image, String imgUrl)
    {
        imageLoader.a(imgUrl, image, detailOptions,
                new NoOpImageListenerCopy(this));
    }

    @Override
    @SuppressLint("NewApi")
    public void onBackPressed()
    {
        FadeInOnceListener.loadedUris.clear();
        FadeInOnceListenerCopy.loadedUris.clear();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {

        // Build display options for the various images
        super.onCreate(savedInstanceState);

        com.a.a.b.h config = new com.a.a.b.j(this.getApplication())
                .a(3).b(3).a().c();

        imageLoader = com.a.a.b.g.a();
        imageLoader.a(config);

        productOptions = new com.a.a.b.f()
                .a(R.drawable.default_home_product2)
                .b(R.drawable.default_home_product2)
                .c(R.drawable.default_home_product2).b(true).c(true).a();

        listOptions = new com.a.a.b.f().a(R.drawable.default_list)
                .b(R.drawable.default_list).c(R.drawable.default_list)
                .b(true).c(true).a();

        categoryOptions = new com.a.a.b.f()
                .a(R.drawable.default_category_root)
                .b(R.drawable.default_category_root)
                .c(R.drawable.default_category_root).b(true).c(true)
                .a();

        launcherOptions = new com.a.a.b.f().a(R.drawable.ic_launcher)
                .b(R.drawable.ic_launcher).c(R.drawable.ic_launcher)
                .b(true).c(true).a(Bitmap.Config.RGB_565).a();

        fallbackOptions = new com.a.a.b.f().a(R.drawable.ic_launcher)
                .b(R.drawable.ic_launcher).c(R.drawable.ic_launcher)
                .b(true).c(true).a(Bitmap.Config.RGB_565).a();

        detailOptions = new com.a.a.b.f()
                .b(R.drawable.default_detail).a(R.drawable.default_detail)
                .c(R.drawable.default_detail).a(true).c(true)
                .a(com.a.a.b.a.e.EXACTLY).a(Bitmap.Config.RGB_565)
                .a(new com.a.a.b.c.b(300)).a();

        adOptions = new com.a.a.b.f().b(R.drawable.default_home_ad)
                .a(R.drawable.default_home_ad).c(R.drawable.default_home_ad)
                .a(true).c(true).a(com.a.a.b.a.e.EXACTLY)
                .a(Bitmap.Config.RGB_565).a(new com.a.a.b.c.b(300)).a();

    }

    @Override
    protected void onDestroy()
    {
        FadeInOnceListener.loadedUris.clear();
        FadeInOnceListenerCopy.loadedUris.clear();
        super.onDestroy();
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
    }

}
