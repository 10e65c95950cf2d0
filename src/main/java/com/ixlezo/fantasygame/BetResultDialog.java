package com.ixlezo.fantasygame;

import android.app.Dialog;
import android.content.Context;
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
import com.ixlezo.ui.settings.Settings;

import java.util.LinkedHashMap;

/**
 * Shows how the user's bets settled since the last download (won, lost and push counts that
 * ParseUserBets stored). It reuses the fantasy_login_dialog layout.
 */
public class BetResultDialog {

    private Context context;
    private Dialog dialog;

    public BetResultDialog(Context context) {
        this.context = context;
    }

    public void showDialog() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fantasy_login_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((TextView) dialog.findViewById(R.id.register_header)).setText(term("popInfoTitle", "RESULTS"));
        ((TextView) dialog.findViewById(R.id.register)).setText(
                term("popInfoWin", "Won") + ": " + count(Settings.getUserWonGames(context)) + "\n"
                        + term("popInfoLost", "Lost") + ": " + count(Settings.getUserLostGames(context)) + "\n"
                        + term("popInfoDraw", "Push") + ": " + count(Settings.getUserDrawGames(context)));
        Button close = (Button) dialog.findViewById(R.id.button_register);
        close.setTypeface((Typeface) MyApplication.getInstance().get("Bariol"));
        close.setText(term("betClose", "CLOSE"));
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeDialog();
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

    public void removeDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private static String count(String games) {
        return games.equals("") ? "0" : games;
    }

    private static String term(String key, String otherwise) {
        AppTerm appTerm = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get(key);
        return appTerm == null ? otherwise : appTerm.getTerm();
    }
}
