/*
 * Captures the GL renderer, vendor, version and extension strings into static fields when its
 * surface is created on the GL thread; otherwise it only clears each frame.
 */
package com.solsatra.android.GAND.GloftEPHP.installer.utils;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

class GPUInstallerRenderer implements GLSurfaceView.Renderer {

    public static String renderer = "";    
    public static String vendor = "";
    public static String version = "";
    public static String extensions = "";

    public void onDrawFrame(GL10 gl) {
        // glClearColor comes after glClear, so the first frame clears with the default clear
        // colour and later frames with opaque black.
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        gl.glClearColor(0, 0, 0, 1);
    }
    
    public void onSurfaceChanged(GL10 gl, int width, int height) {
    }

    public void onSurfaceCreated(GL10 gl, EGLConfig config) {               
        renderer = gl.glGetString(GL10.GL_RENDERER);
        vendor = gl.glGetString(GL10.GL_VENDOR);
        version = gl.glGetString(GL10.GL_VERSION);
        extensions = gl.glGetString(GL10.GL_EXTENSIONS);
    }
}
