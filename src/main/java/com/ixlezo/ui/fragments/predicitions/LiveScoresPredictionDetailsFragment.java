/*
 * Shows one league's games in a list and keeps them fresh by polling a feed while the screen is
 * visible. onCreateView reads the feed link and league identifiers from the arguments. onResume
 * binds the games held in the shared MyApplication store under "livescoreGames" and starts a
 * timer. Each tick runs loadDataLive, whose background step downloads and parses the feed and
 * whose UI step re-reads that store to bind or refresh the adapter. onPause stops the timer, saves
 * the scroll state and drops the adapter, so the next onResume rebuilds it from the current store.
 */
package com.ixlezo.ui.fragments.predicitions;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.esports.service.notifications.GFMinimalNotificationStyle;
import com.esports.service.settings.Settings;
import com.esports.service.settings.Utils;
import com.ixlezo.R;
import com.ixlezo.adapters.livescoredetails.LinearLayoutManagerSmothScroll;
import com.ixlezo.adapters.livescoredetails.LiveScoresDetailsAdapter;
import com.ixlezo.models.application.MyApplication;
import com.ixlezo.models.parsers.ParseLiveScores;
import com.ixlezo.models.pojo.AppTerm;
import com.ixlezo.models.pojo.Games;
import com.ixlezo.ui.settings.Util;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.zip.GZIPInputStream;

public class LiveScoresPredictionDetailsFragment extends Fragment {

    private View view;
    private RecyclerView mRecyclerView;
    private LiveScoresDetailsAdapter liveScoresDetailsAdapter;
    private LinearLayoutManagerSmothScroll layoutManager;
    private Context context;
    private String feedUrl;
    /**
     * Counts list bindings; while it is 0 no games have been shown yet, and loadDataLive shows the
     * loading animation only then.
     */
    private int loadData = 0;
    private FragmentManager fragmentManager;
    /**
     * Index of the game that onResume scrolls to when no saved scroll state exists.
     */
    private int scrollTarget = 0;
    ArrayList<Games> gamesList;
    private int position = 0;
    private String leagueName;
    private String leagueId;
    private AVLoadingIndicatorView animation;
    private Timer timer;
    private loadDataLive load;
    private TimerTask task;
    private Handler handler;
    private int offsetTop = 0;
    private RelativeLayout rlSplashScreenMessageNotification;

    /**
     * Layout manager state saved in onPause; when set, onResume restores that scroll position
     * instead of scrolling to scrollTarget.
     */
    private Parcelable state;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_live_scores_details, container, false);
        TextView headerName = (TextView) view.findViewById(R.id.header_name);

        // Header text comes from the shared "appTerms" map when it holds "liveScoreTitle", with a
        // fixed English fallback otherwise; the map itself must be present in the store.
        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("liveScoreTitle") == null) {
            headerName.setText("LIVE SCORES");
        } else {
            headerName.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("liveScoreTitle").getTerm());
        }

        mRecyclerView = view.findViewById(R.id.recylerLivescoreDetails);
        scrollTarget = 0;
        layoutManager = new LinearLayoutManagerSmothScroll(view.getContext(), LinearLayout.VERTICAL, false);
        fragmentManager = getFragmentManager();
        animation = view.findViewById(R.id.animation);

        // The arguments must carry the feed URL under "link" plus the league name and id, which
        // are passed on to every adapter this fragment builds.
        Bundle bundle = getArguments();
        feedUrl = bundle.getString("link");
        leagueName = bundle.getString("league_name");
        leagueId = bundle.getString("league_id");

        rlSplashScreenMessageNotification = view.findViewById(R.id.rlSplashScreenMessageNotification);
        context = view.getContext();
        // Registers this fragment and the current adapter in the shared store; the adapter is null
        // at this point until onResume or the first download builds it.
        MyApplication.getInstance().set("fragment", this);
        MyApplication.getInstance().set("adapter", liveScoresDetailsAdapter);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // context is set only in onCreateView, so this skips binding before the view exists; the
        // adapter is built only when none exists, as after every onPause, and the store already
        // holds games, otherwise binding waits for the first download.
        if (context != null) {
            gamesList = (ArrayList<Games>) MyApplication.getInstance().get("livescoreGames");
            if (liveScoresDetailsAdapter == null && gamesList.size() > 0) {
                Log.i("download", "first_time");
                liveScoresDetailsAdapter = new LiveScoresDetailsAdapter(view.getContext(), gamesList, fragmentManager, leagueName, leagueId);
                MyApplication.getInstance().set("adapter", liveScoresDetailsAdapter);
                mRecyclerView.setLayoutManager(layoutManager);
                mRecyclerView.setItemAnimator(new DefaultItemAnimator());
                mRecyclerView.setAdapter(liveScoresDetailsAdapter);
                // The scroll target is the first game whose flag is 1 or 2; with none, scrollTarget
                // stays 0. Example: flags 0,0,2,1 give scrollTarget 2.
                for (int i = 0; i < gamesList.size(); i++) {
                    if (gamesList.get(i).getFlag() == 1) {
                        scrollTarget = i;
                        break;
                    }
                    if (gamesList.get(i).getFlag() == 2) {
                        scrollTarget = i;
                        break;
                    }
                }
                // Marks the list as shown, so later polls no longer show the loading animation.
                loadData++;

                // A state saved by an earlier onPause wins over the automatic scroll, so returning
                // to the screen keeps the earlier position; on first display the scroll is posted
                // 200 ms later rather than run inside onResume.
                if (state != null) {
                    layoutManager.onRestoreInstanceState(state);
                } else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mRecyclerView.smoothScrollToPosition(scrollTarget);
                        }
                    }, 200);
                }
            }
        }

        if (Util.isNetworkConnected(context)) {
            // onPause always nulls the timer, so a new Timer and TimerTask are made on each
            // resume; a cancelled TimerTask cannot be scheduled again, which is why the task is
            // rebuilt along with the timer.
            if (timer == null) {
                timer = new Timer();
                handler = new Handler();
                task = new TimerTask() {
                    @Override
                    public void run() {
                        // Timer ticks run on a background thread, so each tick posts to a Handler
                        // made on the main thread; the AsyncTask is created and started there, and
                        // the network is checked again before each download.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (Util.isNetworkConnected(context)) {
                                    load = new loadDataLive();
                                    load.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, feedUrl);
                                }
                            }
                        });
                    }
                };
            }
            // First download 15 s after resuming, then every 20 s until onPause cancels the timer.
            timer.schedule(task, 15000, 20000);
        } else {
            animation.setVisibility(View.INVISIBLE);
            // Without a network no polling is started until the next onResume checks again.
            Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, Util.term("networkProblem", "No internet connection..."),
                    ((Long) (MyApplication.getInstance().get("notificationHeight"))),
                    ((Integer) (MyApplication.getInstance().get("textSizeNotification"))),
                    rlSplashScreenMessageNotification,
                    2000,
                    500);
        }
        MyApplication.getInstance().set("fragment", this);
        // Keeps the screen on while the list is visible; onPause clears the flag again.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (Settings.isLoggedIn(context)) {
            com.commericalmeritum.settings.Util.collectUserStats(context, "10", Settings.getUserR(context), "5001");
        } else {
            // Stats for a user who is not logged in are sent only when the shared "redownloadData"
            // flag is false; the flag must be present, since the cast unboxes it.
            if (!((boolean) MyApplication.getInstance().get("redownloadData"))) {
                com.commericalmeritum.settings.Util.collectUserStats(context, "10", Settings.getUserD(context), "5001");
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling the timer stops further ticks, but a download already started still finishes
        // and reaches onPostExecute.
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }

        if (task != null) {
            task.cancel();
        }
        if (layoutManager != null) {
            // Saves the scroll position before the adapter is dropped, so the next onResume can
            // restore it.
            state = layoutManager.onSaveInstanceState();
        }
        if (liveScoresDetailsAdapter != null) {
            // Dropping the adapter makes the next onResume build a new one from the latest stored
            // games.
            liveScoresDetailsAdapter = null;
        }
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Fetches the feed with a GET request and hands the text to ParseLiveScores. Nothing is
     * returned: onPostExecute picks up the result by re-reading "livescoreGames" from the shared
     * store, and any failure propagates to doInBackground.
     */
    private void downloadData(String apiLink) throws Exception {
        Log.i("redownload", "redownload_started");
        HttpURLConnection conn = null;
        URL url = new URL(apiLink);
        conn = (HttpURLConnection) url.openConnection();
        try {
            // Waits up to 15 s to connect and 10 s between reads.
            conn.setReadTimeout(10000);
            conn.setConnectTimeout(15000);
            conn.setRequestMethod("GET");
            conn.setRequestProperty("http.agent", "Unknown");
            conn.setDoInput(true);
            conn.connect();
            StringBuffer buffer = new StringBuffer();
            InputStream stream = conn.getInputStream();
            // The body is read as gzip data; a response that is not gzip-compressed makes this
            // stream throw an IOException.
            GZIPInputStream zip = new GZIPInputStream(stream);
            BufferedReader bfReader = new BufferedReader(new InputStreamReader(zip));
            String line;
            // Lines are joined without their line breaks before parsing.
            while ((line = bfReader.readLine()) != null) {
                buffer.append(line);
            }
            stream.close();
            bfReader.close();
            ParseLiveScores parseLiveScores = new ParseLiveScores();
            parseLiveScores.parseScores(buffer);
        } finally {
            // Runs whether parsing succeeds or throws, so the connection is released on every
            // path.
            conn.disconnect();
        }
    }

    /**
     * One instance per timer tick, started on the thread pool executor rather than the default
     * serial one.
     */
    private class loadDataLive extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (loadData == 0) {
                animation.setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                downloadData(params[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            gamesList = (ArrayList<Games>) MyApplication.getInstance().get("livescoreGames");
            // The refreshed list keeps only games with a non-zero flag. When the list was empty
            // at resume, the first games to come are bound here as onResume binds them.
            if (gamesList.size() > 0) {
                // isResumed keeps a download that finishes after onPause from binding a new
                // adapter to a paused screen; this branch also hides the loading animation shown
                // for the first fetch.
                if (liveScoresDetailsAdapter == null && isResumed()) {
                    animation.setVisibility(View.INVISIBLE);
                    liveScoresDetailsAdapter = new LiveScoresDetailsAdapter(view.getContext(), gamesList, fragmentManager, leagueName, leagueId);
                    MyApplication.getInstance().set("adapter", liveScoresDetailsAdapter);
                    mRecyclerView.setLayoutManager(layoutManager);
                    mRecyclerView.setItemAnimator(new DefaultItemAnimator());
                    mRecyclerView.setAdapter(liveScoresDetailsAdapter);
                    loadData++;
                } else if (liveScoresDetailsAdapter != null && gamesList.size() > 0) {
                    try {
                        ArrayList<Games> flaggedGames = new ArrayList<>();
                        for (int i = 0; i < gamesList.size(); i++) {
                            if (gamesList.get(i).getFlag() != 0) {
                                flaggedGames.add(gamesList.get(i));
                            }
                        }

                        ((LiveScoresDetailsAdapter) mRecyclerView.getAdapter()).refresh(flaggedGames);
                        Log.i("redownload", "redownload_succes");

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        }
    }
}
