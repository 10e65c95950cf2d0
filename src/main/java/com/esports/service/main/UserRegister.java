package com.esports.service.main;

import android.content.Context;

import com.esports.service.settings.Constants;
import com.esports.service.settings.Settings;

/**
 * Creates an account. Params: Context, app id, e-mail, password, last name, first name, phone,
 * city, address 1, address 2, province, country, language, zip. The delegate gets "OK|message"
 * or the backend's refusal.
 */
public class UserRegister extends ServiceTask {

    @Override
    protected String doInBackground(Object... params) {
        Context context = (Context) params[0];
        return post(Constants.userRegister, (String) params[1], "user_d", Settings.getUserD(context),
                "device_id", Settings.getDeviceId(context), "email", (String) params[2],
                "password", (String) params[3], "lastname", (String) params[4], "firstname", (String) params[5],
                "phone", (String) params[6], "city", (String) params[7], "address1", (String) params[8],
                "address2", (String) params[9], "state", (String) params[10], "country", (String) params[11],
                "lang", (String) params[12], "zip", (String) params[13]);
    }
}
