/*
 * Holds the common HTTP path for the service tasks. A subclass's doInBackground builds its fields
 * and calls post, and onPostExecute passes whatever string came back to delegate on the main
 * thread. post puts the script key and app id ahead of the caller's pairs and sends them as a
 * UTF-8 URL-encoded form. It turns any exception into "Error", so delegates get one string in all
 * cases.
 */
package com.esports.service.main;

import android.os.AsyncTask;

import com.esports.service.settings.Constants;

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
 * A service script call: doInBackground posts the form and returns the reply, which always goes
 * to the delegate, "Error" when the call failed.
 */
abstract class ServiceTask extends AsyncTask<Object, Void, String> {
    public AsyncResponse delegate = null;

    @Override
    protected void onPostExecute(String result) {
        // delegate is called unchecked, so it has to be set before the task completes.
        delegate.processFinish(result);
    }

    /**
     * Posts "key", "app_id" and the given name, value, name, value... to the script; returns the
     * reply's lines joined and trimmed, or "Error".
     */
    static String post(String script, String appId, String... fields) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(script).openConnection();
            // A read may wait 10 s and connecting may wait 15 s; a timeout throws and ends as
            // "Error".
            connection.setReadTimeout(10000);
            connection.setConnectTimeout(15000);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("http.agent", "Unknown");
            connection.setDoOutput(true);
            connection.setDoInput(true);

            List<NameValuePair> data = new ArrayList<NameValuePair>();
            data.add(new BasicNameValuePair("key", Constants.serviceScriptKey));
            data.add(new BasicNameValuePair("app_id", appId));
            // Fields are taken in pairs, and a trailing name with no value is dropped; for
            // example, three fields give one pair.
            for (int i = 0; i + 1 < fields.length; i += 2) {
                data.add(new BasicNameValuePair(fields[i], fields[i + 1]));
            }
            connection.connect();
            OutputStream os = connection.getOutputStream();
            new UrlEncodedFormEntity(data, "UTF-8").writeTo(os);
            os.flush();

            StringBuffer sb = new StringBuffer();
            // An HTTP error status makes getInputStream throw, which also ends as "Error".
            InputStream is = connection.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            String line;
            // readLine drops line breaks, so a two-line reply of "OK" and "5" comes back as "OK5".
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            is.close();
            connection.disconnect();
            return sb.toString().trim();
        } catch (Exception e) {
            e.printStackTrace();
            return "Error";
        }
    }
}
