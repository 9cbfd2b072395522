/*
 * Sends a text message whose body is the given code to the number in the iab_sms_number string
 * resource, and tracks the outcome in the static sendStatus that callers poll through isCompleted
 * and isFail. send registers an SmsSentReceiver for SENT_ACTION and hands SmsManager a
 * PendingIntent for that same action, so the platform's sent report comes back to that receiver.
 */
package com.solsatra.android.GAND.GloftEPHP.iab;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.SmsManager;

import com.solsatra.android.GAND.GloftEPHP.R;

/**
 * Sends the purchase SMS; its send status is 1 while sending, 2 once sent, 3 when it failed.
 */
final class SMS
{
	private static final String SENT_ACTION = "com.solsatra.android.GAND.GloftEPHP.iab.SMS_SENT";

	static int resultCode;
	static volatile int sendStatus;

	private final Context context;

	SMS(Context context)
	{
		this.context = context;
	}

	void send(String itemId, String code)
	{
		sendStatus = 1;
		try
		{
			context.registerReceiver(new SmsSentReceiver(this), new IntentFilter(SENT_ACTION));
			PendingIntent sent = PendingIntent.getBroadcast(context, 0, new Intent(SENT_ACTION), 0);
			SmsManager.getDefault().sendTextMessage(context.getString(R.string.iab_sms_number), null, code, sent, null);
		}
		catch (Exception e)
		{
			// Any exception while registering or sending marks the send as failed.
			sendStatus = 3;
		}
	}

	static boolean isCompleted()
	{
		return sendStatus == 2;
	}

	static boolean isFail()
	{
		return sendStatus == 3;
	}
}
