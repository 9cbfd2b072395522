package common;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.SAXParserFactory;

import com.garsafen.mobile.api.ClientState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import purchase.PurchaseInfo;
import purchase.PurchaseParser;
import state.StateInfo;
import state.StateParser;

@RunWith(RobolectricTestRunner.class)
public class MessagingBridgeTest {

    /**
     * Every MessagingBridge is the SAX handler itself and gets the text as UTF-8.
     */
    private static void parse(MessagingBridge parser, String xml) throws Exception {
        SAXParserFactory factory = SAXParserFactory.newInstance();
        // Without namespace awareness, SAX may leave element local names empty.
        factory.setNamespaceAware(true);
        factory.newSAXParser().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), parser);
    }

    @Test
    public void prepareAnswer() throws Exception {
        PurchaseParser parser = new PurchaseParser();
        // Two mo-message elements must both be kept in order. The &amp; entity must be decoded in
        // the update text.
        parse(parser, "<billing-response><result-code>0</result-code><trx-id>t1</trx-id>"
                + "<mo-message short-code=\"111\">BUY 1</mo-message><mo-message short-code=\"222\">BUY 2</mo-message>"
                + "<verify-info time-between-retry=\"1\" error-count=\"3\"/>"
                + "<client-update key=\"SENDING_ORDER\">Sending &amp; waiting</client-update></billing-response>");
        PurchaseInfo info = parser.getInfo();

        assertEquals("t1", info.getTrxId());
        assertEquals(2, info.messages.size());
        assertEquals("222", info.messages.get(1).getShortCode());
        assertEquals("BUY 2", info.messages.get(1).getText());
        // The retry time and error count stay strings, while the result code is an int.
        assertEquals("1", info.getTimeBetweenRetry());
        assertEquals("3", info.getErrorCount());
        assertEquals(0, info.getResultCode());
        // SAX may deliver the text around an entity in separate chunks, so this checks that they
        // are joined.
        assertEquals("Sending & waiting", info.getClientUpdates().get("SENDING_ORDER").getText());
    }

    @Test
    public void oneStateParserKeepsEachAnswerApart() throws Exception {
        // One parser is reused for two answers.
        StateParser parser = new StateParser();
        parse(parser, "<r><result-code>0</result-code><client-state>INPROGRESS</client-state><poll-interval>5</poll-interval>"
                + "<client-update key=\"INPROGRESS\">Wait</client-update></r>");
        StateInfo first = parser.getInfo();
        // The second parse must start clean and must not change the info already returned.
        parse(parser, "<r><result-code>0</result-code><client-state>SUCCESS</client-state><poll-interval>9</poll-interval></r>");
        StateInfo second = parser.getInfo();

        assertEquals("Wait", first.getClientUpdates().get("INPROGRESS").getText());
        assertEquals(ClientState.INPROGRESS, first.getState());
        assertEquals(ClientState.SUCCESS, second.getState());
        assertEquals(Integer.valueOf(9), second.getPollInterval());
        // The first answer's client update must not carry over.
        assertEquals(0, second.getClientUpdates().size());
    }

    @Test
    public void answerWithoutResultCode() throws Exception {
        StateParser parser = new StateParser();
        parse(parser, "<r><client-state>FAILED</client-state></r>");

        // An answer without result-code gives -999.
        assertEquals(-999, parser.getInfo().getResultCode());
    }
}
