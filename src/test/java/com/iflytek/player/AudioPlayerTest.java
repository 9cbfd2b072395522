/*
 * Plays a generated tone through AudioPlayer under Robolectric and checks what the listener
 * records. A full play delivers its data and completes. A zero sample rate ends in error 30000
 * without completion. A completion still queued from one play must not end the play started right
 * after it.
 */
package com.iflytek.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AudioPlayerTest {

	@Test
	public void toneIsPlayedToTheEnd() throws Exception {
		AudioPlayerExample.PrintingListener listener = AudioPlayerExample.play(new AudioPlayerExample.ToneSource(16000));

		assertEquals(32000, listener.total);
		assertTrue(listener.completed);
		assertNull(listener.error);
	}

	@Test
	public void badSampleRateEndsInError30000() throws Exception {
		AudioPlayerExample.PrintingListener listener = AudioPlayerExample.play(new AudioPlayerExample.ToneSource(0));

		assertEquals(30000, listener.error.getErrorCode());
		assertFalse(listener.completed);
	}

	@Test
	public void theLastPlaysCompletionDoesNotEndTheNextOne() throws Exception {
		AudioPlayer player = new AudioPlayer(RuntimeEnvironment.getApplication());
		player.start(new AudioPlayerExample.ToneSource(16000), new AudioPlayerExample.PrintingListener());
		// Polls the player's state, not the listener, so the first play's completion callback can
		// still be waiting on the main looper when the second start runs.
		while (player.getState() != AudioPlayer.PlayState.STOPED) {
			Thread.sleep(10);
		}
		// its completion is still queued when the next play starts; that play waits for data
		AudioPlayerExample.PrintingListener next = new AudioPlayerExample.PrintingListener();
		// This source never has data and never ends, so this play cannot complete by itself; any
		// completion on next could only come from the earlier play.
		assertTrue(player.start(new AudioPlayerExample.ToneSource(16000) {
			public boolean hasData() {
				return false;
			}

			public boolean isEnded() {
				return false;
			}
		}, next));
		// Running the main looper delivers the earlier play's queued completion; next must stay
		// incomplete afterwards.
		ShadowLooper.idleMainLooper();

		assertFalse(next.completed);
		player.stop();
	}
}
