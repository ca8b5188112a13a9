/*
 * Reacts to the analytics checkbox when GoogleTracker is the chosen backend, passing the inverse
 * of the new value to setOptOut.
 */
package com.mivorio.dev260217.app334291;

import android.preference.Preference;

import com.google.analytics.tracking.android.v;

final class AnalyticsToggleListener implements Preference.OnPreferenceChangeListener {
    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        boolean disabled = !((Boolean) newValue).booleanValue();
        if (disabled) {
            AnalyticsHelper.trackEventAll("Analytics", "Disabled in Prefs");
            v.a().c();
        }
        GoogleTracker.getInstance().setOptOut(disabled);
        if (!disabled) {
            AnalyticsHelper.trackEventAll("Analytics", "Enabled in Prefs");
        }
        // Returning true lets the preference store the new checked state.
        return true;
    }
}
