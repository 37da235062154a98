/*
 * Blends each pixel halfway toward its luma tinted by red 1.2 and blue 0.8, giving a muted warm
 * cast.
 */
package com.draronor.bikiniphotosuit.vq1.mybirthday.lib;

import android.content.Context;

/**
 * Earlybird: sepia-warm with soft contrast.
 */
public class IFEarlybirdFilter extends InstaFilter {
    public IFEarlybirdFilter(Context context) {
        super("rgb = mix(rgb, vec3(luma) * vec3(1.2, 1.0, 0.8), 0.5);\n");
    }
}
