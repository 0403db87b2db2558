/*
 * Computes bar lengths and weights for two independent input rows on one tab and shows a combined
 * weight. Each row's key listener re-parses that row's four number fields into cached doubles and
 * calls that row's calculate method. Each spinner picks a factor from its own array and
 * recalculates with the cached values. Both calculate methods write their row's results and then
 * rewrite the shared total from totalWeight and totalWeight1, so the total always holds the latest
 * result of each row. Views are bound in onCreateView and released in onDestroyView, and a banner
 * and an interstitial ad start loading when the view is created.
 */
package com.cyratro.studio.estimation.tabs.barbending;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.cyratro.studio.estimation.R;
import com.cyratro.studio.estimation.dialog.NumberOfBars;

public class Slab extends Fragment implements View.OnClickListener, AdapterView.OnItemSelectedListener,
        View.OnKeyListener {

    /**
     * Set by ButterKnife.bind in onCreateView and used in onDestroyView. The bound view fields
     * below are only usable between those two calls.
     */
    Unbinder unbinder;
    /**
     * Spinner labels from R.array.barSizes, shared by both rows' adapters. Spinner position i maps
     * to barCodes[i], so the label list must not be longer than the 13 factors.
     */
    String[] barSize;
    // Row 1:
    @BindView(R.id.etNoOfBars)
    EditText mNoOfBars;
    @BindView(R.id.etLength)
    EditText mLength;
    @BindView(R.id.etCoverNumber)
    EditText mCover;
    @BindView(R.id.etHooksNumber)
    EditText mHooks;
    @BindView(R.id.etActualLength)
    EditText mActualLength;
    @BindView(R.id.etWeight)
    EditText mWeight;
    @BindView(R.id.etTotalWeight)
    EditText mTotalWeight;
    @BindView(R.id.spBarSize)
    Spinner mSpinner;
    @BindView(R.id.btBars)
    Button mBtBars;
    /**
     * Row 1 inputs as onKey last parsed them. They start at 0.0, and onItemSelected reuses them
     * without re-reading the fields.
     */
    double length, cover, hooks, noOfBars, actualLength;
    /**
     * Factor table indexed by spinner position. The chosen value goes into barNumber and
     * multiplies the weight in calculate.
     */
    double[] barCodes = new double[]{0.0416, 0.1667, 0.376, 0.668, 1.043, 1.502,
            2.044, 2.670, 3.400, 4.303, 5.313, 7.650, 13.600};
    /**
     * Stays 0.0 until the first spinner selection, so any row 1 weight computed before then is 0.
     */
    double barNumber;
    /**
     * Row 1's rounded weight, kept so calculate1 can add it to row 2's weight in the shared total.
     */
    double totalWeight = 0;
    //Row 2:
    @BindView(R.id.etNoOfBars1)
    EditText mNoOfBars1;
    @BindView(R.id.etLength1)
    EditText mLength1;
    @BindView(R.id.etCoverNumber1)
    EditText mCover1;
    @BindView(R.id.etHooksNumber1)
    EditText mHooks1;
    @BindView(R.id.etActualLength1)
    EditText mActualLength1;
    @BindView(R.id.etWeight1)
    EditText mWeight1;
    @BindView(R.id.spBarSize1)
    Spinner mSpinner1;
    @BindView(R.id.btBars1)
    Button mBtBars1;
    /**
     * Row 2 counterparts of the row 1 inputs, filled only by the row 2 branches of onKey.
     */
    double actualLength1, length1, cover1, hooks1, noOfBars1;
    /**
     * Same values as barCodes, but read only by row 2's spinner listener.
     */
    double[] barCodes1 = new double[]{0.0416, 0.1667, 0.376, 0.668, 1.043, 1.502,
            2.044, 2.670, 3.400, 4.303, 5.313, 7.650, 13.600};
    double barNumber1;
    /**
     * Row 2's rounded weight. calculate adds it into the total, so a row 1 recalculation still
     * includes row 2's last value.
     */
    double totalWeight1=0;
    /**
     * Created and loaded in initInterstitial. showInterstitial reads it, so that method works only
     * after onCreateView has run.
     */
    InterstitialAd mInterstitialAd;
    @BindView(R.id.adView)
    AdView mAdView;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.slab_tab, container, false);
        // Binding must come before any view field is touched below. The returned Unbinder is kept
        // for onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        // Loaded before the adapters so both spinners get the same label array.
        barSize = getResources().getStringArray(R.array.barSizes);

        // Row 1:
        mNoOfBars.setOnKeyListener(this);
        mLength.setOnKeyListener(this);
        mCover.setOnKeyListener(this);
        mHooks.setOnKeyListener(this);
        mWeight.setOnKeyListener(this);
        mBtBars.setOnClickListener(this);
        ArrayAdapter adapter = new ArrayAdapter(getActivity(),
                android.R.layout.simple_spinner_item, barSize);
        mSpinner.setAdapter(adapter);
        // Row 1 selections go to this fragment's onItemSelected. Row 2 uses its own listener
        // below, so the fragment callback only ever touches row 1 state.
        mSpinner.setOnItemSelectedListener(this);

        //Row 2:
        mNoOfBars1.setOnKeyListener(this);
        mLength1.setOnKeyListener(this);
        mCover1.setOnKeyListener(this);
        mHooks1.setOnKeyListener(this);
        mWeight1.setOnKeyListener(this);
        mBtBars1.setOnClickListener(this);
        ArrayAdapter adapter1 = new ArrayAdapter(getActivity(),android.R.layout.simple_spinner_item, barSize);
        mSpinner1.setAdapter(adapter1);
        mSpinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Picks the factor and then recomputes with row 2's cached inputs, not the current
                // text of the fields.
                barNumber1 = barCodes1[position];
                calculate1(length1,cover1,hooks1,noOfBars1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Ads are set up after binding because initBanner uses mAdView.
        initBanner();
        initInterstitial();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Destroyed before unbind, because unbind sets mAdView to null.
        mAdView.destroy();
        unbinder.unbind();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btBars) {
            // Both buttons open the same dialog through the activity's FragmentManager rather than
            // this fragment's. Each names the bar count field of its own row.
            NumberOfBars.newInstance(R.id.etNoOfBars).show(getActivity().getFragmentManager(), "");
        } else if (view.getId() == R.id.btBars1) {
            NumberOfBars.newInstance(R.id.etNoOfBars1).show(getActivity().getFragmentManager(), "");
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

        // Position i indexes barCodes directly. If no input has been parsed yet, the recompute
        // runs on zeros and writes 0.0 results.
        barNumber = barCodes[i];
        calculate(length, cover, hooks, noOfBars);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Neither the key code nor the event action is checked, so every key event on a listened field
     * reruns the parse. Returning false leaves the event for the EditText itself to handle.
     */
    @Override
    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        // Each branch re-reads all four fields of its row, not just the one that changed. An empty
        // or non-numeric field makes its parse throw. Fields read before it keep the new value,
        // the rest keep their last value (0.0 until first parsed), and the calculation is skipped.
        if (view.getId() == R.id.etNoOfBars) {

            try {
                length = Double.parseDouble(mLength.getText().toString());
                cover = Double.parseDouble(mCover.getText().toString());
                hooks = Double.parseDouble(mHooks.getText().toString());
                noOfBars = Double.parseDouble(mNoOfBars.getText().toString());
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return false;
            }
            calculate(length, cover, hooks, noOfBars);
        } else if (view.getId() == R.id.etLength) {
            try {
                length = Double.parseDouble(mLength.getText().toString());
                cover = Double.parseDouble(mCover.getText().toString());
                hooks = Double.parseDouble(mHooks.getText().toString());
                noOfBars = Double.parseDouble(mNoOfBars.getText().toString());
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return false;
            }
            calculate(length, cover, hooks, noOfBars);
        } else if (view.getId() == R.id.etCoverNumber) {
            try {
                length = Double.parseDouble(mLength.getText().toString());
                cover = Double.parseDouble(mCover.getText().toString());
                hooks = Double.parseDouble(mHooks.getText().toString());
                noOfBars = Double.parseDouble(mNoOfBars.getText().toString());
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return false;
            }
            calculate(length, cover, hooks, noOfBars);
        } else if (view.getId() == R.id.etHooksNumber) {
            try {
                length = Double.parseDouble(mLength.getText().toString());
                cover = Double.parseDouble(mCover.getText().toString());
                hooks = Double.parseDouble(mHooks.getText().toString());
                noOfBars = Double.parseDouble(mNoOfBars.getText().toString());
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return false;
            }
            calculate(length, cover, hooks, noOfBars);
        }

        // Row 2 ids are checked in a second chain after row 1's. A view id matches at most one
        // branch across both chains.
        if (view.getId() == R.id.etNoOfBars1) {

            try {
                length1 = Double.parseDouble(mLength1.getText().toString());
                cover1 = Double.parseDouble(mCover1.getText().toString());
                hooks1 = Double.parseDouble(mHooks1.getText().toString());
                noOfBars1 = Double.parseDouble(mNoOfBars1.getText().toString());
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return false;
            }
            calculate1(length1, cover1, hooks1, noOfBars1);
        } else if (view.getId() == R.id.etLength1) {
            try {
                length1 = Double.parseDouble(mLength1.getText().toString());
                cover1 = Double.parseDouble(mCover1.getText().toString());
                hooks1 = Double.parseDouble(mHooks1.getText().toString());
                noOfBars1 = Double.parseDouble(mNoOfBars1.getText().toString());
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return false;
            }
            calculate1(length1, cover1, hooks1, noOfBars1);
        } else if (view.getId() == R.id.etCoverNumber1) {
            try {
                length1 = Double.parseDouble(mLength1.getText().toString());
                cover1 = Double.parseDouble(mCover1.getText().toString());
                hooks1 = Double.parseDouble(mHooks1.getText().toString());
                noOfBars1 = Double.parseDouble(mNoOfBars1.getText().toString());
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return false;
            }
            calculate1(length1, cover1, hooks1, noOfBars1);
        } else if (view.getId() == R.id.etHooksNumber1) {
            try {
                length1 = Double.parseDouble(mLength1.getText().toString());
                cover1 = Double.parseDouble(mCover1.getText().toString());
                hooks1 = Double.parseDouble(mHooks1.getText().toString());
                noOfBars1 = Double.parseDouble(mNoOfBars1.getText().toString());
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return false;
            }
            calculate1(length1, cover1, hooks1, noOfBars1);
        }
        return false;
    }

    public void calculate(double length, double cover, double hooks, double noOfBars) {
        // Worked example: length 10, cover 3 and hooks 6 give 10 - 0.25 + 0.5 = 10.25. Cover
        // lowers the length and hooks raise it, both divided by 12.
        actualLength = length - (cover / 12) + (hooks / 12);
        // Shows per-bar length times bar count without rounding. For example, 10.25 with 4 bars
        // shows 41.0.
        mActualLength.setText("" + (actualLength * noOfBars));
        // Math.round returns a long, which is cast to double and divided by 1000 to keep three
        // decimals. With 10.25, factor 0.376 and 4 bars: 15.416 / 2.204 = 6.99455…, times 1000
        // rounds to 6995, giving 6.995.
        totalWeight =  (double) Math.round((((actualLength * barNumber * noOfBars) / 2.204) * 1000)) / 1000;
        mWeight.setText(totalWeight + " Kg");
        // Adds both rows' rounded weights without rounding the sum again.
        mTotalWeight.setText("" + (totalWeight + totalWeight1));
    }

    /**
     * Same formula as calculate, applied to row 2's inputs and factor. It writes row 2's fields
     * and then the shared total.
     */
    public void calculate1(double length1, double cover1, double hooks1, double noOfBars1) {
            actualLength1 = length1 - (cover1 / 12) + (hooks1 / 12);
            mActualLength1.setText("" + (actualLength1 * noOfBars1));
            totalWeight1 = (double) Math.round((((actualLength1 * barNumber1 * noOfBars1) / 2.204) * 1000)) / 1000;
            mWeight1.setText(totalWeight1 + " Kg");
            mTotalWeight.setText("" + (totalWeight + totalWeight1));
    }

    public void initBanner() {
        // Initialises the ads SDK with the app id from resources before the first request is
        // built.
        MobileAds.initialize(getActivity(), getString(R.string.app_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // The banner is made visible only once an ad has loaded. Until then it keeps the
        // visibility set in the layout.
        mAdView.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                mAdView.setVisibility(View.VISIBLE);
            }
        });
    }

    public void initInterstitial(){
        mInterstitialAd = new InterstitialAd(getActivity());
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loading finishes later, so showInterstitial may still find no ad ready.
        mInterstitialAd.loadAd(adRequest);
    }
    public void showInterstitial(){
        // Does nothing if no ad has loaded yet.
        if (mInterstitialAd.isLoaded()){
            mInterstitialAd.show();
        }
    }
}
