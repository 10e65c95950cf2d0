package com.smartadserver.android.videolibrary;

/**
 * Switches of the video library: debug mode (development ad player host, no WebView cache, logs)
 * and latest mode (newest ad player version).
 */
public class SASVideoUtil {

    public static boolean debugModeEnabled = false;

    public static boolean latestModeEnabled = false;

    /**
     * Logs of the library, written only in debug mode.
     */
    public static class Log {

        public static void d(String tag, String msg) {
            if (debugModeEnabled) {
                android.util.Log.d(tag, msg);
            }
        }
    }
}
