package com.jalmetor.asianfishingport.shadows;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/** Leaves TabHost to the platform code, so that the tab screens embed their activities as on a device. */
@Implements(TabHost.class)
public class ShadowHostTabHost extends ShadowViewGroup {
}
