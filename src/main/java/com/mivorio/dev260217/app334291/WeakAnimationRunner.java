/*
 * A Runnable that starts a fixed animation on a view when run. The view is held weakly, so a
 * queued runner does not keep it alive.
 */
package com.mivorio.dev260217.app334291;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class WeakAnimationRunner implements Runnable {
    private final Animation animation;
    private final WeakReference<View> viewRef;

    public WeakAnimationRunner(View view, Animation animation) {
        this.viewRef = new WeakReference<View>(view);
        this.animation = animation;
    }

    @Override
    public final void run() {
        View view = this.viewRef.get();
        // Skips views already collected and views that are GONE.
        if (view != null && this.animation != null && view.getVisibility() != View.GONE) {
            // INVISIBLE views still get the animation; only GONE views are skipped.
            view.startAnimation(this.animation);
        }
    }
}
