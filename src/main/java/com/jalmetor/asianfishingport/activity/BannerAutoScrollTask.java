/*
 * Runs as a Runnable that moves the shared banner index forward with wraparound while holding the
 * pager's lock. It then posts an empty message to the activity's UI handler.
 */
package com.jalmetor.asianfishingport.activity;

/** 广告自动翻页 */
class BannerAutoScrollTask implements Runnable {
    /**
     * field activity
     */
    final AFHostTab1Activity activity;

    /**
     * @param self
     */
    BannerAutoScrollTask(final AFHostTab1Activity self) {
        activity = self;
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Runnable#run()
     */
    public void run() {
        synchronized (activity.bannerPager) {
            // With 3 images, index 2 becomes (2 + 1) % 3 = 0; bannerImages must not be empty or
            // the modulo throws.
            activity.currentPage = (activity.currentPage + 1)
                    % activity.bannerImages.size();
            activity.uiHandler.obtainMessage().sendToTarget();
        }
    }
} // end class BannerAutoScrollTask
