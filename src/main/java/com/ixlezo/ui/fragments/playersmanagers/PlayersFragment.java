/*
 * Lists players in a two-column grid, grouped into sections, with a header row before each
 * section. onCreateView sets the title from the shared "appTerms" map, or "PLAYERS" when that term
 * is missing. It then wires a RecyclerAdapter to the grid and fills it from the shared
 * "allPlayerSections" map. It registers itself and the adapter in MyApplication under "fragment"
 * and "adapter". Each child row carries a running index that continues across sections. onResume
 * reports usage statistics for the current user.
 */
package com.ixlezo.ui.fragments.playersmanagers;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.commericalmeritum.settings.Util;
import com.esports.service.settings.Settings;
import com.ixlezo.R;
import com.ixlezo.adapters.players.ChildItem;
import com.ixlezo.adapters.players.HeaderItem;
import com.ixlezo.adapters.players.RecyclerAdapter;
import com.ixlezo.models.application.MyApplication;
import com.ixlezo.models.pojo.AppTerm;
import com.ixlezo.models.pojo.Player;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class PlayersFragment extends Fragment {

    private LinkedHashMap<String, ArrayList<Player>> players;
    private RecyclerAdapter mAdapter;
    private Context context;
    /**
     * Running index given to each child row. It is reset in addRecyclerItems and not per section,
     * so sections of 3 and 2 players get indices 0–2 and 3–4.
     */
    private int counter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_players, container, false);
        context = view.getContext();


        TextView header_name = (TextView)view.findViewById(R.id.header_name);
        // The map is used raw, so the stored value must be an AppTerm when the key is present.
        if(((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("menuPlayers")==null){
            header_name.setText("Players".toUpperCase());
        }else{
            header_name.setText(((AppTerm)((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("menuPlayers")).getTerm().toUpperCase());
        }
        RecyclerView mRecyclerView = (RecyclerView) view.findViewById(R.id.playersRecyclerView);


        FragmentManager fragmentManager = getFragmentManager();
        counter = 0;
        // The grid has two columns. The manager is also handed to the adapter, which needs it for
        // laying out rows.
        GridLayoutManager mManager = new GridLayoutManager(context, 2);
        mAdapter = new RecyclerAdapter(context, mManager, fragmentManager);
        mRecyclerView.setLayoutManager(mManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        mRecyclerView.setAdapter(mAdapter);

        // Rows are added after setAdapter, so the adapter receives them through addItem once it is
        // already attached.
        addRecyclerItems((LinkedHashMap<String, ArrayList<Player>>) MyApplication.getInstance().get("allPlayerSections"));
        MyApplication.getInstance().set("fragment", this);
        MyApplication.getInstance().set("adapter", mAdapter);

        return view;
    }


    /**
     * Copies the keys first, then for each key finds its entry again. Because map keys are unique,
     * each section is filled exactly once, in the map's insertion order. The counter reset makes
     * indices start at 0 on each call.
     */
    public void addRecyclerItems(LinkedHashMap<String, ArrayList<Player>> playerSections) {
        ArrayList<String> keys = new ArrayList<>();
        counter=0;
        for (Map.Entry<String, ArrayList<Player>> items : playerSections.entrySet()) {
            keys.add(items.getKey());
        }
        for (int i = 0; i < keys.size(); i++) {
            for (Map.Entry<String, ArrayList<Player>> items : playerSections.entrySet()) {
                if (items.getKey().equals(keys.get(i))) {
                    ArrayList<Player> playerArrayList = items.getValue();
                    fillChilds(keys.get(i), playerArrayList);
                }
            }
        }
    }


    /**
     * The header text is the position of the first player in the section, not sectionName. So each
     * section list must hold at least one player, or get(0) throws.
     */
    private void fillChilds(String sectionName, ArrayList<Player> playerArrayList) {

        //for Position
        String position = playerArrayList.get(0).getPlayerPosition();
        mAdapter.addItem(new HeaderItem(position));

        for (int i = 0; i < playerArrayList.size(); i++) {
            if (!playerArrayList.get(i).equals(null)) {
                // Players without pictures get null for the picture URL and change time.
                if (playerArrayList.get(i).getPlayerPictures().size() > 0) {
                    // The picture at the shared "bestPLayerPictureIndex" must exist for every
                    // player that has pictures.
                    mAdapter.addItem(new ChildItem(playerArrayList.get(i).getPlayerID(), String.valueOf(playerArrayList.get(i).getPlayerNumber()), playerArrayList.get(i).getPlayerName(), playerArrayList.get(i).getPlayerPictures().get((Integer) MyApplication.getInstance().get("bestPLayerPictureIndex")).getPicURL(), playerArrayList.get(i).getPlayerPictures().get((Integer) MyApplication.getInstance().get("bestPLayerPictureIndex")).getPicChangeTime(), counter,playerArrayList.get(i).getExtraInfoPlayer()));
                    // The counter is incremented in both branches, so indices stay contiguous
                    // whether or not a player has a picture.
                    counter++;
                } else {
                    mAdapter.addItem(new ChildItem(playerArrayList.get(i).getPlayerID(), String.valueOf(playerArrayList.get(i).getPlayerNumber()), playerArrayList.get(i).getPlayerName(), null, null, counter,playerArrayList.get(i).getExtraInfoPlayer()));
                    counter++;
                }
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged-in users are reported with the getUserR value. Otherwise the report uses getUserD
        // and is sent only while "redownloadData" is false. That flag must be set, because
        // unboxing a null Boolean throws.
        if (Settings.isLoggedIn(context)) {
            Util.collectUserStats(context, "10", Settings.getUserR(context), "190");
        } else if (!(Boolean) MyApplication.getInstance().get("redownloadData")) {
            Util.collectUserStats(context, "10", Settings.getUserD(context), "190");
        }
    }
}
