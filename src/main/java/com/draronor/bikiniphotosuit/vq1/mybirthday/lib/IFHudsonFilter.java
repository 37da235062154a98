/*
 * Stretches contrast by 1.15 around 0.5, then scales red by 0.92 and blue by 1.12, cooling the
 * picture.
 */
package com.draronor.bikiniphotosuit.vq1.mybirthday.lib;

import android.content.Context;

/**
 * Hudson: cool, with raised contrast.
 */
public class IFHudsonFilter extends InstaFilter {
    public IFHudsonFilter(Context context) {
        super("rgb = (rgb - 0.5) * 1.15 + 0.5; rgb *= vec3(0.92, 1.0, 1.12);\n");
    }
}
