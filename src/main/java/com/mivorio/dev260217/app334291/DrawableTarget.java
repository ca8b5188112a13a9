/*
 * Receives a drawable once loaded; ImageViewTarget applies it to an ImageView.
 */
package com.mivorio.dev260217.app334291;

import android.graphics.drawable.Drawable;

public interface DrawableTarget {
    void onDrawableLoaded(Drawable drawable);
}
