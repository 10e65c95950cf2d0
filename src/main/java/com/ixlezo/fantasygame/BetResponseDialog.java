/*
 * Shows a message dialog holding a single response text and one close button, sized and centred
 * like the bet confirmation dialog. The shared "gameShowed" flag is set to true when it is shown
 * and reset by the close button, the back key or removeDialog.
 */
package com.ixlezo.fantasygame;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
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

import java.util.LinkedHashMap;

public class BetResponseDialog {

    private Context context;
    private String response;
    /**
     * Stays null until showDialog runs, and removeDialog relies on that to skip dismissal.
     */
    private Dialog dialog;

    public BetResponseDialog(Context context,
                                   String response) {

        this.context = context;
        this.response = response;
    }

    public void showDialog() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);

        dialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialogInterface.dismiss();
                    MyApplication.getInstance().set("gameShowed", false);
                }

                // Returns true for every key, so only back has an effect and all other keys are
                // swallowed.
                return true;
            }
        });

        // Reuses the fantasy login layout, so the response text goes into its "register" view and
        // the button's label is replaced with a close term.
        dialog.setContentView(R.layout.fantasy_login_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView responseText = (TextView) dialog.findViewById(R.id.register);

        responseText.setText(response);

        Button btnRegister;

        btnRegister = (Button) dialog.findViewById(R.id.button_register);
        btnRegister.setTypeface((Typeface) MyApplication.getInstance().get("Bariol"));
        // The "betClose" term labels the button when it is present; otherwise the label is
        // "CLOSE".
        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betClose") == null){
            btnRegister.setText("CLOSE");
        }else {
            btnRegister.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betClose").getTerm());
        }
        btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeDialog();
            }
        });

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.gravity = Gravity.CENTER_VERTICAL;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        DisplayMetrics displaymetrics = context.getResources().getDisplayMetrics();
        int screenWidth = displaymetrics.widthPixels;
        // The width is the same screen-width fraction used by the confirmation dialog, set after
        // show() so that it overrides the default window size.
        lp.width = (int) (Constants.SCREEN_WIDTH_PERCENTAGE_FOR_DIALOG * screenWidth);

        dialog.show();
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
