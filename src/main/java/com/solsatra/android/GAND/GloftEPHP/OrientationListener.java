/*
 * Orientation listener that enables itself on construction; each orientation reading sets
 * Game.firstResume to false. The enabled field starts true and is not read here.
 */
package com.solsatra.android.GAND.GloftEPHP;

import android.content.Context;
import android.view.OrientationEventListener;

final class OrientationListener extends OrientationEventListener {

    final Game game;
    public boolean enabled = true;

    OrientationListener(Game game1, Context context) {
	super(context);
	game = game1;
	enable();
    }

    public final void onOrientationChanged(int i) {
	Game.firstResume = false;
    }
}
