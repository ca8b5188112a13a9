/*
 * Wraps a single analytics tracker behind null and flag checks, so callers can send screens and
 * events whether or not tracking is set up. init builds the tracker objects only when the static
 * enabled flag is true and a context is given. Until then, every send and opt-out call is a no-op.
 * The first init that yields a tracker also installs opt-out syncing and a crash handler built
 * around the previous one.
 */
package com.mivorio.dev260217.app334291;

import android.content.Context;

import com.google.analytics.tracking.android.ap;
import com.google.analytics.tracking.android.as;
import com.google.analytics.tracking.android.bn;
import com.google.analytics.tracking.android.s;
import com.google.analytics.tracking.android.v;

public final class GoogleTracker {
    private static boolean enabled;
    Context appContext;
    private bn defaultTracker;
    private ap tracker;

    static {
        enabled = false;
    }

    GoogleTracker() {
    }

    public static GoogleTracker getInstance() {
        return GoogleTrackerHolder.INSTANCE;
    }

    public final void init(Context context) {
        // This is read before appContext is assigned below, so it reflects whether an earlier call
        // already stored a context.
        boolean needsInitialize = this.appContext == null;
        if (context != null && enabled) {
            // The application context is kept rather than the caller's, so a passed Activity is
            // not held. GoogleTrackerOptOutListener reads this field later.
            this.appContext = context.getApplicationContext();
            this.tracker = ap.a(context);
            this.defaultTracker = this.tracker.a("UA-XXXXXXXX-X");
            this.defaultTracker.a(true);
            this.defaultTracker.b("4.0.9");
        }
        // Opt-out syncing, dispatch period and crash reporting are set up only on the first initialization
        if (needsInitialize && this.defaultTracker != null) {
            setOptOutListener(new GoogleTrackerOptOutListener(this));
            v.a().a(300);
            // The current default handler is read before it is replaced and is passed in.
            // Repeating this on later inits would pass in the handler installed by the previous
            // run.
            Thread.setDefaultUncaughtExceptionHandler(new s(this.defaultTracker, v.a(), Thread.getDefaultUncaughtExceptionHandler(), this.appContext));
        }
    }

    /**
     * Does nothing before a successful init, so call init first.
     */
    public final void setOptOutListener(as optOutListener) {
        if (this.tracker != null) {
            this.tracker.a(optOutListener);
        }
    }

    public final void setOptOut(boolean optOut) {
        if (this.tracker != null) {
            this.tracker.b(optOut);
        }
    }

    public final void trackScreen(String name) {
        setScreen(name);
    }

    public final void setScreen(String name) {
        if (this.defaultTracker != null && enabled) {
            this.defaultTracker.c(name);
        }
    }

    public final void sendEvent(String category, String action, String label, Long value) {
        if (this.defaultTracker != null && enabled) {
            // Only a null label is replaced by the package name. sendEmptyEvent passes "" and 0,
            // so its label stays empty.
            if (label == null) {
                label = "com.mivorio.dev260217.app334291";
            }
            this.defaultTracker.a(category, action, label, value);
        }
    }

    public final void sendEmptyEvent() {
        sendEvent("", "", "", 0L);
    }
}
