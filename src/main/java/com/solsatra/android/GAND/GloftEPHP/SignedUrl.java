/*
 * Builds a URL from an '&'-separated key=value string. It URL-decodes the "url" value after
 * turning each "---" into ".", then appends "&signature=" and the "sig" value.
 */
package com.solsatra.android.GAND.GloftEPHP;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

final class SignedUrl
{
    protected String signedUrl;

    public SignedUrl(String s)
    {
        String as[] = s.split("&");
        Map hashmap = new HashMap();
        for (int i = 0; i < as.length; i++)
        {
            // Pairs without an '=' are dropped. For values containing '=', only the text before
            // the second '=' is kept.
            String as1[] = as[i].split("=");
            if (as1 != null && as1.length >= 2)
            {
                hashmap.put(as1[0], as1[1]);
            }
        }

        // Example: "url=a---b&sig=xyz" gives "a.b&signature=xyz". With no url pair this throws
        // NullPointerException, and with no sig pair "null" is appended.
        signedUrl = (new StringBuilder()).append(URLDecoder.decode(((String)hashmap.get("url")).replace("---", "."))).append("&signature=").append((String)hashmap.get("sig")).toString();
    }

    public final String getSignedUrl()
    {
        return signedUrl;
    }
}
