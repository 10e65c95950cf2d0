/*
 * Collects the second registration page (address lines, city, province and country) and submits it
 * through UserRegister together with the first page's values, which arrive as Intent extras.
 * processFinish receives the reply and either opens LoginActivity or shows the error. The country
 * spinner is filled from the "country.txt" asset before its adapter is built, and the selection
 * listener keeps countryName in step with the chosen row. Lifecycle handling mirrors the first
 * page: time on screen runs from onStart to onStop, and stats are collected on resume.
 */
package com.ixlezo.ui.activites;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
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
import com.ixlezo.customcontrol.CountryAdapterSpiner;
import com.ixlezo.models.application.MyApplication;
import com.ixlezo.models.pojo.AppTerm;
import com.ixlezo.ui.pushnotifications.NotificationUtils;
import com.ixlezo.ui.settings.Util;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class RegisterSecondActivity extends AppCompatActivity implements AsyncResponse {
    private EditText adress1, city, province, address2;
    /**
     * Set in onCreate, before any lifecycle callback or listener that reads it.
     */
    private Context context;
    /**
     * Display names read from country.txt and handed to the spinner adapter; stays null if opening
     * the asset fails.
     */
    private ArrayList<String> countryArrayList;
    /**
     * Selected country name, empty until the spinner reports a selection, and sent as the country
     * slot on submit.
     */
    private String countryName = "";
    private long currentTime;
    private RelativeLayout rlSplashScreenMessageNotification;
    private String message = "";
    /**
     * Extras from RegisterFirstActivity under the keys email, password, lastName, firstName and
     * phone; read again on submit and when building the LoginActivity extras.
     */
    private Bundle bundle;
    /**
     * Delegate for UserRegister; captured because this inside the click listener is the listener.
     */
    private final AsyncResponse asyncResponse = this;


    @Override
    protected void onStart() {
        super.onStart();
        currentTime = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (NotificationUtils.isAppIsInBackground(RegisterSecondActivity.this)) {
            MyApplication.getInstance().set("redownloadData", true);
            if (Util.isNetworkConnected(context)) {
                new SendUserImpressionsAndClicks(context, "10").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                new SendUserStat(context, "10").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
        // Whole seconds on screen; the millisecond difference is truncated by integer division.
        long endTimeInSeconds = (System.currentTimeMillis() - currentTime) / 1000;
        Utils.measureTime(getApplicationContext(), endTimeInSeconds);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Settings.isLoggedIn(context)) {
            // Screen code "72002" separates this page from the first page's "72001" in the
            // collected stats.
            com.commericalmeritum.settings.Util.collectUserStats(context, "10", Settings.getUserR(context), "72002");
        } else {
            com.commericalmeritum.settings.Util.collectUserStats(context, "10", Settings.getUserD(context), "72002");
        }
        // Here the chekingData check runs on every resume rather than once in onCreate, so
        // returning to this page can also divert to SplashScreenActivity.
        if (Util.chekingData()) {
            Intent intent = new Intent(this, SplashScreenActivity.class);
            finish();
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_second);

        // The click listener and processFinish dereference this for every first-page value, so the
        // page expects to be started with those extras.
        bundle = getIntent().getExtras();
        context = RegisterSecondActivity.this;
        MyApplication.getInstance().set("guestContext", context);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        getWindow().setBackgroundDrawableResource(R.drawable.bg_guest);
        rlSplashScreenMessageNotification = findViewById(R.id.rlSplashScreenMessageNotification);
        final TextView headerRegristrationText = findViewById(R.id.header_regristration_text);
        headerRegristrationText.setText(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("Reg1Title")).getTerm());
        headerRegristrationText.setTypeface((Typeface) MyApplication.getInstance().get("Bariol"));
        adress1 = findViewById(R.id.address_1);

        adress1.setHint(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("Reg2Add1")).getTerm());
        adress1.setTypeface((Typeface) MyApplication.getInstance().get("Bariol"));

        address2 = findViewById(R.id.address_2);

        address2.setHint(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("Reg2Add2")).getTerm());
        address2.setTypeface((Typeface) MyApplication.getInstance().get("Bariol"));

        city = findViewById(R.id.city);

        city.setHint(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("Reg2City")).getTerm());
        city.setTypeface((Typeface) MyApplication.getInstance().get("Bariol"));

        province = findViewById(R.id.province);

        province.setHint(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("Reg2Province")).getTerm());
        province.setTypeface((Typeface) MyApplication.getInstance().get("Bariol"));

        final Spinner selectedCountry = findViewById(R.id.country);
        // Must run before the adapter is built, since it creates countryArrayList.
        readAllCountrysFromTxtFile();
        Resources res = getResources();
        CountryAdapterSpiner adapter = new CountryAdapterSpiner(this, R.layout.country_spinner_rows, countryArrayList, res);
        selectedCountry.setAdapter(adapter);

        selectedCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The country name is read back from the selected row's text view rather than from
                // countryArrayList by position.
                TextView textViewCountry = view.findViewById(R.id.country);
                countryName = textViewCountry.getText().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        final Button loginButton = findViewById(R.id.register_continue);
        loginButton.setText(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("Reg1Title")).getTerm());

        loginButton.setTypeface((Typeface) MyApplication.getInstance().get("Bariol"));

        loginButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Unlike the first page, no field here is validated: an empty address, city or
                // province, or no country selection, are sent as empty strings.
                if (Util.isNetworkConnected(context)) {
                    UserRegister register = new UserRegister();
                    register.delegate = asyncResponse;
                    register.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                            getApplicationContext(), "10", bundle.getString("email"),
                            bundle.getString("password"), bundle.getString("lastName"),
                            bundle.getString("firstName"), bundle.getString("phone"), city.getText().toString(), adress1.getText().toString(), address2.getText().toString(), province.getText().toString(), countryName,
                            Settings.getLanguage(getApplicationContext()), "");
                } else {
                    Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, ((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("networkProblem")).getTerm(), (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("textSizeNotification"), rlSplashScreenMessageNotification, 2000, 500);
                }
            }
        });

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
                extras.putString("email", bundle.getString("email").toString());
                extras.putString("password", bundle.getString("password").toString());
                extras.putString("response", message);
                Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                intent.putExtras(extras);
                startActivity(intent);
                break;

            default:
                Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, output, (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("textSizeNotification"), rlSplashScreenMessageNotification, 20000, 500);
                break;
        }
        return null;
    }

    /**
     * Reads the whole asset, splits it into lines on "\r\n" and each line on ";", and appends the
     * second field to countryArrayList, so a line "AB;Some Country" adds "Some Country". Every
     * line must contain a ";" or index 1 throws; an IOException is only printed.
     */
    private void readAllCountrysFromTxtFile() {

        AssetManager assetManager = getAssets();
        LinkedHashMap<String, String> countryMap = new LinkedHashMap<String, String>();

        InputStream inputStream;
        try {
            inputStream = assetManager.open("country.txt");
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();

            // new String(byte[]) decodes with the platform default charset.
            String everything = new String(buffer);
            // each line: "<short name>;<country name>"
            String[] lines = everything.split("\r\n");
            countryArrayList = new ArrayList<String>();
            for (int i = 0; i < lines.length; i++) {
                String[] shortNameAndName = lines[i].split(";");
                countryMap.put(shortNameAndName[1], shortNameAndName[0]);
                countryArrayList.add(shortNameAndName[1]);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
