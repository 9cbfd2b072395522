/*
 * Background job that fills the request and ad URL templates with device and game values, asks the
 * server which providers to try, and loads the first ad that works. Each result goes into fields
 * of the shared AdServer: adState, pageLoaded, adUrl and loading. AdWebViewClient2 reads adState
 * and sets pageLoaded, and it ends the wait in loadSolsatraAd by interrupting server.loadThread.
 * Web view calls are posted to the view as LoadUrlTask and ShowWebViewTask.
 */
package com.solsatra.android.GAND.GloftEPHP;

import android.os.Build;
import android.view.ViewGroup;

import com.solsatra.android.GAND.GloftEPHP.GLUtils.Device;
import com.solsatra.android.GAND.GloftEPHP.GLUtils.Encrypter;

import java.util.Locale;

final class AdLoadTask
    implements Runnable
{

    final AdServer server;
    private ViewGroup container;

    AdLoadTask(AdServer adserver, ViewGroup viewgroup)
    {
        server = adserver;
        container = viewgroup;
    }

    /**
     * Returns true only when the page finished without error within the wait and the load was not
     * cancelled. Any exception, such as an adUrl with no '?', sets the state to "none" and returns
     * false.
     */
    private boolean loadSolsatraAd()
    {
        boolean flag;
        try
        {
            flag = true;
            // pageLoaded is reset and the loading state set before the load is posted, so the web
            // view client never sees an old true or the wrong state.
            server.pageLoaded = false;
            server.adState = "SOLSATRA_LOADING";
            String as[] = server.adUrl.split("[?]");
            server.adUrl = (new StringBuilder()).append(as[0]).append("?data=").append(Encrypter.crypt(as[1])).append("&enc=1").toString();
            String s = server.adUrl;
            server.webView.post(new LoadUrlTask(this, s));
            // The web view client may interrupt this wait once the page has finished
            try
            {
                Thread.sleep(10000L);
            }
            catch (InterruptedException interruptedexception) { }
            // Reached either after the full 10 s or early through the interrupt. A page that has
            // not finished by then counts as failed.
            if (server.pageLoaded && !server.cancelled)
            {
                server.webView.post(new ShowWebViewTask(this));
                server.adState = "SOLSATRA";
            } else
            {
                server.adState = "none";
                flag = false;
            }
        }
        catch (Exception exception)
        {
            server.adState = "none";
            flag = false;
        }
        return flag;
    }

    /**
     * Providers other than "SOLSATRA" are never loaded and count as a failure, so the caller moves
     * on to the next entry.
     */
    boolean loadIfSolsatra(String s)
    {
        if (s.equals("SOLSATRA"))
        {
            return loadSolsatraAd();
        } else
        {
            return false;
        }
    }

    public final void run()
    {
        server.cancelled = false;
        String s = Device.getDeviceId();
        String s1 = (new StringBuilder()).append(Build.MANUFACTURER).append("_").append(Build.MODEL).toString();
        String s2 = Build.VERSION.RELEASE;
        server.requestUrl = server.requestTemplate.replace("LANGUAGE", server.languages[server.languageIndex]);
        server.requestUrl = server.requestUrl.replace("GAME_CODE", server.gameCode);
        server.requestUrl = server.requestUrl.replace("UDID", s);
        server.requestUrl = server.requestUrl.replace("DEVICE_NAME", s1);
        server.requestUrl = server.requestUrl.replace("FIRMWARE", s2);
        server.requestUrl = server.requestUrl.replace("GAMEVERSION", server.gameVersion);
        // Spaces are removed after substitution, so a device name such as "Maker_Model X" is sent
        // as "Maker_ModelX".
        server.requestUrl = server.requestUrl.replaceAll(" ", "");
        String s3 = Locale.getDefault().getCountry();
        server.adUrl = server.urlTemplate.replace("LANGUAGE", server.languages[server.languageIndex]);
        server.adUrl = server.adUrl.replace("GAME_CODE", server.gameCode);
        server.adUrl = server.adUrl.replace("UDID", s);
        server.adUrl = server.adUrl.replace("DEVICE_NAME", s1);
        server.adUrl = server.adUrl.replace("FIRMWARE", s2);
        server.adUrl = server.adUrl.replace("GAMEVERSION", server.gameVersion);
        server.adUrl = server.adUrl.replace("COUNTRYOFDEVICE", s3);
        server.adUrl = server.adUrl.replaceAll(" ", "");
        String s4 = AdServer.getHttpResponse(server.requestUrl);
        if (s4 != null)
        {
            // Try each listed provider in order until one ad has loaded
            String as[] = s4.split("\\|");
            int i = 0;
            do
            {
                // Example: the response "OTHER|SOLSATRA" skips "OTHER" and then tries the second
                // entry. A null response skips the loop altogether.
                if (i >= as.length || loadIfSolsatra(as[i]))
                {
                    break;
                }
                i++;
            } while (true);
        }
        // Cleared on every path through run that reaches its end, whether or not an ad loaded.
        server.loading = false;
    }
}
