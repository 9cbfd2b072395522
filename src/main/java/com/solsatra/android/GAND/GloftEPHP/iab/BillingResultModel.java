package com.solsatra.android.GAND.GloftEPHP.iab;

import com.solsatra.android.GAND.GloftEPHP.GLUtils.Config;
import com.solsatra.android.GAND.GloftEPHP.GLUtils.Device;
import com.solsatra.android.GAND.GloftEPHP.GLUtils.XPlayer;
import com.solsatra.android.GAND.GloftEPHP.billing.common.AModel;
import com.solsatra.android.GAND.GloftEPHP.billing.common.AModelActivity;
import com.solsatra.android.GAND.GloftEPHP.billing.common.ModelUpdateListener;

/**
 * Billing model that forwards the result of each update to its activity.
 */
public final class BillingResultModel extends AModel implements Config, ModelUpdateListener {
	/**
	 * Class constructor
	 * 
	 * @param billingActivity
	 * @param device
	 */
	public BillingResultModel(final AModelActivity billingActivity, final Device device) {
		// The device is stored on the class, so each new instance replaces it for every instance.
		BillingResultModel.device = device;
		activity = billingActivity;
		// Starts with no result; onUpdate reports this flag and then clears it.
		enabled = false;
	}
	
	public final void startPurchase() {
		startMrcPurchase();
	}

	/**
	 * When the processing activity is active, passes the last result to the
	 * activity callback matching the stored update reason, then resets the result.
	 * 
	 * @see ModelUpdateListener#onUpdate()
	 */
	public final void onUpdate() {
		// While the activity is missing or inactive nothing is delivered and the flag is not
		// reset, so the result stays pending for a later update.
		if(activity != null && activity.isActive()) {
			switch(mode) {
				case 1:
					activity.onMessageUpdate(enabled, XPlayer.getLastErrorMessageId());
					break;
				case 3:
					activity.onStatusUpdate(enabled, XPlayer.getLastErrorCode());
					break;
				case 4:
					activity.onPurchaseUpdate(enabled, XPlayer.getLastErrorCode());
					break;
				case 5:
					activity.onValidationUpdate(enabled, XPlayer.getLastErrorCode());
					break;
				case 6:
					activity.onDeliveryUpdate(enabled, XPlayer.getLastErrorCode());
					break;
				case 7:
					XPlayer.getLastErrorCode();
					activity.onSimpleUpdate(enabled);
					break;
				case 8:
					activity.onErrorUpdate(enabled, XPlayer.getLastErrorCode());
			}

			// Cleared after every delivery, even for modes with no case such as 2, so a result is
			// never reported twice.
			enabled = false;
		}
	}
}
