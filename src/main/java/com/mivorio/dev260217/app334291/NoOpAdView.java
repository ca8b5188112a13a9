/*
 * AdViewProvider that offers no ad: type 0, never ready, binds nothing, and createView and show
 * return null or false.
 */
package com.mivorio.dev260217.app334291;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class NoOpAdView extends AdViewProvider {

	@Override
	protected int getAdType() {
		return 0;
	}

	@Override
	protected boolean isReady() {
		return false;
	}

	@Override
	protected boolean bindView(View view) {
		return false;
	}

	@Override
	public View createView(LayoutInflater inflater) {
		// Callers must handle a null view here.
		return null;
	}

	@Override
	public boolean show(Activity activity, ViewGroup container, AdListener listener) {
		return false;
	}

	
	
}
