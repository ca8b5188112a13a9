/*
 * Stores the inverse of an opt-out flag as the analytics-enabled preference, using the tracker's
 * application context. It does nothing while that context is null.
 */
package com.mivorio.dev260217.app334291;

import com.google.analytics.tracking.android.as;

final class GoogleTrackerOptOutListener implements as {
    final GoogleTracker tracker;

    GoogleTrackerOptOutListener(GoogleTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void a(boolean optOut) {
        AnalyticsHelper.setAnalyticsEnabled(this.tracker.appContext, !optOut);
    }
}
