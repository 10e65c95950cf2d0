/*
 * Posts one bet to the shared user endpoint on a background thread. It then delivers the server's
 * reply, or "Error" on any exception, to the delegate on the UI thread. The caller supplies the
 * match id, bet value, odd and amount as strings. The caller must also assign delegate before
 * execute, because onPostExecute calls it unconditionally.
 */
package com.ixlezo.fantasygame;

import android.content.Context;
import android.os.AsyncTask;

import com.esports.service.settings.Constants;
import com.esports.service.settings.Settings;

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

public class SendBetData extends AsyncTask<Object, String, String> {

    private Context context;
    private String matchId;
    private String betValue;
    private String betOdd;
    private String betAmount;
    /**
     * Null by default; if it is still null when the task finishes, onPostExecute throws a
     * NullPointerException on the UI thread.
     */
    public AsyncResponse delegate = null;

    public SendBetData(Context context, String matchId, String betValue, String betOdd, String betAmount) {
        this.context = context;
        this.matchId = matchId;
        this.betValue = betValue;
        this.betOdd = betOdd;
        this.betAmount = betAmount;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(Object... params) {
        return sendData();
    }

    @Override
    protected void onPostExecute(String result) {
        delegate.processFinish(result);
    }

    private String sendData() {
        HttpURLConnection httpConn = null;
        try {
            URL url = new URL(Constants.userCommon);
            httpConn = (HttpURLConnection) url.openConnection();
            // The read timeout is 10 s and the connect timeout is 15 s; hitting either throws, and
            // the task returns "Error".
            int READ_TIMEOUT = 10000;
            httpConn.setReadTimeout(READ_TIMEOUT);
            int CONNECTION_TIMEOUT = 15000;
            httpConn.setConnectTimeout(CONNECTION_TIMEOUT);
            httpConn.setRequestMethod("POST");
            httpConn.setRequestProperty("http.agent", "Unknown");
            httpConn.setDoOutput(true);
            httpConn.setDoInput(true);

            List<NameValuePair> data = new ArrayList<NameValuePair>();
            data.add(new BasicNameValuePair("key", Constants.userCommonScriptKey));
            // "p" selects the place-bet action; the four bet fields are sent exactly as given,
            // with no checks in this class.
            data.add(new BasicNameValuePair("p", "placebet"));
            data.add(new BasicNameValuePair("app_id", "10"));
            data.add(new BasicNameValuePair("user_id", Settings.getUserR(context)));
            data.add(new BasicNameValuePair("match_id", matchId));
            data.add(new BasicNameValuePair("bet_value", betValue));
            data.add(new BasicNameValuePair("bet_odd", betOdd));
            data.add(new BasicNameValuePair("bet_amount", betAmount));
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
            // readLine drops line breaks, so the reply is joined into one string.
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            is.close();
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "Error";
        } finally {
            // The finally block disconnects after both the normal return and the "Error" return.
            if (httpConn != null) {
                httpConn.disconnect();
            }
        }
    }
}
