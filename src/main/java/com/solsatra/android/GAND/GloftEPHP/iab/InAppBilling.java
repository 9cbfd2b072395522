package com.solsatra.android.GAND.GloftEPHP.iab;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.solsatra.android.GAND.GloftEPHP.GLUtils.SUtils;
import com.solsatra.android.GAND.GloftEPHP.R;
import com.solsatra.android.GAND.GloftEPHP.billing.common.StringEncrypter;

/**
 * The billing library's static state: its string table, the purchase in progress and the
 * engine's result receiver.
 */
public class InAppBilling
{
	public static String itemId;
	public static String accountId;
	public static String transactionId;
	public static String billingInfo;
	public static String purchaseInfo;
	public static String smsCode;
	public static int purchaseState;

	public static native void nativeOnPurchaseResult(Bundle result);

	public static String getString(int group, int index)
	{
		switch (group * 1000 + index)
		{
			case 34: return "type";
			case 35: return "result";
			case 36: return "confirmed";
			case 38: return "item_id";
			case 39: return "transaction_id";
			case 40: return "purchase_info";
			case 42: return "billing_info";
			case 59: return "name";
			case 60: return "description";
			case 77: return "title";
			case 66: return "key";
			case 94: return "main";
			case 127: return "MD5";
			case 139: return "nativeOnPurchaseResult";
			case 140: return "boku";
			case 5128: return "com.solsatra.android.GAND.GloftEPHP.iab.InAppBilling";
			case 6001: return "GLIVEID_PLACEHOLDER";
			case 7002: return "PASSWORD_PLACEHOLDER";
			default: return null;
		}
	}

	/** The engine's purchase entry: the item and its billing type become the catalog of the flow. */
	public static void LaunchBilling(String itemId, String itemName, String price, String currency, String billingType)
	{
		InAppBilling.itemId = itemId;
		InAppBilling.transactionId = null;
		ProductCatalog catalog = catalog(itemId, itemName, price, currency, billingType);
		InAppBillingActivity.billingInfo = catalog;
		GLOFTHelper helper = new GLOFTHelper(catalog);
		if (billingType.equals(helper.creditCardMethod) || billingType.equals(helper.bokuMethod))
			helper.onError(11, itemId);
		else
			helper.onError(6, itemId);
	}

	/** The catalog of one purchase: the item, its price and the billing type. */
	static ProductCatalog catalog(String itemId, String itemName, String price, String currency, String billingType)
	{
		ProductCatalog catalog = new ProductCatalog();
		catalog.setCatalogType(billingType);
		catalog.setCatalogPrice(price);
		catalog.setCatalogCurrency(currency);
		catalog.setCatalogUrl(SUtils.getContext().getString(R.string.iab_billing_url));
		CatalogItem item = new CatalogItem();
		item.setItemId(itemId);
		item.setItemName(itemId);
		item.putValue(getString(0, 59), itemName);
		catalog.addItem(item);
		return catalog;
	}

	public static boolean IsInternetAvaliable()
	{
		ConnectivityManager manager = (ConnectivityManager) SUtils.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = manager.getActiveNetworkInfo();
		return network != null && network.isConnected();
	}

	private static SharedPreferences getPrefs()
	{
		return SUtils.getContext().getSharedPreferences(StringEncrypter.getString(2131034365), 0);
	}

	/** Resumes the watch of an SMS purchase that was still pending when the game stopped. */
	public static void Init()
	{
		SharedPreferences prefs = getPrefs();
		if (prefs.getInt("pending_state", 0) == 3)
		{
			itemId = prefs.getString("pending_item", null);
			smsCode = prefs.getString("pending_code", null);
			purchaseState = 3;
			new GLOFTHelper(catalog(itemId, itemId, null, null, "sms")).startPurchaseWatch(smsCode); // its retry runs the SMS purchase again
		}
	}

	/** Keeps the pending purchase and its start time, where the purchase watchers read them. */
	public static void save(int state)
	{
		purchaseState = state;
		getPrefs().edit()
			.putString("pending_item", itemId)
			.putInt("pending_state", state)
			.putString("pending_code", smsCode)
			.putString(StringEncrypter.getString(2131034375), String.valueOf(System.currentTimeMillis()))
			.commit();
	}

	/** 3 = SMS sent, 7 = delivered, 8 = failed. */
	public static void saveLastItem(int status)
	{
		getPrefs().edit().putString("last_item", itemId).putInt("last_status", status).commit();
	}

	public static void clear()
	{
		getPrefs().edit()
			.remove("pending_item")
			.remove("pending_state")
			.remove("pending_code")
			.remove(StringEncrypter.getString(2131034375))
			.commit();
	}
}
