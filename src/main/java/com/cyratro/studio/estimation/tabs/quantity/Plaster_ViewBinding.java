/*
 * Connects a Plaster instance to its inflated layout. The constructor finds seven views by id in
 * source and assigns them to the fragment's fields, and unbind nulls those same seven fields.
 * ButterKnife.bind in the fragment creates this object, and the fragment's onDestroyView calls
 * unbind.
 */
package com.cyratro.studio.estimation.tabs.quantity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.cyratro.studio.estimation.R;

public class Plaster_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which marks the binding as spent.
     */
    private Plaster target;

    @UiThread
    public Plaster_ViewBinding(Plaster target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing or the view has another class, so a
        // mismatched layout fails at bind time.
        target.mRatio1 = Utils.findRequiredViewAsType(source, R.id.etRatio1, "field 'mRatio1'", EditText.class);
        target.mRatio2 = Utils.findRequiredViewAsType(source, R.id.etRatio2, "field 'mRatio2'", EditText.class);
        target.mQuantity = Utils.findRequiredViewAsType(source, R.id.etQuantity, "field 'mQuantity'", EditText.class);
        target.mThickness = Utils.findRequiredViewAsType(source, R.id.etThickness, "field 'mThickness'", EditText.class);
        target.mCement = Utils.findRequiredViewAsType(source, R.id.etCement, "field 'mCement'", EditText.class);
        target.mSand = Utils.findRequiredViewAsType(source, R.id.etSand, "field 'mSand'", EditText.class);
        target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);

    }

    @CallSuper
    @Override
    public void unbind() {
        Plaster target = this.target;
        // unbind works once; a second call throws because target was already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Dropping these references lets the views be collected while the fragment object lives
        // on.
        target.mRatio1 = null;
        target.mRatio2 = null;
        target.mQuantity = null;
        target.mThickness = null;
        target.mCement = null;
        target.mSand = null;
        target.mAdView = null;
    }
}
