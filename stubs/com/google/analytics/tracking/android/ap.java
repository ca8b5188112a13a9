package com.google.analytics.tracking.android;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Google Analytics v2's GoogleAnalytics singleton (obfuscated name ap). It sends
 * nothing; each call is written to the log under the tag "GAv2".
 */
public final class ap {
    private static ap instance;
    private as optOutCallback;

    public static ap a(Context context) {
        if (instance == null) {
            instance = new ap();
        }
        return instance;
    }

    /** The tracker for a property id. */
    public bn a(String trackingId) {
        Log.i(n.TAG, "tracker " + trackingId);
        return n.b();
    }

    /** Registers the callback that hears the opt-out state. */
    public void a(as callback) {
        this.optOutCallback = callback;
    }

    /** Sets the app-wide opt-out and tells the callback. */
    public void b(boolean optOut) {
        Log.i(n.TAG, "optOut " + optOut);
        if (optOutCallback != null) {
            optOutCallback.a(optOut);
        }
    }
}
