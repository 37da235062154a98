/*
 * Stretches contrast by 1.2 around mid-grey, then boosts red 8% and cuts blue 15%; 0.75 first
 * becomes 0.8.
 */
package com.draronor.bikiniphotosuit.vq1.mybirthday.lib;

import android.content.Context;

/**
 * Hefe: warm, rich and dark-edged.
 */
public class IFHefeFilter extends InstaFilter {
    public IFHefeFilter(Context context) {
        super("rgb = (rgb - 0.5) * 1.2 + 0.5; rgb *= vec3(1.08, 1.0, 0.85);\n");
    }
}
