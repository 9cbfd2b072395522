/*
 * Platform GLSurfaceView subclass that records in q the EGL client version last passed to
 * setEGLContextClientVersion; q is 0 until that call.
 */
package com.solsatra.android.GAND.GloftEPHP;

import android.content.Context;

class GLSurfaceView extends android.opengl.GLSurfaceView {

    int q;

    GLSurfaceView(Context context) {
        super(context);
    }

    @Override
    public void setEGLContextClientVersion(int version) {
        super.setEGLContextClientVersion(version);
        q = version;
    }
}
