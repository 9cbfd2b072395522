/*
 * Thread that waits up to five seconds for GPUInstallerGLSurfaceView.getGPU to return a non-empty
 * string, checking every 10 ms. It sets nothing, so its only effect is how long run takes.
 */
package com.solsatra.android.GAND.GloftEPHP.installer;

import com.solsatra.android.GAND.GloftEPHP.installer.utils.GPUInstallerGLSurfaceView;

final class GpuWaiter extends Thread {
    final GameInstaller installer;

    GpuWaiter(GameInstaller installer) {
        this.installer = installer;
    }

    public final void run() {
        long currentTimeMillis = System.currentTimeMillis();
        while (true) {
            if (!"".equals(GPUInstallerGLSurfaceView.getGPU()) || System.currentTimeMillis() - currentTimeMillis >= 5000) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (Exception e) {
            }
        }
    }
}
