/*
 * SAX handler that builds a StateInfo from a state response. startDocument creates the StateInfo,
 * and text inside client-state and poll-interval, matched without regard to case, sets the client
 * state and poll interval. endDocument copies the inherited result code, and other elements pass
 * straight to the base handler.
 */
package state;

import com.garsafen.mobile.api.ClientState;

import common.HttpResponse2;
import common.MessagingBridge;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class StateParser extends MessagingBridge {

    private StateInfo info;

    public StateParser() { super(); }

    public final StateInfo getInfo() { return info; }

    @Override
    public final HttpResponse2 getBaseInfo() { return this.info; }

    @Override
    public final void characters(final char[] ch, final int start, final int length) throws SAXException {
        super.characters(ch, start, length);

        final String head = elementStack.peek();

        if(head != null) {
            final String content = new String(ch, start, length);
            if(head.equalsIgnoreCase("client-state")) {
                // ClientState.valueOf needs the exact constant name, case included, and throws
                // IllegalArgumentException for any other text, including text with surrounding
                // whitespace.
                info.setState(ClientState.valueOf(content));
            } else if(head.equalsIgnoreCase("poll-interval")) {
                // Integer.valueOf throws NumberFormatException unless the text is a bare integer.
                info.setPollInterval(Integer.valueOf(content));
            }
        }

    }

    @Override
    public final void endDocument() throws SAXException {
        super.endDocument();
        // Copy the result code collected by the base parser into the result.
        info.setResultCode(resultCode);
    }

    @Override
    public final void endElement(final String uri, final String localName, final String qName) throws SAXException {
        super.endElement(uri, localName, qName);
    }

    @Override
    public final void startDocument() throws SAXException {
        super.startDocument();
        info = new StateInfo();
    }

    @Override
    public final void startElement(final String url, final String localName, final String qName, final Attributes att) throws SAXException {
        super.startElement(url, localName, qName, att);
    }

}
