/*
 * Shows an age checkbox and a nickname field, checks both locally, then sends p=nickname through
 * UserCommonTask with itself as delegate. A success reply stores the nickname in Settings, closes
 * the dialog and passes the pick kept since construction to LiveScoresDetailsAdapter.placeBet. Any
 * other reply keeps the dialog open with a message, so the user can try again. The progress bar
 * blocks a second request while one is out.
 */
package com.ixlezo.fantasygame;

import android.app.Dialog;
import android.os.AsyncTask;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.esports.service.settings.Settings;
import com.ixlezo.R;
import com.ixlezo.adapters.livescoredetails.LiveScoresDetailsAdapter;
import com.ixlezo.models.application.MyApplication;
import com.ixlezo.models.pojo.Games;
import com.ixlezo.models.pojo.TeamTerms;
import com.ixlezo.ui.activites.MainActivity;
import com.ixlezo.ui.settings.Util;

import java.util.LinkedHashMap;

/**
 * Shown to a registered user with no nickname yet, before any bet: they confirm they are over 18
 * and choose the nickname of the bettors' ranking. Only a nickname the backend accepted
 * (p=nickname, "OK|<nickname>") is stored; then the bet goes on by the odds taps' rules.
 */
public class Verification18Dialog implements AsyncResponse {

    private MainActivity context;
    private Games game;
    /**
     * teamTerms, leagueName and leagueId are kept only to be passed on unchanged once the nickname
     * is accepted.
     */
    private LinkedHashMap<String, TeamTerms> teamTerms;
    private int odd;
    private String leagueName;
    private String leagueId;
    private Dialog dialog;
    /**
     * Visible only while the nickname request is out; verify returns early while it shows.
     */
    private ProgressBar progressBar;
    private RelativeLayout notification;

    public Verification18Dialog(MainActivity context, Games game, LinkedHashMap<String, TeamTerms> teamTerms, int odd, String leagueName, String leagueId) {
        this.context = context;
        this.game = game;
        this.teamTerms = teamTerms;
        this.odd = odd;
        this.leagueName = leagueName;
        this.leagueId = leagueId;
    }

    public void showDialog() {
        dialog = BetDialogs.createStep(context, R.layout.bet_verification_dialog);
        progressBar = (ProgressBar) dialog.findViewById(R.id.animation);
        notification = (RelativeLayout) dialog.findViewById(R.id.rlSplashScreenMessageNotification);

        ((TextView) dialog.findViewById(R.id.verification_title)).setText(Util.term("betVerificationTitle", "AGE VERIFICATION"));
        ((TextView) dialog.findViewById(R.id.verification_text)).setText(Util.term("betVerificationText", "Confirm your age and choose your nickname."));
        final CheckBox age = (CheckBox) dialog.findViewById(R.id.verification_age);
        age.setText(Util.term("over_18_msg", "I am over 18 years old"));
        final EditText nickName = (EditText) dialog.findViewById(R.id.verification_nickname);
        nickName.setHint(Util.term("betInsertNickName", "Nickname"));

        BetDialogs.button(dialog, R.id.verification_confirm, Util.term("betConfirm", "CONFIRM"), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The box state and the trimmed text are read at tap time, so leading or trailing
                // spaces do not count toward the length limit.
                verify(age.isChecked(), nickName.getText().toString().trim());
            }
        });
        BetDialogs.button(dialog, R.id.verification_cancel, Util.term("betCancel", "CANCEL"), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeDialog();
            }
        });

        BetDialogs.show(context, dialog);
        MyApplication.getInstance().set("gameShowed", true);
    }

    /**
     * The age must be confirmed and the nickname be 1 to 10 letters, digits or underscores before
     * it is sent.
     */
    private void verify(boolean adult, String nickName) {
        if (progressBar.getVisibility() == View.VISIBLE) {
            return;
        }
        // Checks stop at the first failure, in this order, and each shows a single message inside
        // the dialog.
        if (!Util.isNetworkConnected(context)) {
            new NoInternetConnectionDialog(context).showDialog();
        } else if (!adult) {
            showNotification(Util.term("betVerificationText", "Confirm your age and choose your nickname."));
        } else if (nickName.isEmpty()) {
            showNotification(Util.term("nickNameEmpty", "Choose a nickname!"));
        } else if (nickName.length() > 10) {
            // Length is checked before characters, e.g. "best_fan_99" (11 characters) gets this
            // message even though every character is allowed.
            showNotification(Util.term("nickName10Chars", "The nickname can have up to 10 characters!"));
        } else if (!nickName.matches("\\w+")) {
            // By default in Java, \w matches ASCII letters, digits and underscore, so "fan-1" or a
            // name with accented letters is refused here.
            showNotification(Util.term("nickNameCharacters", "Use only letters and numbers!"));
        } else {
            progressBar.setVisibility(View.VISIBLE);
            // Gives two pairs: p=nickname, and nickname set to the typed text.
            UserCommonTask task = new UserCommonTask(context, "p", "nickname", "nickname", nickName);
            task.delegate = this;
            // The thread pool executor lets this request run alongside other AsyncTasks instead of
            // waiting in the default serial queue.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    @Override
    public String processFinish(String output) {
        // Hidden on every reply, so the user can confirm again after a failure.
        progressBar.setVisibility(View.GONE);
        String[] reply = Util.explode(output);
        if (reply != null && reply[0].equals("OK")) {
            // Stores the nickname as the backend returned it, not the typed text.
            Settings.setNickName(context, reply[1]);
            removeDialog();
            LiveScoresDetailsAdapter.placeBet(context, game, teamTerms, odd, leagueName, leagueId);
        } else {
            // Only the exact reply "Error" becomes the network-problem term; any other reply is
            // shown as the backend's message.
            showNotification(output.equals("Error") ? Util.term("networkProblem", "No internet connection...") : output);
        }
        return null;
    }

    private void showNotification(String message) {
        SponsorIntegrationClickListener.showNotification(notification, message, context);
    }

    public void removeDialog() {
        BetDialogs.remove(dialog);
    }
}
