/*
 * Grows the RecyclerView's own height to fit all its rows, so it does not scroll inside itself:
 * whenever the number of drawn children changes, onDraw sets the layout height from the first
 * row's height.
 */
package com.draronor.bikiniphotosuit.vq1.Ads.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class MyRecyclerView extends RecyclerView {
    private int oldCount;

    @Override
    public void onDraw(Canvas canvas) {
        // With no rows left there is no first child to measure, so the height stays as it was.
        if (getChildCount() != oldCount && getChildCount() > 0) {
            // Every row is taken to be as tall as the first row plus one pixel, so 3 rows of 100
            // px give a height of 303 px; oldCount makes this run only once per change in count.
            int childHeight = getChildAt(0).getHeight() + 1;
            oldCount = getChildCount();
            ViewGroup.LayoutParams params= getLayoutParams();
            params.height=childHeight * getChildCount();
            setLayoutParams(params);
        }
        super.onDraw(canvas);
    }

    public MyRecyclerView(Context context) {
        super(context);
    }

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
