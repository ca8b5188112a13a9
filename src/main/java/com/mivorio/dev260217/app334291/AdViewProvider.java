package com.mivorio.dev260217.app334291;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the providers that show an ad view in a container.
 */
public abstract class AdViewProvider {

	protected abstract int getAdType();

	protected abstract boolean isReady();

	protected abstract boolean bindView(View view);

	public abstract View createView(LayoutInflater inflater);

	/**
	 * Returns true when an ad was shown.
	 */
	public abstract boolean show(Activity activity, ViewGroup container, AdListener listener);

}
