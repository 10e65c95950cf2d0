/*
 * Stand-in for YouTubeInitializationResult of the YouTube Android Player API (the player needs the
 * YouTube app). The stand-in player never fails to start, so nothing makes one: only the members
 * the app calls on a failure.
 */
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.Dialog;

public class YouTubeInitializationResult {

    public boolean isUserRecoverableError() {
        return false;
    }

    public Dialog getErrorDialog(Activity activity, int requestCode) {
        return new Dialog(activity);
    }
}
