/*
 * Halves saturation toward luma, dims green to 0.85, then scales everything by 0.9; white becomes
 * 0.855, 0.765, 0.855.
 */
package com.draronor.bikiniphotosuit.vq1.mybirthday.lib;

import android.content.Context;

/**
 * Sutro: dark purple-brown.
 */
public class IFSutroFilter extends InstaFilter {
    public IFSutroFilter(Context context) {
        super("rgb = mix(vec3(luma), rgb, 0.5) * vec3(0.95, 0.85, 0.95) * 0.9;\n");
    }
}
