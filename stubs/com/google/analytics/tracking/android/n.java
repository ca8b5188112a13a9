package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Google Analytics v2's EasyTracker (obfuscated name n), which no registry serves
 * under this name. It sends nothing; each hit is written to the log under the tag "GAv2".
 */
public final class n {
    static final String TAG = "GAv2";
    private static final n INSTANCE = new n();
    private static final bn TRACKER = new bn();
    private Context context;

    public static n a() {
        return INSTANCE;
    }

    public static bn b() {
        return TRACKER;
    }

    /** Sets the context that later hits belong to. */
    public void a(Context context) {
        this.context = context.getApplicationContext();
        Log.i(TAG, "context " + this.context.getPackageName());
    }

    /** An activity started. */
    public void a(Activity activity) {
        Log.i(TAG, "activityStart " + activity.getClass().getName());
    }

    /** An activity stopped. */
    public void b(Activity activity) {
        Log.i(TAG, "activityStop " + activity.getClass().getName());
    }
}
