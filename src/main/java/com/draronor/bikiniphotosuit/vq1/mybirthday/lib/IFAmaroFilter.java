package com.draronor.bikiniphotosuit.vq1.mybirthday.lib;

import android.content.Context;

/**
 * Amaro: brighter, with a soft cyan lift in the shadows.
 */
public class IFAmaroFilter extends InstaFilter {
    public IFAmaroFilter(Context context) {
        // At luma 0 green gains 0.04 and blue 0.08; at luma 1 only the 1.1 gain applies.
        super("rgb = rgb * 1.1 + vec3(0.0, 0.04, 0.08) * (1.0 - luma);\n");
    }
}
