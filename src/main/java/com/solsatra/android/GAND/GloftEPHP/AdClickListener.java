/*
 * Click handler that asks the activity's AdServer to show its ad inside the activity's layout,
 * reading both fields at click time.
 */
package com.solsatra.android.GAND.GloftEPHP;

import android.view.View;

final class AdClickListener
    implements android.view.View.OnClickListener
{

    final AdServerActivity activity;

    AdClickListener(AdServerActivity adserveractivity)
    {
        activity = adserveractivity;
    }

    public final void onClick(View view)
    {
        activity.server.showAd(activity.layout);
    }
}
