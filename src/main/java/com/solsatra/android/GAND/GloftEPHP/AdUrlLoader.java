/*
 * Runnable that splits a '|'-separated list and passes each entry in turn to AdServer.access$800.
 * It stops at the first entry for which that call returns true, or once the list runs out.
 */
package com.solsatra.android.GAND.GloftEPHP;

final class AdUrlLoader
    implements Runnable
{

    final AdUrlHandler urlHandler;
    final String urls;

    AdUrlLoader(AdUrlHandler adurlhandler, String s)
    {
        urlHandler = adurlhandler;
        urls = s;
    }

    public final void run()
    {
        String as[] = urls.split("\\|");
        int i = 0;
        do
        {
            if (i >= as.length || AdServer.access$800(urlHandler.server, as[i]))
            {
                return;
            }
            i++;
        } while (true);
    }
}
