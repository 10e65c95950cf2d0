package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Properties;

/**
 * Stand-in for the Facebook SDK's GraphRequest (Facebook's Graph API, a service that is not
 * rebuilt here). Only "me" is asked for: it answers with the profile of the signed-in session,
 * its "id" and the "fields" asked for that the profile has, "picture" nested as
 * {"data":{"url":...}} as Graph sends it. A session that is not the current one gets an error.
 */
public class GraphRequest {

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /**
     * Answers later on the main thread, as the real request does.
     */
    public void executeAsync() {
        final GraphResponse response = me();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCompleted(response.getJSONObject(), response);
            }
        });
    }

    private GraphResponse me() {
        if (accessToken == null || accessToken != AccessToken.getCurrentAccessToken()) {
            return new GraphResponse(null, new FacebookException("No open session"));
        }
        Properties profile = accessToken.getProfile();
        JSONObject me = new JSONObject();
        try {
            me.put("id", profile.getProperty("id"));
            for (String field : parameters.getString("fields", "").split(",")) {
                String name = field.trim();
                String value = profile.getProperty(name);
                if (name.equals("id") || value == null) {
                    continue;
                }
                if (name.equals("picture")) {
                    me.put(name, new JSONObject().put("data", new JSONObject().put("url", value)));
                } else {
                    me.put(name, value);
                }
            }
        } catch (JSONException e) {
            return new GraphResponse(null, new FacebookException(e.getMessage()));
        }
        return new GraphResponse(me, null);
    }
}
