package com.mivorio.dev260217.app334291;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Counts page starts and shows the rate prompt (dialog 0) on the start that reaches
 * RATE_PROMPT_START, and on no other.
 */
final class StartupHelper {
	static final int RATE_PROMPT_START = 5;

	static void checkStartup(Activity activity) {
		SharedPreferences preferences = activity.getSharedPreferences(
				"com.mivorio.dev260217.app334291.startup", Context.MODE_PRIVATE);
		int startCount = preferences.getInt("startCount", 0) + 1;
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("startCount", startCount);
		editor.commit();
		if (startCount == RATE_PROMPT_START) {
			activity.showDialog(0);
		}
	}
}
