/*
 * Draws a single line of text over an optional background drawable, inside the transform matrix
 * that Sticker supplies. Its size comes from resizeText, which measures the text with the current
 * paint. The constructor and setTypeface call it, but setText and setTextColor do not, so callers
 * must call resizeText after changing the text for the bounds to match. draw scales the drawable
 * to that size and places the text inside the padding.
 */
package com.draronor.bikiniphotosuit.vq1;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * A line of text on a background drawable, sized to its text by resizeText().
 */
public class TextSticker extends Sticker {
    private static final float TEXT_SIZE_DP = 32;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int padding;
    private Drawable drawable;
    private String text = "";
    private int width;
    private int height;

    public TextSticker(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        paint.setTextSize(TEXT_SIZE_DP * density);
        paint.setColor(Color.BLACK);
        // At density 2 this gives 16 px of padding on each side and a 64 px text size.
        padding = (int) (8 * density);
        resizeText();
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
    }

    public String getText() {
        return text;
    }

    /** Fits the sticker to its text: the text's bounds plus padding on every side. */
    public void resizeText() {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Example at density 2: text measuring 100.3 px gives 101 + 32 = 133 px wide.
        width = (int) Math.ceil(paint.measureText(text)) + 2 * padding;
        // Height covers the font's full ascent-to-descent span, not the glyphs actually in the
        // text, so every string in one font gets the same height.
        height = (int) Math.ceil(metrics.descent - metrics.ascent) + 2 * padding;
    }

    public void setTextColor(int color) {
        paint.setColor(color);
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        resizeText();
    }

    public void setTextShadowColor(int radius, int color) {
        // The shadow is centred under the text with no offset; it does not change the measured
        // size.
        paint.setShadowLayer(radius, 0, 0, color);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(getMatrix());
        if (drawable != null) {
            // The background is stretched to the sticker's measured size each draw, so it follows
            // later resizes.
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
        }
        // Ascent is negative, so this puts the baseline at padding plus the ascent height and the
        // top of the text at the padding line.
        canvas.drawText(text, padding, padding - paint.getFontMetrics().ascent, paint);
        canvas.restore();
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }
}
