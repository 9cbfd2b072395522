/*
 * Fetches the signed URL with a ResultParser-backed HttpClient2 on whichever thread runs it. It
 * casts the result to ServiceInfo and hands it to the client, so a failed fetch delivers null.
 */
package request;

import app.pricing.PricingClient;
import net.HttpClient2;
import pricing.ResultParser;
import pricing.ServiceInfo;

/** Fetches the service's prices and hands them to the client. */
public final class PricingFetcher implements Runnable {

    private final String signedUrl;
    private final String authToken;
    private final PricingClient client;

    public PricingFetcher(final String signedUrl, final String authToken, final PricingClient client) {
        this.signedUrl = signedUrl;
        this.authToken = authToken;
        this.client = client;
    }

    public final void run() {
        client.setResponse((ServiceInfo) new HttpClient2(new ResultParser()).fetch(signedUrl));
    }
}
