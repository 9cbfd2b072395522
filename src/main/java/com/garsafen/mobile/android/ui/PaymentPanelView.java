package com.garsafen.mobile.android.ui;

import android.content.Context;
import android.graphics.Color;
import android.net.UrlQuerySanitizer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ViewAnimator;

import app.log.LogFacade;
import builder.BuiltView;
import builder.ViewBuilder;
import config.LocalizedMessages;
import device.DeviceProfile;
import update.ClientUpdate;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * Class that manages the payment panel. The panel is created dynamically to
 * provide the benefits of a WebView (e.g. access to HTML and script) while
 * retaining the UI Controls of the host platform.
 */
public abstract class PaymentPanelView implements PaymentPanelControl
{
	private static final String BOKU_VIEW_TAG = "Boku View";

	/** Used to store the Android display metrics */
	private DisplayMetrics displayMetrics;
	
	/** Stored layout for all incoming and outgoing views */
	ViewAnimator animator;
	
	/** Handles messages within the view */
	private Handler handler;
	
	/** Settings profile for the particular screen size */
	ScreenDensity screenProfile;

	/** JavaScript url that applies the initial messaging to the panel */
	String panelUrl;
	
	/** Forwards server messaging to the panel */
	private ClientMessenger messagingBridge;
	
	/** Messaging for interstitial panel requests */
	String progressMessaging;
	
	/** Created web view with payment messaging preparation */
	WebView panelWebView;
	
	/** Created panel layout */
	LinearLayout panelLayout;
	
	/** Built view for the payment progress */
	BuiltView builtView;
	
	/** Asynchronous instance used to create the panel */
	AsyncTask<String, String, String> panelLoader;
	
	/** Reference to the application context */
	WeakReference<Context> contextRef;
	
	/** State representation of the view */
	PanelType state = PanelType.SPLASH;
	
	/** Number of completed loading steps; the panel is ready after four */
	int loadedCount;
	
	/** Used to sanitize URL parameters */
	private static final UrlQuerySanitizer.IllegalCharacterValueSanitizer sanitizer = 
		new UrlQuerySanitizer.IllegalCharacterValueSanitizer(1013);
	
	/**
	 * Constructor. It accepts global parameters so that layout can be built
	 * in the constructor instead of being deferred until after initialization.
	 * 
	 * @param contextRef a reference to the context for loading resource files
	 * @param displayMetrics the display metrics for the device
	 */
	public PaymentPanelView(
			WeakReference<Context> contextRef,
			DisplayMetrics displayMetrics, 
			LocalizedMessages localizedMessages,
			String url,
			Handler errorHandler)
	{
		// Hold onto the context in case of future resets
		this.contextRef = contextRef;
		this.displayMetrics = displayMetrics;
		
		// The context must still be present here, since it is used without a check. Because the
		// loader creates a WebView, this constructor must run on the UI thread.
		loadedCount = 0;
		
		// Create the overall layout
		Context ctx = this.contextRef.get();
		animator = new ViewAnimator(ctx);
		animator.setBackgroundColor(Color.TRANSPARENT);
		
		// Loader, web view client and key presses all post here. The handler holds this view only
		// weakly.
		handler = new PanelMessageHandler(ctx.getMainLooper(), new WeakReference<PaymentPanelView>(this), errorHandler);
		
		// Determine the type of screen
		int apiVersion = Integer.valueOf(Build.VERSION.SDK).intValue();
		DeviceProfile profile = new DeviceProfile(apiVersion);
		// The scale is later truncated to int for the profile, so 1.5 becomes 1.
		float scale = profile.getDensity().getScale(this.displayMetrics);
		// This is the smaller pixel dimension, so the profile is the same in either orientation.
		// For example, 480x800 gives 480.
		int windowHeight = (this.displayMetrics.widthPixels < this.displayMetrics.heightPixels) ?
					this.displayMetrics.widthPixels : this.displayMetrics.heightPixels;
		
		// Then determine the screen profile that defines layout on the device
		screenProfile = ScreenDensity.forDimensions((int) scale, windowHeight);
		LogFacade.debug(BOKU_VIEW_TAG, "Providing screen details for " + screenProfile + " device.");

		// Default all of the view settings uniformly
		BuiltView v = ViewBuilder.build(ctx, localizedMessages.getMessages(), screenProfile);
		
		// Add view
		animator.addView(v.getView());
		
		// Create the messenger
		messagingBridge = new ClientMessenger(this, handler, sanitizer);
		
		// Establish the progress messaging
		progressMessaging = localizedMessages.getProgressMessaging();
		
		// Create the payment panel asynchronously
		panelLoader = new PanelLoaderTask(this.contextRef, handler, screenProfile, url, errorHandler);
		// The argument is ignored. execute must be called on the UI thread, and the build happens
		// in onPostExecute.
		panelLoader.execute("");
	}
	
	/**
	 * Resizes the panel web view and its layout to the given size.
	 */
	protected final void resizePanel(int width, int height)
	{
		// Resize the linear layout using the new size
		LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(width, height);
		// The web view sits in a LinearLayout, and that layout sits in the ViewAnimator, a
		// FrameLayout. Each needs its parent's params type.
		this.panelLayout.updateViewLayout(this.panelWebView, linearLayoutParams);
		
		// Resize the frame layout using the new size
		FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(width, height);
		this.animator.updateViewLayout(this.panelLayout, frameLayoutParams);
	}
	
	/* (non-Javadoc)
	 * @see com.garsafen.mobile.android.ui.PaymentPanelControl#applyMessaging(java.util.Map)
	 */
	@Override
	public final void applyMessaging(Map<String, ClientUpdate> prepareMessage)
	{
		// Ignore the operation if there is no message
		if (prepareMessage != null)
		{
			// Send the message to the panel
			messagingBridge.sendPrepareMessages(prepareMessage);
		}
	}
	
	/* (non-Javadoc)
	 * @see com.garsafen.mobile.android.ui.PaymentPanelControl#getView() 
	 */
	@Override
	public final View getView()
	{
		return this.animator;
	}
	
	/* (non-Javadoc)
	 * @see com.garsafen.mobile.android.ui.PaymentPanelControl#handleKey(int) 
	 */
	@Override
	public final boolean handleKey(int keyCode)
	{
		// Keys other than back return true. Back posts the message for the current state and
		// returns false.
		boolean isHandled = true;
		
		// Handle the Android "Back" key if it's pressed
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			LogFacade.debug(BOKU_VIEW_TAG, "Caught back key during view state: " + this.state);
			switch (this.state)
			{
				case SPLASH:
					handler.obtainMessage(PanelMessageHandler.ANIM_FINISH, TerminationCondition.USER_TERMINATION_PRE_OPTIN).sendToTarget();
					break;
				case PAYMENT_PANEL:
					// Exit the payment panel here
					handler.obtainMessage(PanelMessageHandler.ANIM_FINISH, TerminationCondition.USER_TERMINATION_PRE_OPTIN).sendToTarget();
					break;
				case PROGRESS:
					// Warn the user that they are exiting the transaction in this manner
					handler.obtainMessage(PanelMessageHandler.VIEW_CHANGE_PANEL_DIALOG).sendToTarget();
					break;
				case PROGRESS_INTERRUPTION_DIALOG:
					// Exit, reporting that it was after opt-in
					handler.obtainMessage(PanelMessageHandler.ANIM_FINISH, TerminationCondition.USER_TERMINATION_POST_OPTIN).sendToTarget();
					break;
				case FINAL:
					// Re-route directly to finish here
					handler.obtainMessage(PanelMessageHandler.ANIM_FINISH, TerminationCondition.TRANSACTION_TERMINATION).sendToTarget();
					break;
				default:
					Log.w(BOKU_VIEW_TAG, "Unknown view state setting: " + this.state);
					break;
			}
			
			// Return that the key wasn't handled
			isHandled = false;
		}
		
		return isHandled;
	}
	
	/* (non-Javadoc)
	 * @see com.garsafen.mobile.android.ui.PaymentPanelControl#applyProgressMessaging(java.util.Map) 
	 */
	@Override
	public final void applyProgressMessaging(Map<String, ClientUpdate> updateMessage)
	{
		if (updateMessage != null)
		{
			// Send the message to the panel
			messagingBridge.sendUpdateMessages(updateMessage);
		}
	}
	
	/* (non-Javadoc)
	 * @see com.garsafen.mobile.android.ui.PaymentPanelControl#isNotReady() 
	 */
	@Override
	public final boolean isNotReady()
	{
		// True until the state leaves SPLASH and PANEL_LOAD has delivered the web view.
		return this.state == PanelType.SPLASH || this.panelWebView == null;
	}
}
