/*
 * Builds a single-column news list from the "newses" list held in the application-wide store
 * reached through MyApplication.getInstance(). It titles the list from the stored "appTerms" map
 * and then registers itself and its adapter back into that store under "fragment" and "adapter".
 * On each resume it redraws the list when the adapter's add-clicked flag is set, then sends a
 * usage stat through Util.collectUserStats.
 */
package com.ixlezo.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.commericalmeritum.settings.Util;
import com.esports.service.settings.Settings;
import com.ixlezo.R;
import com.ixlezo.adapters.newsadapter.NewsAdapter;
import com.ixlezo.models.application.MyApplication;
import com.ixlezo.models.pojo.AppTerm;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class NewsFragment extends Fragment {

    private RecyclerView lvNewsItems;
    private NewsAdapter newsAdapter;
    private Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_news, null);
        lvNewsItems = v.findViewById(R.id.lvNewsItems);
        TextView headerName = v.findViewById(R.id.header_name);
        // A missing "menuNews" term falls back to the fixed "NEWS" title; otherwise the stored
        // AppTerm supplies the text.
        if(((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("menuNews") == null) {
            headerName.setText("NEWS");
        } else {
            headerName.setText(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("menuNews")).getTerm());
        }
        newsAdapter = new NewsAdapter((ArrayList) MyApplication.getInstance().get("newses"), v.getContext(), getFragmentManager(), lvNewsItems);
        // A span count of 1 makes the grid a plain one-column list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(v.getContext(), 1);
        lvNewsItems.setLayoutManager(gridLayoutManager);
        lvNewsItems.setItemAnimator(new DefaultItemAnimator());
        lvNewsItems.setAdapter(newsAdapter);
        context = v.getContext();
        // These keys are shared with TvFragment, so whichever screen built its view last owns
        // them.
        MyApplication.getInstance().set("fragment",this);
        MyApplication.getInstance().set("adapter",newsAdapter);

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();

        if(newsAdapter!=null) {
            // When the flag is set, Util.stopPosition is reset to 0 before every row is rebound.
            if(newsAdapter.getAddClickedFlag()) {
                Util.stopPosition = 0;
                newsAdapter.notifyDataSetChanged();
            }
        }
        // Logged-in users are reported with Settings.getUserR. Guests are reported with
        // Settings.getUserD, and only while the stored "redownloadData" flag is false.
        if (Settings.isLoggedIn(context))
            Util.collectUserStats(context, "10",Settings.getUserR(context), "10");
        else{
            if (((Boolean) MyApplication.getInstance().get("redownloadData")) == false){
                Util.collectUserStats(context, "10",Settings.getUserD(context), "10");
            }
        }
    }


}
