/*
 * Holds only a reference to an AdServer, set once at construction.
 */
package com.solsatra.android.GAND.GloftEPHP;

final class AdUrlHandler
{
    final AdServer server;

    AdUrlHandler(AdServer adserver)
    {
        server = adserver;
    }
}
