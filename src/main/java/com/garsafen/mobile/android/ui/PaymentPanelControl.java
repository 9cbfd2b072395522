package com.garsafen.mobile.android.ui;

import android.view.View;

import update.ClientUpdate;

import java.util.Map;

/**
 * Public interface for controlling the payment panel.
 */
public interface PaymentPanelControl
{
	/**
	 * Applies the payment messaging once it arrives from the server.
	 * The payment message is implemented in this method but occurs asynchronously.
	 *
	 * @param prepareMessage the payment messaging preparation
	 */
	public void applyMessaging(Map<String, ClientUpdate> prepareMessage);

	/**
	 * Routes a key press to the handler. Returns whether the key press
	 * was consumed or not.
	 *
	 * @param keyCode the key code
	 * @return true if the key was handled
	 */
	public boolean handleKey(int keyCode);

	/**
	 * Applies the progress messaging once it arrives from the server.
	 * The payment message is implemented in this method but occurs asynchronously.
	 *
	 * @param updateMessage the updated payment messaging
	 */
	public void applyProgressMessaging(Map<String, ClientUpdate> updateMessage);
	
	/**
	 * Return the active layout view. This will be the progress view during a
	 * transaction and the panel once it's ready for action.
	 * 
	 * @return the active view
	 */
	public View getView();
	
	/**
	 * Determines whether the transaction is not ready yet.
	 * 
	 * @return true if the transaction is not ready
	 */
	public boolean isNotReady();

	/**
	 * Called when web view loading fails.
	 */
	public void onLoadFailed();

	/**
	 * The user has pressed Buy.
	 */
	void onBuyPressed();

	/**
	 * Lets the parent activity know that mobile transaction has been finished.
	 * 
	 * @param reason the reason the transaction ended
	 */
	public void finish(TerminationCondition reason);

	/**
	 * Clear the existing views prior to show a new one.
	 */
	public void clearViews();

	/**
	 * Show the progress view at the start of interruptions.
	 */
	public void showProgress();
}
