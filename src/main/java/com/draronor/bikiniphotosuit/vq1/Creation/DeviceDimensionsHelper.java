/*
 * Returns the current display width and height in pixels, read from the context's display metrics.
 */
package com.draronor.bikiniphotosuit.vq1.Creation;

import android.content.Context;

/**
 * The display's size in pixels.
 */
public class DeviceDimensionsHelper {
    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getDisplayHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
