/*
 * Callback that receives the bitmap a LutEffect task produces when it finishes.
 */
package com.draronor.bikiniphotosuit.vq1.mybirthday.util;

import android.graphics.Bitmap;

public interface OnBitmapConvertedListener {
    void resultBitmap(Bitmap resultBmp);
}
