/*
 * Delivers a loaded drawable to an ImageView only while the view's tag still holds the requested
 * resource id. The view is held softly, so a pending load does not keep it reachable.
 */
package com.mivorio.dev260217.app334291;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

public final class ImageViewTarget implements DrawableTarget {
    private final SoftReference<ImageView> imageView;
    private final int resId;

    public ImageViewTarget(ImageView imageView, int resId) {
        this.imageView = new SoftReference<ImageView>(imageView);
        this.resId = resId;
    }

    @Override
    public final void onDrawableLoaded(Drawable drawable) {
        ImageView iv = this.imageView.get();
        if (iv != null) {
            Object tag = iv.getTag();
            // Only apply the drawable if the view still waits for this resource
            if (tag != null && (tag instanceof Integer)) {
                Integer resId = (Integer) tag;
                if (resId.intValue() == this.resId) {
                    // Clearing the tag makes the match one-shot: with tag 5 and resId 5 the
                    // drawable is applied once, while a view since re-tagged 7 is left alone.
                    iv.setTag(null);
                    iv.setImageDrawable(drawable);
                }
            }
        }
    }
}
