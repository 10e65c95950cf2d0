/*
 * Builds the symbols screen: the header gets the "Bariol" typeface and the "menuSymbols" term, and
 * tapping the play_video text opens YoutubeActivity with a fixed video id. On each resume
 * Util.collectUserStats receives "10" and "290" plus getUserR for logged-in users, or getUserD
 * when the user is anonymous and "redownloadData" is false. The context passed there is stored
 * from the inflated view in onCreateView, so onResume depends on that call having run first.
 */
package com.ixlezo.ui.fragments.about;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.commericalmeritum.settings.Util;
import com.esports.service.settings.Settings;
import com.google.android.youtube.player.YouTubePlayer;
import com.ixlezo.R;
import com.ixlezo.models.application.MyApplication;
import com.ixlezo.models.pojo.AppTerm;
import com.ixlezo.ui.activites.YoutubeActivity;

import java.util.LinkedHashMap;

public class SymbolsFragment extends Fragment {
    private YouTubePlayer YPlayer;
    private Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_symbols, container, false);
        context = view.getContext();
        TextView headerName = (TextView) view.findViewById(R.id.header_name);
        headerName.setTypeface((Typeface) MyApplication.getInstance().get("Bariol"));
        // Without a "menuSymbols" term the header reads the literal "SYMBOLS".
        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("menuSymbols") == null)
            headerName.setText("SYMBOLS");
        else
            headerName.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("menuSymbols").getTerm());

        TextView youtubeVideo = (TextView) view.findViewById(R.id.play_video);
        // The click handler takes its context from the view captured in onCreateView, so the new
        // activity is started from whatever hosts that view.
        youtubeVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(view.getContext(), YoutubeActivity.class);
                // The video id is sent as a fixed string under the extra key "KEY_VIDEO_ID".
                intent.putExtra("KEY_VIDEO_ID", "KGhzqVU_t8k");
                view.getContext().startActivity(intent);
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Stats are skipped only for anonymous users while the "redownloadData" flag is true.
        if (Settings.isLoggedIn(context)){
            Util.collectUserStats(context, "10", Settings.getUserR(context), "290");
        } else {
            if (!(Boolean) MyApplication.getInstance().get("redownloadData")){
                Util.collectUserStats(context, "10", Settings.getUserD(context), "290");
            }
        }
    }
}
