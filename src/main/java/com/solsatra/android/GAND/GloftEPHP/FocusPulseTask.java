/*
 * Tells the game's GL view it gained window focus, waits 500 ms, drops focus again, and then
 * suspends sound. The sleep blocks whichever thread runs this task.
 */
package com.solsatra.android.GAND.GloftEPHP;

final class FocusPulseTask implements Runnable {
    final IGPFreemiumActivity activity;

    FocusPulseTask(IGPFreemiumActivity igpfreemiumactivity) {
        activity = igpfreemiumactivity;
    }

    public final void run() {
		((GameGLSurfaceView) Game.glView).onWindowFocusChanged(true);
        try {
            // An interrupt only cuts the wait short; the focus loss and sound suspension still
            // follow.
            Thread.sleep(500L);
        } catch (Exception exception) {
        }
		((GameGLSurfaceView) Game.glView).onWindowFocusChanged(false);
        Game.nativeSuspendSound();
    }
}
