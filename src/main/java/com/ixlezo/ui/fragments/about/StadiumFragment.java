/*
 * Presents the stadium screen, giving its header the application's "Bariol" typeface and the
 * "menuStadium" term, or "STADIUM" if that term is missing. Every time the fragment resumes it
 * passes "10" and "160" to Util.collectUserStats along with a user value chosen by login state.
 * The context used there comes from the view inflated in onCreateView, which always runs before
 * onResume.
 */
package com.ixlezo.ui.fragments.about;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.commericalmeritum.settings.Util;
import com.esports.service.settings.Settings;
import com.ixlezo.R;
import com.ixlezo.models.application.MyApplication;
import com.ixlezo.models.pojo.AppTerm;

import java.util.LinkedHashMap;

public class StadiumFragment extends Fragment {
    private Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stadium, container, false);
        context = view.getContext();
        TextView headerName = view.findViewById(R.id.header_name);
        headerName.setTypeface((Typeface) MyApplication.getInstance().get("Bariol"));
        // The appTerms entry is looked up once to test for null and again to read its term.
        if (((LinkedHashMap<String, AppTerm>) (MyApplication.getInstance().get("appTerms"))).get("menuStadium") == null)
            headerName.setText("STADIUM");
        else
            headerName.setText(((LinkedHashMap<String, AppTerm>) (MyApplication.getInstance().get("appTerms"))).get("menuStadium").getTerm());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Not-logged-in users are only reported while the stored "redownloadData" flag is false.
        if (Settings.isLoggedIn(context)){
            Util.collectUserStats(context, "10", Settings.getUserR(context), "160");
        } else {
            if (!(Boolean) MyApplication.getInstance().get("redownloadData")){
                Util.collectUserStats(context, "10", Settings.getUserD(context), "160");
            }
        }
    }
}
