/*
 * Stand-in for YouTubeBaseActivity of the YouTube Android Player API, whose player needs the
 * YouTube app, which can't be had here. A plain Activity: the stand-in player needs no lifecycle.
 */
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
