/*
 * Holds two tabs whose buttons swap the content of one container between LiveMatchesFragment and
 * LiveScoresPreditcionFragment. The two opened flags record which tab is showing, so pressing the
 * active tab again does not replace it. When the view is destroyed the flags are copied into a
 * bundle kept on this instance, and the next onCreateView reopens the same tab and restyles the
 * buttons to match. A fresh instance opens the first tab.
 */
package com.ixlezo.ui.fragments.predicitions;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixlezo.R;
import com.ixlezo.models.application.MyApplication;
import com.ixlezo.models.pojo.AppTerm;

import java.util.LinkedHashMap;

public class MatchesFragment extends Fragment {


    private Context context;
    private Button start;
    private Button league;
    private FrameLayout frameLayout;
    private FragmentManager fragmentManager;
    /**
     * At most one flag is true; setupFirstFragment and setupSecondFragment each set their own flag
     * and clear the other.
     */
    private boolean firstFragmentOpened = false;
    private boolean secondFragmentOpened = false;
    /**
     * Bundle held on this fragment instance and not handed to the system, so the remembered tab
     * lasts only as long as this object.
     */
    private Bundle savedState;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_matches, container, false);

        context = view.getContext();
        // Uses the activity's fragment manager rather than a child manager, so the swapped
        // fragments belong to the activity's manager.
        fragmentManager = getActivity().getSupportFragmentManager();
        start = view.findViewById(R.id.left_button);
        league = view.findViewById(R.id.right_button);


        // Button labels come from the shared "appTerms" map, with fixed English text when a term
        // is missing.
        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("aboutToStart") != null) {
            start.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("aboutToStart").getTerm());
        } else {
            start.setText("ABOUT TO START");
        }

        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("leaguesTxt") != null) {
            league.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("leaguesTxt").getTerm());
        } else {
            league.setText("LEAGUES");
        }

        frameLayout = (FrameLayout) view.findViewById(R.id.frament_matches_holder);

        // Restores the tab that was open when the view was destroyed; if neither flag was saved as
        // true, no tab fragment is opened.
        if (savedState != null) {
            if (savedState.getBoolean("firstFragment", false)) {
                setupFirstFragment();
                firstButtonClicked();
            } else if (savedState.getBoolean("secondFragment", false)) {
                setupSecondFragment();
                secondButtonClicked();
            }
        } else {
            // A fresh start opens the first tab without restyling the buttons, which keep the look
            // the layout gives them.
            setupFirstFragment();
        }

        setupTabButtons();

        return view;
    }

    private void setupFirstFragment() {
        // Skipped when the first tab is already open, so repeated presses don't run another
        // replace transaction.
        if (!firstFragmentOpened) {

            firstFragmentOpened = true;
            secondFragmentOpened = false;

            LiveMatchesFragment liveMatchesFragment = new LiveMatchesFragment();
            FragmentTransaction firstFragment = fragmentManager.beginTransaction();
            firstFragment.replace(R.id.frament_matches_holder, liveMatchesFragment).commit();
        }
    }

    private void setupSecondFragment() {

        if (!secondFragmentOpened) {

            secondFragmentOpened = true;
            firstFragmentOpened = false;

            LiveScoresPreditcionFragment leagueMatchesFragment = new LiveScoresPreditcionFragment();
            FragmentTransaction secondFragment = fragmentManager.beginTransaction();
            secondFragment.replace(R.id.frament_matches_holder, leagueMatchesFragment).commit();
        }
    }


    @Override
    public void onDestroyView() {
        // The flags are cleared after saving; left true, the setup methods would refuse to open
        // the remembered tab when the view is rebuilt.
        if (savedState == null) {
            savedState = new Bundle();
        }
        savedState.putBoolean("firstFragment", firstFragmentOpened);
        savedState.putBoolean("secondFragment", secondFragmentOpened);

        firstFragmentOpened = false;
        secondFragmentOpened = false;
        super.onDestroyView();
    }

    private void setupTabButtons() {

        // Each button restyles both buttons and then asks for its tab; the setup method ignores
        // the request when that tab is already shown.
        start.setOnClickListener(new View.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View view) {

                start.setBackground(ContextCompat.getDrawable(context, R.drawable.left_button));
                start.setTextColor(ContextCompat.getColor(context, R.color.main_color_white));
                league.setBackground(ContextCompat.getDrawable(context, R.drawable.right_button));
                league.setTextColor(ContextCompat.getColor(context, R.color.main_gray_color));
                setupFirstFragment();

            }
        });


        league.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View view) {

                start.setBackground(ContextCompat.getDrawable(context, R.drawable.left_button_white));
                start.setTextColor(ContextCompat.getColor(context, R.color.main_gray_color));

                league.setBackground(ContextCompat.getDrawable(context, R.drawable.right_button_blue));
                league.setTextColor(ContextCompat.getColor(context, R.color.main_color_white));

                setupSecondFragment();
            }
        });

    }

    /**
     * Applies the first-tab look when a saved first tab is restored; the press handlers set the
     * look themselves.
     */
    private void firstButtonClicked() {
        start.setBackground(ContextCompat.getDrawable(context, R.drawable.left_button));
        start.setTextColor(ContextCompat.getColor(context, R.color.white_color));
        league.setBackground(ContextCompat.getDrawable(context, R.drawable.right_button));
        league.setTextColor(ContextCompat.getColor(context, R.color.main_gray_color));
    }

    private void secondButtonClicked() {
        start.setBackground(ContextCompat.getDrawable(context, R.drawable.left_button_white));
        start.setTextColor(ContextCompat.getColor(context, R.color.main_gray_color));
        league.setBackground(ContextCompat.getDrawable(context, R.drawable.right_button_blue));
        league.setTextColor(ContextCompat.getColor(context, R.color.white_color));
    }

}
