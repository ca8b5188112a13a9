package com.mivorio.dev260217.app334291;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * The pages hand their banner slot and lifecycle here. Its providers are no-ops, and nothing is
 * asked of them while AdConfig.isEnabled() is false.
 */
final class AdBannerHelper {
	private static final BaseAdBanner banner = new EmptyBannerProvider();
	private static final InterstitialController interstitial = new NoOpInterstitialA();

	static void setupBanner(Activity activity, LinearLayout layout, AdConfig config) {
		if (AdConfig.isEnabled()) {
			banner.attachAd(activity, layout, config);
		}
	}

	static void handleBackPressed(Activity activity) {
		if (AdConfig.isEnabled()) {
			interstitial.tryShow(activity);
		}
	}

	// The providers have no lifecycle, so these have nothing to hand on.
	static void handleStart(Activity activity) {
	}

	static void handlePause(Activity activity) {
	}

	static void handleResume(Activity activity) {
	}

	static void handleDestroy(Activity activity) {
	}

	static void pauseAds() {
	}

	static void stopAds() {
	}
}
