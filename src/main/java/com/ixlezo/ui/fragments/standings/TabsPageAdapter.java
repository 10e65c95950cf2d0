/*
 * Supplies the three pages of a team's ranking detail: overall, home and away. Each page receives
 * the same argument bundle, so all three read the same "participiant" Standing.
 */
package com.ixlezo.ui.fragments.standings;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

class TabsPageAdapter extends FragmentPagerAdapter {


   private Bundle bundle = null;

    /**
     * The bundle is shared, not copied, across the pages it creates.
     */
    public TabsPageAdapter(FragmentManager fm,Bundle bundle) {
        super(fm);

        this.bundle = bundle;
    }

    @Override
    public Fragment getItem(int position) {

        // Positions must match the tab order in TeamRankingScoreFragment: 0 overall, 1 home, 2
        // away.
        switch (position)
        {
            case 0:
                OverallFragment overallFragment = new OverallFragment();
                overallFragment.setArguments(bundle);
                return overallFragment;
            case 1:
                HomeStandingsFragment homeStandingsFragment = new HomeStandingsFragment();
                homeStandingsFragment.setArguments(bundle);
                return  homeStandingsFragment;

            case 2:
                AwayFragment awayFragment = new AwayFragment();
                awayFragment.setArguments(bundle);
                return awayFragment;

            // getCount is 3, so the pager only asks for positions 0 to 2 and does not reach this
            // branch.
            default:
                    notifyDataSetChanged();
                    return null;

        }
    }


    @Override
    public int getCount() {
        return 3;
    }
}
