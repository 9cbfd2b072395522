/*
 * SAX handler that fills a PurchaseInfo from a purchase response. The text buffer is cleared at
 * every element start and end, so it holds the current element's text as chunks arrive. Scalar
 * fields are re-set from the whole buffer on each chunk, while mo-message text becomes a MoMessage
 * only at its end tag. Attribute values are taken at element start, and endDocument copies the
 * inherited result code and sorts the client actions by seq.
 */
package purchase;

import java.util.Collections;
import java.util.Map;

import common.HttpResponse2;
import common.MessagingBridge;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * The parser instance that gets used to parse
 * the information received from the purchase response.
 */
public final class PurchaseParser extends MessagingBridge {

    private PurchaseInfo info;

    /**
     * Attributes of the most recent mo-message, api-url and behavior start tags, kept so the
     * matching text or end tag can use them; they are not reset between elements.
     */
    private String shortCode = null;
    private String apiType = null;
    private String behaviorName = null;

    private final StringBuilder text = new StringBuilder();


    public PurchaseParser() {
        super();
    }


    public final PurchaseInfo getInfo() {
        return this.info;
    }

    @Override
    public final HttpResponse2 getBaseInfo() {
        return this.info;
    }

    @Override
    public final void characters(final char[] ch, final int start, final int length) throws SAXException {

        super.characters(ch, start, length);

        final String head = elementStack.peek();

        if(head != null) {

            final String content = new String(ch, start, length);
            // Appending before the checks lets action, trx-id and price be set again from all text
            // so far, so a value split over several calls still ends up whole.
            text.append(content);

            if(head.equals("action")) {

                info.setAction(text.toString());

            } else if(head.equals("trx-id")) {

                info.setTrxId(text.toString());

            } else if(head.equals("price")) {

                info.setPrice(text.toString());

            } else if(head.equals("mo-message")) {
                // message is created in endElement once the text is complete

            } else if(head.equals("product-description")) {
                // ignore
            } else if(head.equals("flow-rule")) {
                // ignore
            } else if(head.equals("purchase-mo-text")) {
                // Unlike the fields above, purchase-mo-text appends each raw chunk, so the text of
                // several purchase-mo-text elements is concatenated in order.
                info.appendPurchaseText(content);

            } else if(head.equals("behavior")) {
                Map<String, String> list = info.getBehaviors();
                // Stores the current chunk, not the buffered text, under the name from the last
                // behavior start tag; a repeated name overwrites the earlier value.
                list.put(behaviorName, content);
            } else if(head.equals("api-url")) {
                Map<String, String> list = info.getApiUrls();
                list.put(apiType, content);
            }

        }

    }

    @Override
    public final void endDocument() throws SAXException {
        super.endDocument();
        info.setResultCode(resultCode);
        // Sorting uses ClientAction.compareTo on seq; Collections.sort is stable, so actions with
        // equal seq keep document order.
        Collections.sort(info.getActions());
    }

    @Override
    public final void endElement(final String uri, final String localName, final String qName) throws SAXException {
        super.endElement(uri, localName, qName);
        // Only a non-empty mo-message becomes a MoMessage, pairing its full text with the short
        // code read at its start tag.
        if(localName.equals("mo-message") && text.length() > 0) {
            MoMessage tmp = new MoMessage(shortCode, text.toString());
            info.messages.add(tmp);
        }
        // Clearing on every end tag keeps a parent's later text from being joined to a child's
        // text.
        text.setLength(0);
    }

    @Override
    public final void startDocument() throws SAXException {
        super.startDocument();
        info = new PurchaseInfo();
    }

    @Override
    public final void startElement(final String uri, final String localName,
                                   final String qName, final Attributes att) throws SAXException {
        super.startElement(uri, localName, qName, att);
        text.setLength(0);

        if(localName.equals("price")) {

            info.setCurrency(att.getValue("currency"));
            info.setPriceSymbol(att.getValue("symbol"));

        } else if(localName.equals("mo-message")) {

            shortCode = att.getValue("short-code");

        } else if(localName.equals("mo-wait-info")) {

            final String timeLeft = att.getValue("time-between-retry");

        } else if(localName.equals("purchase-mo-text")) {

            final String optInCode = att.getValue("opt-in-shortcode");
        } else if(localName.equals("verify-info")) {

            final String url = att.getValue("url");
            info.setTimeBetweenRetry(att.getValue("time-between-retry"));
            info.setErrorCount(att.getValue("error-count"));
            final String delayMessage = att.getValue("delay-message");
            final String timeToDelay = att.getValue("time-to-delay");
            final String timeToWait = att.getValue("time-to-wait");
            final String waitMessage = att.getValue("wait-message");

        } else if(localName.equals("behavior")) {
            behaviorName = att.getValue("name");
        } else if(localName.equals("api-url")) {
            apiType = att.getValue("type");
        } else if(localName.equals("client-action")) {

            final ClientAction action = new ClientAction();
            // seq must be present and numeric, or Integer.valueOf throws NumberFormatException,
            // which propagates out of startElement.
            action.setSeq(Integer.valueOf(att.getValue("seq")));
            action.setTarget(att.getValue("target"));
            action.setType(att.getValue("type"));
            action.setContent(att.getValue("content"));
            info.getActions().add(action);

        }
    }

}
