/*
 * Runs off the main thread as an AsyncTask: it reads a snapshot of the collected counts, turns
 * each into one line, posts them all in one form field, and subtracts exactly what was sent only
 * after an "OK" reply.
 */
package com.commericalmeritum;

import android.content.Context;
import android.os.AsyncTask;

import com.commericalmeritum.settings.Util;

import java.util.Map;

/**
 * Uploads the banner impressions and clicks collected by Util (one "bannerId;kind;count" line
 * each) and takes them off once the backend answers "OK".
 */
public class SendUserImpressionsAndClicks extends AsyncTask<Void, Void, String> {
    private final Context context;
    private final String appId;

    public SendUserImpressionsAndClicks(Context context, String appId) {
        this.context = context.getApplicationContext();
        this.appId = appId;
    }

    @Override
    protected String doInBackground(Void... params) {
        Map<String, Integer> counts = Util.impressionsAndClicks(context);
        // With nothing collected, no request is made.
        if (counts.isEmpty()) {
            return "";
        }
        StringBuilder data = new StringBuilder();
        for (Map.Entry<String, Integer> entry : counts.entrySet()) {
            data.append(entry.getKey()).append(';').append(entry.getValue()).append('\n');
        }
        String reply = Util.post(Util.IMPRESSIONS_SCRIPT, appId, "data", data.toString());
        // A failed call returns "Error", so the counts stay for the next run; counts added during
        // the upload survive because removal subtracts only the amounts sent.
        if (reply.startsWith("OK")) {
            Util.removeImpressionsAndClicks(context, counts);
        }
        return reply;
    }
}
