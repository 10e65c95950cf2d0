/*
 * Builds a menu screen of five tappable tiles, each of which swaps the content of the
 * fragment_main container for one of the sibling screens with a slide animation and a back-stack
 * entry. The header title comes from the application-wide term map under "menuTorcida", with a
 * fixed fallback. onCreateView stores the view's context in a field that onResume later passes to
 * Util.collectUserStats. This relies on the fragment lifecycle running onCreateView before
 * onResume.
 */
package com.ixlezo.ui.fragments.torcida;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.commericalmeritum.settings.Util;
import com.esports.service.settings.Settings;
import com.ixlezo.R;
import com.ixlezo.models.application.MyApplication;
import com.ixlezo.models.pojo.AppTerm;

import java.util.LinkedHashMap;

public class TorcidaFragment extends Fragment {

    /**
     * One animation instance is shared by all five tiles. It fades a tapped tile from full opacity
     * to 20% as touch feedback, and since fill-after is not set, the tile returns to full opacity
     * when the animation ends.
     */
    private AlphaAnimation animation = new AlphaAnimation(1F, 0.2F);

    /**
     * Holds the most recently opened child screen; each tap overwrites it.
     */
    private Fragment fragment;
    private FragmentManager fragmentManager;
    RelativeLayout time, historias, personal, mais, arte;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_torcida, container, false);
        context = view.getContext();
        // Fetched here and again in every click handler, so each handler uses the manager that is
        // current at tap time.
        fragmentManager = getFragmentManager();

        TextView headerName = (TextView) view.findViewById(R.id.header_name);
        headerName.setTypeface(((Typeface) (MyApplication.getInstance().get("Bariol"))));

        // Use the server-provided menu term when available, otherwise the default title
        if (((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("menuTorcida") == null)
            headerName.setText("TORCIDA");
        else
            headerName.setText(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("menuTorcida")).getTerm());

        // Tile-to-screen mapping: relative_one opens TimeFragment, relative_third
        // HistoriasFragment, relative_fourth PersonalFragment, relative_fifth MaisFragment and
        // relative_sixth CoralFragment.
        time = (RelativeLayout) view.findViewById(R.id.relative_one);
        historias = (RelativeLayout) view.findViewById(R.id.relative_third);
        personal = (RelativeLayout) view.findViewById(R.id.relative_fourth);
        mais = (RelativeLayout) view.findViewById(R.id.relative_fifth);
        arte = (RelativeLayout) view.findViewById(R.id.relative_sixth);

        time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animation);
                // A new instance on each tap, so tapping the tile again after coming back builds a
                // fresh screen instead of reusing the old one.
                fragment = new TimeFragment();
                fragmentManager = getFragmentManager();
                // replace removes whatever fills fragment_main, this menu included, and
                // addToBackStack(null) lets Back reverse the transaction and restore the menu.
                // Only enter and exit animations are given, so popping back plays no custom
                // animation.
                fragmentManager.beginTransaction()
                        .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
                        .replace(R.id.fragment_main, fragment)
                        .addToBackStack(null)
                        .commit();
            }
        });
        // Same transaction as the first tile, opening HistoriasFragment.
        historias.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animation);
                fragment = new HistoriasFragment();
                fragmentManager = getFragmentManager();
                fragmentManager.beginTransaction()
                        .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
                        .replace(R.id.fragment_main, fragment)
                        .addToBackStack(null)
                        .commit();
            }
        });
        // Same transaction, opening PersonalFragment.
        personal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animation);
                fragment = new PersonalFragment();
                fragmentManager = getFragmentManager();
                fragmentManager.beginTransaction()
                        .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
                        .replace(R.id.fragment_main, fragment)
                        .addToBackStack(null)
                        .commit();
            }
        });
        // Same transaction, opening MaisFragment.
        mais.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animation);
                fragment = new MaisFragment();
                fragmentManager = getFragmentManager();
                fragmentManager.beginTransaction()
                        .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
                        .replace(R.id.fragment_main, fragment)
                        .addToBackStack(null)
                        .commit();
            }
        });
        // Same transaction, opening CoralFragment.
        arte.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animation);
                fragment = new CoralFragment();
                fragmentManager = getFragmentManager();
                fragmentManager.beginTransaction()
                        .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
                        .replace(R.id.fragment_main, fragment)
                        .addToBackStack(null)
                        .commit();
            }
        });
        return view;
    }

    /**
     * Declared after onCreateView but assigned there; it stays null until the view has been
     * created.
     */
    private Context context;

    @Override
    public void onResume() {
        super.onResume();
        // Both branches send the same two fixed codes and differ only in the user identifier.
        // Logged-in users are reported with the value from Settings.getUserR.
        if (Settings.isLoggedIn(context)) {
            Util.collectUserStats(
                    context,
                    "10",
                    Settings.getUserR(context),
                    "490");

        } else {
            // When not logged in, stats are sent with Settings.getUserD only while the
            // redownloadData flag in the registry is false. The unboxing cast expects that flag to
            // be stored as a Boolean.
            if (!(boolean) MyApplication.getInstance().get("redownloadData")) {
                Util.collectUserStats(
                        context,
                        "10",
                        Settings.getUserD(context),
                        "490");
            }
        }
    }
}
