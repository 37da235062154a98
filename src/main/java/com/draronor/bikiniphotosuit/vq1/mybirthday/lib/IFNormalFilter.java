package com.draronor.bikiniphotosuit.vq1.mybirthday.lib;

import android.content.Context;

/**
 * Normal: the picture as it is.
 */
public class IFNormalFilter extends InstaFilter {
    public IFNormalFilter(Context context) {
        // With an empty body the footer writes the sampled colour, clamped, and nothing else.
        super("\n");
    }
}
