package com.facebook;

import java.util.Properties;

/**
 * Stand-in for the Facebook SDK's AccessToken: the session of a signed-in Facebook user. It keeps
 * the profile the login stand-in signed in with, which GraphRequest's "me" returns.
 */
public class AccessToken {

    private static AccessToken currentAccessToken;

    private final Properties profile;

    public AccessToken(Properties profile) {
        this.profile = profile;
    }

    public static AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        currentAccessToken = accessToken;
    }

    Properties getProfile() {
        return profile;
    }
}
