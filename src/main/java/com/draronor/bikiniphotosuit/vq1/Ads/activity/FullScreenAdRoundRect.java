/*
 * Shows the same ad as FullScreenAdBasic on a dark root, with the card drawn as a white rectangle
 * with rounded corners.
 */
package com.draronor.bikiniphotosuit.vq1.Ads.activity;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * The in-house full-screen ad in a rounded card.
 */
public class FullScreenAdRoundRect extends FullScreenAdBasic {
    @Override
    protected void decorate(View root, View card) {
        root.setBackgroundColor(0xFF3A2E39);
        GradientDrawable rounded = new GradientDrawable();
        rounded.setColor(Color.WHITE);
        // The 24 dp radius is converted to pixels; at density 2 the corners get a 48 px radius.
        rounded.setCornerRadius(24 * getResources().getDisplayMetrics().density);
        card.setBackground(rounded);
    }
}
