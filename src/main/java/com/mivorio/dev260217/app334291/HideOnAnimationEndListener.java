/*
 * Animation listener that sets a view to GONE when an animation ends and does nothing on start or
 * repeat.
 */
package com.mivorio.dev260217.app334291;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

/**
 * This listener sets the visibility of a view when the animation ends
 */
final class HideOnAnimationEndListener implements Animation.AnimationListener {
	/**
	 * A weak reference, so the listener does not keep the view alive.
	 */
	final WeakReference<View> viewRef;
	final int endVisibility;

	public HideOnAnimationEndListener(View view) {
		viewRef = new WeakReference<View>(view);
		this.endVisibility = View.GONE;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		final View view = viewRef.get();
		// Does nothing if the view has already been collected.
		if (view != null) {
			view.setVisibility(endVisibility);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

}
