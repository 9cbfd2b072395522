package app.pricing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.BillingHandler;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PricingClientTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // One server and secret serve both tests. Each lookup differs only in the secret it sends.
        StandInServer.start();
        BillingHandler.setSecret("pricing-secret");
        BillingHandler.addPrice("s1", "Gems", "US", "USD", 2, "$", "l", "199");
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    @Test
    public void pricesOfTheService() throws Exception {
        PricingClient client = PricingClientExample.lookUp("pricing-secret", "US");

        // State 0 on success. Price 199 with 2 decimals is formatted as $1.99.
        assertEquals(0, client.getState());
        assertEquals("USD", client.getCurrency());
        assertEquals(1, client.getItems().size());
        assertEquals("$1.99", client.getItems().get(0).getPriceIncSalesTaxFormatted());
    }

    @Test
    public void wrongSecretIsRefused() throws Exception {
        PricingClient client = PricingClientExample.lookUp("other-secret", "US");

        // A wrong secret gives state 28 and no items.
        assertEquals(28, client.getState());
        assertTrue(client.getItems() == null || client.getItems().isEmpty());
    }
}
