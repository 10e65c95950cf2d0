/*
 * Builds the bet dialog for one pick, checks the typed stake against the stored wallet and sends
 * it through SendBetData with itself as delegate, so processFinish runs when the backend answers.
 * A successful bet updates state other screens read: the wallet and bet count in Settings, and the
 * "userBets" list and "betMatchIds" map in MyApplication. The progress bar doubles as the
 * in-flight flag, so only one request is out at a time. showDialog must run first, since placeBet
 * reads the views it finds.
 */
package com.ixlezo.fantasygame;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixlezo.R;
import com.ixlezo.adapters.livescoredetails.LiveScoresDetailsAdapter;
import com.ixlezo.models.application.MyApplication;
import com.ixlezo.models.pojo.Games;
import com.ixlezo.models.pojo.TeamTerms;
import com.ixlezo.ui.fragments.home_swipe.NewsHomeFragment;
import com.ixlezo.ui.fragments.livescores.SportsRadarFragment;
import com.ixlezo.ui.fragments.web.HomeScreenSR;
import com.ixlezo.ui.settings.Settings;
import com.ixlezo.ui.settings.Util;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;

/**
 * Asks the amount of an in-app bet on one pick of a game (odd: 1 home, 2 away, 3 draw), checks it
 * against the wallet and sends it with SendBetData. The backend's "OK|<wallet>" shows
 * BetResponseConfirmDialog and locks the match's odds on the screen showing them; any other reply
 * is the backend's message, shown in BetResponseDialog.
 */
public class PlaceBetDialog implements BetDialogsView, AsyncResponse {

    private Context context;
    private Games game;
    /**
     * The pick: 1 home, 2 away; any other value is treated as the draw, both in the label and in
     * oddValue.
     */
    private int odd;
    private Dialog dialog;
    /**
     * Visible only while a bet request is out; placeBet treats a visible bar as a request already
     * sent.
     */
    private ProgressBar progressBar;
    private RelativeLayout notification;
    /**
     * Stake as normalized by placeBet, kept until processFinish, which needs it for the win amount
     * and the stored bet.
     */
    private String betAmount;

    public PlaceBetDialog(Context context, Games game, LinkedHashMap<String, TeamTerms> teamTerms, int odd, String leagueName, String leagueId) {
        this.context = context;
        this.game = game;
        this.odd = odd;
    }

    @Override
    public void showDialog() {
        dialog = BetDialogs.createStep(context, R.layout.bet_place_dialog);
        progressBar = (ProgressBar) dialog.findViewById(R.id.animation);
        notification = (RelativeLayout) dialog.findViewById(R.id.rlSplashScreenMessageNotification);

        // Chooses the label by odd, e.g. odd 2 gives the away team's name; the draw label comes
        // from the terms, with "Draw" as fallback.
        String pick = odd == 1 ? game.getHomeName() : odd == 2 ? game.getAwayName() : Util.term("betDraw", "Draw");
        ((TextView) dialog.findViewById(R.id.place_bet_title)).setText(Util.term("betConfirmationTitle", "PLACE YOUR BET"));
        ((TextView) dialog.findViewById(R.id.place_bet_match)).setText(game.getHomeName() + " " + Util.term("betVSTxt", "vs") + " " + game.getAwayName());
        ((TextView) dialog.findViewById(R.id.place_bet_pick)).setText(Util.term("betOnTeam", "Bet on") + " " + pick);
        ((TextView) dialog.findViewById(R.id.place_bet_odd)).setText(Util.term("oddTxt", "Odd:") + " " + oddValue());
        ((TextView) dialog.findViewById(R.id.place_bet_wallet)).setText(Util.term("walletTxt", "Wallet:") + " " + money(Settings.getWallet(context)));
        // Final so the confirm listener can read the amount at tap time; the text is trimmed there
        // so surrounding spaces do not fail the numeric check.
        final EditText amount = (EditText) dialog.findViewById(R.id.place_bet_amount);
        amount.setHint(Util.term("betAmountTxt", "Bet amount:"));

        BetDialogs.button(dialog, R.id.place_bet_confirm, Util.term("betConfirm", "CONFIRM"), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                placeBet(amount.getText().toString().trim());
            }
        });
        BetDialogs.button(dialog, R.id.place_bet_cancel, Util.term("betCancel", "CANCEL"), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeDialog();
            }
        });

        BetDialogs.show(context, dialog);
        MyApplication.getInstance().set("gameShowed", true);
    }

    /**
     * A whole amount above 0 and not above the wallet is sent; one bet is sent at a time.
     */
    private void placeBet(String amount) {
        // A tap while a request is out is dropped, so a double tap cannot place two bets.
        if (progressBar.getVisibility() == View.VISIBLE) {
            return;
        }
        // Checks stop at the first failure, in order: network, then a whole number above zero,
        // then the wallet; each failure leaves the dialog open with a message.
        if (!Util.isNetworkConnected(context)) {
            new NoInternetConnectionDialog(context).showDialog();
        } else if (!Util.isNumeric(amount) || Integer.parseInt(amount) == 0) {
            // Empty text, non-numbers and "0" all end here.
            SponsorIntegrationClickListener.showNotification(notification, Util.term("amountEmpty", "Enter the amount of your bet!"), context);
        } else if (Integer.parseInt(amount) > Settings.getWallet(context)) {
            // The whole stake is compared with the stored balance, e.g. a wallet of 50.50 accepts
            // 50 and refuses 51.
            SponsorIntegrationClickListener.showNotification(notification, Util.term("amountBiggerWallet", "Not enough money in your wallet!"), context);
        } else {
            // Reparsing normalizes the text, e.g. "007" is sent and stored as "7".
            betAmount = String.valueOf(Integer.parseInt(amount));
            // Shown before execute, so the guard above already blocks a second tap while the task
            // starts.
            showProgress();
            SendBetData sendBetData = new SendBetData(context, String.valueOf(game.getMatchID()), String.valueOf(odd), oddValue(), betAmount);
            // The delegate must be set before execute so the reply reaches processFinish.
            sendBetData.delegate = this;
            sendBetData.execute();
        }
    }

    @Override
    public String processFinish(String output) {
        // The dialog closes on every reply; a failed bet is reported in a separate dialog.
        hideProgress();
        removeDialog();
        String[] reply = Util.explode(output);
        // On success the second part is the new balance, which replaces the stored wallet rather
        // than the stake being subtracted locally.
        if (reply != null && reply[0].equals("OK")) {
            Settings.setWallet(context, Float.parseFloat(reply[1]));
            // The bet count is kept as a string, so it is parsed, incremented and written back,
            // e.g. "4" becomes "5".
            Settings.setNumberUserBets(context, String.valueOf(Integer.parseInt(Settings.getNUmberUserBets(context)) + 1));
            // Potential win is stake times odds with two decimals, e.g. 100 × 1.85 gives "185.00".
            String winAmount = money(Float.parseFloat(betAmount) * Float.parseFloat(oddValue()));
            ((LinkedHashMap<String, Object>) MyApplication.getInstance().get("betMatchIds")).put(String.valueOf(game.getMatchID()), String.valueOf(odd));
            // These run after the match is put in "betMatchIds", so the refreshed screen finds the
            // pick; that put needs the map to be stored already, as ParseUserBets does.
            addUserBet(winAmount);
            new BetResponseConfirmDialog(context, game, odd, betAmount, winAmount).showDialog();
            lockOdds();
        } else {
            // Only the exact reply "Error" is replaced by the network-problem term; any other text
            // is shown as it came.
            new BetResponseDialog(context, output.equals("Error") ? Util.term("networkProblem", "No internet connection...") : output).showDialog();
        }
        return null;
    }

    /**
     * The new bet heads the user's picks until DownloadUserBets brings the list again.
     */
    private void addUserBet(String winAmount) {
        // The shared list may not exist yet, so it is created and stored, then updated in place.
        ArrayList<UserBet> userBets = (ArrayList<UserBet>) MyApplication.getInstance().get("userBets");
        if (userBets == null) {
            userBets = new ArrayList<UserBet>();
            MyApplication.getInstance().set("userBets", userBets);
        }
        UserBet userBet = new UserBet();
        userBet.setMatchID(String.valueOf(game.getMatchID()));
        userBet.setHomeName(game.getHomeName());
        userBet.setAwayName(game.getAwayName());
        // Date and time are joined and trimmed, so an empty time leaves no trailing space.
        userBet.setMatchDate((game.getMatchDate() + " " + game.getMatchTime()).trim());
        userBet.setBet(String.valueOf(odd));
        userBet.setOdd(oddValue());
        userBet.setAmount(betAmount);
        userBet.setWinAmount(winAmount);
        userBet.setStatus("0");
        // Index 0 keeps the list newest first, the order ParseUserBets reads.
        userBets.add(0, userBet);
    }

    /**
     * The screen whose odds were tapped dims them now that the match is in "betMatchIds".
     */
    private void lockOdds() {
        // Only one screen is refreshed: the stored "fragment" is tried against three screen types
        // in turn, and the stored adapter is used only when none matches.
        Object fragment = MyApplication.getInstance().get("fragment");
        if (fragment instanceof SportsRadarFragment) {
            ((SportsRadarFragment) fragment).refreshPicks();
        } else if (fragment instanceof HomeScreenSR) {
            ((HomeScreenSR) fragment).refreshPicks();
        } else if (fragment instanceof NewsHomeFragment) {
            ((NewsHomeFragment) fragment).setupOdds();
        } else if (MyApplication.getInstance().get("adapter") instanceof LiveScoresDetailsAdapter) {
            ((LiveScoresDetailsAdapter) MyApplication.getInstance().get("adapter")).notifyDataSetChanged();
        }
    }

    private String oddValue() {
        // e.g. odd 1 gives the home odds text such as "1.85"; any value other than 1 or 2 reads
        // the draw odds.
        return odd == 1 ? game.getHomeOdd() : odd == 2 ? game.getAwayOdd() : game.getxOdd();
    }

    private static String money(float amount) {
        // Locale.US keeps a dot as decimal separator whatever the device locale, e.g. 185.0 gives
        // "185.00".
        return String.format(Locale.US, "%.2f", amount);
    }

    @Override
    public void removeDialog() {
        BetDialogs.remove(dialog);
    }

    @Override
    public void showProgress() {
        // progressBar is null until showDialog has run, so both progress methods do nothing before
        // that.
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }
}
