/*
 * Feeds a RecyclerView home feed in which each HomeScreenNews entry appears as a news card, an
 * in-house picture, video or stream banner, an AdMob banner or a store-link commercial.
 * getItemViewType maps each entry's recycler type to an Item constant, onCreateViewHolder inflates
 * that type's layout, and onBindViewHolder hands off to one bind method per type. Banners from the
 * application-wide store are matched to a row by page index "10", a banner type string, and the
 * row's AdMob id compared with the banner position. The latest video banner commercial is kept so
 * callers can read and set its click flag, and refresh swaps in new data.
 */
package com.ixlezo.adapters.newsadapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.tordebex.adapters.Holder;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.youtube.player.YouTubeThumbnailView;
import com.ixlezo.R;
import com.ixlezo.models.application.MyApplication;
import com.ixlezo.models.pojo.AllLinks;
import com.ixlezo.models.pojo.HomeScreenNews;
import com.ixlezo.ui.activites.MainActivity;
import com.ixlezo.ui.fragments.NewsDetailsFragment;
import com.ixlezo.ui.fragments.web.WebSocialFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class NewsAdapter extends RecyclerView.Adapter<Holder> {

    /** Context of application */
    private Context context;
    /** Fragment manager for fragment transactions */
    private FragmentManager fragmentManager;
    /** Variable ft for fragment transactions */
    FragmentTransaction ft;
    /** Variable time final */
    private String timeFinal = "";
    /** Web view object for web page */
    private WebView wvWeb;
    /** Variable for logging */
    private String TAG = "smart_ad";
    /** Array list of home screen news */
    private ArrayList<HomeScreenNews> homeScreenNewses;
    /** Video banner object */
    private VideoBanner videoBanner;
    /** Commercial object */
    private Commercial commercial;
    /** Whether a video commercial was created */
    private boolean videoCreated = false;
    /** Video commercial object */
    private Commercial videoCommercial;
    /** Fragment object for creating fragments */
    private Fragment fragment;
    /** Array list all of banners */
    ArrayList<Banner> banners;
    /** gcm api key */
    private String gcmKey = "";
    /**
     * Passed to video banner commercials along with the activity's fields.
     */
    private RecyclerView recyclerView;

    public NewsAdapter(ArrayList<HomeScreenNews> homeScreenNewses, Context context, FragmentManager fragmentManager,
                       RecyclerView recyclerView) {
        this.homeScreenNewses = homeScreenNewses;
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.recyclerView = recyclerView;
        // Each click handler begins its own transaction before committing, so this one is only an
        // initial value.
        this.ft = fragmentManager.beginTransaction();
        // Caches day and month on each entry except news type "4", which bindNewsItem leaves
        // blank, so binding can reuse them instead of parsing the date.
        if (homeScreenNewses.size() >= 0)
            for (int i = 0; i < homeScreenNewses.size(); i++) {
                HomeScreenNews news = homeScreenNewses.get(i);
                if (!news.getNewsType().equals("4")){
                    news.setDayOfMonth(getDayOfMonth(news));
                    news.setNameOfMonth(getNameOfMonth(news));
                }
            }
        // Read from the application-wide store under "banners"; every bind method uses this same
        // list until refresh reloads it.
        banners = (ArrayList<Banner>) MyApplication.getInstance().get("banners");
        for (int i = 0; i < banners.size(); i++) {
            // For page "10" banners, one that is not type "1" at position "0" is skipped, and any
            // other that is not type "3" is reported through collectImpressionsOrClicks with "3".
            // For example, type "2" at position "0" is skipped, type "1" at position "0" is
            // reported, and type "3" at position "4" is not reported.
            if (banners.get(i).getAppPageIndex().equals("10") && !banners.get(i).getBannerType().equals("1") && banners.get(i).getPosition().equals("0")) {
                continue;
            } else if (banners.get(i).getAppPageIndex().equals("10") && !banners.get(i).getBannerType().equals("3")) {
                Util.collectImpressionsOrClicks(context, banners.get(i), "3");
            }
        }
        AllLinks allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
        // Without stored links gcmKey stays empty; it is only passed to stream commercials.
        if (allLinks != null) {
            gcmKey = allLinks.getGcmApiKey();
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Entries whose recycler type matches none of the listed constants, including TYPE_HEADER,
        // get -1.
        int typeSend = -1;
        if (homeScreenNewses.get(position).getRecyclerType() == Item.TYPE_NEWS) {
            typeSend = Item.TYPE_NEWS;
        } else if (homeScreenNewses.get(position).getRecyclerType() == Item.TYPE_COMMERCIAL) {
            typeSend = Item.TYPE_COMMERCIAL;
        } else if (homeScreenNewses.get(position).getRecyclerType() == Item.TYPE_BANNER) {
            typeSend = Item.TYPE_BANNER;
        } else if (homeScreenNewses.get(position).getRecyclerType() == Item.TYPE_BANNER_VIDEO) {
            typeSend = Item.TYPE_BANNER_VIDEO;
        } else if (homeScreenNewses.get(position).getRecyclerType() == Item.TYPE_AD_MOB_VIDEO_BANNER) {
            typeSend = Item.TYPE_AD_MOB_VIDEO_BANNER;
        } else if (homeScreenNewses.get(position).getRecyclerType() == Item.TYPE_AD_MOB_LARGE_BANNER) {
            typeSend = Item.TYPE_AD_MOB_LARGE_BANNER;
        } else if (homeScreenNewses.get(position).getRecyclerType() == Item.TYPE_STREAM_BANNER) {
            typeSend = Item.TYPE_STREAM_BANNER;
        }
        return typeSend;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        if (viewType == Item.TYPE_NEWS) {
            view = LayoutInflater.from(context).inflate(R.layout.listrow_normal_news, parent, false);
        } else if (viewType == Item.TYPE_COMMERCIAL) {
            view = LayoutInflater.from(context).inflate(R.layout.home_commercial, parent, false);
        } else if (viewType == Item.TYPE_BANNER) {
            view = LayoutInflater.from(context).inflate(R.layout.banner_view, parent, false);
        } else if (viewType == Item.TYPE_BANNER_VIDEO) {
            view = LayoutInflater.from(context).inflate(R.layout.banner_video_view, parent, false);
        } else if (viewType == Item.TYPE_AD_MOB_VIDEO_BANNER) {
            // Both AdMob types inflate the same holder layout; their bind methods fill it with
            // different ad views.
            view = LayoutInflater.from(context).inflate(R.layout.ad_mob_holder, parent, false);
        } else if (viewType == Item.TYPE_AD_MOB_LARGE_BANNER) {
            view = LayoutInflater.from(context).inflate(R.layout.ad_mob_holder, parent, false);
        }
        else if (viewType == Item.TYPE_STREAM_BANNER) {
            view = LayoutInflater.from(context).inflate(R.layout.banner_stream, parent, false);
        }
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Recomputes the view type for the position; types without a case, such as -1, leave the
        // holder unbound.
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
                bindStreamVideo(holder, position);
                break;
            case Item.TYPE_AD_MOB_LARGE_BANNER:
                bindAdMobLargeItem(holder, position);
                break;
            case Item.TYPE_AD_MOB_VIDEO_BANNER:
                bindAdMobVideoItem(holder, position);
                break;
        }
    }

    private void bindStreamVideo(Holder holder, int position) {
        View view = holder.itemView;
        final HomeScreenNews news = homeScreenNewses.get(position);
        final YouTubeThumbnailView playerView = (YouTubeThumbnailView) view.findViewById(R.id.stream_youtube);

        // Only the first banner whose position equals this row's AdMob id, with type "5" and page
        // "10", is used; it gets the YouTube thumbnail view and gcmKey.
        if (banners.size() > 0) {
            for (int i = 0; i < banners.size(); i++) {
                if (banners.get(i).getPosition().equals(news.getAdMobId()) && banners.get(i).getBannerType().equals("5") && banners.get(i).getAppPageIndex().equals("10")) {
                    new Commercial(context, banners.get(i), playerView, gcmKey);
                    break;
                }
            }
        } else {
            // An empty banner list collapses the row to zero height, while a non-empty list with
            // no match leaves the height as is; the other banner binds follow the same rule.
            view.getLayoutParams().height = 0;
        }
    }

    /**
     * Ad mob large banner item
     *
     * @param holder   access to view
     * @param position item position
     */
    private void bindAdMobLargeItem(Holder holder, int position) {
        View view = holder.itemView;
        final RelativeLayout adViewHolder = (RelativeLayout) view.findViewById(R.id.ad_view_holder);
        // A new AdView is made on every bind. It is shown only once loaded, replacing (and
        // destroying) whatever a recycled holder still contains.
        final AdView adView = new AdView(context);
        adView.setAdSize(AdSize.LARGE_BANNER);
        // The ad unit id comes from the entry, and the fixed id below is applied when that leaves
        // the view with none.
        adView.setAdUnitId(homeScreenNewses.get(position).getAdMobId());
        if(adView.getAdUnitId() == null)
            adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Destroying the previous ad before removing it releases it; the cast relies on
                // RecyclerView reusing this holder only for the same view type, whose children are
                // AdViews added here.
                if (adViewHolder.getChildCount() > 0) ((AdView) adViewHolder.getChildAt(0)).destroy();
                adViewHolder.removeAllViews();
                adViewHolder.addView(adView);
            }
        });
    }

    /**
     * Ad mob video item
     *
     * @param holder   access to view
     * @param position item position
     */
    private void bindAdMobVideoItem(Holder holder, int position) {
        View view = holder.itemView;
        final RelativeLayout adViewHolder = (RelativeLayout) view.findViewById(R.id.ad_view_holder);
        final NativeExpressAdView adView = new NativeExpressAdView(context);
        adView.setAdSize(AdSize.LARGE_BANNER);
        // This view's unit id is not read from the entry; the fixed id is applied when the new
        // view reports none.
        if(adView.getAdUnitId() == null)
            adView.setAdUnitId("ca-app-pub-YYYYYYYYYYYYYYYY/YYYYYYYYYY");

        AdRequest adRequest = new AdRequest
                .Builder().build();
        // Video ads start muted.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();
        adView.setVideoOptions(videoOptions);
        final VideoController mVideoController = adView.getVideoController();
        // The lifecycle callback only logs the end of playback.
        mVideoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                Log.d("mobile_ADS", "Video playback is finished.");
                super.onVideoEnd();
            }
        });
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Same swap as the large banner: the old ad is destroyed and replaced once the new
                // one has loaded.
                if (adViewHolder.getChildCount() > 0) ((NativeExpressAdView) adViewHolder.getChildAt(0)).destroy();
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
     * Video banner if exist show in home screen
     *
     * @param holder   access to view
     * @param position item position
     */
    private void bindVideoBannerItem(Holder holder, int position) {
        View view = holder.itemView;
        // videoBanner and commercial are fields, so they refer to the most recently bound video
        // banner row; commercial is reset first so the click flag methods return false when no
        // banner matches.
        videoBanner = (VideoBanner) view.findViewById(R.id.video_banner);
        commercial = null;
        final HomeScreenNews news = homeScreenNewses.get(position);
        if (banners.size() > 0) {
            for (int i = 0; i < banners.size(); i++) {
                if (banners.get(i).getPosition().equals(news.getAdMobId()) && banners.get(i).getBannerType().equals("2") && banners.get(i).getAppPageIndex().equals("10")) {
                    // The context must be a MainActivity, since its openWeb and activity fields
                    // are passed along with the list and the shared Util.stopPosition.
                    commercial = new Commercial(context, banners.get(i), videoBanner, ((MainActivity) context).openWeb,
                            recyclerView, ((MainActivity) context).activity, Util.stopPosition);
                    commercial.loadData(1);
                    // A new commercial starts with its click flag cleared, and videoCreated is
                    // set.
                    setAddClickdFlag(false);
                    videoCreated = true;
                    break;
                }
            }
        } else {
            view.getLayoutParams().height = 0;
        }
    }

    private void bindBannerItem(Holder holder, int position) {
        View view = holder.itemView;
        final HomeScreenNews news = homeScreenNewses.get(position);
        final PictureBanner pictureBanner = (PictureBanner) view.findViewById(R.id.banner_picture);
        if (banners.size() > 0) {
            for (int i = 0; i < banners.size(); i++) {
                // Picture banners match type "1"; the most recently created one is kept in
                // videoCommercial.
                if (banners.get(i).getPosition().equals(news.getAdMobId()) && banners.get(i).getBannerType().equals("1") && banners.get(i).getAppPageIndex().equals("10")) {
                    videoCommercial = new Commercial(context, banners.get(i), pictureBanner, ((MainActivity) context).openWeb);
                    videoCommercial.loadData(5);
                    break;
                }
            }
        } else {
            view.getLayoutParams().height = 0;
        }

    }

    /**
     * Get whether the commercial was clicked
     *
     * @return boolean
     */
    public boolean getAddClickedFlag() {
        // True only when a current commercial exists and reports a click; if no video banner is
        // bound, the result is false.
        if (commercial != null && commercial.isAddClicked()) {
            return commercial.isAddClicked();
        }
        return false;
    }

    /**
     * Marks the video banner clicked or not
     *
     * @param clicked whether the banner was clicked
     */
    public void setAddClickdFlag(boolean clicked) {
        // Does nothing while no video banner commercial exists.
        if (commercial != null) {
            commercial.setAddClicked(clicked);
        }
    }

    private void bindCommercialItem(Holder holder, int position) {
        View view = holder.itemView;
        ImageView imageView = (ImageView) view.findViewById(R.id.commercial);
        Glide.with(context).load("")
                .crossFade().into(imageView);
        // Opens the store link in a WebSocialFragment in place of fragment_main, on the back stack
        // so Back returns to the feed.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Links are read at click time, so the store URL stored at that moment is used.
                AllLinks allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
                bundle.putString("link", allLinks.getStoreURL());
                fragment = new WebSocialFragment();
                fragment.setArguments(bundle);
                if (fragment != null) {
                    // a committed transaction cannot be reused
                    ft = fragmentManager.beginTransaction();
                    ft.replace(R.id.fragment_main, fragment);
                    ft.addToBackStack(null);
                    ft.commit();
                }
            }
        });
    }

    private void bindNewsItem(Holder holder, int position) {
        View view = holder.itemView;
        final ImageView newsImage = (ImageView) view.findViewById(R.id.ivBackgroundPicture);
        TextView nameOfMonth = (TextView) view.findViewById(R.id.tvNameOfMonth);
        TextView dayOfMonth = (TextView) view.findViewById(R.id.tvDayOfMonth);
        TextView title = (TextView) view.findViewById(R.id.tvTitleHomeScreen);
        // News type "4" rows show no picture, date, title or click, matching the constructor, which
        // skips their date fields, so a recycled row is cleared.
        if (!homeScreenNewses.get(position).getNewsType().equals("4")) {
            // Entries without pictures load nothing into the image view here.
            if (homeScreenNewses.get(position).getNewsPictures().size() >= 1) {
                // The URL is the picture chosen by bestImageIndex plus its change time, and the
                // same time serves as the Glide signature, so a changed picture gets a new cache
                // key; for example, p.jpg with time 123 loads p.jpg?pic=123.
                int goodResolutionPicture = com.ixlezo.ui.settings.Util.bestImageIndex(homeScreenNewses.get(position).getNewsPictures());
                String concatenatedUrl = homeScreenNewses.get(position).getNewsPictures().get(goodResolutionPicture).getPicURL() + "?pic=" + homeScreenNewses.get(position).getNewsPictures().get(goodResolutionPicture).getPicChangeTime();
                Glide.with(context).load(concatenatedUrl).placeholder(R.drawable.placeholder_home)
                        .signature(new StringSignature(homeScreenNewses.get(position).getNewsPictures().get(goodResolutionPicture).getPicChangeTime())).crossFade().into(newsImage);
            }
            // Cached month name and day are used when set; a null name or a day of -1 falls back
            // to parsing the date.
            if (homeScreenNewses.get(position).getNameOfMonth() == null) {
                nameOfMonth.setText(getNameOfMonth(homeScreenNewses.get(position)));
            } else {
                nameOfMonth.setText(homeScreenNewses.get(position).getNameOfMonth());
            }
            if (homeScreenNewses.get(position).getDayOfMonth() == -1) {
                // Days below 10 get a leading zero, so 7 shows as "07".
                if (getDayOfMonth(homeScreenNewses.get(position)) < 10) {
                    dayOfMonth.setText("0" + String.valueOf(getDayOfMonth(homeScreenNewses.get(position))));
                } else {
                    dayOfMonth.setText(String.valueOf(getDayOfMonth(homeScreenNewses.get(position))));
                }
            } else {
                if (homeScreenNewses.get(position).getDayOfMonth() < 10) {
                    dayOfMonth.setText("0" + String.valueOf(getDayOfMonth(homeScreenNewses.get(position))));
                } else {
                    dayOfMonth.setText(String.valueOf(getDayOfMonth(homeScreenNewses.get(position))));
                }
            }
            // The title typeface comes from the shared store key "Bariol".
            title.setTypeface((Typeface) MyApplication.getInstance().get("Bariol"));
            title.setText(homeScreenNewses.get(position).getNewsTitle());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The details fragment gets the entry as a serializable argument under "news".
                    fragment = new NewsDetailsFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("news", homeScreenNewses.get(position));
                    fragment.setArguments(bundle);
                    if (fragment != null) {
                        // a committed transaction cannot be reused
                        ft = fragmentManager.beginTransaction();
                        ft.replace(R.id.fragment_main, fragment);
                        ft.addToBackStack(null);
                        ft.commit();
                    }
                }
            });
        } else {
            Glide.clear(newsImage);
            nameOfMonth.setText("");
            dayOfMonth.setText("");
            title.setText("");
            view.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return homeScreenNewses.size();
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        // Stable ids are turned on whatever value the caller passes.
        super.setHasStableIds(true);
    }

    /**
     * Replaces the list and reloads banners without filling the cached day and month, so
     * bindNewsItem parses the date for entries where those are unset. The shared stop position is
     * reset to 0 and the current commercial is flagged clicked before every row is rebound; any
     * exception here is swallowed.
     */
    public void refresh(ArrayList<HomeScreenNews> newsArrayList) {
        try {
            homeScreenNewses = newsArrayList;
            banners = (ArrayList<Banner>) MyApplication.getInstance().get("banners");
            Util.stopPosition = 0;
            setAddClickdFlag(true);
            notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    /**
     * Parses newsDate as yyyy-MM-dd and returns the day of month, so a dd part of 07 gives 7; an
     * unparsable date leaves the current date in place, so today's day is returned.
     */
    public int getDayOfMonth(HomeScreenNews news) {
        String newsDate = news.getNewsDate();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        try {
            date = sdf.parse(newsDate);
        } catch (Exception e) {
        }
        String day = (String) DateFormat.format("dd", date);
        return Integer.parseInt(day);
    }

    /**
     * Parses the date the same way as getDayOfMonth; the month number ("03" gives 3) is passed to
     * getNameOfMonthFromInteger and the first three characters of its result are returned, so that
     * result needs at least three characters.
     */
    public String getNameOfMonth(HomeScreenNews news) {
        String newsDate = news.getNewsDate();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        try {
            date = sdf.parse(newsDate);
        } catch (Exception e) {
        }
        String month = (String) DateFormat.format("MM", date);
        return com.ixlezo.ui.settings.Util.getNameOfMonthFromInteger(Integer.parseInt(month)).substring(0, 3);
    }
}
