/*
 * Package-local alias of the platform EGLConfigChooser interface that adds no methods.
 */
package com.solsatra.android.GAND.GloftEPHP;

interface ConfigChooser extends android.opengl.GLSurfaceView.EGLConfigChooser {
}
