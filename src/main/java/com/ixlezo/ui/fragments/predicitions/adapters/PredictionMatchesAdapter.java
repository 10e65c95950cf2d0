/*
 * A RecyclerView adapter over Item objects, where each item's getTypeItem value is both the view
 * type and the binding switch key. onCreateViewHolder maps the live, upcoming and no-game types to
 * their own layouts and every other type to a title row. Rows arrive one by one through addItem or
 * as a whole list through refresh. Binding a game row sets the team names and a tap that opens the
 * match page. Upcoming rows also read "allLinks" and "betMatchIds" from the application-wide
 * store.
 */
package com.ixlezo.ui.fragments.predicitions.adapters;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlezo.R;
import com.ixlezo.adapters.homematchesadapter.GameLiveItem;
import com.ixlezo.adapters.homematchesadapter.GameUpcomingItem;
import com.ixlezo.adapters.homematchesadapter.HeaderLUItem;
import com.ixlezo.adapters.homematchesadapter.Holder;
import com.ixlezo.adapters.homematchesadapter.Item;
import com.ixlezo.adapters.homematchesadapter.LeagueName;
import com.ixlezo.adapters.homematchesadapter.NoGameItem;
import com.ixlezo.models.application.MyApplication;
import com.ixlezo.models.pojo.AllLinks;
import com.ixlezo.models.pojo.Games;
import com.ixlezo.ui.fragments.livescores.SportsRadarFragment;
import com.ixlezo.ui.settings.Util;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Live and upcoming matches of the prediction game: the live header, league names, game rows and
 * the no-game row. An upcoming row shows its odds (dimmed once bet on) while the bet game is on; a
 * game row opens its match page, where the bet is placed.
 */
public class PredictionMatchesAdapter extends RecyclerView.Adapter<Holder> {

    private Context context;
    private FragmentManager fragmentManager;
    /**
     * Starts empty, so getItemCount is 0 before any data arrives.
     */
    private ArrayList<Item> items = new ArrayList<>();

    public PredictionMatchesAdapter(Context context, FragmentManager fragmentManager) {
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    /**
     * Only the appended row is announced; with 3 rows held, the new one is at index 3.
     */
    public void addItem(Item item) {
        items.add(item);
        notifyItemInserted(items.size() - 1);
    }

    /**
     * The given list replaces the held one by reference, so later changes by the caller appear on
     * the next notify.
     */
    public void refresh(ArrayList<Item> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // This value picks the layout and is also switched on in onBindViewHolder.
        return items.get(position).getTypeItem();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than the three named ones falls to the title row, whose predictions_title
        // view serves both the live header and league names.
        int layout = viewType == Item.TYPE_GAME_LIVE ? R.layout.live_game_live
                : viewType == Item.TYPE_GAME_UPCOMING ? R.layout.live_game_upcoming
                : viewType == Item.TYPE_NO_GAME ? R.layout.predictions_text_row : R.layout.predictions_title_row;
        return new Holder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Item item = items.get(position);
        View v = holder.itemView;
        // There is no default case, so an unknown type leaves the row as inflated.
        switch (item.getTypeItem()) {
            case Item.TYPE_LIVE_UPCOMING:
                ((TextView) v.findViewById(R.id.predictions_title)).setText(((HeaderLUItem) item).getHeaderText());
                break;
            case Item.TYPE_LEAGUE_NAME:
                ((TextView) v.findViewById(R.id.predictions_title)).setText(((LeagueName) item).getName());
                break;
            case Item.TYPE_NO_GAME:
                ((TextView) v.findViewById(R.id.predictions_text)).setText(((NoGameItem) item).getText());
                break;
            case Item.TYPE_GAME_LIVE:
                Games live = ((GameLiveItem) item).getGame();
                bindTeams(v, live);
                ((TextView) v.findViewById(R.id.date_of_game)).setText(live.getMatchDate());
                ((TextView) v.findViewById(R.id.game_result)).setText(live.getHomeScore() + " - " + live.getAwayScore());
                ((TextView) v.findViewById(R.id.game_minute)).setText(live.getMinute());
                break;
            case Item.TYPE_GAME_UPCOMING:
                Games upcoming = ((GameUpcomingItem) item).getGame();
                bindTeams(v, upcoming);
                ((TextView) v.findViewById(R.id.play_date)).setText(upcoming.getMatchDate());
                ((TextView) v.findViewById(R.id.play_time)).setText(upcoming.getMatchTime());
                bindOdds(v, upcoming);
                break;
        }
    }

    /**
     * The team names; a tap opens the match page with the arguments SportsRadarFragment reads.
     */
    private void bindTeams(View v, final Games game) {
        ((TextView) v.findViewById(R.id.first_club_name)).setText(game.getHomeName());
        ((TextView) v.findViewById(R.id.second_club_name)).setText(game.getAwayName());
        // Set on each bind because holders are recycled. This replaces the listener of the game
        // previously shown in this row, so a tap always opens the current game.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The match id goes as text under "game", and the whole game is serialised under
                // "full_game".
                bundle.putString("game", String.valueOf(game.getMatchID()));
                bundle.putSerializable("full_game", game);
                bundle.putString("league_name", game.getLeagueName());
                Fragment fragment = new SportsRadarFragment();
                fragment.setArguments(bundle);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
            }
        });
    }

    private void bindOdds(View v, Games game) {
        // Read at each bind; only "1" shows the odds and the prompt, and any other value hides
        // both.
        boolean shown = ((AllLinks) MyApplication.getInstance().get("allLinks")).getDroidBetGameEnabled().equals("1");
        v.findViewById(R.id.live_odds).setVisibility(shown ? View.VISIBLE : View.GONE);
        v.findViewById(R.id.selecione).setVisibility(shown ? View.VISIBLE : View.GONE);
        ((TextView) v.findViewById(R.id.selecione)).setText(Util.term("whoWillWinn", "Who will win?"));
        // Ids are compared as decimal text. A game with id 1234 is dimmed to 0.3 only if "1234" is
        // a key of "betMatchIds"; otherwise it stays at 1.0.
        float alpha = ((LinkedHashMap<String, ?>) MyApplication.getInstance().get("betMatchIds")).containsKey(String.valueOf(game.getMatchID())) ? 0.3f : 1.0f;
        TextView home = (TextView) v.findViewById(R.id.odd_home);
        TextView x = (TextView) v.findViewById(R.id.odd_x);
        TextView away = (TextView) v.findViewById(R.id.odd_away);
        home.setText(game.getHomeOdd());
        x.setText(game.getxOdd());
        away.setText(game.getAwayOdd());
        // Alpha is set on every bind in both cases, so a recycled row does not keep the 0.3 of an
        // earlier bet game.
        home.setAlpha(alpha);
        x.setAlpha(alpha);
        away.setAlpha(alpha);
    }
}
