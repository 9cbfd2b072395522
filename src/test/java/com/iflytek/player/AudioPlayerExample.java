package com.iflytek.player;

import android.media.AudioTrack;

import com.iflytek.speech.SpeechError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Example of the audio player library: plays one second of a generated tone, then a source with a
 * bad sample rate. Not a test (surefire's default includes skip it):
 * mvn -q test -Dtest=AudioPlayerExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class AudioPlayerExample {

	/** 16-bit mono PCM held in memory. */
	static class ToneSource extends AudioSource {
		private final int sampleRate;
		private final byte[] data;
		private int written;

		/** One second of a 440 Hz tone at 16,000 Hz, with the sample rate the source reports. */
		ToneSource(int sampleRate) {
			this.sampleRate = sampleRate;
			// Two bytes per sample and 16,000 samples: 32,000 bytes, whatever sampleRate reports.
			data = new byte[2 * 16000];
			for (int i = 0; i < 16000; i++) {
				// Amplitude 8000, well inside the 16-bit range.
				short sample = (short) (Math.sin(2 * Math.PI * 440 * i / 16000) * 8000);
				// Little-endian: low byte first.
				data[2 * i] = (byte) sample;
				data[2 * i + 1] = (byte) (sample >> 8);
			}
		}

		public int getSampleRate() {
			return sampleRate;
		}

		public void prepare() {
			written = 0;
		}

		public boolean hasData() {
			return written < data.length;
		}

		public int getTotalSize() {
			return data.length;
		}

		public AudioFrame getCurrentFrame() {
			AudioFrame frame = new AudioFrame();
			frame.current = written;
			// Milliseconds played: bytes × 1000 / (2 × rate). e.g. 16,000 bytes at 16,000 Hz is
			// 500 ms. A rate of 0 here throws ArithmeticException.
			frame.position = (int) (written * 1000L / (2L * sampleRate));
			return frame;
		}

		public void writeTo(AudioTrack track, int bufferSize) {
			// The last write may be shorter than bufferSize, so written never passes data.length.
			int count = Math.min(bufferSize, data.length - written);
			track.write(data, written, count);
			written += count;
		}

		public boolean isEnded() {
			return written >= data.length;
		}
	}

	/** Prints one line per call; {@code done} once the player completed or failed. */
	static class PrintingListener implements AudioPlayer.PlayListener {
		/**
		 * Volatile so the polling loop in play() sees the change when it is set from another
		 * thread.
		 */
		volatile boolean done;
		boolean completed;
		SpeechError error;
		int total;

		public void onBuffering() {
			System.out.println("player: buffering");
		}

		public void onResumed() {
			System.out.println("player: resumed");
		}

		public void onProgress(int total, int current, int position) {
			this.total = total;
			System.out.println("player: progress " + current + "/" + total + " at " + position + " ms");
		}

		public void onError(SpeechError error) {
			this.error = error;
			System.out.println("player: error " + error.getErrorCode());
			done = true;
		}

		public void onComplete() {
			completed = true;
			System.out.println("player: complete");
			done = true;
		}
	}

	static PrintingListener play(AudioSource source) throws InterruptedException {
		PrintingListener listener = new PrintingListener();
		new AudioPlayer(RuntimeEnvironment.getApplication()).start(source, listener);
		long end = System.currentTimeMillis() + 10000;
		// Runs the main looper between checks so callbacks posted there are delivered. It gives up
		// after 10 s.
		while (!listener.done && System.currentTimeMillis() < end) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(10);
		}
		return listener;
	}

	@Test
	public void run() throws Exception {
		play(new ToneSource(16000));
		// A rate of 0 ends in an error instead of playback.
		play(new ToneSource(0));
	}
}
