package com.solsatra.android.GAND.GloftEPHP.iab;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.solsatra.android.GAND.GloftEPHP.R;

import java.util.Locale;

/**
 * The Boku carrier payment: hands the purchase to the payment panel and, when the panel
 * returns, checks the purchase with the billing service and shows the end message.
 */
public class BokuIABActivity extends Activity
{
	static boolean isProcessing;
	static Context activityContext;
	static long[] retryDelays = {60000L, 120000L, 300000L, 600000L};

	/** 2: the purchase was still pending after a day. */
	static void ShowDialog(int type)
	{
		if (type == 2)
			GLOFTHelper.GetInstance().onError(13, GLOFTHelper.GetItemId());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		activityContext = this;
		Intent intent = new Intent(this, com.garsafen.mobile.android.PaymentPanelActivity.class);
		intent.putExtra("merchant-id", getString(R.string.iab_boku_merchant_id));
		intent.putExtra("service-id", getString(R.string.iab_boku_service_id));
		intent.putExtra("signing-key", getString(R.string.iab_boku_signing_key));
		intent.putExtra("price-inc-salestax", GLOFTHelper.getServerInfo().getPrice());
		intent.putExtra("currency", GLOFTHelper.getServerInfo().getCurrency());
		intent.putExtra("country", Locale.getDefault().getCountry());
		intent.putExtra("desc", GLOFTHelper.GetItemDescription());
		startActivityForResult(intent, 0);
	}

	// the panel's result code: 302 left before opting in, 301 left after it, anything else the transaction's end
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		int reason;
		int code = data == null ? 302 : data.getIntExtra("result-code", 302);
		InAppBilling.transactionId = data == null ? null : data.getStringExtra("trx-id");
		if (code == 302)
			reason = 1;
		else if (code == 301)
			reason = 2;
		else
			reason = 0;
		new Thread(new PaymentPoller()).start();
		new Thread(new TerminationReason(reason)).start();
		finish();
	}
}
