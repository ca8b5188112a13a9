package com.mivorio.dev260217.app334291;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the banner and interstitial providers that attach an ad into a layout.
 */
public abstract class BaseAdBanner {
    public abstract View createView(LayoutInflater inflater);

    protected abstract boolean setupView(View view);

    protected abstract boolean isEnabled();

    protected abstract int getLayoutId();

    /**
     * Returns true when an ad was attached into the view group.
     */
    public abstract boolean attachAd(Activity activity, ViewGroup viewGroup, AdConfig adConfig);
}
