/*
 * SAX handler that builds a ServiceInfo from a pricing response. startDocument creates the result,
 * and each service element sets its id, name and reference currency. Each pricing element becomes
 * a Pricing appended in document order, and the text of result-code and result-msg elements fills
 * the result code and message. Callers read the finished object through getResult or getBaseInfo
 * after parsing.
 */
package pricing;

import common.HttpResponse2;
import common.MessagingBridge;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parses a pricing response into a {@link ServiceInfo}.
 */
public final class ResultParser extends MessagingBridge {


    /**
     * Null until startDocument runs, so a callback before it throws NullPointerException; each new
     * parse replaces it.
     */
    private ServiceInfo result = null;

    public ResultParser() {
        super();
    }


    public final ServiceInfo getResult() {
        return result;
    }

    @Override
    public final HttpResponse2 getBaseInfo() {
        return this.result;
    }

    @Override
    public final void characters(final char[] ch, final int start, final int length) {

        // Text is matched against the name on top of the inherited elementStack, so only text
        // while result-code or result-msg is on top is used.
        final String head = elementStack.peek();

        if(head != null) {

            final String content = new String(ch, start, length);

            if(head.equals("result-code")) {

                // parseInt throws NumberFormatException unless this chunk is a bare integer with
                // no surrounding whitespace.
                final int code = Integer.parseInt(content);
                result.setResultCode(code);

            } else if(head.equals("result-msg")) {

                result.setResultMessage(content);

            }

        }

    }

    @Override
    public final void endDocument() {
    }

    @Override
    public final void endElement(final String uri, final String localName, final String qName) throws SAXException {
        super.endElement(uri, localName, qName);
    }

    @Override
    public final void startDocument() {
        // Creates a fresh ServiceInfo per parse, so a reused parser's getResult returns only the
        // latest document's result.
        result = new ServiceInfo();
    }

    @Override
    public final void startElement(final String uri, final String localName,
                                   final String qName, final Attributes att) throws SAXException {
        super.startElement(uri, localName, qName, att);

        if(localName.equals("pricing")) {

            // One Pricing per pricing element, with every attribute copied as raw text and nothing
            // parsed here, so malformed amounts only fail later in the Pricing getters.
            final Pricing pricing = new Pricing();
            pricing.setAmount(att.getValue("amount"));
            pricing.setComments(att.getValue("comments"));
            pricing.setCountry(att.getValue("country"));
            pricing.setCurrency(att.getValue("currency"));
            pricing.setDecimalPlaces(att.getValue("currency-decimal-places"));
            pricing.setCurrencySymbol(att.getValue("currency-symbol"));
            pricing.setSymbolOrientation(att.getValue("currency-symbol-orientation"));
            pricing.setExchange(att.getValue("exchange"));
            pricing.setNumberBilledMessages(att.getValue("number-billed-messages"));
            pricing.setPriceExSalesTax(att.getValue("price-ex-salestax"));
            pricing.setPriceIncSalesTax(att.getValue("price-inc-salestax"));
            pricing.setReceivableGross(att.getValue("receivable-gross"));
            pricing.setReceivableNet(att.getValue("receivable-net"));
            pricing.setReferenceAmount(att.getValue("reference-amount"));
            pricing.setReferencePriceExSalesTax(att.getValue("reference-price-ex-salestax"));
            pricing.setReferencePriceIncSalesTax(att.getValue("reference-price-inc-salestax"));
            pricing.setReferenceReceivableGross(att.getValue("reference-receivable-gross"));
            pricing.setReferenceReceivableNet(att.getValue("reference-receivable-net"));
            pricing.setStatus(att.getValue("status"));
            pricing.setShowFeesSupported(att.getValue("show-fees-supported"));

            result.addPricing(pricing);

        } else if(localName.equals("service")) {

            // These setters overwrite, so if several service elements appear the last one's values
            // are kept.
            result.setServiceId(att.getValue("id"));
            result.setServiceName(att.getValue("name"));
            result.setReferenceCurrency(att.getValue("reference-currency"));

        }


    }

}
