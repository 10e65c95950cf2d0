/*
 * Application subclass that holds process-wide state. getInstance exposes the object set in
 * onCreate, and items is an untyped string-keyed store that other classes fill and read, casting
 * each value to the type they expect. onCreate starts the Facebook SDK, seeds default flags and
 * the bet match map, and creates the shared Redownload and Question objects.
 */
package com.ixlezo.models.application;

import android.app.Application;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.ixlezo.models.download.Redownload;
import com.ixlezo.ui.quiz.Question;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class MyApplication extends Application {

    /**
     * Null until onCreate runs.
     */
    private static MyApplication instance;
    /**
     * Redownload sets this to true after a successful pass. onCreate resets it to false.
     */
    private boolean newRedownloadisFinished;

    public Redownload getRedownload() {
        return redownload;
    }

    public void setRedownload(Redownload redownload) {
        this.redownload = redownload;
    }

    public Redownload redownload;

    private String homeMatchTourID;

    private Question question;
    public boolean youtubeActive=false;

    /**
     * Stored under betMatchIds in onCreate, so the store and this field hold the same map.
     */
    private LinkedHashMap<String,String> matchIds=new LinkedHashMap<>();


        /**
         * A missing key returns null, so a cast of an unseeded key to a primitive type fails when
         * it is unboxed.
         */
        public final HashMap<String, Object> items;

        public MyApplication() {
            items = new HashMap<String, Object>();
        }

        @Override
        public void onCreate() {
            super.onCreate();
            instance = this;
            FacebookSdk.sdkInitialize(getApplicationContext());
            AppEventsLogger.activateApp(this);
            set("redownloadData",false);
            set("youtubeFlag",false);
            set ("redownloadStarted",false);
            set("betMatchIds",matchIds);
            set("gameShowed",false);
            set("topNewsHeader",false);
            // Redownload reads guestContext from items, which a screen must set before calling
            // downloadData.
            redownload=new Redownload();
            newRedownloadisFinished=false;
            question=new Question();
            homeMatchTourID="";
            set ("clickInterstitialAdCounter",0);
        }
    public boolean isNewRedownloadisFinished() {
        return newRedownloadisFinished;
    }

    public void setNewRedownloadisFinished(boolean newRedownloadisFinished) {
        this.newRedownloadisFinished = newRedownloadisFinished;
    }
        public static MyApplication getInstance() {
            return instance;
        }

        public void set(String key, Object value) {
            items.put(key, value);
        }

    public Object get(String key) {
        return items.get(key);
    }

    public boolean isYoutubeActive() {
        return youtubeActive;
    }

    public void setYoutubeActive(boolean youtubeActive) {
        this.youtubeActive = youtubeActive;
    }

    public Question getQuestion() {
        return question;
    }

    public void setQuestion(Question question) {
        this.question = question;
    }

    public String getHomeMatchTourID() {
        return homeMatchTourID;
    }

    public void setHomeMatchTourID(String homeMatchTourID) {
        this.homeMatchTourID = homeMatchTourID;
    }
}
