package com.garsafen.mobile.android.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;

import app.log.LogFacade;
import config.ApiConfig;

import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Creates the payment panel layout for the web view and its messaging properties.
 */
public final class PanelLoaderTask extends AsyncTask<String, String, String>
{
	/**
	 * The constructor creates the WebView, so it must run on the UI thread. All panel work happens
	 * in onPostExecute, not in the background.
	 */
	private static final String VIEW_BUILDER_TAG = "View Builder";

	/** View that was built during initiation. */
	private View layout;
	
	/** Encapsulates logic for the screen resolution. */
	private ScreenDensity screenProfile;
	
	/** WebView handler that was created during initiation. */
	private WebView webView;
	
	/** Reference to the application context. */
	private WeakReference<Context> contextRef;
	
	/** Application message handler. */
	private Handler panelHandler;
	
	/** Specified base URL to point the payment panel during loading. */
	private String baseUrl;

	/** Error handler. */
	private Handler errorHandler;

	/**
	 * Constructor.
	 * 
	 * @param contextRef a reference to the application context
	 * @param panelHandler the application message handler
	 * @param screenProfile the screen resolution profile
	 * @param baseUrl the base service url for building the payment panel
	 * @param errorHandler the handler to be notified if an unrecoverable
	 * 			error occurs with the panel
	 */
	public PanelLoaderTask(
			WeakReference<Context> contextRef, 
			Handler panelHandler,
			ScreenDensity screenProfile,
			String baseUrl,
			Handler errorHandler)
	{
		// Store all of the values
		this.contextRef = contextRef;
		this.panelHandler = panelHandler;
		this.screenProfile = screenProfile;
		this.baseUrl = baseUrl;
		this.errorHandler = errorHandler;
		
		// Create the web view that will host the payment panel
		webView = new WebView(contextRef.get());
	}
	
	/**
	 * Builds the payment panel. This method holds lengthy constructs and is intended to be executed on the UI
	 * thread, since it works with the web view. Messages are passed back to complete the panel build.
	 */
	private final String buildPanel()
	{
		try
		{
    		// VIEW_LOAD and PANEL_LOAD each count as one of the four load steps the handler waits
    		// for. Without either, the panel stays on the splash view.
    		Context ctx = this.contextRef.get();
    		
    		// No context? then cancel
    		if (ctx == null &&
    			! this.isCancelled())
    		{
    			// After this cancel every later isCancelled check is true, so no view is built and
    			// no message reaches the handler.
    			this.cancel(true);
    		}
    		
    		// Must check if cancelled before proceeding
    		if (! this.isCancelled())
    		{
    			// Build the view inside a linear layout
    			LinearLayout linearLayout = new LinearLayout(ctx);
    			linearLayout.setOrientation(LinearLayout.VERTICAL);
    			linearLayout.setLayoutParams(new LinearLayout.LayoutParams(
    					LinearLayout.LayoutParams.WRAP_CONTENT,
    					LinearLayout.LayoutParams.WRAP_CONTENT));
    			linearLayout.setBackgroundColor(Color.TRANSPARENT);
    			
    			// Configure the web view
    			this.configureWebView();

    			// Add the web view
                linearLayout.addView(this.webView, 
				new ViewGroup.LayoutParams(
					this.screenProfile.getPanelWidth(), 
					this.screenProfile.getPaymentPanelHeight()));
                
                // Set the view
                this.layout = linearLayout;
    		}
            
            // Send the layout, including the embedded web view, to the handler
            if (! this.isCancelled())
            {
            	// Notify the panel handler of the new view
        		panelHandler.obtainMessage(
                        PanelMessageHandler.VIEW_LOAD, this.layout).sendToTarget();
            }
            
            // Send the web view to the handler
            if (! this.isCancelled())
            {
            	// Notify the panel handler of the new web view
        		panelHandler.obtainMessage(
                        PanelMessageHandler.PANEL_LOAD, this.webView).sendToTarget();
            }
		}
        catch (Exception e)
        {
        	Log.e(VIEW_BUILDER_TAG, "Boku Caught Exception", e);
        	
			// Notify the error handler
        	if (errorHandler != null)
        	{
        		// Any failure while building goes to the error handler, if one was given, instead
        		// of escaping from onPostExecute.
        		errorHandler.obtainMessage(307).sendToTarget();
        	}
        }
		
		return null;
	}
	
	/**
	 * Sets up the web view from scratch.
	 */
	private final void configureWebView()
	{
		// Default chrome client
		webView.setWebChromeClient(new WebChromeClient());
		
		PanelWebViewClient webViewClient = new PanelWebViewClient(this.contextRef, this.panelHandler);
		// The client sends page finish, load errors and button urls to the same handler as the
		// built views.
		webView.setWebViewClient(webViewClient);

		// Disable scrolling
		webView.setHorizontalScrollBarEnabled(false);
		webView.setVerticalScrollBarEnabled(false);
		
		// Enable JavaScript and expose the panel resizer
		webView.getSettings().setJavaScriptEnabled(true);
		// Added before loadUrl because injected objects are only visible to the page after the
		// next load. Page script calls it as "resizer".
		webView.addJavascriptInterface(
				new PanelResizer(this.panelHandler, this.screenProfile), "resizer");
		
		// Determine the default Configuration
		Configuration config = new Configuration();
		config.setToDefaults();
		
		// The width and height parameters carry getPadding and getSpacing, not the panel size used
		// for the layout above.
		URL fullUrl = null;
		try
		{
			// Connect the url with screen layout and device settings
			fullUrl = new URL(
					this.baseUrl +
					"?width=" + Integer.toString(this.screenProfile.getPadding()) +
					"&height=" + Integer.toString(this.screenProfile.getSpacing()) + 
					"&density=" + Integer.toString(this.screenProfile.getDpi()) + 
					"&scaling=" + this.screenProfile.getLabel() + 
					"&locale=" + config.locale +
					"&username=" + ApiConfig.getInstance().getUsername() +
					"&password=" + ApiConfig.getInstance().getPassword());
		}
		catch (MalformedURLException e)
		{
			LogFacade.error(VIEW_BUILDER_TAG, "Malformed url exception: " + e.toString());
		}
		
		// Load the web page into the web view
		String loadUrl = fullUrl.toString();
		// Credentials are part of the query, so only the base url is logged
		LogFacade.info(VIEW_BUILDER_TAG, "Payment panel loading url: " + this.baseUrl);
		
		// onPageFinished for this load posts LOAD_COMPLETE, another of the four load steps.
		webView.loadUrl(loadUrl);
		
		// Make the web view effectively invisible so the layout is the only thing shown
		webView.setBackgroundColor(Color.TRANSPARENT);
	}

	/**
	 * Does nothing, so that the build happens in onPostExecute on the UI thread, where WebView
	 * calls must run.
	 */
	@Override
	protected final String doInBackground(String... input)
	{
		// The panel is built on the UI thread in onPostExecute
		return null;
	}

	/**
	 * If the task is cancelled before it completes, AsyncTask calls onCancelled instead and the
	 * panel is never built.
	 */
	@Override
	protected final void onPostExecute(String result)
	{
		// Build the panel
		this.buildPanel();
	}
}
