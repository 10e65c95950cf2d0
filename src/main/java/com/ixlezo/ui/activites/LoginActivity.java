/*
 * Shows the login form for a guest, or forwards straight to SplashScreenActivity when
 * Util.chekingData() is true. Labels, hints and the font all come from the MyApplication store
 * ("appTerms" map and "Bariol"), and email, password or a "response" notice can be passed in as
 * extras by PasswordRecoveryActivity. A valid submit starts a UserLogin task with this activity as
 * its delegate, and processFinish then opens MainActivity on "OK" or shows the error text. Across
 * screens, onStop sets "redownloadData" when the app goes to the background, onResume redownloads
 * while it is true, and a successful login clears it.
 */
package com.ixlezo.ui.activites;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.commericalmeritum.SendUserImpressionsAndClicks;
import com.commericalmeritum.settings.SendUserStat;
import com.esports.service.main.AsyncResponse;
import com.esports.service.main.UserLogin;
import com.esports.service.notifications.GFMinimalNotificationStyle;
import com.esports.service.settings.Settings;
import com.esports.service.settings.Utils;
import com.ixlezo.R;
import com.ixlezo.models.application.MyApplication;
import com.ixlezo.models.download.Redownload;
import com.ixlezo.models.pojo.AppTerm;
import com.ixlezo.ui.pushnotifications.NotificationUtils;
import com.ixlezo.ui.settings.Util;

import java.util.LinkedHashMap;

/**
 * <h1>LoginActivity</h1>
 * This activity notifying user for login.
 */
public class LoginActivity extends AppCompatActivity implements AsyncResponse {
    private EditText email, password;
    private long currentTime;
    private Context context;
    private RelativeLayout rlSplashScreenMessageNotification;
    /**
     * Alias of this, so the anonymous click listener can hand the activity, not itself, to
     * UserLogin as the delegate.
     */
    private final AsyncResponse asyncResponse = this;
    /**
     * Set when the activity object is constructed, before onCreate, so MyApplication.getInstance()
     * must already be usable at that point.
     */
    private Redownload redownload = MyApplication.getInstance().getRedownload();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        Bundle extras = getIntent().getExtras();
        context = this;

        // Registers this screen as the current "guestContext"; onResume writes it again so the key
        // points here whenever this screen returns to the front.
        MyApplication.getInstance().set("guestContext", context);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        getWindow().setBackgroundDrawableResource(R.drawable.bg_guest);

        // check if data has been downloaded
        if (Util.chekingData()) {
            // proceed to SplashActivity
            Intent goToSplash = new Intent(getApplicationContext(), SplashScreenActivity.class);
            finish();
            startActivity(goToSplash);
        } else {
            rlSplashScreenMessageNotification = (RelativeLayout) findViewById(R.id.rlSplashScreenMessageNotification);
            // DISPLAYING HEADER LABEL
            TextView header = (TextView) findViewById(R.id.header_login);
            // The "appTerms" map must contain every key read with get(...).getTerm() here; only
            // "err_mandatory" below has a fallback for a missing entry.
            header.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("loginTitle").getTerm());
            header.setTypeface((Typeface) MyApplication.getInstance().get("Bariol"));

            // DISPLAYING EMAIL FIELD
            email = (EditText) findViewById(R.id.email_login);
            // set the email hint
            email.setHint(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("Reg1Email").getTerm());
            email.setTypeface((Typeface) MyApplication.getInstance().get("Bariol"));

            // DISPLAYING PASSWORD FIELD
            password = (EditText) findViewById(R.id.password_login);
            // set the password hint
            password.setHint(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("Reg1Pass").getTerm());
            password.setTypeface((Typeface) MyApplication.getInstance().get("Bariol"));

            // DISPLAYING EMAIL/PW IF PASSED FROM PASSWORD RECOVERY PAGE + RESPONSE MESSAGE

            if (extras != null) {
                // Each extra is optional and handled on its own, so PasswordRecoveryActivity can
                // pass the email and a response without a password.
                if (extras.getString("email") != null) {
                    // prefill the email
                    email.setText(extras.getString("email", "").toString());
                }
                if (extras.getString("password") != null) {
                    // prefill the password
                    password.setText(extras.getString("password", "").toString());
                }

                // IF PASS RECOVERY ACTIVITY PASS RESPONSE MESSAGE, SHOW NOTIFICATION
                if (extras.getString("response") != null) {
                    // Success notice for a completed recovery; it uses 4000 where the error
                    // notices in this class pass 2000.
                    Utils.makeNotification(GFMinimalNotificationStyle.SUCCESS, getApplicationContext(), extras.getString("response"), (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("textSizeNotification"), rlSplashScreenMessageNotification, 4000, 500);
                }

            }

            // DISPLAYING FORGOT PASSWORD LABEL
            TextView password_forgot_label = (TextView) findViewById(R.id.forgot_password);
            password_forgot_label.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("forgotPass").getTerm());
            password_forgot_label.setTypeface((Typeface) MyApplication.getInstance().get("Bariol"));
            // Opens recovery without finishing this screen; recovery's back handler starts a fresh
            // LoginActivity instead.
            password_forgot_label.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    Intent goToPasswordRecovery = new Intent(getApplicationContext(), PasswordRecoveryActivity.class);
                    startActivity(goToPasswordRecovery);
                }
            });

            // DISPLAYING LOGIN BUTTON
            Button login_button = (Button) findViewById(R.id.login_button);
            login_button.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("loginTitle").getTerm());
            login_button.setTypeface((Typeface) MyApplication.getInstance().get("Bariol"));
            login_button.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Checks run in order: network, then both fields non-empty, then an "@" in the
                    // email; the first failure shows its own error and stops.
                    if (Util.isNetworkConnected(context)) {

                        // Text is not trimmed, so a field holding only spaces counts as filled.
                        if (!email.getText().toString().equals("") && !password.getText().toString().equals("")) {
                            String stringEmail = email.getText().toString();
                            // The only format rule is that an "@" appears somewhere, so "a@"
                            // passes and is left to the server to reject.
                            if (stringEmail.contains("@")) {

                                // The stats task and the login task both go to the thread pool, so
                                // they can run at the same time with no ordering between them.
                                SendUserStat sendUserStat = new SendUserStat(context, "10");
                                sendUserStat.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                UserLogin userLogin = new UserLogin();
                                // The delegate must be set before execution so that UserLogin can
                                // report its result through processFinish.
                                userLogin.delegate = asyncResponse;
                                userLogin.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, getApplicationContext(), "10", email.getText().toString(), password.getText().toString(), Settings.getLanguage(getApplicationContext()));
                            } else {
                                Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("err_wrong_email").getTerm(), (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("textSizeNotification"), rlSplashScreenMessageNotification, 2000, 500);
                            }
                        } else {
                            // Falls back to a built-in English message when the terms map has no
                            // "err_mandatory" entry.
                            String message = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("err_mandatory") == null ? "Please fill all mandatory fields..." : ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("err_mandatory").getTerm();
                            Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, message, (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("textSizeNotification"), rlSplashScreenMessageNotification, 2000, 500);
                        }
                    } else {
                        Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("networkProblem").getTerm(), (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("textSizeNotification"), rlSplashScreenMessageNotification, 2000, 500);
                    }
                }
            });

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back always leads to GuestActivity; this screen is finished so it does not stay
        // underneath.
        Intent intent = new Intent(getApplicationContext(), GuestActivity.class);
        finish();
        startActivity(intent);
    }


    @Override
    protected void onStart() {
        super.onStart();
        // measure current time
        currentTime = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only when NotificationUtils reports the app in the background: the flag makes the next
        // onResume of a guest screen redownload, and stats go out only when a network is present.
        if (NotificationUtils.isAppIsInBackground(this)) {
            MyApplication.getInstance().set("redownloadData", true);
            if (Util.isNetworkConnected(context)) {
                SendUserImpressionsAndClicks sendUserImpressionsAndClicks = new SendUserImpressionsAndClicks(context, "10");
                sendUserImpressionsAndClicks.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                // update user stats
                com.commericalmeritum.settings.SendUserStat sendUserStat = new com.commericalmeritum.settings.SendUserStat(context, "10");
                sendUserStat.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
        // measure time spent on the screen
        long now = System.currentTimeMillis();
        // Elapsed time since onStart, turned into whole seconds by integer division; 12,750 ms
        // gives 12.
        long time = (now - currentTime);
        long total = time / 1000L;
        Utils.measureTime(getApplicationContext(), total);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // collect user stats
        if (Settings.isLoggedIn(context)) {
            // The user id passed depends on login state: getUserR when logged in, otherwise
            // getUserD.
            com.commericalmeritum.settings.Util.collectUserStats(context, "10", Settings.getUserR(context), "72003");
        } else {
            com.commericalmeritum.settings.Util.collectUserStats(context, "10", Settings.getUserD(context), "72003");
        }
        MyApplication.getInstance().set("guestContext", this);
        // Unboxes the stored value, so "redownloadData" must already hold a Boolean when this
        // screen resumes.
        if ((boolean) MyApplication.getInstance().get("redownloadData")) {
            redownload.downloadData();
        }
    }

    /**
     * Callback from UserLogin with the raw server reply; it always returns null. If Util.explode
     * yields an array, its first element is the status, otherwise the whole reply is used, so a
     * reply of "OK" succeeds either way and any other text is shown as the error.
     */
    @Override
    public String processFinish(String response) {
        // get the response and check it
        String[] parts = Util.explode(response);
        String message = "";
        if (parts != null) {
            message = parts[0];
        } else {
            message = response;
        }

        if (message.equals("OK")) {
            // in case the login is successfully, adjust the key redownloadData to false and start MainActivity
            MyApplication.getInstance().set("redownloadData", false);
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
        } else {
            Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, message, (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("textSizeNotification"), rlSplashScreenMessageNotification, 2000, 500);
        }


        return null;
    }
}
