package com.draronor.bikiniphotosuit.vq1.mybirthday.lib;

import android.content.Context;

/**
 * XproII: strong contrast with yellow highlights and blue shadows.
 */
public class IFXproIIFilter extends InstaFilter {
    public IFXproIIFilter(Context context) {
        // Subtracting the negative term adds up to 0.06 blue where luma is low.
        super("rgb = (rgb - 0.5) * 1.3 + 0.5; rgb += vec3(0.06, 0.04, -0.06) * luma - vec3(0.0, 0.0, -0.06) * (1.0 - luma);\n");
    }
}
