package com.cyratro.studio.estimation.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.cyratro.studio.estimation.R;
import com.cyratro.studio.estimation.adapter.QuantityPager;
import com.cyratro.studio.estimation.dialog.QuantityDialog;

/**
 * Quantity screen: the Concrete, Plaster and Brick Masonry tabs over a pager, and a button that
 * shows the quantity dialog.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    TabLayout tabLayout;
    ViewPager viewPager;
    Button mQuantity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        tabLayout = findViewById(R.id.tabLayout);
        tabLayout.addTab(tabLayout.newTab().setText("Concrete"));
        tabLayout.addTab(tabLayout.newTab().setText("Plaster"));
        tabLayout.addTab(tabLayout.newTab().setText("Brick Masonry"));

        viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new QuantityPager(getSupportFragmentManager(), tabLayout.getTabCount()));
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));

        mQuantity = findViewById(R.id.btQuantity);
        mQuantity.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btQuantity) {
            // QuantityDialog is a framework DialogFragment, so it goes through the framework
            // fragment manager, which also hands it the result of OpeningActivity.
            new QuantityDialog().show(getFragmentManager(), "");
        }
    }
}
