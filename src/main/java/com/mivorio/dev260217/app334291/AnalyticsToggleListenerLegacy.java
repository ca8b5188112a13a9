/*
 * Reacts to the analytics checkbox in the stub setup. Unchecking records a disable event and calls
 * v.a().c(), checking records an enable event, and no opt-out call is made.
 */
package com.mivorio.dev260217.app334291;

import android.preference.Preference;

import com.google.analytics.tracking.android.v;

final class AnalyticsToggleListenerLegacy implements Preference.OnPreferenceChangeListener {
    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        boolean disabled = !((Boolean) newValue).booleanValue();
        if (disabled) {
            AnalyticsHelper.trackEventAll("Analytics", "Disabled in Prefs");
            v.a().c();
        }
        AnalyticsStub stub = AnalyticsStubHolder.INSTANCE;
        if (!disabled) {
            AnalyticsHelper.trackEventAll("Analytics", "Enabled in Prefs");
        }
        // True accepts the new checked value.
        return true;
    }
}
