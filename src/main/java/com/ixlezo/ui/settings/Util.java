package com.ixlezo.ui.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.View;
import android.widget.ProgressBar;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.ixlezo.R;
import com.ixlezo.models.application.Constants;
import com.ixlezo.models.application.MyApplication;
import com.ixlezo.models.pojo.AllLinks;
import com.ixlezo.models.pojo.AppTerm;
import com.ixlezo.models.pojo.HomeScreenNews;
import com.ixlezo.models.pojo.NewsPicture;
import com.ixlezo.models.pojo.PlayerPicture;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Static helpers shared by the whole app: screen size, network state, picture choice, replies
 * from the backend and a few navigation shortcuts.
 */
public class Util {

    /**
     * Separator of the backend's replies, e.g. "OK|12345|Name|nick".
     */
    private static final String REPLY_SEPARATOR = "|";

    /**
     * Keys the download fills; a screen that finds one of them missing goes back to the splash.
     */
    private static final String[] DOWNLOADED_KEYS = {"appTerms", "allLinks", "wParser", "homeScreenArrayList", "playerArrayList"};

    private static final String[] MONTHS = {Constants.JANUARY_MONTH_NAME_IN_PORTUGUESE,
            Constants.FEBRUARY_MONTH_NAME_IN_PORTUGUESE, Constants.MARCH_MONTH_NAME_IN_PORTUGUESE,
            Constants.APRIL_MONTH_NAME_IN_PORTUGUESE, Constants.MAY_MONTH_NAME_IN_PORTUGUESE,
            Constants.JUNE_MONTH_NAME_IN_PORTUGUESE, Constants.JULY_MONTH_NAME_IN_PORTUGUESE,
            Constants.AUGUST_MONTH_NAME_IN_PORTUGUESE, Constants.SEPTEMBER_MONTH_NAME_IN_PORTUGUESE,
            Constants.OCTOBER_MONTH_NAME_IN_PORTUGUESE, Constants.NOVEMBER_MONTH_NAME_IN_PORTUGUESE,
            Constants.DECEMBER_MONTH_NAME_IN_PORTUGUESE};

    /**
     * Stores the screen width in pixels under "screenWidth" (Integer).
     */
    public static void screenWidthforMobile(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        MyApplication.getInstance().set(Constants.screenWidth, metrics.widthPixels);
    }

    /**
     * Scales the bitmap, keeping its ratio, so that its larger side is maxImageSize.
     */
    public static Bitmap scaleDown(Bitmap realImage, float maxImageSize, boolean filter) {
        float ratio = Math.min(maxImageSize / realImage.getWidth(), maxImageSize / realImage.getHeight());
        int width = Math.round(ratio * realImage.getWidth());
        int height = Math.round(ratio * realImage.getHeight());
        return Bitmap.createScaledBitmap(realImage, width, height, filter);
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /**
     * True for a whole number such as a registered user id.
     */
    public static boolean isNumeric(String text) {
        return text != null && text.matches("\\d+");
    }

    public static boolean isPopulated(String text) {
        return text != null && !text.trim().isEmpty();
    }

    /**
     * Empty text becomes "0", so numbers parse; other text is trimmed.
     */
    public static String fixNull(String text) {
        return isPopulated(text) ? text.trim() : "0";
    }

    /**
     * True when the downloaded data the screens need is missing.
     */
    public static boolean chekingData() {
        for (String key : DOWNLOADED_KEYS) {
            if (MyApplication.getInstance().get(key) == null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Splits a backend reply into status and message (and further parts); null when the reply
     * holds no separator.
     */
    public static String[] explode(String reply) {
        if (reply == null || !reply.contains(REPLY_SEPARATOR)) {
            return null;
        }
        return reply.split("\\" + REPLY_SEPARATOR, -1);
    }

    public static boolean checkRegex(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Pops every screen above the first one, the home screen.
     */
    public static void clearFragmentBackStack(FragmentManager fragmentManager) {
        if (fragmentManager.getBackStackEntryCount() > 1) {
            fragmentManager.popBackStack(fragmentManager.getBackStackEntryAt(1).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    /**
     * Fetches the sponsor banner of the bet confirmation dialog ahead, under the cache key the
     * dialog uses, so it shows at once.
     */
    public static void setupBetDialog(Context context, AllLinks allLinks) {
        if (allLinks != null && allLinks.getDroidRealBet().equals("1") && !allLinks.getSponsorBannerLink().isEmpty()) {
            Glide.with(context.getApplicationContext())
                    .load(allLinks.getSponsorBannerLink() + "?pic=" + allLinks.getSponsorBannerLinkTimeStamp())
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .signature(new StringSignature(allLinks.getSponsorBannerLinkTimeStamp()))
                    .preload();
        }
    }

    /**
     * Opens the sponsor's betting site.
     */
    public static void downloadFGLink(Context context, AllLinks allLinks) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(allLinks.getSponsorUrl())));
    }

    public static void downloadFGLink(Context context, ProgressBar progressBar, AllLinks allLinks) {
        progressBar.setVisibility(View.VISIBLE);
        downloadFGLink(context, allLinks);
        progressBar.setVisibility(View.GONE);
    }

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * The app's text of this key from the terms file, or otherwise when the file has none.
     */
    public static String term(String key, String otherwise) {
        AppTerm appTerm = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get(key);
        return appTerm == null ? otherwise : appTerm.getTerm();
    }

    /**
     * Stands in for an empty news list: one row saying there is no news.
     */
    public static ArrayList<HomeScreenNews> emptyHomeNewsList(ArrayList<HomeScreenNews> homeScreenNewses) {
        HomeScreenNews empty = new HomeScreenNews();
        empty.setRecyclerType(1);
        empty.setNewsType(Constants.NORMAL_NEWS);
        LinkedHashMap<String, AppTerm> appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        empty.setNewsTitle(appTerms != null && appTerms.get("noData") != null ? appTerms.get("noData").getTerm() : "");
        homeScreenNewses.add(empty);
        return homeScreenNewses;
    }

    /**
     * Width of the picture to download for news shown across the screen: the smallest one at
     * least as wide as the screen, else the widest; -1 for no pictures.
     */
    public static int findTheBestNewsPictureForEveryMobileDevice(ArrayList<NewsPicture> pictures) {
        int[] widths = new int[pictures.size()];
        for (int i = 0; i < widths.length; i++) {
            widths[i] = pictures.get(i).getPicWidth();
        }
        return bestWidth(widths, (Integer) MyApplication.getInstance().get(Constants.screenWidth));
    }

    /**
     * As for news, for player pictures, which show at half the screen width.
     */
    public static int findTheBestPlayerPictureForEveryMobileDevice(ArrayList<PlayerPicture> pictures) {
        int[] widths = new int[pictures.size()];
        for (int i = 0; i < widths.length; i++) {
            widths[i] = pictures.get(i).getPicWidth();
        }
        return bestWidth(widths, (Integer) MyApplication.getInstance().get(Constants.screenWidth) / 2);
    }

    /**
     * Index of the picture whose width is the best for this screen (0 when none matches).
     */
    public static int bestImageIndex(ArrayList<NewsPicture> pictures) {
        int width = findTheBestNewsPictureForEveryMobileDevice(pictures);
        for (int i = 0; i < pictures.size(); i++) {
            if (pictures.get(i).getPicWidth() == width) {
                return i;
            }
        }
        return 0;
    }

    private static int bestWidth(int[] widths, int wanted) {
        int best = -1;
        int widest = -1;
        for (int width : widths) {
            if (width >= wanted && (best == -1 || width < best)) {
                best = width;
            }
            widest = Math.max(widest, width);
        }
        return best != -1 ? best : widest;
    }

    /**
     * Makes the players' placeholder picture ("placeHolderPlayers"), sized for the player and
     * manager screens (half the screen width).
     */
    public static void makePlayerPlaceholder() {
        Bitmap placeholder = BitmapFactory.decodeResource(MyApplication.getInstance().getResources(), R.drawable.player_placeholder);
        MyApplication.getInstance().set(Constants.placeHolderPlayers,
                scaleDown(placeholder, (Integer) MyApplication.getInstance().get(Constants.screenWidth) / 2, false));
    }

    /**
     * Month name for 1 (January) to 12.
     */
    public static String getNameOfMonthFromInteger(int month) {
        return MONTHS[month - 1];
    }

    /**
     * Splits a "yyyy-MM-dd" date into year, month and day.
     */
    public static String[] splitDate(String date) {
        return date.split("-");
    }
}
