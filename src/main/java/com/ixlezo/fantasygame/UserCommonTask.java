/*
 * Posts a form to the user-common script on a background thread and passes the raw reply text to
 * the delegate on the UI thread. Each request carries the script key, app id 10 and the stored
 * user id, followed by the caller's name/value pairs.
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

/**
 * Posts one call of the bet game's script other than a bet (p=nickname, p=ranking) for this user:
 * the fields are given as name, value, name, value... The reply, or "Error" when the call failed,
 * goes to the delegate, which must be set before execute().
 */
public class UserCommonTask extends AsyncTask<Object, String, String> {

    private Context context;
    /**
     * Read in pairs; an odd trailing name is dropped, e.g. five strings send only the first two
     * pairs.
     */
    private String[] fields;
    public AsyncResponse delegate = null;

    public UserCommonTask(Context context, String... fields) {
        this.context = context;
        this.fields = fields;
    }

    @Override
    protected String doInBackground(Object... params) {
        try {
            HttpURLConnection httpConn = (HttpURLConnection) new URL(Constants.userCommon).openConnection();
            // Timeouts in milliseconds: 15 s to connect, 10 s for each read.
            httpConn.setReadTimeout(10000);
            httpConn.setConnectTimeout(15000);
            httpConn.setRequestMethod("POST");
            httpConn.setRequestProperty("http.agent", "Unknown");
            httpConn.setDoOutput(true);
            httpConn.setDoInput(true);

            List<NameValuePair> data = new ArrayList<NameValuePair>();
            data.add(new BasicNameValuePair("key", Constants.userCommonScriptKey));
            data.add(new BasicNameValuePair("app_id", "10"));
            data.add(new BasicNameValuePair("user_id", Settings.getUserR(context)));
            for (int i = 0; i + 1 < fields.length; i += 2) {
                data.add(new BasicNameValuePair(fields[i], fields[i + 1]));
            }
            httpConn.connect();
            OutputStream os = httpConn.getOutputStream();
            // The body is form URL-encoded in UTF-8: the fixed fields, then the pairs, e.g.
            // ...&p=nickname&nickname=fan_1.
            new UrlEncodedFormEntity(data, "UTF-8").writeTo(os);
            os.flush();
            StringBuffer sb = new StringBuffer();
            InputStream is = httpConn.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            String line;
            // readLine strips line ends, so a multi-line reply arrives as one string with nothing
            // between the lines.
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            is.close();
            httpConn.disconnect();
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "Error";
        }
    }

    @Override
    protected void onPostExecute(String result) {
        // Runs on the UI thread; a null delegate throws here.
        delegate.processFinish(result);
    }
}
