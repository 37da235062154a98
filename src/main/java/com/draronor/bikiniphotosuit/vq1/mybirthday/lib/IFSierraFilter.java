/*
 * Moves colour 20% toward luma, scales by 0.85 and adds 0.1, so black becomes 0.1 and white 0.95.
 */
package com.draronor.bikiniphotosuit.vq1.mybirthday.lib;

import android.content.Context;

/**
 * Sierra: faded and soft.
 */
public class IFSierraFilter extends InstaFilter {
    public IFSierraFilter(Context context) {
        super("rgb = mix(rgb, vec3(luma), 0.2) * 0.85 + 0.1;\n");
    }
}
