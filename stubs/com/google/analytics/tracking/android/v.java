package com.google.analytics.tracking.android;

import android.util.Log;

/**
 * Stand-in for Google Analytics v2's GAServiceManager (obfuscated name v). It sends nothing; each
 * call is written to the log under the tag "GAv2".
 */
public final class v {
    private static final v INSTANCE = new v();

    public static v a() {
        return INSTANCE;
    }

    /** Sets the dispatch period in seconds. */
    public void a(int seconds) {
        Log.i(n.TAG, "dispatchPeriod " + seconds);
    }

    /** Dispatches the queued hits. */
    public void c() {
        Log.i(n.TAG, "dispatch");
    }
}
