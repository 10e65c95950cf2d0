package com.ixlezo.fantasygame;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.ixlezo.R;
import com.ixlezo.models.application.Constants;
import com.ixlezo.models.application.MyApplication;
import com.ixlezo.ui.settings.Util;

/**
 * What the bet game's dialogs share: an untitled dialog of a layout on a transparent window, its
 * buttons in the app's font, and showing it centred at 85% of the screen width.
 */
class BetDialogs {

    static Dialog create(Context context, int layout) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    /**
     * As create, for a step of placing a bet: outside taps leave it up, keys are swallowed and
     * back closes it as remove does.
     */
    static Dialog createStep(Context context, int layout) {
        Dialog dialog = create(context, layout);
        dialog.setCancelable(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    remove((Dialog) dialogInterface);
                }
                return true;
            }
        });
        return dialog;
    }

    /**
     * Closes a step's dialog, if it was made, and clears "gameShowed".
     */
    static void remove(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
            MyApplication.getInstance().set("gameShowed", false);
        }
    }

    static void button(Dialog dialog, int id, String text, View.OnClickListener listener) {
        Button button = (Button) dialog.findViewById(id);
        button.setTypeface((Typeface) MyApplication.getInstance().get("Bariol"));
        button.setText(text);
        button.setOnClickListener(listener);
    }

    static void show(Context context, Dialog dialog) {
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.gravity = Gravity.CENTER_VERTICAL;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * Constants.SCREEN_WIDTH_PERCENTAGE_FOR_DIALOG);
        dialog.show();
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * Shows a title, a message and a close button in the fantasy_login_dialog layout.
     */
    static Dialog showMessage(Context context, String title, String message) {
        final Dialog dialog = create(context, R.layout.fantasy_login_dialog);
        ((TextView) dialog.findViewById(R.id.register_header)).setText(title);
        ((TextView) dialog.findViewById(R.id.register)).setText(message);
        button(dialog, R.id.button_register, Util.term("betClose", "CLOSE"), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        show(context, dialog);
        return dialog;
    }
}
