/*
 * Stores one large set of named settings as plain values: link strings, home match and tournament
 * ids, sponsor and banner data, bet game values, quiz and tutorial data, and a few integer
 * settings. Each value sits in its own field with a getter and setter that return and store it as
 * given, with no checks, conversion or links between fields. Text values are kept as String even
 * where their names suggest timestamps, dates or switches, so any parsing is left to whoever reads
 * them. Fields start at fixed defaults, so a getter called before its setter returns that default.
 */
package com.ixlezo.models.pojo;

public class AllLinks {

    /**
     * Every field in this list starts as the empty string except betGameIcons and
     * betGameUnregMenu, which start as "0". A getter on an unset field here therefore returns ""
     * or "0", never null. A setter given null replaces that default, and the getter then returns
     * null.
     */
    private String FacebookURL = "", twitterURL = "", storeURL = "", ticketsURL = "", instagramURL = "",
            youtubeUrl = "", magazineUrl = "", homeMatchID = "", droidBetPopup = "", droidConfBetPopup = "",
            homeMatchTourId = "", homeTournamentName = "", quiz = "", quizTimeStamp = "", sponsorId = "",
            sponsorTitle = "", sponsorName = "", sponsorUrl = "", sponsorBannerLink = "", droidRealBet = "",
            activeRealBetSafary = "", activeRealBetFromDate = "", sponsorBannerLinkTimeStamp = "",
            droidBetGameEnabled = "", betGameIcons = "0", betGameUnregMenu = "0", tutorialImg = "",
            tutorialImgTs = "", club_icons = "", eclecticaLink = "", betGameDollarEnabled = "", betGameBirthScroll = "";

    /**
     * Like the fields above, each starts as "" and its setter replaces it whole.
     */
    private String sponsor24Dialog = "", sponsorDlgTopIcon = "", sponsorDlgButton = "";

    private String sponsorHomeBg = "", sponsorHomeLogo = "";

    /**
     * gcmApiKey is held as a plain string like any other value, and getGcmApiKey returns it
     * exactly as last set.
     */
    private String bannerTimeStamp = "", sponsor_api_integration = "", gcmApiKey = "";

    /**
     * Starts as null, unlike the String fields above.
     */
    private String temporary;
    /**
     * appMaintenance and appVersionProtect start at 0, the int default, until their setters run;
     * this class attaches no meaning to the number.
     */
    private int appMaintenance;
    /**
     * Public, so other code can read or assign it directly as well as through getAppMaintenanceOff
     * and setAppMaintenanceOff; both paths reach the same field.
     */
    public int appMaintenanceOff;
    private int appVersionProtect;
    /**
     * Starts at -1 rather than 0, which sets an unset limit apart from an explicit zero;
     * setTopNewsLimit stores any int, negatives included, without a range check.
     */
    private int topNewsLimit = -1;
    private int oddBoost = 0;

    public String getGcmApiKey() {
        return gcmApiKey;
    }

    public void setGcmApiKey(String gcmApiKey) {
        this.gcmApiKey = gcmApiKey;
    }

    public String getSponsor_api_integration() {
        return sponsor_api_integration;
    }

    public void setSponsor_api_integration(String sponsor_api_integration) {
        this.sponsor_api_integration = sponsor_api_integration;
    }

    public String getSponsor24Dialog() {
        return sponsor24Dialog;
    }

    public void setSponsor24Dialog(String sponsor24Dialog) {
        this.sponsor24Dialog = sponsor24Dialog;
    }

    public String getSponsorDlgTopIcon() {
        return sponsorDlgTopIcon;
    }

    public void setSponsorDlgTopIcon(String sponsorDlgTopIcon) {
        this.sponsorDlgTopIcon = sponsorDlgTopIcon;
    }

    public String getSponsorDlgButton() {
        return sponsorDlgButton;
    }

    public void setSponsorDlgButton(String sponsorDlgButton) {
        this.sponsorDlgButton = sponsorDlgButton;
    }

    public String getSponsorHomeBg() {
        return sponsorHomeBg;
    }

    public void setSponsorHomeBg(String sponsorHomeBg) {
        this.sponsorHomeBg = sponsorHomeBg;
    }

    public String getSponsorHomeLogo() {
        return sponsorHomeLogo;
    }

    public void setSponsorHomeLogo(String sponsorHomeLogo) {
        this.sponsorHomeLogo = sponsorHomeLogo;
    }

    /**
     * Returns the raw string last set, "" by default; comparing or parsing it as a time is up to
     * the caller.
     */
    public String getBannerTimeStamp() {
        return bannerTimeStamp;
    }

    public void setBannerTimeStamp(String bannerTimeStamp) {
        this.bannerTimeStamp = bannerTimeStamp;
    }

    /**
     * A String, not a boolean: the value comes back exactly as stored, so a caller testing it must
     * compare text, and the "" default matches neither a true nor a false value.
     */
    public String getDroidBetGameEnabled() {
        return droidBetGameEnabled;
    }

    public void setDroidBetGameEnabled(String droidBetGameEnabled) {
        this.droidBetGameEnabled = droidBetGameEnabled;
    }

    public String getDroidBetPopup() {
        return droidBetPopup;
    }

    public void setDroidBetPopup(String droidBetPopup) {
        this.droidBetPopup = droidBetPopup;
    }

    public String getDroidConfBetPopup() {
        return droidConfBetPopup;
    }

    public void setDroidConfBetPopup(String droidConfBetPopup) {
        this.droidConfBetPopup = droidConfBetPopup;
    }

    public String getSponsorId() {
        return sponsorId;
    }

    public void setSponsorId(String sponsorId) {
        this.sponsorId = sponsorId;
    }

    public String getSponsorTitle() {
        return sponsorTitle;
    }

    public void setSponsorTitle(String sponsorTitle) {
        this.sponsorTitle = sponsorTitle;
    }

    public String getSponsorName() {
        return sponsorName;
    }

    public void setSponsorName(String sponsorName) {
        this.sponsorName = sponsorName;
    }

    public String getSponsorUrl() {
        return sponsorUrl;
    }

    public void setSponsorUrl(String sponsorUrl) {
        this.sponsorUrl = sponsorUrl;
    }

    public String getSponsorBannerLink() {
        return sponsorBannerLink;
    }

    public void setSponsorBannerLink(String sponsorBannerLink) {
        this.sponsorBannerLink = sponsorBannerLink;
    }

    public String getDroidRealBet() {
        return droidRealBet;
    }

    public void setDroidRealBet(String droidRealBet) {
        this.droidRealBet = droidRealBet;
    }

    public String getActiveRealBetSafary() {
        return activeRealBetSafary;
    }

    public void setActiveRealBetSafary(String activeRealBetSafary) {
        this.activeRealBetSafary = activeRealBetSafary;
    }

    /**
     * Kept as text with no date parsing; an unset value comes back as "".
     */
    public String getActiveRealBetFromDate() {
        return activeRealBetFromDate;
    }

    public void setActiveRealBetFromDate(String activeRealBetFromDate) {
        this.activeRealBetFromDate = activeRealBetFromDate;
    }

    public String getSponsorBannerLinkTimeStamp() {
        return sponsorBannerLinkTimeStamp;
    }

    public void setSponsorBannerLinkTimeStamp(String sponsorBannerLinkTimeStamp) {
        this.sponsorBannerLinkTimeStamp = sponsorBannerLinkTimeStamp;
    }

    public String getHomeMatchTourId() {
        return homeMatchTourId;
    }

    public void setHomeMatchTourId(String homeMatchTourId) {
        this.homeMatchTourId = homeMatchTourId;
    }

    public String getHomeTournamentName() {
        return homeTournamentName;
    }

    public void setHomeTournamentName(String homeTournamentName) {
        this.homeTournamentName = homeTournamentName;
    }

    public String getQuiz() {
        return quiz;
    }

    public void setQuiz(String quiz) {
        this.quiz = quiz;
    }

    public String getQuizTimeStamp() {
        return quizTimeStamp;
    }

    public void setQuizTimeStamp(String quizTimeStamp) {
        this.quizTimeStamp = quizTimeStamp;
    }

    /**
     * Reads the same public field that other code can assign directly, so the value returned may
     * not have come through setAppMaintenanceOff.
     */
    public int getAppMaintenanceOff() {
        return appMaintenanceOff;
    }

    public void setAppMaintenanceOff(int appMaintenanceOff) {
        this.appMaintenanceOff = appMaintenanceOff;
    }

    public int getAppMaintenance() {
        return appMaintenance;
    }

    public void setAppMaintenance(int appMaintenance) {
        this.appMaintenance = appMaintenance;
    }

    public int getAppVersionProtect() {
        return appVersionProtect;
    }

    public void setAppVersionProtect(int appVersionProtect) {
        this.appVersionProtect = appVersionProtect;
    }

    public String getHomeMatchID() {
        return homeMatchID;
    }

    public void setHomeMatchID(String homeMatchID) {
        this.homeMatchID = homeMatchID;
    }

    /**
     * The backing field is FacebookURL, with a capital F, unlike the other fields.
     */
    public String getFacebookURL() {
        return FacebookURL;
    }

    /**
     * No this. prefix is needed because the parameter facebookURL differs from the field
     * FacebookURL by case, so the assignment targets the field.
     */
    public void setFacebookURL(String facebookURL) {
        FacebookURL = facebookURL;
    }

    public String getInstagramURL() {
        return instagramURL;
    }

    public void setInstagramURL(String instagramURL) {
        this.instagramURL = instagramURL;
    }

    public String getStoreURL() {
        return storeURL;
    }

    public void setStoreURL(String storeURL) {
        this.storeURL = storeURL;
    }

    public String getTicketsURL() {
        return ticketsURL;
    }

    public void setTicketsURL(String ticketsURL) {
        this.ticketsURL = ticketsURL;
    }

    public String getTwitterURL() {
        return twitterURL;
    }

    public void setTwitterURL(String twitterURL) {
        this.twitterURL = twitterURL;
    }


    public String getYoutubeUrl() {
        return youtubeUrl;
    }

    public void setYoutubeUrl(String youtubeUrl) {
        this.youtubeUrl = youtubeUrl;
    }

    public String getMagazineUrl() {
        return magazineUrl;
    }

    public void setMagazineUrl(String magazineUrl) {
        this.magazineUrl = magazineUrl;
    }

    /**
     * Returns "0" until a setter call replaces it; this field and betGameIcons are the only text
     * fields here with a non-empty default.
     */
    public String getBetGameUnregMenu() {
        return betGameUnregMenu;
    }

    public void setBetGameUnregMenu(String betGameUnregMenu) {
        this.betGameUnregMenu = betGameUnregMenu;
    }

    public String getTutorialImg() {
        return tutorialImg;
    }

    public void setTutorialImg(String tutorialImg) {
        this.tutorialImg = tutorialImg;
    }

    public String getTutorialImgTs() {
        return tutorialImgTs;
    }

    public void setTutorialImgTs(String tutorialImgTs) {
        this.tutorialImgTs = tutorialImgTs;
    }

    /**
     * Returns -1 when the setter has never run.
     */
    public int getTopNewsLimit() {
        return topNewsLimit;
    }

    public void setTopNewsLimit(int topNewsLimit) {
        this.topNewsLimit = topNewsLimit;
    }

    public String getBetGameIcons() {
        return betGameIcons;
    }

    public void setBetGameIcons(String betGameIcons) {
        this.betGameIcons = betGameIcons;
    }

    public String getClub_icons() {
        return club_icons;
    }

    public void setClub_icons(String club_icons) {
        this.club_icons = club_icons;
    }

    public String getEclecticaLink() {
        return eclecticaLink;
    }

    public void setEclecticaLink(String eclecticaLink) {
        this.eclecticaLink = eclecticaLink;
    }

    public String getBetGameDollarEnabled() {
        return betGameDollarEnabled;
    }

    public void setBetGameDollarEnabled(String betGameDollarEnabled) {
        this.betGameDollarEnabled = betGameDollarEnabled;
    }

    public String getBetGameBirthScroll() {
        return betGameBirthScroll;
    }

    public void setBetGameBirthScroll(String betGameBirthScroll) {
        this.betGameBirthScroll = betGameBirthScroll;
    }

    /**
     * Returns 0 until set; unlike topNewsLimit there is no negative default.
     */
    public int getOddBoost() {
        return oddBoost;
    }

    public void setOddBoost(int oddBoost) {
        this.oddBoost = oddBoost;
    }
}
