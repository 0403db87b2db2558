/*
 * Builds the bar bending screen: it adds three tabs, hands a BendingPager the resulting tab count,
 * and links pager and tabs both ways, so swiping selects the matching tab and tapping a tab moves
 * the pager to that page.
 */
package com.cyratro.studio.estimation.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.cyratro.studio.estimation.R;
import com.cyratro.studio.estimation.adapter.BendingPager;

/**
 * Bar bending screen: the Slab, Beam and Column tabs over a pager.
 */
public class BarBendingActivity extends AppCompatActivity {

    TabLayout tabLayout;
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bar_bending);

        tabLayout = findViewById(R.id.tabLayout);
        tabLayout.addTab(tabLayout.newTab().setText("Slab"));
        tabLayout.addTab(tabLayout.newTab().setText("Beam"));
        tabLayout.addTab(tabLayout.newTab().setText("Column"));

        viewPager = findViewById(R.id.viewPager);
        // The tabs are added above first, so getTabCount here is 3; moving this line above them
        // would pass 0.
        viewPager.setAdapter(new BendingPager(getSupportFragmentManager(), tabLayout.getTabCount()));
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
    }
}
