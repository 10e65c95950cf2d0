package com.esports.service.main;

import android.content.Context;

import com.esports.service.settings.Constants;
import com.esports.service.settings.Settings;
import com.ixlezo.ui.settings.Util;

/**
 * Logs in with e-mail and password (action 1 of the login script; 2 is the Facebook sign-in).
 * Params: Context, app id, e-mail, password, language. On "OK|userR|name[|nickname]" it stores
 * the session; the delegate gets the reply, a refusal being the backend's message.
 */
public class UserLogin extends ServiceTask {

    @Override
    protected String doInBackground(Object... params) {
        Context context = (Context) params[0];
        String reply = post(Constants.userLogin, (String) params[1], "action", "1",
                "user_d", Settings.getUserD(context), "device_id", Settings.getDeviceId(context),
                "email", (String) params[2], "password", (String) params[3], "lang", (String) params[4]);
        String[] info = Util.explode(reply);
        if (info != null && info[0].equals("OK") && info.length > 2) {
            Settings.setUserR(context, info[1]);
            Settings.setName(context, info[2]);
            Settings.setNickName(context, info.length > 3 ? info[3] : "");
            Settings.setLoggedIn(context, true);
        }
        return reply;
    }
}
