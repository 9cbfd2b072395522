/*
 * Looks up resource ids at run time by name and type, such as a string or a layout, in the running
 * app's package.
 */
package com.meltavex.mobile.rmsdk.core.utils;

import android.content.Context;

/** Resource ids by name, in the app's package. */
public final class ResourcesUtils {

    private ResourcesUtils() {
    }

    private static int id(Context ctx, String name, String type) {
        // getIdentifier returns 0 when nothing matches, and passing 0 to a resource getter throws
        // Resources.NotFoundException.
        return ctx.getResources().getIdentifier(name, type, ctx.getPackageName());
    }

    public static int getStringId(Context ctx, String name) {
        return id(ctx, name, "string");
    }

    public static int getIdId(Context ctx, String name) {
        return id(ctx, name, "id");
    }

    public static int getDrawableId(Context ctx, String name) {
        return id(ctx, name, "drawable");
    }

    public static int getLayoutId(Context ctx, String name) {
        return id(ctx, name, "layout");
    }
}
