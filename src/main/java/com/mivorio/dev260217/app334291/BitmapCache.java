/*
 * Caches drawables by integer resource id; ImageCache backs it with an LRU bitmap store.
 */
package com.mivorio.dev260217.app334291;

import android.graphics.drawable.Drawable;

public interface BitmapCache {
    boolean containsDrawable(int resourceId);

    Drawable getDrawable(int resourceId);

    void putDrawable(int resourceId, Drawable drawable);
}
