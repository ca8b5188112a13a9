/*
 * Checks that the settings item opens a screen whose analytics checkbox drives AnalyticsHelper's
 * flag, that page start and stop reach analytics, and that analytics is opt-out.
 */
package com.mivorio.dev260217.app334291;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SettingsAnalyticsTest {

	@Test
	public void settingsItemOpensAnalyticsCheckboxThatTurnsAnalyticsOff() {
		Custompage156340 page = Robolectric.buildActivity(Custompage156340.class).setup().get();
		// True means the page handled the item; the intent it started is then read back.
		assertTrue(page.onOptionsItemSelected(PageTest.menuOf(page).findItem(R.id.menu_settings)));
		Intent settings = shadowOf(page).getNextStartedActivity();
		assertEquals(MivorioSettingsActivity.class.getName(), settings.getComponent().getClassName());

		// Building the screen from the captured intent starts it as the menu would.
		MivorioSettingsActivity screen = Robolectric.buildActivity(MivorioSettingsActivity.class, settings).setup().get();
		CheckBoxPreference checkBox = (CheckBoxPreference) screen.findPreference("enable_analytics");
		assertTrue(checkBox.isChecked());
		checkBox.setChecked(false);
		// Unchecking is expected to be stored where AnalyticsHelper reads the flag.
		assertFalse(AnalyticsHelper.isAnalyticsEnabled(screen));
	}

	@Test
	public void pageStartAndStopReachAnalytics() {
		ActivityController<Custompage156352> page = Robolectric.buildActivity(Custompage156352.class).setup();
		// Stopping after setup makes both the start and the stop call happen.
		page.stop();
		List<String> hits = new ArrayList<String>();
		// Analytics calls are logged under the tag GAv2, so those messages are collected.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GAv2")) {
			hits.add(item.msg);
		}
		assertTrue(hits.contains("activityStart " + Custompage156352.class.getName()));
		assertTrue(hits.contains("activityStop " + Custompage156352.class.getName()));
	}

	@Test
	public void analyticsIsOptOutAndOptOutKeepsFlagAndCheckboxInStep() {
		Context context = RuntimeEnvironment.getApplication();
		// A null context reads as disabled, while a fresh app with nothing stored reads as
		// enabled.
		assertFalse(AnalyticsHelper.isAnalyticsEnabled(null));
		assertTrue(AnalyticsHelper.isAnalyticsEnabled(context));

		CheckBoxPreference checkBox = new CheckBoxPreference(context);
		checkBox.setChecked(true);
		// Built over the default preferences and the checkbox; passing true is expected to clear
		// both the flag and the checkbox.
		new AnalyticsOptOutListener(PreferenceManager.getDefaultSharedPreferences(context), checkBox).a(true);
		assertFalse(AnalyticsHelper.isAnalyticsEnabled(context));
		assertFalse(checkBox.isChecked());
	}
}
