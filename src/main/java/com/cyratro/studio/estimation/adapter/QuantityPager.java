/*
 * Supplies the quantity screen's pager with its pages: position 0 gets a new Concrete fragment, 1
 * a Plaster and 2 a BrickMasonary, while the page count is whatever number the constructor was
 * given.
 */
package com.cyratro.studio.estimation.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.cyratro.studio.estimation.tabs.quantity.BrickMasonary;
import com.cyratro.studio.estimation.tabs.quantity.Concrete;
import com.cyratro.studio.estimation.tabs.quantity.Plaster;

public class QuantityPager extends FragmentStatePagerAdapter {

    /**
     * MainActivity passes its tab count here, which is 3 after it adds its tabs.
     */
    int noOfTabs;

    public QuantityPager(FragmentManager fm, int noOfTabs) {
        super(fm);
        this.noOfTabs=noOfTabs;

    }

    @Override
    public Fragment getItem(int position) {
        switch(position){
            case 0:
        return new Concrete();
            case 1:
        return new Plaster();
            case 2:
        return new BrickMasonary();
            // Any other position gets null.
            default:
       return null;
        }
    }

    @Override
    public int getCount() {
        return noOfTabs;
    }
}
