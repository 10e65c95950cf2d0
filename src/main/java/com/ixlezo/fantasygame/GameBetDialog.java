/*
 * Offers a choice between an in-app game bet and a real-money bet for one game. The constructor
 * stores the game, team terms, odd and league; showDialog builds the view. The game button
 * replaces this dialog with a PlaceBetDialog that carries the same data. The bet button hands
 * control to SponsorIntegrationClickListener, which calls back through BetDialogsView to toggle
 * progress and close this dialog. Both buttons check the network first and open
 * NoInternetConnectionDialog instead when offline, while "gameShowed" tracks whether this dialog
 * is visible.
 */
package com.ixlezo.fantasygame;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ixlezo.R;
import com.ixlezo.models.application.Constants;
import com.ixlezo.models.application.MyApplication;
import com.ixlezo.models.pojo.AllLinks;
import com.ixlezo.models.pojo.AppTerm;
import com.ixlezo.models.pojo.Games;
import com.ixlezo.models.pojo.TeamTerms;
import com.ixlezo.ui.activites.MainActivity;
import com.ixlezo.ui.settings.Util;

import java.util.LinkedHashMap;

/**
 * Implements the BetDialogsView callbacks so the sponsor flow can drive this dialog's progress bar
 * and dismissal.
 */
public class GameBetDialog implements BetDialogsView {

    private Context context;
    private Games game;
    private LinkedHashMap<String, TeamTerms> teamTerms;
    private int odd;
    private String leagueName;
    private String leagueId;
    private Dialog dialog;
    private ProgressBar progressBar;
    private RelativeLayout notification;
    private PlaceBetDialog placeBetDialog;
    /**
     * Read once from MyApplication in the constructor, so later changes to "allLinks" are not seen
     * by this dialog.
     */
    private AllLinks allLinks;
    private FragmentManager fragmentManager;
    private Fragment fragment;
    private Bundle bundle;

    public GameBetDialog(Context context, Games game, LinkedHashMap<String, TeamTerms> teamTerms, int odd, String leagueName, String leagueId) {
        this.context = context;
        this.game = game;
        this.teamTerms = teamTerms;
        this.odd = odd;
        this.leagueName = leagueName;
        this.leagueId = leagueId;
        allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
        // Casting context to MainActivity means the constructor throws ClassCastException for any
        // other Context.
        fragmentManager = ((MainActivity) context).fragmentManager;
    }

    public void showDialog() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Because the dialog is non-cancelable, outside touches do not close it; the key listener
        // below dismisses it on back, clears "gameShowed", and consumes every key.
        dialog.setCancelable(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialogInterface.dismiss();
                    MyApplication.getInstance().set("gameShowed", false);
                }
                return true;
            }
        });
        dialog.setContentView(R.layout.game_bet_dialog);
        progressBar = (ProgressBar) dialog.findViewById(R.id.animation);
        // The progress bar starts hidden and becomes visible only through showProgress.
        progressBar.setVisibility(View.GONE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        final TextView infoText = (TextView) dialog.findViewById(R.id.info_text);
        // This layout is passed to the sponsor flow, which uses it to display messages such as the
        // register prompt.
        notification = (RelativeLayout) dialog.findViewById(R.id.rlSplashScreenMessageNotification);
        // Each term lookup falls back to built-in English text when its key is absent; a missing
        // "appTerms" map would throw instead.
        if ( ( (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("realMoneyPopupText") != null) {
            infoText.setText( ( (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("realMoneyPopupText").getTerm());
        } else {
            infoText.setText("Wanna earn some real money?");
        }
        TextView gameBet = (TextView) dialog.findViewById(R.id.game_bet);
        if ( ( (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betDlgTitle") != null) {
            gameBet.setText( ( (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betDlgTitle").getTerm());
        } else {
            gameBet.setText("BET");
        }
        Button gameButton = (Button) dialog.findViewById(R.id.button_game);
        gameButton.setTypeface((Typeface) MyApplication.getInstance().get("Bariol"));
        Button betButton = (Button) dialog.findViewById(R.id.button_bet);
        betButton.setTypeface((Typeface) MyApplication.getInstance().get("Bariol"));
        if ( ( (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betDlgBtnGame") != null) {
            gameButton.setText( ( (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betDlgBtnGame").getTerm());
        } else {
            gameButton.setText("GAME");
        }
        if ( ( (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betDlgBtnReal") != null) {
            betButton.setText( ( (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betDlgBtnReal").getTerm());
        } else {
            betButton.setText("BET");
        }
        gameButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (Util.isNetworkConnected(context)) {
                    // This dialog is closed first, which clears "gameShowed", before
                    // PlaceBetDialog opens; when offline, this dialog stays open beneath the
                    // no-connection notice.
                    removeDialog();
                    placeBetDialog = new PlaceBetDialog(context, game, teamTerms, odd, leagueName, leagueId);
                    placeBetDialog.showDialog();
                } else {
                    new NoInternetConnectionDialog(context).showDialog();
                }
            }
        });
        betButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (Util.isNetworkConnected(context)) {
                    // Passing this instance lets the listener show and hide progress and close
                    // this dialog before it starts the link download.
                    SponsorIntegrationClickListener.sponsorIntegrationClick(context, allLinks, notification, GameBetDialog.this);
                } else {
                    new NoInternetConnectionDialog(context).showDialog();
                }
            }
        });
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.gravity = Gravity.CENTER_VERTICAL;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        int measuredWidth = context.getResources().getDisplayMetrics().widthPixels;
        // Width is the screen width times the shared percentage, truncated to int, the same sizing
        // the other dialogs use.
        lp.width = (int) (measuredWidth * Constants.SCREEN_WIDTH_PERCENTAGE_FOR_DIALOG);
        dialog.show();
        dialog.getWindow().setAttributes(lp);
        // The flag is set only after show() returns, so an exception earlier in this method leaves
        // it unchanged.
        MyApplication.getInstance().set("gameShowed", true);
    }

    public void removeDialog() {
        if (dialog != null) {
            // Also reached through BetDialogsView when the sponsor flow proceeds to the download.
            dialog.dismiss();
            MyApplication.getInstance().set("gameShowed", false);
        }
    }

    @Override
    public void showProgress() {
        setProgressBarVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        setProgressBarVisibility(View.GONE);
    }

    public void setProgressBarVisibility(int visibility) {
        // progressBar stays null until showDialog assigns it, so calls made before then do
        // nothing.
        if (progressBar != null) {
            progressBar.setVisibility(visibility);
        }
    }
}
