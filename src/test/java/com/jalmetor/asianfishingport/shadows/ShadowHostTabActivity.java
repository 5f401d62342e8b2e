package com.jalmetor.asianfishingport.shadows;

import android.app.TabActivity;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/** Leaves TabActivity to the platform code. */
@Implements(TabActivity.class)
public class ShadowHostTabActivity extends ShadowActivity {
}
