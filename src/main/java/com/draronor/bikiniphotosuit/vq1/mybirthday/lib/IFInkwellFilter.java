/*
 * Sets all three channels to the pixel's luma, so colour is dropped while InstaFilter's footer
 * keeps alpha.
 */
package com.draronor.bikiniphotosuit.vq1.mybirthday.lib;

import android.content.Context;

/**
 * Inkwell: black and white.
 */
public class IFInkwellFilter extends InstaFilter {
    public IFInkwellFilter(Context context) {
        super("rgb = vec3(luma);\n");
    }
}
