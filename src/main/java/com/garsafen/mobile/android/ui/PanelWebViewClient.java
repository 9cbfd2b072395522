package com.garsafen.mobile.android.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.log.LogFacade;

import java.lang.ref.WeakReference;

/**
 * Reports page load results of the panel web view and handles any URL
 * requests from it.
 */
public class PanelWebViewClient extends  WebViewClient 
{
	/**
	 * Each page event becomes a handler message. Nothing here touches views directly.
	 */
	private static final String TAG = PanelWebViewClient.class.getCanonicalName();
	
	/** Weak reference to the system-level context */
	private WeakReference<Context> contextRef;
	
	/** The handler for routing all messages to the correct UI components */
	private Handler handler;

	/**
	 * Constructor.
	 * 
	 * @param contextRef a reference to the context used to open external urls
	 * @param handler the handler to be notified of panel events
	 */
	public PanelWebViewClient(WeakReference<Context> contextRef, Handler handler)
	{
		this.contextRef = contextRef;
		this.handler = handler;
	}
	
	/**
	 * On finished loading the web view, notify the handler that the page/view has been created.
	 */
	@Override
	public void onPageFinished(WebView view, String url)
	{
		// Notify the handler that provided the WebView of the load complete
		handler.obtainMessage(
				PanelMessageHandler.LOAD_COMPLETE, view).sendToTarget();
	}

	/**
	 * On receiving an error from the load request. Deliver an error.
	 */
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
	{
		// Only logs and posts LOAD_FAILURE. The panel view's onLoadFailed decides how to recover.
		LogFacade.debug(TAG, "Panel loading failed. Url attempted: " + failingUrl + " description: " + description);
		handler.obtainMessage(PanelMessageHandler.LOAD_FAILURE).sendToTarget();
	}

	/**
	 * Tells the WebView to override all URL requests and handle them with the 
	 * delivered handler instance.
     * @param view web view
     * @param url url
     * @return always true
	 */
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) 
	{
		// Buttons are matched by their label appearing anywhere in the url, tested in this order.
		// A url containing two labels takes the earlier branch.
		LogFacade.debug(TAG, "shouldOverrideUrlLoading(): user asked for: url=[" + url + "]");
		
		// Determine what raw URL was entered
		if (url.indexOf(ButtonLabel.BUY.getLabel()) >= 0 )
		{
			// Show the progress indicator
			handler.obtainMessage(PanelMessageHandler.BUTTON_BUY_SELECTED).sendToTarget();
		}
		else if (url.indexOf(ButtonLabel.CANCEL.getLabel()) >= 0)
		{
			// Exit, but report that it was before optin
			handler.obtainMessage(
					PanelMessageHandler.ANIM_FINISH, 
					TerminationCondition.USER_TERMINATION_PRE_OPTIN).sendToTarget();
		}
		else if (url.indexOf(ButtonLabel.OK.getLabel()) >= 0)
		{
			// OK ends with the normal transaction result.
			handler.obtainMessage(
					PanelMessageHandler.ANIM_FINISH, 
					TerminationCondition.TRANSACTION_TERMINATION).sendToTarget();
		}
		else if (url.indexOf(ButtonLabel.BACK.getLabel()) >= 0)
		{
			// Exit, but report that it was after optin
			handler.obtainMessage(
					PanelMessageHandler.ANIM_FINISH, 
					TerminationCondition.USER_TERMINATION_POST_OPTIN).sendToTarget();
		}
		else if (url.indexOf(ButtonLabel.WAIT.getLabel()) >= 0)
		{
			// Stub for button selection during progress and errors
			handler.obtainMessage(PanelMessageHandler.BUTTON_WAIT_SELECTED).sendToTarget();
		}
		else
		{
			// Any other url leaves the panel for a browser. With no context or no matching
			// activity it is only logged.
			LogFacade.debug(TAG, "Load url in browser: " + url);
			// Open the url in an external browser
			Intent i = new Intent();
			i.setAction(Intent.ACTION_VIEW);
	        i.addCategory(Intent.CATEGORY_BROWSABLE);
			i.setData(Uri.parse(url));

			Context context = contextRef.get();
			if (context != null)
			{
				try
				{
					context.startActivity(i);
				}
				catch (ActivityNotFoundException e)
				{
					LogFacade.debug(TAG, "No activity found to open url: " + url);
				}
			}
		}
		
		// Request has been dealt with - do not continue down the request chain
		return true;
	}
}
