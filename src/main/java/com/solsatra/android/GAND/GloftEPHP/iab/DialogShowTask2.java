package com.solsatra.android.GAND.GloftEPHP.iab;

import com.solsatra.android.GAND.GloftEPHP.GLUtils.SUtils;

/**
 * This class shows a new CustomizeDialog of type 1.
 */
final class DialogShowTask2 implements Runnable {
	/** Associated CustomizeDialog object. */
	final CustomizeDialog dialog; 
	
	String message;
	
	/**
	 * Class constructor
	 * 
	 * @param customizeDialogParam
	 */
	DialogShowTask2(final CustomizeDialog customizeDialogParam) {
		super();
		this.dialog = customizeDialogParam;
	}
	
	/**
	 * Creates the dialog, sets its cancel listener and shows it.
	 * Errors are ignored.
	 */
	public final void run() {
		try {
			// A new dialog of type 1 is built from the global context each time the task runs.
			CustomizeDialog dialog = new CustomizeDialog(SUtils.getContext(), 1);
			// The cancel listener receives this task, not the dialog.
			dialog.setOnCancelListener(new ShowTaskCancelListener(this));
			dialog.show();
		} catch (Exception localException) {
		}
	}
}
