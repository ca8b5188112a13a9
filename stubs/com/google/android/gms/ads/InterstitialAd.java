package com.google.android.gms.ads;

import android.util.Log;

/**
 * Stand-in for the AdMob SDK's interstitial ad. The ad network is not rebuilt: this one never has
 * an ad loaded, and a show request is only written to the log under the tag "AdMob".
 */
public final class InterstitialAd {
    /** Whether an ad is loaded. */
    public boolean a() {
        return false;
    }

    /** Shows the loaded ad. */
    public void b() {
        Log.i("AdMob", "show interstitial");
    }
}
