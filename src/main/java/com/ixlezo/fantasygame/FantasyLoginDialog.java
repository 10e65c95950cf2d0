/*
 * Shows a non-cancelable prompt telling the user to register, with a button that replaces
 * MainActivity with GuestActivity. Its texts come from the shared "appTerms" map, with built-in
 * English fallbacks. The application flag "gameShowed" is set true once the dialog is up. It is
 * cleared when the back key or removeDialog dismisses the dialog.
 */
package com.ixlezo.fantasygame;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.ixlezo.models.pojo.AppTerm;
import com.ixlezo.ui.activites.GuestActivity;
import com.ixlezo.ui.activites.MainActivity;

import java.util.LinkedHashMap;

public class FantasyLoginDialog {
    private MainActivity context;
    /**
     * Null until showDialog runs, which is why removeDialog checks for it.
     */
    Dialog dialog = null;

    public FantasyLoginDialog(MainActivity context) {
        this.context = context;
    }

    public void showDialog() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode,
                                 KeyEvent event) {
                // Only the back key dismisses the dialog, but returning true for every key
                // consumes all key events, so no other key reaches it.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialogInterface.dismiss();
                    MyApplication.getInstance().set("gameShowed", false);
                }
                return true;
            }
        });
        dialog.setContentView(R.layout.fantasy_login_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        TextView register = dialog.findViewById(R.id.register);
        TextView registerHeader = dialog.findViewById(R.id.register_header);
        // Each lookup assumes "appTerms" holds a non-null LinkedHashMap: a missing key falls back
        // to literal text, while a missing map throws.
        if ( ( (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("fantasyRegTxt") == null) {
            register.setText("You need to register first!");
        } else {
            register.setText( ( (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("fantasyRegTxt").getTerm());
        }
        Button registerButton = dialog.findViewById(R.id.button_register);
        registerButton.setTypeface((Typeface) MyApplication.getInstance().get("Bariol"));
        // The single "Reg1Title" term labels both the button and the header, so they always match.
        if ( ( (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("Reg1Title") == null) {
            registerButton.setText("REGISTRATE");
            registerHeader.setText("REGISTRATE");
        } else {
            registerButton.setText( ( (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("Reg1Title").getTerm());
            registerHeader.setText( ( (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("Reg1Title").getTerm());
        }
        registerButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent registerActivity = new Intent(context, GuestActivity.class);
                // MainActivity is finished before GuestActivity starts, so pressing back from
                // registration does not return to it.
                context.finish();
                context.startActivity(registerActivity);
            }
        });
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Copying the current window attributes means only gravity, height and width change. Width
        // is a fraction of the screen width, truncated to int: for example, 1080 px at 0.85 gives
        // 918.
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.gravity = Gravity.CENTER_VERTICAL;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        int measuredWidth = context.getResources().getDisplayMetrics().widthPixels;
        lp.width = (int) (measuredWidth * Constants.SCREEN_WIDTH_PERCENTAGE_FOR_DIALOG);
        dialog.show();
        // The layout params are applied after show(), once the dialog window exists.
        dialog.getWindow().setAttributes(lp);
        MyApplication.getInstance().set("gameShowed", true);
    }

    public void removeDialog() {
        if (dialog != null) {
            dialog.dismiss();
            MyApplication.getInstance().set("gameShowed", false);
        }
    }
}
