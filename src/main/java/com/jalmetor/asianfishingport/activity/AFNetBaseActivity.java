/*
 * Base activity for screens that show remote images through Universal Image Loader. onCreate
 * configures the shared static ImageLoader and builds one DisplayImageOptions set per image kind.
 * The display methods pair a URL and an ImageView with those options and a loading listener.
 * Product and list images share one ProductFadeInOnceListener, category images use a
 * FadeInOnceListener, and ad and detail images get a new listener on every call. The static
 * loadedUris collections of both fade-in listener classes are emptied on back press and on
 * destroy.
 */
package com.jalmetor.asianfishingport.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.jalmetor.asianfishingport.R;

/**
 * 带网络图片加载基类<br/>
 * <p/>
 * 说明：Activity有使用到加载网络图片的接口，都要继承此类
 */
public class AFNetBaseActivity extends FragmentActivity
{
    /**
     * These stay null until onCreate builds them, so the display methods belong after
     * super.onCreate.
     */
    protected DisplayImageOptions productOptions;
    protected DisplayImageOptions listOptions;
    protected DisplayImageOptions categoryOptions;
    protected DisplayImageOptions launcherOptions;
    protected DisplayImageOptions fallbackOptions;
    protected DisplayImageOptions detailOptions;
    protected DisplayImageOptions adOptions;

    /**
     * One listener instance serves both displayProductImage and displayListImage.
     */
    private ImageLoadingListener productImageListener = new ProductFadeInOnceListener();
    private ImageLoadingListener categoryImageListener = new FadeInOnceListener();
    /**
     * Static, so all subclass instances and clearImageCache share one loader.
     */
    protected static ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * Clear cached images.
     */
    public static void clearImageCache()
    {
        // Clears the memory cache, then the disk cache. Being static, it can run without an
        // activity instance.
        imageLoader.clearMemoryCache();
        imageLoader.clearDiskCache();
    }

    public void displayProductImage(ImageView image, String imgUrl)
    {
        imageLoader.displayImage(imgUrl, image, productOptions, productImageListener);
    }

    public void displayListImage(ImageView image, String imgUrl)
    {
        imageLoader.displayImage(imgUrl, image, listOptions, productImageListener);
    }

    public void displayCategoryImage(ImageView image, String imgUrl)
    {
        imageLoader.displayImage(imgUrl, image, categoryOptions, categoryImageListener);
    }

    public void displayAdImage(ImageView image, String imgUrl)
    {
        // A new NoOpImageListener holding this activity is made on every call.
        imageLoader.displayImage(imgUrl, image, adOptions, new NoOpImageListener(this));
    }

    public void displayDetailImage(ImageView image, String imgUrl)
    {
        imageLoader.displayImage(imgUrl, image, detailOptions,
                new NoOpDetailImageListener(this));
    }

    @Override
    @SuppressLint("NewApi")
    public void onBackPressed()
    {
        // Empties the static loadedUris of both listener classes before leaving, as onDestroy also
        // does.
        FadeInOnceListener.loadedUris.clear();
        ProductFadeInOnceListener.loadedUris.clear();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {

        // Build display options for the various images
        super.onCreate(savedInstanceState);

        // Uses three loader threads at priority 3 and keeps only one size of each image in memory.
        // Because the loader is static, every onCreate repeats this init on the same singleton.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this.getApplication())
                .threadPoolSize(3).threadPriority(3).denyCacheImageMultipleSizesInMemory().build();

        imageLoader = ImageLoader.getInstance();
        imageLoader.init(config);

        // One drawable covers loading, empty URL and failure. These images are cached in memory
        // and on disk.
        productOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_home_product2)
                .showImageForEmptyUri(R.drawable.default_home_product2)
                .showImageOnFail(R.drawable.default_home_product2).cacheInMemory(true).cacheOnDisk(true).build();

        listOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_list)
                .showImageForEmptyUri(R.drawable.default_list).showImageOnFail(R.drawable.default_list)
                .cacheInMemory(true).cacheOnDisk(true).build();

        categoryOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_category_root)
                .showImageForEmptyUri(R.drawable.default_category_root)
                .showImageOnFail(R.drawable.default_category_root).cacheInMemory(true).cacheOnDisk(true)
                .build();

        // launcherOptions and fallbackOptions are built the same way. RGB_565 uses 2 bytes per
        // pixel instead of 4, so a 400x400 bitmap takes 320,000 bytes instead of 640,000.
        launcherOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_launcher)
                .showImageForEmptyUri(R.drawable.ic_launcher).showImageOnFail(R.drawable.ic_launcher)
                .cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();

        fallbackOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_launcher)
                .showImageForEmptyUri(R.drawable.ic_launcher).showImageOnFail(R.drawable.ic_launcher)
                .cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();

        // Detail and ad images are cached only on disk and cleared from the view before each load.
        // They are decoded at exact target size and fade in over 300 ms.
        detailOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.default_detail).showImageOnLoading(R.drawable.default_detail)
                .showImageOnFail(R.drawable.default_detail).resetViewBeforeLoading(true).cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new FadeInBitmapDisplayer(300)).build();

        adOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.default_home_ad)
                .showImageOnLoading(R.drawable.default_home_ad).showImageOnFail(R.drawable.default_home_ad)
                .resetViewBeforeLoading(true).cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565).displayer(new FadeInBitmapDisplayer(300)).build();

    }

    @Override
    protected void onDestroy()
    {
        // Clears the same collections as onBackPressed, so finishing without the back button
        // resets them as well.
        FadeInOnceListener.loadedUris.clear();
        ProductFadeInOnceListener.loadedUris.clear();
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
