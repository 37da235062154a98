/*
 * Raises red, lowers green and blue, then adds a red and green offset, so black becomes 0.08,
 * 0.02, 0.
 */
package com.draronor.bikiniphotosuit.vq1.mybirthday.lib;

import android.content.Context;

/**
 * Toaster: burnt orange glow.
 */
public class IFToasterFilter extends InstaFilter {
    public IFToasterFilter(Context context) {
        super("rgb = rgb * vec3(1.15, 0.95, 0.8) + vec3(0.08, 0.02, 0.0);\n");
    }
}
