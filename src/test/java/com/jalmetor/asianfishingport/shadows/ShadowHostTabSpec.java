package com.jalmetor.asianfishingport.shadows;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;

/** Leaves TabHost.TabSpec to the platform code. */
@Implements(TabHost.TabSpec.class)
public class ShadowHostTabSpec {
}
