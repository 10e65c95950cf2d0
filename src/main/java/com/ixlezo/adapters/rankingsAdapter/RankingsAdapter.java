/*
 * Shows league standings as list rows, one row per Standing. The constructor sorts the caller's
 * list in place, first by stored position and then by points, and renumbers every entry from 1. It
 * also reads a map of team terms from the application store. getView reuses or inflates a row,
 * sets the Bariol typeface, loads the club icon with Glide and fills in the statistics. Clicking a
 * row swaps a TeamRankingScoreFragment for that Standing into the main container.
 */
package com.ixlezo.adapters.rankingsAdapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.ixlezo.R;
import com.ixlezo.models.application.Constants;
import com.ixlezo.models.application.MyApplication;
import com.ixlezo.models.pojo.AllLinks;
import com.ixlezo.models.pojo.Standing;
import com.ixlezo.models.pojo.TeamTerms;
import com.ixlezo.ui.fragments.standings.TeamRankingScoreFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The adapter that implement the user interface for standing fragment.All data are given as a constructor parameter
 */
public class RankingsAdapter extends BaseAdapter {

    /** The data */
    private List<Standing> participiants = new ArrayList<Standing>();
    /** The Context */
    private final Context context ;
    /** The fragment Manager */
    private final FragmentManager fragmentManager;
    /** The hashMap that contains all team needed information */
    private final LinkedHashMap<String, TeamTerms> teamTerms;
    /** Holder for the views of a row (not used) */
    private class Viewholder {
        public TextView points;
        public TextView ranking;
        public TextView teamName;
        public ImageView imageView;
        public TextView gamePlayed;
        public TextView gameWins;
        public TextView gameDraw;
        public TextView gameLose;
    }

    /** Layout inflater used to create the row views */
    private  final LayoutInflater mInflater;
    private boolean checkPicture1 = false;
    /** Animation played on a clicked row */
    private AlphaAnimation animation = new AlphaAnimation(1F, 0.2f);
    /** The fragment */
    private Fragment fragment;


    /**
     * The two sorts must run in this order. Collections.sort is stable, so teams level on points
     * keep their earlier position order. Example: A (pos 2, 10 pts), B (pos 1, 10 pts), C (pos 3,
     * 12 pts) sort by ranking to B, A, C, then by points to C, B, A. Every position and point
     * string must parse as an int, or the constructor throws NumberFormatException.
     */
    public RankingsAdapter(List<Standing> participiants , Context context, FragmentManager fragmentManager) {

        this.participiants = participiants;
        this.context = context;
        mInflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        this.fragmentManager = fragmentManager;
        sortingListByRanking();
        sortingListByPoints();
        // The pre-increment renumbers the sorted entries 1, 2, 3 and so on, replacing the
        // positions used by the first sort. The caller's Standing objects are changed directly.
        int i = 0;
        for(Standing standing : participiants){
            standing.setPosition(String.valueOf(++i));
        }
        // The map is keyed by team id as a string. If nothing is stored under this key, the field
        // is null, and each getView call then jumps to the catch block before any text is set.
        teamTerms = (LinkedHashMap<String, TeamTerms>) MyApplication.getInstance().get("teamTermses");
    }

    @Override
    public int getCount() {
        return participiants.size();
    }

    /**
     * Returns null for every position; rows read the participants list directly inside getView.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View rowView, ViewGroup parent) {

        View view = rowView;
        // A recycled row keeps its old click listener and icon request until the steps below
        // replace them.
        if (view == null) {
            view = mInflater.inflate(R.layout.rankings_row, parent, false);
        }


        final ImageView clubImage =  view.findViewById(R.id.club_image);
        TextView teamPosition =  view.findViewById(R.id.position);
        // Each typeface is fetched from the application store by key and cast, once per view on
        // every bind.
        teamPosition.setTypeface((Typeface) MyApplication.getInstance().get("Bariol"));

        TextView teamName =  view.findViewById(R.id.team_name);
        teamName.setTypeface((Typeface) MyApplication.getInstance().get("Bariol"));

        TextView points =  view.findViewById(R.id.points);
        points.setTypeface((Typeface) MyApplication.getInstance().get("Bariol"));

        TextView gamePlayed =  view.findViewById(R.id.games_played_rankings);
        gamePlayed.setTypeface((Typeface) MyApplication.getInstance().get("Bariol"));

        TextView gameWins =  view.findViewById(R.id.wins_rankings);
        gameWins.setTypeface((Typeface) MyApplication.getInstance().get("Bariol"));

        TextView gameDraw =  view.findViewById(R.id.draw_rankings);
        gameDraw.setTypeface((Typeface) MyApplication.getInstance().get("Bariol"));

        TextView gameLose =  view.findViewById(R.id.lose_rankings);
        gameLose.setTypeface((Typeface) MyApplication.getInstance().get("Bariol"));

        // Any exception while binding is caught and logged, and the view is still returned.
        try {
            // This line and everything after it read the sorted list, so position here is the rank
            // order, not the input order.
            final int teamId = participiants.get(position).getTeamID();

            // A team without terms or with an empty ts shows only the placeholder.
            if(teamTerms.get(String.valueOf(teamId)) != null && !teamTerms.get(String.valueOf(teamId)).getTs().equals("")) {

                // Icons are fetched only when the links are stored and their club_icons setting
                // equals one of these two constants.
                if(MyApplication.getInstance().get("allLinks") != null && (((AllLinks) MyApplication.getInstance().get("allLinks")).getClub_icons().equals(Constants.CLUB_ICONS_ANDROID)||((AllLinks) MyApplication.getInstance().get("allLinks")).getClub_icons().equals(Constants.CLUB_ICONS_ANDROID_IOS))) {

                    // Builds the URL as the stored base URL, then the team id, then ".png?pic="
                    // and the ts value, e.g. base + "42.png?pic=" + ts. The same ts is also used
                    // as the Glide signature. Because of that, a new ts changes the cache key and
                    // the new icon is fetched despite SOURCE disk caching.
                    String url = ((String) MyApplication.getInstance().get("teamIconUrl")) + String.valueOf(teamId) + ".png?pic=" + teamTerms.get(String.valueOf(teamId)).getTs();
                    Glide
                            .with(context)
                            .load(url)
                            .signature(new StringSignature(teamTerms.get(String.valueOf(teamId)).getTs()))
                            .placeholder(R.drawable.placeholder_clubs)
                            .error(R.drawable.placeholder_clubs)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(clubImage);
                }else{

                    // Loading an empty string makes Glide show the error drawable, which here is
                    // the placeholder. It also replaces any pending request on a recycled
                    // ImageView, so the previous team's icon cannot appear in this row.
                    Glide
                            .with(context)
                            .load("")
                            .placeholder( R.drawable.placeholder_clubs )
                            .error(R.drawable.placeholder_clubs)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(clubImage);
                }

            }else{

                Glide
                        .with(context)
                        .load("")
                        .placeholder( R.drawable.placeholder_clubs )
                        .error(R.drawable.placeholder_clubs)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(clubImage);

            }
            // Shows the renumbered position with a trailing period, e.g. "3.".
            teamPosition.setText(participiants.get(position).getPosition()+".");
            teamName.setText(participiants.get(position).getTeamName());
            points.setText(String.valueOf(participiants.get(position).getTotalPoints()));
            gamePlayed.setText(String.valueOf(participiants.get(position).getTotalPlayed()));
            gameWins.setText(String.valueOf(participiants.get(position).getTotalWon()));
            gameDraw.setText(String.valueOf(participiants.get(position).getTotalDraw()));
            gameLose.setText(String.valueOf(participiants.get(position).getTotalLost()));

            // A new listener replaces the one set when this row was last bound. The captured final
            // position ties the click to the Standing currently shown.
            view.setOnClickListener(new View.OnClickListener () {
                @Override
                public void onClick(View v) {

                    Bundle bundleRankingScoresTeam = new Bundle();
                    // One AlphaAnimation instance, fading from full opacity to 0.2, is shared by
                    // every row.
                    v.startAnimation(animation);
                    // Stores the Standing as a Serializable argument, so Standing must implement
                    // Serializable for this call to compile.
                    bundleRankingScoresTeam.putSerializable("participiant",participiants.get(position));
                    fragment = new TeamRankingScoreFragment();
                    fragment.setArguments(bundleRankingScoresTeam);
                    // Replaces the fragment_main container and adds the transaction to the back
                    // stack, so Back returns to the rankings.
                    fragmentManager
                            .beginTransaction()
                            .setCustomAnimations(R.anim.enter_from_right,R.anim.exit_to_left)
                            .replace(R.id.fragment_main, fragment)
                            .addToBackStack(null)
                            .commit();

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            e.printStackTrace();
        }


        return view;
    }

    /**
     * Sorts the list by ranking position, ascending
     */
    private  void sortingListByRanking(){

        // Compares the parsed position strings by subtraction, giving ascending order: 1 comes
        // before 2.
        Collections.sort(participiants , new Comparator<Standing>() {
            @Override
            public int compare(final Standing t1, final Standing t2) {

                return Integer.parseInt(t1.getPosition()) - Integer.parseInt(t2.getPosition());
            }
        });
    }

    /**
     * Sorts the list by total points, descending
     */
    private void sortingListByPoints(){

        Collections.sort(participiants , new Comparator<Standing>() {
            @Override
            public int compare(final Standing t1, final Standing t2) {

                // Subtracts t1 from t2 for descending order. For 12 and 10 points, compare(12, 10)
                // returns -2, so the 12-point team comes first.
                return Integer.parseInt(t2.getTotalPoints()) - Integer.parseInt(t1.getTotalPoints());
            }
        });

    }
}
