/*
 * Click handler that closes the current ad through the AdServer of the activity it was built with.
 */
package com.solsatra.android.GAND.GloftEPHP;

import android.view.View;

final class AdCloseClickListener
    implements android.view.View.OnClickListener
{

    final AdServerActivity activity;

    AdCloseClickListener(AdServerActivity adserveractivity)
    {
        activity = adserveractivity;
    }

    public final void onClick(View view)
    {
        activity.server.closeAd();
    }
}
