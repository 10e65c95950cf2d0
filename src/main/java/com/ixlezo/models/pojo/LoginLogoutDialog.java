/*
 * Shows a bottom-anchored confirmation dialog whose single action button either logs in or logs
 * out, chosen by whether Settings.getUserR returns "0". Labels come from the "appTerms" map held
 * by MyApplication, with English fallbacks when a key is absent. Pressing the action clears
 * locally stored user data (bets, nickname, game counts, wallet reset to 2000, user name "-"),
 * reports a stat event with code "10" in the background, finishes the hosting Activity and opens
 * GuestActivity. The Context passed in must be an Activity, since the click handler casts it, and
 * showDialog must run before removeDialog has anything to dismiss.
 */
package com.ixlezo.models.pojo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.commericalmeritum.settings.SendUserStat;
import com.esports.service.settings.Settings;
import com.facebook.login.LoginManager;
import com.ixlezo.R;
import com.ixlezo.models.application.Constants;
import com.ixlezo.models.application.MyApplication;
import com.ixlezo.ui.activites.GuestActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class LoginLogoutDialog {
    /**
     * Also supplies the Settings storage calls and the screen width used to size the dialog.
     */
    private final Context       context;

    private  FragmentManager fragmentManager;

    /**
     * Assigned a fresh Intent on each click, right before it is started.
     */
    private static Intent signUpLogoutUser;

    /**
     * Null until showDialog runs, which is why removeDialog checks it.
     */
    private Dialog dialog = null;





    public LoginLogoutDialog(Context context, FragmentManager fragmentManager) {
        this.context = context;
        this.fragmentManager=fragmentManager;
    }


    /**
     * Each call creates a new Dialog and replaces the field, so removeDialog only reaches the most
     * recently built one.
     */
    public void showDialog() {
        dialog = new Dialog(this.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With cancel disabled, Back would do nothing; the key listener below takes over Back so
        // it still closes the dialog.
        dialog.setCancelable(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == event.KEYCODE_BACK) {
                    dialog.dismiss();
                }
                // Returning true consumes every key event, so keys other than Back have no effect
                // while the dialog has focus.
                return true;
            }
        });
        dialog.setContentView(R.layout.user_login_logout_dialog);
        // Clears the default window background so only the inflated layout is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final TextView logoutMessageView=(TextView)dialog.findViewById(R.id.tvUserLogoutMessage);
        final TextView loginLogoutView=(TextView)dialog.findViewById(R.id.tvUserLoginLogout);
        final TextView cancelView=(TextView)dialog.findViewById(R.id.tvUserCancel);
        // Each label is looked up in the "appTerms" map: a missing key falls back to fixed English
        // text, and a present value is cast to AppTerm and its getTerm result used.
        if(((LinkedHashMap<String, Object>) MyApplication.getInstance().get("appTerms")).
                get("canceltxt")==null){
            cancelView.setText("Cancel");
        }else{
            cancelView.setText(((AppTerm)((LinkedHashMap<String, Object>) MyApplication.getInstance().get("appTerms")).
                   get("canceltxt")).getTerm());
        }
        // A user R of "0" is treated as a guest, so the button offers login and the logout
        // question is hidden.
        if (Settings.getUserR(context).equals("0")) {
            if(((LinkedHashMap<String, Object>) MyApplication.getInstance().get("appTerms")).
                    get("loginUser")==null){
                loginLogoutView.setText("Login");
            }else{
                loginLogoutView.setText(((AppTerm)((LinkedHashMap<String, Object>) MyApplication.getInstance().get("appTerms")).
                        get("loginUser")).getTerm());
            }

            logoutMessageView.setVisibility(View.GONE);
        }else{
            // Any other user R is treated as a signed-in user, so the button offers logout and the
            // confirmation question is shown.
            if(((LinkedHashMap<String, Object>) MyApplication.getInstance().get("appTerms")).
                    get("logoutUser")==null){
                loginLogoutView.setText("Logout");
            }else{
                loginLogoutView.setText(((AppTerm)((LinkedHashMap<String, Object>) MyApplication.getInstance().get("appTerms")).
                        get("logoutUser")).getTerm());
            }
            if(((LinkedHashMap<String, Object>) MyApplication.getInstance().get("appTerms")).
                    get("logoutQuestion")==null){
                logoutMessageView.setText("Are you sure you want to log off?");
            }else{
                logoutMessageView.setText(((AppTerm)((LinkedHashMap<String, Object>) MyApplication.getInstance().get("appTerms")).
                        get("logoutQuestion")).getTerm());
            }
        }
        loginLogoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissed before the Activity is finished below, so the dialog window is not
                // left attached to a finishing Activity.
                dialog.dismiss();
                // The branch is chosen again from Settings at click time, not from the label that
                // was shown.
                if (Settings.getUserR(context).equals("0")) {
                    // Guest path: there is no session to end, so it only resets local state and
                    // returns to the guest screen.
                    signUpLogoutUser=new Intent(context.getApplicationContext(), GuestActivity.class);
                    Settings.setLoggedIn(context, false);
                    ((Activity)context).finish();
                    ((Activity)context).startActivity(signUpLogoutUser);
                    com.ixlezo.ui.settings.Settings.setNumberUserBets(context, "0");
                    Settings.setNickName(context, "");
                    // Fresh empty containers replace the shared bet data, so other readers of
                    // MyApplication see no bets.
                    MyApplication.getInstance().set("userBets",  new ArrayList<>());
                    LinkedHashMap<String, Object> betMatchIds = new LinkedHashMap<>();
                    MyApplication.getInstance().set("betMatchIds", betMatchIds);
                    // Runs the stat report on the thread pool so it does not queue behind other
                    // AsyncTasks on the default serial executor.
                    new SendUserStat(context, "10").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                    com.ixlezo.ui.settings.Settings.setUserWonGames(context, "");
                    com.ixlezo.ui.settings.Settings.setUserDrawGames(context, "");
                    com.ixlezo.ui.settings.Settings.setUserLostGames(context, "");
                    // Wallet returns to 2000 and the name to "-", the same defaults the logout
                    // path below writes.
                    com.ixlezo.ui.settings.Settings.setWallet(context, Float.valueOf(2000));
                    com.ixlezo.ui.settings.Settings.setUserName(context, "-");
                } else {
                    // Local data is cleared only when Settings still reports logged in; the stat
                    // report and the move to GuestActivity below happen either way.
                    if(Settings.isLoggedIn(context)) {
                        Settings.setLoggedIn(context, false);
                        // Resetting user R to "0" makes the next showDialog offer login instead of
                        // logout.
                        Settings.setUserR(context, "0");
                        com.ixlezo.ui.settings.Settings.setNumberUserBets(context, "0");
                        Settings.setNickName(context, "");
                        MyApplication.getInstance().set("userBets", new ArrayList<>());
                        LinkedHashMap<String, Object> betMatchIds = new LinkedHashMap<>();
                        MyApplication.getInstance().set("betMatchIds", betMatchIds);
                        final LoginManager loginManager = LoginManager.getInstance();
                        // Also ends the Facebook SDK login session, not just the app's own stored
                        // state.
                        loginManager.logOut();
                        // The stored picture is written as "0" only when it holds some other
                        // value.
                        if (!com.ixlezo.ui.settings.Settings.getFacebookProfilePicture(context).equals("0")) {
                            com.ixlezo.ui.settings.Settings.setFacebookProfilePicture(context, "0");
                        }
                        com.ixlezo.ui.settings.Settings.setUserWonGames(context, "");
                        com.ixlezo.ui.settings.Settings.setUserDrawGames(context, "");
                        com.ixlezo.ui.settings.Settings.setUserLostGames(context, "");
                        com.ixlezo.ui.settings.Settings.setWallet(context, Float.valueOf(2000));
                        com.ixlezo.ui.settings.Settings.setUserName(context, "-");
                    }
                    new SendUserStat(context, "10").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    signUpLogoutUser=new Intent(context.getApplicationContext(), GuestActivity.class);
                    ((Activity)context).finish();
                    ((Activity)context).startActivity(signUpLogoutUser);
                }
            }
        });

    // Cancel only closes the dialog; no stored data changes.
    cancelView.setOnClickListener(new View.OnClickListener() {
        @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // Copies the current window attributes so only gravity, height and width are changed.
        final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Width is a fraction of the screen: if the constant were 0.9, a 1080-pixel-wide display
        // gives 972.0, and the int cast drops any fraction.
        float width = context.getResources().getDisplayMetrics().widthPixels * Constants.SCREEN_WIDTH_PERCENTAGE_FOR_DIALOG;
        layoutParams.width = (int) width;
        dialog.show();
        // The sizing is applied right after show, to the window the shown dialog now has.
        dialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * Does nothing when showDialog has never been called; otherwise dismisses the last dialog it
     * built.
     */
    public void removeDialog() {
        if(dialog!=null)
        dialog.dismiss();
    }

}
