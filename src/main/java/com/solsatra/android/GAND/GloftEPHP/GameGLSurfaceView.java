/*
 * GL surface for the game that installs a GameRenderer at construction; GLSurfaceView allows
 * setRenderer only once, and it must come before the view is attached.
 */
package com.solsatra.android.GAND.GloftEPHP;

import android.content.Context;

class GameGLSurfaceView extends GLSurfaceView {

    GameGLSurfaceView(Context context) {
        super(context);
        setRenderer(new GameRenderer());
    }
}
