/*
 * A BaseAdBanner that shows no ad. It reports itself disabled, has layout id 0, creates a null
 * view and returns false from setup and attach.
 */
package com.mivorio.dev260217.app334291;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class EmptyAdViewProvider extends BaseAdBanner {
    @Override
    public final View createView(LayoutInflater inflater) {
        return null;
    }

    @Override
    protected final boolean setupView(View view) {
        return false;
    }

    @Override
    protected final boolean isEnabled() {
        return false;
    }

    @Override
    protected final int getLayoutId() {
        return 0;
    }

    @Override
    public final boolean attachAd(Activity activity, ViewGroup viewGroup, AdConfig adConfig) {
        return false;
    }
}
