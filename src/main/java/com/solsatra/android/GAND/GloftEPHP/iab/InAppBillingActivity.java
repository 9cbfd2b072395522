/*
 * Hosts the billing screens and turns every model callback into one outcome. showScreen posts a
 * ScreenLoader to the main thread. The wait layout starts the purchase through BillingResultModel
 * as soon as it loads; the card form waits for its submit button, and the WAP page's OK button
 * moves on to the wait screen. On success the purchase is reported to the engine's
 * nativeOnPurchaseResult and the activity closes. On failure the card form reloads, or else an
 * error dialog is shown and the activity closes.
 */
package com.solsatra.android.GAND.GloftEPHP.iab;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsatra.android.GAND.GloftEPHP.GLUtils.Config;
import com.solsatra.android.GAND.GloftEPHP.GLUtils.Device;
import com.solsatra.android.GAND.GloftEPHP.GLUtils.SUtils;
import com.solsatra.android.GAND.GloftEPHP.billing.common.AModelActivity;
import com.solsatra.android.GAND.GloftEPHP.billing.common.AServerInfo;
import com.solsatra.android.GAND.GloftEPHP.billing.common.LManager;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The billing screens: the WAP page, the credit-card form and the purchase wait screen.
 */
public class InAppBillingActivity extends AModelActivity
{
	/**
	 * Layout and button resource ids; WAIT_LAYOUT and CARD_FORM_LAYOUT match the ids GLOFTHelper
	 * passes in the "layout" extra.
	 */
	private static final int WAIT_LAYOUT = 2130903068;
	private static final int CARD_FORM_LAYOUT = 2130903073;
	private static final int SUBMIT_BUTTON = 2131427498;
	private static final int WAP_OK_BUTTON = 2131427527;

	/**
	 * Set by InAppBilling.LaunchBilling to the catalog of the current purchase.
	 */
	static AServerInfo billingInfo;

	Map<String, String> wapHeaders;
	WebView webView;
	AlertDialog.Builder alertBuilder;
	String priceText;
	String currencyText;
	int currentLayoutId;
	int previousLayoutId;
	ImageView clearInputImage;
	boolean showRecoveredTitle;
	boolean wapBillingStarted;
	View.OnFocusChangeListener inputFocusListener;
	TextView.OnEditorActionListener inputEditorListener;
	View.OnClickListener buttonClickListener;

	/**
	 * Emptied on every showScreen, so it only ever holds the buttons of the screen being loaded.
	 */
	private final List<Button> buttons = new ArrayList<Button>();
	/**
	 * Serves both as the purchase driver and as this activity's Config.
	 */
	private BillingResultModel model;

	/**
	 * Lowercase hex MD5 of the UTF-8 bytes. Adding 0x100 and dropping the first digit pads each
	 * byte to two digits: 0x0a gives 266, then "10a", then "0a", and -1 gives 511, then "1ff",
	 * then "ff". Any exception gives "".
	 */
	static String md5(String text)
	{
		try
		{
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8")))
				hex.append(Integer.toString((b & 0xff) + 0x100, 16).substring(1));
			return hex.toString();
		}
		catch (Exception e)
		{
			return "";
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		alertBuilder = new AlertDialog.Builder(this);
		wapHeaders = new HashMap<String, String>();
		model = new BillingResultModel(this, new Device(this));
		// Submit starts the purchase, the WAP OK button moves to the wait screen, and any other
		// button closes the activity.
		buttonClickListener = new View.OnClickListener() {
			public void onClick(View view)
			{
				if (view.getId() == SUBMIT_BUTTON)
					model.startPurchase();
				else if (view.getId() == WAP_OK_BUTTON)
					showScreen(WAIT_LAYOUT); // the page is done: check the purchase
				else
					finish();
			}
		};
		showScreen(getIntent().getIntExtra("layout", WAIT_LAYOUT));
	}

	private void showScreen(int layoutId)
	{
		buttons.clear();
		// Posted to the main looper, so the screen loads only after the current message (for
		// example onCreate) has finished.
		new Handler(Looper.getMainLooper()).post(new ScreenLoader(this, layoutId, this));
	}

	List<Button> getButtons()
	{
		return buttons;
	}

	void initInputFields()
	{
	}

	/**
	 * Only the wait layout starts the purchase by itself; the card form waits for submit.
	 */
	void onLayoutLoaded()
	{
		if (currentLayoutId == WAIT_LAYOUT)
			model.startPurchase();
	}

	void onPageLoaded()
	{
		// 2131427527 is WAP_OK_BUTTON, so it appears only once the page has loaded.
		findViewById(2131427527).setVisibility(View.VISIBLE);
	}

	public Config getConfig()
	{
		return model;
	}

	public boolean isActive()
	{
		// Becomes false as soon as finishing starts.
		return !isFinishing();
	}

	// one handling for every answer: a delivered purchase, or its failure
	private void onResult(boolean success)
	{
		if (success)
		{
			// Status 7 marks the last item as delivered.
			InAppBilling.saveLastItem(7);
			SUtils.getLManager();
			LManager.SaveUserPaymentType(0);
			Bundle bundle = new Bundle();
			// Key lookups: group 0 index 34 gives "type", 38 "item_id", 39 "transaction_id", 42
			// "billing_info", 40 "purchase_info", 36 "confirmed" and 35 "result"; a missing value
			// is stored as a null array.
			bundle.putInt(InAppBilling.getString(0, 34), 2);
			// getBytes() uses the platform default charset.
			bundle.putByteArray(InAppBilling.getString(0, 38), InAppBilling.itemId != null ? InAppBilling.itemId.getBytes() : null);
			bundle.putByteArray(InAppBilling.getString(0, 39), InAppBilling.transactionId != null ? InAppBilling.transactionId.getBytes() : null);
			bundle.putByteArray(InAppBilling.getString(0, 42), InAppBilling.billingInfo != null ? InAppBilling.billingInfo.getBytes() : null);
			bundle.putByteArray(InAppBilling.getString(0, 40), InAppBilling.purchaseInfo != null ? InAppBilling.purchaseInfo.getBytes() : null);
			bundle.putInt(InAppBilling.getString(0, 36), 1);
			bundle.putInt(InAppBilling.getString(0, 35), 0);
			try
			{
				// Group 5 index 128 is looked up as 5*1000+128 = 5128, the InAppBilling class
				// name, and group 0 index 139 is "nativeOnPurchaseResult"; any reflection or
				// native failure is swallowed and the activity still finishes.
				Class.forName(InAppBilling.getString(5, 128)).getMethod(InAppBilling.getString(0, 139), Bundle.class).invoke(null, bundle);
			}
			catch (Exception e)
			{
			}
			finish();
		}
		else if (currentLayoutId == CARD_FORM_LAYOUT)
		{
			// A card failure reloads the form, so the user can enter details again.
			showScreen(CARD_FORM_LAYOUT);
		}
		else
		{
			// Any other failure shows error dialog type 1 for the current item.
			GLOFTHelper.GetInstance().onError(1, GLOFTHelper.GetItemId());
			finish();
		}
	}

	public void onMessageUpdate(boolean success, int messageId)
	{
		// Every callback ignores its code or id and leads to the same onResult.
		onResult(success);
	}

	public void onStatusUpdate(boolean success, int errorCode)
	{
		onResult(success);
	}

	public void onPurchaseUpdate(boolean success, int errorCode)
	{
		onResult(success);
	}

	public void onValidationUpdate(boolean success, int errorCode)
	{
		onResult(success);
	}

	public void onDeliveryUpdate(boolean success, int errorCode)
	{
		onResult(success);
	}

	public void onSimpleUpdate(boolean success)
	{
		onResult(success);
	}

	public void onErrorUpdate(boolean success, int errorCode)
	{
		onResult(success);
	}
}
