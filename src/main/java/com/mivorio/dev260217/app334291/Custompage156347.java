package com.mivorio.dev260217.app334291;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Activity that shows one page in a WebView. The page comes from an intent extra, from saved
 * state, or from a string resource. Lifecycle events are passed on to the ad and analytics
 * helpers.
 */
public class Custompage156347 extends com.actionbarsherlock.app.SherlockActivity 
{
	// START declarations
	private MenuItem refreshItem;
	/**
	 * -1 means no mode has been chosen yet. onCreate then asks ActionBarHelper for one, so a value
	 * set earlier is kept.
	 */
	int actionBarMode = -1;
	private int defaultMode = -1;
	private boolean zoomEnabled = true;
	boolean unusedFlag = true;
	/**
	 * When true, the refresh item shows a spinner as soon as the menu is built.
	 */
	boolean progressOnCreate = false;
	boolean geolocationEnabled = false;	
	WebView webView;
	// END declarations
	
	private void invokeWebViewMethod(String methodName)
	{
		// Call the WebView method with this name through reflection, ignoring failures
		if(webView != null) 
		{
			// The method is looked up by name at run time. If the WebView lacks it or it throws,
			// this call does nothing.
			try 
			{
				Method method = WebView.class.getMethod(methodName);
				method.invoke(webView);
			} catch(NoSuchMethodException e) {
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			}
		}
	}
	
	/**
	 * Does nothing until onCreateOptionsMenu has found the refresh item.
	 */
	protected final void showRefreshProgress()
	{		
		if(refreshItem != null)
		{
			refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
		}
	}
	
	protected final void hideRefreshProgress()
	{
		if(refreshItem != null)
		{
			refreshItem.setActionView(null);
		}
	}

    @Override
    public void onBackPressed() 
    {
    	AdBannerHelper.onBackPressed(this);
    	
    	super.onBackPressed();
    }
    
	@Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        
        // START customizations
        setContentView(R.layout.custompage156347);
        // END customizations
        
        AnalyticsHelper.init((Context) this);

		if (actionBarMode == -1) {
			actionBarMode = ActionBarHelper.getActionBarMode(this);
        }
		
		com.actionbarsherlock.app.ActionBar actionBar = this.getSupportActionBar();

		if (actionBar != null) {
			ActionBarHelper.setHomeEnabled(actionBar, false);
			ActionBarHelper.applyMode(actionBar, actionBarMode);
		}
		
		// Must run before onPause and onResume, which both use CookieSyncManager.getInstance().
		CookieSyncManager.createInstance(this);
        webView = (WebView)findViewById(R.id.webView1);
        webView.setWebChromeClient(new Page156347ChromeClient(this, (byte) 0));
        if(this.geolocationEnabled) 
        {
        	webView.getSettings().setGeolocationEnabled(true);
        }
        webView.setWebViewClient(new Page156347WebViewClient(this, (byte) 0));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);	
        webView.getSettings().setDatabasePath("/data/data/" + this.getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);
        
        // setPluginState exists only from API level 8, so older devices skip it.
        if(android.os.Build.VERSION.SDK_INT > 7)
        {
        	WebSettings.PluginState pluginState = WebSettings.PluginState.ON;
        	webView.getSettings().setPluginState(pluginState);
        }
        
        // One flag drives zoom controls, zoom support, overview mode and wide viewport together.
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

        // A missing or empty extra means no asset page was asked for. The history is rebuilt after
        // recreation; otherwise the default content loads.
        if(url == null || url.equals(""))
        {
        	if(savedInstanceState != null)
            {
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
        AdBannerHelper.addBanner(this, layout, AdConfig.NONE);
        // END customizations
   	   	
        // START customizations
        StartupHelper.init(this);
        // END customizations
	}
	
    /**
     * Only dialog id 0 is built here; other ids go to the superclass.
     */
    @Override
    protected Dialog onCreateDialog(int id) 
    {    
    	Dialog dialog;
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
        ActionBarHelper.inflateMenu(menuInflater, menu);
        
        // Null if the menu has no refresh item; the progress methods check for that.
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
    	AdBannerHelper.onDestroy(this);
    	
    	super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) 
    {
		boolean handled = false;
    	
        // Back steps through the WebView history first and reaches the activity only when there is
        // none.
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
            	// Reports unhandled only when neither ActionBarHelper nor the superclass claims
            	// the item.
            	if(!ActionBarHelper.handleMenuItem(this, item) && !super.onOptionsItemSelected(item))
            	{
            		handled = false;
            	}
            	break;
        }
    	
    	return(handled);
	}
	
	/**
	 * Ads pause before the activity does; the WebView and cookie sync stop after.
	 */
	@Override
    protected void onPause() 
    {
    	AdBannerHelper.pauseAll();
    	AdBannerHelper.onPause(this);
    	
    	// Call super method
        super.onPause();    
        
        invokeWebViewMethod("onPause");
        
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

        AdBannerHelper.onResume(this);
    }
    
    /**
     * Keeps the WebView history so onCreate can restore it when no page extra is given.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) 
    {
        webView.saveState(outState);
    }
    
    @Override
    protected void onStart() 
    {
    	// Call super method
    	super.onStart();
    	
    	AdBannerHelper.onStart(this);

    	// Reapplies the mode chosen in onCreate on every start.
    	ActionBarHelper.updateMode(getSupportActionBar(), actionBarMode);    	

    	AnalyticsHelper.onStart(this, "Custom Page");
    }
    
    @Override
    protected void onStop() 
    {
    	// Call super method
        super.onStop();

    	AdBannerHelper.stopAll();

        AnalyticsHelper.onStop(this);
    }
}
