package com.draronor.bikiniphotosuit.vq1;

import android.graphics.Bitmap;

/**
 * Intent extra keys shared by the home screen, the picker and the editors.
 */
public class Const {
    public static final String gotoActivity = "gotoActivity";
    public static final String imgId = "imgId";
    public static final String imgSharePath = "imgSharePath";
    /**
     * A picture handed between screens through this static field rather than an intent; it is null
     * until set.
     */
    public static Bitmap mImage;
}
