/*
 * Inflates the club screen, styles its header with the shared typeface stored under "Bariol" in
 * the MyApplication singleton, and labels it with the "menuClub" term when one exists. Each time
 * the fragment resumes it calls Util.collectUserStats with the fixed arguments "10" and "250". The
 * context saved in onCreateView is what onResume passes on; a fragment's view is created before it
 * resumes, so the field is set by then.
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

public class ClubFragment extends Fragment {
    private Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_club, container, false);
        context = view.getContext();
        TextView headerName = (TextView) view.findViewById(R.id.header_name);
        headerName.setTypeface((Typeface) MyApplication.getInstance().get("Bariol"));
        // With no "menuClub" entry in the appTerms map the header keeps the literal "THE CLUB";
        // the map is fetched twice, once for the check and once for the text.
        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("menuClub") == null)
            headerName.setText("THE CLUB");
        else
            headerName.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("menuClub").getTerm());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged-in users are reported with getUserR; otherwise getUserD is used, and only while
        // the stored "redownloadData" flag is false.
        if (Settings.isLoggedIn(context)){
            Util.collectUserStats(context, "10", Settings.getUserR(context), "250");
        } else {
            if (!(Boolean) MyApplication.getInstance().get("redownloadData")){
                Util.collectUserStats(context, "10", Settings.getUserD(context), "250");
            }
        }
    }
}
