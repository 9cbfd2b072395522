package app.pricing;

import com.garsafen.mobile.api.PaymentItem;
import com.solsatra.android.GAND.GloftEPHP.R;

import config.ApiConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.BillingHandler;
import standin.StandInServer;

/**
 * Example of the payment SDK's price lookup against the stand-in billing server. Not a test
 * (surefire's default includes skip it):
 * mvn -q test -Dtest=PricingClientExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class PricingClientExample {

    /** Looks up the prices of service s1 in a country and waits for the answer (at most 10 s). */
    static PricingClient lookUp(String secret, String country) throws InterruptedException {
        // The base URL comes from the app's resources, so the lookup goes to whatever server that
        // string names.
        ApiConfig.getInstance().setBaseUrl(RuntimeEnvironment.getApplication().getString(R.string.payment_api_base_url));
        PricingClient client = new PricingClient();
        client.setApiKey("m1");
        client.setServiceId(secret);
        client.setCurrency("s1");
        client.setTransactionId(country);
        // Starts the lookup. getState() stays -1 until the answer arrives.
        client.clear();
        long end = System.currentTimeMillis() + 10000;
        // Polls every 20 ms. After 10 s the client is returned as it is, possibly still at -1.
        while (client.getState() == -1 && System.currentTimeMillis() < end)
            Thread.sleep(20);
        return client;
    }

    @Test
    public void run() throws Exception {
        StandInServer.start();
        try {
            BillingHandler.setSecret("example-secret");
            // Two prices for the same service and country, so the output lists two items.
            BillingHandler.addPrice("s1", "Gems", "US", "USD", 2, "$", "l", "199");
            BillingHandler.addPrice("s1", "Gems", "US", "USD", 2, "$", "l", "499");
            PricingClient client = lookUp("example-secret", "US");
            System.out.println("pricing: state " + client.getState() + ", currency " + client.getCurrency());
            for (PaymentItem item : client.getItems())
                System.out.println("pricing: " + item.getCountry() + " " + item.getCurrency() + " " + item.getPriceIncSalesTaxFormatted());
        } finally {
            StandInServer.stop();
        }
    }
}
