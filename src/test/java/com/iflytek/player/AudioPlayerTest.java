package com.iflytek.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AudioPlayerTest {

	@Test
	public void toneIsPlayedToTheEnd() throws Exception {
		AudioPlayerExample.PrintingListener listener = AudioPlayerExample.play(new AudioPlayerExample.ToneSource(16000));

		// total is the byte size: 16,000 samples × 2 bytes.
		assertEquals(32000, listener.total);
		assertTrue(listener.completed);
		assertNull(listener.error);
	}

	@Test
	public void badSampleRateEndsInError30000() throws Exception {
		AudioPlayerExample.PrintingListener listener = AudioPlayerExample.play(new AudioPlayerExample.ToneSource(0));

		// A sample rate of 0 ends in error 30000 and never completes.
		assertEquals(30000, listener.error.getErrorCode());
		assertFalse(listener.completed);
	}
}
