package com.esports.service.main;

import android.content.Context;

import com.esports.service.settings.Constants;
import com.esports.service.settings.Settings;

/**
 * Counts one view of a news item. Params: Context, app id, news id. The delegate gets
 * "OK|views".
 */
public class NewsCounter extends ServiceTask {

    @Override
    protected String doInBackground(Object... params) {
        Context context = (Context) params[0];
        return post(Constants.newsCounter, (String) params[1], "user_d", Settings.getUserD(context),
                "news_id", (String) params[2]);
    }
}
