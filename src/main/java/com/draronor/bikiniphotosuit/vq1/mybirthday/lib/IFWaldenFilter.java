package com.draronor.bikiniphotosuit.vq1.mybirthday.lib;

import android.content.Context;

/**
 * Walden: washed out with a yellow tint.
 */
public class IFWaldenFilter extends InstaFilter {
    public IFWaldenFilter(Context context) {
        // Black becomes 0.12, 0.1, 0.02 and white becomes 0.97, 0.95, 0.87.
        super("rgb = rgb * 0.85 + vec3(0.12, 0.1, 0.02);\n");
    }
}
