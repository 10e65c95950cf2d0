/*
 * Builds the history screen by inflating its layout, setting the header typeface from the
 * application's "Bariol" entry and its text from the "menuHistory" term. On every resume it
 * records stats through Util.collectUserStats with "10" and "140", choosing the user value by
 * login state. The context it sends is the one captured from the inflated view in onCreateView.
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

public class HistoryFragment extends Fragment {
    private Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history, container, false);
        context = view.getContext();
        TextView headerName = (TextView) view.findViewById(R.id.header_name);
        headerName.setTypeface((Typeface) MyApplication.getInstance().get("Bariol"));
        // A missing "menuHistory" term leaves the header as the fixed text "HISTORY".
        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("menuHistory") == null)
            headerName.setText("HISTORY");
        else
            headerName.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("menuHistory").getTerm());

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Anonymous visits are only counted when the application's "redownloadData" flag is false;
        // the cast unboxes that stored Boolean before negating it.
        if (Settings.isLoggedIn(context)){
            Util.collectUserStats(context, "10", Settings.getUserR(context), "140");
        } else {
            if (!(Boolean) MyApplication.getInstance().get("redownloadData")){
                Util.collectUserStats(context, "10", Settings.getUserD(context), "140");
            }
        }
    }
}
