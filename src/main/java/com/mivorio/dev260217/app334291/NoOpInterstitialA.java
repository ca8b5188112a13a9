/*
 * An interstitial that is never available, so the inherited tryShow returns false without touching
 * preferences.
 */
package com.mivorio.dev260217.app334291;

import android.app.Activity;

public final class NoOpInterstitialA extends InterstitialController {
	@Override
	protected void loadAd() {

	}

	@Override
	protected boolean show(Activity activity) {
		return false;
	}

	@Override
	protected boolean isAvailable() {
		return false;
	}
}
