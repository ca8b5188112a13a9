/*
 * Routes activity lifecycle, screen and event tracking to up to three backends: the one reached
 * through n, GoogleTracker and AnalyticsStub. Each backend is gated by a static flag fixed in the
 * static initializer, which turns the n backend on and the other two off. initTrackers should run
 * with a Context before the other calls, because GoogleTracker drops everything until its init
 * succeeds. The stored boolean "enable_analytics" (default true) holds the user's choice.
 * setupPreferences adds the checkbox for that choice and wires the opt-out and change listeners
 * for whichever backend is active.
 */
package com.mivorio.dev260217.app334291;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;

import com.actionbarsherlock.app.SherlockPreferenceActivity;
import com.google.analytics.tracking.android.n;

public final class AnalyticsHelper {
    /**
     * Only the static block assigns these flags. Flipping one switches that backend on or off for
     * every method below.
     */
    private static boolean gaEnabled;
    private static boolean googleTrackerEnabled;
    private static boolean stubEnabled;

    static {
        googleTrackerEnabled = false;
        stubEnabled = false;
        gaEnabled = true;
    }

    static void trackActivityStart(Activity activity, String screenName) {
        if (gaEnabled) {
            n.a().a(activity);
        }
        // GoogleTracker receives the screen name here, while the n backend receives the activity.
        if (googleTrackerEnabled) {
            GoogleTracker.getInstance().trackScreen(screenName);
        }
        if (stubEnabled) {
            AnalyticsStub stub = AnalyticsStubHolder.INSTANCE;
        }
    }

    static void trackActivityStop(Activity activity) {
        if (gaEnabled) {
            n.a().b(activity);
        }
        // On stop, GoogleTracker gets an event with empty category, action and label and a value
        // of 0.
        if (googleTrackerEnabled) {
            GoogleTracker.getInstance().sendEmptyEvent();
        }
        if (stubEnabled) {
            AnalyticsStub stub = AnalyticsStubHolder.INSTANCE;
        }
    }

    static void initTrackers(Context context) {
        if (gaEnabled) {
            n.a().a(context);
        }
        if (googleTrackerEnabled) {
            GoogleTracker.getInstance().init(context);
        }
        if (stubEnabled) {
            AnalyticsStub stub = AnalyticsStubHolder.INSTANCE;
        }
    }

    static void setupPreferences(SherlockPreferenceActivity createActivity) {
        // With every flag false, no analytics preferences are added at all.
        if (isAnyEnabled()) {
            createActivity.addPreferencesFromResource(R.xml.analytics_prefs);
            CheckBoxPreference checkBoxPreference = (CheckBoxPreference) createActivity.findPreference("enable_analytics");
            if (checkBoxPreference != null) {
                SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(createActivity);
                if (defaultSharedPreferences != null) {
                    AnalyticsOptOutListener optOutListener = new AnalyticsOptOutListener(defaultSharedPreferences, checkBoxPreference);
                    // GoogleTracker takes precedence: when both it and the stub are enabled, only
                    // this branch runs.
                    if (googleTrackerEnabled) {
                        GoogleTracker.getInstance().setOptOutListener(optOutListener);
                        checkBoxPreference.setOnPreferenceChangeListener(new AnalyticsToggleListener());
                    } else if (stubEnabled) {
                        AnalyticsStub stub = AnalyticsStubHolder.INSTANCE;
                        checkBoxPreference.setOnPreferenceChangeListener(new AnalyticsToggleListenerLegacy());
                    }
                }
            }
        }
    }

    static void trackAdMobClick() {
        trackEventAll("AdMob", "Clicked");
    }

    static void trackAdMobReceived() {
        trackEventAll("AdMob", "Received");
    }

    static void trackAdMobFailed() {
        trackEventAll("AdMob", "Failed (Nothing Received)");
    }

    /**
     * Example: trackAdMobFailed sends category "AdMob" and action "Failed (Nothing Received)" to
     * the n backend and to GoogleTracker, where the null label becomes the package name.
     */
    static void trackEventAll(String category, String action) {
        trackEvent(category, action);
        trackEventGoogle(category, action);
        startStub();
    }

    static boolean isAnyEnabled() {
        return gaEnabled || googleTrackerEnabled || stubEnabled;
    }

    /**
     * A missing value counts as enabled because of the true default. A null context or preferences
     * object yields false instead.
     */
    static boolean isAnalyticsEnabled(Context context) {
        if (context == null) {
            return false;
        }
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        if (defaultSharedPreferences == null) {
            return false;
        }
        return defaultSharedPreferences.getBoolean("enable_analytics", true);
    }

    static void setAnalyticsEnabled(Context context, boolean enabled) {
        if (context != null) {
            SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            if (defaultSharedPreferences != null) {
                SharedPreferences.Editor edit = defaultSharedPreferences.edit();
                edit.putBoolean("enable_analytics", enabled);
                // commit writes synchronously, so a read right after this call sees the new value.
                edit.commit();
            }
        }
    }

    /**
     * Goes only to GoogleTracker, whereas trackScreen goes only to the n backend.
     */
    static void trackScreenView(String name) {
        if (googleTrackerEnabled) {
            GoogleTracker.getInstance().setScreen(name);
        }
    }

    static void trackEventGoogle(String category, String action) {
        if (googleTrackerEnabled) {
            GoogleTracker.getInstance().sendEvent(category, action, null, null);
        }
    }

    static void trackScreen(String name) {
        if (gaEnabled) {
            n.a();
            n.b().c(name);
        }
    }

    static void trackEvent(String category, String action) {
        if (gaEnabled) {
            n.a();
            n.b().a(category, action, null, null);
        }
    }

    static void startStub() {
        if (stubEnabled) {
            AnalyticsStub stub = AnalyticsStubHolder.INSTANCE;
        }
    }

    static void stopStub() {
        if (stubEnabled) {
            AnalyticsStub stub = AnalyticsStubHolder.INSTANCE;
        }
    }
}
