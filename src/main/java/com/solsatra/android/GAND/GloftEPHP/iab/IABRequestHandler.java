package com.solsatra.android.GAND.GloftEPHP.iab;

import android.os.Bundle;

/**
 * A callback that takes one billing request as a Bundle.
 */
interface IABRequestHandler
{
	void handleRequest(Bundle request);
}
