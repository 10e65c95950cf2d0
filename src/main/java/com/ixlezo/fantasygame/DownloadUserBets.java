/*
 * Fetches the signed-in user's bet results from the shared user endpoint on a background thread
 * and hands the raw reply to ParseUserBets. Afterwards, on the UI thread, it refreshes the
 * home-screen odds and may show the result and bonus dialogs. doInBackground only does the network
 * call and parsing. onPostExecute decides what to show from values kept in MyApplication
 * ("fragment", "allLinks") and from the stored win, draw, loss and bonus settings. onCancelled
 * removes the result dialog if one was created.
 */
package com.ixlezo.fantasygame;

import android.content.Context;
import android.os.AsyncTask;

import com.esports.service.settings.Constants;
import com.esports.service.settings.Settings;
import com.ixlezo.models.application.MyApplication;
import com.ixlezo.models.parsers.ParseUserBets;
import com.ixlezo.models.pojo.AllLinks;
import com.ixlezo.ui.activites.MainActivity;
import com.ixlezo.ui.fragments.home_swipe.NewsHomeFragment;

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
import java.util.List;

public class DownloadUserBets extends AsyncTask<Object, String, String> {
    private AllLinks allLinks;
    /**
     * Public so callers can dismiss it; it stays null until onPostExecute decides to show results.
     */
    public BetResultDialog betResultDialog;
    private BonusAwardDialog bonusAwardDialog;
    private Context context;
    public DownloadUserBets(Context context) {
        this.context = context;
    }

    @Override
    protected String doInBackground(Object... params) {
        return getUserBetData();
    }

    private String getUserBetData() {
        String result = "";
        HttpURLConnection httpConn = null;
        try {
            URL url = new URL(Constants.userCommon);
            httpConn = (HttpURLConnection) url.openConnection();
            // The read timeout is 10 s and the connect timeout is 15 s; exceeding either throws,
            // the catch below handles it, and the task yields "Error".
            int READ_TIMEOUT = 10000;
            httpConn.setReadTimeout(READ_TIMEOUT);
            int CONNECTION_TIMEOUT = 15000;
            httpConn.setConnectTimeout(CONNECTION_TIMEOUT);
            httpConn.setRequestMethod("POST");
            httpConn.setRequestProperty("http.agent", "Unknown");
            httpConn.setDoOutput(true);
            httpConn.setDoInput(true);

            // The form is posted URL-encoded as UTF-8; "p" selects the user-bets action on the
            // shared endpoint, and user_id comes from stored settings.
            List<NameValuePair> data = new ArrayList<NameValuePair>();
            data.add(new BasicNameValuePair("key", Constants.userCommonScriptKey));
            data.add(new BasicNameValuePair("p", "userbets"));
            data.add(new BasicNameValuePair("app_id", "10"));
            data.add(new BasicNameValuePair("user_id", Settings.getUserR(context)));
            httpConn.connect();
            UrlEncodedFormEntity entityData = new UrlEncodedFormEntity(data, "UTF-8");
            OutputStream os = httpConn.getOutputStream();
            entityData.writeTo(os);
            os.flush();
            os.close();
            StringBuffer sb = new StringBuffer();
            InputStream is = httpConn.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            String line = null;
            // readLine strips line breaks, so a multi-line body is joined into one string with no
            // separators.
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            is.close();
            result = sb.toString();
            //parse response
            ParseUserBets parseBetResult = new ParseUserBets();
            // Parsing runs here on the worker thread, before onPostExecute; any exception it
            // throws is caught below and turns the result into "Error".
            parseBetResult.parse(sb, context);
        } catch (Exception e) {
            e.printStackTrace();
            result = "Error";
        } finally {
            // Disconnect runs on both success and failure; httpConn is still null only if creating
            // the URL or opening the connection failed.
            if (httpConn != null) {
                httpConn.disconnect();
            }
        }
        return result;
    }

    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // Odds are refreshed only when the object stored under "fragment" is a NewsHomeFragment;
        // instanceof skips null and any other type.
        if (MyApplication.getInstance().get("fragment") instanceof NewsHomeFragment)
            ((NewsHomeFragment) MyApplication.getInstance().get("fragment")).setupOdds();
        allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
        if (allLinks != null) {
            if (allLinks.getDroidBetGameEnabled().equals("1")) {
                // The result dialog is skipped when all three counters are empty or all three are
                // "0"; any other mix shows it. For example, won "2", lost "", draw "0" passes both
                // tests.
                if (!(com.ixlezo.ui.settings.Settings.getUserWonGames(context).equals("") && com.ixlezo.ui.settings.Settings.getUserDrawGames(context).equals("") && com.ixlezo.ui.settings.Settings.getUserLostGames(context).equals(""))) {
                    if (!(com.ixlezo.ui.settings.Settings.getUserWonGames(context).equals("0") && com.ixlezo.ui.settings.Settings.getUserLostGames(context).equals("0") && com.ixlezo.ui.settings.Settings.getUserDrawGames(context).equals("0"))) {
                        betResultDialog = new BetResultDialog(context);
                        betResultDialog.showDialog();
                    }
                }
                // A nonzero stored bonus shows the award dialog and is then reset to 0, so the
                // next run does not show it again. The cast requires context to be a MainActivity.
                if (com.ixlezo.ui.settings.Settings.getBonusAmount(context) != 0.0F) {
                    bonusAwardDialog = new BonusAwardDialog((MainActivity) context);
                    bonusAwardDialog.showDialog();
                    com.ixlezo.ui.settings.Settings.setBonusAmount(context, 0.0F);
                }
            }
        }
    }

    protected void onCancelled() {
        super.onCancelled();
        // betResultDialog is null when onPostExecute never created it, so the guard skips
        // dismissal in that case.
        if (betResultDialog != null) {
            betResultDialog.removeDialog();
        }
    }
}
