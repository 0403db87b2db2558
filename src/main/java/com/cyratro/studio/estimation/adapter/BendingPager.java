/*
 * Feeds three tabs to a view pager. getItem builds a fresh fragment for each position (Slab at 0,
 * Beam at 1, Column at 2), and getCount returns the tab count fixed at construction.
 */
package com.cyratro.studio.estimation.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.cyratro.studio.estimation.tabs.barbending.Beam;
import com.cyratro.studio.estimation.tabs.barbending.Column;
import com.cyratro.studio.estimation.tabs.barbending.Slab;

public class BendingPager extends FragmentStatePagerAdapter {

    int noOfTabs;

    public BendingPager(FragmentManager fm, int noOfTabs) {
        super(fm);
        this.noOfTabs=noOfTabs;

    }

    @Override
    public Fragment getItem(int position) {
        switch(position){
            case 0:
        return new Slab();
            case 1:
        return new Beam();
            case 2:
        return new Column();
            // Any position other than 0, 1 or 2 gets null.
            default:
       return null;
        }
    }

    @Override
    public int getCount() {
        return noOfTabs;
    }
}
