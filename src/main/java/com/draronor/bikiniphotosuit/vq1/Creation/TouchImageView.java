package com.draronor.bikiniphotosuit.vq1.Creation;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The image of an album page; it tells the pager whether it can still scroll sideways itself.
 */
public class TouchImageView extends AppCompatImageView {
    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Passes View.canScrollHorizontally through: a negative direction asks about scrolling left, a
     * positive one about scrolling right.
     */
    public boolean canScrollHorizontallyFroyo(int direction) {
        return canScrollHorizontally(direction);
    }
}
