package com.esports.service.main;

import com.esports.service.settings.Constants;

/**
 * Asks the backend to mail a password reset. Params: Context, app id, e-mail, language. The
 * delegate gets "OK|message" or the backend's refusal.
 */
public class PasswordRecovery extends ServiceTask {

    @Override
    protected String doInBackground(Object... params) {
        return post(Constants.passwordRecovery, (String) params[1], "email", (String) params[2],
                "lang", (String) params[3]);
    }
}
