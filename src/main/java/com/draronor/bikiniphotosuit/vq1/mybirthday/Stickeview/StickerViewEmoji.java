/*
 * Shows one bitmap placed by a matrix inside a view that covers its parent, so several such views
 * can be stacked. The first sized layout, or draw, centres the bitmap once per setBitmap. Touches
 * then check the delete handle, the resize handle and the bitmap in that order and set a mode.
 * Later moves update the matrix for that mode. onDraw maps the bitmap's corners through the same
 * matrix to draw the frame and handles while inEdit is on. The listener is told about delete taps
 * and about drags starting, so the owner can manage edit state and stacking.
 */
package com.draronor.bikiniphotosuit.vq1.mybirthday.Stickeview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

/**
 * A picture sticker that fills its parent: the bitmap can be dragged, scaled and rotated by its
 * corner handle (bottom right) and deleted by its delete handle (top left). The frame and
 * handles show only while it is in edit.
 */
public class StickerViewEmoji extends View {
    public interface OperationListener {
        /**
         * onEdit and onTop are called together when a drag starts on the bitmap; onDeleteClick is
         * called when the delete handle is touched while in edit.
         */
        void onDeleteClick();

        void onEdit(StickerViewEmoji stickerViewEmoji);

        void onTop(StickerViewEmoji stickerViewEmoji);
    }

    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM_ROTATE = 2;
    /**
     * Maps bitmap pixels to view coordinates; drawing, hit tests and handle positions all read it,
     * so they always agree.
     */
    private final Matrix matrix = new Matrix();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint deletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint resizePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float handleRadius;
    private Bitmap bitmap;
    private boolean inEdit;
    private OperationListener operationListener;
    /**
     * Chosen on the down event and cleared on up or cancel; moves only act while it is DRAG or
     * ZOOM_ROTATE.
     */
    private int mode = NONE;
    private final PointF last = new PointF();
    private final PointF center = new PointF();
    private float startDistance;
    private float startAngle;
    private final Matrix startMatrix = new Matrix();
    /**
     * Cleared by setBitmap so a new bitmap is centred again; once true, later size changes keep
     * the user's placement.
     */
    private boolean placed;

    public StickerViewEmoji(Context context) {
        super(context);
        handleRadius = 14 * getResources().getDisplayMetrics().density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        framePaint.setColor(Color.WHITE);
        deletePaint.setColor(Color.RED);
        resizePaint.setColor(Color.BLUE);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        placed = false;
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    /** The bitmap's four corners in view coordinates: top left, top right, bottom right, bottom left. */
    private float[] corners() {
        // Points come as x,y pairs, so index 0–1 is top left and 4–5 bottom right; the handles use
        // exactly these two pairs.
        float[] points = {0, 0, bitmap.getWidth(), 0, bitmap.getWidth(), bitmap.getHeight(), 0, bitmap.getHeight()};
        matrix.mapPoints(points);
        return points;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The size is first known here, so placement can take place before the first draw.
        placeInMiddle();
    }

    /** The first layout puts the bitmap in the middle, at most half the view's size. */
    private void placeInMiddle() {
        // Needs both a bitmap and a laid-out view; otherwise it waits for a later call from
        // onSizeChanged or onDraw.
        if (placed || bitmap == null || getWidth() == 0) {
            return;
        }
        // Shrinks only: a 2000x1000 bitmap in a 1000x1600 view gives min(500/2000, 800/1000) =
        // 0.25, and a bitmap already under half the view stays at scale 1.
        float scale = Math.min(1f, Math.min(getWidth() / 2f / bitmap.getWidth(), getHeight() / 2f / bitmap.getHeight()));
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2f, (getHeight() - bitmap.getHeight() * scale) / 2f);
        placed = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        // Covers a bitmap set after the view was already sized, when onSizeChanged will not run
        // again.
        placeInMiddle();
        canvas.drawBitmap(bitmap, matrix, null);
        if (inEdit) {
            float[] p = corners();
            for (int i = 0; i < 4; i++) {
                // Joins each corner to the next; for i = 3 the modulo wraps to index 0, closing
                // the frame back at the top left.
                canvas.drawLine(p[2 * i], p[2 * i + 1], p[(2 * i + 2) % 8], p[(2 * i + 3) % 8], framePaint);
            }
            canvas.drawCircle(p[0], p[1], handleRadius, deletePaint);
            canvas.drawCircle(p[4], p[5], handleRadius, resizePaint);
        }
    }

    private static boolean near(float x, float y, float px, float py, float radius) {
        return Math.hypot(x - px, y - py) <= radius;
    }

    /** Whether (x, y) lies on the bitmap. */
    private boolean onBitmap(float x, float y) {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        // Testing in bitmap coordinates through the inverse matrix keeps hits exact for rotated
        // and scaled bitmaps.
        return point[0] >= 0 && point[1] >= 0 && point[0] <= bitmap.getWidth() && point[1] <= bitmap.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                float[] p = corners();
                // The delete handle is checked first, so where it overlaps the bitmap a tap
                // deletes rather than drags; handles only react while in edit.
                if (inEdit && near(x, y, p[0], p[1], handleRadius)) {
                    if (operationListener != null) {
                        operationListener.onDeleteClick();
                    }
                    return true;
                }
                if (inEdit && near(x, y, p[4], p[5], handleRadius)) {
                    mode = ZOOM_ROTATE;
                    // The midpoint of the top-left and bottom-right corners is the bitmap's centre
                    // under any scale or rotation, and serves as the fixed pivot.
                    center.set((p[0] + p[4]) / 2f, (p[1] + p[5]) / 2f);
                    startDistance = (float) Math.hypot(x - center.x, y - center.y);
                    startAngle = (float) Math.toDegrees(Math.atan2(y - center.y, x - center.x));
                    // Later moves rebuild the matrix from this copy, so scale and angle are
                    // measured from the touch start, not added up step by step.
                    startMatrix.set(matrix);
                    return true;
                }
                if (onBitmap(x, y)) {
                    mode = DRAG;
                    last.set(x, y);
                    if (operationListener != null) {
                        operationListener.onEdit(this);
                        operationListener.onTop(this);
                    }
                    return true;
                }
                // Returning false for touches off the bitmap lets the event reach views stacked
                // below.
                return false;
            }
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    // Dragging is incremental: each move adds the offset since the previous event.
                    matrix.postTranslate(x - last.x, y - last.y);
                    last.set(x, y);
                    invalidate();
                } else if (mode == ZOOM_ROTATE && startDistance > 0) {
                    // Distance from the pivot now over distance at the start: 100 px growing to
                    // 150 px scales by 1.5, and the change in angle around the pivot rotates the
                    // bitmap.
                    float scale = (float) Math.hypot(x - center.x, y - center.y) / startDistance;
                    float angle = (float) Math.toDegrees(Math.atan2(y - center.y, x - center.x)) - startAngle;
                    matrix.set(startMatrix);
                    matrix.postScale(scale, scale, center.x, center.y);
                    matrix.postRotate(angle, center.x, center.y);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = NONE;
                return true;
            default:
                return true;
        }
    }
}
