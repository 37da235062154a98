/*
 * Shows the same ad as FullScreenAdBasic, with the root background replaced by a vertical gradient
 * that runs from pink at the top to light blue at the bottom.
 */
package com.draronor.bikiniphotosuit.vq1.Ads.activity;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * The in-house full-screen ad on a gradient.
 */
public class FullScreenAdGradient extends FullScreenAdBasic {
    @Override
    protected void decorate(View root, View card) {
        root.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0xFFF8BBD0, 0xFF81D4FA}));
    }
}
