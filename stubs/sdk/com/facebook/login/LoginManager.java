package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.Properties;

/**
 * Stand-in for the Facebook SDK's LoginManager (sign-in with Facebook, a service that is not
 * rebuilt here). A login is answered from a configuration file: the file named by the system
 * property "facebook.profile" (default stubs/facebook-profile.properties) holds the profile that
 * signs in, as Graph field names (id, first_name, last_name, email, locale, picture...). With a
 * profile the login succeeds and opens a session for it; without a file or an "id" it is
 * cancelled; an unreadable file is an error.
 */
public class LoginManager {

    public static final String PROFILE_PROPERTY = "facebook.profile";

    private static final LoginManager instance = new LoginManager();

    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    /**
     * Answers later on the main thread, as the real login does once its screen closes.
     */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        final FacebookCallback<LoginResult> answerTo = callback;
        Properties profile = new Properties();
        FacebookException error = null;
        File file = new File(System.getProperty(PROFILE_PROPERTY, "stubs/facebook-profile.properties"));
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                profile.load(in);
            } catch (IOException e) {
                error = new FacebookException(e.getMessage());
            }
        }
        final FacebookException loginError = error;
        final AccessToken token = profile.getProperty("id", "").isEmpty() ? null
                : new AccessToken(profile);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (answerTo == null) {
                    return;
                }
                if (loginError != null) {
                    answerTo.onError(loginError);
                } else if (token == null) {
                    answerTo.onCancel();
                } else {
                    AccessToken.setCurrentAccessToken(token);
                    answerTo.onSuccess(new LoginResult(token));
                }
            }
        });
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
