package com.ixlezo.fantasygame;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.ixlezo.R;
import com.ixlezo.models.application.MyApplication;
import com.ixlezo.models.pojo.AppTerm;
import com.ixlezo.ui.activites.MainActivity;
import com.ixlezo.ui.settings.Settings;

import java.util.LinkedHashMap;
import java.util.Locale;

/**
 * Tells the user the bonus the backend credited to their wallet (Settings' bonus amount, read when
 * shown). It reuses the fantasy_login_dialog layout.
 */
public class BonusAwardDialog {

    private MainActivity context;
    private Dialog dialog;

    public BonusAwardDialog(MainActivity context) {
        this.context = context;
    }

    public void showDialog() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fantasy_login_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((TextView) dialog.findViewById(R.id.register_header)).setText(term("bonusTitle", "BONUS"));
        ((TextView) dialog.findViewById(R.id.register)).setText(term("bonusMessage", "Your wallet got a bonus of")
                + " " + String.format(Locale.US, "%.2f", Settings.getBonusAmount(context)));
        Button close = (Button) dialog.findViewById(R.id.button_register);
        close.setTypeface((Typeface) MyApplication.getInstance().get("Bariol"));
        close.setText(term("betClose", "CLOSE"));
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.gravity = Gravity.CENTER_VERTICAL;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85f);
        dialog.show();
        dialog.getWindow().setAttributes(lp);
    }

    private static String term(String key, String otherwise) {
        AppTerm appTerm = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get(key);
        return appTerm == null ? otherwise : appTerm.getTerm();
    }
}
