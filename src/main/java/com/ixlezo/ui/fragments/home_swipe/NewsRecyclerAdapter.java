/*
 * Feeds the home screen RecyclerView from a list of HomeScreenNews items that mixes news rows with
 * several kinds of advertising rows. Each item's recycler type picks both the layout inflated in
 * onCreateViewHolder and the bind method that onBindViewHolder calls. Banner rows are matched to
 * the Banner list held by MyApplication by comparing a banner's position with the item's ad id.
 * One shared video Commercial is built on first bind and afterwards only refreshed when its
 * clicked flag is set. News rows open a detail fragment in R.id.fragment_main or, for video news,
 * launch YoutubeActivity, sometimes after a pre-roll commercial, and refresh reloads items and
 * banners from MyApplication.
 */
package com.ixlezo.ui.fragments.home_swipe;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.commericalmeritum.Commercial;
import com.commericalmeritum.bannners.PictureBanner;
import com.commericalmeritum.bannners.VideoBanner;
import com.commericalmeritum.pojo.Banner;
import com.commericalmeritum.settings.Util;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.youtube.player.YouTubeThumbnailView;
import com.ixlezo.R;
import com.ixlezo.adapters.newsadapter.HomeNewsHolder;
import com.ixlezo.models.application.MyApplication;
import com.ixlezo.models.pojo.AllLinks;
import com.ixlezo.models.pojo.HomeScreenNews;
import com.ixlezo.ui.activites.MainActivity;
import com.ixlezo.ui.activites.YoutubeActivity;
import com.ixlezo.ui.fragments.NewsDetailsFragment;
import com.ixlezo.ui.fragments.web.WebSocialFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class NewsRecyclerAdapter extends RecyclerView.Adapter<HomeNewsHolder> {
    /**
     * Rows currently shown. The constructor fills day and month on type "1" items in place;
     * refresh swaps in a new list rather than editing this one.
     */
    private ArrayList<HomeScreenNews> homeScreenNewses;
    private Context context;
    private FragmentManager fragmentManager;
    private Fragment fragment;
    /**
     * Reassigned to a fresh transaction in the commercial click handler before each commit.
     */
    FragmentTransaction ft;
    private ViewPager viewPager;
    private RadioGroup radioGroup;
    private SwipeAdapter swipeAdapter;
    private View view;
    private NestedScrollView scrollView;
    private WebView wvWeb;
    /**
     * Banner list read from MyApplication in the constructor and in refresh; every banner bind
     * scans it for an entry whose position equals the row's ad id.
     */
    private ArrayList<Banner> banners;
    /**
     * The one video Commercial shared by every video banner row; while it is non-null, later binds
     * only refresh it, and its clicked flag is what getAddClickedFlag and setAddClickdFlag read
     * and write.
     */
    private Commercial commercial;
    /**
     * Holds the most recent picture Commercial built by bindBannerItem; each picture banner bind
     * overwrites it.
     */
    private Commercial videoCommercial;
    private VideoBanner videoBanner;
    private boolean videoCreated = false;
    /**
     * Result of the last pre-roll search in a video news click; the search loop resets it on every
     * non-matching banner until one matches.
     */
    private boolean commercialExists = false;
    private String timeFinal = "";
    private String TAG = "smart_ad";
    /**
     * Passed to loadData for every non-video Commercial built here.
     */
    private int NON_VIDEO_COMMERCIAL = 5;
    /**
     * Set by the first bind of a stream row and cleared whenever a stream holder is created, so a
     * Commercial is built once per created stream holder rather than on every rebind.
     */
    private boolean hasStarted = false;
    /**
     * Stays empty unless MyApplication holds an AllLinks; it is handed to the stream and pre-roll
     * commercials.
     */
    private String gcmKey="";

    /**
     * Keeps the list and collaborators, precomputes date parts for type "1" news, and records an
     * impression for page "1" banners. MyApplication must already hold a non-null "banners" list,
     * since its size is read without a check.
     */
    public NewsRecyclerAdapter(final ArrayList<HomeScreenNews> homeScreenNewses,
                               Context context,
                               FragmentManager fragmentManager,
                               NestedScrollView scrollView) {
        this.homeScreenNewses = homeScreenNewses;
        this.context = context;
        this.fragmentManager = fragmentManager;
        ft = fragmentManager.beginTransaction();

        // Items with a null news type are skipped, so only type "1" rows get a day and month name.
        if (homeScreenNewses.size() >= 0) {
            for (int i = 0; i < homeScreenNewses.size(); i++) {
                HomeScreenNews homeScreenNews = homeScreenNewses.get(i);
                if (homeScreenNews.getNewsType() != null) {
                    if (homeScreenNews.getNewsType().equals("1")) {
                        homeScreenNews.setDayOfMonth(getDayOfMonth(homeScreenNews));
                        homeScreenNews.setNameOfMonth(getNameOfMonth(homeScreenNews));
                    }
                }
            }
        }
        this.scrollView = scrollView;
        commercial = null;
        videoCommercial = null;
        banners = ((ArrayList<Banner>) MyApplication.getInstance().get("banners"));
        // Page "1" banners that are not of type "1" but sit at position "0" are skipped, and type
        // "3" banners never match the second test. Example: type "2" at position "0" is skipped,
        // type "2" at position "4" and type "1" at position "0" are counted, and type "3" is never
        // counted.
        for (int i = 0; i < banners.size(); i++) {
            if(banners.get(i).getAppPageIndex().equals("1")&&!banners.get(i).getBannerType().equals("1")&&banners.get(i).getPosition().equals("0")){
                // no impression is collected for these banners
            }else if(banners.get(i).getAppPageIndex().equals("1")&&!banners.get(i).getBannerType().equals("3")){
                Util.collectImpressionsOrClicks(context,banners.get(i),"3");
            }
        }
        // Without AllLinks in MyApplication, gcmKey keeps its empty default.
        AllLinks links = (AllLinks) MyApplication.getInstance().get("allLinks");
        if (links != null) {
            gcmKey = links.getGcmApiKey();
        }
    }


    /**
     * Maps the item's recycler type to the matching Item constant, or to -1 when it matches none;
     * onBindViewHolder has no case for -1, so such a row is left unbound.
     */
    @Override
    public int getItemViewType(int position) {
        int viewType = -1;
        if (homeScreenNewses.get(position).getRecyclerType() == Item.TYPE_NEWS) {
            viewType = Item.TYPE_NEWS;
        } else if (homeScreenNewses.get(position).getRecyclerType() == Item.TYPE_COMMERCIAL) {
            viewType = Item.TYPE_COMMERCIAL;
        } else if (homeScreenNewses.get(position).getRecyclerType() == Item.TYPE_BANNER) {
            viewType = Item.TYPE_BANNER;
        } else if (homeScreenNewses.get(position).getRecyclerType() == Item.TYPE_BANNER_VIDEO) {
            viewType = Item.TYPE_BANNER_VIDEO;
        } else if (homeScreenNewses.get(position).getRecyclerType() == Item.TYPE_HEADER) {
            viewType = Item.TYPE_HEADER;
        } else if (homeScreenNewses.get(position).getRecyclerType() == Item.TYPE_AD_MOB_VIDEO_BANNER) {
            viewType = Item.TYPE_AD_MOB_VIDEO_BANNER;
        } else if (homeScreenNewses.get(position).getRecyclerType() == Item.TYPE_AD_MOB_LARGE_BANNER) {
            viewType = Item.TYPE_AD_MOB_LARGE_BANNER;
        } else if (homeScreenNewses.get(position).getRecyclerType() == Item.TYPE_STREAM_BANNER) {
            viewType = Item.TYPE_STREAM_BANNER;
        }
        return viewType;
    }


    /**
     * Inflates the layout for the view type into the shared view field and wraps it in a
     * HomeNewsHolder, which is told the type. Both AdMob types share the same holder layout.
     */
    @Override
    public HomeNewsHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == Item.TYPE_NEWS) {
            view = LayoutInflater.from(context)
                    .inflate(R.layout.listrow_home_screen_news, parent, false);
        } else if (viewType == Item.TYPE_COMMERCIAL) {
            view = LayoutInflater.from(context)
                    .inflate(R.layout.home_commercial, parent, false);

        } else if (viewType == Item.TYPE_BANNER) {
            view = LayoutInflater.from(context)
                    .inflate(R.layout.banner_view, parent, false);
        } else if (viewType == Item.TYPE_BANNER_VIDEO) {
            view = LayoutInflater.from(context)
                    .inflate(R.layout.banner_video_view, parent, false);

        } else if (viewType == Item.TYPE_HEADER) {
            view = LayoutInflater.from(context)
                    .inflate(R.layout.header_home_news, parent, false);
        } else if (viewType == Item.TYPE_AD_MOB_VIDEO_BANNER) {
            view = LayoutInflater.from(context)
                    .inflate(R.layout.ad_mob_holder, parent, false);
        } else if (viewType == Item.TYPE_AD_MOB_LARGE_BANNER) {
            view = LayoutInflater.from(context)
                    .inflate(R.layout.ad_mob_holder, parent, false);
        } else if (viewType == Item.TYPE_STREAM_BANNER) {
            view = LayoutInflater.from(context)
                    .inflate(R.layout.banner_stream, parent, false);
            // A newly created stream holder has not been bound yet, so the next stream bind is
            // allowed to build its Commercial.
            hasStarted = false;
        }
        return new HomeNewsHolder(view, viewType);
    }

    /**
     * Dispatches on the same value getItemViewType returns; the header bind does nothing.
     */
    @Override
    public void onBindViewHolder(HomeNewsHolder holder, final int position) {
        switch (getItemViewType(position)) {

            case Item.TYPE_NEWS:
                bindNewsItem(holder, position);
                break;
            case Item.TYPE_COMMERCIAL:
                bindCommercialItem(holder, position);
                break;
            case Item.TYPE_BANNER:
                bindBannerItem(holder, position);
                break;

            case Item.TYPE_BANNER_VIDEO:
                bindVideoBannerItem(holder, position);
                break;
            case Item.TYPE_STREAM_BANNER:
                bindStreamVideo(holder,position);
                break;
            case Item.TYPE_HEADER:
                bindHeaderItem(holder, position);
                break;
            case Item.TYPE_AD_MOB_LARGE_BANNER:
                bindAdMobLargeItem(holder, position);
                break;
            case Item.TYPE_AD_MOB_VIDEO_BANNER:
                bindAdMobVideoItem(holder, position);
                break;
        }

    }


    /**
     * Builds a Commercial for the first page "1" banner of type "5" whose position equals the
     * row's ad id, showing it in the YouTube thumbnail view. Later binds do nothing until a new
     * stream holder resets hasStarted.
     */
    private void bindStreamVideo(HomeNewsHolder holder, final  int position){
        View view = holder.itemView;
        if(!hasStarted) {
            hasStarted = true;
            final HomeScreenNews currentItem = homeScreenNewses.get(position);
            final YouTubeThumbnailView btBanner = (YouTubeThumbnailView) view.findViewById(R.id.stream_youtube);
            if (banners.size() > 0) {
                for (int i = 0; i < banners.size(); i++) {
                    if (banners.get(i).getPosition().equals(currentItem.getAdMobId())) {
                        if (banners.get(i).getBannerType().equals("5") && banners.get(i).getAppPageIndex().equals("1")) {
                            new Commercial(context, banners.get(i), btBanner, gcmKey);
                            break;
                        }
                    }
                }
            } else {
                // With no banners at all, the row is collapsed to zero height instead of being
                // hidden.
                view.getLayoutParams().height = 0;
            }
        }
    }

    /**
     * Creates a new large-banner AdView for the row's ad unit id on every bind and shows it only
     * once it has loaded.
     */
    private void bindAdMobLargeItem(HomeNewsHolder holder, int position) {

        View view = holder.itemView;
        final HomeScreenNews currentItem = homeScreenNewses.get(position);
        try {
            final RelativeLayout adViewHolder = (RelativeLayout) view.findViewById(R.id.ad_view_holder);
            final AdView adView = new AdView(context);
            adView.setAdSize(AdSize.LARGE_BANNER);
            adView.setAdUnitId(currentItem.getAdMobId());
            // Falls back to a fixed unit id when the row carries none.
            if (adView.getAdUnitId() == null) {
                adView.setAdUnitId("YOUR_LARGE_BANNER_AD_UNIT_ID");
            }
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // Clearing first keeps a recycled holder from stacking the ad from an earlier
                    // bind next to the new one.
                    adViewHolder.removeAllViews();
                    adViewHolder.addView(adView);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a native express ad with a fixed unit id, starting its video muted; it is added to
     * the holder only after it loads, and playback events are only logged.
     */
    private void bindAdMobVideoItem(HomeNewsHolder holder, int position) {

        View view = holder.itemView;
        final RelativeLayout adViewHolder = (RelativeLayout) view.findViewById(R.id.ad_view_holder);

        final NativeExpressAdView adView = new NativeExpressAdView(context);
        adView.setAdSize(AdSize.LARGE_BANNER);
        adView.setAdUnitId("YOUR_NATIVE_VIDEO_AD_UNIT_ID");
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        adView.setVideoOptions(new VideoOptions.Builder()
                .setStartMuted(true)
                .build());
        final VideoController mVideoController = adView.getVideoController();
        mVideoController.setVideoLifecycleCallbacks(
                new VideoController.VideoLifecycleCallbacks() {
                    @Override
                    public void onVideoEnd() {
                        Log.d("mobile_ADS", "Video playback is finished.");
                        super.onVideoEnd();
                    }
                });

        // The listener is attached before loadAd is called, so the load result has a handler
        // waiting for it.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Called when an ad is loaded.
                adViewHolder.removeAllViews();
                adViewHolder.addView(adView);
                if (mVideoController.hasVideoContent()) {
                    Log.d("mobile_ADS", "Received an ad that contains a video asset.");
                } else {
                    Log.d("mobile_ADS", "Received an ad that does not contain a video asset.");
                }
            }

        });
        adView.loadAd(adRequest);
    }

    /**
     * Binds the first page "1" banner of type "1" whose position equals the row's ad id into the
     * holder's PictureBanner. When no banner matches, nothing is built and the row keeps its size.
     */
    private void bindBannerItem(final HomeNewsHolder holder, final int position) {

        View view = holder.itemView;
        final HomeScreenNews currentItem = homeScreenNewses.get(position);
        final PictureBanner btBanner = holder.pictureBanner;
        if (banners.size() > 0) {
            for (int i = 0; i < banners.size(); i++) {
                if (banners.get(i).getPosition().equals(currentItem.getAdMobId())) {
                    if (banners.get(i).getBannerType().equals("1") && banners.get(i).getAppPageIndex().equals("1")) {
                        // The context must be a MainActivity, because its openWeb field is read
                        // through a cast.
                        videoCommercial = new Commercial(context, banners.get(i), btBanner, ((MainActivity) context).openWeb);
                        videoCommercial.loadData(NON_VIDEO_COMMERCIAL);
                        break;
                    }
                }
            }
        } else {
            // An empty banner list collapses the row to zero height.
            view.getLayoutParams().height = 0;
        }
    }

    /**
     * Builds the shared video Commercial on the first bind that finds a matching page "1" type "2"
     * banner; while it exists, later binds only refresh it, resuming from Util.stopPosition, when
     * its clicked flag is set, and then clear the flag.
     */
    private void bindVideoBannerItem(HomeNewsHolder holder, int position) {
        final View viewVideo = holder.itemView;
        final HomeScreenNews currentItem = homeScreenNewses.get(position);
        if (commercial != null) {
            if (getAddClickedFlag()) {
                commercial.refresh(Util.stopPosition);
                setAddClickdFlag(false);
            }
        } else {
            videoBanner = holder.videoBanner;
            if (banners.size() > 0) {
                for (int i = 0; i < banners.size(); i++) {
                    if (banners.get(i).getPosition().equals(currentItem.getAdMobId())) {
                        if (banners.get(i).getBannerType().equals("2") && banners.get(i).getAppPageIndex().equals("1")) {
                            // The context must be a MainActivity, since its openWeb and activity
                            // fields are passed in; the scroll view is passed too.
                            commercial = new Commercial(context, banners.get(i), videoBanner, ((MainActivity) context).openWeb, scrollView, ((MainActivity) context).activity, Util.stopPosition);
                            commercial.loadData(0);
                            videoCreated = true;
                            break;
                        }
                    }
                }
            } else {
                viewVideo.getLayoutParams().height = 0;
            }
        }

        // Dropping the Commercial while offline makes the next bind search the banners and build a
        // new one.
        if (!com.ixlezo.ui.settings.Util.isNetworkConnected(context)) {
            commercial = null;
        }
    }

    /**
     * Same search as the video banner bind, but it matches banner positions against the adapter
     * position turned into a string rather than against the row's ad id, and it always builds a
     * new Commercial.
     */
    private void setupVideoCommercial(View view, int position) {


        videoBanner = (VideoBanner) view.findViewById(R.id.video_banner);
        if (banners.size() > 0) {
            for (int i = 0; i < banners.size(); i++) {
                if (banners.get(i).getPosition().equals(String.valueOf(position))) {
                    if (banners.get(i).getBannerType().equals("2") && banners.get(i).getAppPageIndex().equals("1")) {
                        commercial = new Commercial(context, banners.get(i), videoBanner, ((MainActivity) context).openWeb, scrollView, ((MainActivity) context).activity, Util.stopPosition);
                        commercial.loadData(0);
                        videoCreated = true;
                        break;
                    }
                }
            }

        } else {
            view.getLayoutParams().height = 0;
        }
    }

    /**
     * Loads the commercial image into the holder and makes the whole row open the store link from
     * AllLinks in a WebSocialFragment.
     */
    private void bindCommercialItem(final HomeNewsHolder holder, int position) {
        View cellView = holder.itemView;
        ImageView ivCommercialImage = holder.commercial;
        String imagePath = "";

        Glide.with(context)
                .load(imagePath)
                .crossFade()
                .into(ivCommercialImage);

        // Replaces R.id.fragment_main and adds the change to the back stack, so the back button
        // returns to this list.
        cellView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                AllLinks links = (AllLinks) MyApplication.getInstance().get("allLinks");
                bundle.putString("link", links.getStoreURL());
                fragment = new WebSocialFragment();
                fragment.setArguments(bundle);
                if (fragment != null) {
                    // a transaction can only be committed once
                    ft = fragmentManager.beginTransaction();
                    ft.replace(R.id.fragment_main, fragment);
                    ft.addToBackStack(null);
                    ft.commit();
                }
            }
        });

    }

    /**
     * Fills a news row with its best picture, title, and a source icon, and attaches the click
     * action for its news type.
     */
    private void bindNewsItem(final HomeNewsHolder holder, int position) {

        View cellView = holder.itemView;
        ImageView ivNewsImage = holder.newsImage;

        TextView tvNewsTitle = holder.titleText;
        ImageView newsType = holder.newsTypeImage;

        final HomeScreenNews currentItem = homeScreenNewses.get(position);

        // A news item without pictures leaves the image view as the recycled holder left it.
        if (!currentItem.getNewsPictures().isEmpty()) {
            int index = com.ixlezo.ui.settings.Util.bestImageIndex(currentItem.getNewsPictures());
            // The picture's change time is added as a query part and also used as the Glide
            // signature, so a new change time loads a new image instead of the cached one.
            // Example: change time "42" gives the URL plus "?pic=42".
            String imagePath = currentItem.getNewsPictures().get(index).getPicURL() + "?pic=" + currentItem.getNewsPictures().get(index).getPicChangeTime();
            Glide.with(context)
                    .load(imagePath)
                    .placeholder(R.drawable.placeholder_home)
                    .signature(new StringSignature(currentItem.getNewsPictures().get(index).getPicChangeTime()))
                    .crossFade()
                    .into(ivNewsImage);
        }

        Typeface type = (Typeface) MyApplication.getInstance().get("Bariol");
        tvNewsTitle.setTypeface(type);
        tvNewsTitle.setText(currentItem.getNewsTitle());
        com.ixlezo.ui.settings.Util.splitDate(currentItem.getNewsDate());

        // Types "1" and "2" both open NewsDetailsFragment with the item serialized under "news"
        // and differ only in their icon; type "3" opens the video flow, and other types get no
        // click handler or icon.
        switch (currentItem.getNewsType()) {

            case "1":
                cellView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fragment = new NewsDetailsFragment();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("news", currentItem);
                        fragment.setArguments(bundle);
                        fragmentManager.beginTransaction()
                                .replace(R.id.fragment_main, fragment)
                                .addToBackStack(null)
                                .commit();

                    }
                });
                Glide.with(context)
                        .load(R.drawable.splash_logo)
                        .into(newsType);
                break;

            case "2":
                cellView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        fragment = new NewsDetailsFragment();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("news", currentItem);
                        fragment.setArguments(bundle);
                        fragmentManager.beginTransaction()
                                .replace(R.id.fragment_main, fragment)
                                .addToBackStack(null)
                                .commit();

                    }
                });
                Glide.with(context)
                        .load(R.drawable.facebook_home)
                        .into(newsType);
                break;

            case "3":
                cellView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The id is the link's "v" parameter, or the last path part of a short
                        // link: "watch?v=abc&t=5" and "youtu.be/abc?t=5" both give "abc".
                        Uri link = Uri.parse(currentItem.getNewsYoutubeURL());
                        String videoId = link.getQueryParameter("v") != null ? link.getQueryParameter("v") : link.getLastPathSegment();

                        // Opens the video straight away when there are no banners or the pre-roll
                        // interval is 0; otherwise it may first show a pre-roll commercial. The
                        // interval is read from the first banner.
                        ArrayList<Banner> bannerList = ((ArrayList<Banner>) MyApplication.getInstance().get("banners"));
                        if (bannerList.size() <= 0) {
                            runYoutubeScreen(videoId);
                        } else if (bannerList.size() > 0) {
                            // Checking for 0 first keeps the modulo below from dividing by zero.
                            if (Integer.parseInt(bannerList.get(0).getPreRollBetwenCount()) == 0) {
                                runYoutubeScreen(videoId);
                            }else if(bannerList.size() > 0) {

                                // A pre-roll is tried only when the item's position in the video
                                // list is a multiple of the interval. Example: with interval 3,
                                // positions 0, 3 and 6 try a pre-roll, while positions 1, 2 and 4
                                // open the video directly.
                                if ((Integer.parseInt(homeScreenNewses.get(position).getYoutubeListPosition()) % Integer.parseInt(bannerList.get(0).getPreRollBetwenCount())) == 0) {
                                    // Uses the first page "1" banner of type "3", handing it the
                                    // video id; if none matches, commercialExists ends up false
                                    // and the video opens directly below.
                                    for (int i = 0; i < bannerList.size(); i++) {
                                        if (bannerList.get(i).getAppPageIndex().equals("1") && bannerList.get(i).getBannerType().equals("3")) {
                                            Commercial commercial = new Commercial(context, bannerList.get(i), ((MainActivity) context).activity, gcmKey,videoId);
                                            commercial.loadData(NON_VIDEO_COMMERCIAL);
                                            // Marks the shared video Commercial as clicked so the
                                            // next bind of the video banner row refreshes it.
                                            setAddClickdFlag(true);
                                            commercialExists = true;
                                            break;
                                        } else {
                                            commercialExists = false;
                                        }
                                    }

                                    if (!commercialExists) {
                                        runYoutubeScreen(videoId);
                                    }
                                }else{
                                    runYoutubeScreen(videoId);
                                }
                            }
                        }
                    }
                });
                Glide.with(context)
                        .load(R.drawable.youtube)
                        .into(newsType);
                break;
        }
    }

    /**
     * Opens YoutubeActivity with the id under "KEY_VIDEO_ID"; the context must be able to start
     * activities.
     */
    public void runYoutubeScreen(String videoId) {
        Intent intent = new Intent(context, YoutubeActivity.class);
        intent.putExtra("KEY_VIDEO_ID", videoId);
        context.startActivity(intent);
    }

    private void bindHeaderItem(final HomeNewsHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return homeScreenNewses.size();
    }


    /**
     * Forwards true to the superclass whatever argument is passed.
     */
    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(true);
    }


    /**
     * Reloads rows and banners from MyApplication, rewinds the shared video Commercial to position
     * 0, refreshes the header of the stored home fragment, and redraws every row.
     */
    public void refresh() {
        ArrayList<HomeScreenNews> homeNews = (ArrayList<HomeScreenNews>) MyApplication.getInstance().get("homeScreenArrayList");
        try {
            banners = ((ArrayList<Banner>) MyApplication.getInstance().get("banners"));
            ArrayList<HomeScreenNews> arrayList = new ArrayList<>();
            // Copying into a new list means later changes to the list held by MyApplication do not
            // change the rows shown. Unlike the constructor, this step does not fill day and month
            // fields.
            arrayList.addAll(homeNews);
            homeScreenNewses = arrayList;
            // Setting the clicked flag makes the next video banner bind refresh the existing
            // Commercial, and the position reset makes that refresh start from 0.
            setAddClickdFlag(true);
            Util.stopPosition = 0;
            if ((MyApplication.getInstance().get("fragment") instanceof NewsHomeFragment)) {
                ((NewsHomeFragment) (MyApplication.getInstance().get("fragment"))).refreshHeader();
            }
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the news date as "yyyy-MM-dd" and returns its day of month; for example, a day part
     * of "09" gives 9.
     */
    public int getDayOfMonth(HomeScreenNews home) {
        String time = home.getNewsDate();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        try {
            // If parsing fails, the date stays at the current time, so the result is today's day
            // rather than an error.
            date = simpleDateFormat.parse(time);
        } catch (Exception e) {

        }

        int dayOfMonth = Integer.parseInt((String) DateFormat.format("dd", date));
        return dayOfMonth;
    }

    /**
     * Parses the news date the same way and returns the first three characters of the name Util
     * gives for its month number; an unparsable date falls back to the current month.
     */
    public String getNameOfMonth(HomeScreenNews home) {
        String time = home.getNewsDate();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        try {
            date = simpleDateFormat.parse(time);
        } catch (Exception e) {

        }

        int month = Integer.parseInt((String) DateFormat.format("MM", date));
        String nameOfMonth = com.ixlezo.ui.settings.Util.getNameOfMonthFromInteger(month).substring(0, 3);

        return nameOfMonth;
    }

    /**
     * Reports the shared video Commercial's clicked flag, or false when no Commercial exists yet.
     */
    public boolean getAddClickedFlag() {
        boolean isClicked = false;
        if (commercial != null) {
            if (commercial.isAddClicked()) {
                isClicked = commercial.isAddClicked();
            }
        }
        return isClicked;
    }

    /**
     * Does nothing when no video Commercial exists, so a flag set before the first video banner
     * bind is lost.
     */
    public void setAddClickdFlag(boolean isClickd) {
        if (commercial != null)
            commercial.setAddClicked(isClickd);

    }
}
