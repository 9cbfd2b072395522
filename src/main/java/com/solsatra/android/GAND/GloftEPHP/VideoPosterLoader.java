package com.solsatra.android.GAND.GloftEPHP;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;

final class VideoPosterLoader
{

    final AdServerVideos videos;
    Context context;
    ViewGroup container;

    VideoPosterLoader(AdServerVideos adservervideos, Context context1, ViewGroup viewgroup)
    {
        videos = adservervideos;
        context = context1;
        container = viewgroup;
    }

    private void showPoster(String s, String s1, String s2, String s3)
    {
        if (videos.destroyed)
        {
            return;
        } else
        {
            Bitmap bitmap = AdServerVideos.access$100(videos, s3);
            videos.runOnUiThread(new AdContainer(this, s, s2, s1, bitmap));
            return;
        }
    }
}
