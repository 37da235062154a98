/*
 * Pushes colour 1.4 times away from luma, then squares and scales by 1.2, so a channel at 0.5
 * drops to 0.3.
 */
package com.draronor.bikiniphotosuit.vq1.mybirthday.lib;

import android.content.Context;

/**
 * Lomofi: saturated with deep shadows.
 */
public class IFLomofiFilter extends InstaFilter {
    public IFLomofiFilter(Context context) {
        super("rgb = mix(vec3(luma), rgb, 1.4); rgb = rgb * rgb * 1.2;\n");
    }
}
