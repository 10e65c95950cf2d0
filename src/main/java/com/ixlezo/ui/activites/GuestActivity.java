/*
 * Shows the entry screen for users who are not signed in, offering to continue as a guest,
 * register by email, open the login screen or sign in through the Facebook SDK. onCreate either
 * forwards straight to SplashScreenActivity or builds the screen. In the second case it fills
 * labels from the "appTerms" map in the MyApplication store and wires each button to start the
 * next activity and finish this one. The Facebook path detaches the other buttons and starts a
 * login whose result returns through onActivityResult to the CallbackManager. It then requests
 * profile fields and hands them to AsyncUploadFacebookInfo. The store's "redownloadData" flag
 * links the lifecycle methods: onStop sets it when the app goes to the background, the guest
 * button clears it, and onResume reloads data while it is true.
 */
package com.ixlezo.ui.activites;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.commericalmeritum.SendUserImpressionsAndClicks;
import com.commericalmeritum.settings.SendUserStat;
import com.esports.service.notifications.GFMinimalNotificationStyle;
import com.esports.service.settings.Utils;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.ixlezo.R;
import com.ixlezo.models.application.MyApplication;
import com.ixlezo.models.download.Redownload;
import com.ixlezo.models.pojo.AppTerm;
import com.ixlezo.models.upload.AsyncUploadFacebookInfo;
import com.ixlezo.ui.pushnotifications.NotificationUtils;
import com.ixlezo.ui.settings.Settings;
import com.ixlezo.ui.settings.Util;

import java.util.Arrays;
import java.util.LinkedHashMap;

import org.json.JSONObject;

/**
 * Holds only view references, the Facebook callback manager and a start timestamp; everything else
 * is read from and written to the shared MyApplication store by string key.
 */
public class GuestActivity extends AppCompatActivity {

    /**
     * Created near the end of onCreate's setup branch; stays null when onCreate forwards to
     * SplashScreenActivity instead.
     */
    private CallbackManager callbackManager;
    private long notificationHeight;
    private int notificationTextSize;
    /**
     * Fades a pressed view from full to 20% opacity; shared by every button that animates on
     * click.
     */
    private AlphaAnimation buttonClick;
    private TextView havingAccount;
    /**
     * Container that Utils.makeNotification draws error banners into; every error path in this
     * class passes it.
     */
    private RelativeLayout rlSplashScreenMessageNotification;
    private final MyApplication myApp = MyApplication.getInstance();
    /**
     * Kept as a field so the anonymous listeners and callbacks can pass the activity as a Context
     * without writing GuestActivity.this.
     */
    private final Context context = this;
    /**
     * Set in onStart and read in onStop to measure how long the screen was visible.
     */
    private long currentTime;
    /**
     * Taken from the application once, at construction, and reused by onResume for each reload.
     */
    private Redownload redownload = MyApplication.getInstance().getRedownload();

    @Override
    protected void onStart() {
        super.onStart();
        // Each start resets the timer, so onStop measures only the latest visible period, not the
        // activity's whole life.
        currentTime = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Runs only when NotificationUtils.isAppIsInBackground reports true, so switching to
        // another activity of this app does not trigger it.
        if (NotificationUtils.isAppIsInBackground(this)){
            // Setting this flag makes the next onResume call redownload.downloadData().
            MyApplication.getInstance().set("redownloadData", true);

            if (com.ixlezo.ui.settings.Util.isNetworkConnected(context)){
                // Both stat tasks use the thread pool so they run in parallel rather than queuing
                // behind other AsyncTasks; they are skipped entirely when there is no network.
                new SendUserImpressionsAndClicks(context,"10").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                new SendUserStat(context, "10").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);}
        }
        // Integer division truncates to whole seconds: 12,345 ms elapsed gives 12, and a stay
        // under one second gives 0.
        long time = System.currentTimeMillis() - currentTime;
        long secondTime  = time/1000;
        Utils.measureTime(getApplicationContext(), secondTime);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature must be called before setContentView, or the framework throws; that is
        // why window setup comes first.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);//hiding title bar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);//hiding status bar

        setContentView(R.layout.activity_guest);

        // When Util.chekingData() returns true the activity finishes and hands off to
        // SplashScreenActivity, and none of the setup below runs, including the CallbackManager
        // creation.
        if(com.ixlezo.ui.settings.Util.chekingData()){
            Intent i=new Intent(getApplicationContext(),SplashScreenActivity.class);
            finish();
            startActivity(i);
        }
        else{



        // Publishes this activity in the store under "guestContext"; onResume sets it again each
        // time the screen returns.
        MyApplication.getInstance().set("guestContext",context);

        buttonClick = new AlphaAnimation(1.0f, 0.2f);
        rlSplashScreenMessageNotification = (RelativeLayout) findViewById(R.id.rlSplashScreenMessageNotification);


        //set Logo
        ImageView imageView = (ImageView) findViewById(R.id.logo);
        // The logo is scaled only when a screen width is stored. The cast applies before the
        // division, so a width of 1080 yields a target of 360, a third of the screen.
        if (myApp.get("screenWidth") != null){
            Bitmap scaleSplash =
                    BitmapFactory.decodeResource(getResources(), R.drawable.splash_logo);
            scaleSplash = com.ixlezo.ui.settings.Util.scaleDown(scaleSplash, (int)MyApplication.getInstance().get("screenWidth")/3, false);
            imageView.setImageBitmap(scaleSplash);
        }

        // Both values keep their defaults of 0 when the store has no entry for them.
        if (myApp.get("notificationHeight") != null){
            notificationHeight = (long) myApp.get("notificationHeight");
        }
        if (myApp.get("textSizeNotification") != null){
            notificationTextSize = (int) myApp.get("textSizeNotification");
        }

        //set Team name
        TextView teamName = (TextView) findViewById(R.id.santa_cruz);
        // The label's typeface is only changed when terms are loaded. A missing "regQuote" term
        // falls back to a fixed literal instead of failing.
        if (myApp.get("appTerms") != null){
            teamName.setTypeface((Typeface)MyApplication.getInstance().get("Bariol"));
            if (((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("regQuote") == null){
                teamName.setText("SANTA CRUZ");
            }
            else {
                teamName.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("regQuote").getTerm());
            }
        }


        final LinearLayout guest = (LinearLayout) findViewById(R.id.guestButton);
        TextView loginAsGuest = (TextView)findViewById(R.id.login_as_guest);
        // Unlike "regQuote", this term has no fallback; if "appTerms" exists but lacks "regGuest",
        // getTerm() is called on null and onCreate throws. The same holds for "regEmail",
        // "regAccount" and "regFB" below.
        if (myApp.get("appTerms") != null){
            loginAsGuest.setText(((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("regGuest").getTerm().toUpperCase());
        }
        guest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v ) {

                // Guest entry needs a connection; without one the user stays here and sees an
                // error banner.
                if(com.ixlezo.ui.settings.Util.isNetworkConnected(getApplicationContext())){
                    v.startAnimation(buttonClick);
                    // Cleared before leaving so the data reload is not requested for this session.
                    MyApplication.getInstance().set("redownloadData", false);
                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    // finish() is called before startActivity; this screen is removed from the
                    // back stack, so Back from the next screen will not return here.
                    finish();
                    startActivity(intent);
                } else {
                    // A missing "networkProblem" term falls back to a fixed English message; the
                    // store's "appTerms" map itself must be non-null here or the lookup throws.
                    if (((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("networkProblem") == null){
                        Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, "This app requires internet connection.", (Long)MyApplication.getInstance().get("notificationHeight"), (Integer)MyApplication.getInstance().get("textSizeNotification"), rlSplashScreenMessageNotification, 2000, 500);
                    }
                    else{
                        Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, ((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("networkProblem").getTerm(), (Long)MyApplication.getInstance().get("notificationHeight"), (Integer)MyApplication.getInstance().get("textSizeNotification"), rlSplashScreenMessageNotification, 2000, 500);
                    }
                }
            }
        });

        final LinearLayout register = (LinearLayout) findViewById(R.id.register);
        TextView registerViaEmail = (TextView)findViewById(R.id.register_via_email);
        if (myApp.get("appTerms") != null){
            registerViaEmail.setText(((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("regEmail").getTerm().toUpperCase());
        }
        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view ) {
                // Registration is reached without any network check, unlike the guest and Facebook
                // buttons.
                view.startAnimation(buttonClick);
                Intent i=new Intent(getApplicationContext(),RegisterFirstActivity.class);
                finish();
                startActivity(i);
            }
        });

        havingAccount = (TextView) findViewById(R.id.login_text);
        if (myApp.get("appTerms") != null){
            havingAccount.setText(((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("regAccount").getTerm());
        }
        // The typeface is applied even when no terms are loaded, unlike the team name label above.
        havingAccount.setTypeface((Typeface)MyApplication.getInstance().get("Bariol"));
        havingAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(buttonClick);
                Intent i=new Intent(getApplicationContext(),LoginActivity.class);
                finish();
                startActivity(i);
            }
        });


        LinearLayout facebookButton = (LinearLayout)findViewById(R.id.button2);
        TextView facebook = (TextView) findViewById(R.id.register_via_facebook);
        facebook.setTypeface((Typeface)MyApplication.getInstance().get("Bariol"));
        if (myApp.get("appTerms") != null){
            facebook.setText(((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("regFB").getTerm().toUpperCase());
        }
        facebookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With a connection, the other three buttons lose their listeners so the user
                // cannot leave mid-login. They are reattached by whichever callback below ends the
                // attempt.
                if (com.ixlezo.ui.settings.Util.isNetworkConnected(getApplicationContext())){
                    v.startAnimation(buttonClick);
                    havingAccount.setOnClickListener(null);
                    register.setOnClickListener(null);
                    guest.setOnClickListener(null);

                    // A stat report is queued before the login dialog opens, so it is sent whether
                    // or not the login succeeds.
                    new SendUserStat(context,"10").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                    // Asks for the public profile and email permissions; the outcome reaches the
                    // callback registered below through onActivityResult.
                    LoginManager.getInstance().logInWithReadPermissions(
                            GuestActivity.this,
                            Arrays.asList("public_profile", "email"));
                }else{
                    if (((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("networkProblem") == null){
                        Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, "This app requires internet connection.", (Long)MyApplication.getInstance().get("notificationHeight"), (Integer)MyApplication.getInstance().get("textSizeNotification"), rlSplashScreenMessageNotification, 2000, 500);
                    }
                    else{
                        Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, ((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("networkProblem").getTerm(), (Long)MyApplication.getInstance().get("notificationHeight"), (Integer)MyApplication.getInstance().get("textSizeNotification"), rlSplashScreenMessageNotification, 2000, 500);
                    }
                }
            }
        });



        // Must exist before any login result arrives, since onActivityResult forwards every result
        // to it.
        callbackManager = CallbackManager.Factory.create();

        // Registration happens once per onCreate. onSuccess, onCancel and onError each end by
        // restoring the button listeners, except when onError retries.
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(final LoginResult loginResult) {

                        // Runs only after a successful login, using the token it returned, to
                        // fetch the profile fields named in the parameters set further down.
                        GraphRequest request = GraphRequest.newMeRequest(
                                loginResult.getAccessToken(),
                                new GraphRequest.GraphJSONObjectCallback() {
                                    @Override
                                    public void onCompleted(
                                            JSONObject object,
                                            GraphResponse response) {

                                        // On a Graph error the response is logged and the
                                        // "basicErrorTxt" term is shown; no upload happens.
                                        if (response.getError() == null) {
                                            try {

                                                // The fields are read from the response's JSON
                                                // rather than the callback's own object argument.
                                                JSONObject json = response.getJSONObject();
                                                AsyncUploadFacebookInfo.FBData fb = new AsyncUploadFacebookInfo.FBData();

                                                // Each field defaults to an empty string when the
                                                // response lacks its key, so FBData never holds null
                                                // for these.
                                                fb.id = json.has("id") ? json.getString("id") : "";
                                                fb.birthDate = json.has("birthday") ? json.getString("birthday") : "";

                                                // City comes from "location" first, then from
                                                // "hometown", and is empty when neither is present.
                                                if (json.has("location")) {
                                                    JSONObject location = json.getJSONObject("location");
                                                    fb.city = location.has("name") ? location.getString("name") : "";
                                                }
                                                else {

                                                    if (json.has("hometown")) {
                                                        JSONObject location = json.getJSONObject("hometown");
                                                        fb.city = location.has("name") ? location.getString("name") : "";
                                                    }
                                                    else {
                                                        fb.city = "";
                                                    }
                                                }

                                                fb.firstName = json.has("first_name") ? json.getString("first_name") : "";
                                                fb.lastName = json.has("last_name") ? json.getString("last_name") : "";

                                                // The picture value is read as a string, which is
                                                // the nested JSON object's text form.
                                                String pictureData = json.has("picture") ? json.getString("picture") : "";

                                                // Example: for text containing "url":"a\/b.jpg" the
                                                // first split keeps everything after the marker, the
                                                // second keeps up to the next quote, giving
                                                // a\/b.jpg, and removing backslashes gives a/b.jpg.
                                                // Text without the marker makes index 1 throw, which
                                                // lands in the catch below.
                                                if (!pictureData.equals("")) {

                                                    // picture URL is the value after the first "url":" up to the next quote
                                                    String[] profilePicture = pictureData.split("url\":\"")[1].split("\"");
                                                    profilePicture[0] = profilePicture[0].replace("\\","");

                                                    fb.profilePicture = profilePicture[0];

                                                    // A separate large-picture link built from the user
                                                    // id is stored in Settings, independent of the URL
                                                    // parsed into fb.profilePicture.
                                                    String pictureLink = "https://graph.facebook.com/" + json.getString("id") + "/picture?type=large";
                                                    Settings.setFacebookProfilePicture(context, pictureLink);

                                                }
                                                else {
                                                    // No picture key means an empty string is stored,
                                                    // matching the other missing fields.
                                                    fb.profilePicture = pictureData;
                                                }

                                                fb.localLanguage = json.has("locale") ? json.getString("locale") : "";
                                                fb.gender = json.has("gender") ? json.getString("gender") : "";
                                                fb.email = json.has("email") ? json.getString("email") : "";

                                                // execute() uses AsyncTask's default serial
                                                // executor, unlike the stat tasks sent on the thread
                                                // pool.
                                                AsyncUploadFacebookInfo uploadFb = new AsyncUploadFacebookInfo(GuestActivity.this, fb);
                                                uploadFb.execute();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                // Any parse failure, including a missing "url"
                                                // marker or a JSON type mismatch, shows the generic
                                                // error term; the view is looked up again before the
                                                // banner is drawn.
                                                rlSplashScreenMessageNotification = (RelativeLayout) findViewById(R.id.rlSplashScreenMessageNotification);
                                                Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, ((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("basicErrorTxt").getTerm(), (Long)MyApplication.getInstance().get("notificationHeight"), (Integer)MyApplication.getInstance().get("textSizeNotification"), rlSplashScreenMessageNotification, 2000, 500);
                                            }
                                        }
                                        else {
                                            Log.i("response_facebook", response.getError().toString());
                                            rlSplashScreenMessageNotification = (RelativeLayout) findViewById(R.id.rlSplashScreenMessageNotification);
                                            Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, ((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("basicErrorTxt").getTerm(),(Long)MyApplication.getInstance().get("notificationHeight"), (Integer)MyApplication.getInstance().get("textSizeNotification"), rlSplashScreenMessageNotification, 2000, 500);
                                        }

                                        // Reattached whether the Graph request succeeded or
                                        // failed, even while the upload is still running. These
                                        // replacement listeners dim the view to 70% instead of
                                        // animating, and the guest one no longer checks the
                                        // network or clears "redownloadData".
                                        register.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v ) {
                                                register.setAlpha(0.7f);
                                                Intent intent = new Intent(GuestActivity.this, RegisterFirstActivity.class);
                                                finish();
                                                startActivity(intent);
                                            }
                                        });

                                        guest.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v ) {
                                                guest.setAlpha(0.7f);
                                                Intent intent = new Intent(GuestActivity.this, MainActivity.class);
                                                finish();
                                                startActivity(intent);
                                            }
                                        });

                                        havingAccount.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                havingAccount.setAlpha(0.7f);
                                                Intent intent = new Intent(GuestActivity.this, LoginActivity.class);
                                                finish();
                                                startActivity(intent);
                                            }
                                        });

                                    }
                                });

                        Bundle parameters = new Bundle();
                        // Only these fields are requested, so keys such as birthday, location and
                        // gender read above fall back to their defaults whenever the response
                        // leaves them out.
                        parameters.putString("fields", "email, locale, first_name, last_name, picture");
                        request.setParameters(parameters);
                        // The request runs asynchronously, so onSuccess returns at once and all
                        // profile handling happens in onCompleted.
                        request.executeAsync();
                    }

                    @Override
                    public void onCancel() {

                        register.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v ) {
                                register.setAlpha(0.7f);
                                Intent intent = new Intent(GuestActivity.this, RegisterFirstActivity.class);
                                finish();
                                startActivity(intent);
                            }
                        });

                        guest.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v ) {
                                guest.setAlpha(0.7f);
                                Intent intent = new Intent(GuestActivity.this, MainActivity.class);
                                finish();
                                startActivity(intent);
                            }
                        });

                        havingAccount.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                havingAccount.setAlpha(0.7f);
                                Intent intent = new Intent(GuestActivity.this, LoginActivity.class);
                                finish();
                                startActivity(intent);
                            }
                        });

                    }

                    @Override
                    public void onError(FacebookException e) {

                        e.printStackTrace();

                        // An authorization error with a token still present logs that token out
                        // and starts a fresh login with the same permissions; the buttons stay
                        // detached until that login's own outcome attaches them again.
                        boolean retrying = false;
                        if (e instanceof FacebookAuthorizationException) {
                            if (AccessToken.getCurrentAccessToken() != null) {
                                retrying = true;
                                LoginManager.getInstance().logOut();

                                havingAccount.setOnClickListener(null);
                                register.setOnClickListener(null);
                                guest.setOnClickListener(null);

                                LoginManager.getInstance().logInWithReadPermissions(
                                        GuestActivity.this,
                                        Arrays.asList("public_profile", "email"));
                            }
                        }

                        // Any authorization error shows the "networkProblem" term, also when a
                        // retry has just started. Unlike the button handlers, this path has no
                        // fallback if that term is missing.
                        if (e instanceof FacebookAuthorizationException){
                            Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, ((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("networkProblem").getTerm(),  (Long)MyApplication.getInstance().get("notificationHeight"), (Integer)MyApplication.getInstance().get("textSizeNotification"), rlSplashScreenMessageNotification, 2000, 500);
                        }
                        // Returning here leaves the buttons detached, as the earlier comment
                        // describes; only errors that did not trigger a retry reach the
                        // reattachment below.
                        if (retrying) {
                            return;
                        }

                        // Same replacement listeners as in onSuccess and onCancel: dim to 70%,
                        // finish, then start the target activity.
                        register.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v ) {
                                register.setAlpha(0.7f);
                                Intent intent = new Intent(GuestActivity.this, RegisterFirstActivity.class);
                                finish();
                                startActivity(intent);
                            }
                        });

                        guest.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v ) {
                                guest.setAlpha(0.7f);
                                Intent intent = new Intent(GuestActivity.this, MainActivity.class);
                                finish();
                                startActivity(intent);
                            }
                        });

                        havingAccount.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                havingAccount.setAlpha(0.7f);
                                Intent intent = new Intent(GuestActivity.this, LoginActivity.class);
                                finish();
                                startActivity(intent);
                            }
                        });
                    }
                });
    }}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the Facebook SDK so the login callback registered in onCreate
        // fires. If onCreate took the splash branch, callbackManager is still null at this point.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Stats are collected with a user value chosen by login state: getUserR when logged in,
        // otherwise getUserD.
        if (com.esports.service.settings.Settings.isLoggedIn(context)){
            com.commericalmeritum.settings.Util.collectUserStats(context, "10", com.esports.service.settings.Settings.getUserR(context), "720");
        }
        else {
            com.commericalmeritum.settings.Util.collectUserStats(context, "10", com.esports.service.settings.Settings.getUserD(context), "720");
        }

        // Clears the stored fragment and adapter entries and points "guestContext" back at this
        // activity each time it resumes.
        MyApplication.getInstance().set("fragment", null);
        MyApplication.getInstance().set("adapter", null);
        MyApplication.getInstance().set("guestContext", this);

        // The cast unboxes the stored value, so "redownloadData" must already hold a Boolean here;
        // onStop sets it to true and the guest button sets it to false.
        if ((boolean)MyApplication.getInstance().get("redownloadData")){
            redownload.downloadData();
        }
    }

    @Override
    public void onBackPressed() {
        // Back sends the whole task to the background instead of finishing this activity, so
        // returning to the app shows this screen again.
        moveTaskToBack(true);
    }
}
