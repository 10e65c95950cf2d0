/*
 * Collects the first registration page (email, password, names and phone) and validates it when
 * the continue button is pressed. Depending on the sign-up page count from Settings, it either
 * forwards the values to RegisterSecondActivity or submits them itself through UserRegister.
 * UserRegister reports back through processFinish, which opens LoginActivity on "OK" or shows the
 * returned text as an error. Labels, hints, error texts and the "Bariol" typeface all come from
 * the MyApplication store. onStart and onStop bracket a visit to report time spent, and onStop and
 * onResume share the "redownloadData" flag.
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
import com.esports.service.main.UserRegister;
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

public class RegisterFirstActivity extends AppCompatActivity implements AsyncResponse {
    /**
     * Held so the click listener, where this refers to the listener, can still reach the activity
     * as a Context.
     */
    private final Context context = this;
    /**
     * Body part of the last UserRegister reply, passed to LoginActivity as "response";
     * processFinish rewrites it only when the reply splits into a flag and a body.
     */
    private String message = "";
    private RelativeLayout rlSplashScreenMessageNotification;
    private Redownload redownload;
    /**
     * Start of the visible period, set in onStart and read in onStop.
     */
    private long currentTime;
    private EditText email, password, firstName, lastName, mobilePhone;

    /**
     * Delegate handed to UserRegister; captured here because inside the anonymous listener this is
     * the listener, not the activity.
     */
    private final AsyncResponse asyncResponse = this;

    public RegisterFirstActivity() {
        // Taken from the application singleton when the activity object is created, so onResume
        // can trigger a data reload without fetching it again.
        redownload = MyApplication.getInstance().getRedownload();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_first);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        getWindow().setBackgroundDrawableResource(R.drawable.bg_guest);
        // Publishes this screen as "guestContext" in the shared store; onResume publishes it again
        // because RegisterSecondActivity writes the same key.
        MyApplication.getInstance().set("guestContext", context);
        // When Util.chekingData() returns true the page is not built: the activity finishes and
        // hands over to SplashScreenActivity, and none of the views or the click listener below
        // are set up.
        if (Util.chekingData()) {
            Intent intent = new Intent(getApplicationContext(), SplashScreenActivity.class);
            finish();
            startActivity(intent);
        } else {
            rlSplashScreenMessageNotification = findViewById(R.id.rlSplashScreenMessageNotification);

            final TextView orLogin = findViewById(R.id.mandatory);
            orLogin.setTypeface((Typeface) MyApplication.getInstance().get("Bariol"));
            // Each lookup casts the map entry to AppTerm and calls getTerm, so every key used must
            // be present in "appTerms"; only the mandatory-field error in the click handler has a
            // literal fallback.
            orLogin.setText(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("Reg1OptionText")).getTerm());

            final TextView titleRegister = findViewById(R.id.header_register);
            titleRegister.setText(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("Reg1Title")).getTerm());
            titleRegister.setTypeface((Typeface) MyApplication.getInstance().get("Bariol"));

            email = findViewById(R.id.email_text);

            email.setHint(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("Reg1Email")).getTerm());
            email.setTypeface((Typeface) MyApplication.getInstance().get("Bariol"));

            password = findViewById(R.id.password);

            password.setHint(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("Reg1Pass")).getTerm());
            password.setTypeface((Typeface) MyApplication.getInstance().get("Bariol"));

            lastName = findViewById(R.id.last_name);
            lastName.setHint(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("Reg1LastName")).getTerm());
            lastName.setTypeface((Typeface) MyApplication.getInstance().get("Bariol"));

            firstName = findViewById(R.id.first_name);
            firstName.setHint(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("Reg1FirstName")).getTerm());
            firstName.setTypeface((Typeface) MyApplication.getInstance().get("Bariol"));

            mobilePhone = findViewById(R.id.phone);
            mobilePhone.setHint(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("Reg1Mobile")).getTerm());
            mobilePhone.setTypeface((Typeface) MyApplication.getInstance().get("Bariol"));

            final Button loginButton = findViewById(R.id.register_continue);

            // The button shows Reg1Title when the whole sign-up fits on this page ("1") and
            // Reg1Btn when a second page follows ("2"); any other value leaves the layout's own
            // text.
            if (Settings.getSignUpPages(context).equals("1")) {
                loginButton.setText(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("Reg1Title")).getTerm());
            } else if (Settings.getSignUpPages(context).equals("2")) {
                loginButton.setText(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("Reg1Btn")).getTerm());
            }

            loginButton.setTypeface((Typeface) MyApplication.getInstance().get("Bariol"));

            loginButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Checks run in a fixed order: network, then the four required fields (phone
                    // may be empty), then email format and password length; only the first failing
                    // check produces a notification.
                    if (Util.isNetworkConnected(context)) {
                        if (!email.getText().toString().equals("") && !password.getText().toString().equals("") && !lastName.getText().toString().equals("") && !firstName.getText().toString().equals("")) {
                            // Both must pass; a valid email with a 5-character password fails
                            // here, the email branch below is then false, and the password branch
                            // shows err_pass_format.
                            if (Util.checkRegex(email.getText().toString()) && password.length() >= 6) {
                                // With "2" the entered values travel to the next page as extras
                                // under fixed keys that RegisterSecondActivity reads back; nothing
                                // is sent yet.
                                if (Settings.getSignUpPages(context).equals("2")) {
                                    Intent intent = new Intent(getApplicationContext(), RegisterSecondActivity.class);
                                    Bundle extras = new Bundle();
                                    extras.putString("email", email.getText().toString());
                                    extras.putString("password", password.getText().toString());
                                    extras.putString("lastName", lastName.getText().toString());
                                    extras.putString("firstName", firstName.getText().toString());
                                    extras.putString("phone", mobilePhone.getText().toString());
                                    intent.putExtras(extras);
                                    startActivity(intent);
                                } else if (Settings.getSignUpPages(context).equals("1")) {

                                    // With "1" registration is submitted from here: the five empty
                                    // strings fill the slots that RegisterSecondActivity uses for
                                    // city, both address lines, province and country, and the
                                    // reply arrives in processFinish. If the setting is neither
                                    // value, a valid form does nothing.
                                    UserRegister register = new UserRegister();
                                    register.delegate = asyncResponse;
                                    register.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                                            getApplicationContext(), "10", email.getText().toString(),
                                            password.getText().toString(), lastName.getText().toString(),
                                            firstName.getText().toString(), mobilePhone.getText().toString(), "", "", "", "", "",
                                            Settings.getLanguage(getApplicationContext()), "");

                                }
                            } else if (!Util.checkRegex(email.getText().toString())) {
                                // Checked first, so when both the email and the password are
                                // invalid only this email error is shown.
                                Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, ((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("err_wrong_email")).getTerm(), (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("textSizeNotification"), rlSplashScreenMessageNotification, 2000, 500);
                            } else if (password.length() < 6) {
                                Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, ((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("err_pass_format")).getTerm(), (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("textSizeNotification"), rlSplashScreenMessageNotification, 2000, 500);
                            }

                        } else {
                            // Unlike the other lookups, a missing err_mandatory term falls back to
                            // a literal English message instead of calling getTerm on null.
                            Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, (((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("err_mandatory") == null ? "Please fill all mandatory fields..." : ((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("err_mandatory")).getTerm()), (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("textSizeNotification"), rlSplashScreenMessageNotification, 2000, 500);
                        }
                    } else {
                        Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, ((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("networkProblem")).getTerm(), (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("textSizeNotification"), rlSplashScreenMessageNotification, 2000, 500);
                    }
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // After the default back handling, the guest start screen is opened explicitly and this
        // activity finishes, so back leads to GuestActivity.
        Intent intent = new Intent(getApplicationContext(), GuestActivity.class);
        finish();
        startActivity(intent);
    }
    @Override
    protected void onStart() {
        super.onStart();
        currentTime = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // When the whole app has gone to the background, the shared "redownloadData" flag is
        // raised for onResume, and impressions, clicks and user stats are sent if a network is
        // available.
        if (NotificationUtils.isAppIsInBackground(RegisterFirstActivity.this)) {
            MyApplication.getInstance().set("redownloadData", true);
            if (Util.isNetworkConnected(context)) {
                new SendUserImpressionsAndClicks(context, "10").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                new SendUserStat(context, "10").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
        // Integer division truncates to whole seconds: started at 10000 ms and stopped at 75500 ms
        // gives 65500 / 1000 = 65.
        long endTimeInSeconds = (System.currentTimeMillis() - currentTime) / 1000;
        Utils.measureTime(getApplicationContext(), endTimeInSeconds);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Records a stats entry for screen code "72001", keyed by Settings.getUserR when logged in
        // and by Settings.getUserD otherwise.
        if (Settings.isLoggedIn(context)) {
            com.commericalmeritum.settings.Util.collectUserStats(context, "10", Settings.getUserR(context), "72001");
        } else {
            com.commericalmeritum.settings.Util.collectUserStats(context, "10", Settings.getUserD(context), "72001");
        }
        MyApplication.getInstance().set("guestContext", this);
        // The cast unboxes the stored value, so "redownloadData" must already hold a Boolean in
        // the shared store; it is true after onStop saw the app in the background.
        if ((Boolean) MyApplication.getInstance().get("redownloadData")) {
            redownload.downloadData();
        }
    }


    @Override
    public String processFinish(String output) {
        String[] parts = Util.explode(output);
        if (parts != null) {
            //output split into messageFlag and messageBody
            output = parts[0];
            this.message = "";
            this.message = parts[1];
        }
        switch (output) {
            case "OK":
                Bundle extras = new Bundle();
                extras.putString("email", email.getText().toString());
                extras.putString("password", password.getText().toString());
                extras.putString("response", message);
                Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                intent.putExtras(extras);
                startActivity(intent);
                break;

            default:
                Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, output, (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("textSizeNotification"), rlSplashScreenMessageNotification, 2000, 500);
                break;
        }
        return null;
    }

}
