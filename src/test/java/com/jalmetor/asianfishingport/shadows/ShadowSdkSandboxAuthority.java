/*
 * Robolectric finds the shadowed class by this name, because isInAndroidSdk = false marks it as
 * outside the public SDK, and sends calls of isSdkSandboxActivityIntent to the method below.
 */
package com.jalmetor.asianfishingport.shadows;

import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Answers the SDK-sandbox check that LocalActivityManager reaches: no intent here starts a sandbox activity. */
@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
public class ShadowSdkSandboxAuthority {
    @Implementation
    protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
        // Both arguments are ignored, so the answer never depends on the intent.
        return false;
    }
}
