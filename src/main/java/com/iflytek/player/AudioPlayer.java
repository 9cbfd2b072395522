/*
 * Plays 16-bit mono PCM from an AudioSource through a streaming AudioTrack on a background thread,
 * while caller threads steer it by changing a shared state field. start() launches a PlayThread
 * that polls the source, writes data, and moves between PLAYING and BUFFERING as data arrives or
 * runs dry. Events are posted as numbered messages to a handler on the main looper. start() must
 * follow a stop or a finished run, because it refuses unless the state is STOPED.
 */
package com.iflytek.player;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.iflytek.msc.util.SpeechLog;
import com.iflytek.speech.SpeechError;

public class AudioPlayer {
	private AudioTrack audioTrack = null;
	
	private AudioSource source = null;
	
	private Context context = null;
	
	/**
	 * The running thread compares this field with itself, so a newer start() makes an older thread
	 * leave its loop.
	 */
	private volatile PlayThread playThread = null;
	
	PlayListener listener = null;
	
	public static enum PlayState {
		/**
		 * 缓冲状态
		 */
		BUFFERING,
		/**
		 * 播放状态
		 */
		PLAYING,
		/**
		 * 暂停状态
		 */
		PAUSED,
		/**
		 * 停止状态
		 */
		STOPED
	}
	
	/**
	 * Written by both caller threads and the play thread; volatile so the loop sees pause, resume
	 * and stop without locking.
	 */
	private volatile PlayState state = PlayState.STOPED;
	
	public static interface PlayListener {
		/**
		 * 进入缓存状态
		 */
		void onBuffering();
		/**
		 * 恢复播放
		 */
		void onResumed();
		/**
		 * 进度更新回调函数
		 * 
		 * @param total
		 * 				数据流总字节数
		 * @param current
		 * 				当前处理的流信息字节数
		 * @param position
		 * 				当前播放到的音频时长
		 */
		void onProgress(int total, int current, int position);
		/**
		 * 播放错误回调函数
		 * 
		 * @param error
		 * 				错误信息
		 */
		void onError(SpeechError error);
		/**
		 * 播放完毕回调函数。
		 */
		void onComplete();
	}
	
	public PlayState getState() {
		return state;
	}
	
	/**
	 * 音频播放器构造函数。
	 * 
	 * @param context
	 * 			用于获取系统音频服务
	 */
	public AudioPlayer(Context context) {
		this.context = context;
	}
	
	/**
	 * 开始播放音频数据
	 * 
	 * @param audioSource
	 * 			音频数据源
	 * @param listener
	 * 			播放器状态监听器，可为null
	 * @return
	 * 			true表示正常，false表示已经有播放时调用。
	 */
	public boolean start(AudioSource audioSource, PlayListener listener) {
		// The thread's finally block resets the state to STOPED, so a finished run makes start()
		// usable again.
		if (state != PlayState.STOPED) {
			return false;
		}
		
		this.source = audioSource;
		handler.removeCallbacksAndMessages(null);// 上次播放尚未处理的消息不发给新的监听器
		this.listener = listener;
		
		this.state = PlayState.PLAYING;
		
		playThread = new PlayThread();
		playThread.start();
		
		return true;
	}
	
	/**
	 * 暂停播放
	 * 
	 * @return
	 * 			true - 正常暂停<br>
	 * 			false - 未处于播放中时调用
	 */
	public boolean pause() {
		if (state == PlayState.PLAYING) {
			state = PlayState.PAUSED;
			return true;
		}
		return false;
	}
	
	/**
	 * 从暂停中恢复播放
	 * @return
	 * 			true - 正常恢复播放<br>
	 * 			false - 播放器未处于暂停状态<br>
	 */
	public boolean resume() {
		if (state == PlayState.PAUSED) {
			state = PlayState.PLAYING;
			return true;
		}
		return false;
	}
	
	/**
	 * Audio position of the most recent frame, written by the play thread on each loop pass that
	 * has data.
	 */
	int position = 0;
	
	/**
	 * 停止播放
	 */
	public void stop() {
		// Only sets the flag; the play thread notices on its next pass, stops and releases the
		// track.
		state = PlayState.STOPED;
	}

	/**
	 * Messages sent from the play thread are delivered on the main thread.
	 */
	private Handler handler = new PlayHandler(this, Looper.getMainLooper());
	
	
	/*
	 * Implements of PlayThread
	 */
	private class PlayThread extends Thread {
		@Override
		public void run() {
			AudioTrack audioTrack = null;
			try {
				SpeechLog.log("start pcm player");

				int sampleRate = source.getSampleRate();
				int bufferSize = AudioTrack.getMinBufferSize(sampleRate,AudioFormat.CHANNEL_CONFIGURATION_MONO,
						AudioFormat.ENCODING_PCM_16BIT);
				
				audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate,
						AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT,
						bufferSize, AudioTrack.MODE_STREAM);
				
				// A negative getMinBufferSize result is turned into an exception, so the catch
				// block posts message 0 and finally releases the track.
				if (bufferSize == -2 || bufferSize == -1) {
					throw new Exception();
				}
				
				SpeechLog.log( "begin pcm player");

				AudioManager mAudioManager = (AudioManager) context
						.getSystemService(Context.AUDIO_SERVICE);
				mAudioManager.setMode(AudioManager.MODE_NORMAL);
				mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
						mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC),
						0);

				// The source is prepared only after the track exists, and before any hasData()
				// check.
				source.prepare();

				// A thread replaced by a newer start() exits here even while the state is PLAYING.
				while (state != PlayState.STOPED && playThread == this) {
					
					if (state == PlayState.PLAYING || state == PlayState.BUFFERING) {
						if (source.hasData()) {
							// Data has returned after buffering, so message 2 is posted once and
							// playing goes on.
							if (state == PlayState.BUFFERING) {
								state = PlayState.PLAYING;
								Message.obtain(handler, 2).sendToTarget();
							}
							
							int total = source.getTotalSize();
							AudioSource.AudioFrame frame = source.getCurrentFrame();
							if (frame != null) {
								position = frame.position;
								Message.obtain(handler, 3, total, frame.current).sendToTarget();
							}
							
							if (audioTrack.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
								audioTrack.play();
							}
							
							// Writes at most one minimum-buffer-sized chunk per pass, so state
							// changes are seen between chunks.
							source.writeTo(audioTrack, bufferSize);
							
						} else if (source.isEnded()){
							SpeechLog.log( "play over");
							Message.obtain(handler, 4).sendToTarget();
							break;
						} else {
							// Message 1 is posted only on the first dry pass; later dry passes
							// just poll again every 50 ms.
							if (state == PlayState.PLAYING) {
								SpeechLog.log( "Play Paused!");
								state = PlayState.BUFFERING;
								Message.obtain(handler, 1).sendToTarget();
							}
							sleep(50);
						}
					} else {
						if (state == PlayState.PAUSED) {
							audioTrack.pause();
						}
					}
				}
				
				audioTrack.stop();
				
			} catch (Exception e) {
				e.printStackTrace();
				Message.obtain(handler, 0, new SpeechError(15, 30000)).sendToTarget();
				
			} finally {
				// An older, replaced thread must not reset the state, because that would stop the
				// newer run.
				if (playThread == this) {
					state = PlayState.STOPED;
				}
				if (audioTrack != null) {
					audioTrack.release();
					audioTrack = null;
				}
			}
		}
	}
}
