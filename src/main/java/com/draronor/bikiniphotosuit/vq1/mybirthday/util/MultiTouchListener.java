/*
 * Moves a view with one finger and scales and rotates it with two, writing straight into its
 * translation, scale and rotation. A second finger captures a snapshot of span, finger vector,
 * scale and rotation, and later moves are measured against that snapshot rather than step by step.
 * startVector doubles as the mode flag: null means drag, non-null means pinch, and only ACTION_UP
 * or ACTION_CANCEL clears it.
 */
package com.draronor.bikiniphotosuit.vq1.mybirthday.util;

import android.view.MotionEvent;
import android.view.View;

/**
 * Lets a view be dragged with one finger and scaled and rotated with two.
 */
public class MultiTouchListener implements View.OnTouchListener {
    private static final float MIN_SCALE = 0.5f;
    private static final float MAX_SCALE = 10f;
    private float lastX;
    private float lastY;
    private float startSpan;
    private float startScale;
    private float startRotation;
    private Vector2D startVector;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used so moving the view does not shift the reference
                // point under the finger.
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the second finger starts a pinch; with a third finger down the snapshot is
                // not retaken.
                if (event.getPointerCount() == 2) {
                    startVector = pointerVector(event);
                    startSpan = span(event);
                    startScale = view.getScaleX();
                    startRotation = view.getRotation();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2 && startVector != null) {
                    // Scale follows the ratio of spans: start 1.0 with span 200 growing to 300
                    // gives 1.5; the result is clamped to 0.5–10, and a zero start span keeps
                    // startScale.
                    float scale = startSpan > 0 ? startScale * span(event) / startSpan : startScale;
                    scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale));
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                    Vector2D from = new Vector2D(startVector.x, startVector.y);
                    view.setRotation(startRotation + Vector2D.getAngle(from, pointerVector(event)));
                } else if (startVector == null) {
                    view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
                    view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startVector = null;
                break;
        }
        return true;
    }

    private static Vector2D pointerVector(MotionEvent event) {
        return new Vector2D(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
    }

    private static float span(MotionEvent event) {
        return (float) Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
    }
}
