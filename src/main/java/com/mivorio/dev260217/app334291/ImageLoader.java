/*
 * Holds the state for loading entries from the activity_icons typed array: a BitmapCache, a
 * request list, a Handler and a thread around IconLoaderRunnable, all set up in the constructor.
 * The TypedArray is held weakly and is released through recycleArray. updateResources recycles the
 * old array and obtains a fresh one from the given Resources.
 */
package com.mivorio.dev260217.app334291;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class ImageLoader {
    private int arrayResId;
    WeakReference<TypedArray> arrayRef;
    final BitmapCache cache;
    WeakReference<Context> contextRef;
    final Handler handler;
    final IconLoaderRunnable runner;
    final ArrayList<LoadRequest> requests;
    Thread thread;

    public final void recycleArray() {
        if (this.arrayRef != null) {
            TypedArray arr = this.arrayRef.get();
            if (arr != null) {
                arr.recycle();
            }
        }
    }

    public final void updateResources(Resources res) {
        recycleArray();
        if (res != null) {
            this.arrayRef = new WeakReference<TypedArray>(res.obtainTypedArray(this.arrayResId));
        }
    }

    ImageLoader(BitmapCache cache, Context context) {
        // The Handler binds to the constructing thread's Looper, so construct this object on a
        // thread that has one, such as the main thread.
        this.handler = new Handler();
        this.runner = new IconLoaderRunnable(this);
        // The thread is created here but is not started by the constructor.
        this.thread = new Thread(this.runner);
        this.cache = cache;
        this.requests = new ArrayList<LoadRequest>();
        // updateResources later reads this id to obtain the array again.
        this.arrayResId = R.array.activity_icons;
        this.contextRef = new WeakReference<Context>(context);
        Resources r = context.getResources();
        if (r != null) {
            this.arrayRef = new WeakReference<TypedArray>(r.obtainTypedArray(R.array.activity_icons));
        }
    }
}
