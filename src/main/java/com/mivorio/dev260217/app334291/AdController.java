package com.mivorio.dev260217.app334291;

import com.google.android.gms.ads.InterstitialAd;

/**
 * Holds the AdMob interstitial and reports its outcomes to analytics. Ads are off in this build,
 * so nothing creates one.
 */
final class AdController {
    InterstitialAd interstitialAd;

    /**
     * Sends an AdMob outcome ("Received" or "Failed") to AnalyticsHelper.
     */
    static void trackOutcome(AdController controller, String outcome) {
        if ("Received".equals(outcome)) {
            AnalyticsHelper.trackAdMobReceived();
        } else if ("Failed".equals(outcome)) {
            AnalyticsHelper.trackAdMobFailed();
        }
    }
}
