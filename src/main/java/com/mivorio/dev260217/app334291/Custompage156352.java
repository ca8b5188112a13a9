/*
 * Shows a web page inside an ActionBarSherlock activity, either an asset page named by an intent
 * extra or a start URL from resources. onCreate sets up the action bar and configures the WebView
 * with a progress-tracking chrome client, a link-keeping view client and a download listener. It
 * then chooses what to load: the extra first, then saved state, then the default. The chrome
 * client stores load progress in refreshOnCreate and toggles the refresh item's spinner.
 * onCreateOptionsMenu replays that flag when the menu is built after loading began. Lifecycle
 * callbacks come in pairs: onPause/onResume for the WebView and cookie sync, onStart/onStop for
 * analytics and ads, and onSaveInstanceState/onCreate for WebView history.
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

public class Custompage156352 extends SherlockActivity {
    
     // *** FIELDS ***
     WebView webView;
    /**
     * Found in onCreateOptionsMenu; it stays null until the menu is built, so both indicator
     * methods check it.
     */
    private MenuItem refreshItem;
    
	/**
	 * -1 means not chosen yet; onCreate fills it once and onStart reapplies it.
	 */
	int actionBarStyle = -1;
    private int cachedStyle = -1;
    boolean keepAlive = true;
    /**
     * Written by the chrome client, true while progress is below 100, and read when the menu is
     * created.
     */
    boolean refreshOnCreate = false;
    /**
     * False here, so onCreate never turns geolocation on.
     */
    boolean geolocationEnabled = false;
    /**
     * Read only in onCreate, where it sets four zoom and viewport settings at once.
     */
    private boolean zoomEnabled = true;
    
/***********************************************************************
*
*  SECTION: METHODS
*
***********************************************************************/    

    
	// Calls a no-argument WebView method by name, ignoring it where the platform lacks it
	private void invokeWebView(String methodName) {
		// Lifecycle calls that arrive before onCreate assigns the view do nothing.
		if (webView == null) return;
		
		try {
			
		    // getMethod matches only public methods with no parameters, so onPause and onResume
		    // resolve to their no-argument forms.
		    Method m = WebView.class.getMethod(methodName);	
		    m.invoke(webView);
		    
        } catch (NoSuchMethodException e) {
        } catch (IllegalAccessException e) {
        } catch (InvocationTargetException e) {
		}
	
	}
    
    /**
     * Replaces the refresh item's icon with an indeterminate progress layout.
     */
    protected final void showRefreshIndicator() {
    	if (refreshItem != null) {
    		refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
    	}    	
    }
    
    /**
     * A null action view puts the item's normal icon back.
     */
    protected final void hideRefreshIndicator() {
    	if (refreshItem != null) {
    		refreshItem.setActionView(null);
    	}
    }


	@Override
	public void onBackPressed() {
		// The ad helper runs first, then the superclass handles the back press, which finishes the
		// activity by default.
		AdBannerHelper.handleBackPressed(this);
		super.onBackPressed();
	}
    
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById can find webView1 and contentLayout below.
        setContentView(R.layout.custompage156352);
        
        AnalyticsHelper.initTrackers(this);

    	// The style is derived only while it is still -1, so one instance computes it once.
    	if (actionBarStyle == -1) actionBarStyle = ActionBarHelper.getActionBarMode(this);
    	ActionBar actionBar = getSupportActionBar();
    	
    	// When there is no action bar, the home and mode setup is skipped.
    	if (actionBar != null) {
			ActionBarHelper.setHomeAsUpEnabled(actionBar, false);
			ActionBarHelper.applyActionBarMode(actionBar, actionBarStyle);
			
		}
        // Must come before the getInstance calls in onPause and onResume, which throw
        // IllegalStateException if no instance was created.
        CookieSyncManager.createInstance(this);
        webView = (WebView)findViewById(R.id.webView1);
        // The client gets this activity so that progress updates can reach refreshOnCreate and the
        // menu item.
        webView.setWebChromeClient(new Custompage156352ChromeClient(this));
        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }
        webView.setWebViewClient(new Custompage156352ViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // Database files go into the app's private data folder, whose path is built from the
        // package name.
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);
        
        // setPluginState exists only from API 8, so it is called only above ECLAIR_MR1 (API 7).
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        // One flag turns zoom controls, zoom support, overview mode and wide viewport on or off
        // together.
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);
        
        webView.setDownloadListener(new Custompage156352DownloadListener(this));

        // Stays "" without an intent, and becomes null when the extra is missing; the test below
        // handles both.
        String extra_url = "";
        Intent intent = this.getIntent();
        if(intent != null) {
        	extra_url = intent.getStringExtra("com.mivorio.dev260217.app334291.NAVIGATION_PAGE");
        }
        if(extra_url != null && !extra_url.equals("")) {
        	extra_url = "file:///android_asset/Custompage156352" + extra_url;
        	webView.loadUrl(extra_url);
        }
        else if (savedInstanceState != null) {
        	// Reached only when there is no extra, so a recreated activity whose intent still has
        	// the extra reloads that page instead of its saved history.
        	webView.restoreState(savedInstanceState);
        }
        else {
           	webView.loadUrl(this.getString(R.string.Custompage156352_webview_content));
        }
        
		LinearLayout content = (LinearLayout)findViewById(R.id.contentLayout);
		AdBannerHelper.setupBanner(this, content, AdConfig.NONE);
		
		StartupHelper.checkStartup(this);
        
    }
    
	/**
	 * Id 0 is built by DialogFactory; the superclass returns null for any other id it does not
	 * know.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
    	Dialog dlg;
    	
    	switch(id) {
        	case 0:
        		dlg = DialogFactory.create(this);
    			break;
        	default:
        		dlg = super.onCreateDialog(id);
    			break;
    	}
    	return dlg;
    }
    
    /**
     * Inflates the shared menu and the common items, then keeps the refresh item for the progress
     * callbacks.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	MenuInflater inflater = getSupportMenuInflater();
    	inflater.inflate(R.menu.webview_options_menu, menu);
    	ActionBarHelper.addCommonMenuItems(inflater, menu);
    	refreshItem = menu.findItem(R.id.refresh);
    	
    	// A load that started before the menu existed still shows its spinner; for example,
    	// progress 30 during onCreate sets the flag while refreshItem is null, and this line shows
    	// the spinner.
    	if (refreshOnCreate) showRefreshIndicator();
    	return super.onCreateOptionsMenu(menu);
    }
    
    protected void onDestroy() {
    	AdBannerHelper.handleDestroy(this);
    	super.onDestroy();
    }
        
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through WebView history and reaches the superclass only when no history
        // is left.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    
    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
    	switch (item.getItemId()) {
    	
    	// Reports the item as handled even when there is no WebView to reload.
    	case R.id.refresh:
    		if(webView != null)
    			webView.reload();
    		return true;
    	default:		
    		// Items the helper does not handle go to the superclass.
    		return (ActionBarHelper.handleMenuItem(this, item)) || super.onOptionsItemSelected(item);
    	}
	}
    
	@Override
	protected void onPause() {
        AdBannerHelper.pauseAds();
        AdBannerHelper.handlePause(this);		
		
		super.onPause();
		// The WebView is paused after the superclass, and onResume undoes this.
		invokeWebView("onPause");
		// Cookie syncing stops while the activity is paused and restarts in onResume.
		CookieSyncManager.getInstance().stopSync();
	}
    
    @Override
	protected void onPrepareDialog(int id, Dialog dlg) {
		super.onPrepareDialog(id, dlg);
		
		// Before each show, DialogFactory refreshes dialog 0; other ids get no extra setup.
		switch(id) {
    	case 0:
    		DialogFactory.prepare(dlg);
    		break;
    			
		}
	}
    
    @Override
	protected void onResume() {
    	super.onResume();
    	// Mirrors onPause, resuming the WebView before cookie sync restarts.
    	invokeWebView("onResume");
    	CookieSyncManager.getInstance().startSync();
    	
    	AdBannerHelper.handleResume(this);
	}

	@Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes WebView history into the bundle that onCreate later passes to restoreState.
        webView.saveState(outState);
    }
	
	@Override
	protected void onStart() {
		super.onStart();
		AdBannerHelper.handleStart(this);
		
		// Reapplies the style chosen in onCreate each time the activity becomes visible.
		ActionBarHelper.updateActionBarMode(getSupportActionBar(), actionBarStyle);
        // Each session opened here is closed by trackActivityStop in onStop.
        AnalyticsHelper.trackActivityStart(this, "Custom Page");

	}
	
	@Override
    protected void onStop(){
       super.onStop();
       AdBannerHelper.stopAds();
       AnalyticsHelper.trackActivityStop(this);
    }

    // Shows the refresh spinner while a page loads; the flag replays it for a menu built later.
    private static final class Custompage156352ChromeClient extends WebChromeClient {
        /**
         * Held so progress updates can set the activity's flag and menu item.
         */
        private final Custompage156352 page;

        Custompage156352ChromeClient(Custompage156352 page) {
            this.page = page;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // For example, 45 sets the flag and shows the spinner, and 100 clears it and restores
            // the icon.
            page.refreshOnCreate = newProgress < 100;
            if (page.refreshOnCreate) page.showRefreshIndicator();
            else page.hideRefreshIndicator();
        }
    }

    // Having a WebViewClient keeps followed links inside the WebView.
    private static final class Custompage156352ViewClient extends WebViewClient {
    }

    // Hands a download link to the app that can view it.
    static final class Custompage156352DownloadListener implements DownloadListener {
        /**
         * Used to start the viewing intent.
         */
        private final Custompage156352 page;

        Custompage156352DownloadListener(Custompage156352 page) {
            this.page = page;
        }

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // Only the URL is passed on, and the user agent, disposition, type and length are
            // ignored.
            page.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }
}
