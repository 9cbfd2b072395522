/*
 * Click handler that tells the activity's AdServer to retry loading its ad.
 */
package com.solsatra.android.GAND.GloftEPHP;

import android.view.View;

final class AdRetryClickListener
    implements android.view.View.OnClickListener
{

    final AdServerActivity activity;

    AdRetryClickListener(AdServerActivity adserveractivity)
    {
        activity = adserveractivity;
    }

    public final void onClick(View view)
    {
        activity.server.retryAd();
    }
}
