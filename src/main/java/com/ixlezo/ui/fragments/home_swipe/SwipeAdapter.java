/*
 * A ViewPager adapter that builds one page per top news item: it inflates the page, loads the
 * chosen picture through Glide, sets the title and attaches a tap handler. The tap either starts
 * YoutubeActivity with a video id or replaces the main container with a NewsDetailsFragment.
 * instantiateItem creates a page and adds it to the container, and destroyItem removes it. The
 * page view itself serves as the key object, so isViewFromObject compares by identity. The list,
 * context and fragment manager are kept from construction.
 */
package com.ixlezo.ui.fragments.home_swipe;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.ixlezo.R;
import com.ixlezo.models.application.MyApplication;
import com.ixlezo.models.pojo.HomeScreenNews;
import com.ixlezo.models.pojo.NewsPicture;
import com.ixlezo.ui.activites.YoutubeActivity;
import com.ixlezo.ui.fragments.NewsDetailsFragment;
import com.ixlezo.ui.settings.Util;

import java.util.ArrayList;

/**
 * Pages of the home screen's top-news header, one per news of "topNewsList": its picture and
 * title. A tap opens the news detail, or the video of a YouTube news (type "3").
 */
public class SwipeAdapter extends PagerAdapter {
    /**
     * Held by reference; getCount reads its size on each call, so a change to the list shows only
     * after notifyDataSetChanged is called on this adapter.
     */
    private ArrayList<HomeScreenNews> topNews;
    private Context context;
    private FragmentManager fragmentManager;

    public SwipeAdapter(ArrayList<HomeScreenNews> topNews, Context context, FragmentManager fragmentManager) {
        this.topNews = topNews;
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public int getCount() {
        return topNews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity check is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // attachToRoot is false because the page is added to the container explicitly below;
        // passing the container still gives the root its layout params.
        View page = LayoutInflater.from(context).inflate(R.layout.home_swipe_item, container, false);
        ImageView picture = (ImageView) page.findViewById(R.id.home_swipe_picture);
        TextView title = (TextView) page.findViewById(R.id.home_swipe_title);
        // Final because the tap listener captures it.
        final HomeScreenNews news = topNews.get(position);

        // Same picture as the news rows: the best width, with its change time as cache key.
        if (!news.getNewsPictures().isEmpty()) {
            // bestImageIndex picks the smallest width at least the screen width, else the widest.
            // For example, with widths 480, 720 and 1080 on a 700 px screen it returns index 1
            // (720).
            NewsPicture newsPicture = news.getNewsPictures().get(Util.bestImageIndex(news.getNewsPictures()));
            // The "?pic=" change time makes the URL differ when the picture is replaced, and the
            // signature changes Glide's cache key too, so an old cached copy is not reused. With
            // no pictures, the view keeps its layout default.
            Glide.with(context)
                    .load(newsPicture.getPicURL() + "?pic=" + newsPicture.getPicChangeTime())
                    .placeholder(R.drawable.placeholder_home)
                    .signature(new StringSignature(newsPicture.getPicChangeTime()))
                    .crossFade()
                    .into(picture);
        }
        // The cast requires that a Typeface was stored under "Bariol" in the application-wide
        // store.
        title.setTypeface((Typeface) MyApplication.getInstance().get("Bariol"));
        title.setText(news.getNewsTitle());

        page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (news.getNewsType().equals("3")) {
                    Intent intent = new Intent(context, YoutubeActivity.class);
                    Uri link = Uri.parse(news.getNewsYoutubeURL());
                    // A link with query parameter v=abc gives "abc". A link without v, such as a
                    // short link ending in /abc, falls back to its last path segment, "abc".
                    intent.putExtra(YoutubeActivity.KEY_VIDEO_ID, link.getQueryParameter("v") != null ? link.getQueryParameter("v") : link.getLastPathSegment());
                    context.startActivity(intent);
                } else {
                    Fragment fragment = new NewsDetailsFragment();
                    Bundle bundle = new Bundle();
                    // The whole news is passed serialised under "news"; putSerializable requires
                    // HomeScreenNews to stay Serializable.
                    bundle.putSerializable("news", news);
                    fragment.setArguments(bundle);
                    // It is added to the back stack so that Back returns to the screen holding
                    // this pager.
                    fragmentManager.beginTransaction()
                            .replace(R.id.fragment_main, fragment)
                            .addToBackStack(null)
                            .commit();
                }
            }
        });
        // The PagerAdapter contract requires the page to be in the container before it is returned
        // as the key.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the page that instantiateItem added and returned.
        container.removeView((View) object);
    }
}
