/*
 * Holds the views of one livescore list row and looks up only those its row type needs: a header
 * text for header rows, or the tournament icon, name, arrow, row layout and loading animation for
 * child rows.
 */
package com.ixlezo.adapters.livescores;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlezo.R;
import com.wang.avi.AVLoadingIndicatorView;

public class LivescoreItemHolder extends RecyclerView.ViewHolder{
    public TextView headerText;
    public ImageView tournamentImageIcon;
    public TextView tournamentName;
    public ImageView arrowRight;
    public RelativeLayout row;
    public AVLoadingIndicatorView animation;

    /**
     * Fields of the other row type stay null, and any other type value leaves every field null, so
     * binding code must check the type before using them.
     */
    public LivescoreItemHolder(View itemView, int type){
        super(itemView);
        if(type == Item.TYPE_HEADER){
            headerText = (TextView) itemView.findViewById(R.id.league_header_tekst);
        }else if(type == Item.TYPE_CHILD) {
            tournamentImageIcon = (ImageView)itemView.findViewById(R.id.country_image_1);
            tournamentName = (TextView)itemView.findViewById(R.id.league_name);
            arrowRight = (ImageView)itemView.findViewById(R.id.arrov_new_right);
            row = (RelativeLayout)itemView.findViewById(R.id.row);
            animation = (AVLoadingIndicatorView)itemView.findViewById(R.id.animation);
        }
    }
}
