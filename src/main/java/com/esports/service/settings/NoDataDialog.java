/*
 * Builds a non-cancelable dialog with one retry button. The first click starts an endless blink on
 * retry and asks delegate to fetch the data again. The retrying flag turns further clicks into
 * no-ops until the caller clears it, so an attempt already running is not started a second time.
 */
package com.esports.service.settings;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;

/**
 * The no-data dialog: retry blinks and calls delegate.checkData(true) once; the caller cancels
 * retry's animation and resets retrying when the new download fails again.
 */
public class NoDataDialog {
    public DataDialogResponse delegate = null;
    public View retry;
    // True while a retry is running.
    public boolean retrying = false;
    private final Dialog dialog;

    public NoDataDialog(Context context, Typeface typeface, int screenWidth, String title, String message, String retryText) {
        Button button = new Button(context);
        button.setText(retryText);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!retrying) {
                    retrying = true;
                    // The button fades between full and 30% opacity every 500 ms and reverses
                    // forever, until the caller clears retry's animation.
                    Animation blink = new AlphaAnimation(1f, 0.3f);
                    blink.setDuration(500);
                    blink.setRepeatMode(Animation.REVERSE);
                    blink.setRepeatCount(Animation.INFINITE);
                    retry.startAnimation(blink);
                    delegate.checkData(true);
                }
            }
        });
        // retry is public so that the caller can stop the blink on this same view.
        retry = button;
        dialog = Utils.dialog(context, screenWidth, typeface, title, message, button);
    }

    public void noDataDialog() {
        dialog.show();
    }

    public void removeNoDataDialog() {
        dialog.dismiss();
    }
}
