package com.jaldara.lib.xml;

import static org.junit.Assert.assertEquals;

import com.jaldara.lib.datainterface.domain.GameItem;
import com.jaldara.lib.datainterface.domain.Topic;
import com.jaldara.lib.xml.exception.ConvertException;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class XMLWorkerTest {

    @Test
    @SuppressWarnings("unchecked")
    public void topicListGivesItsCountAndBeans() throws Exception {
        String xml = "<topics count=\"2\">\n"
                + "  <topic>\n    <topicId>7</topicId>\n    <topicName>Racing</topicName>\n    <topicAppCount>12</topicAppCount>\n  </topic>\n"
                + "  <topic>\n    <topicId>8</topicId>\n    <topicName>Puzzles</topicName>\n    <topicAppCount>3</topicAppCount>\n  </topic>\n"
                + "</topics>\n";

        // readBeanList returns two elements: [0] is the root's count attribute as an int, and [1]
        // is the list of beans built from the child elements.
        Object[] result = XMLWorker.readBeanList(xml, Topic.class, "topics");

        assertEquals(2, result[0]);
        List<Topic> topics = (List<Topic>) result[1];
        assertEquals(2, topics.size());
        assertEquals(7, topics.get(0).getTopicId());
        assertEquals("Racing", topics.get(0).getTopicName());
        assertEquals(12, topics.get(0).getTopicAppCount());
        assertEquals("Puzzles", topics.get(1).getTopicName());
        assertEquals(3, topics.get(1).getTopicAppCount());
    }

    /**
     * A truncated document with mismatched tags throws ConvertException instead of returning a
     * partial list.
     */
    @Test(expected = ConvertException.class)
    public void malformedXmlIsAConvertException() throws Exception {
        XMLWorker.readBeanList("<topics count=\"1\"><topic><topicId>7</topic>", Topic.class, "topics");
    }

    @Test
    @SuppressWarnings("unchecked")
    public void screenshotItemsBecomeAStringArray() throws Exception {
        String xml = "<apps count=\"3\">\n  <gameItem>\n    <appid>5</appid>\n    <title>Racer</title>\n    <size>1024</size>\n"
                + "    <screenshot>\n      <item>a.png</item>\n      <item>b.png</item>\n    </screenshot>\n  </gameItem>\n</apps>\n";

        Object[] result = XMLWorker.readBeanList(xml, GameItem.class, "apps");

        // The count comes from the attribute, not from the number of elements. It reads 3 here
        // although only one gameItem is present.
        assertEquals(3, result[0]);
        GameItem game = ((List<GameItem>) result[1]).get(0);
        assertEquals("Racer", game.getTitle());
        // The item children of screenshot become a String[] in document order.
        assertEquals(2, game.getScreenshot().length);
        assertEquals("b.png", game.getScreenshot()[1]);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void compactScreenshotsAreRead() throws Exception {
        // The same tags written with no whitespace between them parse the same way as the indented
        // form.
        Object[] result = XMLWorker.readBeanList("<apps count=\"1\"><gameItem><title>Racer</title><screenshot><item>a.png</item></screenshot></gameItem></apps>",
                GameItem.class, "apps");

        GameItem game = ((List<GameItem>) result[1]).get(0);
        assertEquals("a.png", game.getScreenshot()[0]);
    }
}
