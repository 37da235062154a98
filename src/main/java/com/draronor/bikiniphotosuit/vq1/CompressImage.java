package com.draronor.bikiniphotosuit.vq1;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes a picture at a bounded size.
 */
public class CompressImage {
    /** The longest side of a decoded picture stays at most this many pixels (halving steps). */
    public static final int MAX_SIDE = 1280;

    public static Bitmap getCompressedBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The first pass reads only the size; no pixels are decoded.
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Doubles the sample size until the longest side fits. For 4000x3000, sizes 1, 2 and 4
        // give 4000, 2000 and 1000 px, so 4 is used.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        // A power of two, so the decoder applies it exactly.
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }
}
