/*
 * Records ad load outcomes in AdController through trackOutcome. Only the no-argument callback
 * goes on to the interstitial, and only when the interstitial exists and its a() check passes.
 */
package com.mivorio.dev260217.app334291;

import com.google.android.gms.ads.a_2;

final class AdMobListener extends a_2 {
    final AdController controller;

    AdMobListener(AdController controller) {
        super();
        this.controller = controller;
    }

    @Override
    public final void a() {
        AdController.trackOutcome(controller, "Received");
        if (controller.interstitialAd != null && controller.interstitialAd.a()) {
            controller.interstitialAd.b();
        }
    }

    @Override
    public final void a(int errorCode) {
        AdController.trackOutcome(controller, "Failed");
    }
}
