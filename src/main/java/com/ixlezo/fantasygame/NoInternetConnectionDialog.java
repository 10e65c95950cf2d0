/*
 * Shows a non-cancelable offline notice with a close button. It reuses the register dialog layout:
 * the register text view carries the message, and the register button closes the dialog. Texts
 * come from "appTerms" with built-in fallbacks, and the "gameShowed" flag is never touched here.
 */
package com.ixlezo.fantasygame;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.ixlezo.R;
import com.ixlezo.models.application.Constants;
import com.ixlezo.models.application.MyApplication;
import com.ixlezo.models.pojo.AppTerm;

import java.util.LinkedHashMap;

public class NoInternetConnectionDialog {
    private Context context;
    private Dialog dialog;

    public NoInternetConnectionDialog(Context context) {
        this.context = context;
    }

    public void showDialog() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With setCancelable(false) and no key listener, neither back nor an outside touch closes
        // the dialog; only the button or removeDialog does.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.fantasy_login_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        TextView register = (TextView) dialog.findViewById(R.id.register);
        register.setTypeface((Typeface) MyApplication.getInstance().get("BariolBold"));
        register.setTypeface((Typeface) MyApplication.getInstance().get("Bariol"));
        // The message falls back to a Portuguese literal when "noInternet1" is absent, and the
        // button label falls back to "CLOSE" when "betClose" is absent.
        if ( ( (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noInternet1") == null) {
            register.setText("Você está off-line...");

        } else {
            register.setText( ( (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noInternet1").getTerm());

        }
        Button registerButton = (Button) dialog.findViewById(R.id.button_register);
        registerButton.setTypeface((Typeface) MyApplication.getInstance().get("Bariol"));
        if ( ( (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betClose") == null) {
            registerButton.setText("CLOSE");
        } else {
            registerButton.setText( ( (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betClose").getTerm());
        }
        registerButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.gravity = Gravity.CENTER_VERTICAL;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        int measuredWidth = context.getResources().getDisplayMetrics().widthPixels;
        // Uses the same sizing as the other dialogs: screen width times the shared percentage,
        // truncated to int and applied after show().
        lp.width = (int) (measuredWidth * Constants.SCREEN_WIDTH_PERCENTAGE_FOR_DIALOG);
        dialog.show();
        dialog.getWindow().setAttributes(lp);
    }

    public void removeDialog() {
        // dialog is null until showDialog runs, so calling removeDialog earlier does nothing.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
