/*
 * Binds one league's games to three row layouts, picked by each game's flag. It fills in the team
 * names and icons, then either the score or the date, time and odds, and opens the match page when
 * a row is tapped. Odds taps go through bindOdd, which checks for a missing odd and an existing
 * bet before placeBet chooses a bet dialog from the user's state and the AllLinks settings. Shared
 * state comes from MyApplication: the team terms once at construction, and the links and placed
 * bet ids on each use.
 */
package com.ixlezo.adapters.livescoredetails;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.esports.service.settings.Settings;
import com.ixlezo.R;
import com.ixlezo.fantasygame.GameBetDialog;
import com.ixlezo.fantasygame.PlaceBetDialog;
import com.ixlezo.fantasygame.Verification18Dialog;
import com.ixlezo.models.application.Constants;
import com.ixlezo.models.application.MyApplication;
import com.ixlezo.models.pojo.AllLinks;
import com.ixlezo.models.pojo.Games;
import com.ixlezo.models.pojo.TeamTerms;
import com.ixlezo.ui.activites.MainActivity;
import com.ixlezo.ui.fragments.livescores.SportsRadarFragment;
import com.ixlezo.ui.settings.Util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;

/**
 * The games of one league: finished, live and upcoming rows (the view type is the game's flag).
 * Upcoming rows carry the odds that start a bet; a row opens the match page.
 */
public class LiveScoresDetailsAdapter extends RecyclerView.Adapter<LivescoreDetailsHolder> {
    private Context context;
    private ArrayList<Games> games;
    private FragmentManager fragmentManager;
    private String leagueName;
    private String leagueId;
    private LinkedHashMap<String, TeamTerms> teamTerms;
    /**
     * This one animation object is started on every tapped row.
     */
    private AlphaAnimation animation = new AlphaAnimation(1f, 0.2f);

    public LiveScoresDetailsAdapter(Context context, ArrayList<Games> games, FragmentManager fragmentManager, String leagueName, String leagueId) {
        this.context = context;
        this.games = games;
        this.fragmentManager = fragmentManager;
        this.leagueName = leagueName;
        this.leagueId = leagueId;
        // The team terms map, keyed by team id, is read only once, so terms loaded later are not
        // seen by this adapter.
        teamTerms = (LinkedHashMap<String, TeamTerms>) MyApplication.getInstance().get("teamTermses");
    }

    /**
     * Shows the games of the last poll in place of the list shown so far.
     */
    public void refresh(ArrayList<Games> polled) {
        // The list reference is swapped and every row rebinds; no item-level change is reported.
        games = polled;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return games.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The flags 0 finished, 1 live, 2 upcoming are the view types of the same values.
        return games.get(position).getFlag();
    }

    @Override
    public LivescoreDetailsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every flag other than history and live, upcoming included, gets the upcoming layout.
        int layout = viewType == Item.TYPE_HISTORY_GAME ? R.layout.live_game_history
                : viewType == Item.TYPE_LIVE_GAME ? R.layout.live_game_live : R.layout.live_game_upcoming;
        return new LivescoreDetailsHolder(LayoutInflater.from(context).inflate(layout, parent, false), viewType);
    }

    @Override
    public void onBindViewHolder(LivescoreDetailsHolder holder, int position) {
        final Games game = games.get(position);
        holder.firstClub.setText(game.getHomeName());
        holder.secondClub.setText(game.getAwayName());
        loadIcon(holder.firstClubImage, game.getHomeID());
        loadIcon(holder.secondClubImage, game.getAwayID());
        // Only upcoming rows have date, time and odds fields. Other rows show the date and score,
        // for example "2 - 1", and live rows add the minute. Recycling is per view type, so each
        // holder only ever wraps its own layout.
        if (game.getFlag() == Item.TYPE_UPCOMING_GAME) {
            holder.playDate.setText(game.getMatchDate());
            holder.playTime.setText(game.getMatchTime());
            bindOdds(holder, game);
        } else {
            holder.datePlayed.setText(game.getMatchDate());
            holder.result.setText(game.getHomeScore() + " - " + game.getAwayScore());
            if (game.getFlag() == Item.TYPE_LIVE_GAME) {
                holder.minutes.setText(game.getMinute());
            }
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animation);
                Bundle bundle = new Bundle();
                // The match id goes as a string, alongside the serialized game and the league
                // name. The transaction replaces fragment_main and joins the back stack, so back
                // returns to this list.
                bundle.putString("game", String.valueOf(game.getMatchID()));
                bundle.putSerializable("full_game", game);
                bundle.putString("league_name", leagueName);
                Fragment fragment = new SportsRadarFragment();
                fragment.setArguments(bundle);
                fragmentManager.beginTransaction()
                        .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
                        .replace(R.id.fragment_main, fragment)
                        .addToBackStack(null)
                        .commit();
            }
        });
    }

    /**
     * The team's icon when it has one and icons are on for Android, as in the league table;
     * otherwise the placeholder.
     */
    private void loadIcon(ImageView image, String teamId) {
        String clubIcons = ((AllLinks) MyApplication.getInstance().get("allLinks")).getClub_icons();
        String url = "";
        // For example, team "12" with timestamp "7" and icons on gives teamIconUrl +
        // "12.png?pic=7". A new timestamp makes a new URL, so Glide's URL-keyed cache does not
        // keep serving the old icon.
        if (teamTerms.get(teamId) != null && !teamTerms.get(teamId).getTs().equals("")
                && (clubIcons.equals(Constants.CLUB_ICONS_ANDROID) || clubIcons.equals(Constants.CLUB_ICONS_ANDROID_IOS))) {
            url = MyApplication.getInstance().get("teamIconUrl") + teamId + ".png?pic=" + teamTerms.get(teamId).getTs();
        }
        Glide.with(context).load(url).placeholder(R.drawable.placeholder_clubs).error(R.drawable.placeholder_clubs)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(image);
    }

    /**
     * Shown only while the bet game is on. Sides already bet on are dimmed.
     */
    private void bindOdds(LivescoreDetailsHolder holder, Games game) {
        // Any value other than "1" hides both the odds block and its hint, which leaves the row
        // with no bet buttons.
        if (!((AllLinks) MyApplication.getInstance().get("allLinks")).getDroidBetGameEnabled().equals("1")) {
            holder.liveOdds.setVisibility(View.GONE);
            holder.selecione.setVisibility(View.GONE);
            return;
        }
        holder.liveOdds.setVisibility(View.VISIBLE);
        holder.selecione.setVisibility(View.VISIBLE);
        holder.selecione.setText(Util.term("homeGameBetInfo", ""));
        // Each side gets its own listener, which carries that side's odd string and bet code.
        bindOdd(holder.homeOdd, holder.homeOddTxt, game.getHomeOdd(), game, 1);
        bindOdd(holder.xOdd, holder.xOddTxt, game.getxOdd(), game, 3);
        bindOdd(holder.awayOdd, holder.awayOddTxt, game.getAwayOdd(), game, 2);
    }

    private void bindOdd(RelativeLayout button, TextView text, final String odd, final Games game, final int bet) {
        text.setText(odd);
        // The dimming is decided at bind time from betMatchIds, so a bet placed later dims the row
        // only when it binds again; the click check below reads the map afresh.
        text.setAlpha(betPlaced(game) ? 0.3f : 1.0f);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order: a "-" odd first, then an existing bet on this match, so
                // a dimmed side with no odds still reports no odds. The casts need this adapter's
                // context to be a MainActivity.
                if (odd.equals("-")) {
                    ((MainActivity) context).showNotification(Util.term("noOddToBet", "No odds to bet!"));
                } else if (betPlaced(game)) {
                    ((MainActivity) context).showNotification(Util.term("betAlreadyExists", "Bet already placed!"));
                } else {
                    placeBet(context, game, teamTerms, bet, leagueName, leagueId);
                }
            }
        });
    }

    private static boolean betPlaced(Games game) {
        // betMatchIds is keyed by match id as a string, and only the key's presence counts, so a
        // bet on any one side blocks all three.
        return ((LinkedHashMap<String, ?>) MyApplication.getInstance().get("betMatchIds")).containsKey(String.valueOf(game.getMatchID()));
    }

    /**
     * Opens the bet dialog by the match page's rules (SportsRadarFragment.placeBet): a guest or a
     * real-money bet before its start date goes straight to the amount, a user without a nickname
     * first confirms age and nickname, and the popup setting decides whether the game-or-sponsor
     * choice comes first. Bet: 1 home, 3 draw, 2 away.
     */
    public static void placeBet(Context context, Games game, LinkedHashMap<String, TeamTerms> teamTerms, int bet, String leagueName, String leagueId) {
        AllLinks allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
        String popup = allLinks.getDroidBetPopup();
        // A guest, whose user id is "0", skips every later check.
        if (Settings.getUserR(context).equals("0")) {
            new PlaceBetDialog(context, game, teamTerms, bet, leagueName, leagueId).showDialog();
        } else if (Settings.getNickName(context).equals("")) {
            new Verification18Dialog((MainActivity) context, game, teamTerms, bet, leagueName, leagueId).showDialog();
        } else if (allLinks.getDroidRealBet().equals("1") && !beforeRealBetStart(allLinks)
                && (popup.equals("1") || !popup.equals("0")
                && Integer.parseInt(popup) < Integer.parseInt(com.ixlezo.ui.settings.Settings.getNUmberUserBets(context)))) {
            // This branch is reached when real bets are on, their start has passed, and the popup
            // setting asks for the choice. Because && binds before ||, "1" always asks and "0"
            // never does. Any other number n asks once the user's bet count exceeds n: popup "3"
            // with 5 bets opens this choice, but with 3 bets it does not.
            new GameBetDialog(context, game, teamTerms, bet, leagueName, leagueId).showDialog();
        } else {
            // All other cases, including real bets being off or not yet started, open the plain
            // bet dialog.
            new PlaceBetDialog(context, game, teamTerms, bet, leagueName, leagueId).showDialog();
        }
    }

    /**
     * True while a real-bet start date is set and not yet passed.
     */
    private static boolean beforeRealBetStart(AllLinks allLinks) {
        Date start = new Date();
        try {
            // The date has no time part, so it parses as midnight in the device's time zone, and
            // bets count as started from the first moment of that day.
            start = new SimpleDateFormat("yyyy-MM-dd").parse(allLinks.getActiveRealBetFromDate());
        } catch (Exception e) {
        }
        // An empty date always reads as started, whatever the parse did.
        return !allLinks.getActiveRealBetFromDate().equals("") && !new Date().after(start);
    }
}
