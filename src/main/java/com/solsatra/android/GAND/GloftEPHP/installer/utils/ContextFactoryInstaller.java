/*
 * Creates OpenGL ES 2.0 contexts for a GLSurfaceView, matching ConfigChooser's ES 2.0 renderable
 * configs, and destroys them on request.
 */
package com.solsatra.android.GAND.GloftEPHP.installer.utils;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

public class ContextFactoryInstaller implements GLSurfaceView.EGLContextFactory
{
	private static final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;

	public ContextFactoryInstaller()
	{
	}

	@Override
	public EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig config)
	{
		// Without the client-version attribute, EGL creates an OpenGL ES 1.x context, on which ES
		// 2.0 calls fail.
		int[] attribs = { EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE };
		return egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, attribs);
	}

	@Override
	public void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context)
	{
		egl.eglDestroyContext(display, context);
	}
}
