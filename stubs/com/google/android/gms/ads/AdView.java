/*
 * Stand-in for the ads SDK's banner, which no registry here serves: a plain View that layouts can
 * hold. It loads no ad, so its listener never hears onAdLoaded and the banner stays hidden.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
    }

    public void loadAd(AdRequest request) {
    }

    public void destroy() {
    }
}
