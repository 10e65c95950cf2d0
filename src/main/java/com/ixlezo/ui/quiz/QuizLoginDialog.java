/*
 * Shows a non-cancelable prompt from MainActivity telling the user to register first. The prompt
 * text and button label come from the shared "appTerms" map, with English fallbacks when a key is
 * missing. The register button finishes MainActivity and opens GuestActivity. A key listener still
 * lets Back dismiss the dialog. Once the dialog is shown, its window is centred vertically and
 * sized to 85% of the screen width.
 */
package com.ixlezo.ui.quiz;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.ixlezo.R;
import com.ixlezo.models.application.MyApplication;
import com.ixlezo.models.pojo.AppTerm;
import com.ixlezo.ui.activites.GuestActivity;
import com.ixlezo.ui.activites.MainActivity;

import java.util.LinkedHashMap;

/**
 * The QuizLoginDialog class is used to create the dialog
 */
public class QuizLoginDialog {
    /**
     * Stays null until showDialog() runs, which removeDialog() checks for.
     */
    Dialog dialog = null;
    private MainActivity context;

    public QuizLoginDialog(MainActivity context) {
        this.context = context;
    }

    /*
    *showDialog() - method for creating and showing the dialog
     */
    public void showDialog() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        // Returning true consumes every key event, so only Back has any effect, and it dismisses
        // the dialog even though setCancelable(false) would otherwise block that.
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialogInterface.dismiss();
                }
                return true;
            }
        });
        dialog.setContentView(R.layout.quiz_login_dialog);
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));
        TextView register = (TextView) dialog.findViewById(R.id.register);
        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("quizRegisterTxt") == null) {
            register.setText("You need to register first!");
        } else {
            register.setText(
                    ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("quizRegisterTxt").getTerm() );
        }
        Button button_register = (Button) dialog.findViewById(R.id.button_register);
        // The button label comes from the "Reg1Title" term, with a fixed English label as
        // fallback.
        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("Reg1Title") == null) {
            button_register.setText("REGISTRATE");
        }
        else {
            button_register.setText(
                    ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("Reg1Title").getTerm() );
        }
        button_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, GuestActivity.class);
                // Finishing MainActivity first keeps it off the back stack, so Back from
                // GuestActivity does not return to it.
                context.finish();
                context.startActivity(intent);
            }
        });
        // The current window attributes are copied first, so only gravity, height and width
        // change; on a screen 1080 px wide the width comes to 918 px.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.gravity = Gravity.CENTER_VERTICAL;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85f);
        dialog.show();
        // The adjusted attributes are applied to the window after show().
        dialog.getWindow().setAttributes(lp);
    }


    /*
    *removeDialog() - method for hiding the dialog
     */
    public void removeDialog() {
        // The null check covers a call made before showDialog().
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
