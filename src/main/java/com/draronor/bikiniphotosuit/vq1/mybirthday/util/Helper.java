/*
 * Static fields let any code share one bitmap and two path strings.
 */
package com.draronor.bikiniphotosuit.vq1.mybirthday.util;

import android.graphics.Bitmap;

public class Helper {
    public static Bitmap bmp;
    public static String path;
    public static String textImagePath;
}
