package com.ixlezo.fantasygame;

import android.app.Dialog;
import android.content.Context;

import com.ixlezo.ui.settings.Settings;
import com.ixlezo.ui.settings.Util;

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
        dialog = BetDialogs.showMessage(context, Util.term("popInfoTitle", "RESULTS"),
                Util.term("popInfoWin", "Won") + ": " + count(Settings.getUserWonGames(context)) + "\n"
                        + Util.term("popInfoLost", "Lost") + ": " + count(Settings.getUserLostGames(context)) + "\n"
                        + Util.term("popInfoDraw", "Push") + ": " + count(Settings.getUserDrawGames(context)));
    }

    public void removeDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private static String count(String games) {
        return games.equals("") ? "0" : games;
    }
}
