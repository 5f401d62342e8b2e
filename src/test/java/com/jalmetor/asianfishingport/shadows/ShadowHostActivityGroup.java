package com.jalmetor.asianfishingport.shadows;

import android.app.ActivityGroup;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/** Leaves ActivityGroup to the platform code, so its LocalActivityManager starts the tab activities. */
@Implements(ActivityGroup.class)
public class ShadowHostActivityGroup extends ShadowActivity {
}
