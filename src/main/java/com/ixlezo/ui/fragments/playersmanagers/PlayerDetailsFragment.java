/*
 * Shows the details of one player, picked by the index given in the "playerID" argument from the
 * shared "playerArrayList" held by MyApplication. It loads the player's picture with Glide, or a
 * static placeholder when the player has none. It then fills the name, number, nationality,
 * position and extra-info fields. Empty string values are shown as "-", and birth data and age are
 * joined into one age line.
 */
package com.ixlezo.ui.fragments.playersmanagers;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.ixlezo.R;
import com.ixlezo.models.application.MyApplication;
import com.ixlezo.models.pojo.Player;

import java.util.ArrayList;

/**
 * Fragment to display information about player.
 */

public class PlayerDetailsFragment extends Fragment {

    /**
     * Set again every time onCreateView runs, from the shared list, so it always matches the
     * arguments of the current view.
     */
    private Player player;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_player_details, container, false);
        // The argument is parsed with Integer.valueOf, so it must be a decimal index, or a
        // NumberFormatException is thrown. When the key is absent it defaults to "0", the first
        // player. The fragment must be created with an arguments bundle.
        String playerID = getArguments().getString("playerID", "0");

        //get the player from list
        player = ((ArrayList<Player>) MyApplication.getInstance().get("playerArrayList")).get(Integer.valueOf(playerID));

        ImageView playerPlaceholder = (ImageView) view.findViewById(R.id.player_placeholder);
        // With no pictures the list must not be indexed, so the bundled drawable is used instead.
        if (player.getPlayerPictures().size() == 0) {
            playerPlaceholder.setImageResource(R.drawable.player_placeholder);
        } else {
            // The picture index comes from the shared "bestPLayerPictureIndex" value and must be
            // within this player's picture list. The change time is appended as "?pic=" and also
            // used as the StringSignature. A new change time therefore gives Glide a new cache
            // key, and the picture is fetched again instead of served from the SOURCE disk cache.
            Glide.with(MyApplication.getInstance().getApplicationContext())
                    .load(player.getPlayerPictures().get((Integer) MyApplication.getInstance().get("bestPLayerPictureIndex")).getPicURL() + "?pic=" + player.getPlayerPictures().get((Integer) MyApplication.getInstance().get("bestPLayerPictureIndex")).getPicChangeTime())
                    .placeholder(R.drawable.player_placeholder)
                    .signature(new StringSignature(player.getPlayerPictures().get((Integer) MyApplication.getInstance().get("bestPLayerPictureIndex")).getPicChangeTime()))
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(playerPlaceholder);
        }

        TextView playerName = (TextView) view.findViewById(R.id.player_name);
        // The cast assumes a Typeface was stored under "Bariol"; the same typeface is reused for
        // the number below.
        playerName.setTypeface((Typeface) MyApplication.getInstance().get("Bariol"));
        playerName.setText(player.getPlayerName());

        TextView playerNumber = (TextView) view.findViewById(R.id.btPlayerNumber);
        playerNumber.setTypeface((Typeface) MyApplication.getInstance().get("Bariol"));
        // The number is compared with equals, so getPlayerNumber must not return null.
        if (player.getPlayerNumber().equals("")) playerNumber.setText("-");
        else playerNumber.setText(player.getPlayerNumber());

        TextView position = (TextView) view.findViewById(R.id.position);
        TextView nationality = (TextView) view.findViewById(R.id.nationality);
        TextView age = (TextView) view.findViewById(R.id.age);
        TextView weight = (TextView) view.findViewById(R.id.weight);
        TextView height = (TextView) view.findViewById(R.id.height);
        TextView transferName = (TextView) view.findViewById(R.id.transfer_name);
        // Weight, height, origin and past clubs are set only when a matching term exists,
        // otherwise they keep their layout text.
        TextView historyClubId = (TextView) view.findViewById(R.id.history_club_id);


        // Collects the birth value and then the age, so both can end up in the single age field.
        String extraAge="";


        age.setText("-");
        if (player.getPlayerNation().equals("")) nationality.setText("-");
        else nationality.setText(player.getPlayerNation());
        if (player.getPlayerPosition().equals("")) position.setText("-");
        else position.setText(player.getPlayerPosition());


        // Each matching term overwrites its field, so when a term ID repeats, the last entry in
        // the list wins.
        for(int i=0;i<player.getExtraInfoPlayer().size();i++){
            if (player.getExtraInfoPlayer().get(i).getTermID().equals("player_weight")){
                weight.setText(player.getExtraInfoPlayer().get(i).getInfoValue());
            }
            if (player.getExtraInfoPlayer().get(i).getTermID().equals("player_height")){
                height.setText(player.getExtraInfoPlayer().get(i).getInfoValue());
            }
            if (player.getExtraInfoPlayer().get(i).getTermID().equals("player_origin")){
                transferName.setText(player.getExtraInfoPlayer().get(i).getInfoValue());
            }
            if (player.getExtraInfoPlayer().get(i).getTermID().equals("player_past_clubs")){
                historyClubId.setText(player.getExtraInfoPlayer().get(i).getInfoValue());
            }
            if (player.getExtraInfoPlayer().get(i).getTermID().equals("player_birth")){
                // The trailing space separates the birth value from the age appended below. Birth
                // "X" and age "27" give "X 27", and birth alone gives "X ".
                extraAge=player.getExtraInfoPlayer().get(i).getInfoValue()+" ";
            }
        }
        // With only an age, for example "27", the field shows just "27".
        if(!player.getPlayerAge().equals("")) extraAge+=player.getPlayerAge();
        // Neither birth data nor age gives "-".
        if (extraAge.equals("")){
            age.setText("-");
        }else{ age.setText(extraAge);}

        return view;
    }

}
