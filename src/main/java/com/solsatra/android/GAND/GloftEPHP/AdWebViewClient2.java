/*
 * Web view client for the ad view. It reports page success or failure back to the AdServer, and it
 * routes every link the page opens by its prefix instead of letting the web view navigate.
 */
package com.solsatra.android.GAND.GloftEPHP;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

final class AdWebViewClient2 extends WebViewClient
{

    final AdServer server;
    boolean hasError;

    private AdWebViewClient2(AdServer adserver)
    {
        server = adserver;
        hasError = false;
    }

    /**
     * Delegates to the private constructor. The byte argument is ignored.
     */
    AdWebViewClient2(AdServer adserver, byte byte0)
    {
        this(adserver);
    }

    /**
     * Acts only while AdLoadTask is waiting. It records whether an error came first and interrupts
     * the load thread, which ends that task's 10 s sleep early. Exceptions from the interrupt are
     * swallowed.
     */
    public final void onPageFinished(WebView webview, String s)
    {
        if (server.adState == "SOLSATRA_LOADING")
        {
            if (hasError)
            {
                server.pageLoaded = false;
            } else
            {
                server.pageLoaded = true;
            }
            try
            {
                server.loadThread.interrupt();
            }
            catch (Exception exception) { }
        }
        // Reset after every finished page, so an error on one page does not mark the next one as
        // failed.
        hasError = false;
    }

    /**
     * The flag is read by onPageFinished. The view is hidden (GONE) only when an ad is already on
     * show.
     */
    public final void onReceivedError(WebView webview, int i, String s, String s1)
    {
        hasError = true;
        if (server.adState == "SOLSATRA")
        {
            webview.setVisibility(8);
        }
    }

    public final boolean shouldOverrideUrlLoading(WebView webview, String s)
    {
        try
        {
            // This check is outside the else chain below, so a goto: URL also reaches the final
            // branch and is opened with ACTION_VIEW.
            if (s.startsWith("goto:"))
            {
                Game.splashScreenFunc(s.replace("goto:", ""));
            }
            if (s.startsWith("skt:"))
            {
                // Looks up the launch intent of a fixed store app package. A null intent means the
                // app is missing, and a short toast is shown instead.
                Intent intent = server.context.getPackageManager().getLaunchIntentForPackage((new StringBuilder()).append("com.skt.skaf.").append("A000Z00040").toString());
                String s1 = s.replace("skt:", "");
                if (intent != null)
                {
                    intent.addFlags(0x20000000);
                    intent.setClassName((new StringBuilder()).append("com.skt.skaf.").append("A000Z00040").toString(), (new StringBuilder()).append("com.skt.skaf.").append("A000Z00040").append(".").append("A000Z00040").toString());
                    intent.setAction("COLLAB_ACTION");
                    intent.putExtra("com.skt.skaf.COL.URI", (new StringBuilder()).append("PRODUCT_VIEW/").append(s1).append("/0").toString().getBytes());
                    intent.putExtra("com.skt.skaf.COL.REQUESTER", "A000Z00040");
                    server.context.startActivity(intent);
                } else
                {
                    Toast.makeText(server.context, "T store not found...", 0).show();
                }
            } else
            if (s.contains("ads.studio.example/redir/"))
            {
                // URLs with this redirect path stay inside the web view. link: URLs are opened
                // externally with the prefix stripped, and all other URLs are opened externally as
                // they are.
                webview.loadUrl(s);
            } else
            if (s.startsWith("link:"))
            {
                server.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(s.replace("link:", ""))));
            } else
            {
                server.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(s)));
            }
        }
        catch (Exception exception)
        {
            // A failure here, such as no activity being able to handle the intent, only sets
            // hasError.
            hasError = true;
        }
        // Always true, so the web view never navigates by itself.
        return true;
    }

}
