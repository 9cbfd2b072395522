/*
 * Click handler that starts an ad load through the AdServer held by the activity it was built
 * with; the server is read from the activity at click time.
 */
package com.solsatra.android.GAND.GloftEPHP;

import android.view.View;
import android.widget.RelativeLayout;

final class AdButtonClickListener
    implements android.view.View.OnClickListener
{

    final AdServerActivity activity;

    AdButtonClickListener(AdServerActivity adserveractivity)
    {
        activity = adserveractivity;
    }

    public final void onClick(View view)
    {
        AdServer adserver = activity.server;
        RelativeLayout relativelayout = activity.layout;
        adserver.loadAd();
    }
}
