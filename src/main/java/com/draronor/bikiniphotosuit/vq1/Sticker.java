package com.draronor.bikiniphotosuit.vq1;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

/**
 * Something drawn over the picture in a StickerView, placed by its matrix.
 */
public abstract class Sticker {
    /**
     * Maps sticker space, from 0 to width and 0 to height, into the view. It is changed in place
     * by anyone holding getMatrix().
     */
    private final Matrix matrix = new Matrix();

    public abstract void draw(Canvas canvas);

    public abstract int getWidth();

    public abstract int getHeight();

    public Matrix getMatrix() {
        return matrix;
    }

    /** The sticker's corners mapped into the view. */
    public RectF getMappedBound() {
        // After rotation, mapRect returns the axis-aligned box around the corners, which can be
        // larger than the sticker itself.
        RectF bound = new RectF(0, 0, getWidth(), getHeight());
        matrix.mapRect(bound);
        return bound;
    }

    /** Whether the view point (x, y) lies on the sticker. */
    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        // A matrix that cannot be inverted, such as a scale of 0, matches no point.
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] point = {x, y};
        inverse.mapPoints(point);
        // The touch is mapped back into sticker space so rotation and scale count, and points on
        // the edges count as inside.
        return point[0] >= 0 && point[1] >= 0 && point[0] <= getWidth() && point[1] <= getHeight();
    }
}
