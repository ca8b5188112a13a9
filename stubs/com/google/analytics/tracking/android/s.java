package com.google.analytics.tracking.android;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Google Analytics v2's ExceptionReporter (obfuscated name s): logs an uncaught
 * throwable under the tag "GAv2", then hands it on to the previous handler.
 */
public final class s implements Thread.UncaughtExceptionHandler {
    private final Thread.UncaughtExceptionHandler previous;

    public s(bn tracker, v serviceManager, Thread.UncaughtExceptionHandler previous, Context context) {
        this.previous = previous;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.i(n.TAG, "exception " + throwable);
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
