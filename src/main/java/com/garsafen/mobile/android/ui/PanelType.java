package com.garsafen.mobile.android.ui;

/**
 * State of the payment panel view.
 */
public enum PanelType
{
	/** Splash view shown while the panel loads */
	SPLASH,
	/** Central panel opt-in process */
	PAYMENT_PANEL,
	/** User may press the wait button resulting in a message box */
	PROGRESS,
	/** User pressed the wait button and a message box is shown */
	PROGRESS_INTERRUPTION_DIALOG,
	/**
	 * Once reached, panel and error messaging are ignored, and back ends the transaction.
	 */
	FINAL;
	
	/**
	 * Gets a list of all of the view states.
	 * @return the clone of all possible view states
	 */
	public static PanelType[] getAll()
	{
		// Callers get their own array.
		return (PanelType[]) values().clone();
	}
}
