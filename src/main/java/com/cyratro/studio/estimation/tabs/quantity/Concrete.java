/*
 * Splits a quantity across three parts by a three-part ratio and shows the results in three output
 * views, the first one further divided by 1.25. The three ratio fields trigger recalculation
 * through onKey, while the quantity field uses the TextWatcher callbacks, of which only
 * onTextChanged does work. Each trigger re-parses all four inputs as ints into fields and, only if
 * all succeed, calls the three calculate methods, each setting a field and its view. Views are
 * valid only between onCreateView and onDestroyView.
 */
package com.cyratro.studio.estimation.tabs.quantity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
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

public class Concrete extends Fragment implements View.OnKeyListener, TextWatcher {

    Unbinder unbinder;

    @BindView(R.id.etRatio1)
    EditText mRatio1;
    @BindView(R.id.etRatio2)
    EditText mRatio2;
    @BindView(R.id.etRatio3)
    EditText mRatio3;
    @BindView(R.id.etQuantity)
    EditText mQuantity;
    @BindView(R.id.etConcrete)
    EditText mConcrete;
    @BindView(R.id.etSand)
    EditText mSand;
    @BindView(R.id.etAggregate)
    EditText mAggregate;
    @BindView(R.id.adView)
    AdView mAdView;

    /**
     * Quantity is an int, so a decimal entry such as 2.5 fails Integer.parseInt and nothing is
     * recalculated.
     */
    private int quantity;
    private int ratio1;
    private int ratio2;
    private int ratio3;
    private double cement;
    private double sand;
    private double cAggregate;
    /**
     * Null until initInterstitial runs, so showInterstitial depends on onCreateView having run
     * first.
     */
    InterstitialAd mInterstitialAd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.tab_concrete, container, false);

        // Must come before any use of the view fields below, which are null until this fills them.
        unbinder = ButterKnife.bind(this, view);

        mRatio1.setOnKeyListener(this);
        mRatio2.setOnKeyListener(this);
        mRatio3.setOnKeyListener(this);
        // Quantity gets a TextWatcher rather than a key listener, so any change to its text
        // recalculates, whether typed or set in code.
        mQuantity.addTextChangedListener(this);

        initBanner();

        initInterstitial();

        // Defaults of 1 unit at 1:2:4, applied once per view. A restored view then shows its own
        // results, and a restart keeps the user's.
        calculateCement(1, 1, 2, 4);
        // With 1 at 1:2:4 the parts are 1.54 / 7 = 0.22, 0.44 and 0.88; the first view shows 0.22
        // / 1.25, about 0.176.
        calculateSand(1, 1, 2, 4);
        calculateAggregate(1, 1, 2, 4);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Takes the ratio1 share of quantity * 1.54; the int quantity becomes a double first, so the
     * division is not truncated. The cement field keeps the share, while mConcrete shows it
     * divided by 1.25. The text is the raw double with no rounding, so floating-point tails can
     * appear, and a ratio sum of 0 shows NaN or Infinity.
     */
    public void calculateCement(int quantity, int ratio1, int ratio2, int ratio3) {
        //cement bag = 1.25 cft
        cement = ((quantity * 1.54) * ratio1) / (ratio1 + ratio2 + ratio3);

        mConcrete.setText((cement / 1.25) + "");
    }

    /**
     * The ratio2 share of the same total; the three shares add up to 1.54 * quantity, e.g. 3 at
     * 1:2:4 gives 0.66, 1.32 and 2.64, summing to 4.62.
     */
    public void calculateSand(int quantity, int ratio1, int ratio2, int ratio3) {
        sand = ((quantity * 1.54) * ratio2) / (ratio1 + ratio2 + ratio3);

        mSand.setText(sand + "");
    }

    public void calculateAggregate(int quantity, int ratio1, int ratio2, int ratio3) {
        // The ratio3 share, written unchanged to its view.
        cAggregate = ((quantity * 1.54) * ratio3) / (ratio1 + ratio2 + ratio3);

        mAggregate.setText(cAggregate + "");
    }

    /**
     * Android calls this before the EditText handles the key, on press and on release; returning
     * false lets the key still reach the field.
     */
    @Override
    public boolean onKey(View view, int i, KeyEvent keyEvent) {


        if (view.getId() == R.id.etRatio1) {

            // Only NumberFormatException is caught. An empty field skips the calculation, so no
            // result mixes new and previous values.
            try {
                // Order is quantity, ratio1, ratio2, ratio3, and a failure leaves that field and
                // the later ones at their previous values. Integer.parseInt also rejects spaces
                // and values beyond the int range, such as 3000000000.
                quantity = Integer.parseInt(mQuantity.getText() + "");
                ratio1 = Integer.parseInt(mRatio1.getText() + "");
                ratio2 = Integer.parseInt(mRatio2.getText() + "");
                ratio3 = Integer.parseInt(mRatio3.getText() + "");
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return false;
            }

            // Reached only when all four parses succeeded.
            calculateCement(quantity, ratio1, ratio2, ratio3);
            calculateSand(quantity, ratio1, ratio2, ratio3);
            calculateAggregate(quantity, ratio1, ratio2, ratio3);

        } else if (view.getId() == R.id.etRatio2) {
            try {
                quantity = Integer.parseInt(mQuantity.getText() + "");
                ratio1 = Integer.parseInt(mRatio1.getText() + "");
                ratio2 = Integer.parseInt(mRatio2.getText() + "");
                ratio3 = Integer.parseInt(mRatio3.getText() + "");
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return false;
            }

            calculateCement(quantity, ratio1, ratio2, ratio3);
            calculateSand(quantity, ratio1, ratio2, ratio3);
            calculateAggregate(quantity, ratio1, ratio2, ratio3);

        } else if (view.getId() == R.id.etRatio3) {
            try {
                quantity = Integer.parseInt(mQuantity.getText() + "");
                ratio1 = Integer.parseInt(mRatio1.getText() + "");
                ratio2 = Integer.parseInt(mRatio2.getText() + "");
                ratio3 = Integer.parseInt(mRatio3.getText() + "");
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return false;
            }

            calculateCement(quantity, ratio1, ratio2, ratio3);
            calculateSand(quantity, ratio1, ratio2, ratio3);
            calculateAggregate(quantity, ratio1, ratio2, ratio3);

        } else if (view.getId() == R.id.etQuantity) {
            try {
                quantity = Integer.parseInt(mQuantity.getText() + "");
                ratio1 = Integer.parseInt(mRatio1.getText() + "");
                ratio2 = Integer.parseInt(mRatio2.getText() + "");
                ratio3 = Integer.parseInt(mRatio3.getText() + "");
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return false;
            }

            calculateCement(quantity, ratio1, ratio2, ratio3);
            calculateSand(quantity, ratio1, ratio2, ratio3);
            calculateAggregate(quantity, ratio1, ratio2, ratio3);

        }

        // Key events from any other view fall through here with no work done.
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        try {
            quantity = Integer.parseInt(mQuantity.getText() + "");
            ratio1 = Integer.parseInt(mRatio1.getText() + "");
            ratio2 = Integer.parseInt(mRatio2.getText() + "");
            ratio3 = Integer.parseInt(mRatio3.getText() + "");
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return;
        }

        calculateCement(quantity, ratio1, ratio2, ratio3);
        calculateSand(quantity, ratio1, ratio2, ratio3);
        calculateAggregate(quantity, ratio1, ratio2, ratio3);
    }

    @Override
    public void afterTextChanged(Editable editable) {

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
