/*
 * Sizes a frame layout to a fixed height-to-width ratio of 60:70 that fits inside the space the
 * parent offers, then measures its children at those exact dimensions.
 */
package com.draronor.bikiniphotosuit.vq1.Creation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ScaleCardLayout extends FrameLayout {

    /**
     * Only the proportion of these two parts matters, so 60 and 70 make the height six sevenths of
     * the width.
     */
    private int mAspectRatioHeight = 60;
    private int mAspectRatioWidth = 70;

    public ScaleCardLayout(Context context) {
        super(context);
    }

    public ScaleCardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ScaleCardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mAspectRatioHeight == mAspectRatioWidth) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }

        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        int wMeasureSpec = w;
        int hMeasureSpec = h;


        // This is the height implied by the full width: 700 wide gives 700*60/70 = 600. If that
        // exceeds an offered height of, say, 500, the height stays 500 and the width becomes
        // 500*70/60 = 583 after truncation.
        int hFromW = (int) (w * mAspectRatioHeight / (float) mAspectRatioWidth);
        if (hFromW > h) {
            hMeasureSpec = h;
            wMeasureSpec = (int) (h * mAspectRatioWidth / (float) mAspectRatioHeight);
        } else {
            hMeasureSpec = hFromW;
        }

        super.onMeasure(
                MeasureSpec.makeMeasureSpec(wMeasureSpec, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(hMeasureSpec, MeasureSpec.EXACTLY));


    }
}
