/*
 * Abstract PCM feed for an AudioTrack. Subclasses report the sample rate, total size and current
 * progress, and write data into a given track with a given buffer size. Every method may throw, so
 * callers must handle failures from the source.
 */
package com.iflytek.player;

import android.media.AudioTrack;

/**
 * 音频数据源：16 位单声道 PCM，由播放器的调用者提供。
 */
public abstract class AudioSource {

	/**
	 * 播放进度：position 为已播放的时长（毫秒），current 为已处理的字节数。
	 */
	public static class AudioFrame {
		public int position;
		public int current;
	}

	public abstract int getSampleRate() throws Exception;

	public abstract void prepare() throws Exception;

	public abstract boolean hasData() throws Exception;

	public abstract int getTotalSize() throws Exception;

	public abstract AudioFrame getCurrentFrame() throws Exception;

	public abstract void writeTo(AudioTrack track, int bufferSize) throws Exception;

	public abstract boolean isEnded() throws Exception;
}
