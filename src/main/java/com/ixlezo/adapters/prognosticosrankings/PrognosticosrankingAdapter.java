/*
 * Lists BetUsers as ranking rows, each showing a 1-based rank, a nickname and a score. The logged
 * user's row is picked out by comparing position + 1 with that user's rank string. A club logo
 * appears when the shared AllLinks flag is "1". Rows come from the constructor's list, and refresh
 * swaps in the "betuserslist" entry from MyApplication's shared store.
 */
package com.ixlezo.adapters.prognosticosrankings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.ixlezo.R;
import com.ixlezo.models.application.MyApplication;
import com.ixlezo.models.pojo.AllLinks;
import com.ixlezo.models.pojo.BetUsers;

import java.util.ArrayList;

public class PrognosticosrankingAdapter extends RecyclerView.Adapter<Holder> {

    /**
     * May be null. getItemCount then reports 0, so no rows are bound.
     */
    private ArrayList<BetUsers> betUserses;
    private BetUsers loggedUser;
    private Context context;
    private AllLinks allLinks;

    public PrognosticosrankingAdapter(Context context, ArrayList<BetUsers> betUserses, BetUsers loggedUser) {
        this.context = context;
        this.betUserses = betUserses;
        this.loggedUser = loggedUser;
        // Read once, at construction. If it is null, the logo view is never shown or hidden by
        // this adapter.
        allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
    }


    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.bet_ranking_row2, parent, false);
        return new Holder(itemView);
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        View v = holder.itemView;
        TextView rank = v.findViewById(R.id.ranking_number);
        TextView playerName = v.findViewById(R.id.name);
        TextView score = v.findViewById(R.id.points);

        if (betUserses != null){
            if (betUserses.get(position) != null) {
                // The rank is the position plus one, so position 0 shows "1. ".
                rank.setText(String.valueOf(position + 1) + ". ");
                playerName.setText(betUserses.get(position).getUserNick());
                score.setText(betUserses.get(position).getScore());
            } else {
                // A null entry in the list still gets a row, filled with "No data" placeholders.
                rank.setText("No data");
                playerName.setText("No data");
                score.setText("No data");
            }
        } else {
            rank.setText("No data");
            playerName.setText("No data");
            score.setText("No data");
        }

        //Select the logged user row
        if (String.valueOf(position+1).equals(loggedUser.getUserRank())) {
            playerName.setTextColor(ContextCompat.getColor(context, R.color.bet_red));
            score.setTextColor(ContextCompat.getColor(context, R.color.main_color_black));
            rank.setTextColor(ContextCompat.getColor(context, R.color.main_color_black));
        } else {
            playerName.setTextColor(ContextCompat.getColor(context, R.color.main_color_black));
            score.setTextColor(ContextCompat.getColor(context, R.color.main_color_black));
            rank.setTextColor(ContextCompat.getColor(context, R.color.main_color_black));
        }


        if (allLinks != null) {
            final ImageView logo = v.findViewById(R.id.logo_club);
            // Club logos show only when getBetGameIcons is exactly "1" and the row has a user.
            if (allLinks.getBetGameIcons().equals("1") && betUserses.get(position) != null) {
                logo.setVisibility(View.VISIBLE);
                // The logo URL is built from the user's appId. For example, appId 7 gives
                // "logo_7.png".
                String url = "http://www.sportsapp.example/esports/content/special/logos/logo_"+betUserses.get(position).getAppId()+".png";
                Glide
                        .with(context)
                        .load(url)
                        .placeholder(R.drawable.placeholder_clubs)
                        .error(R.drawable.placeholder_clubs)
                        .signature(new StringSignature("timestamp"))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(logo);
            } else {
                logo.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return betUserses != null ? betUserses.size() : 0;
    }

    public void refresh() {
        // Replaces the list with the shared-store entry. If that entry is missing or null, the
        // list shows no rows.
        betUserses = (ArrayList<BetUsers>) MyApplication.getInstance().get("betuserslist");
        notifyDataSetChanged();
    }
}
