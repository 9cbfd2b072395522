/*
 * Picks one EGL configuration that can render OpenGL ES 2.0 and has at least the red, green, blue,
 * alpha, depth and stencil sizes given to the constructor.
 */
package com.solsatra.android.GAND.GloftEPHP.installer.utils;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

public class ConfigChooser implements GLSurfaceView.EGLConfigChooser
{
	/**
	 * Declared here because EGL10 has no renderable-type or ES 2.0 bit constants.
	 */
	private static final int EGL_RENDERABLE_TYPE = 0x3040;
	private static final int EGL_OPENGL_ES2_BIT = 4;

	private final int[] configSpec;

	public ConfigChooser(int r, int g, int b, int a, int depth, int stencil)
	{
		configSpec = new int[] {
			EGL10.EGL_RED_SIZE, r,
			EGL10.EGL_GREEN_SIZE, g,
			EGL10.EGL_BLUE_SIZE, b,
			EGL10.EGL_ALPHA_SIZE, a,
			EGL10.EGL_DEPTH_SIZE, depth,
			EGL10.EGL_STENCIL_SIZE, stencil,
			EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT,
			EGL10.EGL_NONE
		};
	}

	@Override
	public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display)
	{
		int[] numConfigs = new int[1];
		EGLConfig[] configs = new EGLConfig[1];
		// Only the first config in EGL's sorted order is requested; if none matches, this throws.
		if(!egl.eglChooseConfig(display, configSpec, configs, 1, numConfigs) || numConfigs[0] <= 0)
			throw new IllegalArgumentException("No configs match configSpec");
		return configs[0];
	}
}
