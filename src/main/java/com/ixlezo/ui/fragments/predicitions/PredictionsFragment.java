/*
 * Hosts three tab buttons above a frame for child fragments and a separate ranking list. openTab
 * recolours the buttons, swaps visibility between the frame and the list, and either starts a
 * ranking download or replaces the child fragment. The download runs on the thread-pool executor
 * and returns through processFinish. That method parses the XML into BetUsers rows plus the user's
 * rank and count, stores the rows and sets a new ranking adapter. onResume reports a visit using
 * Settings.getUserR when logged in, else Settings.getUserD.
 */
package com.ixlezo.ui.fragments.predicitions;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.esports.service.settings.Settings;
import com.ixlezo.R;
import com.ixlezo.adapters.prognosticosrankings.PrognosticosrankingAdapter;
import com.ixlezo.fantasygame.AsyncResponse;
import com.ixlezo.fantasygame.UserCommonTask;
import com.ixlezo.models.application.MyApplication;
import com.ixlezo.models.pojo.BetUsers;
import com.ixlezo.ui.activites.MainActivity;
import com.ixlezo.ui.settings.Util;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.ArrayList;

/**
 * The prediction game (menu "620"): three tabs, the matches to bet on (MatchesFragment), the
 * user's picks (PicksFragment) and the bettors' ranking. The ranking is fetched each time its tab
 * opens (p=ranking, reply <ranking count="N" rank="R"><user rank nick score wallet user_id
 * app_id/>...</ranking>, R being this user's rank or "") and kept under "betuserslist".
 */
public class PredictionsFragment extends Fragment implements AsyncResponse {

    /**
     * These are indices into tabs and the values of tab; they must match the button order built in
     * onCreateView.
     */
    private static final int TAB_MATCHES = 0;
    private static final int TAB_PICKS = 1;
    private static final int TAB_RANK = 2;

    private Context context;
    private Button[] tabs;
    private FrameLayout holder;
    private RecyclerView rankList;
    /**
     * Kept in the fragment instance, not its view, so a recreated view reopens the last chosen
     * tab.
     */
    private int tab = TAB_MATCHES;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.predictions_fragment, container, false);
        context = view.getContext();
        holder = (FrameLayout) view.findViewById(R.id.predictions_holder);
        rankList = (RecyclerView) view.findViewById(R.id.predictions_rank_list);
        rankList.setLayoutManager(new LinearLayoutManager(context));
        // The order of the array must match the TAB_ constants, which index it.
        tabs = new Button[]{(Button) view.findViewById(R.id.predictions_tab_matches),
                (Button) view.findViewById(R.id.predictions_tab_picks), (Button) view.findViewById(R.id.predictions_tab_rank)};
        tabs[TAB_MATCHES].setText(Util.term("menuBetPredictions", "PREDICTIONS"));
        tabs[TAB_PICKS].setText(Util.term("menuBetPicks", "MY PICKS"));
        tabs[TAB_RANK].setText(Util.term("menuBetRank", "RANKING"));
        for (int i = 0; i < tabs.length; i++) {
            // Final copy of the loop index so the anonymous listener can capture it.
            final int index = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openTab(index);
                }
            });
        }
        // Back from a match page the child fragment is still there: its tab is only shown again.
        openTab(tab);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A visit is reported on every resume, not only the first one.
        if (Settings.isLoggedIn(context))
            com.commericalmeritum.settings.Util.collectUserStats(context, "10", Settings.getUserR(context), "620");
        else
            com.commericalmeritum.settings.Util.collectUserStats(context, "10", Settings.getUserD(context), "620");
    }

    private void openTab(int index) {
        // This is true only when the same tab is chosen again and a child already sits in the
        // holder; the child is then kept. For example, after returning from a match page, tab is 0
        // and MatchesFragment is still attached, so no new one is made.
        boolean open = index == tab && getChildFragmentManager().findFragmentById(R.id.predictions_holder) != null;
        // Recorded before the branch so the next openTab call and a recreated view compare against
        // this choice.
        tab = index;
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setBackgroundColor(ContextCompat.getColor(context, i == index ? R.color.main_color_red : R.color.main_color_black));
            tabs[i].setTextColor(ContextCompat.getColor(context, i == index ? R.color.main_color_white : R.color.main_gray_color));
        }
        // The ranking shows in rankList, not in a child fragment. The holder is only hidden, so
        // its child stays attached.
        holder.setVisibility(index == TAB_RANK ? View.GONE : View.VISIBLE);
        rankList.setVisibility(index == TAB_RANK ? View.VISIBLE : View.GONE);
        if (index == TAB_RANK) {
            // Every visit to the ranking tab starts a new download. The delegate is set before
            // execution so the result reaches processFinish.
            UserCommonTask task = new UserCommonTask(context, "p", "ranking");
            task.delegate = this;
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else if (!open) {
            // Switching tabs rebuilds the child. For example, picks → ranking → picks makes a new
            // PicksFragment, since index differs from the previous tab.
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.predictions_holder, index == TAB_MATCHES ? new MatchesFragment() : new PicksFragment())
                    .commit();
        }
    }

    /**
     * The ranking reply: the list goes to "betuserslist", this user's rank marks its row.
     */
    @Override
    public String processFinish(String output) {
        // The download can finish after the view is gone; in that case nothing is touched.
        if (getView() == null) {
            return null;
        }
        ArrayList<BetUsers> betUsersList = new ArrayList<>();
        // This object takes only the root element's rank and count and is never added to the list.
        BetUsers currentUser = new BetUsers();
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(output));
            // Walks every parser event but reads only "ranking" and "user" start tags. Two user
            // elements give two rows in document order.
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && parser.getName().equals("ranking")) {
                    currentUser.setUserRank(value(parser, "rank"));
                    currentUser.setRankCount(value(parser, "count"));
                } else if (event == XmlPullParser.START_TAG && parser.getName().equals("user")) {
                    BetUsers betUsers = new BetUsers();
                    betUsers.setUserRank(value(parser, "rank"));
                    betUsers.setUserId(value(parser, "user_id"));
                    betUsers.setUserNick(value(parser, "nick"));
                    betUsers.setScore(value(parser, "score"));
                    betUsers.setUserWallet(value(parser, "wallet"));
                    betUsers.setAppId(value(parser, "app_id"));
                    betUsersList.add(betUsers);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ((MainActivity) context).showNotification(Util.term("networkProblem", "No internet connection..."));
            return null;
        }
        // Stored only after a full parse, replacing any earlier list.
        MyApplication.getInstance().set("betuserslist", betUsersList);
        rankList.setAdapter(new PrognosticosrankingAdapter(context, betUsersList, currentUser));
        // Returns null in every case.
        return null;
    }

    private static String value(XmlPullParser parser, String name) {
        // An empty or missing attribute both yield "", so no setter receives null.
        return parser.getAttributeValue(null, name) == null ? "" : parser.getAttributeValue(null, name);
    }
}
