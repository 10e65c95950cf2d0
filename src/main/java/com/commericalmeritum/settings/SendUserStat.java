package com.commericalmeritum.settings;

import android.content.Context;
import android.os.AsyncTask;

import com.esports.service.settings.Settings;

/**
 * Uploads the screen visits collected by Util and the screen time measured since the last upload
 * (seconds, Settings.getTime) for this device's user; takes them off once the backend answers
 * "OK". It takes no parameters.
 */
public class SendUserStat extends AsyncTask<Object, Void, String> {
    private final Context context;
    private final String appId;

    public SendUserStat(Context context, String appId) {
        this.context = context.getApplicationContext();
        this.appId = appId;
    }

    @Override
    protected String doInBackground(Object... params) {
        String visits = Util.userStats(context);
        String time = Settings.getTime(context);
        if (visits.isEmpty() && time.equals("0")) {
            return "";
        }
        String userId = Settings.isLoggedIn(context) ? Settings.getUserR(context) : Settings.getUserD(context);
        String reply = Util.post(Util.USER_STATS_SCRIPT, appId, "user_id", userId, "time", time, "data", visits);
        if (reply.startsWith("OK")) {
            Util.removeUserStats(context, visits);
            // time measured meanwhile stays for the next upload
            Settings.setTime(context, String.valueOf(Long.parseLong(Settings.getTime(context)) - Long.parseLong(time)));
        }
        return reply;
    }
}
