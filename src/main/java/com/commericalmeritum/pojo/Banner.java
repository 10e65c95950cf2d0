package com.commericalmeritum.pojo;

import java.io.Serializable;

/**
 * A commercial of the main data. appPageIndex: the screen (1 home, 10 news, 20 videos, 50 live
 * scores, 700 match page, 740 rankings). bannerType: 1 picture, 2 video, 3 video before a YouTube
 * video, 4 full screen, 5 live stream. bannerUrl is the picture or video to show (the YouTube
 * video id for type 5), targetUrl the page a tap opens. The numeric fields start as "0".
 */
public class Banner implements Serializable {
    private String bannerID = "";
    private String appPageIndex = "";
    private String bannerType = "";
    private String position = "0";
    private String bannerUrl = "";
    private String bannerTs = "";
    private String targetUrl = "";
    private String openInApp = "";
    private String closeDelay = "0";
    private String preRollBetwenCount = "0";
    private String googleAdMobStatus = "";

    public String getBannerID() {
        return bannerID;
    }

    public void setBannerID(String bannerID) {
        this.bannerID = bannerID;
    }

    public String getAppPageIndex() {
        return appPageIndex;
    }

    public void setAppPageIndex(String appPageIndex) {
        this.appPageIndex = appPageIndex;
    }

    public String getBannerType() {
        return bannerType;
    }

    public void setBannerType(String bannerType) {
        this.bannerType = bannerType;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public String getBannerTs() {
        return bannerTs;
    }

    public void setBannerTs(String bannerTs) {
        this.bannerTs = bannerTs;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getOpenInApp() {
        return openInApp;
    }

    public void setOpenInApp(String openInApp) {
        this.openInApp = openInApp;
    }

    public String getCloseDelay() {
        return closeDelay;
    }

    public void setCloseDelay(String closeDelay) {
        this.closeDelay = closeDelay;
    }

    public String getPreRollBetwenCount() {
        return preRollBetwenCount;
    }

    public void setPreRollBetwenCount(String preRollBetwenCount) {
        this.preRollBetwenCount = preRollBetwenCount;
    }

    public String getGoogleAdMobStatus() {
        return googleAdMobStatus;
    }

    public void setGoogleAdMobStatus(String googleAdMobStatus) {
        this.googleAdMobStatus = googleAdMobStatus;
    }
}
