/*
 * Connects a Concrete instance to its inflated layout. The constructor finds eight views by id in
 * source and assigns them to the fragment's fields, and unbind nulls those same eight fields.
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

public class Concrete_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which marks the binding as spent.
     */
    private Concrete target;

    @UiThread
    public Concrete_ViewBinding(Concrete target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another class, so a
        // layout lacking any of these ids fails at bind time; the quoted text names the field in
        // the error.
        target.mRatio1 = Utils.findRequiredViewAsType(source, R.id.etRatio1, "field 'mRatio1'", EditText.class);
        target.mRatio2 = Utils.findRequiredViewAsType(source, R.id.etRatio2, "field 'mRatio2'", EditText.class);
        target.mRatio3 = Utils.findRequiredViewAsType(source, R.id.etRatio3, "field 'mRatio3'", EditText.class);
        target.mQuantity = Utils.findRequiredViewAsType(source, R.id.etQuantity, "field 'mQuantity'", EditText.class);
        target.mConcrete = Utils.findRequiredViewAsType(source, R.id.etConcrete, "field 'mConcrete'", EditText.class);
        target.mSand = Utils.findRequiredViewAsType(source, R.id.etSand, "field 'mSand'", EditText.class);
        target.mAggregate = Utils.findRequiredViewAsType(source, R.id.etAggregate, "field 'mAggregate'", EditText.class);
        target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);

    }

    @CallSuper
    @Override
    public void unbind() {
        Concrete target = this.target;
        // unbind works once; a second call throws because target was already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Dropping these references lets the views be collected while the fragment object lives
        // on.
        target.mRatio1 = null;
        target.mRatio2 = null;
        target.mRatio3 = null;
        target.mQuantity = null;
        target.mConcrete = null;
        target.mSand = null;
        target.mAggregate = null;
        target.mAdView = null;
    }
}
