/*
 * Sends a user's Facebook profile fields to the login service as a URL-encoded POST on a
 * background thread and turns the reply into stored login state. onPreExecute shows a blocking
 * progress dialog; doInBackground posts the form through facebookUpload, parses the reply, then
 * either saves user id, name and logged-in flag or sets an error text and cancels itself. A
 * cancelled task ends in onCancelled, which turns the same dialog into an error message; a
 * finished one ends in onPostExecute, which on the guest screen stores the display name and opens
 * MainActivity.
 */
package com.ixlezo.models.upload;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.esports.service.settings.Settings;
import com.ixlezo.R;
import com.ixlezo.models.application.Constants;
import com.ixlezo.models.application.MyApplication;
import com.ixlezo.models.pojo.AppTerm;
import com.ixlezo.ui.activites.GuestActivity;
import com.ixlezo.ui.activites.MainActivity;
import com.ixlezo.ui.settings.Util;

import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.client.entity.UrlEncodedFormEntity;
import cz.msebera.android.httpclient.message.BasicNameValuePair;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class AsyncUploadFacebookInfo extends AsyncTask {
    /**
     * Caller-supplied profile values, read on the background thread for the POST and again on the
     * UI thread for the stored display name.
     */
    private final FBData data;
    /**
     * Built in onPreExecute and reused by onCancelled and onPostExecute, which swap the progress
     * bar for the message and close button.
     */
    private Dialog dialog;
    private ProgressBar progressBar;
    private TextView tvMessage;
    private Button btnClose;
    /**
     * Written in doInBackground and read on the UI thread afterwards: the reply status on success,
     * or an appTerms error text on failure.
     */
    private String displayMessage;
    /**
     * Also cast to Activity in onPostExecute when it is a GuestActivity, so that screen can be
     * finished.
     */
    private final Context uiContext;

    /**
     * Plain holder for the profile fields that are posted to the service and used for the stored
     * name.
     */
    public static class FBData {
        public String firstName;
        public String lastName;
        public String id;
        public String profilePicture;
        public String birthDate;
        public String city;
        public String localLanguage;
        public String gender;
        public String email;
    }

    public AsyncUploadFacebookInfo(Context context, FBData data) {
        this.data = data;
        this.uiContext = context;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        dialog = new Dialog(uiContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable and no key listener yet, so Back or an outside touch cannot close the
        // progress state while the upload runs.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_error);
        progressBar = (ProgressBar) dialog.findViewById(R.id.progressBarLogin);
        tvMessage = (TextView) dialog.findViewById(R.id.tvMessage);
        // Message and button stay hidden until a result arrives; at first only the progress bar
        // shows.
        tvMessage.setVisibility(View.GONE);
        btnClose = (Button) dialog.findViewById(R.id.btnClose);
        btnClose.setText("CANCEL EXIT");
        btnClose.setVisibility(View.GONE);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Wrap-content width keeps the progress dialog small; the result handlers later widen it
        // to a fraction of the screen.
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        String response;
        try {
            // facebookUpload throws on any network or I/O failure, which lands in the catch below
            // with the networkProblem text.
            response = this.facebookUpload();
            // Util.explode splits the reply into parts; when it returns null the whole reply is
            // taken as the status.
            String info[] = Util.explode(response);
            String status =null;


            if(info==null){
                status = response;
            }else {
                status = info[0];
            }

            // Compared case-insensitively, so "ok" and "OK" both count as success.
            if (status.equalsIgnoreCase("OK")) {

                // info[1] is stored as user R, and info[3], when there are more than three parts,
                // as the nickname; e.g. parts {"OK","57","x","Nick"} store user R "57" and
                // nickname "Nick".
                if (Util.isPopulated(info[1])) {

                    // Without a first name the user is stored as a guest, with user R "0" and name
                    // "Guest", yet the logged-in flag is still set below.
                    if ((data.firstName == null) || data.firstName.equals("")) {
                        Settings.setUserR(uiContext, "0");
                        Settings.setName(uiContext, "Guest");

                    } else {
                        if(info.length>3) {
                            Settings.setNickName(uiContext, info[3]);
                        }
                        Settings.setUserR(uiContext, info[1]);
                        Settings.setName(uiContext, data.firstName);
                    }
                    Settings.setLoggedIn(uiContext, true);
                    // The status is kept as the message because onPostExecute tests it against
                    // "OK".
                    displayMessage = status;

                } else {

                    displayMessage =  ((AppTerm) ((LinkedHashMap<String, Object>) MyApplication.getInstance().get("appTerms")).
                             get("basicErrorTxt")).getTerm();
                    // cancel(true) from inside doInBackground makes AsyncTask call onCancelled
                    // instead of onPostExecute once this method returns.
                    this.cancel(true);
                }


            } else {
                displayMessage =  ((AppTerm) ((LinkedHashMap<String, Object>) MyApplication.getInstance().get("appTerms")).
                         get("basicErrorTxt")).getTerm();
                this.cancel(true);
            }
        } catch (Exception ex) {

            displayMessage=((AppTerm) ((LinkedHashMap<String, Object>) MyApplication.getInstance().get("appTerms")).
            get("networkProblem")).getTerm();
            // Any exception thrown in the block above shows the networkProblem text instead of
            // basicErrorTxt.
            this.cancel(true);
        }

        // The return value carries nothing; the outcome travels through displayMessage and the
        // stored Settings.
        return null;
    }

    @Override
    protected void onCancelled() {
        // Runs on the UI thread after a cancel; with an empty message the dialog is left as it is.
        if (Util.isPopulated(displayMessage)) {

            // Switches the dialog from the transparent progress look to a white message box sized
            // to a fraction of the screen width.
            dialog.getWindow().setBackgroundDrawableResource(R.color.main_color_white);
            final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(dialog.getWindow().getAttributes());
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            float width = uiContext.getResources().getDisplayMetrics().widthPixels * Constants.SCREEN_WIDTH_PERCENTAGE_FOR_DIALOG;
            layoutParams.width = (int) width;
            dialog.getWindow().setAttributes(layoutParams);
            progressBar.setVisibility(View.GONE);
            tvMessage.setVisibility(View.VISIBLE);
            tvMessage.setText(displayMessage);
            btnClose.setVisibility(View.VISIBLE);
            // Replaces the listener set in onPreExecute; the button now closes the error dialog.
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // Back now closes the dialog even though it is not cancelable; returning false lets
            // the key event continue to other handlers.
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == event.KEYCODE_BACK) {
                        dialog.dismiss();
                    }
                    return false;
                }
            });


        }
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
        // Only on GuestActivity does a result lead away from the current screen; elsewhere the
        // message is just shown.
        if (uiContext instanceof GuestActivity) {

            // displayMessage holds the reply status here, as set on the success path of
            // doInBackground.
            if (displayMessage.equalsIgnoreCase("OK")) {
                // MainActivity is started from uiContext before that screen is finished below.
                Intent mainActivity = new Intent(uiContext, MainActivity.class);
                uiContext.startActivity(mainActivity);
                // A missing (empty or null) name part becomes "-", e.g. first "" and last "B" gives
                // "- B", and first "A" and last "" gives "A -".
                if ((data.firstName == null) || data.firstName.equals("")) {
                    com.ixlezo.ui.settings.Settings.setUserName(uiContext, "- " + (data.lastName == null ? "" : data.lastName));
                } else if ((data.lastName == null) || data.lastName.equals("")) {
                    com.ixlezo.ui.settings.Settings.setUserName(uiContext, data.firstName + " -");
                } else {
                    com.ixlezo.ui.settings.Settings.setUserName(uiContext, data.firstName + " " + data.lastName);
                }
                ((Activity) uiContext).finish();
                // Dismissed last, after the name is stored and the guest screen's finish has been
                // requested.
                dialog.dismiss();
            } else {
                // A non-OK message on the guest screen is shown in the widened dialog, the same
                // way onCancelled shows it.
                dialog.getWindow().setBackgroundDrawableResource(R.color.main_color_white);
                final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                layoutParams.copyFrom(dialog.getWindow().getAttributes());
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                float width = uiContext.getResources().getDisplayMetrics().widthPixels * Constants.SCREEN_WIDTH_PERCENTAGE_FOR_DIALOG;
                layoutParams.width = (int) width;
                dialog.getWindow().setAttributes(layoutParams);
                progressBar.setVisibility(View.GONE);
                tvMessage.setVisibility(View.VISIBLE);
                tvMessage.setText(displayMessage);
                btnClose.setVisibility(View.VISIBLE);
                btnClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if (keyCode == event.KEYCODE_BACK) {
                            dialog.dismiss();
                        }
                        return false;
                    }
                });
            }

            // Outside the guest screen only the result message is shown
        } else {
            // Same layout change as the other message branches: white background, width a fraction
            // of the screen, progress hidden and message shown.
            dialog.getWindow().setBackgroundDrawableResource(R.color.main_color_white);
            final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(dialog.getWindow().getAttributes());
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            float width = uiContext.getResources().getDisplayMetrics().widthPixels * Constants.SCREEN_WIDTH_PERCENTAGE_FOR_DIALOG;
            layoutParams.width = (int) width;
            dialog.getWindow().setAttributes(layoutParams);
            progressBar.setVisibility(View.GONE);
            tvMessage.setVisibility(View.VISIBLE);
            tvMessage.setText(displayMessage);
            btnClose.setVisibility(View.VISIBLE);
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == event.KEYCODE_BACK) {
                        dialog.dismiss();
                    }
                    return false;
                }
            });
        }


    }


    /**
     * Posts the form and returns the trimmed response body. Any exception is passed on to the
     * caller; the result is never null, so callers can call toString on it.
     */
    private String facebookUpload() throws Exception {
        URL url = null;
        String ret = "";
        HttpURLConnection connection = null;
        OutputStream os = null;
        InputStream is = null;
        BufferedReader rd = null;

        try {
            url = new URL("https://www.appservice.example/esports/service/user_login.php");
            connection = (HttpURLConnection) url.openConnection();
            // Timeouts are in milliseconds: 10 s waiting for data, 11 s to establish the
            // connection.
            connection.setReadTimeout(10000);
            connection.setConnectTimeout(11000);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("http.agent", "Unknown");
            // Output must be enabled before getOutputStream is called, or the form body could not
            // be written.
            connection.setDoOutput(true);
            connection.setDoInput(true);

            // Add your data
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            // Fields are sent in this order; action and app_id are fixed, the Facebook id goes as
            // loginu, and country, state and zip are always empty.
            nameValuePairs.add(new BasicNameValuePair("key", "YOUR_API_KEY"));
            nameValuePairs.add(new BasicNameValuePair("user_d", Settings.getUserD(uiContext)));
            nameValuePairs.add(new BasicNameValuePair("device_id", Settings.getDeviceId(uiContext)));
            nameValuePairs.add(new BasicNameValuePair("action", "2"));
            nameValuePairs.add(new BasicNameValuePair("app_id", "10"));
            nameValuePairs.add(new BasicNameValuePair("loginu", data.id));
            nameValuePairs.add(new BasicNameValuePair("firstname",data.firstName));
            nameValuePairs.add(new BasicNameValuePair("lastname", data.lastName));
            nameValuePairs.add(new BasicNameValuePair("avatar_url", data.profilePicture));
            nameValuePairs.add(new BasicNameValuePair("birth_date",data.birthDate));
            nameValuePairs.add(new BasicNameValuePair("sex",data.gender));
            nameValuePairs.add(new BasicNameValuePair("email", data.email));
            nameValuePairs.add(new BasicNameValuePair("local_language",  data.localLanguage));
            nameValuePairs.add(new BasicNameValuePair("country","" ));
            nameValuePairs.add(new BasicNameValuePair("state",""));
            nameValuePairs.add(new BasicNameValuePair("city",data.city));
            nameValuePairs.add(new BasicNameValuePair("zip",""));

            connection.connect();
            // Encodes the pairs as an application/x-www-form-urlencoded body using UTF-8.
            UrlEncodedFormEntity postEntity = new UrlEncodedFormEntity(nameValuePairs, "UTF-8");

            // Obtaining the Connection output stream
            os = connection.getOutputStream();
            //send field parameter with post body
            postEntity.writeTo(os);
            // Flushed and closed before the reply is read, so the whole body has been sent first.
            os.flush();
            os.close();

            //getting response from post method
            StringBuffer buffer = new StringBuffer();

            is = connection.getInputStream();
            rd = new BufferedReader(new InputStreamReader(is));

            String res = new String();
            int i = 0;
            // Reads one char at a time until end of stream; e.g. a reply " OK\n" becomes "OK"
            // after the trim below.
            while ((i = rd.read()) != -1) {
                res += (char) i;
            }
            is.close();
            ret = res.trim();

        } catch (Exception er) {
            er.printStackTrace();
            // Logged, then rethrown so doInBackground can map it to the networkProblem message.
            throw er;

        } finally {
            // Runs on success and failure alike, releasing the connection.
            if (connection != null) {
                connection.disconnect();
            }
        }
        return ret;
    }
}
