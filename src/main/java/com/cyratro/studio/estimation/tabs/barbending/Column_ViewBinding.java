/*
 * Wires a Column fragment's annotated fields to views in its inflated layout and clears them
 * again. The constructor finds each view by id and assigns it to the matching field; unbind drops
 * the fragment reference and nulls every one of those fields, after which the binding cannot be
 * reused.
 */
package com.cyratro.studio.estimation.tabs.barbending;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.cyratro.studio.estimation.R;

public class Column_ViewBinding implements Unbinder {
  private Column target;

  @UiThread
  public Column_ViewBinding(Column target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when an id is missing from the source view
    // or its view has a different type, so the layout must contain all nine.
    target.mNoOfBars = Utils.findRequiredViewAsType(source, R.id.etNoOfBars, "field 'mNoOfBars'", EditText.class);
    target.mLength = Utils.findRequiredViewAsType(source, R.id.etLength, "field 'mLength'", EditText.class);
    target.mCover = Utils.findRequiredViewAsType(source, R.id.etCoverNumber, "field 'mCover'", EditText.class);
    target.mHooks = Utils.findRequiredViewAsType(source, R.id.etHooksNumber, "field 'mHooks'", EditText.class);
    target.mActualLength = Utils.findRequiredViewAsType(source, R.id.etActualLength, "field 'mActualLength'", EditText.class);
    target.mWeight = Utils.findRequiredViewAsType(source, R.id.etWeight, "field 'mWeight'", EditText.class);
    target.mSpinner = Utils.findRequiredViewAsType(source, R.id.spBarSize, "field 'mSpinner'", Spinner.class);
    target.mBtStirrups = Utils.findRequiredViewAsType(source, R.id.btStirrups, "field 'mBtStirrups'", Button.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Column target = this.target;
    // Calling unbind twice reaches this check with target already null and throws, so each binding
    // is released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoOfBars = null;
    target.mLength = null;
    target.mCover = null;
    target.mHooks = null;
    target.mActualLength = null;
    target.mWeight = null;
    target.mSpinner = null;
    target.mBtStirrups = null;
    target.mAdView = null;
  }
}
