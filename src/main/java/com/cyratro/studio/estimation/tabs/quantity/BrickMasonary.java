/*
 * Turns a quantity and a two-part ratio into three results that appear in the bricks, cement and
 * sand output fields. onCreateView binds the views, sets this fragment as the key listener of the
 * three input fields, starts both ad loads and fills the outputs with defaults. Each key event on
 * an input re-reads all three inputs into fields and, only if every parse succeeds, runs the three
 * calculate methods in turn, each storing its value in a field and writing it to its view. The
 * bound views exist only between onCreateView and onDestroyView, so the calculate methods must run
 * inside that window.
 */
package com.cyratro.studio.estimation.tabs.quantity;

import android.os.Bundle;
import android.support.annotation.NonNull;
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

public class BrickMasonary extends Fragment implements View.OnKeyListener {

    Unbinder unbinder;

    @BindView(R.id.etRatio1)
    EditText mRatio1;
    @BindView(R.id.etRatio2)
    EditText mRatio2;
    @BindView(R.id.etQuantity)
    EditText mQuantity;
    @BindView(R.id.etBricks)
    EditText mBricks;
    @BindView(R.id.etSand)
    EditText mSand;
    @BindView(R.id.etCement)
    EditText mCement;
    @BindView(R.id.adView)
    AdView mAdView;

    /**
     * These hold the last parsed inputs. When a parse fails, the field that failed and any after
     * it keep their previous values, while fields parsed earlier in the same pass are already
     * updated. Nothing is recalculated from such a pass.
     */
    private int ratio1;
    private int ratio2;
    /**
     * Null until initInterstitial runs, so showInterstitial depends on onCreateView having run
     * first.
     */
    InterstitialAd mInterstitialAd;

    /**
     * Hold the unrounded results; the views show them rounded to three decimals.
     */
    private double bricks = 0.00;
    private double sand = 0.00;
    private double cement = 0.00;

    private double quantity = 0.00;

    /**
     * Multiplies quantity in both cement and sand before the 1.27 factor, so 1 unit gives a base
     * of 0.30 * 1.27 = 0.381 to split by the ratio.
     */
    private double mortor = 0.30;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.tab_brick, container, false);

        // Must come before any use of the view fields below, which are null until this fills them.
        unbinder = ButterKnife.bind(this, view);

        // Only the three inputs get key events; the outputs change only through the calculate
        // methods.
        mRatio1.setOnKeyListener(this);
        mRatio2.setOnKeyListener(this);
        mQuantity.setOnKeyListener(this);

        initBanner();

        initInterstitial();

        // The outputs start at 1 unit at 1:6, once per view, so a restart keeps the user's.
        calculateBricks(1);
        // With 1 at 1:6 the outputs read 13.5, 0.044 and 0.327, as traced at each calculate
        // method.
        calculateCement(1, 1, 6);
        calculateSand(1, 1, 6);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Linear in quantity at 13.5 per unit, so 2 gives 27.0.
     */
    public void calculateBricks(double quantity) {
        //print and format values
        bricks = quantity * 13.5;
        // Math.round returns a long, and dividing by 1000.0 gives a double with at most three
        // decimals; trailing zeros drop, so 27.0 shows rather than 27.000.
        mBricks.setText("" + Math.round(bricks * 1000) / 1000.0);
    }

    /**
     * Takes the ratio1 share of quantity * mortor * 1.27; the numerator is already a double, so
     * the int sum divides without truncation. For 1 at 1:6: 0.381 / 7 = 0.05443, / 1.25 = 0.04354,
     * shown as 0.044. If both ratios are 0, 0.0 / 0 is NaN and Math.round(NaN) is 0, so 0.0 shows.
     */
    public void calculateCement(double quantity, int ratio1, int ratio2) {
        //print and format values
        //cement bag = 1.25 cft
        cement = ((quantity * mortor) * 1.27) * ratio1 / (ratio1 + ratio2);

        // From here the cement field holds the bag count, not the raw share.
        cement = cement / 1.25;

        mCement.setText("" + Math.round(cement * 1000) / 1000.0);
    }

    /**
     * Same base as cement with the ratio2 share and no division by 1.25; for 1 at 1:6, 0.381 * 6 /
     * 7 = 0.32657, shown as 0.327.
     */
    public void calculateSand(double quantity, int ratio1, int ratio2) {
        //print and format values
        sand = ((quantity * mortor) * 1.27) * ratio2 / (ratio1 + ratio2);

        mSand.setText("" + Math.round(sand * 1000) / 1000.0);
    }

    /**
     * Android calls this before the EditText handles the key, once on press and once on release;
     * on the press the text lacks the new character, so the release pass is the one that sees it.
     * Returning false lets the EditText still apply the key.
     */
    @Override
    public boolean onKey(View view, int i, KeyEvent keyEvent) {

        if (view.getId() == R.id.etRatio1) {
            // Any Exception is caught here, including an empty field. The calculation is then
            // skipped.
            try {
                // Quantity accepts decimals such as 2.5, but the ratios accept only whole numbers,
                // so 1.5 in a ratio stops the pass.
                quantity = Double.parseDouble(mQuantity.getText().toString());
                ratio1 = Integer.parseInt(mRatio1.getText().toString());
                ratio2 = Integer.parseInt(mRatio2.getText().toString());
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            // Reached only when all three parses succeeded, using the values just stored.
            calculateBricks(quantity);
            calculateCement(quantity, ratio1, ratio2);
            calculateSand(quantity, ratio1, ratio2);
        } else if (view.getId() == R.id.etRatio2) {
            try {
                quantity = Double.parseDouble(mQuantity.getText().toString());
                ratio1 = Integer.parseInt(mRatio1.getText().toString());
                ratio2 = Integer.parseInt(mRatio2.getText().toString());
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            calculateBricks(quantity);
            calculateCement(quantity, ratio1, ratio2);
            calculateSand(quantity, ratio1, ratio2);
        } else if (view.getId() == R.id.etQuantity) {
            try {
                quantity = Double.parseDouble(mQuantity.getText().toString());
                ratio1 = Integer.parseInt(mRatio1.getText().toString());
                ratio2 = Integer.parseInt(mRatio2.getText().toString());
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            calculateBricks(quantity);
            calculateCement(quantity, ratio1, ratio2);
            calculateSand(quantity, ratio1, ratio2);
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

    /**
     * The AdView is destroyed before unbind because unbind sets mAdView to null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mAdView.destroy();
        unbinder.unbind();
    }
}
