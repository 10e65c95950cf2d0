package com.facebook;

import android.content.Context;

/**
 * Stand-in for the Facebook SDK's FacebookSdk (Facebook sign-in, a service that is not rebuilt
 * here). Nothing needs setting up: the login stand-in reads its profile when asked.
 */
public final class FacebookSdk {

    public static void sdkInitialize(Context applicationContext) {
    }
}
