/*
 * Result of a pricing response: the service's id, name and reference currency plus its list of
 * price points, with HttpResponse2 supplying the result code and message. The constructor and
 * mutators are package-private, so only code in this package, such as ResultParser, fills it.
 */
package pricing;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.garsafen.mobile.api.PaymentItem;

import common.HttpResponse2;

public final class ServiceInfo extends HttpResponse2 implements Serializable {

    /**
     * Created eagerly so getPricings never returns null; the getter hands out the live list.
     */
    private List<PaymentItem> pricings = new ArrayList<PaymentItem>();
    private String serviceId;
    private String serviceName;
    private String referenceCurrency;

    ServiceInfo() {
    }

    public final List<PaymentItem> getPricings() { return this.pricings; }

    final void addPricing(final Pricing pricing) { pricings.add(pricing); }

    final void setServiceId(final String id) { this.serviceId = id; }

    public final String getServiceId() { return this.serviceId; }

    final void setServiceName(final String serviceName) { this.serviceName = serviceName; }

    public final String getServiceName() { return this.serviceName; }

    final void setReferenceCurrency(final String referenceCurrency) { this.referenceCurrency = referenceCurrency; }

    public final String getReferenceCurrency() { return this.referenceCurrency; }

}
