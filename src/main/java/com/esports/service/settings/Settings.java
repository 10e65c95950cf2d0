/*
 * Keeps the signed-in state, both user ids, the names, the register page count and a per-install
 * device id in one private SharedPreferences file. Each value is read and written through static
 * methods that take a Context. Setters write synchronously with commit, so a value set in a
 * background task is on disk before that task returns its result.
 */
package com.esports.service.settings;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The session's preferences. Language (and the screen time of Utils.measureTime) come from the
 * app's own Settings, which this extends.
 */
public class Settings extends com.ixlezo.ui.settings.Settings {
    /**
     * Every getter and setter shares this one file; renaming it loses all the stored values.
     */
    private static final String XML_FILE = "esports_prefs.xml";

    private static final String KEY_LOGGED_IN = "logged_in";
    private static final String KEY_USER_R = "user_r";
    private static final String KEY_USER_D = "user_d";
    private static final String KEY_NAME = "name";
    private static final String KEY_NICK_NAME = "nick_name";
    private static final String KEY_SIGN_UP_PAGES = "sign_up_pages";
    private static final String KEY_DEVICE_ID = "device_id";

    // "0" is a guest (no registered user) and a device not yet added.
    private static final String DEFAULT_USER = "0";
    // The one-page register form until the backend says otherwise.
    private static final String DEFAULT_SIGN_UP_PAGES = "1";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(XML_FILE, Context.MODE_PRIVATE);
    }

    private static void put(Context context, String key, String value) {
        // Every string setter goes through here and opens a fresh editor for each value.
        getPreferences(context).edit().putString(key, value).commit();
    }

    public static boolean isLoggedIn(Context context) {
        // This defaults to false, so a fresh install starts logged out.
        return getPreferences(context).getBoolean(KEY_LOGGED_IN, false);
    }

    public static void setLoggedIn(Context context, boolean loggedIn) {
        getPreferences(context).edit().putBoolean(KEY_LOGGED_IN, loggedIn).commit();
    }

    public static String getUserR(Context context) {
        // An unset id reads as "0", the guest value, for example before the first login.
        return getPreferences(context).getString(KEY_USER_R, DEFAULT_USER);
    }

    public static void setUserR(Context context, String userR) {
        put(context, KEY_USER_R, userR);
    }

    public static String getUserD(Context context) {
        return getPreferences(context).getString(KEY_USER_D, DEFAULT_USER);
    }

    public static void setUserD(Context context, String userD) {
        put(context, KEY_USER_D, userD);
    }

    public static String getName(Context context) {
        // Names read as empty when unset; an empty nickname sends bets through the age and
        // nickname check first.
        return getPreferences(context).getString(KEY_NAME, "");
    }

    public static void setName(Context context, String name) {
        put(context, KEY_NAME, name);
    }

    public static String getNickName(Context context) {
        return getPreferences(context).getString(KEY_NICK_NAME, "");
    }

    public static void setNickName(Context context, String nickName) {
        put(context, KEY_NICK_NAME, nickName);
    }

    public static String getSignUpPages(Context context) {
        return getPreferences(context).getString(KEY_SIGN_UP_PAGES, DEFAULT_SIGN_UP_PAGES);
    }

    public static void setSignUpPages(Context context, String pages) {
        put(context, KEY_SIGN_UP_PAGES, pages);
    }

    /**
     * A random id made on first use and kept for this install.
     */
    public static String getDeviceId(Context context) {
        // The null check takes the place of a default, so the UUID is made once and then read back
        // each time; clearing the file makes a new id.
        String id = getPreferences(context).getString(KEY_DEVICE_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            put(context, KEY_DEVICE_ID, id);
        }
        return id;
    }
}
