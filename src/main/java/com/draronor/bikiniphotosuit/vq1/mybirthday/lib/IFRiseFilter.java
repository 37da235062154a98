/*
 * Blends 80% toward a copy with red and green raised and blue cut, then adds 0.03 to every
 * channel.
 */
package com.draronor.bikiniphotosuit.vq1.mybirthday.lib;

import android.content.Context;

/**
 * Rise: warm and glowing.
 */
public class IFRiseFilter extends InstaFilter {
    public IFRiseFilter(Context context) {
        super("rgb = mix(rgb, rgb * vec3(1.12, 1.05, 0.9), 0.8) + 0.03;\n");
    }
}
