package com.ixlezo.ui.pushnotifications;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;

/**
 * Helpers for the app's notifications and for telling whether the app is still in front.
 */
public class NotificationUtils {

    /**
     * True when no screen of the app is in the foreground any more, e.g. in onStop after the user
     * left the app; false while the app only moves between its own screens.
     */
    public static boolean isAppIsInBackground(Context context) {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(process);
        return process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }

    /**
     * Removes every notification the app shows.
     */
    public static void clearNotifications(Context context) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }
}
