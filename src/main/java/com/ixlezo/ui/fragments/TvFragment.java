/*
 * Builds a single-column video list from the "youtubeNews" list in the application-wide store and
 * titles it from the "menuVideo" term, with "VIDEOS" as the fallback. It registers itself and its
 * adapter under the same "fragment" and "adapter" keys that NewsFragment uses, so the last screen
 * built owns them. On resume it redraws the list when the adapter's add-clicked flag is set, then
 * reports a usage stat whose last code is "20".
 */
package com.ixlezo.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.commericalmeritum.settings.Util;
import com.esports.service.settings.Settings;
import com.ixlezo.R;
import com.ixlezo.adapters.tvadapter.TvAdapterRecycleView;
import com.ixlezo.models.application.MyApplication;
import com.ixlezo.models.pojo.AppTerm;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class TvFragment  extends Fragment{
    private Context context;

    private Bundle bundle;
    private TvAdapterRecycleView tvAdapter;
    private RecyclerView videoPageRecyclerView;

   /**
    * True when the stored "youtubeNews" list held no items at the time the view was built.
    */
   private boolean noData= false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v=inflater.inflate(R.layout.fragment_tv,container,false);
        if(((ArrayList) MyApplication.getInstance().get("youtubeNews")).size()<=0){
            noData= true;
        }
        TextView headerName = v.findViewById(R.id.header_name);
        if(((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("menuVideo") == null) {
            headerName.setText("VIDEOS");
        } else {
            headerName.setText(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("menuVideo")).getTerm());
        }

        context=v.getContext();
        videoPageRecyclerView=v.findViewById(R.id.tvList);
        tvAdapter=new TvAdapterRecycleView((ArrayList) MyApplication.getInstance().get("youtubeNews"),v.getContext(), getFragmentManager(), videoPageRecyclerView);
        // A span count of 1 gives one video per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(v.getContext(), 1);
        videoPageRecyclerView.setLayoutManager(gridLayoutManager);
        videoPageRecyclerView.setItemAnimator(new DefaultItemAnimator());
        videoPageRecyclerView.setAdapter(tvAdapter);
        MyApplication.getInstance().set("fragment",this);
        MyApplication.getInstance().set("adapter",tvAdapter);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();

        if(tvAdapter!=null) {
            // As in NewsFragment, a set flag resets Util.stopPosition to 0 and rebinds every row.
            if(tvAdapter.getAddClickedFlag()) {
                Util.stopPosition = 0;
                tvAdapter.notifyDataSetChanged();
            }
        }

        // Guests are reported with Settings.getUserD on every resume, without the "redownloadData"
        // check that NewsFragment applies.
        if (Settings.isLoggedIn(context))
            Util.collectUserStats(context, "10",Settings.getUserR(context), "20");
        else{
            Util.collectUserStats(context, "10",Settings.getUserD(context), "20");
        }
    }
}
