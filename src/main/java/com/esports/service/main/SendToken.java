/*
 * Posts this device's push token and on/off value to the token script in the background, then
 * hands the backend's reply to asyncResponsePush on the main thread. The form also carries the
 * stored user ids and the device id, which are read from Settings when the task runs.
 */
package com.esports.service.main;

import android.content.Context;
import android.os.AsyncTask;

import com.esports.service.settings.Constants;
import com.esports.service.settings.Settings;

/**
 * Registers this device's push token; pushValue "0" when the user turned notifications off.
 * The reply goes to asyncResponsePush.
 */
public class SendToken extends AsyncTask<Void, Void, String> {
    public AsyncResponsePush asyncResponsePush = null;
    private final Context context;
    private final String appId;
    private final String token;
    private final String pushValue;

    public SendToken(Context context, String appId, String token, String pushValue) {
        this.context = context;
        this.appId = appId;
        this.token = token;
        this.pushValue = pushValue;
    }

    @Override
    protected String doInBackground(Void... params) {
        // This reuses the shared form poster, so a failed call reaches the callback as "Error".
        return ServiceTask.post(Constants.sendToken, appId, "user_id", Settings.getUserR(context),
                "user_d", Settings.getUserD(context), "device_id", Settings.getDeviceId(context),
                "token", token, "push", pushValue);
    }

    @Override
    protected void onPostExecute(String result) {
        // asyncResponsePush is called without a check, so it must be assigned before the task
        // finishes; the string it returns is ignored.
        asyncResponsePush.beginPushResponse(result);
    }
}
