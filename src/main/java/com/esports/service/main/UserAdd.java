package com.esports.service.main;

import android.content.Context;

import com.esports.service.settings.Constants;
import com.esports.service.settings.Settings;
import com.ixlezo.ui.settings.Util;

/**
 * Adds this device's guest user to the backend, or refreshes it, and stores its id and the
 * number of register pages served. Params: Context, app id, language. The delegate gets the
 * status: "OK", or the reply / "Error".
 */
public class UserAdd extends ServiceTask {

    @Override
    protected String doInBackground(Object... params) {
        Context context = (Context) params[0];
        String reply = post(Constants.userAdd, (String) params[1], "user_d", Settings.getUserD(context),
                "device_id", Settings.getDeviceId(context), "lang", (String) params[2]);
        // "OK|userD|signUpPages"
        String[] info = Util.explode(reply);
        if (info == null || !info[0].equals("OK")) {
            return reply;
        }
        Settings.setUserD(context, info[1]);
        if (info.length > 2) {
            Settings.setSignUpPages(context, info[2]);
        }
        return info[0];
    }
}
