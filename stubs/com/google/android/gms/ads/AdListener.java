/*
 * Stand-in for the ads SDK's listener (not served here): the stand-in loads no ad, so nothing
 * calls it.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }
}
