/*
 * Holds the app's shared values as static fields of one class that declares no methods, so nothing
 * runs beyond field setup when the class loads. Most members are final String keys whose value
 * repeats the field name. The rest are numeric section and type codes, query fragments, layout
 * widths, ad unit identifiers, service and partner links and Portuguese month names. Six fields
 * are not final (question, CLUB_ICONS_ANDROID, CLUB_ICONS_ANDROID_IOS, homeSCounter,
 * screenWidthType and insideAllLinks), so they are process-wide state that any class may reassign.
 * The final fields with literal values are compile-time constants, which Java copies into every
 * class that reads them, so changing one means recompiling its readers.
 */
package com.ixlezo.models.application;

/**
 * Constants and static holders.
 */

public class Constants {
    /**
     * Thirty-one section codes, from HOME through SOCIAL_YOUTUBE, held as decimal text rather than
     * ints. Every value differs from the others, so an equality test picks exactly one section.
     * Compare them with equals: a String built from parsed data is a separate object, so ==
     * against these interned literals can be false even when the text matches.
     */
    public static final String HOME = "1";
    public static final String NEWS = "10";
    public static final String LIVESCORES = "50";
    public static final String PARTNERS = "70";
    public static final String MAGAZIN = "30";
    public static final String CLUB = "250";
    public static final String PLANS = "360";
    public static final String MANAGERS = "200";
    public static final String PLAYERS = "190";
    public static final String STADIUM = "160";
    public static final String CONTACT = "130";
    public static final String HISTORY = "140";
    public static final String SYMBOLS = "290";
    public static final String TICKET = "340";
    public static final String STORE = "300";
    public static final String TORCIDA = "490";
    public static final String HEROIS = "480";
    public static final String COMMERCIAL = "4";
    public static final String PREDICITONS = "620";
    public static final String ECLECTICA_MARKETING = "850";
    public static final String SPORTS_RADAR_FRAGMENT = "700";
    public static final String RANKINGS = "740";
    public static final String MENU_CHAMPS = "151";
    public static final String ORGANIZATION = "270";
    public static final String TITLES = "460";
    public static final String VIDEO = "20";
    public static final String GIVEAWAY = "510";
    public static final String SOCIAL_FACEBOOK = "210";
    public static final String SOCIAL_TWITTER = "220";
    public static final String SOCIAL_INSTAGRAM = "230";
    public static final String SOCIAL_YOUTUBE = "240";
    /**
     * Query fragments in key=value form that all use the key wn, with the values 7, 1, 4, 5, 0 and
     * 6 from lineUps to headToHead. No two values are the same, so the fragment alone tells the
     * cases apart.
     */
    public static final String lineUps = "wn=7";
    public static final String news_sports = "wn=1";
    public static final String statistics = "wn=4";
    public static final String commentary = "wn=5";
    public static final String main = "wn=0";
    public static final String headToHead = "wn=6";
    /**
     * Content type codes 5, 3, 2, 1 and 6, held as text. They differ from one another, but
     * NORMAL_NEWS holds "1", the same text as HOME, so a value read without knowing which set it
     * came from can't be told apart by its text.
     */
    public static final String QUIZ = "5";
    public static final String YOUTUBE_NEWS = "3";
    public static final String FACEBOOK_NEWS = "2";
    public static final String NORMAL_NEWS = "1";
    public static final String MOBILE_ADS = "6";
    /**
     * On a screen 1080 pixels wide this gives 0.85 × 1080 = 918 pixels. Because the factor is a
     * float, multiplying an int width by it yields a float, which must be cast or rounded back to
     * an int for a size in pixels.
     */
    public static final float SCREEN_WIDTH_PERCENTAGE_FOR_DIALOG = 0.85f; //.85 means 85% as screen width for app dialogs ( builder ) etc.
    /**
     * Not final, so any class can replace this key at run time. Until then it holds the same text
     * as its field name, like the final keys do.
     */
    public static String question = "question";
    /**
     * Two message keys written in snake_case. APP_VERSION_PROTECT further down is the int 1, a
     * value separate from this key string.
     */
    public static final String MSG_KEY_APP_VERSION_PROTECT = "app_version_protect";
    public static final String MSG_KEY_APP_MAINTENANCE_MODE = "app_maintenance_mode";
    /**
     * Registration keys: eight Reg1 keys, ending with Reg1Btn, then four Reg2 keys. Each value
     * equals its field name, so renaming the field keeps the stored string, while editing the
     * value changes the key itself.
     */
    public static final String Reg1Title = "Reg1Title";
    public static final String Reg1FirstName = "Reg1FirstName";
    public static final String Reg1LastName = "Reg1LastName";
    public static final String Reg1Email = "Reg1Email";
    public static final String Reg1Mobile = "Reg1Mobile";
    public static final String Reg1Pass = "Reg1Pass";
    public static final String Reg1OptionText = "Reg1OptionText";
    public static final String Reg1Btn = "Reg1Btn";
    public static final String Reg2Add1 = "Reg2Add1";
    public static final String Reg2Add2 = "Reg2Add2";
    public static final String Reg2City = "Reg2City";
    public static final String Reg2Province = "Reg2Province";
    /**
     * Twelve Portuguese month names. They are not declared in calendar order and are not gathered
     * into an array, so turning a month number into a name needs a mapping of its own.
     */
    public static final String APRIL_MONTH_NAME_IN_PORTUGUESE = "Abril";
    public static final String AUGUST_MONTH_NAME_IN_PORTUGUESE = "Agosto";
    public static final String FEBRUARY_MONTH_NAME_IN_PORTUGUESE = "Fevereiro";
    public static final String DECEMBER_MONTH_NAME_IN_PORTUGUESE = "Dezembro";
    public static final String JULY_MONTH_NAME_IN_PORTUGUESE = "Julho";
    public static final String JUNE_MONTH_NAME_IN_PORTUGUESE = "Junho";
    public static final String JANUARY_MONTH_NAME_IN_PORTUGUESE = "Janeiro";
    /**
     * The ç here is not ASCII, so the source must be compiled with an encoding that reads it
     * correctly, such as UTF-8. Otherwise this literal becomes different text and no longer equals
     * the same word read from data.
     */
    public static final String MARCH_MONTH_NAME_IN_PORTUGUESE = "Março";
    public static final String MAY_MONTH_NAME_IN_PORTUGUESE = "Maio";
    public static final String NOVEMBER_MONTH_NAME_IN_PORTUGUESE = "Novembro";
    public static final String OCTOBER_MONTH_NAME_IN_PORTUGUESE = "Outubro";
    public static final String SEPTEMBER_MONTH_NAME_IN_PORTUGUESE = "Setembro";
    /**
     * Picture widths in pixels that strictly rise: 768 < 1080 < 1280 < 1536. The fourth is exactly
     * twice the first, since 768 × 2 = 1536.
     */
    public static final int NEWS_PICTURE_WIDTH_FIRST = 768;
    public static final int NEWS_PICTURE_WIDTH_SECOND = 1080;
    public static final int NEWS_PICTURE_WIDTH_THIRD = 1280;
    public static final int NEWS_PICTURE_WIDTH_FOURTH = 1536;
    /**
     * Each width is a multiple of 320: 320 × 1, 2, 3 and 4 give 320, 640, 960 and 1280. The
     * largest equals NEWS_PICTURE_WIDTH_THIRD.
     */
    public static final int PROGNOSTICOS_TUTORIAL_WIDTH_FIRST = 320;
    public static final int PROGNOSTICOS_TUTORIAL_WIDTH_SECOND = 640;
    public static final int PROGNOSTICOS_TUTORIAL_WIDTH_THIRD = 960;
    public static final int PROGNOSTICOS_TUTORIAL_WIDTH_FOURTH = 1280;
    /**
     * Not final and held as the text "2" and "3". Because they are not compile-time constants,
     * readers always get the current value, never a copy fixed when they were compiled.
     */
    public static String CLUB_ICONS_ANDROID = "2";
    public static String CLUB_ICONS_ANDROID_IOS = "3";
    /**
     * A counter held as text and not final. Its starting value "0" parses to 0 with
     * Integer.parseInt, so changing it by a number means parsing it, doing the arithmetic and
     * turning the result back into a String.
     */
    public static String homeSCounter = "0";
    /**
     * Int codes 2, 3, 4 and 1, plus tournamentUnique set to 5 below. All five differ, so none can
     * be mistaken for another in a comparison or switch.
     */
    public static final int teamTerms1 = 2;
    public static final int torunamentTerms1 = 3;
    public static final int appTerms1 = 4;
    public static final int teamCategory1 = 1;

    public static final int tournamentUnique = 5;

    /**
     * APP_ID holds "10", the same text as NEWS at the top, so the two are told apart only by where
     * they are used, never by their value.
     */
    public static final String APP_ID="10";
    /**
     * An int flag, separate from the key string MSG_KEY_APP_VERSION_PROTECT above, even though the
     * names are alike.
     */
    public static final int APP_VERSION_PROTECT = 1;
    //Holder for the Urls

    public static final String userLoginScriptKey = "YOUR_USER_LOGIN_SCRIPT_KEY";
    /**
     * A full https address for login. userLoginScriptKey just above it is a separate value and is
     * not part of this address.
     */
    public static final String userLogin = "https://www.app-backend.example/esports/service/user_login.php";
    /**
     * Follows the AdMob form: the application identifier splits its parts with '~', while every
     * unit id from here to rankingVideoBannerId splits them with '/'. Passing the app id where a
     * unit id is expected, or the reverse, gives the SDK an id of the wrong kind.
     */
    public static final String appAdMobId = "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX";
    /**
     * One unit id per screen and slot, grouped by the screen named at the start of each field.
     * Each slot has its own field, so an id can be changed without touching the others.
     */
    public static final String sportsRadarInterstitialBannerId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static final String sportRadarInterstitialClickBannerId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static final String sportsRadarSmallBannerId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static final String homeHeaderBannerId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static final String homeFourthPlaceLargeBannerId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static final String homeSixthPlaceLargeBannerId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static final String homeNinthPlaceLargeBannerId= "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static final String homeVideoBannerId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static final String liveScoresDetailsInterstitialBannerId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static final String liveScoreDetailsInterstitialClickBannerId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static final String liveScoresHeaderBannerId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static final String liveScoresFourthBannerId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static final String liveScoresSixthBannerId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static final String liveScoresNinthBannerId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static final String liveScoresVideoBannerId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static final String liveScoresDetailsUpcomingBannerId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static final String newsFourthPlaceLargeBannerId= "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static final String newsSixthPlaceLargeBannerId= "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static final String newsNinthPlaceLargeBannerId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static final String newsVideoBannerId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static final String videoFourthPlaceLargeBannerId= "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static final String videoSixthPlaceLargeBannerId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static final String videoNinthPlaceLargeBannerId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static final String videoVideoBannerId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static final String rankingHeaderBannerId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static final String rankingFourthBannerId= "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static final String rankingSixthBannerId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static final String rankingNinthBannerId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static final String rankingVideoBannerId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    /**
     * widget ends in '?' and widgetKey ends in '&', so joining them in that order with a wn
     * fragment from the top, for example widget + widgetKey + lineUps, gives a query whose key
     * parameter comes first and whose wn parameter comes second.
     */
    public static final String widget = "http://www.app-backend.example/esports/service/sportsradar.php?";
    /**
     * Has to sit between widget and a wn fragment: placed last, its trailing '&' would end the
     * query with an empty parameter.
     */
    public static final String widgetKey = "key=YOUR_WIDGET_KEY&";
    /**
     * mainTerms and mainData end with neither '/' nor '?', so anything appended to them needs its
     * own separator.
     */
    public static final String mainTerms = "http://www.app-backend.example/esports/content/terms";
    public static final String mainData = "http://app-backend.example/esports/content/main_data_new";
    /**
     * Six of the seven link fields from here to the one before screenWidth end in '/'. Check each
     * value before joining a path onto it, because one of them has no trailing slash.
     */
    public static final String servhost = "http://sponsor-one.example/";
    public static final String pinnacle = "https://vendor-site.example/pt_BR/pinnacle/";
    public static final String masterboi = "http://www.sponsor-two.example/";
    public static final String itaipava = "https://www.sponsor-three.example";
    public static final String cobra = "https://sponsor-store.example/";
    public static final String lquine = "https://www.facebook.com/sponsorpage/";
    public static final String kicaldo = "http://www.sponsor-four.example/";
    /**
     * Key names whose values repeat the field name, not measurements. A width or diagonal has to
     * be stored under them as a separate value.
     */
    public static final String screenWidth="screenWidth";
    public static final String diagonalInches="diagonalInches";


    /**
     * Not final, unlike the keys around it, so any class can replace this key string at run time.
     */
    public static String screenWidthType = "screenWidthType";
    public static final String newses = "newses";
    public static final String champs = "champs";
    /**
     * These values differ from their field names: both start with betHome, and the second ends in
     * Txt. Search for the key by its value, not by the field name.
     */
    public static final String sponsorTitle = "betHomeSponsorTitle";
    public static final String sponsorText = "betHomeSponsorTxt";
    public static final String toWinTxt = "toWinTxt";
    public static final String oddTxt = "oddTxt";
    public static final String oddWithChance = "oddWithChance";
    /**
     * Ranking label keys. rankingTitle, rankingsTitle and rankingsTxt further down are three
     * different strings that differ only by an s or a suffix.
     */
    public static final String rankingTitle = "rankingTitle";
    public static final String rankAwayT = "rankAwayT";
    public static final String rankConcededT = "rankConcededT";
    public static final String rankDifferenceT = "rankDifferenceT";
    public static final String rankDrawT = "rankDrawT";
    public static final String rankHomeT = "rankHomeT";
    public static final String rankLostT = "rankLostT";
    public static final String rankOverallT = "rankOverallT";
    public static final String rankPlayedT = "rankPlayedT";
    public static final String rankPointsT = "rankPointsT";
    public static final String rankPositionT = "rankPositionT";
    public static final String rankScoredT = "rankScoredT";
    public static final String rankWonT = "rankWonT";
    public static final String noDataList = "noDataList";
    public static final String rankWeeks = "rankWeeks";
    public static final String rankMonth = "rankMonth";
    public static final String rankTotalT = "rankTotalT";
    public static final String teamRank = "teamRank";
    /**
     * The values here carry betDlg24, while betDlgTitle and betDlgText further down do not. The
     * two pairs are four separate keys even though their names are alike.
     */
    public static final String bet_dialog_hedear = "betDlg24Title";
    public static final String bet_dialog_body = "betDlg24Text";
    public static final String loginTwtError = "loginTwtError";
    public static final String loginFBError = "loginFBError";

    public static final String aboutToStart="aboutToStart";
    public static final String logoutUser="logoutUser";
    public static final String historyTitle="historyTitle";
    public static final String betHistory="betHistory";
    public static final String allMyBets="allMyBets";
    /**
     * titleLogin and loginTitle are two different strings made of the same two words in opposite
     * order. Pick the one you need by its value.
     */
    public static final String titleLogin="titleLogin";
    public static final String loginTitle="loginTitle";
    /**
     * Five login error keys, errLogin1 to errLogin5, numbered with no gaps.
     */
    public static final String errLogin1="errLogin1";
    public static final String errLogin2="errLogin2";
    public static final String errLogin3="errLogin3";
    public static final String errLogin4="errLogin4";
    public static final String errLogin5="errLogin5";
    /**
     * Bet status keys. Each value is different, so a status string maps back to exactly one field.
     */
    public static final String betPending="betPending";
    public static final String betWin="betWin";
    public static final String betPush="betPush";
    public static final String betLost="betLost";
    public static final String betDraw="betDraw";
    public static final String betPlaced="betPlaced";
    public static final String betClose="betClose";
    public static final String betMatchIds="betMatchIds";
    public static final String betuserslist="betuserslist";
    public static final String betVerificationTitle="betVerificationTitle";
    public static final String betVerificationText="betVerificationText";
    /**
     * noData is a separate key from noData1 and noData2 further down, and from noDataList above.
     */
    public static final String noData="noData";
    public static final String noBetsHist="noBetsHist";
    public static final String holaGuest="holaGuest";
    public static final String holaUser="holaUser";
    /**
     * Menu keys with close names are still distinct strings: menuVideos and menuVideo here, and
     * menuAcademia, menuAcademia2 and menuAcademy further down.
     */
    public static final String menuAbout="menuAbout";
    public static final String menuBetRank="menuBetRank";
    public static final String menuBetPicks="menuBetPicks";
    public static final String menuBetPredictions="menuBetPredictions";
    public static final String menuConcoce="menuConcoce";
    public static final String menuHistory="menuHistory";
    public static final String menuManag="menuManag";
    public static final String menuSponsors="menuSponsors";
    public static final String menuVideos="menuVideos";
    public static final String menuVideo="menuVideo";
    public static final String menuLive="menuLive";
    public static final String menuHome="menuHome";
    public static final String menuNews="menuNews";
    public static final String menuChamps="menuChamps";
    public static final String menuClub="menuClub";
    public static final String menuContact="menuContact";
    public static final String menuEstadistica="menuEstadistica";
    public static final String menuHerois="menuHerois";
    public static final String menuOrganization="menuOrganization";
    public static final String menuPartners="menuPartners";
    public static final String menuPlayers="menuPlayers";
    public static final String menuSocial="menuSocial";
    public static final String menuSquad="menuSquad";
    public static final String menuStadium="menuStadium";
    public static final String menuSymbols="menuSymbols";
    public static final String menuTecnico="menuTecnico";
    public static final String menuTorcida="menuTorcida";
    public static final String menuAcademia="menuAcademia";
    public static final String menuAcademia2="menuAcademia2";
    public static final String homeMatchOdds="homeMatchOdds";
    public static final String itaipavaImage="itaipavaImage";
    public static final String servhostImage="servhostImage";
    public static final String masterBoiImage="masterBoiImage";
    public static final String cobraCoralImage="cobraCoralImage";
    public static final String lquineImage="lquineImage";
    public static final String kicaldoImage="kicaldoImage";
    public static final String tournamentIconURL="tournamentIconURL";
    public static final String teamIconUrl="teamIconUrl";
    public static final String standingLeagueData="standingLeagueData";
    public static final String livescoreData="livescoreData";
    public static final String livescoreGames="livescoreGames";
    public static final String textSizeNotification="textSizeNotification";
    public static final String notificationHeight="notificationHeight";
    public static final String appWidth="appWidth";
    public static final String appHeight="appHeight";
    public static final String adapter="adapter";
    public static final String nickNameEmpty="nickNameEmpty";
    public static final String placeHolderPlayers="placeHolderPlayers";
    public static final String placeholderHeightForNewsPictures="placeholderHeightForNewsPictures";
    public static final String playerArrayList="playerArrayList";
    public static final String bestPictureIndex="bestPictureIndex";
    public static final String bestPLayerPictureIndex="bestPLayerPictureIndex";
    public static final String mostReadNews="mostReadNews";
    public static final String topNews="topNews";
    public static final String topNewsList="topNewsList";
    public static final String latestNews="latestNews";
    public static final String lvHomeScreenNews="lvHomeScreenNews";
    public static final String homeScreenArrayList="homeScreenArrayList";
    public static final String fbBirthday="fbBirthday";
    public static final String fbGender="fbGender";
    public static final String fbLocation="fbLocation";
    public static final String walletTxt="walletTxt";
    public static final String betAmountTxt="betAmountTxt";
    public static final String accountTxt="accountTxt";
    public static final String rankingsTxt="rankingsTxt";
    public static final String helpTxt="helpTxt";
    public static final String matchesTxt="matchesTxt";
    public static final String inPlayTxt="inPlayTxt";
    public static final String leaguesTxt="leaguesTxt";
    public static final String quitTxt="quitTxt";
    public static final String retryTxt="retryTxt";
    /**
     * canceltxt is all lower case, while most keys of this kind end in a capital T. String
     * comparison is case-sensitive, so the exact spelling counts.
     */
    public static final String canceltxt="canceltxt";
    public static final String whoWillWinn="whoWillWinn";
    public static final String btnHomeTitle="btnHomeTitle";
    public static final String btnDrawTitle="btnDrawTitle";
    public static final String btnAwayTitle="btnAwayTitle";
    public static final String btnProceed="btnProceed";
    /**
     * conf_ok and dim_contact_empty use snake_case, unlike the camelCase keys around them. Their
     * values still repeat the field names.
     */
    public static final String conf_ok="conf_ok";
    public static final String dim_contact_empty="dim_contact_empty";
    public static final String contactTitle="contactTitle";
    public static final String contactName="contactName";
    public static final String contactEmail="contactEmail";
    public static final String contactSubj="contactSubj";
    public static final String contactMessage="contactMessage";
    public static final String contactAddr="contactAddr";
    public static final String contactTel="contactTel";
    public static final String contactWeb="contactWeb";
    public static final String guestContext="guestContext";
    public static final String appTerms="appTerms";
    public static final String mandatoryFields="mandatoryFields";
    public static final String noInternet1="noInternet1";
    public static final String noInternet2="noInternet2";
    public static final String betNickName="betNickName";
    public static final String betVSTxt="betVSTxt";
    public static final String liveMatchBet="liveMatchBet";
    public static final String upcomingGames="upcomingGames";
    /**
     * noData1 and noData2 are separate from noData above. Their trailing digits are part of the
     * key text.
     */
    public static final String noData1="noData1";
    public static final String noData2="noData2";
    public static final String amountEmpty="amountEmpty";
    public static final String amountBiggerWallet="amountBiggerWallet";
    public static final String amountBiggerValue="amountBiggerValue";
    public static final String betCancel="betCancel";
    public static final String betConfirmationTitle="betConfirmationTitle";
    public static final String quizCorrectAnswer="quizCorrectAnswer";
    public static final String quizWrongAnswer="quizWrongAnswer";
    public static final String shareFile="shareFile";
    public static final String basicErrorTxt="basicErrorTxt";
    public static final String quizRegisterTxt="quizRegisterTxt";
    public static final String betConfirm="betConfirm";
    public static final String quizTryAgain="quizTryAgain";
    public static final String quizClose="quizClose";
    public static final String gameShowed="gameShowed";
    public static final String betUnregular="betUnregular";
    public static final String betOnTeam="betOnTeam";
    public static final String nickNameCharacters="nickNameCharacters";
    public static final String nickNameGood="nickNameGood";
    public static final String realMoneyPopupText="realMoneyPopupText";
    public static final String betDlgBtnReal="betDlgBtnReal";
    public static final String historyMenu="historyMenu";
    /**
     * Three snake_case permission keys.
     */
    public static final String app_permission_title = "app_permission_title";
    public static final String app_permission_text = "app_permission_text";
    /**
     * This value repeats the field name character for character, so any change to its spelling
     * makes it a different string.
     */
    public static final String app_permisison_refused = "app_permisison_refused";
    public static final String redownloadData="redownloadData";
    public static final String serverIssue="serverIssue";
    public static final String redownloadStarted="redownloadStarted";

    public static final String fantasyRegTxt="fantasyRegTxt";
    public static final String wParser = "wParser";
    public static final String aboutTitle = "aboutTitle";
    public static final String registerBetuser = "registerBetuser";
    public static final String staffTitle = "staffTitle";
    public static final String squadTitle = "squadTitle";
    public static final String leaguesTitle = "leaguesTitle";
    public static final String passBtn = "passBtn";
    public static final String userBets="userBets";
    public static final String betInsertNickName="betInsertNickName";
    public static final String pass_recover_sent="pass_recover_sent";
    public static final String conf_err="conf_err";
    public static final String conf_email="conf_email";
    public static final String fragment="fragment";
    public static final String menuPlans="menuPlans";
    public static final String menuAcademy="menuAcademy";
    public static final String rankingLeagueTitle="rankingLeagueTitle";
    /**
     * Eight player detail keys in snake_case, one for each field: name, nationality, position,
     * birth, age, number, weight and height.
     */
    public static final String player_name="player_name";
    public static final String player_nationality="player_nationality";
    public static final String player_position="player_position";
    public static final String player_birth="player_birth";
    public static final String player_age="player_age";
    public static final String player_number="player_number";
    public static final String player_weight="player_weight";
    public static final String player_height="player_height";
    public static final String menuTitles="menuTitles";
    public static final String partnersTitle="partnersTitle";
    public static final String symbolsTitle="symbolsTitle";
    public static final String storeTitle="storeTitle";
    public static final String regAccount="regAccount";
    public static final String regFB="regFB";
    public static final String regEmail="regEmail";
    public static final String loginUser="loginUser";
    public static final String regGuest="regGuest";
    public static final String regClub="regClub";
    public static final String regQuote="regQuote";
    public static final String quizAlreadyPlayed="quizAlreadyPlayed";
    public static final String sendBtn="sendBtn";
    public static final String passRecTitle="passRecTitle";
    public static final String bonusMessage="bonusMessage";
    public static final String bonusTitle="bonusTitle";
    public static final String logoutQuestion="logoutQuestion";
    public static final String nickNameGuest="nickNameGuest";
    public static final String nickName10Chars="nickName10Chars";
    /**
     * Thirteen history heading keys, histHead1 to histHead13, numbered with no gaps.
     */
    public static final String histHead1="histHead1";
    public static final String histHead2="histHead2";
    public static final String histHead3="histHead3";
    public static final String histHead4="histHead4";
    public static final String histHead5="histHead5";
    public static final String histHead6="histHead6";
    public static final String histHead7="histHead7";
    public static final String histHead8="histHead8";
    public static final String histHead9="histHead9";
    public static final String histHead10="histHead10";
    public static final String histHead11="histHead11";
    public static final String histHead12="histHead12";
    public static final String histHead13="histHead13";
    /**
     * youtubeNews is a key string, separate from the content code YOUTUBE_NEWS ("3") near the top.
     */
    public static final String newsFlag="newsFlag";
    public static final String youtubeFlag="youtubeFlag";
    public static final String youtubeNews="youtubeNews";
    public static final String over_18_msg="over_18_msg";

    /**
     * A mutable int that starts at 0. That equals both INSIDE_HOME_PAGE and INSIDE_ROW below, so
     * before any assignment it matches either one.
     */
    public static int insideAllLinks;
    public static final String allLinks="allLinks";
    public static final String banners="banners";
    /**
     * Position codes INSIDE_HOME_PAGE, INSIDE_CELL, INSIDE_PLAYERS, INSIDE_MANAGMENT and
     * INSIDE_NEWS cover 0 to 4, one value each, even though they are declared out of numeric
     * order.
     */
    public static final int INSIDE_HOME_PAGE=0;
    public static final int INSIDE_CELL=1;
    public static final int INSIDE_NEWS=4;
    public static final int INSIDE_MANAGMENT=3;
    public static final int INSIDE_PLAYERS=2;
    /**
     * INSIDE_ROW and INSIDE_YOUTUBE reuse 0 and 1, the values of INSIDE_HOME_PAGE and INSIDE_CELL.
     * An int alone can't tell the two groups apart, and a switch with labels from both groups
     * fails to compile because of duplicate case values.
     */
    public static final int INSIDE_ROW=0;
    public static final int INSIDE_YOUTUBE=1;
    /**
     * A key string, not a counter. Any count has to be stored under this name as a separate value.
     */
    public static final String clickInterstitialAdCounter="clickInterstitialAdCounter";


    public static final String allPlayerSections = "allPlayerSections";
    public static final String noOddToBet="noOddToBet";

    public static final String liveScoreTitle="liveScoreTitle";
    public static final String rankingDetailTitle="rankingDetailTitle";
    public static final String forgotPass="forgotPass";
    public static final String conf_text="conf_text";
    public static final String betWelcomeBonus="betWelcomeBonus";
    /**
     * Account and player result keys in snake_case. The ok_ and err_ forms for insert, delete and
     * update are separate strings, so success and failure each need their own key.
     */
    public static final String err_wrong_emailpass=  "err_wrong_emailpass";
    public static final String err_create_user= "err_create_user";
    public static final String err_acc_youhave = "err_acc_youhave";
    public static final String ok_insertPlayer= "ok_insertPlayer";
    public static final String err_insertPlayer= "err_insertPlayer";
    public static final String ok_deletePlayer= "ok_deletePlayer";
    public static final String err_deletePlayer= "err_deletePlayer";
    public static final String ok_updatePlayer= "ok_updatePlayer";
    public static final String err_updatePlayer= "err_updatePlayer";
    public static final String err_enter_userpass= "err_enter_userpass";
    public static final String err_user_notf= "err_user_notf";
    public static final String err_not_confirmed = "err_not_confirmed";
    public static final String err_acc_exist = "err_acc_exist";
    public static final String err_pass_format = "err_pass_format";
    public static final String err_pass_alpha = "err_pass_alpha";
    public static final String err_conf_email = "err_conf_email";
    public static final String err_mandatory = "err_mandatory";
    public static final String err_wrong_email = "err_wrong_email";
    public static final String err_wrong_confirmation = "err_wrong_confirmation";

    /**
     * The value copies the field name's spelling exactly, so the key string is the double-m form
     * shown here.
     */
    public static final String commingFromSportsRadar="commingFromSportsRadar";


    public static final String hallOfFameData = "hallOfFameData";
    public static final String topNewsHeader = "topNewsHeader";
    public static final String homeScreenNewsAdapter = "homeScreenNewsAdapter";
    /**
     * Tutorial keys cover four steps, but the steps don't all have the same parts. Only step 1 has
     * a subtitle, only steps 1 and 4 have body text, and only step 4 has a button key.
     */
    public static final String tutorial1Title = "tutorial1Title";
    public static final String tutorial1Subtitle = "tutorial1Subtitle";
    public static final String tutorial1Text = "tutorial1Text";
    public static final String tutorial2Title = "tutorial2Title";
    public static final String tutorial3Title = "tutorial3Title";
    public static final String tutorial4Title = "tutorial4Title";
    public static final String tutorial4Text = "tutorial4Text";
    public static final String tutorial4Btn = "tutorial4Btn";

    // for bet dialog
    public static final String betDlgTitle = "betDlgTitle";
    /**
     * Pairs with betDlgTitle just above. Neither holds the 24 that the bet_dialog keys carry.
     */
    public static final String betDlgText = "betDlgText";
    /**
     * The font names differ in case: the first two start with a capital B, the italic ones with a
     * lower-case b. String comparison is case-sensitive, so keep each value's exact case.
     */
    public static final String bariol = "Bariol";
    public static final String bariolBold = "BariolBold";
    public static final String bariolItalic = "bariolItalic";
    public static final String bariolBoldItalic = "bariolBoldItalic";
    public static final String buttonLogin = "buttonLogin";
    public static final String titleUsername = "titleUsername";
    public static final String titlePassword = "titlePassword";
    public static final String noBetsYet = "noBetsYet";
    public static final String realMoneySecondPopUpText = "realMoneySecondPopUpText";
    public static final String quizLoading = "quizLoading";
    public static final String rankingsTitle = "rankingsTitle";
    /**
     * tournamentUniqueId is a key string, separate from the int tournamentUnique (5) above.
     */
    public static final String tournamentUniqueId = "tournamentUniqueId";
    /**
     * Only a key string: the value is plain text that repeats the field name and holds no map.
     */
    public static final String stringTournamentUniqueLinkedHashMap = "stringTournamentUniqueLinkedHashMap";
    public static final String completedTournamentses = "completedTournamentses";
    public static final String teamTermses="teamTermses";
    public static final String tournamentTermses="tournamentTermses";
    public static final String teamCategories="teamCategories";
    public static final String youtubeHome="youtubeHome";
    public static final String facebookHome="facebookHome";
    public static final String logoHome="logoHome";
    public static final String networkProblem="networkProblem";
    public static final String fbNameSurname="fbNameSurname";
    public static final String myAccount="myAccount";

    public static final String loadingPage = "loadingPage";
    public static final String betAlreadyExists = "betAlreadyExists";

    /**
     * Seven popInfo keys, each a separate string that repeats its field name.
     */
    public static final String popInfoTitle="popInfoTitle";
    public static final String popInfoWin="popInfoWin";
    public static final String popInfoSponsorMsg="popInfoSponsorMsg";
    public static final String popInfoSponsorBtn="popInfoSponsorBtn";
    public static final String popInfoDraw="popInfoDraw";
    public static final String popInfoHistory="popInfoHistory";
    public static final String popInfoLost="popInfoLost";


    /**
     * Two standings keys whose values repeat their field names.
     */
    public static final String standingsLivescorePlaceholder = "standingsLivescorePlaceholder";
    public static final String standingsLivescoreTopLayoutPicture = "standingsLivescoreTopLayoutPicture";


    public static final String betDlgBtnGame = "betDlgBtnGame";

    /**
     * managerses and hashmapManagers are key strings, not collections. The data has to be stored
     * under them as separate values.
     */
    public static final String managerses = "managerses";
    public static final String hashmapManagers = "hashmapManagers";
    public static final String liveGames = "liveGames";

    /**
     * Like most keys in this class, the value repeats the field name, so renaming the field leaves
     * the stored key unchanged.
     */
    public static final String homeGameBetInfo = "homeGameBetInfo";
}
