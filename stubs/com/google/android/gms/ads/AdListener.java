// Stand-in for the Google Mobile Ads service: no ad network is reachable here.
package com.google.android.gms.ads;

/** Callbacks of an ad load; both do nothing unless overridden. */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
