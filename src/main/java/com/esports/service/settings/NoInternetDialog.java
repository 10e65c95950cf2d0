/*
 * Builds a non-cancelable dialog with retry and quit buttons. Retry only reports to delegate
 * whether the network is connected and leaves the dialog up, so the caller decides whether to
 * dismiss it. Quit dismisses the dialog and finishes the activity along with those below it in its
 * task.
 */
package com.esports.service.settings;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;

import com.ixlezo.ui.settings.Util;

/**
 * The offline dialog: retry reports the connection's state to delegate.checkFinish (the caller
 * removes the dialog once it is back); quit leaves the app.
 */
public class NoInternetDialog {
    public UtilResponse delegate = null;
    private final Dialog dialog;

    public NoInternetDialog(final Context context, int screenWidth, Typeface typeface, String title, String message,
                            String retryText, String quitText) {
        Button retry = new Button(context);
        retry.setText(retryText);
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // delegate must be set before the first retry click; each click checks the
                // connection afresh.
                delegate.checkFinish(Util.isNetworkConnected(context));
            }
        });
        Button quit = new Button(context);
        quit.setText(quitText);
        quit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener reads the dialog field at click time, after the constructor has
                // assigned it. With a non-Activity context, quit only dismisses the dialog.
                dialog.dismiss();
                if (context instanceof Activity) {
                    ((Activity) context).finishAffinity();
                }
            }
        });
        dialog = Utils.dialog(context, screenWidth, typeface, title, message, retry, quit);
    }

    public void showNoInternetDialog() {
        dialog.show();
    }

    public void removeNoInternetDialog() {
        dialog.dismiss();
    }
}
