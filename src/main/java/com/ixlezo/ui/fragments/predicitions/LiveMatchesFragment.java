/*
 * Shows live and upcoming matches and refreshes them every 20 seconds while the fragment is
 * resumed. onResume calls startDownload, which schedules a TimerTask. The task posts prepareData
 * to the main thread, and prepareData starts an AsyncTask that downloads and gunzips the feed. The
 * feed is parsed into a map of section key to tournament key to games. On the main thread, the
 * first successful result builds a PredictionMatchesAdapter, later results refresh it, and a
 * result after a pause rebuilds it at the saved scroll position. onPause stops the cycle and
 * records the scroll position; counter, position and offsetTop carry state across these calls.
 */
package com.ixlezo.ui.fragments.predicitions;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tordebex.pojo.AppTerm;
import com.esports.service.notifications.GFMinimalNotificationStyle;
import com.esports.service.settings.Utils;
import com.ixlezo.R;
import com.ixlezo.adapters.homematchesadapter.GameLiveItem;
import com.ixlezo.adapters.homematchesadapter.GameUpcomingItem;
import com.ixlezo.adapters.homematchesadapter.HeaderLUItem;
import com.ixlezo.adapters.homematchesadapter.Item;
import com.ixlezo.adapters.homematchesadapter.LeagueName;
import com.ixlezo.adapters.homematchesadapter.NoGameItem;
import com.ixlezo.models.application.MyApplication;
import com.ixlezo.models.parsers.ParsePredictionMatches;
import com.ixlezo.models.pojo.Games;
import com.ixlezo.models.pojo.TournamentTerms;
import com.ixlezo.ui.activites.MainActivity;
import com.ixlezo.ui.fragments.predicitions.adapters.PredictionMatchesAdapter;
import com.ixlezo.ui.settings.Util;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.zip.GZIPInputStream;

/**
 * This fragment combine live and upcoming matches.
 */

public class LiveMatchesFragment extends Fragment {
    private Context context;
    private RecyclerView matchesList;
    private Timer timer;
    private Handler handler;
    private TimerTask task;
    private FragmentManager fragmentManager;
    private TextView loading;
    /**
     * Read once when the fragment object is created and may be null, so every lookup checks it
     * first.
     */
    private LinkedHashMap<String, AppTerm> appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
    /**
     * A tournament key of the downloaded data with no entry here gets an empty league name.
     */
    LinkedHashMap<String, TournamentTerms> tournamentTerms = (LinkedHashMap<String, TournamentTerms>) MyApplication.getInstance().get("tournamentTermses");
    /**
     * Number of successful results handled. While it is 0 the loading text is shown, and the next
     * result builds the adapter from scratch.
     */
    private int counter = 0;
    /**
     * Scroll state saved in onPause and used when the adapter is rebuilt after a pause.
     */
    private int position=0;
    private int offsetTop=0;
    /**
     * Holds only the most recently started download; each timer tick replaces it.
     */
    private AsyncTask asyncTask;
    private LinearLayoutManager layoutManager;
    private PredictionMatchesAdapter predictionAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_matches, container, false);
        context = view.getContext();
        matchesList = (RecyclerView) view.findViewById(R.id.matches_list);
        loading = (TextView)view.findViewById(R.id.loading);
        // When appTerms is null the loading view keeps its layout text.
        if (appTerms != null) {
            if(appTerms.get("loadingPage")!=null){
                loading.setText(appTerms.get("loadingPage").getTerm());
            }else{
                loading.setText("Carregando...");
            }
        }

        // The activity's fragment manager is handed to every adapter this fragment creates.
        fragmentManager = getActivity().getSupportFragmentManager();
        return view;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clearing these references means the next startDownload builds a fresh Timer, Handler and
        // TimerTask.
        timer = null;
        handler = null;
        task = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // A cancelled Timer cannot schedule again, so it is dropped and startDownload creates a
        // new one.
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
        // Cancels the task too, in case it is still referenced after the timer is gone.
        if (task != null) task.cancel();

        // Only a download still running is cancelled. A cancelled AsyncTask does not call
        // onPostExecute, so it will not touch the list after the pause.
        if(asyncTask!=null && asyncTask.getStatus()==AsyncTask.Status.RUNNING){
            asyncTask.cancel(true);
            asyncTask=null;
        }
        if(matchesList!=null){
            // findFirstCompletelyVisibleItemPosition gives -1 when no item is fully visible. The
            // top of the first attached child is kept only when position is above 0, and is later
            // paired with position-1. With position 5 and a top of -40, the list is restored with
            // scrollToPositionWithOffset(4, -40).
            position= layoutManager.findFirstCompletelyVisibleItemPosition();
            View v = layoutManager.getChildAt(0);
            if(position>0){
                offsetTop = v.getTop();
            }
        }

        // With the adapter gone and counter already above 0, the next result goes to the branch
        // that rebuilds the adapter and restores the scroll.
        if(predictionAdapter!=null) predictionAdapter=null;

    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume starts a new download cycle; the first download runs at once.
        startDownload();
    }

    public void startDownload() {
        // A new layout manager is installed each time, and it is the one the saved scroll position
        // is restored through.
        layoutManager = new LinearLayoutManager(context);
        matchesList.setLayoutManager(layoutManager);

        if (Util.isNetworkConnected(context)) {
            if (timer == null) {
                timer = new Timer();
                handler = new Handler();

                // TimerTask.run executes on the Timer's own thread. Posting through a Handler made
                // here on the main thread moves prepareData to the main thread, where the
                // AsyncTask is started and views are touched.
                task = new TimerTask() {
                    @Override
                    public void run() {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                prepareData();
                            }
                        });
                    }
                };

            }
            // A delay of 0 and a period of 20000 ms give one download immediately, then one every
            // 20 seconds.
            timer.schedule(task, 0, 20000);
        } else {
            // When offline, no timer is scheduled, so nothing is retried until the next resume.
            LinkedHashMap<String, AppTerm> terms = (LinkedHashMap<String, AppTerm>) MyApplication
                    .getInstance().get("appTerms");
            showDefaultNotification(terms != null && terms.get("noInternet1") != null
                    ? terms.get("noInternet1").getTerm() : "No internet connection...");
        }
    }

    public void showDefaultNotification(String message) {
        // Shows only while the notification view is GONE, so calls made during a display do not
        // stack. The context must be a MainActivity.
        if (((MainActivity) context).notification.getVisibility() == View.GONE) {
            ((MainActivity) context).notification.setVisibility(View.VISIBLE);
            Utils.makeNotification(GFMinimalNotificationStyle.DEFAULT, context,
                    message, (Long) MyApplication.getInstance().get(
                            "notificationHeight"), (Integer) MyApplication
                            .getInstance().get("textSizeNotification"),
                    ((MainActivity) context).notification, 2000, 500);

            // The view is hidden again after 2500 ms, which re-enables the check above.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((MainActivity) context).notification.setVisibility(View.GONE);
                }
            }, 2500);
        }
    }

    private void prepareData() {
        // Uses the thread pool executor so this download does not wait behind other AsyncTasks on
        // the serial executor.
        asyncTask= new AsyncTask<Void, Void, LinkedHashMap<String, LinkedHashMap<String, ArrayList<Games>>>>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The loading text is shown only before the first successful result, so periodic
                // refreshes do not flash it.
                if (counter < 1) {
                    loading.setVisibility(View.VISIBLE);
                }
            }

            @Override
            protected LinkedHashMap<String, LinkedHashMap<String, ArrayList<Games>>> doInBackground(Void... params) {
                return downloadData();
            }

            @Override
            protected void onPostExecute(LinkedHashMap<String, LinkedHashMap<String, ArrayList<Games>>> data) {
                super.onPostExecute(data);
                // A null result, from any download or parse failure, leaves the list and the
                // loading text as they are; the next tick tries again.
                if (data != null) {
                    loading.setVisibility(View.INVISIBLE);
                    // Three cases follow. The first result builds the adapter, later results
                    // refresh it, and when onPause has dropped it, a new adapter is built and
                    // scrolled back to the saved position. That third case does not increment the
                    // counter.
                    if (counter < 1) {
                        Log.i("adapter_matches","counter<1");
                        predictionAdapter = new PredictionMatchesAdapter(context, fragmentManager);
                        matchesList.setAdapter(predictionAdapter);
                        addItems(predictionAdapter, data);
                        counter++;
                    } else if (predictionAdapter != null) {
                        Log.i("adapter_matches","refresh");
                        predictionAdapter.refresh(refreshData(data));
                        counter++;
                    } else {
                        Log.i("adapter_matches","new adapter");
                        predictionAdapter = new PredictionMatchesAdapter(context, fragmentManager);
                        matchesList.setAdapter(predictionAdapter);
                        addItems(predictionAdapter, data);
                        layoutManager.scrollToPositionWithOffset(position-1, offsetTop);
                    }
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Builds the same rows as addItems, in the same order, but as a list for
     * PredictionMatchesAdapter.refresh. {"liveGames": {}, "upcomingGames": {t1: [g1, g2]}} gives a
     * live header, a no-data row, the t1 league row, and upcoming rows for g1 and g2.
     */
    private ArrayList<Item> refreshData(LinkedHashMap<String, LinkedHashMap<String, ArrayList<Games>>> data) {
        ArrayList<Item> items = new ArrayList<>();
        for (Map.Entry<String, LinkedHashMap<String, ArrayList<Games>>> entry : data
                .entrySet()) {
            String key = entry.getKey();
            LinkedHashMap<String, ArrayList<Games>> value = entry.getValue();

            // Only the live section gets a header row; other sections start directly with their
            // league rows.
            if (key.equals("liveGames")) {
                items.add(new HeaderLUItem((appTerms != null && appTerms.get("liveGames") != null) ? appTerms.get("liveGames").getTerm() : "Live games"));
            }

            if (value.size() == 0) {
                items.add(new NoGameItem((appTerms != null && appTerms.get("noData") != null) ? appTerms
                        .get("noData").getTerm() : "No data available..."));
            }

            // Sections with keys other than "liveGames" or "upcomingGames" still produce league
            // rows, but no game rows.
            for (Map.Entry<String, ArrayList<Games>> entry2 : value
                    .entrySet()) {
                String key2 = entry2.getKey();
                String name = tournamentTerms != null && tournamentTerms.get(key2) != null ? tournamentTerms
                        .get(key2).getTerm() : "";
                items.add(new LeagueName(name, key2));

                ArrayList<Games> gamesArr = entry2.getValue();
                for (int i = 0; i < gamesArr.size(); i++) {
                    // Stores the resolved league name on each downloaded Games object before it is
                    // wrapped in a row.
                    gamesArr.get(i).setLeagueName(name);
                    if (key.equals("liveGames")) {
                        items.add(new GameLiveItem(gamesArr.get(i)));
                    } else if (key.equals("upcomingGames")) {
                        items.add(new GameUpcomingItem(gamesArr.get(i)));
                    }

                }

            }
        }
        return items;
    }

    /**
     * Adds rows straight to the adapter for a fresh build. It must keep the same row order as
     * refreshData, so a refresh produces the same layout as the first build.
     */
    private void addItems(PredictionMatchesAdapter adapter, LinkedHashMap<String, LinkedHashMap<String, ArrayList<Games>>> data) {
        for (Map.Entry<String, LinkedHashMap<String, ArrayList<Games>>> entry : data
                .entrySet()) {
            String key = entry.getKey();
            LinkedHashMap<String, ArrayList<Games>> value = entry.getValue();

            if (key.equals("liveGames")) {
                adapter.addItem(new HeaderLUItem((appTerms != null && appTerms.get("liveGames") != null) ? appTerms.get("liveGames").getTerm() : "Live games"));
            }

            if (value.size() == 0) {
                adapter.addItem(new NoGameItem((appTerms != null && appTerms.get("noData") != null) ? appTerms
                        .get("noData").getTerm() : "No data available..."));
            }

            for (Map.Entry<String, ArrayList<Games>> entry2 : value
                    .entrySet()) {
                String key2 = entry2.getKey();
                String name = tournamentTerms != null && tournamentTerms.get(key2) != null ? tournamentTerms
                        .get(key2).getTerm() : "";
                adapter.addItem(new LeagueName(name, key2));

                ArrayList<Games> gamesArr = entry2.getValue();
                for (int i = 0; i < gamesArr.size(); i++) {
                    gamesArr.get(i).setLeagueName(name);
                    if (key.equals("liveGames")) {
                        adapter.addItem(new GameLiveItem(gamesArr.get(i)));
                    } else if (key.equals("upcomingGames")) {
                        adapter.addItem(new GameUpcomingItem(gamesArr.get(i)));
                    }

                }

            }
        }
    }

    /**
     * Runs on the AsyncTask's background thread. Any exception, including a timeout (10 s read, 15
     * s connect) or a bad gzip stream, is printed, and null is returned.
     */
    private LinkedHashMap<String, LinkedHashMap<String, ArrayList<Games>>> downloadData() {
        LinkedHashMap<String, LinkedHashMap<String, ArrayList<Games>>> data = null;
        HttpURLConnection urlConnection = null;
        try {
            URL url;
            url = new URL("http://www.sports-feed.example/esports/content/schedule1/schedule_custom_10.gz");

            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setReadTimeout(10000);
            urlConnection.setConnectTimeout(15000);
            urlConnection.setRequestMethod("GET");
            urlConnection.setRequestProperty("http.agent", "Unknown");
            urlConnection.setDoInput(true);
            urlConnection.connect();
            StringBuffer buffer = new StringBuffer();
            InputStream in = null;
            in = urlConnection.getInputStream();
            GZIPInputStream gzipInputStream = null;
            gzipInputStream = new GZIPInputStream(in);
            BufferedReader bufferedReader = null;
            bufferedReader = new BufferedReader(new InputStreamReader(gzipInputStream));
            String line = "";
            // readLine drops line terminators, so the parser receives the whole document joined
            // into one line.
            while ((line = bufferedReader.readLine()) != null) {
                buffer.append(line);
            }
            in.close();
            bufferedReader.close();
            ParsePredictionMatches parse = new ParsePredictionMatches();
            data = parse.parseXml(buffer);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Disconnects whether or not the download or parse succeeded.
            if (urlConnection != null) urlConnection.disconnect();
        }

        return data;
    }
}
