/*
 * Poster loader for AdServerVideos. It fetches a poster bitmap on the calling thread and then
 * posts an AdContainer to the UI thread, unless the activity is already destroyed.
 */
package com.solsatra.android.GAND.GloftEPHP;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;

final class VideoPosterLoader
{

    final AdServerVideos activity;
    Context context;
    ViewGroup container;

    VideoPosterLoader(AdServerVideos adservervideos, Context context1, ViewGroup viewgroup)
    {
        activity = adservervideos;
        context = context1;
        container = viewgroup;
    }

    public void showPoster(String s, String s1, String s2, String s3)
    {
        if (activity.destroyed)
        {
            return;
        } else
        {
            // The bitmap is fetched through AdServerVideos.access$100 from the fourth argument.
            Bitmap bitmap = AdServerVideos.access$100(activity, s3);
            // The second and third arguments reach AdContainer in swapped order: s, s2, s1.
            activity.runOnUiThread(new AdContainer(this, s, s2, s1, bitmap));
            return;
        }
    }
}
