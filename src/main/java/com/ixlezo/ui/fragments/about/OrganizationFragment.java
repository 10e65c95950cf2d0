/*
 * Shows the organization screen: the layout is inflated, the header gets the shared "Bariol"
 * typeface and either the "menuOrganization" term or a literal fallback. Each resume sends
 * Util.collectUserStats the fixed values "10" and "270" together with getUserR for logged-in
 * users, or getUserD when not logged in and "redownloadData" is false. onResume relies on the
 * context field assigned in onCreateView.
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

public class OrganizationFragment extends Fragment {
    private Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_organization, container, false);
        context = view.getContext();
        TextView headerName = view.findViewById(R.id.header_name);
        headerName.setTypeface((Typeface) MyApplication.getInstance().get("Bariol"));
        // When "menuOrganization" is absent from appTerms the header shows the literal "THE CLUB".
        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("menuOrganization") == null)
            headerName.setText("THE CLUB");
        else
            headerName.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("menuOrganization").getTerm());

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Login state picks the user value; the anonymous branch is skipped entirely while
        // "redownloadData" is true.
        if (Settings.isLoggedIn(context)){
            Util.collectUserStats(context, "10", Settings.getUserR(context), "270");
        } else {
            if (!(Boolean) MyApplication.getInstance().get("redownloadData")){
                Util.collectUserStats(context, "10", Settings.getUserD(context), "270");
            }
        }
    }
}
