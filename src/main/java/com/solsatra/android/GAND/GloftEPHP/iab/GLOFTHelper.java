/*
 * Coordinates one purchase at a time. Each constructor call makes the newest helper the
 * process-wide instance, and the static accessors read server info through that instance and the
 * item id from InAppBilling. Credit card opens InAppBillingActivity directly and SMS starts
 * background tasks. WAP, billing and operator purchases first go through ShowDialogClickListener,
 * and startBilling or startWapBilling then closes the current dialog and opens the billing screen.
 * Results appear as alert dialogs: onError posts DialogShowTask to the UI thread, and the access$
 * factories build dialogs that share one positive-button string and send Cancel to
 * onDialogNegative.
 */
package com.solsatra.android.GAND.GloftEPHP.iab;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.solsatra.android.GAND.GloftEPHP.GLUtils.Device;
import com.solsatra.android.GAND.GloftEPHP.GLUtils.SUtils;
import com.solsatra.android.GAND.GloftEPHP.GLUtils.XPlayer;
import com.solsatra.android.GAND.GloftEPHP.billing.common.AServerInfo;

/**
 * The purchase flow: the billing method chosen for an item, the dialogs that show the results.
 */
public class GLOFTHelper extends BillingHandlerBase
{
	/**
	 * The last helper constructed wins; before any construction GetInstance returns null and
	 * getServerInfo throws NullPointerException.
	 */
	private static GLOFTHelper instance;
	/**
	 * Starts empty and changes only through setSMSResult.
	 */
	private static String SMSResult = "";

	static boolean checkingPurchase;
	static XPlayer player;
	static String profileId;
	static Context smsContext;
	/**
	 * Six delays in milliseconds: 1, 2, 5, 10, 30 and 60 minutes (60000 ms is one minute).
	 */
	static long[] retryDelays = {60000L, 120000L, 300000L, 600000L, 1800000L, 3600000L};

	/**
	 * Row picked in the method chooser; access$1000 resets it to 0 to match the pre-checked row,
	 * and the row listeners overwrite it.
	 */
	int selectedIndex;
	/**
	 * These method names are compared with billing-type strings: LaunchBilling checks cc and boku,
	 * and startBilling checks wap.
	 */
	String creditCardMethod = "cc";
	String bokuMethod = "boku";
	String smsMethod = "sms";
	String wapMethod = "wap";
	String billingMethod = "billing";
	String operatorMethod = "operator";
	String bokuLabel = "Boku";
	/**
	 * The dialog on screen, set by CustomizeDialog.onStart and cleared by DialogCancelListener;
	 * dismissDialog acts only while it is non-null.
	 */
	Dialog dialog;

	public GLOFTHelper(AServerInfo serverInfo)
	{
		super(serverInfo);
		instance = this;
	}

	public static GLOFTHelper GetInstance()
	{
		return instance;
	}

	public static AServerInfo getServerInfo()
	{
		return instance.serverInfo;
	}

	public static String GetItemId()
	{
		return InAppBilling.itemId;
	}

	public static String GetItemDescription()
	{
		return getServerInfo().getItemValue(GetItemId(), "name");
	}

	public static String getSMSResult()
	{
		return SMSResult;
	}

	public static void setSMSResult(String result)
	{
		SMSResult = result;
	}

	public static String getStringFormated(int resId, String token, String value)
	{
		return getStringFormated(SUtils.getContext().getString(resId), token, value);
	}

	/**
	 * Replaces every occurrence of token. For example ("Buy {ITEM}?", "{ITEM}", "Sword") gives
	 * "Buy Sword?", and a null value gives "Buy ?".
	 */
	public static String getStringFormated(String text, String token, String value)
	{
		return text.replace(token, value == null ? "" : value);
	}

	public void onError(int type, String itemId)
	{
		// Posting to the UI thread lets the worker threads in this package ask for a dialog; type
		// selects which dialog DialogShowTask builds.
		SUtils.runOnUiThread(new DialogShowTask(this, itemId, type));
	}

	public boolean isValid(String value)
	{
		// Null and "" both give false.
		return value != null && value.length() > 0;
	}

	void onDialogPositive(String itemId)
	{
		retryItem(itemId);
	}

	// the user closed the dialog: the flow ends, nothing is sent or delivered
	void onDialogNegative(String itemId)
	{
	}

	void retryItem(String itemId)
	{
		// Runs the same step as a confirm press by calling ConfirmClickListener.onClick directly
		// with no dialog; itemId is not passed on.
		new ConfirmClickListener(this).onClick(null, 0);
	}

	void purchaseWithSms(String itemId)
	{
		// The context and a fresh XPlayer go into statics before the thread starts, so the task
		// can read them.
		smsContext = SUtils.getContext();
		player = new XPlayer(new Device(smsContext));
		new Thread(new SmsPurchaseTask(this, itemId)).start();
	}

	// watches a purchase whose SMS was sent but not yet confirmed
	void startPurchaseWatch(String code)
	{
		// An existing player is reused; one is made only when none exists, as when
		// InAppBilling.Init resumes a pending purchase.
		if (player == null)
			player = new XPlayer(new Device(SUtils.getContext()));
		new Thread(new PurchaseWatchTask(this, code)).start();
	}

	void onSmsConfirmed()
	{
	}

	// WAP, billing and operator purchases first check the billing types the server offers
	void purchaseWithWap()
	{
		new ShowDialogClickListener(this).onClick(null, 0);
	}

	void purchaseWithCreditCard()
	{
		// 2130903073 is InAppBillingActivity's card-form layout, so the form appears without a
		// server check.
		open(2130903073);
	}

	void purchaseWithBilling(String itemId)
	{
		new ShowDialogClickListener(this).onClick(null, 0);
	}

	void purchaseWithOperator(String itemId)
	{
		new ShowDialogClickListener(this).onClick(null, 0);
	}

	void startWapBilling()
	{
		// The wait dialog is closed before the billing screen opens, so the two do not overlap.
		dismissDialog();
		open(2130903079);
	}

	void startBilling()
	{
		dismissDialog();
		// A wap billing type gets the same layout as startWapBilling; any other type gets
		// 2130903068, the wait layout, where InAppBillingActivity starts the purchase as soon as
		// it loads.
		open(serverInfo.getBillingType().equals(wapMethod) ? 2130903079 : 2130903068);
	}

	private void dismissDialog()
	{
		// The dismissal is posted, so it runs on the UI thread whichever thread calls this.
		if (dialog != null)
			SUtils.runOnUiThread(new DialogDismisser(new DialogHolder(this)));
	}

	private static void open(int layoutId)
	{
		Context context = SUtils.getContext();
		// The "layout" extra picks InAppBillingActivity's first screen; without it the activity
		// falls back to the wait layout.
		context.startActivity(new Intent(context, InAppBillingActivity.class).putExtra("layout", layoutId));
	}

	static void ProcessTransactionBOKU(String itemId)
	{
		InAppBilling.itemId = itemId;
		// State 2 and the item id are saved before the Boku screen opens, so the purchase is on
		// record while it is away.
		InAppBilling.save(2);
		Context context = SUtils.getContext();
		context.startActivity(new Intent(context, BokuIABActivity.class));
	}

	private static AlertDialog.Builder builder(int title)
	{
		// Every dialog starts non-cancelable; access$400 and access$600 then set cancelable from
		// their argument.
		return new AlertDialog.Builder(SUtils.getContext()).setTitle(title).setCancelable(false);
	}

	private static void addCancel(AlertDialog.Builder builder, final GLOFTHelper helper)
	{
		builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which)
			{
				// Cancel always reports the current item from InAppBilling, not an id captured
				// when the dialog was built.
				helper.onDialogNegative(GetItemId());
			}
		});
	}

	/**
	 * Message dialog with one positive listener; withCancel adds the shared Cancel button.
	 */
	static Dialog access$400(GLOFTHelper helper, int title, int message, DialogInterface.OnClickListener listener, boolean cancelable, boolean withCancel)
	{
		AlertDialog.Builder builder = builder(title).setMessage(message).setCancelable(cancelable).setPositiveButton(2131034338, listener);
		if (withCancel)
			addCancel(builder, helper);
		return builder.create();
	}

	/**
	 * Retry dialog: the positive button runs the retry listener, and Cancel is always present.
	 */
	static Dialog access$500(GLOFTHelper helper, int title, int message, DialogInterface.OnClickListener retry)
	{
		AlertDialog.Builder builder = builder(title).setMessage(message).setPositiveButton(2131034338, retry);
		addCancel(builder, helper);
		return builder.create();
	}

	/**
	 * Like access$400 but takes message text instead of a resource id, and has no Cancel button.
	 */
	static Dialog access$600(GLOFTHelper helper, int title, String text, DialogInterface.OnClickListener listener, boolean cancelable)
	{
		return builder(title).setMessage(text).setCancelable(cancelable).setPositiveButton(2131034338, listener).create();
	}

	/**
	 * Confirm dialog with the shared Cancel button always present.
	 */
	static Dialog access$700(GLOFTHelper helper, int title, int message, DialogInterface.OnClickListener confirm)
	{
		AlertDialog.Builder builder = builder(title).setMessage(message).setPositiveButton(2131034338, confirm);
		addCancel(builder, helper);
		return builder.create();
	}

	static Dialog access$800(GLOFTHelper helper, int title, int message, DialogInterface.OnClickListener listener, String itemId)
	{
		// {ITEM} in the message becomes the item's name from the server info; for "Buy {ITEM}?"
		// and the name "Sword" the text reads "Buy Sword?".
		String text = getStringFormated(message, "{ITEM}", helper.serverInfo.getItemValue(itemId, "name"));
		return builder(title).setMessage(text).setPositiveButton(2131034338, listener).create();
	}

	static Dialog access$900(GLOFTHelper helper, int title, String text)
	{
		// A null listener means the positive button only closes the dialog.
		return builder(title).setMessage(text).setPositiveButton(2131034338, null).create();
	}

	// the billing method chooser
	static Dialog access$1000(GLOFTHelper helper)
	{
		Context context = SUtils.getContext();
		// Three rows: index 0 is string 2131034323, index 1 the Boku label and index 2 string
		// 2131034325.
		CharSequence[] items = {context.getString(2131034323), helper.bokuLabel, context.getString(2131034325)};
		helper.selectedIndex = 0;
		AlertDialog.Builder builder = builder(2131034331)
			.setSingleChoiceItems(items, 0, new ItemSelectListener(helper))
			.setPositiveButton(2131034338, new CardSelectListener(helper, items));
		addCancel(builder, helper);
		return builder.create();
	}
}
