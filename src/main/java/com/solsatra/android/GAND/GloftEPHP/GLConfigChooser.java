/*
 * Base EGL config chooser. The constructor stores the attribute list and, when the surface view's
 * q is 2, extends it with a renderable-type request. chooseConfig queries EGL twice, once to count
 * matches and once to fetch them, before a subclass picks one from the array.
 */
package com.solsatra.android.GAND.GloftEPHP;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * An EGL helper class.
 */
/* package */ abstract class GLConfigChooser implements ConfigChooser {

    protected int[] configSpec;
    final GLSurfaceView view;

    public GLConfigChooser(GLSurfaceView glSurfaceView, int[] configSpec)
    {
        this.view = glSurfaceView;
        if (!(glSurfaceView.q == 2))
        {
            this.configSpec = configSpec;
            return;
        }
        // The spec must end with EGL_NONE, because that terminator is overwritten by the new pair
        // and then appended again. A 7-entry spec becomes 9 entries, with the pair at indexes 6
        // and 7 and EGL_NONE at 8.
        int oldLen = configSpec.length;
        int newLen = oldLen+2;
        int outConfigSpec[] = new int[newLen];
        System.arraycopy(configSpec, 0, outConfigSpec, 0, oldLen-1);
        outConfigSpec[oldLen-1] = 12352; /* EGL_RENDERABLE_TYPE */
        outConfigSpec[oldLen] = 4; /* EGL_OPENGL_ES2_BIT */
        outConfigSpec[newLen-1] = EGL10.EGL_NONE;
        this.configSpec = outConfigSpec;
    }

    /**
     * Applies the same extension to any attribute array, and returns the array unchanged unless q
     * is 2.
     */
    private int[] withGles2Attributes(int[] attrs) {
        if (!(view.q == 2)) {
            return attrs;
        }
        int len = attrs.length;
        int[] newAttrs = new int[len + 2];
        System.arraycopy(attrs, 0, newAttrs, 0, len - 1);
        newAttrs[len - 1] = 12352; /* EGL_RENDERABLE_TYPE */
        newAttrs[len] = 4; /* EGL_OPENGL_ES2_BIT */
        newAttrs[len + 1] = EGL10.EGL_NONE;
        return newAttrs;
    }

    /**
     * Chooses a configuration matching the config spec.
     * @param egl the EGL10 for the current display.
     * @param display the current display.
     * @return the chosen configuration.
     */
    @Override
    public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {

        int[] num_config = new int[1];

        // Passing a null array with size 0 asks EGL only for the number of matching configs.
        if(!egl.eglChooseConfig(display, this.configSpec, null, 0,
                num_config))
        {
            throw new IllegalArgumentException("eglChooseConfig failed");
        }

        int numConfigs = num_config[0];

        if(numConfigs <= 0)
        {
            throw new IllegalArgumentException("No configs match configSpec");
        }

        EGLConfig[] configs = new EGLConfig[numConfigs];
        if(!egl.eglChooseConfig(display, this.configSpec, configs,numConfigs, num_config))
        {
            throw new IllegalArgumentException("eglChooseConfig#2 failed");
        }
        // A null result from the subclass is turned into an exception, so this method either
        // returns a config or throws.
        EGLConfig config = chooseConfig(egl, display, configs);

        if(config == null)
        {
            throw new IllegalArgumentException("No config chosen");
        }

        return config;
    }

    abstract EGLConfig chooseConfig(EGL10 egl, EGLDisplay display, EGLConfig[] configs);
}
