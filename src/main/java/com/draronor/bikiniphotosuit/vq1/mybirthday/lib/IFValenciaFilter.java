/*
 * Moves colour 10% toward luma, warms with per-channel gains and lifts by 0.04; InstaFilter's
 * footer clamps anything above 1.
 */
package com.draronor.bikiniphotosuit.vq1.mybirthday.lib;

import android.content.Context;

/**
 * Valencia: faded warm vintage.
 */
public class IFValenciaFilter extends InstaFilter {
    public IFValenciaFilter(Context context) {
        super("rgb = mix(rgb, vec3(luma), 0.1) * vec3(1.08, 0.99, 0.9) + 0.04;\n");
    }
}
