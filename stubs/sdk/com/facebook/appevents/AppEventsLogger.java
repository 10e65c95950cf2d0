package com.facebook.appevents;

import android.app.Application;

/**
 * Stand-in for the Facebook SDK's AppEventsLogger (app analytics sent to Facebook, a service that
 * is not rebuilt here). Activation records nothing.
 */
public class AppEventsLogger {

    public static void activateApp(Application application) {
    }
}
