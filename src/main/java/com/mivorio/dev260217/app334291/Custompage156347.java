/*
 * Runs an action-bar activity whose content is one WebView page, with analytics, ad-banner and
 * action-bar helpers called at each lifecycle step. onCreate sets up the WebView with a
 * progress-tracking chrome client, an empty WebViewClient and a download listener, then loads a
 * page named in the starting Intent from an asset folder, or restores saved WebView state, or
 * loads a default URL from resources. refreshItem and progressOnCreate are shared between the
 * chrome client and the options menu so the refresh spinner is correct no matter which of them
 * comes first. Pause and resume are passed to the WebView through reflection, together with
 * stopping and starting cookie sync.
 */
package com.mivorio.dev260217.app334291;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Custompage156347 extends com.actionbarsherlock.app.SherlockActivity 
{
	// START declarations
	private MenuItem refreshItem;
	/**
	 * -1 marks the mode as unset; onCreate fills it from ActionBarHelper only in that case, and
	 * onStart applies it again on each start.
	 */
	int actionBarMode = -1;
	private int defaultMode = -1;
	private boolean zoomEnabled = true;
	boolean unusedFlag = true;
	/**
	 * Written by the chrome client at every progress step and read when the options menu is
	 * created, so a menu built during a load shows the spinner at once.
	 */
	boolean progressOnCreate = false;
	/**
	 * Only onCreate reads it, so it must be set before then to matter.
	 */
	boolean geolocationEnabled = false;	
	WebView webView;
	// END declarations
	
	private void invokeWebViewMethod(String methodName)
	{
		// Call the WebView method with this name through reflection, ignoring failures
		if(webView != null) 
		{
			try 
			{
				// Looks up a public method taking no arguments; if WebView lacks it, the
				// NoSuchMethodException is caught below and nothing happens.
				Method method = WebView.class.getMethod(methodName);
				method.invoke(webView);
			} catch(NoSuchMethodException e) {
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			}
		}
	}
	
	protected final void showRefreshProgress()
	{		
		// Before the options menu exists refreshItem is null, so early progress updates are
		// ignored here and replayed from progressOnCreate.
		if(refreshItem != null)
		{
			refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
		}
	}
	
	protected final void hideRefreshProgress()
	{
		if(refreshItem != null)
		{
			// Clearing the action view brings back the item's ordinary icon.
			refreshItem.setActionView(null);
		}
	}

    @Override
    public void onBackPressed() 
    {
    	AdBannerHelper.handleBackPressed(this);
    	
    	super.onBackPressed();
    }
    
	@Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        
        // START customizations
        setContentView(R.layout.custompage156347);
        // END customizations
        
        AnalyticsHelper.initTrackers(this);

		// Keeps any non -1 value set before onCreate rather than overwriting it.
		if (actionBarMode == -1) {
			actionBarMode = ActionBarHelper.getActionBarMode(this);
        }
		
		com.actionbarsherlock.app.ActionBar actionBar = this.getSupportActionBar();

		// getSupportActionBar may be null, for instance with a theme that has no action bar; the
		// helpers are skipped then.
		if (actionBar != null) {
			ActionBarHelper.setHomeAsUpEnabled(actionBar, false);
			ActionBarHelper.applyActionBarMode(actionBar, actionBarMode);
		}
		
		// onResume and onPause call getInstance, so the manager has to be created here first.
		CookieSyncManager.createInstance(this);
        webView = (WebView)findViewById(R.id.webView1);
        webView.setWebChromeClient(new Page156347ChromeClient(this));
        if(this.geolocationEnabled) 
        {
        	webView.getSettings().setGeolocationEnabled(true);
        }
        webView.setWebViewClient(new Page156347WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);	
        // Keeps web databases in the app's private data folder, e.g. package "a.b" yields
        // "/data/data/a.b/databases/".
        webView.getSettings().setDatabasePath("/data/data/" + this.getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);
        
        // ECLAIR_MR1 is API 7, so this branch runs on API 8 and up, where setPluginState is
        // available.
        if(android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.ECLAIR_MR1)
        {
        	WebSettings.PluginState pluginState = WebSettings.PluginState.ON;
        	webView.getSettings().setPluginState(pluginState);
        }
        
        // The four zoom and viewport settings all read zoomEnabled, so one flag switches zoom
        // controls and wide-viewport overview together.
        this.webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        this.webView.getSettings().setSupportZoom(zoomEnabled);
        this.webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        this.webView.getSettings().setUseWideViewPort(zoomEnabled);
        
        webView.setDownloadListener(new Page156347DownloadListener(this));
        
        String url = "";
        
        Intent intent = getIntent();
        if(intent != null)
        {
            url = intent.getStringExtra("com.mivorio.dev260217.app334291.NAVIGATION_PAGE");
        }

        // A non-empty navigation extra is used first; with none, saved state is restored after
        // recreation, and on a fresh start the default URL from resources loads.
        if(url == null || url.equals(""))
        {
        	if(savedInstanceState != null)
            {
            	// Brings back the history saved by onSaveInstanceState, so it survives recreation
            	// such as a rotation.
            	webView.restoreState(savedInstanceState);
            } else
            {
            	url = this.getString(R.string.Custompage156347_webview_content);
            	webView.loadUrl(url);
            }                        
        } else
        {        	
        	url = "file:///android_asset/Custompage156347" + url;
        	webView.loadUrl(url);
        }   
    	
    	// START customizations
        LinearLayout layout = (LinearLayout)findViewById(R.id.contentLayout);
        AdBannerHelper.setupBanner(this, layout, AdConfig.NONE);
        // END customizations
   	   	
        // START customizations
        StartupHelper.checkStartup(this);
        // END customizations
	}
	
    @Override
    protected Dialog onCreateDialog(int id) 
    {    
    	Dialog dialog;
    	// Dialog id 0 comes from DialogFactory; every other id is handed to the superclass.
    	switch(id) 
    	{
    		case 0:
    			dialog = DialogFactory.create(this);
    			break; 
    		default:
    			// Call super method
    			dialog = super.onCreateDialog(id);	
    			break;
    	}
    	
    	return(dialog);
    }
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
        MenuInflater menuInflater = getSupportMenuInflater();
        menuInflater.inflate(R.menu.webview_options_menu, menu);
        ActionBarHelper.addCommonMenuItems(menuInflater, menu);
        
        // If the menu has no refresh item, findItem gives null and the spinner methods turn into
        // no-ops.
        refreshItem = menu.findItem(R.id.refresh);
        
        if(progressOnCreate)
        {
        	showRefreshProgress();
        }        
        
        return super.onCreateOptionsMenu(menu);
	}	
	
    @Override
    protected void onDestroy() 
    {
    	AdBannerHelper.handleDestroy(this);
    	
    	super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) 
    {
		boolean handled = false;
    	
        // Back steps through WebView history first; a consumed key never reaches the superclass,
        // so onBackPressed and its ad hook run only when there is no earlier page.
        if(keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack())
        {
            webView.goBack();
            handled = true;
        } else
        {
        	// Call super method
        	handled = super.onKeyDown(keyCode, event);
        }
		
        return(handled);
    }    
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Begins as handled, so refresh returns true even if webView is null and no reload
		// happens.
		boolean handled = true;

    	switch (item.getItemId()) 
        {
    		// Refresh
            case R.id.refresh:
            	if(webView != null)
            	{
                	webView.reload();
            	}
            	break;
            default:
            	// Tries ActionBarHelper, then the superclass; returns false only when both decline
            	// the item.
            	if(!ActionBarHelper.handleMenuItem(this, item) && !super.onOptionsItemSelected(item))
            	{
            		handled = false;
            	}
            	break;
        }
    	
    	return(handled);
	}
	
	@Override
    protected void onPause() 
    {
    	AdBannerHelper.pauseAds();
    	AdBannerHelper.handlePause(this);
    	
    	// Call super method
        super.onPause();    
        
        // Matches the reflective onResume call so the WebView pauses with the activity.
        invokeWebViewMethod("onPause");
        
        // Cookies are synced only while the activity is between onResume and onPause.
        CookieSyncManager.getInstance().stopSync();        
    }
	
    @Override 
    protected void onPrepareDialog(int id, Dialog dialog) 
    {
    	// Call super method
    	super.onPrepareDialog(id, dialog);
    	
    	switch(id) 
    	{
    		case 0:
    			// Called before each showing of dialog 0, whereas onCreateDialog builds it once.
    			DialogFactory.prepare(dialog);
    			break; 
    		default:
    			break;
    	}
    }
    
    @Override
    protected void onResume() 
    {
    	// Call super method
        super.onResume();
        
        invokeWebViewMethod("onResume");
        
        CookieSyncManager.getInstance().startSync();        

        AdBannerHelper.handleResume(this);
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState) 
    {
        super.onSaveInstanceState(outState);
        // Fills the bundle that onCreate later passes to restoreState.
        webView.saveState(outState);
    }
    
    @Override
    protected void onStart() 
    {
    	// Call super method
    	super.onStart();
    	
    	AdBannerHelper.handleStart(this);

    	// Applied again on every start so the mode picked in onCreate returns with the activity.
    	ActionBarHelper.updateActionBarMode(getSupportActionBar(), actionBarMode);    	

    	AnalyticsHelper.trackActivityStart(this, "Custom Page");
    }
    
    @Override
    protected void onStop() 
    {
    	// Call super method
        super.onStop();

    	AdBannerHelper.stopAds();

        AnalyticsHelper.trackActivityStop(this);
    }

    /**
     * Shows the refresh spinner while a page loads; the flag replays it for a menu built later.
     */
    private static final class Page156347ChromeClient extends WebChromeClient
    {
    	private final Custompage156347 page;

    	Page156347ChromeClient(Custompage156347 page)
    	{
    		this.page = page;
    	}

    	@Override
    	public void onProgressChanged(WebView view, int newProgress)
    	{
    		// Any value under 100 means loading: 30 sets the flag and shows the spinner, 100
    		// clears it and hides the spinner.
    		page.progressOnCreate = newProgress < 100;
    		if(page.progressOnCreate)
    		{
    			page.showRefreshProgress();
    		} else
    		{
    			page.hideRefreshProgress();
    		}
    	}
    }

    /**
     * Having a WebViewClient keeps followed links inside the WebView.
     */
    private static final class Page156347WebViewClient extends WebViewClient
    {
    }

    /**
     * Hands a download link to the app that can view it.
     */
    static final class Page156347DownloadListener implements DownloadListener
    {
    	private final Custompage156347 page;

    	Page156347DownloadListener(Custompage156347 page)
    	{
    		this.page = page;
    	}

    	@Override
    	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength)
    	{
    		// Only the URL is passed on; user agent, content disposition, MIME type and length are
    		// unused, and the system picks the handling app.
    		page.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    	}
    }
}
