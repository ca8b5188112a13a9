/*
 * Robolectric tests of the ad path. One runs a page through its lifecycle with ads off and checks
 * that the content layout holds only the web view. The other drives an always-ready
 * InterstitialController subclass to check when tryShow lets a show through and how long it then
 * holds off.
 */
package com.mivorio.dev260217.app334291;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

	@Test
	public void pageLifecycleRunsThroughAdHelperWithoutAnAd() {
		ActivityController<Custompage156347> controller = Robolectric.buildActivity(Custompage156347.class).setup();
		Custompage156347 page = controller.get();
		page.onBackPressed();
		controller.pause().resume().pause().stop().destroy();
		LinearLayout content = (LinearLayout) page.findViewById(R.id.contentLayout);
		// With no ad attached, the web view stays the layout's only child.
		assertEquals(1, content.getChildCount());
		assertEquals(R.id.webView1, content.getChildAt(0).getId());
	}

	/** An interstitial whose ad is always ready, counting its shows. */
	private static final class ReadyInterstitial extends InterstitialController {
		int shows;

		@Override
		protected boolean show(Activity activity) {
			shows++;
			return true;
		}

		@Override
		protected void loadAd() {
		}

		@Override
		protected boolean isAvailable() {
			return true;
		}
	}

	@Test
	public void interstitialShowsAfterTwoToFourEventsThenWaitsTenMinutes() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ReadyInterstitial interstitial = new ReadyInterstitial();
		int calls = 0;
		while (!interstitial.tryShow(activity)) {
			calls++;
		}
		// The number of refused calls before the first show is only bounded, from 2 to 4, so the
		// test counts them in a loop instead of expecting a fixed number.
		assertTrue("events before the show: " + calls, calls >= 2 && calls <= 4);
		assertEquals(1, interstitial.shows);
		for (int i = 0; i < 6; i++) {
			assertFalse(interstitial.tryShow(activity));
		}
		long expiration = activity.getSharedPreferences("com.mivorio.dev260217.app334291.interstitial",
				Context.MODE_PRIVATE).getLong("interstitialAdExpiration", 0);
		// The stored expiry must lie more than 590 seconds ahead, just under ten minutes, which
		// leaves room for the time the test itself takes.
		assertTrue(expiration - System.currentTimeMillis() > 590000L);

		assertFalse(interstitial.tryShow(null));
		assertFalse(new NoOpInterstitialA().tryShow(activity));
		assertEquals(1, interstitial.shows);
	}
}
