package com.ixlezo.fantasygame;

import com.ixlezo.ui.activites.MainActivity;
import com.ixlezo.ui.settings.Settings;
import com.ixlezo.ui.settings.Util;

import java.util.Locale;

/**
 * Tells the user the bonus the backend credited to their wallet (Settings' bonus amount, read when
 * shown). It reuses the fantasy_login_dialog layout.
 */
public class BonusAwardDialog {

    private MainActivity context;

    public BonusAwardDialog(MainActivity context) {
        this.context = context;
    }

    public void showDialog() {
        BetDialogs.showMessage(context, Util.term("bonusTitle", "BONUS"), Util.term("bonusMessage", "Your wallet got a bonus of")
                + " " + String.format(Locale.US, "%.2f", Settings.getBonusAmount(context)));
    }
}
