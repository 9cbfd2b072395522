/*
 * Listens for telephony call-state changes and copies each new state into the static
 * Game.resumeState, where the game can read it.
 */
package com.solsatra.android.GAND.GloftEPHP;

import android.telephony.PhoneStateListener;

final class CallStateListener extends PhoneStateListener {

    final Game game;

    CallStateListener(Game game1) {
	game = game1;
    }

    @Override
    public final void onCallStateChanged(int i, java.lang.String s) {
	Game.resumeState = i;
	super.onCallStateChanged(i, s);
    }
}
