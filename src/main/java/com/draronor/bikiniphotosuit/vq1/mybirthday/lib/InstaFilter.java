package com.draronor.bikiniphotosuit.vq1.mybirthday.lib;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * A photo filter drawn by one fragment shader over the picture. The shader reads the picture as
 * inputImageTexture at textureCoordinate and writes gl_FragColor.
 */
public class InstaFilter extends GPUImageFilter {
    /**
     * The luma weights sum to 1, so a grey pixel's luma equals its own value.
     */
    static final String HEADER = "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main() {\n"
            + "    lowp vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    lowp vec3 rgb = c.rgb;\n"
            + "    lowp float luma = dot(rgb, vec3(0.299, 0.587, 0.114));\n";
    /**
     * Because the clamp happens here, bodies may overshoot 0..1. Alpha passes through unchanged.
     */
    static final String FOOTER = "    gl_FragColor = vec4(clamp(rgb, 0.0, 1.0), c.a);\n}\n";

    /** body: shader lines that change rgb (luma is the picture's brightness). */
    public InstaFilter(String body) {
        // The body sits between HEADER and FOOTER, so it must be complete statements that only
        // change rgb.
        super(NO_FILTER_VERTEX_SHADER, HEADER + body + FOOTER);
    }
}
