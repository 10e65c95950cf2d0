/*
 * Keeps small pieces of user and session state in one private SharedPreferences file through
 * static getter and setter pairs: game counts, wallet and bonus amounts, flags, identifiers,
 * language and timestamps. Every method opens that file through getPreferences, so each getter
 * reads what its matching setter last wrote. When a key was never written, the getter falls back
 * to a fixed default. A key must be read with the same typed getter it was written with, because
 * SharedPreferences throws ClassCastException on a type mismatch.
 */
package com.ixlezo.ui.settings;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Holds no instance state; every member is static and takes a Context only to reach the
 * preferences file.
 */
public class Settings {
    // Name of the XML file in which preference settings are stored.
    private static final String XML_FILE = "prefs.xml";

    /**
     * These strings are the names saved in the file; renaming one leaves earlier stored values
     * unreachable, and its getter then returns the default.
     */
    private static final String KEY_USER_REFUSED_TO_GRANT_PERMISSIONS = "refused_to_grant";
    private static final String KEY_FIRST_TIME_IN_APP = "first_time_in_register_app";
    private static final String KEY_BONUS_AMOUNT = "key_bonus_amount";
    private static final String KEY_WALLET = "key_wallet";
    private static final String KEY_TIME = "time";
    private static final String KEY_ADVERTISING_ID = "advertisingId";
    private static final String KEY_USER_NAME = "key_user_name";
    private static final String KEY_NUMBER_USER_BETS = "number_user_bets";
    /**
     * These three keys are public, unlike the others, so code outside this class can refer to them
     * directly.
     */
    public static final String KEY_USER_WON_GAMES = "user_won_games";
    public static final String KEY_USER_LOST_GAMES = "user_lost_games";
    public static final String KEY_USER_DRAW_GAMES = "user_draw_games";
    private static final String KEY_FACEBOOK_PROFILE_PICTURE = "facebook_profile_picture";
    private static final String KEY_PUSH_TOKEN = "push_token";
    private static final String KEY_DIALOG_TIME = "dialog_time";

    /**
     * Defaults are only returned when a key is absent; this class never writes them to the file.
     */
    private static final String DEFAULT_USER_NAME = "";
    private static final boolean DEFAULT_FIRST_TIME_IN_APP = true;
    /**
     * Read through getFloat, so this int is widened: before any setWallet call, getWallet returns
     * 2000.0f.
     */
    public static final int DEFAULT_WALLET = 2000;
    private static final int DEFAULT_BONUS_AMOUNT = 0;
    private static final String DEFAULT_TIME = "0";
    private static final String DEFAULT_ADVERTISING_ID = "0";
    private static final String DEFAULT_NUMBER_USER_BETS = "0";
    public static final String DEFAULT_USER_WON_GAMES = "";
    public static final String DEFAULT_USER_LOST_GAMES = "";
    public static final String DEFAULT_USER_DRAW_GAMES = "";
    private static final String DEFAULT_PUSH_TOKEN = "0";
    public static final String DEFAULT_FACEBOOK_PROFILE_PICTURE = "0";
    /**
     * Dialog time is a long millisecond value supplied by the caller; -1 is returned while none
     * has been stored.
     */
    private static final long DIALOG_TIME_DEFAULT = -1;

    /**
     * Unlike the other setters this uses apply, which updates the in-memory values at once and
     * writes to disk in the background, so getDialogTime sees the new value immediately.
     */
    public static void setDialogTime(Context context, long millis) {
        SharedPreferences.Editor preferences = getPreferences(context).edit();
        preferences.putLong(KEY_DIALOG_TIME, millis);
        preferences.apply();
    }

    public static long getDialogTime(Context context) {
        return getPreferences(context).getLong(KEY_DIALOG_TIME, DIALOG_TIME_DEFAULT);
    }

    /**
     * Context.getSharedPreferences returns the same instance for a given file name within the
     * process, so calling this on every access does not reload the file; MODE_PRIVATE limits the
     * file to this app.
     */
    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(XML_FILE, Context.MODE_PRIVATE);
    }

    /**
     * Returns an empty string until setUserWonGames runs, unlike the bet count, which defaults to
     * "0"; Integer.parseInt on that empty default would throw NumberFormatException.
     */
    public static String getUserWonGames(Context context) {
        return getPreferences(context).getString(KEY_USER_WON_GAMES, DEFAULT_USER_WON_GAMES);
    }

    public static void setUserWonGames(Context context, String wonGames) {
        SharedPreferences.Editor preferences = getPreferences(context).edit();
        preferences.putString(KEY_USER_WON_GAMES, wonGames);
        // commit writes to disk synchronously on the calling thread and returns a success flag,
        // which is not checked here.
        preferences.commit();
    }

    public static String getUserLostGames(Context context) {
        return getPreferences(context).getString(KEY_USER_LOST_GAMES, DEFAULT_USER_LOST_GAMES);
    }

    public static void setUserLostGames(Context context, String lostGames) {
        SharedPreferences.Editor preferences = getPreferences(context).edit();
        preferences.putString(KEY_USER_LOST_GAMES, lostGames);
        preferences.commit();
    }

    public static String getUserDrawGames(Context context) {
        return getPreferences(context).getString(KEY_USER_DRAW_GAMES, DEFAULT_USER_DRAW_GAMES);
    }

    public static void setUserDrawGames(Context context, String drawGames) {
        SharedPreferences.Editor preferences = getPreferences(context).edit();
        preferences.putString(KEY_USER_DRAW_GAMES, drawGames);
        preferences.commit();
    }

    /**
     * The bet count is stored as text, so any arithmetic needs parsing by the caller, and the
     * value is not checked to be numeric before it is stored.
     */
    public static void setNumberUserBets(Context context, String numberBets) {
        SharedPreferences.Editor preferences = getPreferences(context).edit();
        preferences.putString(KEY_NUMBER_USER_BETS, numberBets);
        preferences.commit();
    }

    public static String getNUmberUserBets(Context context) {
        return getPreferences(context).getString(KEY_NUMBER_USER_BETS, DEFAULT_NUMBER_USER_BETS);
    }

    /**
     * Defaults to false, so the user counts as not having refused until true has been stored.
     */
    public static boolean hasUserRefusedToGrantPermissions(Context context) {
        return getPreferences(context).getBoolean(KEY_USER_REFUSED_TO_GRANT_PERMISSIONS, false);
    }

    public static void setUserRefusedToGrantPermissions(Context context, boolean refused) {
        SharedPreferences.Editor preferences = getPreferences(context).edit();
        preferences.putBoolean(KEY_USER_REFUSED_TO_GRANT_PERMISSIONS, refused);
        preferences.commit();
    }

    public static void setAdvertisingId(Context context, String advertisingId) {
        SharedPreferences.Editor preferences = getPreferences(context).edit();
        preferences.putString(KEY_ADVERTISING_ID, advertisingId);
        preferences.commit();
    }

    public static String getAdvertisingId(Context context) {
        return getPreferences(context).getString(KEY_ADVERTISING_ID, DEFAULT_ADVERTISING_ID);
    }

    // By default display content in castellano
    private static final String CHOOSE_LANGUAGE = "lang";
    /**
     * Returned whenever no language has been set; setLanguage stores any string without checking
     * it.
     */
    private static final String DEFAULT_LANGUAGE = "ES";

    public static void setLanguage(Context context, String language) {
        SharedPreferences.Editor preferences = getPreferences(context).edit();
        preferences.putString(CHOOSE_LANGUAGE, language);
        preferences.commit();
    }

    public static String getLanguage(Context context) {
        return getPreferences(context).getString(CHOOSE_LANGUAGE, DEFAULT_LANGUAGE);
    }

    /**
     * Gets facebook profile picture
     */
    public static String getFacebookProfilePicture(Context context) {
        // Returns "0" rather than an empty string when no picture value has been stored.
        return getPreferences(context).getString(KEY_FACEBOOK_PROFILE_PICTURE, DEFAULT_FACEBOOK_PROFILE_PICTURE);
    }

    /**
     * Sets facebook profile picture
     */
    public static void setFacebookProfilePicture(Context context, String url) {
        SharedPreferences.Editor preferences = getPreferences(context).edit();
        preferences.putString(KEY_FACEBOOK_PROFILE_PICTURE, url);
        preferences.commit();
    }

    /**
     * Kept as text with default "0", under a different key and type from the long dialog time, so
     * the two values are independent.
     */
    public static String getTime(Context context) {
        return getPreferences(context).getString(KEY_TIME, DEFAULT_TIME);
    }

    public static void setTime(Context context, String time) {
        SharedPreferences.Editor preferences = getPreferences(context).edit();
        preferences.putString(KEY_TIME, time);
        preferences.commit();
    }

    public static void setRegIdToken(Context context, String registrationToken) {
        SharedPreferences.Editor preferences = getPreferences(context).edit();
        preferences.putString(KEY_PUSH_TOKEN, registrationToken);
        preferences.commit();
    }

    /**
     * Returns "0" until a registration token has been stored.
     */
    public static String getRegIdToken(Context context) {
        return getPreferences(context).getString(KEY_PUSH_TOKEN, DEFAULT_PUSH_TOKEN);
    }

    /**
     * Stored as a float: after setWallet(ctx, 150.5f), getWallet returns 150.5f. A float holds
     * only about seven significant digits, so very large amounts are rounded.
     */
    public static void setWallet(Context context, float amount) {
        SharedPreferences.Editor preferences = getPreferences(context).edit();
        preferences.putFloat(KEY_WALLET, amount);
        preferences.commit();
    }

    public static float getWallet(Context context)  {
        return getPreferences(context).getFloat(KEY_WALLET, DEFAULT_WALLET);
    }

    /**
     * The bonus uses its own key with a 0.0f default, so it is stored and read independently of
     * the wallet.
     */
    public static void setBonusAmount(Context context, float amount) {
        SharedPreferences.Editor preferences = getPreferences(context).edit();
        preferences.putFloat(KEY_BONUS_AMOUNT, amount);
        preferences.commit();
    }

    public static float getBonusAmount(Context context)  {
        return getPreferences(context).getFloat(KEY_BONUS_AMOUNT, DEFAULT_BONUS_AMOUNT);
    }

    public static void setFirstTimeRegisterInApp(Context context, boolean isFirstTime) {
        SharedPreferences.Editor preferences = getPreferences(context).edit();
        preferences.putBoolean(KEY_FIRST_TIME_IN_APP, isFirstTime);
        preferences.commit();
    }

    /**
     * Returns true on a fresh install because of the default; it becomes false only after false
     * has been committed through setFirstTimeRegisterInApp.
     */
    public static boolean isFirstTimeRegisterInApp(Context context) {
        return getPreferences(context).getBoolean(KEY_FIRST_TIME_IN_APP, DEFAULT_FIRST_TIME_IN_APP);
    }

    public static void setUserName(Context context, String userName) {
        SharedPreferences.Editor preferences = getPreferences(context).edit();
        preferences.putString(KEY_USER_NAME, userName);
        preferences.commit();
    }

    /**
     * Returns an empty string when no user name has been stored.
     */
    public static String getuserName(Context context) {
        return getPreferences(context).getString(KEY_USER_NAME, DEFAULT_USER_NAME);
    }

}
