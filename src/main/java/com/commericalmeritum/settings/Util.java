package com.commericalmeritum.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.commericalmeritum.pojo.Banner;

import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.client.entity.UrlEncodedFormEntity;
import cz.msebera.android.httpclient.message.BasicNameValuePair;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Collects banner impressions and clicks and the user's screen visits on the device, for
 * SendUserImpressionsAndClicks and SendUserStat to upload; keeps the video banner's position.
 */
public class Util {

    /** Kinds of collectImpressionsOrClicks. */
    public static final String CLICK = "1";
    public static final String IMPRESSION = "3";

    static final String SCRIPT_KEY = "YOUR_API_KEY";
    public static final String IMPRESSIONS_SCRIPT = "https://www.app-backend.example/esports/service/commercial_stats.php";
    static final String USER_STATS_SCRIPT = "https://www.app-backend.example/esports/service/user_stats.php";

    private static final String PREFERENCES = "commercial_stats";
    private static final String COUNT_PREFIX = "count;";
    private static final String VISITS = "visits";

    /** Where the video banner stopped (ms); the lists start it again from here. */
    public static int stopPosition = 0;

    private static SharedPreferences preferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /** Counts one impression or click (kind) of the banner. */
    public static synchronized void collectImpressionsOrClicks(Context context, Banner banner, String kind) {
        String key = COUNT_PREFIX + banner.getBannerID() + ";" + kind;
        SharedPreferences preferences = preferences(context);
        preferences.edit().putInt(key, preferences.getInt(key, 0) + 1).commit();
    }

    /** Records that the user opened a module (screen or menu entry) of the app now. */
    public static synchronized void collectUserStats(Context context, String appId, String userId, String moduleId) {
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        SharedPreferences preferences = preferences(context);
        preferences.edit().putString(VISITS, preferences.getString(VISITS, "")
                + appId + ";" + userId + ";" + moduleId + ";" + date + "\n").commit();
    }

    /** The counts collected so far, as "bannerId;kind" to count. */
    public static synchronized Map<String, Integer> impressionsAndClicks(Context context) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (Map.Entry<String, ?> entry : preferences(context).getAll().entrySet()) {
            if (entry.getKey().startsWith(COUNT_PREFIX)) {
                counts.put(entry.getKey().substring(COUNT_PREFIX.length()), (Integer) entry.getValue());
            }
        }
        return counts;
    }

    /** Takes off the counts that were uploaded; what was counted meanwhile stays. */
    public static synchronized void removeImpressionsAndClicks(Context context, Map<String, Integer> sent) {
        SharedPreferences preferences = preferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        for (Map.Entry<String, Integer> entry : sent.entrySet()) {
            String key = COUNT_PREFIX + entry.getKey();
            int left = preferences.getInt(key, 0) - entry.getValue();
            if (left > 0) {
                editor.putInt(key, left);
            } else {
                editor.remove(key);
            }
        }
        editor.commit();
    }

    /** The visits collected so far, one "appId;userId;moduleId;date" line each. */
    static synchronized String userStats(Context context) {
        return preferences(context).getString(VISITS, "");
    }

    /** Takes off the visits that were uploaded (the first lines); later ones stay. */
    static synchronized void removeUserStats(Context context, String sent) {
        SharedPreferences preferences = preferences(context);
        preferences.edit().putString(VISITS, preferences.getString(VISITS, "").substring(sent.length())).commit();
    }

    /**
     * Posts the script key, the app id and the fields (name, value, name, value...) as a form;
     * returns the reply's lines joined, or "Error" when the call failed.
     */
    public static String post(String script, String appId, String... fields) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(script).openConnection();
            connection.setReadTimeout(10000);
            connection.setConnectTimeout(15000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);

            List<NameValuePair> data = new ArrayList<NameValuePair>();
            data.add(new BasicNameValuePair("key", SCRIPT_KEY));
            data.add(new BasicNameValuePair("app_id", appId));
            for (int i = 0; i + 1 < fields.length; i += 2) {
                data.add(new BasicNameValuePair(fields[i], fields[i + 1]));
            }
            OutputStream os = connection.getOutputStream();
            new UrlEncodedFormEntity(data, "UTF-8").writeTo(os);
            os.close();

            StringBuilder reply = new StringBuilder();
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                reply.append(line);
            }
            reader.close();
            connection.disconnect();
            return reply.toString().trim();
        } catch (Exception e) {
            e.printStackTrace();
            return "Error";
        }
    }
}
