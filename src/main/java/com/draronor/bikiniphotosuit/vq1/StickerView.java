/*
 * Keeps a list of stickers drawn over the view's children in list order, so later stickers sit on
 * top, and lets the user work on one at a time. Touches pass through onInterceptTouchEvent, which
 * claims a down only when it lands on a sticker, to onTouchEvent. There the topmost sticker under
 * the finger becomes handlingSticker, and its matrix and the down point are recorded. Moves
 * rebuild the matrix from that record: one finger translates, two fingers scale and rotate. The up
 * event reports a drag, click or double tap to the listener. addSticker and replace also set
 * handlingSticker, whose border is drawn while the view is unlocked.
 */
package com.draronor.bikiniphotosuit.vq1;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * The editing surface: its child views (the picture) with stickers drawn over them. While not
 * locked a sticker can be tapped, dragged with one finger and scaled or rotated with two.
 */
public class StickerView extends FrameLayout {
    /**
     * Callbacks for finished gestures; in this view only clicks, double taps, drag ends and zoom
     * ends are reported.
     */
    public interface OnStickerOperationListener {
        void onStickerClicked(@NonNull Sticker sticker);

        void onStickerDeleted(@NonNull Sticker sticker);

        void onStickerDragFinished(@NonNull Sticker sticker);

        void onStickerZoomFinished(@NonNull Sticker sticker);

        void onStickerFlipped(@NonNull Sticker sticker);

        void onStickerDoubleTapped(@NonNull Sticker sticker);
    }

    /**
     * A click counts as a double tap when it comes less than this many milliseconds after the
     * previous click.
     */
    private static final long DOUBLE_TAP_MS = 300;
    private final List<Sticker> stickers = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private boolean locked;
    private boolean constrained;
    /**
     * The sticker under edit: it gets the touch changes, is outlined in dispatchDraw and is the
     * one replace swaps out; null when none is picked.
     */
    private Sticker handlingSticker;
    private OnStickerOperationListener onStickerOperationListener;
    /**
     * Gesture state set on the down or second-pointer event; moves are always measured from here,
     * not from the previous move.
     */
    private final PointF downPoint = new PointF();
    private float downDistance;
    private float downAngle;
    private final android.graphics.Matrix downMatrix = new android.graphics.Matrix();
    /**
     * moved turns true once a one-finger drag passes the touch slop; zoomed turns true once a
     * second finger lands, and both stay set until the next down.
     */
    private boolean moved;
    private boolean zoomed;
    /**
     * Time of the last click on any sticker, used for double-tap detection.
     */
    private long lastTapTime;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        borderPaint.setColor(Color.WHITE);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.onStickerOperationListener = listener;
    }

    /** Adds a sticker in the middle, scaled to at most half the view, and makes it the current one. */
    public void addSticker(@NonNull Sticker sticker) {
        // Shrinks only, never enlarges: a 600x200 sticker in a 1000x800 view gives min(500/600,
        // 400/200) = 0.833, then min(1, 0.833) = 0.833. Math.max(1, …) keeps a zero-sized sticker
        // from dividing by zero.
        float scale = Math.min(1f, Math.min(getWidth() / 2f / Math.max(1, sticker.getWidth()), getHeight() / 2f / Math.max(1, sticker.getHeight())));
        // Before layout the view has no size and the computed scale would be 0, which would make
        // the sticker invisible, so it is drawn at its own size instead.
        if (getWidth() == 0 || getHeight() == 0) {
            scale = 1f;
        }
        sticker.getMatrix().setScale(scale, scale);
        // Centres the scaled sticker; in the example above it moves by (1000 − 500) / 2 = 250
        // across and (800 − 166.7) / 2 ≈ 316.7 down.
        sticker.getMatrix().postTranslate((getWidth() - sticker.getWidth() * scale) / 2f, (getHeight() - sticker.getHeight() * scale) / 2f);
        stickers.add(sticker);
        handlingSticker = sticker;
        invalidate();
    }

    /** Puts sticker in the place of the current sticker; returns false when there is none. */
    public boolean replace(@NonNull Sticker sticker) {
        if (handlingSticker == null) {
            return false;
        }
        if (handlingSticker != sticker) {
            // The new sticker takes over the old one's position, scale and rotation, and its place
            // in the list, so its stacking order stays the same.
            sticker.getMatrix().set(handlingSticker.getMatrix());
            stickers.set(stickers.indexOf(handlingSticker), sticker);
            handlingSticker = sticker;
        }
        invalidate();
        return true;
    }

    /** The whole view, picture and stickers, drawn into a bitmap. */
    public Bitmap createBitmap() {
        // Clearing the current sticker keeps its border out of the saved picture. It also stays
        // cleared afterwards, until a touch or addSticker sets it again.
        handlingSticker = null;
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so stickers always paint over the picture.
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (!locked && handlingSticker != null) {
            // The border only shows while editing is allowed.
            canvas.drawRect(handlingSticker.getMappedBound(), borderPaint);
        }
    }

    private Sticker findSticker(float x, float y) {
        // Walks from the end of the list so the topmost sticker wins where stickers overlap.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Taking the down away from the children when it hits a sticker sends the whole gesture to
        // onTouchEvent; downs elsewhere reach the picture beneath.
        return !locked && ev.getActionMasked() == MotionEvent.ACTION_DOWN && findSticker(ev.getX(), ev.getY()) != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            // While locked, stickers ignore touches and the frame's default handling applies.
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                handlingSticker = findSticker(event.getX(), event.getY());
                if (handlingSticker == null) {
                    // Returning false on a down off every sticker gives up the rest of the
                    // gesture.
                    return false;
                }
                downPoint.set(event.getX(), event.getY());
                // The matrix is copied so each move can start again from it, which avoids adding
                // up rounding from many small steps.
                downMatrix.set(handlingSticker.getMatrix());
                moved = false;
                zoomed = false;
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the second finger starts a pinch; a third finger does not reset it.
                if (handlingSticker != null && event.getPointerCount() == 2) {
                    downDistance = distance(event);
                    downAngle = angle(event);
                    downMatrix.set(handlingSticker.getMatrix());
                    zoomed = true;
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (handlingSticker == null) {
                    return true;
                }
                if (zoomed && event.getPointerCount() >= 2) {
                    RectF bound = handlingSticker.getMappedBound();
                    // Scale is the ratio of finger spacing now to spacing at the pinch start: 100
                    // px growing to 150 px gives 1.5. A zero starting spacing leaves the size
                    // unchanged.
                    float scale = downDistance > 0 ? distance(event) / downDistance : 1f;
                    handlingSticker.getMatrix().set(downMatrix);
                    // The pivot is the centre of the sticker's current bounds, read again on every
                    // move before the matrix is reset.
                    handlingSticker.getMatrix().postScale(scale, scale, bound.centerX(), bound.centerY());
                    // Rotation is the change in the angle of the line between the two fingers, so
                    // turning that line from horizontal to vertical turns the sticker 90 degrees.
                    handlingSticker.getMatrix().postRotate(angle(event) - downAngle, bound.centerX(), bound.centerY());
                } else if (!zoomed) {
                    float dx = event.getX() - downPoint.x;
                    float dy = event.getY() - downPoint.y;
                    // Small jitter under the touch slop does not count as a drag; once passed, the
                    // drag follows every later move, even back inside the slop.
                    if (moved || Math.hypot(dx, dy) > touchSlop) {
                        moved = true;
                        handlingSticker.getMatrix().set(downMatrix);
                        handlingSticker.getMatrix().postTranslate(dx, dy);
                        // Applied after the translation so the clamp works on where the drag has
                        // put the sticker.
                        constrain(handlingSticker);
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // Reported on each lifted finger while a pinch is active, so it can fire more than
                // once per gesture.
                if (handlingSticker != null && zoomed && onStickerOperationListener != null) {
                    onStickerOperationListener.onStickerZoomFinished(handlingSticker);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (handlingSticker != null && onStickerOperationListener != null) {
                    // A gesture is a drag, a click or, after a pinch, neither; only the drag or
                    // click case is reported.
                    if (moved) {
                        onStickerOperationListener.onStickerDragFinished(handlingSticker);
                    } else if (!zoomed) {
                        onStickerOperationListener.onStickerClicked(handlingSticker);
                        // The double tap is reported after the click: clicks at 1000 ms and 1250
                        // ms give 250 < 300, so the second click fires both callbacks.
                        if (event.getEventTime() - lastTapTime < DOUBLE_TAP_MS) {
                            onStickerOperationListener.onStickerDoubleTapped(handlingSticker);
                        }
                        lastTapTime = event.getEventTime();
                    }
                }
                return true;
            default:
                return true;
        }
    }

    /** With constrained on, keeps the sticker's centre inside the view. */
    private void constrain(Sticker sticker) {
        if (!constrained) {
            return;
        }
        RectF bound = sticker.getMappedBound();
        // Clamps the centre to the view's range: a centre at x = −30 gives dx = 30, pulling it
        // back to the left edge; a centre already inside gives 0.
        float dx = Math.min(Math.max(bound.centerX(), 0), getWidth()) - bound.centerX();
        float dy = Math.min(Math.max(bound.centerY(), 0), getHeight()) - bound.centerY();
        sticker.getMatrix().postTranslate(dx, dy);
    }

    private static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    private static float angle(MotionEvent event) {
        // Angle in degrees of the line from the second pointer to the first; only differences
        // between two readings are used.
        return (float) Math.toDegrees(Math.atan2(event.getY(0) - event.getY(1), event.getX(0) - event.getX(1)));
    }
}
