/*
 * Turns the play thread's message codes into PlayListener calls on the looper it was given: 0
 * error, 1 buffering, 2 resumed, 3 progress, 4 complete.
 */
package com.iflytek.player;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.iflytek.speech.SpeechError;

class PlayHandler extends Handler {
	PlayHandler(AudioPlayer player, Looper looper) {
		super(looper);
		this.player = player;
	}
	
	final AudioPlayer player;
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// Error and completion end a run, so the listener is cleared and later messages reach no
		// listener.
		case 0:
			if (player.listener != null) {
				player.listener.onError((SpeechError)msg.obj);
				player.listener = null;
			}
			break;
		case 1:
			if (player.listener != null) {
				player.listener.onBuffering();
			}
			break;
		case 2:
			if (player.listener != null) {
				player.listener.onResumed();
			}
			break;
		case 3:
			if (player.listener != null) {
				// arg1 carries the total size and arg2 the current byte count sent by the play
				// thread.
				player.listener.onProgress(msg.arg1, msg.arg2, player.position);
			}
			break;
		case 4:
			if (player.listener != null) {
				player.listener.onComplete();
				player.listener = null;
			}
			
			break;
		}
	}
}
