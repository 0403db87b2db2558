/*
 * Computes cement and sand for a quantity and a thickness from a two-part ratio. Four input fields
 * feed onKey, which parses each as a double and, if all parse, calls calculateCement and then
 * calculateSand; each one stores a field and writes its view rounded to three decimals. Thickness
 * enters as thickness / 12, so the results scale linearly with it. Views exist only between
 * onCreateView and onDestroyView.
 */
package com.cyratro.studio.estimation.tabs.quantity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.cyratro.studio.estimation.R;

public class Plaster extends Fragment implements View.OnKeyListener {

    Unbinder unbinder;
    @BindView(R.id.adView)
    AdView mAdView;

    @BindView(R.id.etRatio1)
    EditText mRatio1;
    @BindView(R.id.etRatio2)
    EditText mRatio2;
    @BindView(R.id.etQuantity)
    EditText mQuantity;
    @BindView(R.id.etThickness)
    EditText mThickness;
    @BindView(R.id.etCement)
    EditText mCement;
    @BindView(R.id.etSand)
    EditText mSand;
    /**
     * Null until initInterstitial runs, so showInterstitial depends on onCreateView having run
     * first.
     */
    InterstitialAd mInterstitialAd;

    /**
     * All inputs are doubles, so decimal ratios and thickness parse. A failed parse keeps the old
     * value for that field and the ones after it, and skips the calculation.
     */
    double quantity, thickness, ratio1, ratio2;
    double cement;
    double sand;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.tab_plaster, container, false);

        // Must come before any use of the view fields below, which are null until this fills them.
        unbinder = ButterKnife.bind(this, view);

        mRatio1.setOnKeyListener(this);
        mRatio2.setOnKeyListener(this);
        mQuantity.setOnKeyListener(this);
        mThickness.setOnKeyListener(this);

        initBanner();

        initInterstitial();

        // Defaults of quantity 1, thickness 1 and ratio 1:4, set once per view.
        calculateCement(1, 1, 1, 4);
        // With 1, 1 and 1:4 the base is 1 / 12 * 1.27 = 0.10583; cement shows 0.017 and sand
        // 0.085.
        calculateSand(1, 1, 1, 4);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * thickness / 12 is a double division, so 6 gives 0.5. For quantity 10, thickness 6 at 1:4: 10
     * * 0.5 * 1.27 = 6.35, times 1 / 5 = 1.27, divided by 1.25 = 1.016. If both ratios are 0, the
     * NaN result rounds to 0 and 0.0 shows.
     */
    public void calculateCement(double quantity, double thickness, double ratio1, double ratio2) {
        //print and format values
        //cement bag = 1.25 cft
        cement = ((quantity * (thickness / 12)) * 1.27) * ratio1 / (ratio1 + ratio2);

        // From here the cement field holds the bag count, not the raw share.
        cement = cement / 1.25;

        mCement.setText("" + Math.round(cement * 1000) / 1000.0);
    }

    /**
     * The ratio2 share of the same base with no division by 1.25; the same inputs give 6.35 * 4 /
     * 5 = 5.08.
     */
    public void calculateSand(double quantity, double thickness, double ratio1, double ratio2) {
        //print and format values
        sand = ((quantity * (thickness / 12)) * 1.27) * ratio2 / (ratio1 + ratio2);

        mSand.setText("" + Math.round(sand * 1000) / 1000.0);
    }

    @Override
    public boolean onKey(View view, int i, KeyEvent keyEvent) {

        if (view.getId() == R.id.etRatio1) {
            try {
                // Order is ratio1, ratio2, quantity, thickness, unlike the other tabs;
                // Double.parseDouble trims surrounding spaces and throws on empty text.
                ratio1 = Double.parseDouble(mRatio1.getText().toString());
                ratio2 = Double.parseDouble(mRatio2.getText().toString());
                quantity = Double.parseDouble(mQuantity.getText().toString());
                thickness = Double.parseDouble(mThickness.getText().toString());
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return false;
            }

            // Reached only when all four parses succeeded.
            calculateCement(quantity, thickness, ratio1, ratio2);
            calculateSand(quantity, thickness, ratio1, ratio2);
        } else if (view.getId() == R.id.etRatio2) {
            try {
                ratio1 = Double.parseDouble(mRatio1.getText().toString());
                ratio2 = Double.parseDouble(mRatio2.getText().toString());
                quantity = Double.parseDouble(mQuantity.getText().toString());
                thickness = Double.parseDouble(mThickness.getText().toString());
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return false;
            }

            calculateCement(quantity, thickness, ratio1, ratio2);
            calculateSand(quantity, thickness, ratio1, ratio2);
        } else if (view.getId() == R.id.etQuantity) {
            try {
                ratio1 = Double.parseDouble(mRatio1.getText().toString());
                ratio2 = Double.parseDouble(mRatio2.getText().toString());
                quantity = Double.parseDouble(mQuantity.getText().toString());
                thickness = Double.parseDouble(mThickness.getText().toString());
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return false;
            }

            calculateCement(quantity, thickness, ratio1, ratio2);
            calculateSand(quantity, thickness, ratio1, ratio2);
        } else if (view.getId() == R.id.etThickness) {
            try {
                ratio1 = Double.parseDouble(mRatio1.getText().toString());
                ratio2 = Double.parseDouble(mRatio2.getText().toString());
                quantity = Double.parseDouble(mQuantity.getText().toString());
                thickness = Double.parseDouble(mThickness.getText().toString());
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return false;
            }

            calculateCement(quantity, thickness, ratio1, ratio2);
            calculateSand(quantity, thickness, ratio1, ratio2);
        }

        // Key events from any other view fall through here with no work done.
        return false;
    }

    /**
     * Initializes the ads SDK with the app id, requests one banner and makes the AdView visible
     * once an ad loads.
     */
    public void initBanner() {
        MobileAds.initialize(getActivity(), getString(R.string.app_id));
        AdRequest request = new AdRequest.Builder().build();
        mAdView.loadAd(request);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mAdView.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Starts loading one interstitial without showing it.
     */
    public void initInterstitial() {
        mInterstitialAd = new InterstitialAd(getActivity());
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_id));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows the interstitial only once it has finished loading; otherwise the call does nothing.
     */
    public void showInterstitial() {
        if (mInterstitialAd.isLoaded()) mInterstitialAd.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mAdView.destroy();
        unbinder.unbind();
    }
}
