package com.google.analytics.tracking.android;

import android.util.Log;

/**
 * Stand-in for Google Analytics v2's Tracker (obfuscated name bn). It sends nothing; each hit is
 * written to the log under the tag "GAv2".
 */
public final class bn {
    /** Screen view. */
    public void c(String screen) {
        Log.i(n.TAG, "screen " + screen);
    }

    /** Event: category, action, label, value. */
    public void a(String category, String action, String label, Long value) {
        Log.i(n.TAG, "event " + category + "/" + action + "/" + label + "/" + value);
    }

    /** Anonymize IP. */
    public void a(boolean anonymize) {
        Log.i(n.TAG, "anonymizeIp " + anonymize);
    }

    /** App version. */
    public void b(String version) {
        Log.i(n.TAG, "appVersion " + version);
    }
}
