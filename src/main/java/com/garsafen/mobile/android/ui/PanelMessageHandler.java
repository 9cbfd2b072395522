package com.garsafen.mobile.android.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import app.log.LogFacade;
import builder.ViewBuilder;

import java.lang.ref.WeakReference;

/**
 * Applies requested UI transformations from the Message Queue. This class
 * doesn't actually perform the operations, but it directs which handlers
 * perform the actions.
 */
final class PanelMessageHandler extends Handler
{
	private static final String BOKU_VIEW_TAG = "Boku View";

	/**
	 * Codes must stay distinct. Each one is also removed in ANIM_FINISH so nothing queued runs
	 * after finish.
	 */
	static final int VIEW_LOAD = 1;
	static final int PANEL_LOAD = 2;
	static final int LOAD_COMPLETE = 4;
	static final int INIT_MESSAGING_LOAD = 5;
	static final int INIT_BUILD = 6;
	
	static final int START_BUILD = 7;
	
	static final int LOAD_FAILURE = 8;
	
	
	static final int BUTTON_BUY_SELECTED = 21;
	static final int BUTTON_WAIT_SELECTED = 22;
	
	private static final int VIEW_CHANGE_PANEL = 31;
	private static final int VIEW_CHANGE_PROGRESS = 32;
	static final int VIEW_CHANGE_PANEL_DIALOG = 33;
	private static final int VIEW_CHANGE_ALERT_DIALOG = 34;
	static final int VIEW_APPLY_PANEL_MESSAGING = 41;
	static final int VIEW_APPLY_PROGRESS_MESSAGING = 42;
	static final int VIEW_APPLY_ERROR_MESSAGING = 43;
	static final int VIEW_RESIZE = 44;
	static final int VIEW_RESIZE_PANEL = 45;
	
	
	static final int ANIM_FINISH = 50;

	/**
	 * Held weakly so queued messages do not keep the view alive. Messages that arrive after it is
	 * collected are dropped.
	 */
	private WeakReference<PaymentPanelView> viewRef;
	private Handler errorHandler;

	public PanelMessageHandler(Looper mainLooper, WeakReference<PaymentPanelView> viewRef, Handler errorHandler)
	{
		// Bound to the main looper, so every view and WebView change below happens on the UI
		// thread.
		super(mainLooper);
		
		// Store the fields
		this.viewRef = viewRef;
		this.errorHandler = errorHandler;
	}
	
	/**
	 * Handles a message. There is no return value, but specific state changes
	 * are expected depending on the message type.
	 * 
	 * @param msg the message from the message queue
	 */
	public final void handleMessage(Message msg)
	{
		try
		{
			if (viewRef == null)
			{
				LogFacade.debug(BOKU_VIEW_TAG, "View Handler Reference Null");
				return;
			}
			
			// Unwrap the reference to get the actual payment panel view
			PaymentPanelView v = viewRef.get();
			if (v == null)
			{
				LogFacade.debug(BOKU_VIEW_TAG, "View Handler Null");
				return;
			}
			
			// Determine the next view state based on the message type
			switch (msg.what)
			{
				case VIEW_LOAD:
					LogFacade.debug(BOKU_VIEW_TAG, "Panel view created.");
					v.panelLayout = (LinearLayout) msg.obj;
					
					// The four load steps share one counter that does not record which step
					// arrived. A repeated LOAD_COMPLETE also counts, and every increment from the
					// fourth on posts INIT_BUILD.
					v.loadedCount++;
					
					// Check for an overall complete load
					if (v.loadedCount > 3)
					{
						obtainMessage(INIT_BUILD).sendToTarget();
					}
					break;
				case PANEL_LOAD:
					LogFacade.debug(BOKU_VIEW_TAG, "Panel web view created.");
					v.panelWebView = (WebView) msg.obj;
					
					v.loadedCount++;
					
					// Check for an overall complete load
					if (v.loadedCount > 3)
					{
						obtainMessage(INIT_BUILD).sendToTarget();
					}
					break;
				case LOAD_COMPLETE:
					LogFacade.debug(BOKU_VIEW_TAG, "Panel content loading complete.");
					
					v.loadedCount++;
					
					// Check for an overall complete load
					if (v.loadedCount > 3)
					{
						obtainMessage(INIT_BUILD).sendToTarget();
					}
					break;
				case INIT_MESSAGING_LOAD:
					String initMessaging = (String) msg.obj;
					// The messaging is inserted into the script as is, so it must already be a
					// valid JavaScript expression such as a JSON object.
					v.panelUrl = "javascript: handleMessaging(" + initMessaging + ");";
					LogFacade.debug(BOKU_VIEW_TAG, "Setting panel initialization url: " + v.panelUrl);
					
					v.loadedCount++;
					
					// Check for an overall complete load
					if (v.loadedCount > 3)
					{
						obtainMessage(INIT_BUILD).sendToTarget();
					}
					break;
				case INIT_BUILD:
					LogFacade.debug(BOKU_VIEW_TAG, "Payment panel ready.");
					if(v.state != PanelType.FINAL)
					{
						// Initial messaging is applied before the buy button is enabled, and
						// START_BUILD follows 1000 ms later. Skipped once FINAL so a finished
						// panel is not reset.
						v.panelWebView.loadUrl(v.panelUrl);
						v.panelWebView.loadUrl("javascript: setBuyButtonEnabled(true);");
						
						// Post a message to start the panel after a brief delay
						sendMessageDelayed(obtainMessage(START_BUILD), 1000);
					}
					break;
				case START_BUILD:
					v.state = PanelType.PAYMENT_PANEL;

					// Show the payment panel
					obtainMessage(VIEW_CHANGE_PANEL, 
							v.screenProfile.createLayoutParams(PanelType.PAYMENT_PANEL)).sendToTarget();
					break;
				case LOAD_FAILURE:
					LogFacade.debug(BOKU_VIEW_TAG, "Panel content loading failure.");
					v.onLoadFailed();
					break;
				case BUTTON_BUY_SELECTED:
					// Forward to the on buy method and show progress spinner
					LogFacade.debug(BOKU_VIEW_TAG, "User pressed Buy.");
					v.onBuyPressed();
					obtainMessage(VIEW_CHANGE_PROGRESS).sendToTarget();
					break;
				case BUTTON_WAIT_SELECTED:
					// Display progress spinner
					LogFacade.debug(BOKU_VIEW_TAG, "User pressed Wait.");
					obtainMessage(VIEW_CHANGE_PROGRESS).sendToTarget();
					break;
				case VIEW_CHANGE_PANEL:
					LogFacade.debug(BOKU_VIEW_TAG, "View change - Boku Panel");
					v.clearViews();
					v.animator.removeAllViews();
					
					ViewGroup.LayoutParams params = (ViewGroup.LayoutParams) msg.obj;
					// A null payload adds the panel with default layout parameters.
					if (params == null)
					{
						v.animator.addView(v.panelLayout);
					}
					else
					{	
						v.animator.addView(v.panelLayout, params);
					}
					
					// Perform the actual resize
					obtainMessage(VIEW_RESIZE).sendToTarget();
					break;
				case VIEW_RESIZE:
					v.panelWebView.loadUrl("javascript: handleResizeRequest();");
					break;
				case VIEW_CHANGE_PROGRESS:
					LogFacade.debug(BOKU_VIEW_TAG, "View change - Progress");
					// Move to progress state
					v.state = PanelType.PROGRESS;

					// Created views may be cleaned up
					Context ctx = v.contextRef.get();
					if (ctx != null)
					{
						// If the context is gone, the previously built progress view is shown
						// again.
						v.builtView = ViewBuilder.build(ctx, v.progressMessaging, v.screenProfile);
					}
					
					v.clearViews();
					v.animator.removeAllViews();
					
					v.showProgress();
					
					v.animator.addView(v.builtView.getView());
					
					// Must remind the panel to only display the dialog
					v.panelWebView.loadUrl("javascript: setMessagingType(\"" + MessageType.TwoButtonDialog + "\");");
					break;
				case VIEW_CHANGE_PANEL_DIALOG:
					LogFacade.debug(BOKU_VIEW_TAG, "View change - Panel dialog");
					
					// Must notify the panel to display the dialog
					v.panelWebView.loadUrl("javascript: setMessagingType(\"" + MessageType.TwoButtonDialog + "\");");
					
					v.state = PanelType.PROGRESS_INTERRUPTION_DIALOG;
					
					obtainMessage(VIEW_CHANGE_PANEL, 
							v.screenProfile.createLayoutParams(PanelType.PROGRESS_INTERRUPTION_DIALOG)).sendToTarget();
					break;
				case VIEW_CHANGE_ALERT_DIALOG:
					LogFacade.debug(BOKU_VIEW_TAG, "View change - Native Dialog");
					v.clearViews();
					v.animator.removeAllViews();
					
					// The dialog built for the error messaging
					AlertDialog d = (AlertDialog) msg.obj;
					
					// Show the dialog immediately
					d.show();
					break;
				case VIEW_APPLY_PANEL_MESSAGING:
					LogFacade.debug(BOKU_VIEW_TAG, "Apply Boku panel messaging.");
					
					// Only bother delivering remote messaging if not finished
					if (v.state != PanelType.FINAL)
					{
						// Move to final state
						PanelType prevState = v.state;
						// Set before delivery so any later panel or error messaging is ignored.
						v.state = PanelType.FINAL;
						String messagingJson = (String) msg.obj;
						
						// Deliver the messaging to the panel for display
						LogFacade.debug(BOKU_VIEW_TAG, "Applying panel messaging via JSON: " + messagingJson);
						v.panelWebView.loadUrl("javascript: handleMessaging(" + messagingJson + ");");
						
						// Reprogram the view if the dialog is no longer present
						if (prevState != PanelType.PROGRESS_INTERRUPTION_DIALOG)
						{
							obtainMessage(VIEW_CHANGE_PANEL, 
									  v.screenProfile.createLayoutParams(PanelType.FINAL)).sendToTarget();
						}
					}
					break;
				case VIEW_APPLY_PROGRESS_MESSAGING:
					LogFacade.debug(BOKU_VIEW_TAG, "Apply progress messaging.");
					String progressMessaging = (String) msg.obj;
					
					// Because views may be cleaned up
					if (v.builtView != null)
					{
						v.builtView.updateMessaging(progressMessaging);
					}
					
					// Preserve for other dialog creation requests
					v.progressMessaging = progressMessaging;
					break;
				case VIEW_APPLY_ERROR_MESSAGING:
					LogFacade.debug(BOKU_VIEW_TAG, "Apply native dialog messaging.");
					// Only bother delivering remote messaging if not finished
					if (v.state != PanelType.FINAL)
					{
						// Move to final state
						v.state = PanelType.FINAL;
						
						// Do not allow for further progress
						v.panelLoader.cancel(true);
						
						// Create the message to display in the dialog
						ErrorDialogContent messageContent = (ErrorDialogContent) msg.obj;
						
						// Created views may be cleaned up
						Context context = v.contextRef.get();
						if (context != null)
						{
							AlertDialog.Builder builder = new AlertDialog.Builder(context);
							
							builder.setTitle(messageContent.getHeader());
							builder.setIcon(android.R.drawable.ic_dialog_alert);
							builder.setMessage(messageContent.getBody());
							
							// Not cancelable, so the button is the only way out, and it posts
							// ANIM_FINISH.
							builder.setCancelable(false);
							builder.setPositiveButton(messageContent.getButtonText(), new TerminateOnClickListener(this));
							
							obtainMessage(VIEW_CHANGE_ALERT_DIALOG, builder.create()).sendToTarget();
						}
						else
						{
							// Without a context no dialog can be built, so the transaction ends
							// directly.
							obtainMessage(ANIM_FINISH, TerminationCondition.TRANSACTION_TERMINATION).sendToTarget();
						}
					}
					break;
				case VIEW_RESIZE_PANEL:
					PanelSize panelSize = (PanelSize) msg.obj;
					LogFacade.debug(BOKU_VIEW_TAG, "Executing panel resize to: " + 
							panelSize.getWidth() + "x" + panelSize.getHeight());
					// Sizes come from page script through the resizer interface.
					v.resizePanel(panelSize.getWidth(), panelSize.getHeight());
					break;
				case ANIM_FINISH:
					LogFacade.debug(BOKU_VIEW_TAG, "ViewChange - Finish");
					
					// Do not allow for further progress
					v.panelLoader.cancel(true);
					
					// Initiation view messaging
					this.removeMessages(VIEW_LOAD);
					this.removeMessages(PANEL_LOAD);
					this.removeMessages(LOAD_COMPLETE);
					this.removeMessages(INIT_MESSAGING_LOAD);
					this.removeMessages(INIT_BUILD);
					
					this.removeMessages(START_BUILD);
					
					this.removeMessages(LOAD_FAILURE);
					
					// View change messaging
					this.removeMessages(BUTTON_BUY_SELECTED);
					this.removeMessages(BUTTON_WAIT_SELECTED);
					
					this.removeMessages(VIEW_CHANGE_PANEL);
					this.removeMessages(VIEW_CHANGE_PROGRESS);
					this.removeMessages(VIEW_CHANGE_PANEL_DIALOG);
					this.removeMessages(VIEW_CHANGE_ALERT_DIALOG);
					
					// Apply update messaging
					this.removeMessages(VIEW_APPLY_PANEL_MESSAGING);
					this.removeMessages(VIEW_APPLY_PROGRESS_MESSAGING);
					this.removeMessages(VIEW_APPLY_ERROR_MESSAGING);
					this.removeMessages(VIEW_RESIZE);
					this.removeMessages(VIEW_RESIZE_PANEL);
					
					// Pending ANIM_FINISH messages are removed too, so repeated back presses
					// finish only once.
					this.removeMessages(ANIM_FINISH);
					
					v.clearViews();
					v.animator.removeAllViews();
					
					// Kill off the web view
					if (v.panelWebView != null)
					{
						// Destroyed only after it has been detached from the animator.
						v.panelWebView.destroy();
					}
					// msg.obj must be a TerminationCondition. Every sender shown supplies one.
					v.finish((TerminationCondition) msg.obj);
					break;
				default:
					Log.w(BOKU_VIEW_TAG, "Unknown AnimatorHandler message: " + msg.what);
					break;
			}
		}
		catch (Exception e)
		{
			// Any exception in a branch, including a payload of the wrong type, becomes an
			// error-handler message instead of escaping the looper.
			Log.d(BOKU_VIEW_TAG, "Uncaught Throwable", e);
			errorHandler.obtainMessage(307).sendToTarget();
		}
	}
}
