/*
 * Data holder for one list row. The same class carries real news, the home match and quiz rows
 * built by NewsHomeFragment, and inserted banner or ad rows, which recyclerType tells apart. Each
 * row sets only the fields its type uses, and the rest keep their defaults.
 */
package com.ixlezo.models.pojo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One row of the home, news or video list: a parsed news entry (recyclerType 1) or a banner or
 * ad row inserted by MainXmlDataParser. Strings start as "" so readers can call equals on them.
 */
public class HomeScreenNews implements Serializable {
    /**
     * newsID and newsViews are ints and default to 0 on rows that are not news.
     */
    private int newsID;
    private String newsDate = "";
    private String newsTime = "";
    /**
     * newsType is text. NewsHomeFragment sets it to "5" on the quiz row, alongside recyclerType 5.
     */
    private String newsType = "";
    private int newsViews;
    private String newsTitle = "";
    private String newsBodyURL = "";
    private String newsYoutubeURL = "";
    private String newsArticleURL = "";
    /**
     * Has no setter: pictures are added to this list through getNewsPictures, so it stays empty
     * until a caller fills it.
     */
    private ArrayList<NewsPicture> newsPictures = new ArrayList<NewsPicture>();
    /**
     * Defaults to 0, the value NewsHomeFragment gives the home match row. A news row must be set
     * to 1 and the quiz row to 5, so a row left unset carries the home match's type.
     */
    private int recyclerType;
    /**
     * Set on ad rows; "" elsewhere.
     */
    private String adMobId = "";
    /**
     * dayOfMonth and nameOfMonth hold a day number and a month name separately from newsDate; they
     * are 0 and "" when unset.
     */
    private int dayOfMonth;
    private String nameOfMonth = "";
    /**
     * youtubeListPosition is kept as text, not an int, and defaults to "".
     */
    private String youtubeListPosition = "";

    public int getNewsID() {
        return newsID;
    }

    public void setNewsID(int newsID) {
        this.newsID = newsID;
    }

    public String getNewsDate() {
        return newsDate;
    }

    public void setNewsDate(String newsDate) {
        this.newsDate = newsDate;
    }

    public String getNewsTime() {
        return newsTime;
    }

    public void setNewsTime(String newsTime) {
        this.newsTime = newsTime;
    }

    public String getNewsType() {
        return newsType;
    }

    public void setNewsType(String newsType) {
        this.newsType = newsType;
    }

    public int getNewsViews() {
        return newsViews;
    }

    public void setNewsViews(int newsViews) {
        this.newsViews = newsViews;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }

    public String getNewsBodyURL() {
        return newsBodyURL;
    }

    public void setNewsBodyURL(String newsBodyURL) {
        this.newsBodyURL = newsBodyURL;
    }

    public String getNewsYoutubeURL() {
        return newsYoutubeURL;
    }

    public void setNewsYoutubeURL(String newsYoutubeURL) {
        this.newsYoutubeURL = newsYoutubeURL;
    }

    public String getNewsArticleURL() {
        return newsArticleURL;
    }

    public void setNewsArticleURL(String newsArticleURL) {
        this.newsArticleURL = newsArticleURL;
    }

    public ArrayList<NewsPicture> getNewsPictures() {
        return newsPictures;
    }

    public int getRecyclerType() {
        return recyclerType;
    }

    public void setRecyclerType(int recyclerType) {
        this.recyclerType = recyclerType;
    }

    public String getAdMobId() {
        return adMobId;
    }

    public void setAdMobId(String adMobId) {
        this.adMobId = adMobId;
    }

    public int getDayOfMonth() {
        return dayOfMonth;
    }

    public void setDayOfMonth(int dayOfMonth) {
        this.dayOfMonth = dayOfMonth;
    }

    public String getNameOfMonth() {
        return nameOfMonth;
    }

    public void setNameOfMonth(String nameOfMonth) {
        this.nameOfMonth = nameOfMonth;
    }

    public String getYoutubeListPosition() {
        return youtubeListPosition;
    }

    public void setYoutubeListPosition(String youtubeListPosition) {
        this.youtubeListPosition = youtubeListPosition;
    }
}
