package com.draronor.bikiniphotosuit.vq1.mybirthday.lib;

import android.content.Context;

/**
 * Brannan: metallic, low saturation and high contrast.
 */
public class IFBrannanFilter extends InstaFilter {
    public IFBrannanFilter(Context context) {
        // Keeps 60% of the colour, then stretches contrast about 0.5, so 0.9 becomes 1.0.
        super("rgb = mix(vec3(luma), rgb, 0.6); rgb = (rgb - 0.5) * 1.25 + 0.5;\n");
    }
}
