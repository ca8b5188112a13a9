/*
 * Shows one web page in a WebView inside an action-bar activity, loading from a NAVIGATION_PAGE
 * intent extra, from saved state, or from a string resource. onCreate builds the WebView and
 * attaches its chrome client, link client and download listener. It must run before the key, menu
 * and lifecycle handlers, some of which use webView without a null check. The chrome client writes
 * showRefreshProgress and toggles the refresh item's spinner, and onCreateOptionsMenu reads that
 * flag so a menu built during a load still shows progress. The lifecycle callbacks pass events to
 * the helper classes and pause or resume the WebView and cookie syncing.
 */
package com.mivorio.dev260217.app334291;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Custompage156337 extends SherlockActivity {
	private int unusedIndex = -1;
	/**
	 * Holds the action bar mode, where -1 means not chosen yet. onCreate then asks ActionBarHelper
	 * for a value, and onStart reapplies whatever is stored.
	 */
	int actionBarMode = -1;
	/**
	 * One flag drives four settings in onCreate, so built-in zoom controls, zoom support, overview
	 * mode and wide viewport switch together.
	 */
	private boolean zoomControlSetting = true;
	/**
	 * Read only once, in onCreate, so it must be set before then to matter; false leaves the
	 * WebView's geolocation setting untouched.
	 */
	boolean geolocationEnabled = false;
	/**
	 * Assigned in onCreate; onKeyDown and onSaveInstanceState dereference it without a null check.
	 */
	WebView webView;
	private MenuItem refreshItem;
	/**
	 * Written by the chrome client on every progress update and read in onCreateOptionsMenu to
	 * replay the spinner onto a newly built menu.
	 */
	boolean showRefreshProgress = false;
	boolean enabledFlag = true;

	// Calls a no-argument WebView method by name; silently ignored if it is unavailable.
	private void invokeWebViewMethod(final String method_name) {
		if (webView != null) {
			try {
				// getMethod finds only public methods with no parameters, and any lookup or
				// invocation failure is dropped so the calling lifecycle method carries on.
				final Method method = WebView.class.getMethod(method_name);
				method.invoke(webView);
			}
			catch (final NoSuchMethodException e) {
			}
			catch (final IllegalAccessException e) {
			}
			catch (final InvocationTargetException e) {
			}
		}
	}
	
	/**
	 * Does nothing until onCreateOptionsMenu has set refreshItem.
	 */
	protected final void showRefreshIndicator() {
		if (refreshItem != null) {
			refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
		}
	}
	
	protected final void hideRefreshIndicator() {
		if (refreshItem != null) {
			refreshItem.setActionView(null);
		}
	}
	
	/**
	 * AdBannerHelper sees the back press before super, whose default behaviour finishes the
	 * activity.
	 */
	@Override
	public void onBackPressed() {
		AdBannerHelper.handleBackPressed(Custompage156337.this);
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.custompage156337);
		
		AnalyticsHelper.initTrackers(Custompage156337.this);
		
		// The -1 check keeps any mode assigned before onCreate instead of overwriting it.
		if (actionBarMode == -1) actionBarMode = ActionBarHelper.getActionBarMode(Custompage156337.this);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			ActionBarHelper.setHomeAsUpEnabled(actionBar, false);
			ActionBarHelper.applyActionBarMode(actionBar, actionBarMode);
		}
		
	    // The instance must exist before onPause and onResume call CookieSyncManager.getInstance,
	    // which throws if createInstance was never called.
	    CookieSyncManager.createInstance(this);
	    webView = (WebView) findViewById(R.id.webView1);
	    
	    webView.setWebChromeClient(new PageChromeClient156337(this));
	    if (geolocationEnabled) webView.getSettings().setGeolocationEnabled(true);
	    
	    webView.setWebViewClient(new PageWebViewClient156337());
	    
	    webView.getSettings().setJavaScriptEnabled(true);
	    webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
	    webView.getSettings().setLightTouchEnabled(true);
	    webView.getSettings().setDatabaseEnabled(true);
	    webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
	    webView.getSettings().setDomStorageEnabled(true);
	    
	    // ECLAIR_MR1 is API 7, so plugins are switched on only from API 8 upward.
	    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
	      	webView.getSettings().setPluginState(WebSettings.PluginState.ON);
	    }
	    
        webView.getSettings().setBuiltInZoomControls(zoomControlSetting);
        webView.getSettings().setSupportZoom(zoomControlSetting);
        webView.getSettings().setLoadWithOverviewMode(zoomControlSetting);
        webView.getSettings().setUseWideViewPort(zoomControlSetting);
        
        webView.setDownloadListener(new PageDownloadListener156337(this));
        
		// getStringExtra returns null when the extra is absent, so the check below handles both a
		// missing and an empty extra.
		String pageToLoad = "";
		Intent intent = getIntent();
		if (intent != null) {
			pageToLoad = intent.getStringExtra("com.mivorio.dev260217.app334291.NAVIGATION_PAGE");
		}
  	    
		// A non-empty extra wins over saved state, so a recreated activity that was started with
		// the extra reloads that page rather than restoring its history.
		if (pageToLoad != null && !pageToLoad.equals("")) {
			String pageUrl = "file:///android_asset/Custompage156337" + pageToLoad;
			webView.loadUrl(pageUrl);
		} else if (savedInstanceState != null) {
			webView.restoreState(savedInstanceState);
		} else {
			webView.loadUrl(getString(R.string.Custompage156337_webview_content));	
		}
		
		AdBannerHelper.setupBanner(Custompage156337.this, (LinearLayout) findViewById(R.id.contentLayout), AdConfig.NONE);
		
		StartupHelper.checkStartup(Custompage156337.this);
	}

	/**
	 * Dialog id 0 is built by DialogFactory; other ids fall back to the platform, which returns
	 * null for ids it does not know.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
    	Dialog dialog;
    	
    	switch (id) {
    	case 0:
    		dialog = DialogFactory.create(Custompage156337.this);
    		break;
    	default:
    		dialog = super.onCreateDialog(id);
    		break;
    	}
    	
    	return dialog;
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);
		ActionBarHelper.addCommonMenuItems(inflater, menu);
		
		refreshItem = menu.findItem(R.id.refresh);
		// A page may already be loading when the menu is created, so the stored flag puts the
		// spinner on the new item.
		if (showRefreshProgress) showRefreshIndicator();
		
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		AdBannerHelper.handleDestroy(Custompage156337.this);
		super.onDestroy();
	}

	/**
	 * Back first walks the WebView history and consumes the key; only when there is no earlier
	 * page does the event reach super, which leads to onBackPressed.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
		  webView.goBack();
		  return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Refresh reloads the current page; any other item goes to ActionBarHelper, and reaches super
	 * only if the helper did not handle it.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled;
		
		switch (item.getItemId()) {
		case R.id.refresh:
			if (webView != null) webView.reload();
			handled = true;
			break;
		default:
			handled = ActionBarHelper.handleMenuItem(Custompage156337.this, item);
			if (!handled) handled = super.onOptionsItemSelected(item);
			break;
		}
		
		return handled;
	}

	@Override
	protected void onPause() {
		AdBannerHelper.pauseAds();
		AdBannerHelper.handlePause(Custompage156337.this);
		super.onPause();
		// Reflection lets this call be skipped rather than fail where WebView has no public
		// onPause.
		invokeWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
	}

	/**
	 * Runs before each showing of the cached dialog 0, so DialogFactory.prepare sees it every
	 * time, not just on creation.
	 */
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
		
		switch (id) {
		case 0:
			DialogFactory.prepare(dialog);
			break;
		}
	}

	/**
	 * Reverses onPause: super first, then the WebView, cookie syncing and AdBannerHelper.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		invokeWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
		AdBannerHelper.handleResume(Custompage156337.this);
	}

	/**
	 * The WebView's back/forward list goes into the bundle that onCreate hands to restoreState.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	  	super.onSaveInstanceState(outState);
	  	webView.saveState(outState);
	}

	/**
	 * Reapplies the stored actionBarMode each time the activity becomes visible and reports the
	 * start under "Custom Page"; onStop reports the matching stop.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		AdBannerHelper.handleStart(Custompage156337.this);
		ActionBarHelper.updateActionBarMode(getSupportActionBar(), actionBarMode);
		AnalyticsHelper.trackActivityStart(Custompage156337.this, "Custom Page");
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		AdBannerHelper.stopAds();
		AnalyticsHelper.trackActivityStop(Custompage156337.this);
	}

	/**
	 * Shows the refresh spinner while a page loads; the flag replays it for a menu built later.
	 */
	private static final class PageChromeClient156337 extends WebChromeClient {
		private final Custompage156337 page;

		PageChromeClient156337(Custompage156337 page) {
			this.page = page;
		}

		/**
		 * newProgress runs from 0 to 100. For example, 35 sets the flag and shows the spinner,
		 * while 100 clears it and restores the icon.
		 */
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			page.showRefreshProgress = newProgress < 100;
			if (page.showRefreshProgress) page.showRefreshIndicator();
			else page.hideRefreshIndicator();
		}
	}

	// Having a WebViewClient keeps followed links inside the WebView.
	private static final class PageWebViewClient156337 extends WebViewClient {
	}

	// Hands a download link to the app that can view it.
	static final class PageDownloadListener156337 implements DownloadListener {
		private final Custompage156337 page;

		PageDownloadListener156337(Custompage156337 page) {
			this.page = page;
		}

		/**
		 * Only the URL is used. If no installed app handles the VIEW intent, startActivity throws
		 * ActivityNotFoundException, which is not caught here.
		 */
		@Override
		public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
			page.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		}
	}
	
}
