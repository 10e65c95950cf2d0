/*
 * Builds the home screen list: each row's recycler type picks a header, news card, quiz banner,
 * picture banner or video banner layout, and each row gets its own click handling. Links, banners,
 * app terms and match odds are read from the MyApplication store, so those entries must be loaded
 * before the adapter is built or refreshed. refresh rebuilds the rows with the header first, then
 * an optional quiz row, then the news rows, and then inserts banner rows at their configured
 * positions. setupOdds works on the header view that bindHeaderItem stores, so it must run after
 * the header has been bound. The video banner's Commercial is kept between binds and is refreshed
 * through the ad-clicked flag that video clicks and refresh set.
 */
package com.ixlezo.adapters.homescreennewsadapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.commericalmeritum.Commercial;
import com.commericalmeritum.bannners.PictureBanner;
import com.commericalmeritum.bannners.VideoBanner;
import com.commericalmeritum.pojo.Banner;
import com.commericalmeritum.settings.Util;
import com.esports.service.notifications.GFMinimalNotificationStyle;
import com.esports.service.settings.Settings;
import com.esports.service.settings.Utils;
import com.ixlezo.R;
import com.ixlezo.fantasygame.FantasyLoginDialog;
import com.ixlezo.fantasygame.GameBetDialog;
import com.ixlezo.fantasygame.PlaceBetDialog;
import com.ixlezo.fantasygame.Verification18Dialog;
import com.ixlezo.models.application.MyApplication;
import com.ixlezo.models.pojo.AllLinks;
import com.ixlezo.models.pojo.AppTerm;
import com.ixlezo.models.pojo.Games;
import com.ixlezo.models.pojo.HomeScreenNews;
import com.ixlezo.models.pojo.TeamTerms;
import com.ixlezo.ui.activites.MainActivity;
import com.ixlezo.ui.activites.QuizActivity;
import com.ixlezo.ui.activites.YoutubeActivity;
import com.ixlezo.ui.fragments.NewsDetailsFragment;
import com.ixlezo.ui.fragments.web.HomeScreenSR;
import com.ixlezo.ui.fragments.web.WebSocialFragment;
import com.ixlezo.ui.quiz.QuizLoginDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;

/**
 * Binds Holder rows for every known type. A row whose recycler type matches none of the Item
 * constants gets view type -1, has no inflated layout and is never bound.
 */
public class HomeScreenRecyclerAdapter extends RecyclerView.Adapter<Holder>{

    /**
     * Current rows, replaced as a whole by refresh. Its size is the item count, and the positions
     * passed to the bind methods index into it.
     */
    private ArrayList<HomeScreenNews> homeScreenNewses;
    private Context context;
    /**
     * Shared by openWeb and the news click handlers. Each click overwrites it with a new fragment
     * before committing.
     */
    private Fragment fragment;
    private FragmentManager fragmentManager;
    private QuizLoginDialog quizLoginDialog;
    /**
     * Reassigned with a fresh transaction on each news click, because a transaction can only be
     * committed once.
     */
    FragmentTransaction ft;
    /**
     * Team terms read from the app store in the constructor and passed to every bet and age-check
     * dialog.
     */
    private LinkedHashMap<String, TeamTerms> teamTerms;
    private PlaceBetDialog placeBetDialog;

    private Verification18Dialog verification18Dialog;
    private GameBetDialog gameBetDialog;
    private AllLinks allLinks;
    /**
     * Picture-banner Commercial created by bindBannerItem. Each bind that finds a matching banner
     * replaces it.
     */
    private Commercial videoCommercial;
    /**
     * Banner list from the app store, read by the constructor and again by refresh. The bind
     * methods and clicks read its size without a null check.
     */
    private ArrayList<Banner> banners;
    private boolean visibility = false;
    /**
     * Counts pre-roll ads started from video news clicks. It is only ever incremented.
     */
    private int youtubeCounter = 0;
    /**
     * Reset on each qualifying video click while the banners are scanned for a pre-roll. If it
     * stays false, the video opens directly.
     */
    private boolean commercialExists = false;
    /**
     * Video-banner Commercial kept across binds so a rebound row reuses it. It is set back to null
     * when offline, so the next bind builds a new one.
     */
    private Commercial commercial = null;
    /**
     * Key handed to pre-roll ads. It stays the empty string when the links entry is missing.
     */
    private String gcmKey = "";
    private RecyclerView recyclerView;
    private VideoBanner videoBanner;

    /**
     * Reads links, team terms and banners from the app store once. The banners entry must already
     * be stored, since its size is read without a null check. Each qualifying banner is reported
     * with action code "3" here, at construction, so this happens once per adapter and not once
     * per bind.
     */
    public HomeScreenRecyclerAdapter(ArrayList<HomeScreenNews> homeScreenNewses, Context context, FragmentManager fragmentManager, QuizLoginDialog quizLoginDialog, RecyclerView recyclerView) {
        this.homeScreenNewses = homeScreenNewses;
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.quizLoginDialog = quizLoginDialog;
        // The news click handlers do not use this transaction; each begins its own.
        ft = fragmentManager.beginTransaction();
        this.teamTerms = (LinkedHashMap<String, TeamTerms>) MyApplication.getInstance().get("teamTermses");
        this.allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
        this.recyclerView = recyclerView;
        videoCommercial = null;
        banners = (ArrayList<Banner>) MyApplication.getInstance().get("banners");
        //collect impressions for home screen banners, except those of type 3
        for(int j = 0; j < banners.size(); j++) {
            // Page index "1" is the home page. Type "3" banners are the ones the video click
            // handler runs as pre-rolls, not ones shown as rows.
            if(banners.get(j).getAppPageIndex().equals("1") && !(banners.get(j).getBannerType().equals("3"))) {
                Util.collectImpressionsOrClicks(context, banners.get(j), "3");
            }
        }

        // Without links the key stays the empty string rather than null.
        if(allLinks != null)
            gcmKey = allLinks.getGcmApiKey();
    }
    /**
     * Returns the row's recycler type when it equals one of the six known Item constants, and -1
     * otherwise. A -1 type then gets no layout in onCreateViewHolder and no binding in
     * onBindViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        int viewType = 0;
        if(homeScreenNewses.get(position).getRecyclerType() == Item.TYPE_HEADER) {
            viewType = Item.TYPE_HEADER;
        } else if(homeScreenNewses.get(position).getRecyclerType() == Item.TYPE_NEWS) {
            viewType = Item.TYPE_NEWS;
        } else if(homeScreenNewses.get(position).getRecyclerType() == Item.TYPE_COMMERCIAL) {
            viewType = Item.TYPE_COMMERCIAL;
        } else if(homeScreenNewses.get(position).getRecyclerType() == Item.TYPE_QUIZ) {
            viewType = Item.TYPE_QUIZ;
        } else if(homeScreenNewses.get(position).getRecyclerType() == Item.TYPE_BANNER) {
            viewType = Item.TYPE_BANNER;
        } else if(homeScreenNewses.get(position).getRecyclerType() == Item.TYPE_VIDEO_BANNER) {
            viewType = Item.TYPE_VIDEO_BANNER;
        } else {
            viewType = -1;
        }
        return viewType;
    }
    /**
     * Inflates one layout per type. Quiz rows reuse the commercial layout, which is why
     * bindQuizItem looks up the same commercial image id.
     */
    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = null;

        if(viewType == Item.TYPE_NEWS) {
            v = LayoutInflater.from(context)
                    .inflate(R.layout.listrow_home_screen_news, parent, false);
        } else if(viewType == Item.TYPE_HEADER) {
            v = LayoutInflater.from(context)
                    .inflate(R.layout.home_screen_header_with_game, parent, false);
        } else if(viewType == Item.TYPE_COMMERCIAL) {
            v = LayoutInflater.from(context)
                    .inflate(R.layout.home_commercial, parent, false);
        } else if(viewType == Item.TYPE_QUIZ) {
            v = LayoutInflater.from(context)
                    .inflate(R.layout.home_commercial, parent, false);
        } else if(viewType == Item.TYPE_BANNER) {
            v = LayoutInflater.from(context)
                    .inflate(R.layout.banner_view, parent, false);
        } else if(viewType == Item.TYPE_VIDEO_BANNER) {
            v = LayoutInflater.from(context)
                    .inflate(R.layout.banner_video_view, parent, false);
        }
        // For an unknown type v is still null here, and the Holder is built around it.
        return new Holder(v);
    }

    /**
     * Dispatches on the same type that was used when the holder was created. A type of -1 matches
     * no case, so such rows stay unbound.
     */
    @Override
    public void onBindViewHolder(Holder viewHolder, int position) {
        switch (getItemViewType(position)) {
            case Item.TYPE_NEWS:
                bindNewsItem(viewHolder, position);
                break;
            case Item.TYPE_COMMERCIAL:
                bindCommercialItem(viewHolder, position);
                break;
            case Item.TYPE_HEADER:
                bindHeaderItem(viewHolder, position);
                break;
            case Item.TYPE_QUIZ:
                bindQuizItem(viewHolder, position);
                break;
            case Item.TYPE_BANNER:
                bindBannerItem(viewHolder, position);
                break;
            case Item.TYPE_VIDEO_BANNER:
                bindVideoBannerItem(viewHolder, position);
                break;
        }
    }

    /**
     * Attaches the first home-page banner of type "1" to the row's PictureBanner through a new
     * Commercial, which opens links through MainActivity's openWeb. With no banners at all, the
     * row's height is set to 0 so it takes no space. The context is cast to MainActivity, so it
     * must be one.
     */
    private void bindBannerItem(Holder viewHolder, int position) {
        View v = viewHolder.itemView;
        PictureBanner pictureBanner = (PictureBanner) v.findViewById(R.id.banner_picture);
        //setup commercial
        if(banners.size() > 0) {
            for(int i = 0; i < banners.size(); i++) {
                // Position 0 is tested inside the loop, so for the top row the loop runs but
                // creates nothing.
                if(position != 0) {
                    if (banners.get(i).getAppPageIndex().equals("1")
                            && banners.get(i).getBannerType().equals("1")) {
                        // Only the first match is used; the break keeps later type "1" banners
                        // from replacing it.
                        videoCommercial = new Commercial(context, banners.get(i), pictureBanner, ((MainActivity) context).openWeb);
                        break;
                    }
                }
            }
        } else {
            v.getLayoutParams().height = 0;
        }
    }
    /**
     * Reuses the stored video Commercial when one exists. It is refreshed from Util.stopPosition
     * only when an ad click has flagged it, and then the flag is cleared so later binds do not
     * refresh it again. When no Commercial is stored, a new one is built.
     */
    private void bindVideoBannerItem(Holder viewHolder, int position) {
        View v = viewHolder.itemView;
        if(commercial != null) {
            if(getAddClickedFlag()) {
                commercial.refresh(Util.stopPosition);
                setAddClickdFlag(false);
            }
        } else {
            //setup commercial
            setupVideoCommercial(v);
        }
        // This check runs after setup, so an offline bind still builds a Commercial but drops the
        // reference, and the next bind starts over.
        if(!com.ixlezo.ui.settings.Util.isNetworkConnected(context)) {
            commercial = null;
        }
    }
    /**
     * Finds the first home-page banner of type "2" and wraps it with the row's VideoBanner. If no
     * banner matches, commercial stays null and the row keeps its height. With an empty banner
     * list, the row collapses to height 0.
     */
    private void setupVideoCommercial(View v) {
        videoBanner = (VideoBanner) v.findViewById(R.id.video_banner);
        //setup commercial
        if(banners.size() > 0) {
            for (int i = 0; i < banners.size(); i++) {
                if (banners.get(i).getAppPageIndex().equals("1")
                        && banners.get(i).getBannerType().equals("2")) {
                    // Besides the banner and view, the Commercial gets the list and the activity,
                    // and starts from Util.stopPosition, which refresh resets to 0.
                    commercial = new Commercial(context, banners.get(i), videoBanner, ((MainActivity) context).openWeb, recyclerView, ((MainActivity) context).activity, Util.stopPosition);
                    break;
                }
            }
        } else {
            v.getLayoutParams().height = 0;
        }
    }
    /**
     * Loads the quiz banner image and sets the row's click handling. Online users who are logged
     * in open QuizActivity, online users who are not get the login dialog, and offline users see
     * an error notification.
     */
    private void bindQuizItem(Holder viewHolder, int position) {
        View v = viewHolder.itemView;

        ImageView quizBanner = (ImageView) v.findViewById(com.ixlezo.R.id.commercial);
        final String QUIZ_LINK  =  "http://www.clubcontent.example/esports/content/special/dim/quiz-banner.jpg?pic=";
        // The quiz time stamp is used both as the query value and as the Glide signature. A new
        // stamp therefore changes the cache key and forces a fresh download instead of the cached
        // image. The links entry must be non-null here.
        Glide.with(context)
                .load(QUIZ_LINK + ((AllLinks) MyApplication.getInstance().get("allLinks")).getQuizTimeStamp())
                .crossFade()
                .signature(new StringSignature(((AllLinks) MyApplication.getInstance().get("allLinks")).getQuizTimeStamp()))
                .into(quizBanner);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The connection is checked at tap time, not at bind time, so the result reflects
                // the state when the row is tapped.
                boolean isNetworkConnected = com.ixlezo.ui.settings.Util.isNetworkConnected(context.getApplicationContext());
                if(isNetworkConnected) {
                    if (Settings.isLoggedIn(context)) {
                        Intent intent = new Intent(context, QuizActivity.class);
                        context.startActivity(intent);
                    } else {
                        // The caller supplies this dialog instance, so every tap reuses the same
                        // one.
                        quizLoginDialog.showDialog();
                    }
                } else {
                    ((MainActivity)context).notification.setVisibility(View.VISIBLE);
                    GFMinimalNotificationStyle type = GFMinimalNotificationStyle.ERROR;
                    String message;
                    // Falls back to a built-in message when the networkProblem term is missing.
                    // The appTerms map itself must exist.
                    if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("networkProblem") == null)
                        message = "Você está off-line...";
                    else message = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("networkProblem").getTerm();
                    // The notification view was made visible just before this, and the runnable
                    // posted below hides it again after 2000 ms.
                    Utils.makeNotification (type, context,
                            message, (Long) MyApplication.getInstance().get("notificationHeight"),
                            (Integer) MyApplication.getInstance().get("textSizeNotification"),
                            ((MainActivity) context).notification, 2000, 500);
                    // A no-argument Handler uses the current thread's looper; click callbacks run
                    // on the main thread, so the hide also runs there.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ((MainActivity)context).notification.setVisibility(View.GONE);
                        }
                    }, 2000);
                }


            }
        });

    }

    private void bindCommercialItem(Holder viewHolder, int position) {
        View v = viewHolder.itemView;
        ImageView commercial = (ImageView) v.findViewById(com.ixlezo.R.id.commercial);
    }


    /**
     * Arguments for the web fragment that openWeb builds on devices below API 24.
     */
    private Bundle bundle;
    /**
     * Home, draw and away odds buttons of the header row, looked up again each time setupOdds
     * runs.
     */
    private RelativeLayout homeOdd,xOdd,awayOdd
            ;
    private RelativeLayout relative;
    private TextView homeOddTxt,xOddTxt,awayOddTxt
            ;
    /**
     * Container of the odds buttons. It is hidden whenever the odds cannot be offered.
     */
    private LinearLayout betOdds;
    private String timeFinal = "";

    /**
     * MyWebViewClient checks this before showing the page or replacing it with the offline
     * message.
     */
    private WebView wvWeb;
    /**
     * Opens a link in a custom tab on API 24 and up, or in WebSocialFragment inside fragment_main
     * on older devices. The context argument styles and launches the tab. The adapter's own
     * context is cast to MainActivity to set openingWeb or to close the drawer, so that context
     * must be a MainActivity.
     */
    public void openWeb(String link, Context context) {
        // create an intent builder

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            CustomTabsIntent.Builder intentBuilder = new CustomTabsIntent.Builder();
            // change the color of the toolbar
            intentBuilder.setToolbarColor(ContextCompat.getColor(context, R.color.main_color_black));

            intentBuilder.setStartAnimations(context, R.anim.enter_from_right,
                    R.anim.exit_to_left);
            CustomTabsIntent customTabsIntent = intentBuilder.build();
            ((MainActivity)this.context).openingWeb = true;
            // Launched with the passed context, which must be able to start an activity.
            customTabsIntent.launchUrl(context, Uri.parse(link));
        }
        else {

            // The link reaches WebSocialFragment as the "link" argument.
            bundle = new Bundle();
            fragment = new WebSocialFragment();
            bundle.putString("link", link);

            fragment.setArguments(bundle);

            // Added to the back stack so that Back returns to the home list.
            fragmentManager.beginTransaction()
                    .replace(com.ixlezo.R.id.fragment_main, fragment).addToBackStack(null)
                    .commit();
            // The drawer is closed on the main thread 100 ms after the commit is queued.
            Handler h = new Handler();
            h.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((MainActivity) HomeScreenRecyclerAdapter.this.context).closeDrawer();
                }
            }, 100);

        }

    }

    /**
     * Counts every row, including the header, quiz and banner rows that refresh inserts.
     */
    @Override
    public int getItemCount() {
        return homeScreenNewses.size();
    }

    /**
     * Fills a news card with its picture, type icon, title and click handling. Types "1" and "2"
     * open NewsDetailsFragment with the news item. Type "3" plays a video, possibly after a
     * pre-roll ad. Any other type sets neither an icon nor a listener here.
     */
    private void bindNewsItem(Holder viewHolder, final int position) {
        View v = viewHolder.itemView;
        ImageView ivBackgroundNews_HomeScreen = (ImageView) v.findViewById(R.id.ivBackgroundPicture);
        ImageView ivTypeOfNews_HomeScreen = (ImageView) v.findViewById(R.id.ivTypeOfNews);
        TextView tvTitleNews_HomeScreen = (TextView) v.findViewById(R.id.tvTitleHomeScreen);
        LinearLayout rlTitleOfNews = (LinearLayout) v.findViewById(R.id.rlTitleOfNews);

        // Only rows with at least one picture load an image. The picture used is the one at the
        // app-wide bestPictureIndex, which must be a valid index into each row's picture list.
        if(homeScreenNewses.get(position).getNewsPictures().size() >= 1) {
            String newsPictureURL = homeScreenNewses.get(position).getNewsPictures().get((int) MyApplication.getInstance().get("bestPictureIndex")).getPicURL();
            // The placeholder shows until the image loads. The picture's change time is the
            // signature, so a changed picture at the same URL is reloaded instead of served from
            // cache.
            Glide.with(context)
                    .load(newsPictureURL)
                    .placeholder(R.drawable.placeholder_home)
                    .signature(new StringSignature(homeScreenNewses.get(position).getNewsPictures().get((int)MyApplication.getInstance().get("bestPictureIndex")).getPicChangeTime()))
                    .crossFade()
                    .into(ivBackgroundNews_HomeScreen);

        }
            // Types "2" and "1" differ only in their icon; both open the same details screen.
            if (homeScreenNewses.get(position).getNewsType().equals("2")) {
                ivTypeOfNews_HomeScreen.setImageResource(R.drawable.facebook_home);

                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                            fragment = new NewsDetailsFragment();
                            Bundle b = new Bundle();
                            // Passed as a Serializable under the "news" key. The position is
                            // captured when the row is bound, so the row looked up is the one at
                            // that index when tapped.
                            b.putSerializable("news", homeScreenNewses.get(position));
                            fragment.setArguments(b);
                            if (fragment != null) {
                                // Each click needs a new transaction, since one transaction can be
                                // committed only once.
                                ft = fragmentManager.beginTransaction();
                                ft.replace(R.id.fragment_main, fragment, "livescoreData");
                                ft.addToBackStack(null);
                                ft.commit();
                            }
                    }

                });
            } else if (homeScreenNewses.get(position).getNewsType().equals("1"))

            {
                ivTypeOfNews_HomeScreen.setImageResource(R.drawable.splash_logo);
                v.setOnClickListener(new View.OnClickListener()

                {
                    @Override
                    public void onClick(View v) {
                        fragment = new NewsDetailsFragment();
                        Bundle b = new Bundle();
                        b.putSerializable("news", homeScreenNewses.get(position));
                        fragment.setArguments(b);
                        if (fragment != null) {
                            ft = fragmentManager.beginTransaction();
                            ft.replace(R.id.fragment_main, fragment, "livescoreData");
                            ft.addToBackStack(null);
                            ft.commit();
                        }
                    }

                });

            } else if(homeScreenNewses.get(position).getNewsType().equals("3"))

            {
                ivTypeOfNews_HomeScreen.setImageResource(R.drawable.youtube);
                // Video rows decide at tap time between the network message, a pre-roll ad and
                // direct playback.
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //check internet connection
                        boolean isNetworkConnected = com.ixlezo.ui.settings.Util.isNetworkConnected(context);
                        if(isNetworkConnected) {
                            // The video id is the link's "v" parameter, or the last path part of
                            // a short link: "watch?v=abc&t=5" and "youtu.be/abc?t=5" both give "abc".
                            Uri link = Uri.parse(homeScreenNewses.get(position).getNewsYoutubeURL());
                            String id = link.getQueryParameter("v") != null ? link.getQueryParameter("v") : link.getLastPathSegment();
                            //for banners
                            if(banners.size() <= 0) {
                                //simply run youtube screen
                                runYoutubeScreen(id);

                            } else if(banners.size() > 0) {
                                //get the first banner and check the round for showing an ad
                                if(Integer.parseInt(banners.get(0).getPreRollBetwenCount()) != 0) {
                                    // A pre-roll is due when the row's video list position is a
                                    // multiple of the interval. With an interval of "3", positions
                                    // 3 and 6 qualify and 4 does not, and position 0 qualifies
                                    // because 0 % 3 is 0. Non-numeric strings make parseInt throw
                                    // NumberFormatException.
                                    if(Integer.parseInt(homeScreenNewses.get(position).getYoutubeListPosition()) % Integer.parseInt(banners.get(0).getPreRollBetwenCount()) == 0) {
                                        commercialExists = false;
                                        // Looks for the first home-page banner of type "3" to run
                                        // as the pre-roll.
                                        for(int i = 0; i < banners.size(); i++) {
                                            if(banners.get(i).getAppPageIndex().equals("1")
                                                    && banners.get(i).getBannerType().equals("3")) {
                                                // runYoutubeScreen is not called on this path. The
                                                // video id and the key go to the Commercial instead.
                                                new Commercial(context, banners.get(i), ((MainActivity) context).activity, gcmKey, id);
                                                commercialExists = true;
                                                youtubeCounter += 1;
                                                // Sets the flag on the stored video-banner
                                                // Commercial, not on the pre-roll just created.
                                                // bindVideoBannerItem reads that flag the next time
                                                // the banner row is bound.
                                                setAddClickdFlag(true);
                                                break;
                                            }

                                        }
                                        // No type "3" banner was found, so the video plays without
                                        // a pre-roll.
                                        if(!commercialExists) {
                                            runYoutubeScreen(id);
                                        }
                                    } else {
                                        runYoutubeScreen(id);
                                    }
                                } else {
                                    runYoutubeScreen(id);
                                }

                            }
                        } else {
                            ((MainActivity)context).notification.setVisibility(View.VISIBLE);
                            GFMinimalNotificationStyle type = GFMinimalNotificationStyle.ERROR;
                            String message;
                            if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("networkProblem") == null)
                                message = "Você está off-line...";
                            else message = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("networkProblem").getTerm();
                            Utils.makeNotification (type, context,
                                    message, (Long) MyApplication.getInstance().get("notificationHeight"),
                                    (Integer) MyApplication.getInstance().get("textSizeNotification"),
                                    ((MainActivity) context).notification, 2000, 500);
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ((MainActivity)context).notification.setVisibility(View.GONE);
                                }
                            }, 2000);
                        }
                    }
                });
            }

        // The font is read from the app store under "Bariol". The title and font are set on every
        // news row, whatever its type.
        tvTitleNews_HomeScreen.setTypeface((Typeface) MyApplication.getInstance().get("Bariol"));
        tvTitleNews_HomeScreen.setText(homeScreenNewses.get(position).getNewsTitle());
    }

    /**
     * Last bound header view. setupOdds reads its children, so it is null until the header has
     * been bound once.
     */
    View containerHeaderItem;
    /**
     * Stores the header view for setupOdds and makes a tap open HomeScreenSR. The home match id is
     * read from the links entry at tap time, not at bind time.
     */
    private void bindHeaderItem(Holder viewHolder, int position) {
        containerHeaderItem = viewHolder.itemView;
        containerHeaderItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("game", ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchID());
                Fragment fragment = new HomeScreenSR();
                fragment.setArguments(bundle);
                // Put on the back stack so that Back returns to the list.
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
            }
        });
    }

    /**
     * Rebinds row 0, where refresh always places the header, which stores the header view and its
     * listener again.
     */
    public void refreshHome() {
        notifyItemChanged(0);
    }
    /**
     * Shows or hides the header's odds buttons and wires their clicks. Odds are offered only when
     * homeMatchOdds is stored, the bet game setting is "1", no odd is "-" and the match flag is
     * not 1; in every other case both the odds row and its container are hidden. It must run after
     * bindHeaderItem, because it searches containerHeaderItem.
     */
    public void setupOdds() {

        betOdds = (LinearLayout) containerHeaderItem.findViewById(com.ixlezo.R.id.live_odds);
        relative = (RelativeLayout) containerHeaderItem.findViewById(com.ixlezo.R.id.relative);

        // homeMatchOdds holds a Games object for the home match, and each access below casts the
        // stored value again.
        if (MyApplication.getInstance().get("homeMatchOdds") != null) {
            if (((AllLinks) MyApplication.getInstance().get("allLinks")).getDroidBetGameEnabled().equals("1")) {

                betOdds.setVisibility(View.VISIBLE);
                relative.setVisibility(View.VISIBLE);

                homeOdd = (RelativeLayout) containerHeaderItem.findViewById(com.ixlezo.R.id.home_odd_button);
                xOdd = (RelativeLayout) containerHeaderItem.findViewById(com.ixlezo.R.id.x_odd_button);
                awayOdd = (RelativeLayout) containerHeaderItem.findViewById(com.ixlezo.R.id.away_odd_button);

                homeOddTxt = (TextView) containerHeaderItem.findViewById(com.ixlezo.R.id.odd_home);
                xOddTxt = (TextView) containerHeaderItem.findViewById(com.ixlezo.R.id.odd_x);
                awayOddTxt = (TextView) containerHeaderItem.findViewById(com.ixlezo.R.id.odd_away);
                TextView explain = (TextView) containerHeaderItem.findViewById(R.id.explain);
                // The explanation text falls back to a built-in line when the homeGameBetInfo term
                // is missing.
                explain.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("homeGameBetInfo") != null ? ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("homeGameBetInfo").getTerm() : "Select the game results");

                homeOddTxt.setText(((Games) MyApplication.getInstance().get("homeMatchOdds")).getHomeOdd());
                xOddTxt.setText(((Games) MyApplication.getInstance().get("homeMatchOdds")).getxOdd());
                awayOddTxt.setText(((Games) MyApplication.getInstance().get("homeMatchOdds")).getAwayOdd());

                // Full alpha is restored before the bet check, so buttons dimmed by an earlier
                // call light up again when no bet exists for this match.
                homeOddTxt.setAlpha(1);
                awayOddTxt.setAlpha(1);
                xOddTxt.setAlpha(1);
                betOdds.setVisibility(View.VISIBLE);


                // If any odd is "-" or the flag is 1, the else branch below hides the odds.
                if (!((Games) MyApplication.getInstance().get("homeMatchOdds")).getHomeOdd().equals("-")
                        && !((Games) MyApplication.getInstance().get("homeMatchOdds")).getAwayOdd().equals("-")
                        && !((Games) MyApplication.getInstance().get("homeMatchOdds")).getxOdd().equals("-") && ((Games) MyApplication.getInstance().get("homeMatchOdds")).getFlag() != 1) {

                    // betMatchIds is keyed by the match id as a string. A hit dims all three
                    // buttons to 0.7, and tapping any of them only shows the already-placed
                    // message.
                    if (((LinkedHashMap<String, Games>)
                            MyApplication.getInstance().get("betMatchIds")).containsKey(String.valueOf(((Games) MyApplication.getInstance().get("homeMatchOdds")).getMatchID()))) {

                        homeOddTxt.setAlpha(0.7f);
                        homeOdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String betAlreadyHomeGame;
                                // Built-in fallback for when the betAlreadyExists term is missing.
                                if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists") == null)
                                    betAlreadyHomeGame = "Bet already placed!";
                                else
                                    betAlreadyHomeGame = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists").getTerm();
                                showDefaultNotification(betAlreadyHomeGame);
                            }
                        });

                        awayOddTxt.setAlpha(0.7f);
                        awayOdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String betAlreadyAwayGame;
                                if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists") == null)
                                    betAlreadyAwayGame = "Bet already placed!";
                                else
                                    betAlreadyAwayGame = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists").getTerm();
                                showDefaultNotification(betAlreadyAwayGame);
                            }
                        });
                        xOddTxt.setAlpha(0.7f);
                        xOdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String betAlreadyxGame;
                                if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists") == null)
                                    betAlreadyxGame = "Bet already placed!";
                                else
                                    betAlreadyxGame = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists").getTerm();
                                showDefaultNotification(betAlreadyxGame);
                            }
                        });
                    } else {

                        // Home button: selection code 1 is passed to every dialog it opens. The
                        // draw and away handlers below are identical apart from codes 3 and 2.
                        homeOdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //if guest
                                if (Settings.getUserR(context).equals("0")) {
                                    new FantasyLoginDialog((MainActivity) context).showDialog();
                                } else if (!Settings.getUserR(context).equals("0")) {
                                    //if nick name is empty the age has to be verified first
                                    if (Settings.getNickName(context).equals("")) {
                                        // The age-check dialog gets the same match, terms,
                                        // selection code and tournament data as the bet dialogs.
                                        verification18Dialog = new Verification18Dialog((MainActivity) context, (Games) MyApplication.getInstance().get("homeMatchOdds"), teamTerms, 1,
                                                ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(), ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchTourId());
                                        verification18Dialog.showDialog();
                                    } else if (((Games) MyApplication.getInstance().get("homeMatchOdds")).getFlag() != 1) {
                                        // With real betting set to "1", the dialog is chosen by
                                        // the start date and the popup setting. With "0",
                                        // PlaceBetDialog always opens. Any other value opens
                                        // nothing.
                                        if(allLinks.getDroidRealBet().equals("1")) {
                                            //check dates for displaying real bet placement
                                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                                            Date date = new Date();
                                            Date now = new Date();
                                            try {
                                                date = dateFormat.parse(allLinks.getActiveRealBetFromDate());
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            // An empty from-date means there is no waiting period.
                                            // Otherwise the choice below applies only once the
                                            // current time is after that midnight; earlier taps
                                            // get PlaceBetDialog.
                                            if (allLinks.getActiveRealBetFromDate().equals("") || now.after(date)) {
                                                // DroidBetPopup picks the dialog. "1" always gives
                                                // GameBetDialog and "0" always gives PlaceBetDialog.
                                                // Any other number is compared with the user's bet
                                                // count: popup "5" with 7 bets gives GameBetDialog
                                                // because 5 < 7, while 5 bets or fewer give
                                                // PlaceBetDialog. Both values must parse as
                                                // integers.
                                                if (allLinks.getDroidBetPopup().equals("1")) {
                                                    gameBetDialog = new GameBetDialog(context, (Games) MyApplication.getInstance().get("homeMatchOdds"), teamTerms, 1,
                                                            ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(), ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchTourId());
                                                    gameBetDialog.showDialog();
                                                } else if (allLinks.getDroidBetPopup().equals("0")) {
                                                    placeBetDialog = new PlaceBetDialog(context, (Games) MyApplication.getInstance().get("homeMatchOdds"), teamTerms, 1,
                                                            ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(), ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchTourId());
                                                    placeBetDialog.showDialog();
                                                } else if (Integer.parseInt(allLinks.getDroidBetPopup()) < Integer.parseInt(com.ixlezo.ui.settings.Settings.getNUmberUserBets(context))) {
                                                    gameBetDialog = new GameBetDialog(context, (Games) MyApplication.getInstance().get("homeMatchOdds"), teamTerms, 1,
                                                            ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(), ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchTourId());
                                                    gameBetDialog.showDialog();
                                                } else if (Integer.parseInt(allLinks.getDroidBetPopup()) >= Integer.parseInt(com.ixlezo.ui.settings.Settings.getNUmberUserBets(context))) {
                                                    placeBetDialog = new PlaceBetDialog(context, (Games) MyApplication.getInstance().get("homeMatchOdds"), teamTerms, 1,
                                                            ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(), ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchTourId());
                                                    placeBetDialog.showDialog();
                                                }

                                            } else {
                                                // Before the from-date only PlaceBetDialog is
                                                // offered.
                                                new PlaceBetDialog(context, (Games) MyApplication.getInstance().get("homeMatchOdds"), teamTerms, 1,
                                                        ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(), ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchTourId()).showDialog();
                                            }

                                        } else if(allLinks.getDroidRealBet().equals("0")) {
                                            new PlaceBetDialog(context, (Games) MyApplication.getInstance().get("homeMatchOdds"), teamTerms, 1,
                                                    ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(), ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchTourId()).showDialog();
                                        }

                                    } else {
                                        // Match flag 1 ends here with the live-match message, or a
                                        // built-in text when that term is missing.
                                        String msg =
                                                ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("liveMatchBet") == null
                                                        ? "Cannot bet on match that is live." : ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("liveMatchBet").getTerm();
                                        showDefaultNotification(msg);
                                    }
                                }
                            }
                        });
                        // Draw button: the same flow as the home button, with selection code 3.
                        xOdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //if guest
                                if (Settings.getUserR(context).equals("0")) {
                                    new FantasyLoginDialog((MainActivity) context).showDialog();
                                } else if (!Settings.getUserR(context).equals("0")) {
                                    //if nick name is empty the age has to be verified first
                                    if (Settings.getNickName(context).equals("")) {
                                        verification18Dialog = new Verification18Dialog((MainActivity) context, (Games) MyApplication.getInstance().get("homeMatchOdds"), teamTerms, 3,
                                                ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(), ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchTourId());
                                        verification18Dialog.showDialog();
                                    } else if (((Games) MyApplication.getInstance().get("homeMatchOdds")).getFlag() != 1) {
                                        if(allLinks.getDroidRealBet().equals("1")) {
                                            //check dates for displaying real bet placement
                                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                                            Date date = new Date();
                                            Date now = new Date();
                                            try {
                                                date = dateFormat.parse(allLinks.getActiveRealBetFromDate());
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            if (allLinks.getActiveRealBetFromDate().equals("") || now.after(date)) {
                                                if (allLinks.getDroidBetPopup().equals("1")) {
                                                    gameBetDialog = new GameBetDialog(context, (Games) MyApplication.getInstance().get("homeMatchOdds"), teamTerms, 3,
                                                            ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(), ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchTourId());
                                                    gameBetDialog.showDialog();
                                                } else if (allLinks.getDroidBetPopup().equals("0")) {
                                                    placeBetDialog = new PlaceBetDialog(context, (Games) MyApplication.getInstance().get("homeMatchOdds"), teamTerms, 3,
                                                            ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(), ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchTourId());
                                                    placeBetDialog.showDialog();
                                                } else if (Integer.parseInt(allLinks.getDroidBetPopup()) < Integer.parseInt(com.ixlezo.ui.settings.Settings.getNUmberUserBets(context))) {
                                                    gameBetDialog = new GameBetDialog(context, (Games) MyApplication.getInstance().get("homeMatchOdds"), teamTerms, 3,
                                                            ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(), ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchTourId());
                                                    gameBetDialog.showDialog();
                                                } else if (Integer.parseInt(allLinks.getDroidBetPopup()) >= Integer.parseInt(com.ixlezo.ui.settings.Settings.getNUmberUserBets(context))) {
                                                    placeBetDialog = new PlaceBetDialog(context, (Games) MyApplication.getInstance().get("homeMatchOdds"), teamTerms, 3,
                                                            ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(), ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchTourId());
                                                    placeBetDialog.showDialog();
                                                }

                                            } else {
                                                new PlaceBetDialog(context, (Games) MyApplication.getInstance().get("homeMatchOdds"), teamTerms, 3,
                                                        ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(), ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchTourId()).showDialog();
                                            }

                                        } else if(allLinks.getDroidRealBet().equals("0")) {
                                            new PlaceBetDialog(context, (Games) MyApplication.getInstance().get("homeMatchOdds"), teamTerms, 3,
                                                    ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(), ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchTourId()).showDialog();
                                        }

                                    } else {
                                        String msg =
                                                ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("liveMatchBet") == null
                                                        ? "Cannot bet on match that is live." : ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("liveMatchBet").getTerm();
                                        showDefaultNotification(msg);
                                    }
                                }
                            }
                        });
                        // Away button: the same flow as the home button, with selection code 2.
                        awayOdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //if guest
                                if (Settings.getUserR(context).equals("0")) {
                                    new FantasyLoginDialog((MainActivity) context).showDialog();
                                } else if (!Settings.getUserR(context).equals("0")) {
                                    //if nick name is empty the age has to be verified first
                                    if (Settings.getNickName(context).equals("")) {
                                        verification18Dialog = new Verification18Dialog((MainActivity) context, (Games) MyApplication.getInstance().get("homeMatchOdds"), teamTerms, 2,
                                                ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(), ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchTourId());
                                        verification18Dialog.showDialog();
                                    } else if (((Games) MyApplication.getInstance().get("homeMatchOdds")).getFlag() != 1) {
                                        if(allLinks.getDroidRealBet().equals("1")) {
                                            //check dates for displaying real bet placement
                                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                                            Date date = new Date();
                                            Date now = new Date();
                                            try {
                                                date = dateFormat.parse(allLinks.getActiveRealBetFromDate());
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            if (allLinks.getActiveRealBetFromDate().equals("") || now.after(date)) {
                                                if (allLinks.getDroidBetPopup().equals("1")) {
                                                    gameBetDialog = new GameBetDialog(context, (Games) MyApplication.getInstance().get("homeMatchOdds"), teamTerms, 2,
                                                            ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(), ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchTourId());
                                                    gameBetDialog.showDialog();
                                                } else if (allLinks.getDroidBetPopup().equals("0")) {
                                                    placeBetDialog = new PlaceBetDialog(context, (Games) MyApplication.getInstance().get("homeMatchOdds"), teamTerms, 2,
                                                            ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(), ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchTourId());
                                                    placeBetDialog.showDialog();
                                                } else if (Integer.parseInt(allLinks.getDroidBetPopup()) < Integer.parseInt(com.ixlezo.ui.settings.Settings.getNUmberUserBets(context))) {
                                                    gameBetDialog = new GameBetDialog(context, (Games) MyApplication.getInstance().get("homeMatchOdds"), teamTerms, 2,
                                                            ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(), ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchTourId());
                                                    gameBetDialog.showDialog();
                                                } else if (Integer.parseInt(allLinks.getDroidBetPopup()) >= Integer.parseInt(com.ixlezo.ui.settings.Settings.getNUmberUserBets(context))) {
                                                    placeBetDialog = new PlaceBetDialog(context, (Games) MyApplication.getInstance().get("homeMatchOdds"), teamTerms, 2,
                                                            ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(), ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchTourId());
                                                    placeBetDialog.showDialog();
                                                }

                                            } else {
                                                new PlaceBetDialog(context, (Games) MyApplication.getInstance().get("homeMatchOdds"), teamTerms, 2,
                                                        ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(), ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchTourId()).showDialog();
                                            }

                                        } else if(allLinks.getDroidRealBet().equals("0")) {
                                            new PlaceBetDialog(context, (Games) MyApplication.getInstance().get("homeMatchOdds"), teamTerms, 2,
                                                    ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(), ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchTourId()).showDialog();
                                        }

                                    } else {
                                        String msg =
                                                ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("liveMatchBet") == null
                                                        ? "Cannot bet on match that is live." : ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("liveMatchBet").getTerm();
                                        showDefaultNotification(msg);
                                    }
                                }
                            }
                        });
                    }

                } else {
                    // Some odd is "-" or the match flag is 1, so both containers are hidden.
                    relative.setVisibility(View.GONE);
                    betOdds.setVisibility(View.GONE);
                }
            } else {
                // The bet game setting is not "1", so both containers are hidden.
                relative.setVisibility(View.GONE);
                betOdds.setVisibility(View.GONE);
            }
        }  else {
            // No odds are stored for the home match, so both containers are hidden.
            relative.setVisibility(View.GONE);
            betOdds.setVisibility(View.GONE);
        }
    }
    /**
     * Starts YoutubeActivity with the video id as the "KEY_VIDEO_ID" extra.
     */
    public void runYoutubeScreen(String youtubeId) {
        Intent youtubeIntent = new Intent(context, YoutubeActivity.class);
        youtubeIntent.putExtra("KEY_VIDEO_ID", youtubeId);
        context.startActivity(youtubeIntent);
    }

    /**
     * Shows msg in MainActivity's notification view with the default style, then hides the view
     * after 2500 ms, the sum of the 2000 and 500 passed to makeNotification. If the view is
     * already visible the call does nothing, so a second message in that window is dropped, not
     * queued.
     */
    public void showDefaultNotification(String msg)  {
        if(((MainActivity)context).notification.getVisibility() == View.GONE) {
            ((MainActivity)context).notification.setVisibility(View.VISIBLE);
            Utils.makeNotification(GFMinimalNotificationStyle.DEFAULT, context,
                    msg, (Long) MyApplication.getInstance().get("notificationHeight"),
                    (Integer) MyApplication.getInstance().get("textSizeNotification"),
                    ((MainActivity)context).notification, 2000, 500);
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((MainActivity) context).notification.setVisibility(View.GONE);
                }
            }, 500 + 2000);
        }
    }
    /**
     * Ignores its argument and always turns stable ids on.
     */
    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(true);
    }

    /**
     * Rebuilds the rows from stored data: the header first, a quiz row when the links' quiz
     * setting is "1", the news rows, and then banner rows at their configured positions. A null
     * argument leaves everything unchanged. Any exception while building, such as a non-numeric
     * banner position, is caught and ignored, so the old rows stay on screen and nothing is
     * notified.
     */
    public void refresh(ArrayList<HomeScreenNews> homeScreenNewses) {
        if(homeScreenNewses != null) {
            try {
                // Links and banners are read again so that later binds and clicks see the latest
                // stored values.
                allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
                banners = (ArrayList<Banner>) MyApplication.getInstance().get("banners");
                ArrayList<HomeScreenNews> newHome = new ArrayList<>();
                HomeScreenNews headerRow = new HomeScreenNews();
                headerRow.setRecyclerType(Item.TYPE_HEADER);
                newHome.add(headerRow);
                if (MyApplication.getInstance().get("allLinks") != null && ((AllLinks) MyApplication.getInstance().get("allLinks")).getQuiz() != null && ((AllLinks) MyApplication.getInstance().get("allLinks")).getQuiz().equals("1")) {
                    HomeScreenNews quizRow = new HomeScreenNews();
                    // The quiz row also gets news type "5" alongside its recycler type.
                    quizRow.setNewsType("5");
                    quizRow.setRecyclerType(Item.TYPE_QUIZ);
                    newHome.add(quizRow);
                }
                // The argument only sets how many rows are copied. The rows themselves come from
                // the stored homeScreenArrayList, which must hold at least that many.
                for (int i = 0; i < homeScreenNewses.size(); i++) {
                    newHome.add(((ArrayList<HomeScreenNews>) MyApplication.getInstance().get("homeScreenArrayList")).get(i));
                }
                //add layout for commercial
                for (int i = 0; i < newHome.size(); i++) {
                    for (int j = 0; j < banners.size(); j++) {
                        if (banners.get(j).getAppPageIndex().equals("1")
                                && Integer.parseInt(banners.get(j).getPosition()) == i && Integer.parseInt(banners.get(j).getPosition()) != 0
                                && banners.get(j).getBannerType().equals("1")) {
                            HomeScreenNews commercial = new HomeScreenNews();
                            commercial.setRecyclerType(Item.TYPE_BANNER);
                            newHome.add(i, commercial);
                        } else if (banners.get(j).getAppPageIndex().equals("1")
                                && Integer.parseInt(banners.get(j).getPosition()) == i
                                && banners.get(j).getBannerType().equals("2")) {
                            HomeScreenNews commercial = new HomeScreenNews();
                            commercial.setRecyclerType(Item.TYPE_VIDEO_BANNER);
                            newHome.add(i, commercial);
                        }
                    }
                }
                this.homeScreenNewses = newHome;
                // Video playback starts again from 0, and the flag makes the stored video banner
                // refresh on its next bind.
                Util.stopPosition = 0;
                setAddClickdFlag(true);
                // The whole list is redrawn, because rows may have been inserted anywhere.
                notifyDataSetChanged();
            } catch (Exception e) {

            }

        }
    }
    /**
     * True only when a video Commercial is stored and reports an ad click. It is false otherwise,
     * including before any video banner has been bound.
     */
    public boolean getAddClickedFlag() {
        if(commercial != null && commercial.isAddClicked()) {
            return commercial.isAddClicked();
        }
        return false;
    }
    /**
     * Does nothing when no video Commercial is stored, so a flag set before the first video-banner
     * bind has no effect.
     */
    public void setAddClickdFlag(boolean clicked) {
        if(commercial != null) {
            commercial.setAddClicked(clicked);
        }
    }

    /**
     * WebView client tied to wvWeb: the page is made visible once it finishes loading, and load
     * errors while offline replace the page with the networkProblem term.
     */
    class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            if(wvWeb != null) {
                wvWeb.setVisibility(View.VISIBLE);
            }
            Log.i("link", url);
            super.onPageFinished(view, url);
        }

        /**
         * Error callback for API 23 and up; the int-based overload below serves older systems.
         * Errors that happen while online leave the page as it is.
         */
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, final WebResourceError error) {
            if(wvWeb != null) {
                if(!com.ixlezo.ui.settings.Util.isNetworkConnected(context)) {
                    hideErrorPage(view);
                }
            }

        }

        /**
         * Error callback for older systems, with the same wvWeb and offline checks.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if(wvWeb != null) {
                    if(!com.ixlezo.ui.settings.Util.isNetworkConnected(context)) {
                        hideErrorPage(view);
                    }
                }

        }
        /**
         * Wraps the networkProblem term in minimal HTML and loads it as UTF-8 text into the
         * failing view. The term must be present in appTerms.
         */
        private void hideErrorPage(WebView view) {
            view.loadData("<html>" + ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("networkProblem").getTerm() + " </html>", "text/html; charset=utf-8", "UTF-8");

        }

    }

}
