/*
 * Robolectric tests of the web pages. They check the default asset URL each page loads, back-key
 * navigation inside the web view, the refresh item and its loading spinner, and downloads handed
 * on as a viewing intent. They also check the navigation extra, restoring saved history, and that
 * every page saves its view state. ShadowWebView records loads and invocations, so the tests read
 * URLs and counts from it rather than from rendered content.
 */
package com.mivorio.dev260217.app334291;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import com.android.internal.view.menu.MenuBuilder;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class PageTest {
	private static final String EXTRA = "com.mivorio.dev260217.app334291.NAVIGATION_PAGE";

	private static ShadowWebView webOf(Activity page) {
		return shadowOf((WebView) page.findViewById(R.id.webView1));
	}

	// Builds the options menu as the platform does.
	static Menu menuOf(Activity page) {
		Menu menu = new MenuBuilder(page);
		page.onCreateOptionsMenu(menu);
		return menu;
	}

	@Test
	public void pageLoadsGoesBackRefreshesAndHandsOnDownloads() {
		Custompage156337 page = Robolectric.buildActivity(Custompage156337.class).setup().get();
		ShadowWebView web = webOf(page);
		assertEquals("file:///android_asset/Custompage156337/index.html", web.getLastLoadedUrl());

		web.setCanGoBack(true);
		// With history to go back to, the page consumes the back key (returns true) and calls
		// goBack on the web view exactly once.
		assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(1, web.getGoBackInvocations());

		Menu menu = menuOf(page);
		MenuItem refresh = menu.findItem(R.id.refresh);
		assertTrue(page.onOptionsItemSelected(refresh));
		assertEquals(1, web.getReloadInvocations());

		// Progress 40 puts an action view, the spinner, on the refresh item; progress 100 removes
		// it again.
		web.getWebChromeClient().onProgressChanged(page.webView, 40);
		assertNotNull(refresh.getActionView());
		web.getWebChromeClient().onProgressChanged(page.webView, 100);
		assertNull(refresh.getActionView());

		// The download URL comes back as the data of an ACTION_VIEW intent started from the page.
		web.getDownloadListener().onDownloadStart("http://localhost/file.pdf", "agent", "", "application/pdf", 10);
		Intent view = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://localhost/file.pdf", view.getDataString());
	}

	@Test
	public void navigationExtraLoadsAssetPageAndEmptyExtraFallsBack() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Custompage156346.class);
		ActivityController<Custompage156346> first = Robolectric.buildActivity(Custompage156346.class,
				intent.putExtra(EXTRA, "/index.html")).setup();
		assertEquals("file:///android_asset/Custompage156346/index.html", webOf(first.get()).getLastLoadedUrl());
		// The pushed entry becomes the current page in the saved state, so the restored activity
		// must show saved.html even though its extra is empty.
		webOf(first.get()).pushEntryToHistory("file:///android_asset/Custompage156346/saved.html");
		Bundle saved = new Bundle();
		first.saveInstanceState(saved);

		Custompage156346 restored = Robolectric.buildActivity(Custompage156346.class,
				intent.putExtra(EXTRA, "")).setup(saved).get();
		assertEquals("file:///android_asset/Custompage156346/saved.html", restored.webView.getUrl());

		// The same intent still carries the empty extra, and with no saved state the page falls
		// back to index.html.
		Custompage156346 fresh = Robolectric.buildActivity(Custompage156346.class, intent).setup().get();
		assertEquals("file:///android_asset/Custompage156346/index.html", webOf(fresh).getLastLoadedUrl());
	}

	@Test
	public void menuBuiltWhileLoadingShowsSpinnerAtOnce() {
		Custompage156351 page = Robolectric.buildActivity(Custompage156351.class).setup().get();
		// Progress 10 arrives before the menu is built, so the spinner must appear as the menu is
		// created, not only on the next progress change.
		webOf(page).getWebChromeClient().onProgressChanged(page.webView, 10);
		assertNotNull(menuOf(page).findItem(R.id.refresh).getActionView());
	}

	@Test
	public void everyPageLoadsItsDefaultUrl() {
		for (Class<?> pageClass : MivorioDashboardActivity.PAGES) {
			Activity page = Robolectric.buildActivity(pageClass.asSubclass(Activity.class)).setup().get();
			assertEquals("file:///android_asset/" + pageClass.getSimpleName() + "/index.html",
					webOf(page).getLastLoadedUrl());
		}
	}

	@Test
	public void everyPageSavesItsViewStateBesideItsHistory() {
		for (Class<?> pageClass : MivorioDashboardActivity.PAGES) {
			Bundle saved = new Bundle();
			Robolectric.buildActivity(pageClass.asSubclass(Activity.class)).setup().saveInstanceState(saved);
			// The saved bundle must also hold the view hierarchy state, under the key the platform
			// uses for it.
			assertNotNull(pageClass.getSimpleName(), saved.getBundle("android:viewHierarchyState"));
		}
	}
}
