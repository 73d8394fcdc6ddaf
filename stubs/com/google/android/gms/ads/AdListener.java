/* Stand-in for the ad service (Google Mobile Ads SDK), which can't be had here: only what Main calls. */
package com.google.android.gms.ads;

/** Told of an interstitial's events; Main overrides the one it needs. */
public abstract class AdListener {
    /** Called when the user closes a shown interstitial. */
    public void onAdClosed() {
    }
}
