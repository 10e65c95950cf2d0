/*
 * Shows a confirmation dialog after a bet, with the two clubs, the chosen outcome and its odd, the
 * staked amount and the amount to win, plus an optional sponsor banner. Each label comes from the
 * shared "appTerms" map held by MyApplication and falls back to built-in English text when a key
 * is missing. showDialog must run first, because it creates the dialog and the progress bar that
 * removeDialog, showProgress and hideProgress act on. While the dialog is open, the
 * application-wide "gameShowed" flag is true, and each way of closing it sets the flag back to
 * false.
 */
package com.ixlezo.fantasygame;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.ixlezo.R;
import com.ixlezo.models.application.Constants;
import com.ixlezo.models.application.MyApplication;
import com.ixlezo.models.pojo.AllLinks;
import com.ixlezo.models.pojo.AppTerm;
import com.ixlezo.models.pojo.Games;
import com.ixlezo.ui.activites.MainActivity;
import com.ixlezo.ui.fragments.predicitions.PredictionsFragment;
import com.ixlezo.ui.settings.Util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;

public class BetResponseConfirmDialog implements BetDialogsView {

    private Context context;
    private AllLinks allLinks;
    private Fragment fragment;
    private FragmentManager fragmentManager;
    /**
     * Read once from the application store when the object is built, while several lookups in
     * showDialog fetch the same "appTerms" map again at the moment they run.
     */
    private LinkedHashMap<String, AppTerm> appTerms = (LinkedHashMap<String, AppTerm>)(MyApplication.getInstance().get("appTerms"));
    private RelativeLayout notification;
    private ProgressBar progressBar;
    private Bundle bundle;
    private Games game;
    /**
     * Selects the outcome: 1 is the home side, 2 the away side and 3 a draw. Any other value
     * leaves the outcome and odd views with their layout defaults.
     */
    private int odd;
    private Dialog dialog;

    private TextView firstClubName;
    private TextView secondClubName;
    private TextView vsTxt;
    private TextView betAmountTxt;
    private TextView toWinTxt;
    private TextView betAmountTxtBet;
    private TextView winAmountTxt;
    private String winAmount = "";
    private String betAmount;

    public BetResponseConfirmDialog(Context context,
                                    Games game,
                                    int odd,
                                    String betAmount,
                                    String winAmount) {

        this.context = context;
        allLinks = (AllLinks)MyApplication.getInstance().get("allLinks");
        // The context must be a MainActivity, since it is cast here and again in the "my bets"
        // handler; any other Context throws ClassCastException at construction.
        this.fragmentManager=((MainActivity) context).fragmentManager;
        this.game=game;
        this.odd=odd;
        this.betAmount = betAmount;
        this.winAmount = winAmount;

    }

    @Override
    public void showDialog() {

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With cancel disabled, the back key is handled only by the key listener below.
        dialog.setCancelable(false);

        dialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialogInterface.dismiss();
                    MyApplication.getInstance().set("gameShowed", false);
                }

                // Every key event is consumed, not only back, so no other key reaches the dialog's
                // default handling.
                return true;
            }
        });

        dialog.setContentView(R.layout.bet_response_confrim_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressBar = (ProgressBar) dialog.findViewById(R.id.animation);
        // The progress bar starts hidden and is later shown or hidden through showProgress,
        // hideProgress or the banner download.
        progressBar.setVisibility(View.GONE);
        notification = (RelativeLayout) dialog.findViewById(R.id.rlSplashScreenMessageNotification);

        TextView placedBetTxt=(TextView)dialog.findViewById(R.id.placed_bet);
        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betPlaced") == null){
            placedBetTxt.setText("BET PLACED");
        }else {
            placedBetTxt.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betPlaced").getTerm());
        }

        ImageView cancel=(ImageView)dialog.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlphaAnimation btnAnimation = new AlphaAnimation(1F, 0.2F);
                view.startAnimation(btnAnimation);
                removeDialog();
            }
        });
        TextView betOnTeamTxt=(TextView)dialog.findViewById(R.id.bet_on_team);
        if(odd==1){
            if(appTerms.get("betOnTeam")!=null){
                betOnTeamTxt.setText(appTerms.get("betOnTeam").getTerm()+" "+game.getHomeName());
            }else{
                betOnTeamTxt.setText("Bet on "+game.getHomeName());
            }
        }else if(odd==2){
            if(appTerms.get("betOnTeam")!=null){
                betOnTeamTxt.setText(appTerms.get("betOnTeam").getTerm()+" "+game.getAwayName());
            }else{
                betOnTeamTxt.setText("Bet on "+game.getAwayName());
            }
        }else if(odd==3){
            if(appTerms.get("betOnTeam")!=null && appTerms.get("betDraw")!=null){
                betOnTeamTxt.setText(appTerms.get("betOnTeam").getTerm()+" "+appTerms.get("betDraw").getTerm());
            }else{
                betOnTeamTxt.setText("Bet on Draw");
            }
        }

        Button btnBet,btnBets;
        btnBets = (Button) dialog.findViewById(R.id.button_bets);
        btnBets.setTypeface((Typeface) MyApplication.getInstance().get("Bariol"));
        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("allMyBets") == null){
            btnBets.setText("MY BETS");
        }else {
            btnBets.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("allMyBets").getTerm());
        }
        // Closes this dialog first. When online, it clears the fragment back stack and replaces
        // the main container with the predictions screen, adding that transaction to the back
        // stack. When offline, it only shows the "networkProblem" term, or a default message, as
        // an activity notification.
        btnBets.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlphaAnimation btnAnimation = new AlphaAnimation(1F, 0.2F);
                view.startAnimation(btnAnimation);
                removeDialog();
                if (Util.isNetworkConnected(context)){
                    fragment=new PredictionsFragment();
                    Util.clearFragmentBackStack(fragmentManager);
                    fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                }else {
                    String message= "No internet connection...";
                    if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("networkProblem") != null){
                        message = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("networkProblem").getTerm();
                    }
                    ((MainActivity) context).showNotification(message);
                }
            }
        });

        btnBet = (Button) dialog.findViewById(R.id.button_bet);
        btnBet.setTypeface((Typeface) MyApplication.getInstance().get("Bariol"));
        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betDlgBtnReal") == null){
            btnBet.setText("BET");
        }else {
            btnBet.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betDlgBtnReal").getTerm());
        }
        btnBet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Util.isNetworkConnected(context)) {
                    // Only the link data, the notification view and this instance are handed over
                    // here; when offline, a separate no-internet dialog opens on top and this one
                    // stays open.
                    SponsorIntegrationClickListener.sponsorIntegrationClick(context,allLinks,notification,BetResponseConfirmDialog.this);
                } else {
                    new NoInternetConnectionDialog(context).showDialog();
                }
            }
        });

        TextView gameOddTxt=(TextView)dialog.findViewById(R.id.game_odd);
        // Uses the same odd mapping as the outcome label above, so the label and the displayed odd
        // always name the same outcome.
        if(odd==1){
            gameOddTxt.setText(game.getHomeOdd());
        }else if(odd==2){
            gameOddTxt.setText(game.getAwayOdd());
        }else if(odd==3){
            gameOddTxt.setText(game.getxOdd());
        }

        firstClubName=(TextView) dialog.findViewById(R.id.club_name_first);
        secondClubName=(TextView) dialog.findViewById(R.id.club_name_second);
        vsTxt=(TextView) dialog.findViewById(R.id.vs_txt);
        if(appTerms.get("betVSTxt")!=null){
            vsTxt.setText(appTerms.get("betVSTxt").getTerm());
        }else{
            vsTxt.setText("vs");
        }

        firstClubName.setText(game.getHomeName());
        secondClubName.setText(game.getAwayName());

        betAmountTxt=(TextView)dialog.findViewById(R.id.bet_amount_txt);
        if(appTerms.get("betAmountTxt")!=null){
            betAmountTxt.setText(appTerms.get("betAmountTxt").getTerm());
        }else{
            betAmountTxt.setText("Bet amount:");
        }
        betAmountTxtBet=(TextView)dialog.findViewById(R.id.bet_amount);
        betAmountTxtBet.setText(betAmount);

        toWinTxt=(TextView)dialog.findViewById(R.id.to_win_txt);
        if(appTerms.get("toWinTxt")!=null){
            toWinTxt.setText(appTerms.get("toWinTxt").getTerm());
        }else{
            toWinTxt.setText("To win:");
        }
        winAmountTxt=(TextView)dialog.findViewById(R.id.win_ammount);
        winAmountTxt.setText(winAmount);

        ImageView sponsorImage = (ImageView) dialog.findViewById(R.id.sponsor_image);
        // The banner is considered only when the real-bet switch in the link data is exactly "1";
        // otherwise the image view is left empty and has no click handler.
        if (allLinks.getDroidRealBet().equals("1")) {

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date activeRealBetFromDate = new Date();
            Calendar currentDate = Calendar.getInstance();
            Date currDate = new Date();

            try {
                // The date is parsed as "yyyy-MM-dd", which gives midnight at the start of that
                // day in the default time zone. An empty or malformed value throws here, is
                // caught, and leaves the fallback value taken just above.
                activeRealBetFromDate = sdf.parse(allLinks.getActiveRealBetFromDate());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // the sponsor banner is shown once the real-bet start date has passed, or when none is set
            if (allLinks.getActiveRealBetFromDate().equals("") || currDate.after(activeRealBetFromDate)) {
                // The timestamp is used both as a query parameter and as the Glide cache
                // signature. When the timestamp changes, the cached banner is treated as a new
                // image and fetched again; while it stays the same, the disk-cached source is
                // reused.
                Glide.with(context)
                        .load(allLinks.getSponsorBannerLink() + "?pic=" + allLinks.getSponsorBannerLinkTimeStamp())
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .signature(new StringSignature(allLinks.getSponsorBannerLinkTimeStamp()))
                        .into(sponsorImage);
                sponsorImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Util.isNetworkConnected(context)) {
                            // Below Android N, unless the "Safary" link flag is "1", the dialog is
                            // closed before the download starts. In every other case it stays
                            // open, so the progress bar passed in remains on screen.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N && !allLinks.getActiveRealBetSafary().equals("1")) {
                                removeDialog();
                                Util.downloadFGLink(context, progressBar, allLinks);
                            } else {
                                Util.downloadFGLink(context, progressBar, allLinks);
                            }
                        } else {
                            new NoInternetConnectionDialog(context).showDialog();
                        }
                    }
                });
            }
        }

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.gravity = Gravity.CENTER_VERTICAL;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        DisplayMetrics displaymetrics = context.getResources().getDisplayMetrics();
        int screenWidth = displaymetrics.widthPixels;
        // The dialog width is a fixed fraction of the screen width. For example, a fraction of 0.9
        // on a 1080-pixel-wide screen gives 972 pixels.
        lp.width = (int) (Constants.SCREEN_WIDTH_PERCENTAGE_FOR_DIALOG * screenWidth);

        dialog.show();
        // The attributes are applied after show(), so this width and centring replace the layout
        // the window takes on when it is shown.
        dialog.getWindow().setAttributes(lp);
        MyApplication.getInstance().set("gameShowed", true);
    }

    @Override
    public void removeDialog() {

        // Does nothing if showDialog never ran. Dismissing an already-closed dialog again still
        // resets the shared flag.
        if (dialog != null) {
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

    /**
     * The null check makes progress calls harmless before showDialog has created the progress bar.
     */
    public void setProgressBarVisibility(int visibility) {
        if (progressBar != null) {
            progressBar.setVisibility(visibility);
        }
    }
}
