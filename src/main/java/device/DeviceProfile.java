package device;

import android.util.DisplayMetrics;

/** The screen traits of the device the panel is drawn on. */
public final class DeviceProfile {

    private final Density density;

    public DeviceProfile(final int apiVersion) {
        this.density = new Density(apiVersion);
    }

    public final Density getDensity() { return this.density; }

    public static final class Density {

        private final int apiVersion;

        Density(final int apiVersion) {
            this.apiVersion = apiVersion;
        }

        /** The screen's density in dpi (160 before API 4, which had no density). */
        public final float getScale(final DisplayMetrics metrics) {
            return apiVersion < 4 ? 160 : metrics.densityDpi;
        }
    }
}
