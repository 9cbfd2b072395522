/*
 * Holds a pointer position and tests whether a point lies within 70 units of it on both axes, a
 * 140 by 140 square. The constructor ignores its x and y and starts at (0, 0).
 */
package com.solsatra.android.GAND.GloftEPHP;

final class PointerHitBox {
    final GameGLSurfaceView view;

    boolean pressed;

    public float posX;

    public float posY;

    public PointerHitBox(GameGLSurfaceView gameglsurfaceview, float x, float y) {
        view = gameglsurfaceview;
        pressed = false;
        posX = 0.0F;
        posY = 0.0F;
    }

    public final void reset() {
        posY = -71.0F;
        posX = -71.0F;
    }

    public final void setPosition(float x, float y) {
        posX = x;
        posY = y;
    }

    /**
     * After reset, the point (0, 0) fails the test because 0 > -71 + 70 = -1.
     */
    public final boolean isNear(float x, float y) {
        if (x >= posX - 70.0F && x <= posX + 70.0F && y >= posY - 70.0F && y <= posY + 70.0F)
            return true;
        return false;
    }
}
