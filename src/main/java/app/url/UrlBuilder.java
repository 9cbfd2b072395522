/*
 * Builds a URL by appending URL-encoded query parameters to a base string. The first parameter
 * gets '?' unless the base already contains one, and every later one gets '&'.
 */
package app.url;

import app.log.LogFacade;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class UrlBuilder {
    private StringBuilder builder;
    private boolean hasQuery;

    public UrlBuilder(String baseUrl) {
        this.builder = new StringBuilder(baseUrl);
        this.hasQuery = baseUrl.contains("?");
    }

    public final void appendParam(String name, String value) {
        try {
            // A null value skips the whole pair, name included; e.g. base "/a" with (x,1),
            // (y,null), (z,2) gives "/a?x=1&z=2".
            if (value != null) {
                builder.append(hasQuery ? '&' : '?');
                hasQuery = true;
                builder.append(URLEncoder.encode(name, "UTF-8"));
                builder.append('=');
                builder.append(URLEncoder.encode(value, "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            LogFacade.error("URL BUILDER", "unsupported encoding");
        }
    }

    @Override
    public final String toString() {
        return builder.toString();
    }
}
