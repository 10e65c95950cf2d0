/*
 * Turns a list of HomeScreenNews into RecyclerView rows of several kinds, picking a layout and a
 * bind method from each item's recycler type. News rows show a picture, a date and a title, and on
 * click open YoutubeActivity or first start a pre-roll Commercial. Banner and stream rows find
 * their banner in the list held by MyApplication under "banners": it must belong to page "20", be
 * of the kind the row needs, and have a position equal to the row's ad-mob-id. Ad rows load AdMob
 * ads into a holder view. The constructor and refresh both read the banners list, pick the
 * pre-roll banner and cache each item's date parts through setDates. The commercial field keeps
 * the video banner bound last and is what the click-flag methods read and write.
 */
package com.ixlezo.adapters.tvadapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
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
import com.esports.service.notifications.GFMinimalNotificationStyle;
import com.esports.service.settings.Utils;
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
import com.ixlezo.models.pojo.AppTerm;
import com.ixlezo.models.pojo.HomeScreenNews;
import com.ixlezo.models.pojo.NewsPicture;
import com.ixlezo.ui.activites.MainActivity;
import com.ixlezo.ui.activites.YoutubeActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;

/**
 * Recycle view adapter cases:
 * <li/>News normal item - plays connected video
 * <li/>Banner item
 * <li/>Banner video recycler item
 * <li/>Stream item
 * <li/>AdMob items
 */
public class TvAdapterRecycleView extends RecyclerView.Adapter<Holder>
{
  /**
   * Each item's recycler type is compared with these values, which are also returned as the
   * RecyclerView view types.
   */
  public static final int NEWS_NORMAL_ROW = 1;
  public static final int NEWS_COMERCIAL_ROW = 2;
  public static final int NEWS_BANNER_ROW = 3;
  public static final int NEWS_VIDEO_BANNER_ROW = 4;
  public static final int NEWS_STREAM_ROW = 5;
  public static final int NEWS_AD_MOB_ROW = 7;
  public static final int NEWS_AD_MOB_VIDEO_ROW = 8;

  private WebView wvWeb;
  /**
   * Overwritten by every video banner bind, so this and commercial always refer to the row bound
   * most recently.
   */
  private VideoBanner videoBanner;
  private Commercial commercial;

  private Fragment fragment;
  private Context context;

  private String timeFinal = "";
  private ArrayList<HomeScreenNews> youtubeNews;
  private String TAG = "smart_ad";
  private ArrayList<Banner> banners;
  /**
   * First page "20" banner of type "3", or null when there is none; while it is null, news clicks
   * go straight to the player.
   */
  private Banner preRollVideo;

  /**
   * Grows by the pre-roll interval each time a pre-roll commercial starts.
   */
  private int commercialIntPosition = 0;

  private boolean videoCreated = false;
  private String gcmKey = "";

  /**
   * Set to the picture-banner commercial by the latest banner bind; the constructor starts it at
   * null.
   */
  private Commercial videoCommercial;
  FragmentTransaction ft;
  private FragmentManager fragmentManager;
  private RecyclerView recyclerView;

  /**
   * @param youtubeNews example youtube videos to display
   * @param context     current context
   */
  public TvAdapterRecycleView(ArrayList<HomeScreenNews> youtubeNews, Context context, FragmentManager fragmentManager, RecyclerView recyclerView)
  {
    this.youtubeNews = youtubeNews;
    this.context = context;
    this.recyclerView = recyclerView;
    this.fragmentManager = fragmentManager;
    ft = fragmentManager.beginTransaction();
    // The application store must already hold the banners list here, because it is iterated with
    // no null check.
    banners = (ArrayList<Banner>) MyApplication.getInstance().get("banners");
    // Only the first match is kept, so with two page "20" type "3" banners the one listed earlier
    // wins.
    for (int i = 0; i < banners.size(); i++)
    {
      if (banners.get(i).getAppPageIndex().equals("20") && banners.get(i).getBannerType().equals("3"))
      {
        preRollVideo = banners.get(i);

        break;
      }
    }

    videoCommercial = null;
    for (int i = 0; i < banners.size(); i++)
    {
      // Records an impression with code "3" for each page "20" banner that is not type "3", except
      // banners of a type other than "1" at position "0", which take the empty branch.
      if (banners.get(i).getAppPageIndex().equals("20") && !banners.get(i).getBannerType().equals("1") && banners.get(i).getPosition().equals("0"))
      {

      } else if (banners.get(i).getAppPageIndex().equals("20") && !banners.get(i).getBannerType().equals("3"))
        Util.collectImpressionsOrClicks(context, banners.get(i), "3");
    }

    // A missing allLinks entry leaves gcmKey as the empty string set at its declaration.
    AllLinks allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");

    if (allLinks != null)
    {
      gcmKey = allLinks.getGcmApiKey();
    }

    // Runs last, so the list is already stored when the dates are cached.
    setDates();

  }

  /**
   * sets  day of month and name of
   * month
   */
  private void setDates()
  {
    // Caches day and month on each news object so bindNewsItem can usually skip parsing the date
    // again; type "4" news keep their unset values.
    if (youtubeNews.size() >= 0)
    {
      for (int i = 0; i < youtubeNews.size(); i++)
      {
        HomeScreenNews homeScreenNews = youtubeNews.get(i);

        if (!homeScreenNews.getNewsType().equals("4"))
        {
          homeScreenNews.setDayOfMonth(getDayOfMonth(homeScreenNews));
          homeScreenNews.setNameOfMonth(getNameOfMonth(homeScreenNews));
        }
      }

    }
  }

  /**
   * Gets view type for every item from the list,
   * unknown types are returned as -1
   *
   * @param position current item position
   */

  @Override
  public int getItemViewType(final int position)
  {
    // Types 1 to 5, 7 and 8 pass through unchanged and every other value becomes -1; for example,
    // 6 gives -1.
    int recyclerType = youtubeNews.get(position).getRecyclerType();

    switch (recyclerType)
    {
      case NEWS_NORMAL_ROW:
      case NEWS_COMERCIAL_ROW:
      case NEWS_BANNER_ROW:
      case NEWS_VIDEO_BANNER_ROW:
      case NEWS_STREAM_ROW:
      case NEWS_AD_MOB_ROW:
      case NEWS_AD_MOB_VIDEO_ROW:
        return recyclerType;
      default:
        return -1;
    }
  }

  /**
   * Inflates the layout for the given view type
   */
  @Override
  public Holder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    LayoutInflater mInflater = LayoutInflater.from(context);
    View view = null;

    // Both AdMob types use ad_mob_holder; the bind methods tell them apart and fill it
    // differently.
    if (viewType == NEWS_NORMAL_ROW)
    {
      view = mInflater.inflate(R.layout.listrow_normal_news, parent, false);
    } else if (viewType == NEWS_COMERCIAL_ROW)
    {
      view = mInflater.inflate(R.layout.home_commercial, parent, false);
    } else if (viewType == NEWS_BANNER_ROW)
    {
      view = mInflater.inflate(R.layout.banner_view, parent, false);
    } else if (viewType == NEWS_VIDEO_BANNER_ROW)
    {
      view = mInflater.inflate(R.layout.banner_video_view, parent, false);
    } else if (viewType == NEWS_AD_MOB_VIDEO_ROW)
    {
      view = mInflater.inflate(R.layout.ad_mob_holder, parent, false);
    } else if (viewType == NEWS_AD_MOB_ROW)
    {
      view = mInflater.inflate(R.layout.ad_mob_holder, parent, false);
    } else if (viewType == NEWS_STREAM_ROW)
    {
      view = mInflater.inflate(R.layout.banner_stream, parent, false);
    }

    return new Holder(view);
  }

  @Override
  public void onBindViewHolder(Holder holder, int position)
  {
    // Each view type goes to its own bind method, and no bind is called for the commercial type or
    // for -1.
    switch (getItemViewType(position))
    {
      case NEWS_NORMAL_ROW:
        bindNewsItem(holder, position);
        break;
      case NEWS_BANNER_ROW:
        bindBannerItem(holder, position);
        break;
      case NEWS_VIDEO_BANNER_ROW:
        bindVideoBannerItem(holder, position);
        break;
      case NEWS_AD_MOB_VIDEO_ROW:
        bindAdMobVideoItem(holder, position);
        break;
      case NEWS_AD_MOB_ROW:
        bindAdMobLargeItem(holder, position);
        break;
      case NEWS_STREAM_ROW:
        bindStreamVideo(holder, position);
        break;
      default:
        break;
    }
  }

  private void bindStreamVideo(Holder holder, int position)
  {
    View view = holder.itemView;
    final HomeScreenNews news = youtubeNews.get(position);

    // The stream row hands this thumbnail view to a Commercial, together with the first type "5"
    // page "20" banner whose position equals this row's ad-mob-id.
    YouTubeThumbnailView youTubeThumbnailView = (YouTubeThumbnailView) view.findViewById(R.id.stream_youtube);

    // An empty banner list collapses the row to zero height. A non-empty list with no matching
    // banner leaves the row at its inflated size.
    if (banners.size() > 0)
    {
      for (int i = 0; i < banners.size(); i++)
      {
        if (banners.get(i).getPosition().equals(news.getAdMobId()) && banners.get(i).getBannerType().equals("5") && banners.get(i).getAppPageIndex().equals("20"))
        {
          new Commercial(context, banners.get(i), youTubeThumbnailView, gcmKey);
          break;
        }
      }
    } else
    {

      view.getLayoutParams().height = 0;

    }
  }

  /**
   * Bind method for ad mob large banner
   */
  private void bindAdMobLargeItem(Holder holder, int position)
  {
    final RelativeLayout adViewHolder = (RelativeLayout) holder.itemView.findViewById(R.id.ad_view_holder);
    final HomeScreenNews element = youtubeNews.get(position);

    // Every bind creates a new AdView, which replaces the holder's earlier one only after it loads.
    final AdView adView = new AdView(context);
    adView.setAdSize(AdSize.LARGE_BANNER);
    // The unit id is taken from the row's ad-mob-id only when the new AdView has none yet.
    if (adView.getAdUnitId() == null)
    {
      adView.setAdUnitId(element.getAdMobId());
    }

    AdRequest adRequest = new AdRequest.Builder().build();
    adView.loadAd(adRequest);

    adView.setAdListener(new AdListener()
    {
      @Override
      public void onAdLoaded()
      {
        super.onAdLoaded();
        // Destroying the old ad before removing it releases its resources, so the holder never has
        // more than one child.
        if (adViewHolder.getChildCount() > 0) ((AdView) adViewHolder.getChildAt(0)).destroy();
        adViewHolder.removeAllViews();
        adViewHolder.addView(adView);
      }
    });
  }

  /**
   * Bind method for ad mob video banner
   */
  private void bindAdMobVideoItem(final Holder holder, int position)
  {
    final RelativeLayout adViewHolder = (RelativeLayout) holder.itemView.findViewById(R.id.ad_view_holder);
    final NativeExpressAdView adView = new NativeExpressAdView(context);
    adView.setAdSize(AdSize.LARGE_BANNER);

    adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

    AdRequest adRequest = new AdRequest.Builder().build();

    //Set video options.
    adView.setVideoOptions(new VideoOptions.Builder().setStartMuted(true).build());

    final VideoController mVideoController = adView.getVideoController();
    mVideoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks()
    {
      @Override
      public void onVideoEnd()
      {
        Log.d("mobile_ADS", "Video playback is finished.");
        super.onVideoEnd();
      }
    });

    adView.setAdListener(new AdListener()
    {
      @Override
      public void onAdLoaded()
      {
        // The previous ad stays on screen until the new one loads, so a failed load leaves the old
        // ad in place.
        if (adViewHolder.getChildCount() > 0) ((NativeExpressAdView) adViewHolder.getChildAt(0)).destroy();
        adViewHolder.removeAllViews();
        adViewHolder.addView(adView);

        if (mVideoController.hasVideoContent())
        {
          Log.d("mobile_ADS", "Received an ad that contains a video asset.");
        } else
        {
          Log.d("mobile_ADS", "Received an ad that does not contain a video asset.");
        }
      }
    });

    // The listener and video callbacks are attached before the request, so a fast load still
    // reaches onAdLoaded.
    adView.loadAd(adRequest);
  }

  /**
   * @param holder    general holder property
   * @param position  current element position
   * <p>
   * Bind method for video banner
   */
  private void bindVideoBannerItem(Holder holder, int position)
  {
    View view = holder.itemView;

    final HomeScreenNews news = youtubeNews.get(position);

    // The view is kept in a field and not only in a local, because clicks and refresh act on the
    // commercial built around it.
    videoBanner = (VideoBanner) view.findViewById(R.id.video_banner);

    if (banners.size() > 0)
    {

      for (int i = 0; i < banners.size(); i++)
      {
        // A video banner is a type "2" page "20" banner whose position equals this row's
        // ad-mob-id. Only the first match is used.
        if (banners.get(i).getPosition().equals(news.getAdMobId()) && banners.get(i).getBannerType().equals("2") && banners.get(i).getAppPageIndex().equals("20"))
        {
          // The context must be a MainActivity, since its openWeb and activity fields are read,
          // and playback starts at the shared Util.stopPosition.
          commercial = new Commercial(context, banners.get(i), videoBanner, ((MainActivity) context).openWeb, recyclerView, ((MainActivity) context).activity, Util.stopPosition);
          commercial.loadData(1);

          // Every new video banner begins unclicked, replacing any flag left by the commercial
          // bound earlier.
          setAddClickdFlag(false);
          videoCreated = true;
          break;
        }
      }
    } else
    {

      // With no banners at all, the row is collapsed to zero height.
      view.getLayoutParams().height = 0;

    }
  }

  /**
   * @param holder   general holder property
   * @param position current element position
   *                 <p>
   *                 Bind method for banner view items
   */
  private void bindBannerItem(Holder holder, int position)
  {
    View view = holder.itemView;

    final HomeScreenNews news = youtubeNews.get(position);

    final PictureBanner pictureBanner = (PictureBanner) view.findViewById(R.id.banner_picture);

    if (banners.size() > 0)
    {

      for (int i = 0; i < banners.size(); i++)
      {
        // Picture banners are type "1" page "20" banners matched on position the same way as video
        // banners.
        if (banners.get(i).getPosition().equals(news.getAdMobId()) && banners.get(i).getBannerType().equals("1") && banners.get(i).getAppPageIndex().equals("20"))
        {
          videoCommercial = new Commercial(context, banners.get(i), pictureBanner, ((MainActivity) context).openWeb);
          videoCommercial.loadData(5);
          break;
        }
      }
    } else
    {

      view.getLayoutParams().height = 0;

    }

  }

  /**
   * Checks if the following Add is clicked or not
   */
  public boolean getAddClickedFlag()
  {

    // Returns false when no video banner has been bound yet; otherwise it returns the click flag
    // of the one bound last.
    if (commercial != null)
    {
      if (commercial.isAddClicked()) return commercial.isAddClicked();

    }

    return false;
  }

  /**
   * Marks the video banner clicked or not
   *
   * @param clicked whether the banner was clicked
   */
  public void setAddClickdFlag(boolean clicked)
  {
    // Does nothing until a video banner has been bound, so calls made before then are lost.
    if (commercial != null)
    {
      commercial.setAddClicked(clicked);
    }
  }

  /**
   * Bind method for commercial items
   */
  private void bindCommercialItem(Holder holder, int position)
  {
    View view = holder.itemView;

    ImageView imageView = (ImageView) view.findViewById(R.id.commercial);

    Glide.with(context).load("").crossFade().into(imageView);

  }

  /**
   * @param holder   general holder property
   * @param position current element position
   *                 Bind method for normal news item
   */
  private void bindNewsItem(Holder holder, int position)
  {

    View view = holder.itemView;
    ImageView ivBackgroundPicture = (ImageView) view.findViewById(R.id.ivBackgroundPicture);

    ImageView mediaImage = (ImageView) view.findViewById(R.id.media_image);

    Glide.with(context).load(R.drawable.play_news).into(mediaImage);

    TextView tvNameOfMonth = (TextView) view.findViewById(R.id.tvNameOfMonth);
    TextView tvDayOfMonth = (TextView) view.findViewById(R.id.tvDayOfMonth);
    TextView tvTitleHomeScreen = (TextView) view.findViewById(R.id.tvTitleHomeScreen);

    // News of type "4" get no picture, date, title or click handler here, just as setDates skips
    // them, so a recycled row is cleared.
    if (youtubeNews.get(position).getNewsType().equals("4"))
    {
      Glide.clear(ivBackgroundPicture);
      tvNameOfMonth.setText("");
      tvDayOfMonth.setText("");
      tvTitleHomeScreen.setText("");
      view.setOnClickListener(null);
    } else
    {
      // News without pictures keep whatever the recycled image view showed before.
      int homeScreenNewsImagesSize = youtubeNews.get(position).getNewsPictures().size();

      if (homeScreenNewsImagesSize >= 1)
      {
        // The picture to show is chosen by Util.bestImageIndex from the item's picture list.
        int index = com.ixlezo.ui.settings.Util.bestImageIndex(youtubeNews.get(position).getNewsPictures());
        String path = youtubeNews.get(position).getNewsPictures().get(index).getPicURL();
        String time = youtubeNews.get(position).getNewsPictures().get(index).getPicChangeTime();

        // The change time goes both into the URL and into the Glide signature, so a picture that
        // is replaced under the same path is fetched again rather than served from cache.
        String rawPicPath = path + "?pic=" + time;
        Glide.with(context).load(rawPicPath).placeholder(R.drawable.placeholder_home).signature(new StringSignature(youtubeNews.get(position).getNewsPictures().get(index).getPicChangeTime())).crossFade().into(ivBackgroundPicture);
      }

      // The cached name, when present, saves parsing the date string on every bind.
      if (youtubeNews.get(position).getNameOfMonth() == null)
        tvNameOfMonth.setText(getNameOfMonth(youtubeNews.get(position)));
      else tvNameOfMonth.setText(youtubeNews.get(position).getNameOfMonth());

      // Days below 10 get a leading zero, so 7 shows as "07" and 12 as "12". The cached day only
      // picks the branch; the text always comes from getDayOfMonth.
      if (youtubeNews.get(position).getDayOfMonth() == -1)
      {
        if (getDayOfMonth(youtubeNews.get(position)) < 10)
          tvDayOfMonth.setText("0" + getDayOfMonth(youtubeNews.get(position)));
        else tvDayOfMonth.setText("" + getDayOfMonth(youtubeNews.get(position)));
      } else if (youtubeNews.get(position).getDayOfMonth() < 10)
        tvDayOfMonth.setText("0" + getDayOfMonth(youtubeNews.get(position)));
      else tvDayOfMonth.setText("" + getDayOfMonth(youtubeNews.get(position)));

      // The font is the Typeface stored in the application under "Bariol".
      tvTitleHomeScreen.setTypeface((Typeface) MyApplication.getInstance().get("Bariol"));
      tvTitleHomeScreen.setText(youtubeNews.get(position).getNewsTitle());

      view.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View v)
        {

          // Offline clicks show a temporary notice and do not open anything.
          if (com.ixlezo.ui.settings.Util.isNetworkConnected(context))
          {
            String videoURL = youtubeNews.get(position).getNewsYoutubeURL();
            // The id is the link's "v" parameter, or the last path part of a short link:
            // "watch?v=abc&t=5" and "youtu.be/abc?t=5" both give "abc".
            Uri link = Uri.parse(videoURL);
            String videoId = link.getQueryParameter("v") != null ? link.getQueryParameter("v") : link.getLastPathSegment();

            // The pre-roll check runs only while banners exist and a type "3" page "20" banner was
            // found.
            if (banners.size() > 0 && preRollVideo != null)
            {

              // pre roll video on every position divisible by the pre roll count (0: never)
              if (!preRollVideo.getPreRollBetwenCount().equals("0") && position % Integer.parseInt(preRollVideo.getPreRollBetwenCount()) == 0)
              {
                // The pre-roll Commercial receives the video id, and the player is not started
                // from this branch.
                Commercial preRollCommercial = new Commercial(context, preRollVideo, ((MainActivity) context).activity, gcmKey, videoId);
                preRollCommercial.loadData(1);

                // Marks the current video banner clicked while the pre-roll is shown.
                setAddClickdFlag(true);

                // With an interval of "3", this advances by 3 each time a pre-roll starts, which
                // is at positions 0, 3, 6 and so on.
                commercialIntPosition = commercialIntPosition + Integer.parseInt(preRollVideo.getPreRollBetwenCount());
              } else
              {
                // Clicks at positions outside the interval open the player right away with the id
                // under KEY_VIDEO_ID.
                Intent intent = new Intent(context, YoutubeActivity.class);
                intent.putExtra("KEY_VIDEO_ID", videoId);
                context.startActivity(intent);
              }
            } else
            {
              Intent intent = new Intent(context, YoutubeActivity.class);
              intent.putExtra("KEY_VIDEO_ID", videoId);
              context.startActivity(intent);
            }
          } else
          {
            // noInternetConnection needs the context to be a MainActivity, since it casts it to
            // reach the notification view.
            noInternetConnection();
          }

        }
      });
    }
  }

  public void noInternetConnection()
  {
    ((MainActivity) context).notification.setVisibility(View.VISIBLE);
    // The default message is replaced when the appTerms map in the application store has a
    // "networkProblem" entry, so that map is expected to exist.
    GFMinimalNotificationStyle style = GFMinimalNotificationStyle.ERROR;
    String message = "Sin conexi\u00f3n a internet...";
    if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("networkProblem") != null)
    {
      message = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("networkProblem").getTerm();
    }
    Utils.makeNotification(style, context, message, (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("textSizeNotification"), ((MainActivity) context).notification, 2000, 500);

    // Hides the notification view again 2500 ms after it is shown.
    new Handler().postDelayed(new Runnable()
    {
      @Override
      public void run()
      {
        ((MainActivity) context).notification.setVisibility(View.GONE);
      }
    }, 2500);
  }

  @Override
  public int getItemCount()
  {
    return youtubeNews.size();
  }

  @Override
  public void setHasStableIds(boolean hasStableIds)
  {
    super.setHasStableIds(true);
  }

  public void refresh(ArrayList<HomeScreenNews> youtubeNews)
  {
    try
    {
      // Cleared first so that a pre-roll banner removed from the new list is not kept.
      preRollVideo = null;
      banners = (ArrayList<Banner>) MyApplication.getInstance().get("banners");
      for (int i = 0; i < banners.size(); i++)
      {
        if (banners.get(i).getAppPageIndex().equals("20") && banners.get(i).getBannerType().equals("3"))
        {
          preRollVideo = banners.get(i);

          break;
        }
      }

      this.youtubeNews = youtubeNews;

      setDates();
      // Resets the shared video start position, so video banners bound after the refresh start
      // from 0.
      Util.stopPosition = 0;
      // Marks the video banner bound before the refresh clicked.
      setAddClickdFlag(true);
      // Every row is rebound, and the bind methods then replace the commercial and videoBanner
      // fields.
      notifyDataSetChanged();
    } catch (Exception e)
    {
    }
  }

  /**
   * @param news object with current date
   * @return day of month in integer
   */

  public int getDayOfMonth(HomeScreenNews news)
  {
    String newsDate = news.getNewsDate();

    // Dates are read as yyyy-MM-dd; for example "2020-03-07" yields 7.
    SimpleDateFormat spf = new SimpleDateFormat("yyyy-MM-dd");

    Date date = new Date();

    try
    {
      // If newsDate is null or not yyyy-MM-dd, date keeps the current date, so the row shows
      // today's day instead of failing.
      date = spf.parse(newsDate);

    } catch (Exception e)
    {

    }

    // Formatting with "dd" and parsing the result drops the leading zero, so "07" comes back as 7.
    String dayOfMonth = (String) DateFormat.format("dd", date);

    return Integer.parseInt(dayOfMonth);
  }

  /**
   * @param news object with all news details
   * @return name of month that news were posted
   */
  public String getNameOfMonth(HomeScreenNews news)
  {
    String newsDate = news.getNewsDate();

    SimpleDateFormat spf = new SimpleDateFormat("yyyy-MM-dd");

    Date date = new Date();

    try
    {
      date = spf.parse(newsDate);

    } catch (Exception e)
    {

    }

    String month = (String) DateFormat.format("MM", date);

    int monthNumber = Integer.parseInt(month);

    // Keeps the first three characters of the name that Util returns for the month number; with
    // "2020-03-07" that number is 3.
    String nameOfMonth = com.ixlezo.ui.settings.Util.getNameOfMonthFromInteger(monthNumber).substring(0, 3);

    return nameOfMonth;
  }
}
