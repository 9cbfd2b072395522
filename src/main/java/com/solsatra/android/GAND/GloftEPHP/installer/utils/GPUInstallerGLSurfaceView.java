/*
 * Creates a GL surface whose only job is to let GPUInstallerRenderer read the GPU's renderer,
 * vendor, version and extension strings; the static getters return what that renderer captured.
 * They return empty strings until the view's surface has been created, because the values are set
 * only in the renderer's onSurfaceCreated.
 */
package com.solsatra.android.GAND.GloftEPHP.installer.utils;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class GPUInstallerGLSurfaceView extends GLSurfaceView {        
    
    public GPUInstallerGLSurfaceView(Context context) {
        super(context);
        setEGLContextFactory(new ContextFactoryInstaller());
        setEGLConfigChooser(new ConfigChooser(5, 6, 5, 0, 0, 0));
        GPUInstallerRenderer renderer = new GPUInstallerRenderer();
        setRenderer(renderer);
    }
    
    public static String getGPU(){
        return GPUInstallerRenderer.renderer;
    }

    public static String getGL_VENDOR() {
        return GPUInstallerRenderer.vendor;
    }

    public static String getGL_VERSION() {
        return GPUInstallerRenderer.version;
    }

    public static String getGL_EXTENSIONS() {
        return GPUInstallerRenderer.extensions;
    }
}
