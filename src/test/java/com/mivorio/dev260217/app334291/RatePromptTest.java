/*
 * Checks over a run of simulated app starts that the rating dialog stays hidden until the counted
 * start, opens the store from its Rate button, and is not shown again. The count is expected to
 * carry across different page classes.
 */
package com.mivorio.dev260217.app334291;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class RatePromptTest {

	@Test
	public void promptShowsOnceOnTheCountedStartAndRateOpensTheStore() {
		// Runs RATE_PROMPT_START minus one starts, so the page built next is the counted start.
		for (int start = 1; start < StartupHelper.RATE_PROMPT_START; start++) {
			Robolectric.buildActivity(Custompage156342.class).setup();
			assertNull(ShadowAlertDialog.getLatestAlertDialog());
		}
		Custompage156349 page = Robolectric.buildActivity(Custompage156349.class).setup().get();
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(page.getString(R.string.rate_title), shadowOf(prompt).getTitle().toString());

		prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling runs any posted click handling before the started activity is checked.
		shadowOf(Looper.getMainLooper()).idle();
		Intent store = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.mivorio.dev260217.app334291", store.getDataString());

		for (int start = 0; start < 3; start++) {
			Robolectric.buildActivity(Custompage156353.class).setup();
			// The same dialog object staying latest means the later starts showed no new one.
			assertSame(prompt, ShadowAlertDialog.getLatestAlertDialog());
		}
	}
}
