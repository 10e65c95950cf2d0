/*
 * Holds one bet user's entry: rank, score, wallet, nickname, app id, user id and rank count, each
 * kept as a String with a plain getter and setter.
 */
package com.ixlezo.models.pojo;

public class BetUsers {
    /**
     * All seven values start as "", so a getter returns null only after its setter was given null.
     * Number-like values such as score and userRank stay text and are not parsed or ordered here.
     */
    private String userRank = "", score = "", userWallet = "", userNick = "", appId = "", userId = "", rankCount = "";

    /**
     * No-argument constructor that leaves every field at its "" default.
     */
    public BetUsers() {
    }

    public String getUserRank() {
        return userRank;
    }

    public void setUserRank(String userRank) {
        this.userRank = userRank;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getUserWallet() {
        return userWallet;
    }

    public void setUserWallet(String userWallet) {
        this.userWallet = userWallet;
    }

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRankCount() {
        return rankCount;
    }

    public void setRankCount(String rankCount) {
        this.rankCount = rankCount;
    }
}
