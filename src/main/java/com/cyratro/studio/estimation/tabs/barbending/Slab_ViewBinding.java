/*
 * Connects Slab's annotated view fields to the views of the inflated layout and clears them again.
 * ButterKnife.bind(this, view) in Slab's onCreateView builds this binding, and its constructor
 * looks up each field by id and expected type. Slab's onDestroyView calls unbind through the
 * Unbinder it kept. The fields set here are the same set that unbind clears.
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

public class Slab_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind. Null afterwards marks the binding as spent.
   */
  private Slab target;

  @UiThread
  public Slab_ViewBinding(Slab target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when no view has the id or the view is not of the given class,
    // and the quoted text names the field in that error. All eighteen lookups finish before Slab
    // uses any view.
    target.mNoOfBars = Utils.findRequiredViewAsType(source, R.id.etNoOfBars, "field 'mNoOfBars'", EditText.class);
    target.mLength = Utils.findRequiredViewAsType(source, R.id.etLength, "field 'mLength'", EditText.class);
    target.mCover = Utils.findRequiredViewAsType(source, R.id.etCoverNumber, "field 'mCover'", EditText.class);
    target.mHooks = Utils.findRequiredViewAsType(source, R.id.etHooksNumber, "field 'mHooks'", EditText.class);
    target.mActualLength = Utils.findRequiredViewAsType(source, R.id.etActualLength, "field 'mActualLength'", EditText.class);
    target.mWeight = Utils.findRequiredViewAsType(source, R.id.etWeight, "field 'mWeight'", EditText.class);
    target.mTotalWeight = Utils.findRequiredViewAsType(source, R.id.etTotalWeight, "field 'mTotalWeight'", EditText.class);
    target.mSpinner = Utils.findRequiredViewAsType(source, R.id.spBarSize, "field 'mSpinner'", Spinner.class);
    target.mBtBars = Utils.findRequiredViewAsType(source, R.id.btBars, "field 'mBtBars'", Button.class);
    target.mNoOfBars1 = Utils.findRequiredViewAsType(source, R.id.etNoOfBars1, "field 'mNoOfBars1'", EditText.class);
    target.mLength1 = Utils.findRequiredViewAsType(source, R.id.etLength1, "field 'mLength1'", EditText.class);
    target.mCover1 = Utils.findRequiredViewAsType(source, R.id.etCoverNumber1, "field 'mCover1'", EditText.class);
    target.mHooks1 = Utils.findRequiredViewAsType(source, R.id.etHooksNumber1, "field 'mHooks1'", EditText.class);
    target.mActualLength1 = Utils.findRequiredViewAsType(source, R.id.etActualLength1, "field 'mActualLength1'", EditText.class);
    target.mWeight1 = Utils.findRequiredViewAsType(source, R.id.etWeight1, "field 'mWeight1'", EditText.class);
    target.mSpinner1 = Utils.findRequiredViewAsType(source, R.id.spBarSize1, "field 'mSpinner1'", Spinner.class);
    target.mBtBars1 = Utils.findRequiredViewAsType(source, R.id.btBars1, "field 'mBtBars1'", Button.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
  }

  /**
   * Subclasses that override unbind must call this one.
   */
  @Override
  @CallSuper
  public void unbind() {
    Slab target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding drops its reference to the fragment.
    this.target = null;

    // From here on every bound field of Slab is null until the view is bound again.
    target.mNoOfBars = null;
    target.mLength = null;
    target.mCover = null;
    target.mHooks = null;
    target.mActualLength = null;
    target.mWeight = null;
    target.mTotalWeight = null;
    target.mSpinner = null;
    target.mBtBars = null;
    target.mNoOfBars1 = null;
    target.mLength1 = null;
    target.mCover1 = null;
    target.mHooks1 = null;
    target.mActualLength1 = null;
    target.mWeight1 = null;
    target.mSpinner1 = null;
    target.mBtBars1 = null;
    target.mAdView = null;
  }
}
