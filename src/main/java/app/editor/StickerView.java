package app.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;


import java.util.ArrayList;

import analytics.Analytics;
import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;
import app.util.MediaUtils;

public abstract class StickerView extends View {
    public static final int INITIAL_FLAGS = 0;
    public final float edgeRatio = 0.6f;
    /**
     * Chosen in onDown from where the touch lands, then read by the later detector callbacks of
     * the same gesture; it keeps its value until the next onDown.
     */
    public StickerAction action = StickerAction.NONE;
    public Matrix matrix;
    public Paint borderPaint;
    public Bitmap mirrorIcon;
    public Bitmap deleteIcon;
    public int iconSize;
    public Bitmap scaleIcon;
    public Bitmap editIcon;
    public Bitmap copyIcon;
    /**
     * Holds the decoded icon bitmaps; onDraw only checks that it is non-empty before drawing the
     * border and icons.
     */
    public final ArrayList iconList;
    public Paint dashPaint;
    /**
     * Set when a gesture starts outside the sticker outline, so onTouchEvent returns false;
     * cleared again by a touch on the body.
     */
    public boolean ignoreTouch = false;
    /**
     * Selected state, passed to drawContent and required for the snap guides, border and icons to
     * be drawn.
     */
    public boolean using = true;
    /**
     * Snapshot of using taken in onDown so that onTouchEvent can restore it when a drag ends.
     */
    public boolean wasUsing = false;
    public boolean notMirrored = true;
    /**
     * Armed each time a snap zone is entered with no offset pending, and cleared once the snap
     * rotation is applied, so the snap happens once per entry.
     */
    public boolean snapPending = true;
    public float stickerOpacity = 1f;
    public RotationAngle angle = RotationAngle.ANGLE_NONE;
    public int width;
    public int height;
    public int transX;
    public int transY;
    public int stickerWidth;
    public int stickerHeight;
    /**
     * Rebuilt from the four mapped corners on every draw and used by onDown for the inside/outside
     * test, so hit testing follows the last drawn position.
     */
    public Path outlinePath;
    /**
     * Start positions of pointer 0 (downX1/downY1) and pointer 1 (downX2/downY2) for two-finger
     * scaling; all four being zero means they are not yet captured.
     */
    public float downX1;
    public float downY1;
    public float downX2;
    public float downY2;
    /**
     * Untransformed geometry as five x,y pairs: top-left (0,0), top-right (w,0), bottom-right
     * (w,h), bottom-left (0,h), then the center (w/2,h/2) at indices 8 and 9.
     */
    public float[] origPoints;
    /**
     * origPoints mapped through matrix; hit tests, icon positions and clamping all read these, so
     * they must be remapped after every matrix change.
     */
    public float[] curPoints;
    public Bitmap originalBitmap;
    /**
     * Built on the first mirror tap and reused for later toggles.
     */
    public Bitmap mirroredBitmap;
    public Bitmap currentBitmap;
    public Paint bitmapPaint;
    public StickerDeleteListener listener;
    /**
     * Angle from the top-right corner to the last single-finger touch, or to the bottom-right
     * corner after a lift; it is the reference for the next handle rotation delta.
     */
    public float lastAngle;
    /**
     * While true, onDraw skips the border and icons; onTouchEvent clears it on move and lift
     * events.
     */
    public boolean moveNotDrawOther = true;
    /**
     * Right-edge angle of the unrotated sticker; for the points used in initLayout angleBetween
     * gives 0 whenever stickerHeight is zero or positive.
     */
    public float baseAngle;
    /**
     * Rotation still needed to land exactly on the current snap angle; a value within 0.01 of zero
     * means no snap offset is pending.
     */
    public float angleOffset;
    /**
     * Angle of the line between the two fingers at the previous event; 1000 lies outside
     * angleBetween's -180 to 180 range and marks it as unset.
     */
    public float lastPairAngle;
    public boolean editing = false;
    public boolean scrolling;
    /**
     * Finger rotation collected while snapped; it is applied only after its size exceeds 5
     * degrees.
     */
    public float accumulatedAngle;
    /**
     * Deferred change to using, queued by setUsingDelay and run once by runPendingAction.
     */
    public Runnable pendingRunnable;
    /**
     * True while a scale or rotate drag is under way; it enables the snap guides and is cleared on
     * lift.
     */
    public boolean transforming;
    public GestureDetector gestureDetector;

    public StickerView(Context context) {
        // Only the icon list exists after this; initLayout must run before any draw or touch,
        // because the paints, points, matrix, path and gesture detector are still null.
        super(context);
        iconList = new ArrayList();
    }

    // Copy-construct
    public StickerView(StickerView other) {
        // other must already have gone through initLayout and must have non-null originalBitmap
        // and currentBitmap; the listener, action, using and editing state start at their
        // defaults, and the icons are decoded anew.
        super(other.getContext());
        iconList = new ArrayList();
        width = other.width;
        height = other.height;
        transX = other.transX;
        transY = other.transY;
        stickerWidth = other.stickerWidth;
        stickerHeight = other.stickerHeight;
        notMirrored = other.notMirrored;
        snapPending = other.snapPending;
        transforming = other.transforming;
        stickerOpacity = other.stickerOpacity;

        // Cloned arrays keep later mapPoints calls on one sticker from moving the other.
        origPoints = other.origPoints.clone();
        curPoints = other.curPoints.clone();
        lastAngle = other.lastAngle;
        lastPairAngle = other.lastPairAngle;
        baseAngle = other.baseAngle;
        angleOffset = other.angleOffset;
        accumulatedAngle = other.accumulatedAngle;
        outlinePath = new Path(other.outlinePath);
        bitmapPaint = new Paint(other.bitmapPaint);
        borderPaint = new Paint(other.borderPaint);
        dashPaint = new Paint(other.dashPaint);
        originalBitmap = Bitmap.createBitmap(other.originalBitmap);
        currentBitmap = Bitmap.createBitmap(other.currentBitmap);
        if (other.mirroredBitmap != null) {
            mirroredBitmap = Bitmap.createBitmap(other.mirroredBitmap);
        }
        matrix = new Matrix(other.matrix);
        angle = other.angle;

        // A new handler is needed because GestureHandler is an inner class whose callbacks act on
        // the view that created it.
        gestureDetector = new GestureDetector(getContext(), new GestureHandler());
        initIcons();
    }

    /**
     * iconSize comes from the delete icon's width and is used both as the side of the hit box in
     * onDown and to center each icon on its corner in onDraw.
     */
    private void initIcons() {
        mirrorIcon = MediaUtils.drawableToBitmap(R.drawable.ic_vector_sticker_mirror, getContext());
        deleteIcon = MediaUtils.drawableToBitmap(R.drawable.ic_vector_sticker_delete, getContext());
        scaleIcon = MediaUtils.drawableToBitmap(R.drawable.ic_vector_sticker_scale, getContext());
        editIcon = MediaUtils.drawableToBitmap(R.drawable.ic_vector_sticker_edit, getContext());
        copyIcon = MediaUtils.drawableToBitmap(R.drawable.ic_vector_sticker_copy, getContext());
        iconSize = deleteIcon.getWidth();

        for (Bitmap bitmap : com.blankj.utilcode.util.CollectionUtils.newArrayList(new Bitmap[]{mirrorIcon, deleteIcon, scaleIcon, editIcon, copyIcon})) {
            // Keeps each bitmap reference in the list at most once.
            if (!iconList.contains(bitmap)) {
                iconList.add(bitmap);
            }
        }
    }

    /**
     * Floor for getScaleValue below which handleTransform refuses to shrink the sticker further:
     * 0.18 when densityDpi is 120 or less, otherwise 0.17.
     */
    private float getStickerScaleRatio() {
        int densityDpi = getResources().getDisplayMetrics().densityDpi;
        if (densityDpi <= 120) {
            return 0.18f;
        }
        return 0.17f;
    }

    public void initLayout(int width, Context context, int height) {
        // Order matters: initContent runs before centerInView, which reads stickerWidth and
        // stickerHeight, and origPoints are built from them afterwards; the matrix starts as a
        // pure translation to (transX, transY).
        initPaints();
        initContent();
        centerInView(width, height);
        initIcons();
        float w = (float) stickerWidth;
        float h = (float) stickerHeight;
        origPoints = new float[]{0.0f, 0.0f, w, 0.0f, w, h, 0.0f, h, w / 2.0f, h / 2.0f};
        curPoints = origPoints.clone();
        resetMatrix();
        matrix.postTranslate((float) transX, (float) transY);
        matrix.mapPoints(curPoints, origPoints);
        outlinePath = new Path();
        baseAngle = angleBetween(new Point(stickerWidth, 0), new Point(stickerWidth, stickerHeight));
        lastAngle = baseAngle;
        // Sentinel, so that the first two-finger event gives a rotation delta of zero.
        lastPairAngle = 1000.0f;

        gestureDetector = new GestureDetector(context, new GestureHandler());
    }

    public void resetMatrix() {
        matrix = new Matrix();
    }

    /**
     * Overrides View's getMatrix, so callers get the sticker's own transform rather than the
     * view's.
     */
    @Override
    public Matrix getMatrix() {
        return matrix;
    }

    /**
     * Ratio of the current to the original distance from the top-left corner to the center, which
     * rotation leaves unchanged. Example: a 200x100 sticker starts at about 111.8; after scaling
     * by 1.5 it is about 167.7, giving 1.5. A zero-size sticker divides by zero and yields a
     * non-finite float.
     */
    public float getScaleValue() {
        float origDx = origPoints[8] - origPoints[0];
        float origDistSquared = ((origPoints[9] - origPoints[1]) * (origPoints[9] - origPoints[1]) + origDx * origDx);
        float currentDx = curPoints[8] - curPoints[0];
        float currentDy = curPoints[9] - curPoints[1];
        return (float) Math.sqrt((currentDy * currentDy + currentDx * currentDx) / origDistSquared);
    }

    public float getStickerOpacity() {
        return stickerOpacity;
    }

    public void setStickerOpacity(float q) {
        stickerOpacity = q;
        postInvalidate();
    }

    /**
     * bitmapPaint draws the icons, borderPaint draws 2dp solid border edges, and dashPaint draws
     * the snap guides as 1.5dp strokes with 4dp dashes and 2dp gaps.
     */
    public void initPaints() {
        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setDither(true);
        bitmapPaint.setFilterBitmap(true);

        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(MediaUtils.dpToPx(2.0f));
        borderPaint.setColor(ContextCompat.getColor(getContext(), R.color.sticker_border));

        dashPaint = new Paint();
        dashPaint.setAntiAlias(true);
        dashPaint.setStrokeWidth(MediaUtils.dpToPx(1.5f));
        dashPaint.setPathEffect(new DashPathEffect(new float[]{MediaUtils.dpToPx(4.0f), MediaUtils.dpToPx(2.0f)}, 0.0f));
        dashPaint.setColor(ContextCompat.getColor(getContext(), R.color.bg_material));
    }

    public void setIsEdit(boolean edit) {
        editing = edit;
    }

    public void setIsMoveNotDrawOther(boolean moveOnly) {
        moveNotDrawOther = moveOnly;
    }

    public abstract void initContent();

    /**
     * Uses integer division. Example: a 1080-wide view and a 400-wide sticker give 540-200 = 340;
     * a 1000-wide sticker gives 40, which is under 100, so it falls back to 270. The vertical
     * position is a third of the view height minus a third of the sticker height, with a fallback
     * of height/4.
     */
    public void centerInView(int width, int height) {
        this.width = width;
        this.height = height;
        transX = (width / 2) - (stickerWidth / 2);
        if (transX < 100) {
            transX = width / 4;
        }
        if ((transY = (height / 3) - (stickerHeight / 3)) < 100) {
            transY = height / 4;
        }
    }

    /**
     * Acts only when the center lies past the new size, and then moves the center to (maxWidth,
     * maxHeight) on both axes. Example: with 800x600 and a center at (900,300), dx is -100 and dy
     * is 300, landing at (800,600).
     */
    public final void fitInBounds(int maxWidth, int maxHeight) {
        width = maxWidth;
        height = maxHeight;
        if (curPoints != null) {
            float tx = curPoints[8];
            float ty = curPoints[9];
            if (tx > maxWidth || ty > maxHeight) {
                translateWithinBounds(maxWidth - tx, maxHeight - ty);
            }
        }
        invalidate();
    }

    /**
     * Syncs curPoints with matrix and repaints from any thread; call it after each matrix change
     * that should be shown.
     */
    public final void updatePoints() {
        matrix.mapPoints(curPoints, origPoints);
        postInvalidate();
    }

    /**
     * Clamps only the center point to the range 0..width by 0..height, so the sticker body may
     * still extend past the edges. Example: width 1000, center x 980, dx 50 gives newX 1030, so dx
     * is cut to 20 and the center stops at 1000.
     */
    public final void translateWithinBounds(float dx, float dy) {
        float newX = curPoints[8] + dx;
        if (newX < 0.0f) {
            dx = -curPoints[8];
        } else if (newX > width) {
            dx = width - curPoints[8];
        }
        float newY = curPoints[9] + dy;
        if (newY < 0.0f) {
            dy = -curPoints[9];
        } else if (newY > height) {
            dy = height - curPoints[9];
        }
        matrix.postTranslate(dx, dy);
        updatePoints();
    }

    public abstract boolean canDelete();

    public abstract boolean canScale();

    public abstract boolean canEdit();

    /**
     * Returns false here; the copy icon appears only where canEdit is false.
     */
    public boolean canCopy() {
        return false;
    }

    public abstract boolean canMirror();

    public abstract void drawContent(Canvas canvas, boolean z);

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        outlinePath.reset();
        outlinePath.moveTo(curPoints[0], curPoints[1]);
        outlinePath.lineTo(curPoints[2], curPoints[3]);
        outlinePath.lineTo(curPoints[4], curPoints[5]);
        outlinePath.lineTo(curPoints[6], curPoints[7]);
        outlinePath.lineTo(curPoints[0], curPoints[1]);
        drawContent(canvas, using);

        if (using) {
            RotationAngle currentAngle = angle;
            // Each guide is a dashed horizontal and vertical line through the center, spanning the
            // scaled side plus 60 pixels at each end. Example: stickerWidth 200 at scale 1.5 gives
            // a half-length of 150+60 = 210. At 90 and 270 the sticker is turned sideways, so
            // width and height swap roles.
            if (currentAngle != RotationAngle.ANGLE_NONE && transforming) {
                switch (currentAngle) {
                    case ANGLE_0:
                    case ANGLE_180:
                        canvas.drawLine(curPoints[8] - ((getScaleValue() * stickerWidth) / 2.0f) - 60.0f, curPoints[9], curPoints[8] + ((getScaleValue() * stickerWidth) / 2.0f) + 60.0f, curPoints[9], dashPaint);
                        canvas.drawLine(curPoints[8], curPoints[9] - ((getScaleValue() * stickerHeight) / 2.0f) - 60.0f, curPoints[8], curPoints[9] + ((getScaleValue() * stickerHeight) / 2.0f) + 60.0f, dashPaint);
                        break;
                    case ANGLE_90:
                    case ANGLE_270:
                        canvas.drawLine(curPoints[8] - ((getScaleValue() * stickerHeight) / 2.0f) - 60.0f, curPoints[9], curPoints[8] + ((getScaleValue() * stickerHeight) / 2.0f) + 60.0f, curPoints[9], dashPaint);
                        canvas.drawLine(curPoints[8], curPoints[9] - ((getScaleValue() * stickerWidth) / 2.0f) - 60.0f, curPoints[8], curPoints[9] + ((getScaleValue() * stickerWidth) / 2.0f) + 60.0f, dashPaint);
                        break;
                }
            }
            if (!moveNotDrawOther && !com.blankj.utilcode.util.CollectionUtils.isEmpty(iconList)) {
                // Border edges between corners (x, y pairs at indices 0, 2, 4, 6)
                for (int i = 0; i < 7; i += 2) {
                    if (i == 6) {
                        canvas.drawLine(curPoints[i], curPoints[i + 1], curPoints[0], curPoints[1], borderPaint);
                    } else {
                        canvas.drawLine(curPoints[i], curPoints[i + 1], curPoints[i + 2], curPoints[i + 3], borderPaint);
                    }
                }
                // Icon placement matches onDown's hit test: mirror top-left, delete top-right,
                // scale bottom-right, edit or copy bottom-left, each centered on its corner.
                if (canMirror()) {
                    canvas.drawBitmap(mirrorIcon, curPoints[0] - (iconSize / 2.0f), curPoints[1] - (iconSize / 2.0f), bitmapPaint);
                }
                if (canDelete()) {
                    canvas.drawBitmap(deleteIcon, curPoints[2] - (iconSize / 2.0f), curPoints[3] - (iconSize / 2.0f), bitmapPaint);
                }
                if (canScale()) {
                    canvas.drawBitmap(scaleIcon, curPoints[4] - (iconSize / 2.0f), curPoints[5] - (iconSize / 2.0f), bitmapPaint);
                }
                // Edit takes the bottom-left slot; copy is drawn only when editing is not allowed.
                if (canEdit()) {
                    canvas.drawBitmap(editIcon, curPoints[6] - (iconSize / 2.0f), curPoints[7] - (iconSize / 2.0f), bitmapPaint);
                } else if (canCopy()) {
                    canvas.drawBitmap(copyIcon, curPoints[6] - (iconSize / 2.0f), curPoints[7] - (iconSize / 2.0f), bitmapPaint);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector runs first, so onDown sets action and ignoreTouch before the return value
        // is chosen. On the up actions the drag ends: the guides hide, using is restored if a
        // scroll happened, the down points are zeroed so the next pinch captures them afresh, and
        // the rotation references are reset. Returning false while ignoreTouch is set tells the
        // parent this view did not consume the event.
        gestureDetector.onTouchEvent(event);
        if (1 == event.getAction() || 6 == event.getAction() || 6 == event.getAction() || 262 == event.getAction()) {
            moveNotDrawOther = false;
            transforming = false;
            if (scrolling) {
                setUsing(wasUsing);
            }
            downX1 = 0.0f;
            downY1 = 0.0f;
            downX2 = 0.0f;
            downY2 = 0.0f;
            lastPairAngle = 1000.0f;
            lastAngle = angleBetween(new Point((int) curPoints[2], (int) curPoints[3]), new Point((int) curPoints[4], (int) curPoints[5]));
            postInvalidate();
            // Reports only for eraser stickers, and only when the gesture was a drag of the scale
            // handle.
            if (action == StickerAction.SCALE && this instanceof EraserStickerView) {
                Analytics.getInstance().sendEvent("ACT_RotateStkr", null);
            }
        } else if (2 == event.getAction()) {
            moveNotDrawOther = false;
        }
        return !ignoreTouch;
    }

    /**
     * Runs the queued runnable at most once, then clears it.
     */
    public final void runPendingAction() {
        Runnable pending = pendingRunnable;
        if (pending != null) {
            pending.run();
            pendingRunnable = null;
        }
    }

    public void setUsing(boolean use) {
        using = use;
        postInvalidate();
    }

    public void setUsingDelay(boolean use) {
        // Applied only at the next runPendingAction, which comes from a scroll, long press,
        // confirmed tap, double tap or a touch outside the sticker.
        pendingRunnable = () -> setUsing(use);
    }

    public void setOnStickerClickListener(StickerDeleteListener listener) {
        this.listener = listener;
    }

    /**
     * Scales and rotates one step, about the center, for either a two-finger pinch on the body or
     * a drag of the bottom-right handle.
     */
    public static void handleTransform(StickerView stickerView, MotionEvent event) {
        float scaledX1;
        float scaledY1;
        float scaledX2;
        float scaledY2;
        float touchX;
        float touchY;
        float anchorX;
        float anchorY;
        if (event.getPointerCount() == 2) {
            scaledX1 = stickerView.downX2;
            scaledY1 = stickerView.downY2;
            scaledX2 = stickerView.downX1;
            scaledY2 = stickerView.downY1;
            touchX = event.getX(1);
            touchY = event.getY(1);
            anchorX = event.getX(0);
            anchorY = event.getY(0);
        } else {
            scaledX1 = stickerView.curPoints[4];
            scaledY1 = stickerView.curPoints[5];
            scaledX2 = stickerView.curPoints[0];
            scaledY2 = stickerView.curPoints[1];
            touchX = event.getX();
            touchY = event.getY();
            anchorX = stickerView.curPoints[0];
            anchorY = stickerView.curPoints[1];
        }
        // For two fingers the ratio is the current finger spread over the spread at the stored
        // down points. For one finger it is the distance from the top-left corner to the touch
        // over the current diagonal; example: diagonal 200 and a touch 220 away give 1.1.
        float lastDx = scaledX1 - scaledX2;
        float lastDy = scaledY1 - scaledY2;
        float lastDistance = (float) Math.sqrt(lastDy * lastDy + lastDx * lastDx);
        float currentDx = touchX - anchorX;
        float currentDy = touchY - anchorY;
        float ratio = (float) Math.sqrt(currentDy * currentDy + currentDx * currentDx) / lastDistance;
        float scaleValue = stickerView.getScaleValue();
        float ratio2 = stickerView.getStickerScaleRatio();
        // Shrinking stops below the floor, but growing is always allowed. Example: scale 0.15 with
        // floor 0.17 skips ratio 0.9 and applies 1.2. When a step is skipped the down points are
        // not advanced, so the next ratio is measured from the last applied spread.
        if (!(scaleValue < ratio2) || !(ratio < 1.0f)) {
            stickerView.matrix.postScale(ratio, ratio, stickerView.curPoints[8], stickerView.curPoints[9]);
            stickerView.updatePoints();
            if (event.getPointerCount() == 2) {
                stickerView.downX1 = event.getX(0);
                stickerView.downY1 = event.getY(0);
                stickerView.downX2 = event.getX(1);
                stickerView.downY2 = event.getY(1);
            }
        }
        stickerView.transforming = true;

        float angle;
        // Two fingers use the change in angle of the line between them, with the first event
        // giving zero through the sentinel; one finger uses the angle from the top-right corner to
        // the touch, relative to lastAngle.
        if (event.getPointerCount() == 2) {
            float currentAngle = angleBetween(new Point((int) event.getX(0), (int) event.getY(0)), new Point((int) event.getX(1), (int) event.getY(1)));
            if (stickerView.lastPairAngle == 1000.0f) {
                stickerView.lastPairAngle = currentAngle;
            }
            angle = currentAngle - stickerView.lastPairAngle;
            stickerView.lastPairAngle = currentAngle;
        } else {
            float currentAngle = angleBetween(new Point((int) stickerView.curPoints[2], (int) stickerView.curPoints[3]), new Point((int) event.getX(), (int) event.getY()));
            angle = currentAngle - stickerView.lastAngle;
            stickerView.lastAngle = currentAngle;
        }

        // Current right-edge direction, from the top-right to the bottom-right corner, compared
        // with baseAngle plus 0, 90, 180 and -90 to find a snap zone within 5 degrees.
        float diagonalAngle = angleBetween(new Point((int) stickerView.curPoints[2], (int) stickerView.curPoints[3]), new Point((int) stickerView.curPoints[4], (int) stickerView.curPoints[5]));

        // Inside a zone, the offset to the exact snap angle is recorded only if none is pending,
        // which arms snapPending; outside every zone the offset is cleared.
        if (Math.abs((stickerView.baseAngle + 0.0f) - diagonalAngle) < 5.0f) {
            if (Math.abs(stickerView.angleOffset) <= 0.01f) {
                stickerView.snapPending = true;
                stickerView.angleOffset = (stickerView.baseAngle - 0.0f) - diagonalAngle;
            }
            stickerView.angle = RotationAngle.ANGLE_0;
        } else if (Math.abs((stickerView.baseAngle + 90.0f) - diagonalAngle) < 5.0f) {
            if (Math.abs(stickerView.angleOffset) <= 0.01f) {
                stickerView.snapPending = true;
                stickerView.angleOffset = (stickerView.baseAngle + 90.0f) - diagonalAngle;
            }
            stickerView.angle = RotationAngle.ANGLE_90;
        } else if (Math.abs(diagonalAngle - (stickerView.baseAngle + 90.0f)) < 5.0f) {
            if (Math.abs(stickerView.angleOffset) <= 0.01f) {
                stickerView.snapPending = true;
                stickerView.angleOffset = (stickerView.baseAngle + 90.0f) - diagonalAngle;
            }
            stickerView.angle = RotationAngle.ANGLE_90;
        } else if (Math.abs((stickerView.baseAngle + 180.0f) - diagonalAngle) < 5.0f) {
            if (Math.abs(stickerView.angleOffset) <= 0.01f) {
                stickerView.snapPending = true;
                stickerView.angleOffset = (stickerView.baseAngle - 180.0f) - diagonalAngle;
            }
            stickerView.angle = RotationAngle.ANGLE_180;
        } else if (Math.abs(diagonalAngle - (stickerView.baseAngle + 180.0f)) < 5.0f) {
            if (Math.abs(stickerView.angleOffset) <= 0.01f) {
                stickerView.snapPending = true;
                stickerView.angleOffset = (stickerView.baseAngle + 180.0f) - diagonalAngle;
            }
            stickerView.angle = RotationAngle.ANGLE_180;
        } else if (Math.abs((stickerView.baseAngle - 90.0f) - diagonalAngle) < 5.0f) {
            // A three-quarter turn is -90 in angleBetween's range of -180 to 180.
            if (Math.abs(stickerView.angleOffset) <= 0.01f) {
                stickerView.snapPending = true;
                stickerView.angleOffset = (stickerView.baseAngle - 90.0f) - diagonalAngle;
            }
            stickerView.angle = RotationAngle.ANGLE_270;
        } else {
            stickerView.angleOffset = 0.0f;
            stickerView.angle = RotationAngle.ANGLE_NONE;
        }

        // Outside any zone the finger delta rotates freely. On entering a zone the recorded offset
        // is applied once, landing on the guide. After that, deltas collect and are applied only
        // after exceeding 5 degrees: three 2-degree moves give 6 and release. Clearing angleOffset
        // then lets the zone check arm a new snap.
        if (stickerView.angle == RotationAngle.ANGLE_NONE) {
            stickerView.rotateBy(angle);
        } else if (stickerView.snapPending && Math.abs(stickerView.angleOffset) > 0.01f) {
            stickerView.rotateBy(stickerView.angleOffset);
            stickerView.snapPending = false;
        } else {
            stickerView.accumulatedAngle += angle;
            if (Math.abs(stickerView.accumulatedAngle) > 5.0f) {
                stickerView.rotateBy(stickerView.accumulatedAngle);
                stickerView.accumulatedAngle = 0.0f;
                stickerView.angleOffset = 0.0f;
            }
        }
        // rotateBy does not repaint, so this one call shows both the scale and the rotation.
        stickerView.postInvalidate();
    }

    /**
     * Direction from pt2 to pt1 in degrees, in the range -180 to 180, taken from asin of dx over
     * the distance; when dy is zero or negative the asin value is returned as is, otherwise it is
     * folded into the other half-plane. Example: pt1 (5,5) and pt2 (0,0) give asin 45, folded to
     * 135; (0,0) against (0,10) gives 0. Coincident points give zero over zero and return 0
     * through the NaN check.
     */
    public static float angleBetween(Point pt1, Point pt2) {
        float dx = pt1.x - pt2.x;
        float dy = pt1.y - pt2.y;
        double hyp = Math.sqrt((dy * dy) + (dx * dx));
        float angle = (float) ((Math.asin(dx / hyp) * 180.0d) / 3.141592653589793d);
        if (!Float.isNaN(angle)) {
            if ((dx >= 0.0f && dy <= 0.0f) || (dx <= 0.0f && dy <= 0.0f)) {
                return angle;
            }
            if (dx <= 0.0f && dy >= 0.0f) {
                return -180.0f - angle;
            }
            if (dx >= 0.0f && dy >= 0.0f) {
                return 180.0f - angle;
            }
            return 0.0f;
        }
        return 0.0f;
    }

    /**
     * Rotates about the current center and remaps curPoints without repainting; callers must
     * invalidate.
     */
    public final void rotateBy(float angle) {
        matrix.postRotate(angle, curPoints[8], curPoints[9]);
        matrix.mapPoints(curPoints, origPoints);
    }

    /**
     * onDoubleTap and onScroll switch on ordinal(), with SCALE at 3 and IMAGE at 5, so inserting
     * or reordering constants before IMAGE changes which case runs.
     */
    public enum StickerAction {
        NONE,
        MIRROR,
        DELETE,
        SCALE,
        EDITOR,
        IMAGE,
        OUT,
        COPY
    }

    /**
     * Snap zone found by handleTransform; onDraw draws guides for every value except ANGLE_NONE.
     */
    public enum RotationAngle {
        ANGLE_NONE,
        ANGLE_0,
        ANGLE_90,
        ANGLE_180,
        ANGLE_270
    }

    /**
     * onDown sorts each new touch into an action, and the later callbacks of the same gesture act
     * on that action.
     */
    public final class GestureHandler extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // Clears the scroll flag and records the selected state, so onTouchEvent can restore
            // it if this gesture turns into a drag.
            scrolling = false;
            wasUsing = using;
            int tx = (int) e.getX();
            int ty = (int) e.getY();

            // Square of side iconSize centered on the touch; a corner inside it means the touch is
            // within half an icon of that corner on both axes. Corners are tried as mirror,
            // delete, scale, then edit or copy, so on a tiny sticker the earlier one wins.
            RectF mirrorRect = new RectF(tx - (iconSize / 2.0f), ty - (iconSize / 2.0f), tx + (iconSize / 2.0f), ty + (iconSize / 2.0f));
            if (mirrorRect.contains(curPoints[0], curPoints[1])) {
                action = StickerAction.MIRROR;
            } else if (mirrorRect.contains(curPoints[2], curPoints[3])) {
                action = StickerAction.DELETE;
            } else if (mirrorRect.contains(curPoints[4], curPoints[5])) {
                action = StickerAction.SCALE;
                // Starting a handle drag resets both rotation references, so the first move causes
                // no jump.
                lastPairAngle = 1000.0f;
                lastAngle = angleBetween(new Point((int) curPoints[2], (int) curPoints[3]), new Point((int) curPoints[4], (int) curPoints[5]));
            } else if (mirrorRect.contains(curPoints[6], curPoints[7])) {
                // If neither editing nor copying is allowed, action keeps its previous value.
                if (canEdit()) {
                    action = StickerAction.EDITOR;
                } else if (canCopy()) {
                    action = StickerAction.COPY;
                }
            } else {
                RectF bounds = new RectF();
                outlinePath.computeBounds(bounds, true);
                Region region = new Region();
                // A region clipped to the path bounds tests against the rotated quadrilateral
                // itself rather than its bounding box.
                region.setPath(outlinePath, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));
                if (region.contains(tx, ty)) {
                    if (ignoreTouch) {
                        ignoreTouch = false;
                    }
                    if (!using) {
                        setUsingDelay(true);
                    }
                    action = StickerAction.IMAGE;
                } else {
                    if (using) {
                        setUsingDelay(false);
                    }
                    if (!ignoreTouch) {
                        ignoreTouch = true;
                    }
                    action = StickerAction.OUT;
                }
            }

            // A touch on the body raises the view above its siblings; a touch outside applies the
            // pending deselection at once.
            if (action == StickerAction.IMAGE) {
                bringToFront();
                if (listener != null) {
                    listener.onStickerTop();
                }
                invalidate();
            } else if (action == StickerAction.OUT) {
                runPendingAction();
                if (listener != null) {
                    listener.onStickerOut();
                }
            }
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // Ordinal 5 is IMAGE in StickerAction's declared order.
            switch (action.ordinal()) {
                // IMAGE
                case 5:
                    runPendingAction();
                    if (listener != null) {
                        listener.onStickerRelease();
                    }
                    break;
            }
            return super.onDoubleTap(e);
        }

        @Override
        public boolean onScroll(MotionEvent e2, MotionEvent e1, float distanceX, float distanceY) {
            scrolling = true;
            // Any pending selection change takes effect as soon as the drag begins.
            runPendingAction();
            switch (action.ordinal()) {
                // SCALE
                case 3:
                    // Extra fingers during a handle drag are ignored, keeping the handle math to
                    // one pointer.
                    if (e1.getPointerCount() > 1) {
                        return true;
                    }
                    handleTransform(StickerView.this, e1);
                    break;
                // IMAGE
                case 5:
                    if (e1.getPointerCount() == 2) {
                        // Captures the start positions on the first two-finger event after
                        // onTouchEvent zeroed them.
                        if (downX1 + downY1 + downX2 + downY2 == 0.0f) {
                            downX1 = e1.getX(0);
                            downY1 = e1.getY(0);
                            downX2 = e1.getX(1);
                            downY2 = e1.getY(1);
                        }
                        handleTransform(StickerView.this, e1);
                    } else if (e1.getPointerCount() == 1) {
                        // One finger moves the sticker, with its center kept inside the view.
                        translateWithinBounds(-distanceX, -distanceY);
                    }
                    break;
            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            // Reports onStickerUsing only for a press on the body with no drag in this gesture.
            if (action == StickerAction.IMAGE) {
                runPendingAction();
                if (!scrolling && listener != null) {
                    listener.onStickerUsing();
                }
            }
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // The pending selection change is applied before acting on the tap.
            runPendingAction();
            switch (action) {
                case EDITOR:
                    if (listener != null) {
                        listener.onStickerEdit();
                    }
                    break;
                case DELETE:
                    // The view is hidden before the listener is told.
                    setVisibility(GONE);
                    if (listener != null) {
                        listener.onDelete();
                    }
                    break;
                case IMAGE:
                    // For eraser stickers only, a tap on a sticker that was already selected
                    // deselects it.
                    if (wasUsing && (StickerView.this instanceof EraserStickerView)) {
                        setUsing(false);
                    }
                    if (listener != null) {
                        listener.onStickerTouchDown();
                    }
                    break;
                case COPY:
                    if (listener != null) {
                        listener.onStickerCopy();
                    }
                    break;
                case MIRROR:
                    // The first mirror builds a horizontally flipped copy of the top-left
                    // stickerWidth by stickerHeight area of currentBitmap, which must fit inside
                    // that bitmap; later taps swap between it and originalBitmap. updatePoints is
                    // only a repaint here, since the geometry does not change.
                    if (notMirrored) {
                        if (mirroredBitmap == null && currentBitmap != null) {
                            Matrix flipMatrix = new Matrix();
                            flipMatrix.postScale(-1.0f, 1.0f);
                            mirroredBitmap = Bitmap.createBitmap(currentBitmap, 0, 0, stickerWidth, stickerHeight, flipMatrix, true);
                        }
                        currentBitmap = mirroredBitmap;
                    } else {
                        currentBitmap = originalBitmap;
                    }
                    notMirrored = !notMirrored;
                    updatePoints();
                    if (StickerView.this instanceof EraserStickerView) {
                        Analytics.getInstance().sendEvent("ACT_ClickMirrorStkr", null);
                    }
                    break;
            }
            return true;
        }
    }
}
