package com.solsatra.android.GAND.GloftEPHP.iab;

/**
 * This class is used to check the billing types offered by the server
 * and start the matching billing procedure.
 */
final class ServerCheckTask implements Runnable {
	/** Dialog that started the task */
	final CustomizeDialog dialog;

	ServerCheckTask(CustomizeDialog customizeDialogParam) {
		this.dialog = customizeDialogParam;
	}

	
	/**
	 * Starts wap billing when the server offers it, otherwise starts the
	 * dialog's billing type when the server offers that one.
	 */
	public final void run() {
		// wap_other takes priority: when the server offers it, the dialog's own billing type is
		// not checked. When neither is offered, nothing starts.
		if(GLOFTHelper.getServerInfo().supportsBilling("wap_other")) { 
			GLOFTHelper helper = GLOFTHelper.GetInstance();
			GLOFTHelper.GetItemId();
			helper.startWapBilling();
		} else if(GLOFTHelper.getServerInfo().supportsBilling(dialog.billingType)) {
			GLOFTHelper helper = GLOFTHelper.GetInstance();
			GLOFTHelper.GetItemId();
			helper.startBilling();
		}
	}
}
