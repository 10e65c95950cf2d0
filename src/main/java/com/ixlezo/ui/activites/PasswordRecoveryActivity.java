/*
 * Shows the password recovery form and sends the entered email through a PasswordRecovery task,
 * using the same redirect to SplashScreenActivity, terms and font lookup, background flag and
 * screen timing as LoginActivity. The click handler checks for a network, a non-empty email and an
 * "@", and only then starts the task with this activity as its delegate. processFinish splits the
 * reply into a status and a message. On "OK" it opens LoginActivity with the email and that
 * message as extras, which the login screen prefills and shows as a success notice. Any other
 * status is shown here as an error.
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
import com.esports.service.main.AsyncResponse;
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
 * <h1>PasswordRecoveryActivity</h1>
 * This activity notifying user for password recovery.
 */
public class PasswordRecoveryActivity extends AppCompatActivity implements AsyncResponse {
    private EditText email;
    private long currentTime;
    private Context context;
    private RelativeLayout rlSplashScreenMessageNotification;
    /**
     * Alias of this, so the anonymous click listener can pass the activity, not the listener, to
     * PasswordRecovery as its delegate.
     */
    private final AsyncResponse asyncResponse = this;
    /**
     * Holds the server's message from processFinish until it is put in the extras for the login
     * screen; the local message in the click handler shadows it and leaves it untouched.
     */
    private String message = "";
    private Redownload redownload = MyApplication.getInstance().getRedownload();

    @Override
    protected void onStart() {
        super.onStart();
        // measure current time
        currentTime = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Same background handling as the login screen: set the redownload flag, and send
        // impressions and stats only when a network is present.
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
        long time = (now - currentTime);
        // Milliseconds between onStart and onStop, cut to whole seconds; 999 ms is reported as 0.
        long total = time / 1000L;
        Utils.measureTime(getApplicationContext(), total);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The user id passed depends on login state: getUserR when logged in, otherwise getUserD.
        if (Settings.isLoggedIn(context)) {
            // send collected user stats
            com.commericalmeritum.settings.Util.collectUserStats(context, "10", Settings.getUserR(context), "72004");
        } else {
            // send collected user stats
            com.commericalmeritum.settings.Util.collectUserStats(context, "10", Settings.getUserD(context), "72004");
        }
        MyApplication.getInstance().set("guestContext", this);
        // Requires "redownloadData" to already hold a Boolean, since it is unboxed directly.
        if ((boolean) MyApplication.getInstance().get("redownloadData")) {
            redownload.downloadData();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passwor_recovery);
        context = this;
        // Sets this screen as the current "guestContext" before the redirect check, so the key is
        // updated even when the screen finishes at once.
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

            //Set the header
            TextView header = (TextView) findViewById(R.id.header_pass);
            header.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("passRecTitle").getTerm());
            header.setTypeface((Typeface) MyApplication.getInstance().get("Bariol"));

            //Set the email field
            email = (EditText) findViewById(R.id.email_text_recovery);
            email.setHint(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("Reg1Email").getTerm());
            email.setTypeface((Typeface) MyApplication.getInstance().get("Bariol"));

            //Set the button recover
            Button pass_recover = (Button) findViewById(R.id.pass_recovery);
            pass_recover.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("passBtn").getTerm());
            pass_recover.setTypeface((Typeface) MyApplication.getInstance().get("Bariol"));
            pass_recover.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (Util.isNetworkConnected(context)) {

                        // The empty check comes first, so an empty field gets the mandatory-field
                        // message instead of the email-format one.
                        if (email.getText().toString().equals("")) {
                            String message = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("err_mandatory") == null ? "Please fill all mandatory fields..." : ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("err_mandatory").getTerm();
                            Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, message, (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("textSizeNotification"), rlSplashScreenMessageNotification, 2000, 500);
                        } else {
                            // Only the presence of "@" is checked before the email is sent to the
                            // server.
                            if (email.getText().toString().contains("@")) {
                                com.esports.service.main.PasswordRecovery passwordRecovery = new com.esports.service.main.PasswordRecovery();
                                // The delegate is assigned before execution, so the reply comes
                                // back through processFinish on this activity.
                                passwordRecovery.delegate = asyncResponse;
                                passwordRecovery.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, getApplicationContext(), "10", email.getText().toString(), Settings.getLanguage(getApplicationContext()));
                            } else {
                                Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("err_wrong_email").getTerm(), (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("textSizeNotification"), rlSplashScreenMessageNotification, 2000, 500);
                            }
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
        // Back returns to a new LoginActivity with no extras, so nothing is prefilled there.
        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
        finish();
        startActivity(intent);
    }

    @Override
    public String processFinish(String response) {
        // When the split succeeds, the code reads two elements, status then message; with no
        // split, the whole reply is the status and message keeps its current value.
        String[] parts = Util.explode(response);
        String result = "";
        if (parts != null) {
            result = parts[0];
            message = parts[1];
        } else {
            result = response;
        }


        if (result.equals("OK")) {
            //Sending the email and the response message to the login screen
            Bundle bundle = new Bundle();
            // Passes the entered email, not the message, as "email"; no password is sent, so the
            // login screen prefills only the email.
            bundle.putString("email", email.getText().toString());
            bundle.putString("response", message);
            Intent goToLogin = new Intent(getApplicationContext(), LoginActivity.class);
            goToLogin.putExtras(bundle);
            // Safe to clear here because the bundle already holds the string, and clearing keeps
            // this text from being reused by a later reply that does not split.
            message = "";
            startActivity(goToLogin);
        } else {
            // On failure the status part, not the message part, is what the user sees.
            Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, result, (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("textSizeNotification"), rlSplashScreenMessageNotification, 2000, 500);
        }

        return null;
    }
}
