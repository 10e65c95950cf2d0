package com.esports.service.main;

import android.content.Context;

import com.esports.service.settings.Constants;
import com.esports.service.settings.Settings;

/**
 * Sends the contact form. Params: Context, app id, e-mail, name, message. The delegate gets
 * "OK|message" or the backend's refusal.
 */
public class SendData extends ServiceTask {

    @Override
    protected String doInBackground(Object... params) {
        Context context = (Context) params[0];
        return post(Constants.sendData, (String) params[1], "user_id", Settings.getUserR(context),
                "user_d", Settings.getUserD(context), "email", (String) params[2], "name", (String) params[3],
                "message", (String) params[4]);
    }
}
