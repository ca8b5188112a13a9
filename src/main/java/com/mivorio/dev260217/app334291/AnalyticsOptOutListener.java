/*
 * Mirrors an opt-out flag into the stored "enable_analytics" preference and into the on-screen
 * checkbox, inverting it on the way.
 */
package com.mivorio.dev260217.app334291;

import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;

import com.google.analytics.tracking.android.as;

final class AnalyticsOptOutListener implements as {
    final SharedPreferences preferences;
    final CheckBoxPreference preference;

    AnalyticsOptOutListener(SharedPreferences preferences, CheckBoxPreference preference) {
        this.preferences = preferences;
        this.preference = preference;
    }

    @Override
    public final void a(boolean disabled) {
        // Example: a(true) stores false and unchecks the box, while a(false) stores true and
        // checks it.
        boolean enabled = !disabled;
        SharedPreferences.Editor edit = this.preferences.edit();
        edit.putBoolean("enable_analytics", enabled);
        edit.commit();
        this.preference.setChecked(enabled);
    }
}
