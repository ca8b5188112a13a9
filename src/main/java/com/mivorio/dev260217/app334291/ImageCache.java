/*
 * Stores drawables as bitmaps in an LRU cache keyed by the decimal string of the resource id, so
 * 42 becomes "42". It hands drawables back as fresh BitmapDrawables built with resources from a
 * weakly held Context. putDrawable flattens any drawable to a bitmap, getDrawable rewraps it, and
 * containsDrawable checks for presence. Eviction can make an entry disappear between calls.
 */
package com.mivorio.dev260217.app334291;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.LruCache;

import java.lang.ref.WeakReference;

public final class ImageCache implements BitmapCache {
    /**
     * Held weakly so the cache does not keep an Activity alive. Once the context is collected,
     * getDrawable returns null even for cached bitmaps.
     */
    private WeakReference<Context> contextRef;
    private final LruCache cache;

    public ImageCache(Context context) {
        this.cache = new LruCache(context);
        this.contextRef = new WeakReference<Context>(context);
    }

    @Override
    public final Drawable getDrawable(int resourceId) {
        Bitmap bitmap = this.cache.get(Integer.toString(resourceId));
        Resources res = null;
        if (this.contextRef != null) {
            Context context = this.contextRef.get();
            if (context != null) {
                res = context.getResources();
            }
        }
        // Each call wraps the same bitmap in a new BitmapDrawable, so the returned drawables are
        // distinct objects sharing pixels.
        return (bitmap == null || res == null) ? null : new BitmapDrawable(res, bitmap);
    }

    @Override
    public final void putDrawable(int resourceId, Drawable drawable) {
        Bitmap bmp;
        if (drawable instanceof BitmapDrawable) {
            bmp = ((BitmapDrawable) drawable).getBitmap();
        } else {
            // Render non-bitmap drawables into a bitmap of at least 1x1
            int width = drawable.getIntrinsicWidth();
            // Example: a ColorDrawable reports -1 and becomes a 1x1 bitmap.
            if (width <= 0) {
                width = 1;
            }
            int height = drawable.getIntrinsicHeight();
            if (height <= 0) {
                height = 1;
            }
            bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmp);
            // Without bounds the drawable draws into an empty rectangle; these bounds make it fill
            // the whole bitmap.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }
        if (bmp != null) {
            this.cache.set(Integer.toString(resourceId), bmp);
        }
    }

    @Override
    public final boolean containsDrawable(int resourceId) {
        return this.cache.get(Integer.toString(resourceId)) != null;
    }
}
