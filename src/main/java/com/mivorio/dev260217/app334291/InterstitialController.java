package com.mivorio.dev260217.app334291;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Random;

/**
 * Base class to change the behavior of the Interstitial Ad implementation.
 *
 */
public abstract class InterstitialController {

	boolean enabled = true;

	/**
	 * Subclasses must implement this to handle attempting to show the ad
	 *
	 * @return true if the show was attempted
	 */
	protected abstract boolean show(Activity activity);

	/**
	 * Subclasses must implement this to handle telling their network to load the ad.
	 */
	protected abstract void loadAd();

	/**
	 * Subclasses must implement this to return whether or not the ad is ready to be shown.
	 * @return true if the ad is available and can be shown
	 */
	protected abstract boolean isAvailable();

	/**
	 * Show the interstitial ad only if it is available, the ad expiration
	 * time has passed and the remaining event count has run out.
	 */
	public final boolean tryShow(Activity activity) {
		boolean didShow = false;
		// Without an activity or a ready ad, nothing is read or shown.
		if (activity != null && isAvailable()) {
			// See if the app is beyond the ad expiration time
            SharedPreferences preferences = activity.getSharedPreferences(
                    "com.mivorio.dev260217.app334291.interstitial",
                    Context.MODE_PRIVATE);
            // A missing expiration reads as -1, so the first call always counts as expired.
            long adExpiration = preferences.getLong("interstitialAdExpiration", -1);
            final long currentTime = System.currentTimeMillis();
			boolean timeExpired = currentTime > adExpiration;

			if (timeExpired) {
				int remainingEventCount = 0;
				//Check how many events have passed
				preferences = activity.getSharedPreferences(
						"com.mivorio.dev260217.app334291.interstitial",
						Context.MODE_PRIVATE);
				if (preferences != null) {
					// If there is no event count present yet, initialize it as 2-4.
					remainingEventCount = preferences.getInt("interstitialAdEventCount", -1);
					// -1 means never set. After that the count is stored as 2, 3 or 4.
					if (remainingEventCount == -1) {
						remainingEventCount = initEventCount(activity);
					}
				}

				boolean showTime = false;
				// Each expired call uses up one event. A fresh count of 2 shows the ad on the
				// third call: 2 becomes 1, then 0, then it shows.
				if (remainingEventCount > 0) {
					// Decrement if we can!
					remainingEventCount--;
					// Save this back out
					saveEventCount(activity, remainingEventCount);
				} else {
					showTime = true;
				}

				if (showTime) {
					// didShow becomes true whatever show returns.
					show(activity);

					// Reset the next ad expiration time to 10 minutes from now
					preferences = activity.getSharedPreferences(
							"com.mivorio.dev260217.app334291.interstitial",
							Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = preferences.edit();
					editor.putLong(
							"interstitialAdExpiration",
							System.currentTimeMillis() + 600000L);
					editor.commit();

					// Reset the remaining event count
					initEventCount(activity);
					didShow = true;
				}
			}
		}
		return didShow;
	}

	/**
	 * Initialize the event count to a random number 2-4, and save it back out to
	 * preferences
	 *
	 * @return the new event count
	 */
	private static int initEventCount(Activity activity) {
		// nextInt(3) yields 0 to 2, so the result is 2, 3 or 4.
		int newEventCount = new Random().nextInt(3) + 2;
		saveEventCount(activity, newEventCount);
		return newEventCount;
	}

	/**
	 * Save the event count back out to preferences
	 */
	private static void saveEventCount(Activity activity, int activityCount) {
		SharedPreferences.Editor preferencesEditor = activity
				.getSharedPreferences("com.mivorio.dev260217.app334291.interstitial",
						Context.MODE_PRIVATE).edit();
		preferencesEditor.putInt("interstitialAdEventCount",
				activityCount);
		// commit writes synchronously, so the count is stored before this returns.
		preferencesEditor.commit();
	}

}
