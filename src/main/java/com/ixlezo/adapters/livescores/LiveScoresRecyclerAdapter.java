/*
 * Feeds a RecyclerView with the live-scores league list and binds each row by the type of its
 * Item: headers get their text, tournament rows get a name, a spinner or arrow and a click
 * handler, banner rows get a Commercial, and ad rows get an ad view that enters the row only once
 * it has loaded. Tapping an idle tournament row sets its state to 1 and downloads and parses that
 * tournament's gzip feed on a thread pool. It then resets the state and either opens the details
 * fragment or shows a network notice. Rows come in through addItem, or are rebuilt by refreashList
 * through the LiveScoresFragment stored in the application under "fragment".
 */
package com.ixlezo.adapters.livescores;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.commericalmeritum.Commercial;
import com.commericalmeritum.bannners.PictureBanner;
import com.commericalmeritum.bannners.VideoBanner;
import com.commericalmeritum.settings.Util;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.youtube.player.YouTubeThumbnailView;
import com.ixlezo.R;
import com.ixlezo.models.application.MyApplication;
import com.ixlezo.models.parsers.ParseLiveScores;
import com.ixlezo.models.pojo.AllLinks;
import com.ixlezo.models.pojo.Tournament;
import com.ixlezo.ui.activites.MainActivity;
import com.ixlezo.ui.fragments.livescores.LiveScoresFragment;
import com.ixlezo.ui.fragments.predicitions.LiveScoresPredictionDetailsFragment;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.zip.GZIPInputStream;

/**
 * League list of the live scores: category headers, tournament rows, and the banner and AdMob rows
 * the fragment places between them. A tournament row downloads that league's games into
 * "livescoreGames" and opens them.
 */
public class LiveScoresRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context context;
    protected FragmentManager fragmentManager;
    /**
     * Handed only to the video banner's Commercial.
     */
    private RecyclerView recyclerView;
    /**
     * Rows in display order; the adapter position indexes straight into this list for both the
     * view type and binding.
     */
    protected ArrayList<Item> items = new ArrayList<>();
    /** The video banner's commercial, which knows whether its ad was clicked. */
    private Commercial videoCommercial;

    public LiveScoresRecyclerAdapter(Context context, GridLayoutManager manager, FragmentManager fragmentManager, RecyclerView recyclerView) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.recyclerView = recyclerView;
    }

    public void addItem(Item item) {
        items.add(item);
        // Notifies only the new last index, so adding rows one by one inserts them without
        // rebinding the rows already shown.
        notifyItemInserted(items.size() - 1);
    }

    /**
     * The view-type code of the item at this position.
     */
    public int getItem(int position) {
        // Returns the same type code as getItemViewType, not the Item itself.
        return items.get(position).getTypeItem();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getTypeItem();
    }

    public boolean getAddClickedFlag() {
        // Stays false until a video banner row has been bound, because videoCommercial is only
        // assigned in onBindViewHolder.
        return videoCommercial != null && videoCommercial.isAddClicked();
    }

    /**
     * Rebuilds the rows from the fragment showing them, after new data came.
     */
    public void refreashList(LinkedHashMap<String, ArrayList<Tournament>> data) {
        // Clearing first means addLSItems rebuilds from an empty list instead of appending
        // duplicates of every row.
        items.clear();
        ((LiveScoresFragment) MyApplication.getInstance().get("fragment")).addLSItems(this);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Headers and tournament rows share LivescoreItemHolder, told apart by viewType; the
        // default branch serves both AdMob row types with the ad_mob_holder layout.
        switch (viewType) {
            case Item.TYPE_HEADER:
                return new LivescoreItemHolder(inflater.inflate(R.layout.live_league_header, parent, false), viewType);
            case Item.TYPE_CHILD:
                return new LivescoreItemHolder(inflater.inflate(R.layout.live_league_row, parent, false), viewType);
            case Item.TYPE_BANNER:
                return new Holder(inflater.inflate(R.layout.banner_view, parent, false));
            case Item.TYPE_VIDEO_BANNER:
                return new Holder(inflater.inflate(R.layout.banner_video_view, parent, false));
            case Item.TYPE_STREAM_BANNER:
                return new Holder(inflater.inflate(R.layout.banner_stream, parent, false));
            default:
                return new Holder(inflater.inflate(R.layout.ad_mob_holder, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type switch reads the same item that gave the view type, so each cast below matches
        // the holder made in onCreateViewHolder.
        Item item = items.get(position);
        View view = holder.itemView;
        switch (item.getTypeItem()) {
            case Item.TYPE_HEADER:
                ((LivescoreItemHolder) holder).headerText.setText(((HeaderItemLS) item).getHeaderText());
                break;
            case Item.TYPE_CHILD:
                bindChild((LivescoreItemHolder) holder, (ChildItemLS) item);
                break;
            case Item.TYPE_BANNER:
                // A new Commercial is made on every bind, including rebinds of a recycled row; it
                // is not cached per item.
                new Commercial(context, ((BannerItem) item).banner, (PictureBanner) view.findViewById(R.id.banner_picture),
                        ((MainActivity) context).openWeb).loadData(5);
                break;
            case Item.TYPE_VIDEO_BANNER:
                // Only the most recently bound video banner is kept, and that one is what
                // getAddClickedFlag asks.
                videoCommercial = new Commercial(context, ((BannerVideoItem) item).banner, (VideoBanner) view.findViewById(R.id.video_banner),
                        ((MainActivity) context).openWeb, recyclerView, ((MainActivity) context).activity, Util.stopPosition);
                videoCommercial.loadData(1);
                break;
            case Item.TYPE_STREAM_BANNER:
                // The stream banner's Commercial takes its key from the "allLinks" object; unlike
                // the other banners, no load call follows.
                new Commercial(context, ((BannerStreamItem) item).banner, (YouTubeThumbnailView) view.findViewById(R.id.stream_youtube),
                        ((AllLinks) MyApplication.getInstance().get("allLinks")).getGcmApiKey());
                break;
            case Item.TYPE_AD_MOB_LARGE_BANNER:
                // A fresh ad view is built per bind and stays outside the row until its listener
                // fires.
                AdView adView = new AdView(context);
                adView.setAdSize(AdSize.LARGE_BANNER);
                adView.setAdUnitId(((AdMobLargeBanner) item).getAdUnitId());
                adView.setAdListener(showWhenLoaded(view, adView));
                adView.loadAd(new AdRequest.Builder().build());
                break;
            case Item.TYPE_AD_MOB_VIDEO_BANNER:
                NativeExpressAdView videoAd = new NativeExpressAdView(context);
                videoAd.setAdSize(AdSize.LARGE_BANNER);
                videoAd.setAdUnitId("YOUR_ADMOB_VIDEO_UNIT_ID");
                videoAd.setAdListener(showWhenLoaded(view, videoAd));
                videoAd.loadAd(new AdRequest.Builder().build());
                break;
        }
    }

    /**
     * The ad goes into the row's holder once it has loaded.
     */
    private AdListener showWhenLoaded(View row, final View ad) {
        // Looked up when the listener is built, so the callback fills the row that was bound at
        // that moment.
        final RelativeLayout adViewHolder = row.findViewById(R.id.ad_view_holder);
        return new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Emptying the holder first means a recycled row that already shows an earlier ad
                // ends up with only the newly loaded one.
                adViewHolder.removeAllViews();
                adViewHolder.addView(ad);
            }
        };
    }

    private void bindChild(LivescoreItemHolder holder, final ChildItemLS child) {
        holder.tournamentName.setText(child.getTournament().getTournamentName());
        // While the row's games download, the spinner takes the arrow's place.
        holder.animation.setVisibility(child.getState() == 1 ? View.VISIBLE : View.GONE);
        holder.arrowRight.setVisibility(child.getState() == 1 ? View.GONE : View.VISIBLE);
        holder.row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only state 0 opens the tournament, so taps during a download do not start a
                // second one.
                if (child.getState() == 0) {
                    openTournament(child);
                }
            }
        });
    }

    /**
     * Downloads the tournament's feed (the same schedule feed as the home match's), parses it into
     * "livescoreGames", then opens the games.
     */
    protected void openTournament(final ChildItemLS child) {
        final Tournament tournament = child.getTournament();
        // The link depends only on the tournament UID and is passed on to the details fragment as
        // its "link" argument.
        final String link = "https://www.esports-content.example/esports/content/schedule1/schedule_" + tournament.getTourUID() + ".gz";
        child.setState(1);
        // Setting state 1 and notifying before the task starts makes the spinner appear at once
        // and blocks repeat taps.
        notifyDataSetChanged();
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                // Runs off the main thread; any exception from downloading or parsing turns into
                // false rather than reaching the UI.
                try {
                    downloadGames(link);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }

            @Override
            protected void onPostExecute(Boolean downloaded) {
                // The state goes back to 0 on both outcomes, so the row can be tapped again after
                // a failure.
                child.setState(0);
                notifyDataSetChanged();
                if (downloaded) {
                    Bundle bundle = new Bundle();
                    bundle.putString("link", link);
                    bundle.putString("league_name", tournament.getTournamentName());
                    bundle.putString("league_id", String.valueOf(tournament.getTourUID()));
                    Fragment fragment = new LiveScoresPredictionDetailsFragment();
                    fragment.setArguments(bundle);
                    // The replace goes onto the back stack, so back returns to this league list.
                    fragmentManager.beginTransaction()
                            .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
                            .replace(R.id.fragment_main, fragment)
                            .addToBackStack(null)
                            .commit();
                } else {
                    ((MainActivity) context).showNotification(com.ixlezo.ui.settings.Util.term("networkProblem", "No internet connection..."));
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void downloadGames(String link) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(link).openConnection();
        // The read timeout is 10 s and the connect timeout 15 s; either one expiring throws, and
        // the tap ends with the network notice.
        conn.setReadTimeout(10000);
        conn.setConnectTimeout(15000);
        conn.setRequestProperty("http.agent", "Unknown");
        StringBuffer buffer = new StringBuffer();
        // The body is gunzipped before reading; try-with-resources closes the reader, and the
        // finally block disconnects even when reading throws.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new GZIPInputStream(conn.getInputStream())))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines are appended without separators, so the parser receives the feed with its
                // line breaks removed.
                buffer.append(line);
            }
        } finally {
            conn.disconnect();
        }
        // Parsing starts only after the whole body has been read; a parse exception also reaches
        // doInBackground and yields false.
        new ParseLiveScores().parseScores(buffer);
    }
}
