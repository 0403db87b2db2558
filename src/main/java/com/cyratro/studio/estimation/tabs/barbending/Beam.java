/*
 * Works out an adjusted bar length and a weight from four typed inputs and a size picked in a
 * spinner. A key in the length, bar-count, cover or hooks field makes onKey parse all four into
 * fields and call calculate, which writes the total length and the weight into two output fields.
 * A spinner change takes a factor from barCodes and reruns calculate on the last parsed values.
 * onCreateView binds the views before any listener can fire and starts the banner and interstitial
 * ads; the stirrups button opens a Stirrups dialog.
 */
package com.cyratro.studio.estimation.tabs.barbending;

import android.os.Bundle;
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
import com.cyratro.studio.estimation.dialog.Stirrups;

public class Beam extends Fragment implements View.OnClickListener, AdapterView.OnItemSelectedListener, View.OnKeyListener {

  @BindView(R.id.etNoOfBars) EditText mNoOfBars;
  @BindView(R.id.etLength) EditText mLength;

  @BindView(R.id.etCoverNumber) EditText mCover;
  @BindView(R.id.etHooksNumber) EditText mHooks;
  @BindView(R.id.etActualLength) EditText mActualLength;

  @BindView(R.id.etWeight) EditText mWeight;
  /**
   * Indexed by spinner position in onItemSelected, so the barSizes array must have at most these
   * 13 entries, in matching order.
   */
  double[] barCodes = {0.0416, 0.1666, 0.376, 0.668, 1.043, 1.502, 2.044, 2.67, 3.4, 4.303, 5.313, 7.650, 13.600};

  /**
   * Shared by onKey, onItemSelected and calculate; all stay 0 until a full parse succeeds, so an
   * early spinner selection shows 0.0 and 0.0Kg.
   */
  double length, cover, hooks, actualLength, barNumber;
  double noOfBars = 0.0;
  String[] barSize;
  @BindView(R.id.spBarSize) Spinner mSpinner;
  @BindView(R.id.btStirrups) Button mBtStirrups;

  @BindView(R.id.adView) AdView mAdView;
  InterstitialAd mInterstitialAd;

  Unbinder unbinder;

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    View view = inflater.inflate(R.layout.tab_beam, container, false);
    // Fills each @BindView field through the generated Beam_ViewBinding, so the views are only
    // usable after this line.
    unbinder = ButterKnife.bind(this, view);

    barSize = getResources().getStringArray(R.array.barSizes);

    mNoOfBars.setOnKeyListener(this);
    mLength.setOnKeyListener(this);
    mCover.setOnKeyListener(this);
    mHooks.setOnKeyListener(this);
    mWeight.setOnKeyListener(this);

    mBtStirrups.setOnClickListener(this);

    final ArrayAdapter adapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, barSize);
    mSpinner.setAdapter(adapter);
    mSpinner.setOnItemSelectedListener(this);

    initBanner();
    initInterstitial();

    return view;
  }

  @Override public void onStart() {
    super.onStart();
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Runs before unbind, which sets mAdView to null.
    mAdView.destroy();
    unbinder.unbind();
  }

  @Override public void onClick(View view) {

    if (view.getId() == R.id.btStirrups) {

      Stirrups dialog = new Stirrups();
      dialog.show(getActivity().getFragmentManager(), "");
    }

  }

  @Override public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
    // The new factor is applied to the stored inputs, not the current text, so it acts on the last
    // values that parsed.
    barNumber = barCodes[i];
    calculate(length, cover, hooks, noOfBars);
  }

  @Override public void onNothingSelected(AdapterView<?> adapterView) {

  }

  /**
   * The key action is not checked, so a press and a release each rerun the reads; returning false
   * lets the EditText still handle the key.
   */
  @Override public boolean onKey(View view, int i, KeyEvent keyEvent) {

    if (view.getId() == R.id.etNoOfBars || view.getId() == R.id.etLength) {

      // If a field fails to parse (for example when empty), fields read before it keep their new
      // values and the rest keep their previous ones. calculate is then skipped, so no result is
      // made from that mix.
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
    return false;
  }

  public void initBanner() {

    MobileAds.initialize(getActivity(), getString(R.string.app_id));
    AdRequest adRequest = new AdRequest.Builder().build();
    mAdView.loadAd(adRequest);

    mAdView.setAdListener(new AdListener() {
      @Override public void onAdLoaded() {
        // The banner is only made visible once an ad has loaded.
        mAdView.setVisibility(View.VISIBLE);
      }
    });
  }

  public void initInterstitial() {

    mInterstitialAd = new InterstitialAd(getActivity());
    mInterstitialAd.setAdUnitId(getString(R.string.interstitial_id));
    mInterstitialAd.loadAd(new AdRequest.Builder().build());
  }

  public void showInterstitial() {
    if (mInterstitialAd.isLoaded()) {
      mInterstitialAd.show();
    }
  }

  // cover and hooks are divided by 12 (inches to feet); the weight is divided by 2.204 (pounds to kilograms)
  public void calculate(double length, double cover, double hooks, double noOfBars) {

    // Example: length 10, cover 2, hooks 4 and noOfBars 3 give 10 - 0.1667 + 0.3333 = 10.1667, so
    // the length field shows about 30.5.
    actualLength = length - (cover / 12) + (hooks / 12);
    mActualLength.setText(actualLength * noOfBars + "");

    double weight = actualLength * barNumber * noOfBars / 2.204;
    // The (double) cast turns the division by 1000 into floating-point, keeping three decimals;
    // with barNumber 1.043 the example gives 31.81 / 2.204 = 14.4335, shown as 14.434Kg.
    weight = (double) Math.round(weight * 1000) / 1000;
    mWeight.setText(weight + "Kg");
  }
}
