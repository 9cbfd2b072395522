/*
 * Tracks open elements on a stack whose head is the innermost element and routes each text chunk
 * by that head: result-code into the bridge's resultCode, result-msg into the answer from
 * getBaseInfo, and client-update text into a buffer. startDocument resets all state so one handler
 * can parse several answers, and endDocument passes the collected map to getBaseInfo, which
 * therefore has to return the same answer object throughout a parse.
 */
package common;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import update.ClientUpdate;

/**
 * Base of the answer parsers: keeps the element stack, reads the result code and message, and
 * hands the answer's client-update texts to the parsed answer.
 */
public abstract class MessagingBridge extends DefaultHandler {

    protected LinkedList<String> elementStack = new LinkedList<String>();
    /**
     * -999 remains when no result-code element appears.
     */
    protected int resultCode = -999;
    private Map<String, ClientUpdate> clientUpdates = new HashMap<String, ClientUpdate>();
    private String updateKey;
    private StringBuilder updateText;

    public abstract HttpResponse2 getBaseInfo();

    @Override
    public void startDocument() throws SAXException {
        elementStack = new LinkedList<String>();
        resultCode = -999;
        clientUpdates = new HashMap<String, ClientUpdate>();
    }

    @Override
    public void startElement(final String uri, final String localName, final String qName, final Attributes att) throws SAXException {
        elementStack.push(localName);
        if (localName.equals("client-update")) {
            updateKey = att.getValue("key");
            updateText = new StringBuilder();
        }
    }

    @Override
    public void endElement(final String uri, final String localName, final String qName) throws SAXException {
        elementStack.poll();
        // Entries without a key attribute are dropped, and a repeated key replaces the earlier
        // text.
        if (localName.equals("client-update") && updateKey != null) {
            clientUpdates.put(updateKey, new ClientUpdate(updateKey, updateText.toString()));
            updateKey = null;
        }
    }

    @Override
    public void characters(final char[] ch, final int start, final int length) throws SAXException {
        final String head = elementStack.peek();
        if (head == null) {
            return;
        }
        final String content = new String(ch, start, length);
        if (head.equals("result-code")) {
            // Non-numeric text throws NumberFormatException out of the parse.
            resultCode = Integer.parseInt(content.trim());
        } else if (head.equals("result-msg")) {
            getBaseInfo().setResultMessage(content);
        } else if (head.equals("client-update") && updateText != null) {
            // Appended because SAX may deliver one element's text in several chunks.
            updateText.append(content);
        }
    }

    @Override
    public void endDocument() throws SAXException {
        getBaseInfo().setClientUpdates(clientUpdates);
    }
}
