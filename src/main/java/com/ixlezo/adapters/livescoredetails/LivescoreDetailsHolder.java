/*
 * View holder for match-detail rows that finds and stores child views once, choosing which ids to
 * look up from the view type it is given. History rows, live rows and every other type bind
 * different sets of ids. Fields not looked up for a type stay null, so binding code must only
 * touch the fields that match the holder's type. History and live rows both fill result and
 * datePlayed, but from different ids.
 */
package com.ixlezo.adapters.livescoredetails;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlezo.R;

public class LivescoreDetailsHolder extends RecyclerView.ViewHolder {
    /**
     * Filled only for history and live rows. Other types use playDate and playTime instead.
     */
    protected TextView datePlayed;
    protected TextView firstClub;
    protected ImageView firstClubImage;
    protected TextView secondClub;
    protected ImageView secondClubImage;
    protected TextView result;
    /**
     * minutes and littleLine are set only for live rows.
     */
    protected TextView minutes;
    protected View littleLine;
    protected TextView playDate;
    protected TextView playTime;
    /**
     * The odds container, buttons, labels and selecione are set only in the final branch, for
     * upcoming and other types.
     */
    protected LinearLayout liveOdds;
    protected RelativeLayout homeOdd;
    protected RelativeLayout xOdd;
    protected RelativeLayout awayOdd;
    protected TextView homeOddTxt;
    protected TextView xOddTxt;
    protected TextView awayOddTxt;
    protected TextView selecione;

    /**
     * Any typeView other than TYPE_HISTORY_GAME or TYPE_LIVE_GAME, TYPE_BANNER included, takes the
     * upcoming-game lookups. The inflated layout must contain those ids, or findViewById returns
     * null for them.
     */
    public LivescoreDetailsHolder(View itemView, int typeView) {
        super(itemView);

        if (typeView == Item.TYPE_HISTORY_GAME) {
            firstClub = (TextView) itemView.findViewById(R.id.first_club_name);
            secondClub = (TextView) itemView.findViewById(R.id.second_club_name);
            datePlayed = (TextView) itemView.findViewById(R.id.date_played);
            result = (TextView) itemView.findViewById(R.id.result);
            firstClubImage = (ImageView) itemView.findViewById(R.id.first_club_image);
            secondClubImage = (ImageView) itemView.findViewById(R.id.second_club_image);
        } else if (typeView == Item.TYPE_LIVE_GAME) {
            firstClub = (TextView) itemView.findViewById(R.id.first_club_name);
            secondClub = (TextView) itemView.findViewById(R.id.second_club_name);
            // The live layout uses the date_of_game and game_result ids instead of history's
            // date_played and result, but fills the same two fields.
            datePlayed = (TextView) itemView.findViewById(R.id.date_of_game);
            result = (TextView) itemView.findViewById(R.id.game_result);
            firstClubImage = (ImageView) itemView.findViewById(R.id.first_club_image);
            secondClubImage = (ImageView) itemView.findViewById(R.id.second_club_image);
            littleLine = itemView.findViewById(R.id.litle_line);
            minutes = (TextView) itemView.findViewById(R.id.game_minute);
        } else {
            firstClub = (TextView) itemView.findViewById(R.id.first_club_name);
            secondClub = (TextView) itemView.findViewById(R.id.second_club_name);
            playDate = (TextView) itemView.findViewById(R.id.play_date);
            playTime = (TextView) itemView.findViewById(R.id.play_time);
            firstClubImage = (ImageView) itemView.findViewById(R.id.first_club_image);
            secondClubImage = (ImageView) itemView.findViewById(R.id.second_club_image);
            liveOdds = (LinearLayout) itemView.findViewById(R.id.live_odds);
            // Each odds option has a clickable RelativeLayout button plus a separate TextView that
            // shows its value.
            homeOdd = (RelativeLayout) itemView.findViewById(R.id.home_odd_button);
            xOdd = (RelativeLayout) itemView.findViewById(R.id.x_odd_button);
            awayOdd = (RelativeLayout) itemView.findViewById(R.id.away_odd_button);
            homeOddTxt = (TextView) itemView.findViewById(R.id.odd_home);
            xOddTxt = (TextView) itemView.findViewById(R.id.odd_x);
            awayOddTxt = (TextView) itemView.findViewById(R.id.odd_away);
            selecione = (TextView) itemView.findViewById(R.id.selecione);
        }
    }
}
