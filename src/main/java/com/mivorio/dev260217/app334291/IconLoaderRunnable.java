package com.mivorio.dev260217.app334291;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

/**
 * ImageLoader's worker: takes its requests in order, gives each the drawable from the cache or
 * else from the icons array, and hands it to the request's target on the main thread. It ends
 * when no request is left; the adapter starts a new thread for later ones.
 */
final class IconLoaderRunnable implements Runnable {
    final ImageLoader loader;

    IconLoaderRunnable(ImageLoader loader) {
        this.loader = loader;
    }

    /**
     * The loader holds the icons array weakly; once it has been collected it is obtained again
     * from the loader's context.
     */
    private TypedArray icons() {
        TypedArray icons = loader.arrayRef == null ? null : loader.arrayRef.get();
        if (icons == null) {
            Context context = loader.contextRef.get();
            if (context != null) {
                loader.updateResources(context.getResources());
                icons = loader.arrayRef.get();
            }
        }
        return icons;
    }

    @Override
    public final void run() {
        while (true) {
            LoadRequest request;
            synchronized (loader.requests) {
                if (loader.requests.isEmpty()) {
                    return;
                }
                request = loader.requests.remove(0);
            }
            Drawable drawable = null;
            if (loader.cache.containsDrawable(request.resourceId)) {
                drawable = loader.cache.getDrawable(request.resourceId);
            }
            if (drawable == null) {
                TypedArray icons = icons();
                if (icons != null) {
                    drawable = icons.getDrawable(request.resourceId);
                    if (drawable != null) {
                        loader.cache.putDrawable(request.resourceId, drawable);
                    }
                }
            }
            if (drawable != null) {
                final DrawableTarget target = request.target;
                final Drawable loaded = drawable;
                loader.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        target.onDrawableLoaded(loaded);
                    }
                });
            }
        }
    }
}
