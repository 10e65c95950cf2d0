/*
 * Runs the startup screen: it prepares fonts, screen measurements and scaled logos in the shared
 * MyApplication store, then, when the network is up, downloads terms, main data and home match
 * odds on a background task. Without a connection it shows NoInternetDialog, and after a download
 * that Util.chekingData flags it shows NoDataDialog. The dialogs and UserAdd report back through
 * delegate callbacks: checkFinish reruns proceed, checkData restarts the download, and
 * processFinish works out picture indices and placeholder sizes before opening MainActivity or
 * GuestActivity. Between download and UserAdd, the allLinks maintenance and version flags decide
 * whether UserAdd runs or a VersionProtectMaintenance dialog appears.
 */
package com.ixlezo.ui.activites;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.commericalmeritum.parser.CommercialParser;
import com.esports.service.main.AsyncResponse;
import com.esports.service.main.UserAdd;
import com.esports.service.settings.DataDialogResponse;
import com.esports.service.settings.NoDataDialog;
import com.esports.service.settings.NoInternetDialog;
import com.esports.service.settings.Settings;
import com.esports.service.settings.UtilResponse;
import com.esports.service.settings.Utils;
import com.facebook.login.LoginManager;
import com.ixlezo.R;
import com.ixlezo.models.application.MyApplication;
import com.ixlezo.models.download.VersionProtectMaintenance;
import com.ixlezo.models.parsers.MainXmlDataParser;
import com.ixlezo.models.parsers.ParseHomeMatchOdds;
import com.ixlezo.models.parsers.TermsParser;
import com.ixlezo.models.pojo.AllLinks;
import com.ixlezo.models.pojo.AppTerm;
import com.ixlezo.models.pojo.HomeScreenNews;
import com.ixlezo.models.pojo.Player;
import com.ixlezo.ui.settings.Util;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.zip.GZIPInputStream;

/**
 * The three interfaces supply checkFinish, processFinish and checkData, which the dialogs and
 * UserAdd reach through the delegate fields set on them below.
 */
public class SplashScreenActivity extends AppCompatActivity implements UtilResponse, AsyncResponse, DataDialogResponse {

    private Context context;
    /**
     * Width in pixels of the chosen news picture. The -1 start value matches none of the widths
     * mapped to bestPictureIndex, so that index keeps the 0 set in onCreate until a known width is
     * found.
     */
    private int bestNewsPictureWidthForDownload = -1;
    /**
     * Start time in milliseconds, set in onStart and read in onStop to report how long the screen
     * was visible.
     */
    private long currentTime;
    private final MyApplication myApp = MyApplication.getInstance();
    /**
     * Starts as OK and is replaced by a no-internet message when a download fails with
     * UnknownHostException.
     */
    private String errorResponse = "OK";
    private Typeface bariol;
    private Typeface bariolItalic;
    private Typeface bariolBoldItalic;
    private NoInternetDialog noInternetDialog;
    private LinkedHashMap<String, AppTerm> appTerms;
    /**
     * Background task that runs the three downloads; held so onStop and onBackPressed can cancel
     * it while it is running.
     */
    private AsyncTask<Void, Void, String> downloadData;
    private VersionProtectMaintenance versionProtectMaintenance;
    private RelativeLayout rlNotification;
    /**
     * Started only after a successful download and flag check; its result arrives in
     * processFinish.
     */
    private UserAdd userAdd;
    /**
     * Lets the anonymous AsyncTask in downloadData reach the activity, where this would mean the
     * task itself.
     */
    private SplashScreenActivity splashScreen = this;
    /**
     * Stays null until showMessage first runs; onPostExecute uses that to choose between showing
     * the dialog and stopping a retry already in progress.
     */
    private NoDataDialog noDataDialog;

    @Override
    protected void onStart() {
        super.onStart();
        currentTime = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Integer division drops the fraction, so 4500 ms is reported as 4 seconds.
        long timeInSeconds = (System.currentTimeMillis() - currentTime) / 1000;
        Utils.measureTime(getApplicationContext(), timeInSeconds);

        // Only tasks still running are cancelled and cleared; finished or pending ones are left as
        // they are.
        if (userAdd != null) {
            if (userAdd.getStatus() == AsyncTask.Status.RUNNING) {
                userAdd.cancel(true);
                userAdd = null;
            }
        }
        if (downloadData != null) {
            if (downloadData.getStatus() == AsyncTask.Status.RUNNING) {
                downloadData.cancel(true);
                downloadData = null;
            }
        }
        // Finishing here means this activity does not remain once it leaves the foreground.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, otherwise Android
        // throws.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash_screen);
        context = this;
        rlNotification = findViewById(R.id.rlNotification);
        // Each typeface is loaded once from assets and shared through MyApplication; the dialogs
        // in this class read the Bariol entry back.
        Typeface bariolBold = Typeface.createFromAsset(getAssets(), "fonts/Bariol_Bold.otf");
        bariol = Typeface.createFromAsset(getAssets(), "fonts/Bariol_Regular.otf");
        bariolItalic = Typeface.createFromAsset(getAssets(), "fonts/Bariol_Regular_Italic.otf");
        bariolBoldItalic = Typeface.createFromAsset(getAssets(), "fonts/Bariol_Bold_Italic.otf");
        myApp.set("bariolItalic", bariolItalic);
        myApp.set("bariolBoldItalic", bariolBoldItalic);
        myApp.set("Bariol", bariol);
        myApp.set("BariolBold", bariolBold);

        // Language is fixed to PT before any download, because downloadTerms and UserAdd put
        // Settings.getLanguage into their requests.
        Settings.setLanguage(context, "PT");

        // Before layout getWidth and getHeight are 0, which as measure specs means unspecified, so
        // the measured height is the layout's natural height; it is shared as notificationHeight.
        rlNotification.measure(rlNotification.getWidth(), rlNotification.getHeight());
        long notificationHeight = rlNotification.getMeasuredHeight();
        MyApplication.getInstance().set("notificationHeight", notificationHeight);
        // Default picture index; findTheBestNewsPictureForEveryMobileDevice overwrites it only
        // when it recognizes the chosen width.
        MyApplication.getInstance().set("bestPictureIndex", 0);
        MyApplication.getInstance().set("guestContext", context);
        findDiagonalInInchesOfEveryDevice();
        Util.screenWidthforMobile(splashScreen);
        // Thresholds on the stored Double: 10 inches or more gives text size 19, from 6.7 gives
        // 17, anything smaller 14, so a 4.59-inch phone gets 14.
        if ((Double) MyApplication.getInstance().get("diagonalInches") >= 10) {
            MyApplication.getInstance().set("textSizeNotification", 19);
        } else if ((Double) MyApplication.getInstance().get("diagonalInches") >= 6.7) {
            MyApplication.getInstance().set("textSizeNotification", 17);
        } else {
            MyApplication.getInstance().set("textSizeNotification", 14);
        }
        ImageView loadingLogo = findViewById(R.id.loading_logo);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.splash_logo);
        // The main logo is scaled to 70% of screenWidth, 756 pixels on a 1080-pixel screen; the
        // smaller logo below uses a third, 360.
        loadingLogo.setImageBitmap(Util.scaleDown(bitmap, (float) ((Integer) myApp.get("screenWidth") * .7), false));
        ImageView eclectica = findViewById(R.id.eclectica);
        Bitmap eclecticaLogo = BitmapFactory.decodeResource(getResources(), R.drawable.eclectica);
        eclectica.setImageBitmap(Util.scaleDown(eclecticaLogo, (Integer) MyApplication.getInstance().get("screenWidth") / 3, false));
        proceed();
    }

    /**
     * Computes the physical diagonal from pixel counts and per-axis dpi: 1080 by 1920 pixels at
     * 480 dpi give 2.25 by 4.0 inches, and sqrt(5.0625 + 16) is about 4.59.
     */
    private void findDiagonalInInchesOfEveryDevice() {
        DisplayMetrics metrics = new DisplayMetrics();
        Display display = getWindowManager().getDefaultDisplay();
        display.getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        float xdpi = metrics.xdpi;
        float ydpi = metrics.ydpi;

        float wi = (float) width / xdpi;
        float hi = (float) height / ydpi;
        double diagonalInches = Math.sqrt((wi * wi) + (hi * hi));

        // The double is autoboxed as a Double, the type onCreate casts it back to.
        MyApplication.getInstance().set("diagonalInches", diagonalInches);
    }


    /**
     * Entry point after setup and after a reconnect: online it clears a stored login whose user id
     * is not numeric and starts the download; offline it shows NoInternetDialog.
     */
    private void proceed() {
        boolean isConnected = Util.isNetworkConnected(context);
        if (isConnected) {
            if (Settings.isLoggedIn(context)) {
                // A logged-in state with a non-numeric user id is treated as invalid: the login
                // flag, bet count, nickname, bet lists and Facebook session are cleared and the
                // profile picture setting is reset to 0.
                if (!Util.isNumeric(Settings.getUserR(context))) {
                    Settings.setLoggedIn(context, false);
                    Settings.setLoggedIn(context, false);
                    com.ixlezo.ui.settings.Settings.setNumberUserBets(context, "0");
                    Settings.setNickName(context, "");
                    MyApplication.getInstance().set("userBets", new ArrayList<>());
                    LinkedHashMap<String, String> betMatchIds = new LinkedHashMap<>();
                    MyApplication.getInstance().set("betMatchIds", betMatchIds);
                    LoginManager.getInstance().logOut();
                    // Writes only when the stored value is not already 0.
                    if (!com.ixlezo.ui.settings.Settings.getFacebookProfilePicture(context).equals("0")) {
                        com.ixlezo.ui.settings.Settings.setFacebookProfilePicture(context, "0");
                    }
                }
            }
            downloadData();
        } else {
            // Texts from downloaded terms (inside appTerms) are used only when all four are
            // present; otherwise the built-in texts are shown.
            appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
            if (appTerms != null && appTerms.get("noInternet1") != null && appTerms.get("noInternet2") != null &&
                    appTerms.get("retryTxt") != null && appTerms.get("quitTxt") != null) {
                // The delegate is set before the dialog is shown so its callback lands in
                // checkFinish.
                noInternetDialog = new NoInternetDialog(this, (Integer) MyApplication.getInstance().get("screenWidth"),
                        (Typeface) MyApplication.getInstance().get("Bariol"), appTerms.get("noInternet1").getTerm(),
                        appTerms.get("noInternet2").getTerm(), appTerms.get("retryTxt").getTerm(),
                        appTerms.get("quitTxt").getTerm());
                noInternetDialog.delegate = this;
                noInternetDialog.showNoInternetDialog();
            } else {
                noInternetDialog = new NoInternetDialog(this, (Integer) MyApplication.getInstance().get("screenWidth"),
                        (Typeface) MyApplication.getInstance().get("Bariol"), "Você está off-line", "Desculpe, não foi possível conectar a rede" +
                        " de dados ou Wi-Fi. Verifique sua conexão.", "Tente novamente.", "Sair.");
                noInternetDialog.delegate = this;
                noInternetDialog.showNoInternetDialog();
            }
        }
    }

    /**
     * Decodes the partner logos, prepares a fresh UserAdd, then starts the downloads on the thread
     * pool; onPostExecute runs on the main thread and picks the next step.
     */
    private void downloadData() {
        createPartnersBitmaps();
        userAdd = new UserAdd();
        userAdd.delegate = this;
        downloadData = new AsyncTask<Void, Void, String>() {

            // downloadTerms and downloadMainData catch their own exceptions, so the result becomes
            // Error only when downloadHomeMatchOdds throws; onPostExecute runs in either case
            // unless the task was cancelled.
            protected String doInBackground(Void... args) {
                String sResponse = "";
                try {
                    // Order matters: downloadHomeMatchOdds builds its request from the stored
                    // allLinks, so it runs after the main data has been parsed.
                    downloadTerms();
                    downloadMainData();
                    downloadHomeMatchOdds();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    sResponse = "Error";
                }
                return sResponse;
            }

            protected void onPostExecute(String result) {

                super.onPostExecute(result);
                // When Util.chekingData returns true, the first time shows the no-data dialog; on
                // a retry the dialog already exists, so only its retry animation is stopped and
                // its retrying flag cleared, leaving it on screen.
                if (Util.chekingData()) {
                    if (noDataDialog == null) {
                        splashScreen.showMessage();
                    } else {
                        if (noDataDialog != null) {
                            noDataDialog.retry.getAnimation().cancel();
                            noDataDialog.retrying = false;
                        }
                    }
                } else {
                    // With getAppMaintenanceOff nonzero UserAdd always starts; with it zero,
                    // UserAdd starts only when getAppMaintenance is 0 and getAppVersionProtect is
                    // 1, and any other pair, such as 0 and 0, shows the VersionProtectMaintenance
                    // dialog instead.
                    if (((AllLinks) MyApplication.getInstance().get("allLinks")).getAppMaintenanceOff() == 0) {
                        if (((AllLinks) MyApplication.getInstance().get("allLinks")).getAppMaintenance() == 0 && ((AllLinks) MyApplication.getInstance().get("allLinks")).getAppVersionProtect() == 1) {
                            if (noDataDialog != null) {
                                noDataDialog.removeNoDataDialog();
                            }
                            // UserAdd gets the application context, the value 10 and the language;
                            // its result comes back through processFinish.
                            userAdd.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, getApplicationContext(), "10", Settings.getLanguage(context));
                        } else {
                            versionProtectMaintenance = new VersionProtectMaintenance();
                            versionProtectMaintenance.showDialog();
                            if (noDataDialog != null) {
                                noDataDialog.removeNoDataDialog();
                            }
                        }
                    } else {
                        userAdd.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, getApplicationContext(), "10", Settings.getLanguage(context));
                    }
                }
            }
        };
        // The thread pool executor lets this task run without waiting behind other AsyncTasks on
        // the default serial executor.
        downloadData.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Six bundled logos are each scaled to 70% of screenWidth and stored in MyApplication under
     * their own keys, so screenWidth must already be stored as an Integer.
     */
    private void createPartnersBitmaps() {
        Bitmap cobraCoralLogoP = BitmapFactory.decodeResource(getResources(), R.drawable.cobra_coral_x4);
        MyApplication.getInstance().set("cobraCoralImage", Util.scaleDown(cobraCoralLogoP, (Integer) MyApplication.getInstance().get("screenWidth") * .7f, false));
        Bitmap itaipavaLogoP = BitmapFactory.decodeResource(getResources(), R.drawable.itaipava);
        MyApplication.getInstance().set("itaipavaImage", Util.scaleDown(itaipavaLogoP, (Integer) MyApplication.getInstance().get("screenWidth") * .7f, false));
        Bitmap lquineImageP = BitmapFactory.decodeResource(getResources(), R.drawable.lquine);
        MyApplication.getInstance().set("lquineImage", Util.scaleDown(lquineImageP, (Integer) MyApplication.getInstance().get("screenWidth") * .7f, false));
        Bitmap kicaldoImageP = BitmapFactory.decodeResource(getResources(), R.drawable.kicaldo);
        MyApplication.getInstance().set("kicaldoImage", Util.scaleDown(kicaldoImageP, (Integer) MyApplication.getInstance().get("screenWidth") * .7f, false));
        Bitmap masterBoiImageP = BitmapFactory.decodeResource(getResources(), R.drawable.masterboi);
        MyApplication.getInstance().set("masterBoiImage", Util.scaleDown(masterBoiImageP, (Integer) MyApplication.getInstance().get("screenWidth") * .7f, false));
        Bitmap servhostImageP = BitmapFactory.decodeResource(getResources(), R.drawable.servhost_x4);
        MyApplication.getInstance().set("servhostImage", Util.scaleDown(servhostImageP, (Integer) MyApplication.getInstance().get("screenWidth") * .7f, false));
    }

    /**
     * Only the first news item that has pictures is passed to Util; the returned width maps to
     * bestPictureIndex as 768 to 0, 1080 to 1, 1280 to 2 and 1536 to 3, while any other width or
     * no pictures at all leaves the index unchanged.
     */
    private void findTheBestNewsPictureForEveryMobileDevice() {
        for (int k = 0; k < ((ArrayList<HomeScreenNews>) MyApplication.getInstance().get("homeScreenArrayList")).size(); k++) {
            HomeScreenNews news = ((ArrayList<HomeScreenNews>) MyApplication.getInstance().get("homeScreenArrayList")).get(k);
            if (news.getNewsPictures().size() > 0) {
                bestNewsPictureWidthForDownload = Util.findTheBestNewsPictureForEveryMobileDevice(news.getNewsPictures());
                break;
            }
        }


        if (bestNewsPictureWidthForDownload == 768) {
            MyApplication.getInstance().set("bestPictureIndex", 0);
        } else if (bestNewsPictureWidthForDownload == 1080) {
            MyApplication.getInstance().set("bestPictureIndex", 1);
        } else if (bestNewsPictureWidthForDownload == 1280) {
            MyApplication.getInstance().set("bestPictureIndex", 2);
        } else if (bestNewsPictureWidthForDownload == 1536) {
            MyApplication.getInstance().set("bestPictureIndex", 3);
        }

    }

    /**
     * Examines only the first player that has pictures, then breaks; the index of a picture whose
     * width equals Util's choice is stored, a later match overwrites an earlier one, and with no
     * match the key is left untouched.
     */
    private void findTheBestPlayerPictureForEveryMobileDevice() {
        ArrayList<Player> playerArrayList = (ArrayList<Player>) MyApplication.getInstance().get("playerArrayList");
        for (int i = 0; i < playerArrayList.size(); i++) {
            if (playerArrayList.get(i).getPlayerPictures().size() > 0) {
                int width = Util.findTheBestPlayerPictureForEveryMobileDevice(playerArrayList.get(i).getPlayerPictures());
                for (int j = 0; j < playerArrayList.get(i).getPlayerPictures().size(); j++) {
                    if (width == playerArrayList.get(i).getPlayerPictures().get(j).getPicWidth()) {
                        MyApplication.getInstance().set("bestPLayerPictureIndex",
                                playerArrayList.get(i).getPlayerPictures().indexOf(playerArrayList.get(i).getPlayerPictures().get(j)));
                    }
                }
                break;
            }
        }
    }

    /**
     * Builds a new NoDataDialog on every call and stores it in the field, so later onPostExecute
     * runs see it as non-null.
     */
    private void showMessage() {
        // Built-in texts are used unless the downloaded terms hold "noData1", "noData2" and
        // "retryTxt".
        appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        if (appTerms == null || appTerms.get("noData1") == null || appTerms.get("noData2") == null || appTerms.get("retryTxt") == null) {
            noDataDialog = new NoDataDialog(this, (Typeface) MyApplication.getInstance().get("Bariol")
                    , (Integer) MyApplication.getInstance().get("screenWidth"), "Sem dados disponíveis.", "Tente mais tarde.", "Tente novamente.");
            noDataDialog.delegate = this;
            noDataDialog.noDataDialog();
        } else {
            noDataDialog = new NoDataDialog(this, (Typeface) MyApplication.getInstance().get("Bariol")
                    , (Integer) MyApplication.getInstance().get("screenWidth"), ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance()
                    .get("appTerms")).get("noData1").getTerm()
                    , ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noData2").getTerm()
                    , ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("retryTxt").getTerm());
            noDataDialog.delegate = this;
            noDataDialog.noDataDialog();
        }
    }

    /**
     * Fetches the gzip-compressed terms for the current language and hands the text to
     * TermsParser. On a non-OK status or a caught exception the buffer stays empty or partial and
     * is still parsed; parser errors are only logged.
     */
    private void downloadTerms() {

        String urlString = "https://www.contenthost.example/esports/content/terms10_" + Settings.getLanguage(context) + ".gz";
        StringBuffer buffer = new StringBuffer();
        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL(urlString);
            urlConnection = (HttpURLConnection) url.openConnection();
            // Waits up to 15 seconds to connect and 10 seconds for reads; a timeout lands in the
            // catch block.
            urlConnection.setReadTimeout(10000);
            urlConnection.setConnectTimeout(15000);
            urlConnection.setRequestMethod("GET");
            urlConnection.setRequestProperty("http.agent", "Unknown");
            urlConnection.setDoInput(true);
            urlConnection.connect();
            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream inputStream = urlConnection.getInputStream();
                // The body is decompressed as gzip while read; readLine drops line ends, so the
                // parser receives one continuous string.
                BufferedReader r = new BufferedReader(new InputStreamReader(new GZIPInputStream(inputStream)));
                String line;
                while ((line = r.readLine()) != null) {
                    buffer.append(line);
                }
                inputStream.close();
                r.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // A missing host sets errorResponse to a no-internet message; any other failure only
            // prints a stack trace.
            if (ex instanceof UnknownHostException) {
                errorResponse = "Esta aplicación requiere conección a internet.";
            }
        } finally {
            // Disconnect runs on every path, including failures after the connection was opened.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        TermsParser parser = new TermsParser();
        try {
            parser.parseXmlFile(buffer);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Downloads the fixed main data file and parses the same text twice: the CommercialParser
     * result is stored as banners, then MainXmlDataParser reads it with this activity as context.
     * The status code is not checked here; any exception while reading or parsing is caught and
     * logged.
     */
    private void downloadMainData() {
        HttpURLConnection urlConnection = null;
        try {
            long timeDownload = System.currentTimeMillis();
            URL Url = new URL("https://contenthost.example/esports/content/main_data_new10.gz");
            urlConnection = (HttpURLConnection) Url.openConnection();
            urlConnection.setReadTimeout(10000);
            urlConnection.setConnectTimeout(15000);
            urlConnection.setRequestMethod("GET");
            urlConnection.setRequestProperty("http.agent", "Unknown");
            urlConnection.setDoInput(true);
            urlConnection.connect();
            StringBuffer sb = new StringBuffer();
            InputStream inputStream = urlConnection.getInputStream();
            BufferedReader r = new BufferedReader(new InputStreamReader(new GZIPInputStream(inputStream)));
            String line;
            while ((line = r.readLine()) != null) {
                sb.append(line);
            }
            inputStream.close();
            r.close();
            CommercialParser commercialParser = new CommercialParser();
            MyApplication.getInstance().set("banners", commercialParser.parseXml(sb));
            MainXmlDataParser mainXmlDataParser = new MainXmlDataParser(context);
            mainXmlDataParser.parseXMLFile(sb);
        } catch (Exception ex) {
            ex.printStackTrace();
            if (ex instanceof UnknownHostException) {
                errorResponse = "Esta aplicación requiere conección a internet.";
            }
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }

    }

    /**
     * Catches nothing itself, so any failure, including one from ParseHomeMatchOdds, propagates to
     * doInBackground, which turns the result into Error; the finally block still disconnects
     * first.
     */
    private void downloadHomeMatchOdds() throws Exception {
        // The schedule file name comes from getHomeMatchTourId on the stored allLinks, so allLinks
        // must already be in MyApplication.
        URL Url = new URL("https://www.contenthost.example/esports/content/schedule1/schedule_" + (
                (AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchTourId() + ".gz"

        );
        HttpURLConnection urlConnection = (HttpURLConnection) Url.openConnection();
        urlConnection.setReadTimeout(10000);
        urlConnection.setConnectTimeout(15000);
        urlConnection.setRequestMethod("GET");
        urlConnection.setRequestProperty("http.agent", "Unknown");
        urlConnection.setDoInput(true);
        StringBuffer sb = new StringBuffer();
        try {
            urlConnection.connect();
            InputStream inputStream = urlConnection.getInputStream();
            BufferedReader r = new BufferedReader(new InputStreamReader(new GZIPInputStream(inputStream)));
            String line;
            while ((line = r.readLine()) != null) {
                sb.append(line);
            }
            inputStream.close();
            r.close();
        } finally {
            urlConnection.disconnect();
        }
        ParseHomeMatchOdds parser = new ParseHomeMatchOdds();
        parser.parse(sb);
    }

    /**
     * Stores screenWidth times the height/width ratio of the first news picture at
     * bestPictureIndex: a 1080 by 608 picture on a 720-pixel screen gives 0.563 times 720, about
     * 405. With no news items the bundled quiz background supplies the ratio; with items but no
     * pictures nothing is stored.
     */
    private void setupPlaceholderHeightForNewsPictures() {
        if (((ArrayList<HomeScreenNews>) MyApplication.getInstance().get("homeScreenArrayList")).size() > 0) {
            for (int k = 0; k < ((ArrayList<HomeScreenNews>) MyApplication.getInstance().get("homeScreenArrayList")).size(); k++) {
                HomeScreenNews topNewsMain =
                        ((ArrayList<HomeScreenNews>) MyApplication.getInstance().get("homeScreenArrayList")).get(k);
                if (((ArrayList<HomeScreenNews>) MyApplication.getInstance().get("homeScreenArrayList")).get(k).getNewsPictures().size() > 0) {
                    int heightNewsPicture = topNewsMain.getNewsPictures()
                            .get((Integer) MyApplication.getInstance().get("bestPictureIndex")).getPicHeight();
                    int widthNewsPicture = topNewsMain.getNewsPictures()
                            .get((Integer) MyApplication.getInstance().get("bestPictureIndex")).getPicWidth();
                    float ratio = (float) heightNewsPicture / (float) widthNewsPicture;
                    float placeholderHeightForPictures = Math.round(ratio * (Integer) MyApplication.getInstance().get("screenWidth"));
                    MyApplication.getInstance().set("placeholderHeightForNewsPictures", (int) placeholderHeightForPictures);
                    break;
                }
            }
        } else {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.quiz_back);
            int heightNewsPicture = bitmap.getHeight();
            int widthNewsPicture = bitmap.getWidth();
            float ratio = (float) heightNewsPicture / (float) widthNewsPicture;
            float placeholderHeightForPictures = Math.round(ratio * (Integer) MyApplication.getInstance().get("screenWidth"));
            MyApplication.getInstance().set("placeholderHeightForNewsPictures", (int) placeholderHeightForPictures);
        }

    }

    @Override
    public boolean checkFinish(boolean connected) {

        // Called by NoInternetDialog; nothing happens until a connection is reported. proceed()
        // resets a stale session before it downloads.
        if (connected) {
            // The dialog is removed before proceed, which shows a new one if the connection is
            // gone again.
            noInternetDialog.removeNoInternetDialog();
            proceed();
        }
        return false;
    }

    @Override
    public String processFinish(String output) {
        Log.i("push_response1", output);
        findTheBestNewsPictureForEveryMobileDevice();
        setupPlaceholderHeightForNewsPictures();
        findTheBestPlayerPictureForEveryMobileDevice();
        Util.makePlayerPlaceholder();
        appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        // A non-empty terms map sends logged-in users to MainActivity and others to GuestActivity,
        // while an empty one shows the no-data dialog; finish comes before startActivity so this
        // screen closes either way.
        if (appTerms.size() > 0) {
            if (Settings.isLoggedIn(getApplicationContext())) {
                Intent mainIntent = new Intent(getApplicationContext(), MainActivity.class);
                finish();
                startActivity(mainIntent);
            } else {
                Intent mainIntent = new Intent(getApplicationContext(), GuestActivity.class);
                finish();
                startActivity(mainIntent);
            }
        } else {
            showMessage();
        }
        return null;
    }

    @Override
    public boolean checkData(boolean connectionSet) {
        if (connectionSet) {
            downloadData();
            if (Settings.isLoggedIn(context)) {
                if (!Util.isNumeric(Settings.getUserR(context))) {
                    Settings.setLoggedIn(context, false);
                    Settings.setLoggedIn(context, false);
                    com.ixlezo.ui.settings.Settings.setNumberUserBets(context, "0");
                    Settings.setNickName(context, "");
                    MyApplication.getInstance().set("userBets", new ArrayList<>());
                    LinkedHashMap<String, String> betMatchIds = new LinkedHashMap<>();
                    MyApplication.getInstance().set("betMatchIds", betMatchIds);
                    LoginManager.getInstance().logOut();
                    if (!com.ixlezo.ui.settings.Settings.getFacebookProfilePicture(context).equals("0")) {
                        com.ixlezo.ui.settings.Settings.setFacebookProfilePicture(context, "0");
                    }
                }
            }
        }
        return false;
    }
    /**
     * Cancels running tasks, finishes, then ends the whole process, so back on this screen exits
     * the app entirely.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (userAdd != null) {
            if (userAdd.getStatus() == AsyncTask.Status.RUNNING) {
                userAdd.cancel(true);
                userAdd = null;
            }
        }
        if (downloadData != null) {
            if (downloadData.getStatus() == AsyncTask.Status.RUNNING) {
                downloadData.cancel(true);
                downloadData = null;
            }
        }
        finish();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

}
