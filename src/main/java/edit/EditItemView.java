/*
 * Shows one bitmap as an item that can be moved, scaled, rotated and mirrored, and turns touch
 * gestures into changes of its transform. basePoints holds the four corners and centre of the
 * untransformed srcWidth × srcHeight rectangle. srcMatrix maps them into imagePoints for drawing
 * the bitmap, and borderMatrix maps them into borderPoints for the outline, icons and hit path;
 * each transform method post-concatenates onto a matrix and then remaps its points.
 * GestureHandler.onDown sorts each touch into a TouchPart, and onScroll then moves the item,
 * pinches it or drags the corner handle (scale plus rotation with snapping to quarter turns). Tap
 * callbacks mirror, hide or report the item through the EditView reached via the click listener,
 * and onTouchEvent clears the per-gesture state when fingers lift.
 */
package edit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.MainThread;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.adjust.AdjustType;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

import app.core.Logger2;

import app.util.MediaUtils;

/**
 * Lint's ViewConstructor warning is suppressed because the only constructor takes a bitmap and a
 * position, so the view can only be created from code, not inflated from XML.
 */
@SuppressLint("ViewConstructor")
public final class EditItemView extends View {
    public static final Logger2 LOG = new Logger2("EditItemView");

    /**
     * Part of the item hit by the last ACTION_DOWN, set in onDown; it decides what onScroll,
     * onSingleTapConfirmed and onDoubleTap do for the rest of that gesture.
     */
    public TouchPart touchPart = TouchPart.IMAGE;
    public EditItemClickListener clickListener;
    public Bitmap currentBitmap;
    /**
     * Logical size of the item in unscaled pixels; basePoints are built from it, and updateBitmap
     * swaps or recomputes it, so it can differ from currentBitmap's pixel size.
     */
    public int srcWidth;
    public int srcHeight;
    /**
     * Starting position of the item's top-left corner in view coordinates, added by
     * applyBaseTransform and reused by restore.
     */
    public int offsetX;
    public int offsetY;
    /**
     * Unflipped bitmap; currentBitmap refers either to it or to mirrorBitmap.
     */
    public Bitmap originalBitmap;
    /**
     * Horizontally flipped copy, built on the first mirror tap and cleared by updateBitmap so it
     * is rebuilt from the new image.
     */
    public Bitmap mirrorBitmap;
    public Bitmap deleteIcon;
    public Bitmap mirrorIcon;
    public Bitmap scaleIcon;
    public Bitmap editIcon;
    public Bitmap enlargeIcon;
    public Bitmap moveIcon;
    /**
     * The delete icon's width, used as the hit-box size and centring offset for all the corner
     * icons.
     */
    public int iconSize;
    /**
     * Ten floats: the top-left, top-right, bottom-right and bottom-left corners, then the centre,
     * of the untransformed rectangle. Indices 8 and 9 are the pivot for rotation and handle
     * scaling.
     */
    public float[] basePoints;
    /**
     * basePoints mapped through srcMatrix; it is recomputed after every change to srcMatrix, so
     * writes to it are overwritten.
     */
    public float[] imagePoints;
    /**
     * basePoints mapped through borderMatrix; the outline, corner icons, hit path and fitToSize
     * all read it.
     */
    public float[] borderPoints;
    public Matrix baseMatrix;
    /**
     * Transform used to draw currentBitmap; borderMatrix normally receives the same operations so
     * the outline stays on the image.
     */
    public Matrix srcMatrix;
    public Matrix borderMatrix;
    /**
     * Direction from the image centre to the finger at the previous single-finger event, from
     * angleBetween. applyTouchGesture rotates by the change from it, and onTouchEvent re-aims it
     * at the bottom-right corner on lift.
     */
    public float startAngle;
    /**
     * Direction from the centre to the bottom-right corner of the unrotated item, used as the
     * reference for snapping; for a 200×100 item it is 180 − asin(100/111.8) ≈ 116.6°.
     */
    public float baseAngle;
    /**
     * Closed outline of borderPoints, rebuilt on each draw by updatePath and turned into a Region
     * in onDown to test whether a touch landed on the item.
     */
    public final Path hitPath;
    public Paint bitmapPaint;
    public Paint borderPaint;
    public Paint framePaint;
    public boolean selected = false;
    /**
     * onTouchEvent returns its negation, so onDown clears it when the image is hit and the gesture
     * is consumed; otherwise events go on to views below.
     */
    public boolean passTouchThrough = true; //是否将屏幕触摸事件导向别的poster
    public boolean touchEnabled = true;
    /**
     * True while the original bitmap is shown: a mirror tap then switches to the flipped copy, and
     * the flag is inverted on every mirror tap.
     */
    public boolean mirrored = true;
    public boolean editEnabled = true;
    /**
     * Previous angle between two fingers, in degrees from angleBetween. 1000 lies outside that
     * range and marks that no previous angle exists.
     */
    public float lastPinchDistance;
    public final GestureDetector gestureDetector;
    public boolean isTouching;
    public Paint dashPaint;
    /**
     * Finger positions from the previous two-finger event, used by scaleByGesture as the reference
     * distance. All four are zeroed on lift, and onScroll treats a zero sum as not yet set.
     */
    public float pinchX0;
    public float pinchY0;
    public float pinchX1;
    public float pinchY1;

    /**
     * Rotation still needed to land exactly on the current snap angle; a value within 0.01 of zero
     * lets a new offset be computed.
     */
    public float angleOffset;
    /**
     * Set when a new snap offset is computed and cleared once that offset has been applied, so the
     * jump onto the snap angle happens once per entry into a snap zone.
     */
    public boolean snapPending = true;
    /**
     * Chooses in onDraw between a border along the item's corners with icons (true) and a border
     * around the whole view (false).
     */
    public boolean borderWrap = true;
    /**
     * Rotation gathered while snapped; it is applied only once it exceeds 5 degrees, which holds
     * the item at the snap angle until the finger moves clearly past it.
     */
    public float rotateAccum;

    /**
     * Snap zone of the last gesture event; onDraw draws the dashed guide cross while it is not
     * ANGLE_NONE and a finger is down.
     */
    public SnapAngle snapAngle = SnapAngle.ANGLE_NONE;

    public enum SnapAngle {
        ANGLE_NONE,
        ANGLE_0,
        ANGLE_90,
        ANGLE_180,
        ANGLE_270
    }

    /**
     * Icon bitmaps and the flipped copy, kept without duplicates; onDraw shows the border and
     * icons only while the list is not empty.
     */
    public final ArrayList items = new ArrayList<>();
    /**
     * Selection state captured in onDown; if the gesture scrolled, onTouchEvent restores it on
     * lift, so dragging an unselected item does not leave it selected.
     */
    public boolean wasSelected = false;
    public boolean scrolled = false;

    public enum TouchPart {
        MIRROR,
        DELETE,
        SCALE,
        EDIT,
        IMAGE,
        OUT,
        SCALE_BORDER,
        MOVE_BORDER
    }

    /**
     * bm becomes both currentBitmap and originalBitmap and sets the logical size; x and y place
     * its top-left corner.
     */
    public EditItemView(Context context, Bitmap bm, int x, int y) {
        super(context);
        this.srcWidth = bm.getWidth();
        this.srcHeight = bm.getHeight();
        this.currentBitmap = bm;
        this.originalBitmap = bm;

        LOG.debug(String.format(Locale.getDefault(), "==> edit item view srcBitmap size: %s, width:%d,height:%d",
                currentBitmap.toString(), currentBitmap.getWidth(),
                currentBitmap.getHeight()));

        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setDither(true);
        bitmapPaint.setFilterBitmap(true);

        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeJoin(Paint.Join.ROUND);
        borderPaint.setStrokeCap(Paint.Cap.ROUND);
        borderPaint.setStrokeWidth(SizeUtils.dp2px(1.5f));
        borderPaint.setColor(ContextCompat.getColor(getContext(), R.color.poster_border));

        framePaint = new Paint();
        framePaint.setAntiAlias(true);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(0.01f);
        framePaint.setStrokeCap(Paint.Cap.SQUARE);

        dashPaint = new Paint();
        dashPaint.setAntiAlias(true);
        // set dash gap pattern stroke
        dashPaint.setStrokeWidth(MediaUtils.dpToPx(1.5f));
        dashPaint.setPathEffect(new DashPathEffect(new float[]{MediaUtils.dpToPx(4.0f), MediaUtils.dpToPx(2.0f)}, 0));
        dashPaint.setColor(ContextCompat.getColor(getContext(), R.color.bg_material));

        deleteIcon = MediaUtils.drawableToBitmap(R.drawable.ic_vector_poster_delete, getContext());
        mirrorIcon = MediaUtils.drawableToBitmap(R.drawable.ic_vector_poster_mirror, getContext());
        scaleIcon = MediaUtils.drawableToBitmap(R.drawable.ic_vector_poster_scale, getContext());
        editIcon = MediaUtils.drawableToBitmap(R.drawable.ic_vector_poster_edit, getContext());
        enlargeIcon = MediaUtils.drawableToBitmap(R.drawable.ic_vector_poster_enlarge, getContext());
        moveIcon = MediaUtils.drawableToBitmap(R.drawable.ic_vector_poster_move, getContext());

        iconSize = deleteIcon.getWidth();
        offsetX = x;
        offsetY = y;

        addItems(com.blankj.utilcode.util.CollectionUtils.newArrayList(new Bitmap[]{deleteIcon, mirrorIcon, scaleIcon, editIcon, enlargeIcon, moveIcon}));
        // Order matters: the points need srcWidth and srcHeight, and applyBaseTransform needs
        // fresh matrices so the offset is added only once.
        initPoints();
        initMatrices();
        applyBaseTransform();

        hitPath = new Path();
        // Direction from the centre to the bottom-right corner of the unrotated item; it seeds
        // both the drag reference and the snap reference.
        startAngle = angleBetween(new Point(srcWidth, srcHeight), new Point(srcWidth / 2, srcHeight / 2));
        baseAngle = startAngle;
        lastPinchDistance = 1000;

        gestureDetector = new GestureDetector(context, new GestureHandler());

        float initialAngle = 0;
        initialAngle += startAngle;

        // initialAngle − startAngle is zero here, so these rotations leave both matrices unchanged
        // and only remap the points.
        srcMatrix.postRotate(initialAngle - startAngle, imagePoints[8], imagePoints[9]);
        srcMatrix.mapPoints(imagePoints, basePoints);

        borderMatrix.postRotate(initialAngle - startAngle, borderPoints[8], borderPoints[9]);
        borderMatrix.mapPoints(borderPoints, basePoints);

        postInvalidate();
    }

    /**
     * Appends each bitmap not already in items, keeping order; an element that is not a Bitmap
     * makes the loop's cast throw ClassCastException.
     */
    public final void addItems(ArrayList bitmaps) {
        for (Bitmap bitmap : (ArrayList<Bitmap>) bitmaps) {
            ArrayList items = this.items;
            if (!items.contains(bitmap)) {
                items.add(bitmap);
            }
        }
    }

    /**
     * Adds the start offset to baseMatrix and copies it into srcMatrix and borderMatrix. Callers
     * run initMatrices first; otherwise the offset would land on an already translated baseMatrix.
     */
    public final void applyBaseTransform() {
        baseMatrix.postTranslate(offsetX, offsetY);
        baseMatrix.mapPoints(imagePoints, basePoints);
        baseMatrix.mapPoints(borderPoints, basePoints);
        srcMatrix = new Matrix(baseMatrix);
        borderMatrix = new Matrix(baseMatrix);
    }

    public final void initMatrices() {
        baseMatrix = new Matrix();
        srcMatrix = new Matrix();
        borderMatrix = new Matrix();
    }

    /**
     * Rebuilds the rectangle from the current srcWidth and srcHeight, for example centre (100, 50)
     * for 200×100. imagePoints and borderPoints start as untransformed copies until a matrix
     * remaps them.
     */
    public final void initPoints() {
        basePoints = new float[10];
        basePoints[0] = 0;
        basePoints[1] = 0;
        basePoints[2] = srcWidth;
        basePoints[3] = 0;
        basePoints[4] = srcWidth;
        basePoints[5] = srcHeight;
        basePoints[6] = 0;
        basePoints[7] = srcHeight;
        basePoints[8] = srcWidth / 2.0f;
        basePoints[9] = srcHeight / 2.0f;
        imagePoints = basePoints.clone();
        borderPoints = basePoints.clone();
    }

    /**
     * Moves both matrices by the same offset after their existing transforms, so the move follows
     * screen coordinates regardless of rotation or scale.
     */
    public final void translate(float x, float y) {
        LOG.debug("==> move:");
        srcMatrix.postTranslate(x, y);
        srcMatrix.mapPoints(imagePoints, basePoints);
        borderMatrix.postTranslate(x, y);
        borderMatrix.mapPoints(borderPoints, basePoints);
        postInvalidate();
    }

    /**
     * Overall scale, taken from the distance between the top-left corner and the centre before and
     * after the transform. Rotation and translation keep that length, so only scaling changes the
     * ratio: a 200×100 item has ≈111.8, and at 223.6 the result is 2.
     */
    public float getScaleValue() {
        float orgLenSq = ((basePoints[9] - basePoints[1]) * (basePoints[9] - basePoints[1]) + (basePoints[8] - basePoints[0]) * (basePoints[8] - basePoints[0]));
        float currLenSq = (imagePoints[9] - imagePoints[1]) * (imagePoints[9] - imagePoints[1])
                + (imagePoints[8] - imagePoints[0]) * (imagePoints[8] - imagePoints[0]);
        return (float) Math.sqrt(currLenSq / orgLenSq);
    }

    public Matrix getSrcMatrix() {
        return srcMatrix;
    }

    /**
     * Scales the item uniformly to fit sizes[0]×sizes[1] and centres it there, reading width and
     * height from corner differences, which match the real size only while the item is unrotated,
     * as after restore. Because scale() pivots at the origin, the shift is computed after scaling.
     * For example, a 200×100 border at (10, 20) fitted into 400×400 gets scale 2, lies at x 20–420
     * and y 40–240, and moves by (−20, 60) to x 0–400 and y 100–300.
     */
    public final void fitToSize(int[] sizes) {
        float bpWidth = (float) borderPoints[2] - borderPoints[0];
        float bpHeight = (float) borderPoints[7] - borderPoints[1];
        float viewWidth = sizes[0];
        float viewHeight = sizes[1];

        float scale = Math.min(viewWidth / bpWidth, viewHeight / bpHeight);
        scale(scale, scale);

        float translateX = ((viewWidth - (borderPoints[2] - borderPoints[0])) / 2.0f + -borderPoints[0]);
        float viewDeltaY = viewHeight - (borderPoints[7] - borderPoints[1]);
        float translateY = viewDeltaY / 2 - borderPoints[1];
        translate(translateX, translateY);
        invalidate();
    }

    /**
     * Traces the four border corners in order and back to the first; onDown hit-tests against the
     * path from the most recent call.
     */
    public final void updatePath() {
        hitPath.reset();
        hitPath.moveTo(borderPoints[0], borderPoints[1]);
        hitPath.lineTo(borderPoints[2], borderPoints[3]);
        hitPath.lineTo(borderPoints[4], borderPoints[5]);
        hitPath.lineTo(borderPoints[6], borderPoints[7]);
        hitPath.lineTo(borderPoints[0], borderPoints[1]);
    }

    /**
     * Returns the item to its starting size and position with no rotation or scale; currentBitmap,
     * flipped or not, is kept.
     */
    @MainThread
    public final void restore() {
        LOG.debug("==> restore");
        initPoints();
        initMatrices();
        applyBaseTransform();
        srcMatrix = new Matrix(baseMatrix);
        borderMatrix = new Matrix(baseMatrix);
        invalidate();
    }

    /**
     * Rotates each matrix about its own mapped centre; it does not invalidate, so callers must
     * request a redraw.
     */
    public final void rotate(float degree) {
        srcMatrix.postRotate(degree, imagePoints[8], imagePoints[9]);
        srcMatrix.mapPoints(imagePoints, basePoints);
        borderMatrix.postRotate(degree, borderPoints[8], borderPoints[9]);
        borderMatrix.mapPoints(borderPoints, basePoints);
    }

    /**
     * Pivots at the view origin (0, 0), unlike scaleByGesture, so it also moves the item;
     * fitToSize corrects the position afterwards.
     */
    public final void scale(float x, float y) {
        LOG.debug("==> scale:");
        srcMatrix.postScale(x, y);
        srcMatrix.mapPoints(imagePoints, basePoints);
        borderMatrix.postScale(x, y);
        borderMatrix.mapPoints(borderPoints, basePoints);
        postInvalidate();
    }

    /**
     * Scales matrix about the centre in points by the ratio of the new to the old length of a
     * reference segment. With two fingers the segment joins them, the old one coming from
     * pinchX0…pinchY1: fingers 100 px apart that move to 120 px give 1.2. With one finger it runs
     * from the top-left corner to the touch and is compared with the current top-left to
     * bottom-right diagonal, so dragging the handle stretches the diagonal toward the finger.
     */
    public final void scaleByGesture(MotionEvent evt, float[] points, Matrix matrix) {
        float prevX1;
        float prevY1;
        float prevX0;
        float prevY0;
        float currX1;
        float currY1;
        float currX0;
        float currY0;

        if (evt.getPointerCount() == 2) {
            prevX1 = pinchX1;
            prevY1 = pinchY1;
            prevX0 = pinchX0;
            prevY0 = pinchY0;
            currX1 = evt.getX(1);
            currY1 = evt.getY(1);
            currX0 = evt.getX(0);
            currY0 = evt.getY(0);
        } else {
            prevX1 = points[4];
            prevY1 = points[5];
            prevX0 = points[0];
            prevY0 = points[1];
            currX1 = evt.getX();
            currY1 = evt.getY();
            currX0 = prevX0;
            currY0 = prevY0;
        }
        float prevDx = prevX1 - prevX0;
        float prevDy = prevY1 - prevY0;
        float prevLen = (float) Math.sqrt(prevDy * prevDy + prevDx * prevDx);
        float currDx = currX1 - currX0;
        float currDy = currY1 - currY0;
        float scale = (float) Math.sqrt(currDy * currDy + currDx * currDx) / prevLen;
        // Shrinking stops once the overall scale is below 0.3; enlarging is still allowed.
        if (getScaleValue() < 0.3f && scale < 1.0f) {
            return;
        }
        matrix.postScale(scale, scale, points[8], points[9]);
        matrix.mapPoints(points, basePoints);
        // borderMatrix is scaled about the same pivot so the outline stays on the image.
        borderMatrix.postScale(scale, scale, points[8], points[9]);
        borderMatrix.mapPoints(borderPoints, basePoints);
        postInvalidate();
        // Only two-finger events update the stored positions, so the next event compares against
        // this one.
        if (evt.getPointerCount() == 2) {
            pinchX0 = currX0;
            pinchY0 = currY0;
            pinchX1 = currX1;
            pinchY1 = currY1;
        }
    }

    /**
     * Replaces the displayed bitmap after an adjustment. Rotations swap logical width and height,
     * while REPLACE and CROP keep the width and take the height from the new aspect ratio (width
     * 300 with an 800×600 bitmap gives 225). Other types keep the size.
     */
    public final void updateBitmap(Bitmap bitmap, AdjustType type) {
        switch (type) {
            case ROTATE_LEFT:
            case ROTATE_RIGHT: {
                int height = srcHeight;
                srcHeight = srcWidth;
                srcWidth = height;
                break;
            }
            case REPLACE:
            case CROP:
                srcHeight = (int) (bitmap.getHeight() * 1.0f / bitmap.getWidth() * srcWidth);
                break;
            default:
                break;
        }
        initPoints();
        updatePath();
        // Only CROP and REPLACE drop the current rotation, scale and move; for other types the
        // existing matrices stay and the new rectangle is remapped through them.
        if (type == AdjustType.CROP || type == AdjustType.REPLACE) {
            initMatrices();
            applyBaseTransform();
        }
        // The snap reference follows the new aspect ratio, and the two-finger sentinel is
        // restored.
        baseAngle = startAngle = angleBetween(new Point(srcWidth, srcHeight), new Point(srcWidth / 2, srcHeight / 2));
        lastPinchDistance = 1000;
        srcMatrix.mapPoints(imagePoints, basePoints);
        borderMatrix.mapPoints(borderPoints, basePoints);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float bitmapWidth = width;
        float bitmapHeight = height;
        // 按较大比例缩放, 使图片铺满区域
        float scale = Math.max(srcWidth * 1.0f / bitmapWidth, srcHeight * 1.0f / bitmapHeight);
        // The copy covers the logical rectangle and may exceed it on one side: for 300×200 from
        // 800×600, max(0.375, 0.333) = 0.375 gives 300×225.
        originalBitmap = currentBitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmapWidth * scale),
                (int) (bitmapHeight * scale), true);
        // The old flipped copy no longer matches, so it is dropped and mirrored reset; the next
        // mirror tap rebuilds it from the new bitmap.
        mirrorBitmap = null;
        mirrored = true;
        postInvalidate();
    }

    /**
     * Handles one move event of a handle drag or two-finger pinch by scaling first and then
     * rotating by dA, subject to snapping. With one finger, dA is the change in direction from the
     * image centre to the finger since the previous event. With two fingers, it is the change in
     * direction between the fingers.
     */
    public static void applyTouchGesture(EditItemView vw, MotionEvent evt) {
        vw.scaleByGesture(evt, vw.imagePoints, vw.srcMatrix);

        vw.isTouching = true;
        float dA;
        float degree;
        if (evt.getPointerCount() == 2) {
            //双指旋转
            degree = angleBetween(new Point((int) evt.getX(0), (int) evt.getY(0)), new Point((int) evt.getX(1), (int) evt.getY(1)));
            // First two-finger event: storing the current angle makes dA zero instead of a jump
            // from the sentinel.
            if (vw.lastPinchDistance == 1000) {
                vw.lastPinchDistance = degree;
            }
            dA = degree - vw.lastPinchDistance;
            vw.lastPinchDistance = degree;
        } else {
            //旋转
            degree = angleBetween(new Point((int) evt.getX(), (int) evt.getY()), new Point((int) vw.imagePoints[8], (int) vw.imagePoints[9]));
            dA = degree - vw.startAngle;
            vw.startAngle = degree;
        }
        // 吸附角度, 判断是否吸附
        float mCurrentAngle = angleBetween(new Point((int) vw.imagePoints[4], (int) vw.imagePoints[5]), new Point((int) vw.imagePoints[8], (int) vw.imagePoints[9]));
        // mCurrentAngle, the direction of the bottom-right corner from the centre, equals
        // baseAngle plus the item's rotation, so comparing it with baseAngle + 0, 90, 180 and 270
        // finds which quarter turn is within 5 degrees. The 0 case uses a plain difference and the
        // others go through wrapDelta. The offset is target minus current and is recomputed only
        // when none is pending.
        if (Math.abs((vw.baseAngle + 0.0f) - mCurrentAngle) < 5.0f) {
            if (Math.abs(vw.angleOffset) <= 0.01f) {
                vw.snapPending = true;
                vw.angleOffset = vw.baseAngle - 0.0f - mCurrentAngle;
            }
            vw.snapAngle = SnapAngle.ANGLE_0;
        } else if (Math.abs(wrapDelta(vw.baseAngle + 90f, mCurrentAngle)) < 5.0F) {
            if (Math.abs(vw.angleOffset) <= 0.01f) {
                vw.snapPending = true;
                vw.angleOffset = wrapDelta(vw.baseAngle + 90f, mCurrentAngle);
            }
            vw.snapAngle = SnapAngle.ANGLE_90;
        } else if (Math.abs(wrapDelta(vw.baseAngle + 180f, mCurrentAngle)) < 5.0F) {
            if (Math.abs(vw.angleOffset) <= 0.01f) {
                vw.snapPending = true;
                vw.angleOffset = wrapDelta(vw.baseAngle + 180f, mCurrentAngle);
            }
            vw.snapAngle = SnapAngle.ANGLE_180;
        } else if (Math.abs(wrapDelta(vw.baseAngle + 270f, mCurrentAngle)) < 5.0F) {
            if (Math.abs(vw.angleOffset) <= 0.01f) {
                vw.snapPending = true;
                vw.angleOffset = wrapDelta(vw.baseAngle + 270f, mCurrentAngle);
            }
            vw.snapAngle = SnapAngle.ANGLE_270;
        } else {
            // Outside every zone the offset is cleared, so entering a zone again snaps anew.
            vw.angleOffset = 0.0f;
            vw.snapAngle = SnapAngle.ANGLE_NONE;
        }

        // With no snap the item rotates freely by dA; a fresh offset jumps it exactly onto the
        // snap angle once; after that dA gathers in rotateAccum until it passes 5 degrees. Example
        // with rotateAccum at zero: at 3° short of baseAngle + 90 the item jumps 3°, then moves of
        // 2° and 4° are held until their 6° sum is applied.
        if (vw.snapAngle == SnapAngle.ANGLE_NONE) {
            vw.rotate(dA);
        } else if (vw.snapPending && Math.abs(vw.angleOffset) > 0.01f) {
            vw.rotate(vw.angleOffset);
            vw.snapPending = false;
        } else {
            vw.rotateAccum += dA;
            if (Math.abs(vw.rotateAccum) > 5f) {
                vw.rotate(vw.rotateAccum);
                vw.rotateAccum = 0;
                vw.angleOffset = 0;
            }
        }

        vw.postInvalidate();
    }

    /**
     * Signed difference target − current brought into [−180, 180] so the shorter way round is
     * used: target 350 and current −5 give 355, wrapped to −5.
     */
    private static float wrapDelta(float target, float current) {
        float d = (target - current) % 360f;
        if (d > 180f) {
            d -= 360f;
        } else if (d < -180f) {
            d += 360f;
        }
        return d;
    }

    /**
     * Direction of p0 seen from p1 in degrees, clockwise on screen from straight up: up 0, right
     * 90, left −90, down −180, with values from −180 to just under 180. asin only covers ±90, so
     * the lower-half branches map n to 180 − n or −180 − n. For p0 = (10, 0) and p1 at the origin,
     * n = asin(1) = 90. Equal points give 0/0 = NaN, returned as 0.
     */
    public static float angleBetween(Point p0, Point p1) {
        float x = p0.x - p1.x;
        float y = p0.y - p1.y;
        float n = (float) (Math.asin(x / Math.sqrt(y * y + x * x)) * 180.0 / Math.PI);
        if (Float.isNaN(n)) {
            return 0f;
        } else if (x >= 0 && y <= 0) {
            return n;
        } else if (x <= 0 && y <= 0) {
            return n;
        } else if (x <= 0 && y >= 0) {
            return -180 - n;
        } else if (x >= 0 && y >= 0) {
            return 180 - n;
        }
        return 0f;
    }

    /**
     * Draws the bitmap through srcMatrix and a thin outline with framePaint. When the item is
     * selected and editable, it also draws the snap guides and the border with its corner icons.
     */
    @SuppressLint("DrawAllocation")
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        LOG.debug("==> edit item view canvas size:" + "w:" + getWidth() + " h:" + getHeight());
        // 3 is ANTI_ALIAS_FLAG | FILTER_BITMAP_FLAG, added to every paint for this draw so the
        // transformed bitmap and lines are smoothed.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, 3));
        canvas.drawBitmap(currentBitmap, srcMatrix, bitmapPaint);
        // The hit path is refreshed here so the next onDown tests against the outline just drawn.
        updatePath();
        // n takes 0, 2, 4 and 6: each pass joins corner n/2 to the next, and the pass at 6 closes
        // the loop back to corner 0.
        for (int n = 0; n < 7; n += 2) {
            if (n == 6) {
                canvas.drawLine(borderPoints[n], borderPoints[n + 1], borderPoints[0], borderPoints[1], framePaint);
                break;
            }
            canvas.drawLine(borderPoints[n], borderPoints[n + 1], borderPoints[n + 2],
                    borderPoints[n + 3], framePaint);
        }
        if (selected && editEnabled) {
            if (snapAngle != SnapAngle.ANGLE_NONE && isTouching) {
                // Guide lines cross at the centre and extend 60 px beyond the scaled half-width or
                // half-height; at 90 and 270 degrees width and height trade places because the
                // item is turned.
                float lineLen = 60;
                switch (snapAngle) {
                    case ANGLE_0:
                    case ANGLE_180:
                        // 横线
                        canvas.drawLine(imagePoints[8] - getScaleValue() * srcWidth / 2.0f - lineLen,
                                imagePoints[9]
                                , getScaleValue() * srcWidth / 2.0f + imagePoints[8] + lineLen
                                , imagePoints[9], dashPaint);
                        // 纵线
                        canvas.drawLine(imagePoints[8],
                                imagePoints[9] - getScaleValue() * srcHeight / 2.0f - lineLen,
                                imagePoints[8],
                                getScaleValue() * srcHeight / 2.0f + imagePoints[9] + lineLen, dashPaint);
                        break;
                    case ANGLE_90:
                    case ANGLE_270:
                        // 横线
                        canvas.drawLine(imagePoints[8] - getScaleValue() * srcHeight / 2.0f - lineLen,
                                imagePoints[9]
                                , getScaleValue() * srcHeight / 2.0f + imagePoints[8] + lineLen
                                , imagePoints[9], dashPaint);
                        // 纵线
                        canvas.drawLine(imagePoints[8],
                                imagePoints[9] - getScaleValue() * srcWidth / 2.0f - lineLen,
                                imagePoints[8],
                                getScaleValue() * srcWidth / 2.0f + imagePoints[9] + lineLen, dashPaint);
                        break;
                    default:
                        break;
                }
            }
            if (!com.blankj.utilcode.util.CollectionUtils.isEmpty(items)) {
                if (!borderWrap) {
                    // Inset by half the stroke width so the whole line stays inside the view
                    // instead of half being clipped.
                    float offset = borderPaint.getStrokeWidth() / 2f;
                    canvas.drawLine(offset, offset, getMeasuredWidth() - offset, offset, borderPaint);
                    canvas.drawLine(getMeasuredWidth() - offset, offset, getMeasuredWidth() - offset,
                            getMeasuredHeight() - offset, borderPaint);
                    canvas.drawLine(getMeasuredWidth() - offset, getMeasuredHeight() - offset, offset,
                            getMeasuredHeight() - offset, borderPaint);
                    canvas.drawLine(offset, getMeasuredHeight() - offset, offset, offset, borderPaint);
                } else {
                    for (int i = 0; i < 7; i += 2) {
                        if (i == 6) {
                            canvas.drawLine(borderPoints[i], borderPoints[i + 1], borderPoints[0],
                                    borderPoints[1], borderPaint);
                            break;
                        }
                        canvas.drawLine(borderPoints[i], borderPoints[i + 1], borderPoints[i + 2],
                                borderPoints[i + 3], borderPaint);
                    }

                    // Icons are centred on the top-left (mirror) and bottom-right (scale) corners,
                    // the same corners onDown tests for MIRROR and SCALE.
                    canvas.drawBitmap(mirrorIcon, borderPoints[0] - (iconSize / 2f), borderPoints[1] - (iconSize / 2f), bitmapPaint);
                    canvas.drawBitmap(scaleIcon, borderPoints[4] - (iconSize / 2f), borderPoints[5] - (iconSize / 2f), bitmapPaint);
                }
            }
        }
    }

    /**
     * With touch disabled the base View handles the event. Otherwise the detector runs first, so
     * onDown has updated passTouchThrough before the return value is read on the same ACTION_DOWN.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled) {
            return super.onTouchEvent(event);
        } else {
            gestureDetector.onTouchEvent(event);
            // 1 is ACTION_UP, 6 is ACTION_POINTER_UP and 262 is ACTION_POINTER_UP for pointer
            // index 1; each ends the current scale and rotation tracking.
            if (1 == event.getAction() || 6 == event.getAction() || 6 == event.getAction() || 262 == event.getAction()) {
                isTouching = false;
                if (scrolled) {
                    setUsing(wasSelected);
                }

                // Zeroed so the next two-finger scroll reloads the finger positions in onScroll.
                pinchX0 = 0;
                pinchY0 = 0;
                pinchX1 = 0;
                pinchY1 = 0;

                lastPinchDistance = 1000;
                // Re-aims the drag reference at the bottom-right corner where the scale icon sits,
                // so the next handle drag starts with no rotation jump.
                startAngle = angleBetween(new Point((int) imagePoints[4], (int) imagePoints[5]),
                        new Point((int) imagePoints[8], (int) imagePoints[9]));
            }

            // The event stream is consumed only while the touch is on the item.
            return !passTouchThrough;
        }
    }

    /**
     * True draws a solid border along the item; false switches onDraw to a dashed frame around the
     * whole view. The dash is 4 dp on and 4 dp plus half the border width off, for example 8 px
     * and 9.5 px at 2 px per dp.
     */
    public void setBorderWrapPhoto(boolean wrapBorder) {
        borderWrap = wrapBorder;
        int dashPixelSize = SizeUtils.dp2px(4f);
        int borderPixelSize = SizeUtils.dp2px(1.5f);
        if (wrapBorder) {
            borderPaint.setPathEffect(null);
        } else { // 虚线
            borderPaint.setPathEffect(new DashPathEffect(new float[]{dashPixelSize, dashPixelSize + (borderPixelSize / 2f)}, 0));
        }
        borderPaint.setStrokeWidth(borderPixelSize);
    }

    public void setEnableTouch(boolean enable) {
        this.touchEnabled = enable;
        postInvalidate();
    }

    /**
     * The frame outline is drawn on every frame; its stroke straddles the edge, so half the width
     * falls over the image.
     */
    public void setFramePadding(float padding) {
        framePaint.setStrokeWidth(padding);
        invalidate();
    }

    public void setIfCanEnterEditMode(boolean value) {
        this.editEnabled = value;
    }

    /**
     * Loads the same nine values into both matrices, replacing any earlier transform, then remaps
     * both point sets; null is ignored.
     */
    public void setMatrixValues(float[] values) {
        LOG.debug("==> setMatrixValues:");
        if (values != null) {
            srcMatrix.reset();
            srcMatrix.setValues(values);
            srcMatrix.mapPoints(imagePoints, basePoints);
            borderMatrix.reset();
            borderMatrix.setValues(values);
            borderMatrix.mapPoints(borderPoints, basePoints);
            postInvalidate();
        }
    }

    public void setOnEditItemClickListener(EditItemClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Only changes the selected flag and redraws; no listener is told.
     */
    public void setUsing(boolean using) {
        selected = using;
        postInvalidate();
    }

    /**
     * Turns detector callbacks into item edits, reading and writing the enclosing view's fields.
     */
    public final class GestureHandler extends GestureDetector.SimpleOnGestureListener {
        /**
         * Resets the item, then fits it to its logical size enlarged by the gap between the view
         * and bitmap sizes, centred in that box.
         */
        @Override
        public final boolean onDoubleTap(MotionEvent e) {
            if (touchPart == TouchPart.IMAGE) {
                restore();
                int deltaWidth = getWidth() - currentBitmap.getWidth();
                int deltaHeight = getHeight() - currentBitmap.getHeight();

                fitToSize(new int[]{srcWidth + deltaWidth, srcHeight + deltaHeight});
            }

            return true;
        }

        @Override
        public final boolean onDown(MotionEvent e) {
            // Remembers the selection before this touch so onTouchEvent can restore it after a
            // drag.
            wasSelected = selected;
            scrolled = false;
            int actionPointX = (int) e.getX();
            int actionPointY = (int) e.getY();
            // A box one icon wide centred on the finger; it contains a corner exactly when the
            // finger is within half an icon of it on both axes.
            RectF tmpRect = new RectF(actionPointX - iconSize / 2f, actionPointY - iconSize / 2f, actionPointX + iconSize / 2f, actionPointY + iconSize / 2f);

            // 判断point落在哪
            boolean iconsShown = selected && editEnabled;
            // Corner handles count only while the icons can be shown; if boxes overlap on a small
            // item, top-left wins, then bottom-right, then bottom-left.
            if (iconsShown && tmpRect.contains(borderPoints[0], borderPoints[1])) {
                touchPart = TouchPart.MIRROR;
            } else if (iconsShown && tmpRect.contains(borderPoints[4], borderPoints[5])) {
                touchPart = TouchPart.SCALE;
            } else if (iconsShown && tmpRect.contains(borderPoints[6], borderPoints[7])) {
                touchPart = TouchPart.EDIT;
            } else {
                RectF tmpPathRect = new RectF();
                hitPath.computeBounds(tmpPathRect, true);
                Region region = new Region();
                // Region.setPath needs a clip region; the path's own bounds keep the whole
                // quadrilateral, so the test also works when the item is rotated.
                region.setPath(hitPath, new Region((int) tmpPathRect.left, (int) tmpPathRect.top, (int) tmpPathRect.right, (int) tmpPathRect.bottom));
                // 判断是点击的自己的图片非边框
                if (region.contains(actionPointX, actionPointY)) {
                    // Clearing passTouchThrough makes onTouchEvent consume this gesture.
                    if (passTouchThrough) {
                        passTouchThrough = false;
                    }
                    if (!selected) {
                        selected = true;
                        if (clickListener != null) {
                            // The EditView behind the listener records its currentEditItemView as
                            // selected and deselects every other item view it holds.
                            EditView manager = ((EditViewWrapper) clickListener).view;
                            manager.selectedItemView = manager.currentEditItemView;
                            for (EditItemView itemView : manager.itemViews) {
                                if (itemView != manager.currentEditItemView) {
                                    itemView.setUsing(false);
                                }
                            }
                        }
                        postInvalidate();
                    }
                    touchPart = TouchPart.IMAGE;
                } else {
                    // A touch outside the item deselects it and lets the events pass to other
                    // views.
                    if (selected) {
                        selected = false;
                        postInvalidate();
                    }
                    if (!passTouchThrough) {
                        passTouchThrough = true;
                    }
                    touchPart = TouchPart.OUT;
                }
            }

            if (touchPart == TouchPart.IMAGE || touchPart == TouchPart.SCALE_BORDER
                    || touchPart == TouchPart.MOVE_BORDER) {
                // Raises the item above its siblings so it draws on top.
                bringToFront();
                invalidate();
            } else if (touchPart == TouchPart.OUT) {
                if (clickListener != null) {
                    EditView manager = ((EditViewWrapper) clickListener).view;
                    // 没有任何被选中的item时通知外部
                    boolean anySelected = false;
                    // −1 is reported only when no item in itemIndexMap remains selected.
                    for (Object entry : manager.itemIndexMap.entrySet()) {
                        if (((EditItemView) ((Map.Entry) entry).getValue()).selected) {
                            anySelected = true;
                            break;
                        }
                    }
                    if (!anySelected) {
                        EditView.OnEditItemSelectedListener callback = manager.listener;
                        if (callback != null) {
                            callback.onItemSelected(-1);
                        }
                    }
                }
            }
            return true;
        }

        /**
         * Marks the gesture as scrolled, then scales, rotates or moves the item according to the
         * part hit in onDown.
         */
        @Override
        public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            scrolled = true;
            switch (touchPart) {
                case SCALE:
                    // A second finger during a handle drag is ignored.
                    if (e2.getPointerCount() > 1) {
                        break;
                    }
                    EditItemView.applyTouchGesture(EditItemView.this, e2);
                    break;
                case IMAGE:
                    if (e2.getPointerCount() == 2) {

                        // A zero sum means no pinch has been recorded since the last lift, so the
                        // current positions become the reference and the first step scales by 1.
                        if (pinchX0 + pinchY0 + pinchX1 + pinchY1 == 0) {
                            float x0 = e2.getX(0);
                            float y0 = e2.getY(0);

                            float x1 = e2.getX(1);
                            float y1 = e2.getY(1);

                            pinchX0 = x0;
                            pinchY0 = y0;
                            pinchX1 = x1;
                            pinchY1 = y1;
                        }

                        EditItemView.applyTouchGesture(EditItemView.this, e2);
                    } else if (e2.getPointerCount() == 1) {
                        // The detector gives previous minus current position, so the distances are
                        // negated to follow the finger.
                        translate(-distanceX, -distanceY);
                    }
                    break;
                case SCALE_BORDER:
                    scaleByGesture(e2, imagePoints, srcMatrix);
                    scaleByGesture(e2, borderPoints, borderMatrix);
                    break;
                case MOVE_BORDER:
                    float offsetX = -distanceX;
                    float offsetY = -distanceY;
                    EditItemView.this.translate(offsetX, offsetY);
                    borderMatrix.postTranslate(offsetX, offsetY);
                    borderMatrix.mapPoints(borderPoints, basePoints);
                    postInvalidate();
                    break;
                default:
                    break;
            }
            return true;
        }

        /**
         * Runs only when no double tap follows, so a double tap's restore is not preceded by a
         * mirror or a selection report.
         */
        @Override
        public final boolean onSingleTapConfirmed(MotionEvent e) {
            switch (touchPart) {
                case MIRROR:
                    if (mirrored) {
                        if (mirrorBitmap == null) {
                            // A −1 scale on x flips the copy horizontally at the bitmap's size.
                            Matrix m = new Matrix();
                            m.postScale(-1, 1);
                            mirrorBitmap = Bitmap.createBitmap(currentBitmap, 0, 0, currentBitmap.getWidth(), currentBitmap.getHeight(), m, true);
                            // The copy is created once and kept in items; later taps reuse it.
                            ArrayList tmp = com.blankj.utilcode.util.CollectionUtils.newArrayList(new Bitmap[]{mirrorBitmap});
                            addItems(tmp);
                        }
                        currentBitmap = mirrorBitmap;
                    } else {
                        currentBitmap = originalBitmap;
                    }
                    mirrored = !mirrored;
                    // The matrix is unchanged, so the flipped bitmap takes the same place on
                    // screen.
                    srcMatrix.mapPoints(imagePoints, basePoints);
                    postInvalidate();
                    if (clickListener != null) {
                        // Listeners receive whichever bitmap is now shown, original or flipped.
                        EditView.OnEditItemSelectedListener callback = ((EditViewWrapper) clickListener).view.listener;
                        if (callback != null) {
                            callback.onBitmapUpdated(currentBitmap);
                        }
                    }
                    break;
                case DELETE:
                    setVisibility(GONE);
                    if (clickListener != null) {
                        EditView manager = ((EditViewWrapper) clickListener).view;
                        // Removes the view from the EditView's list and the map entry under key 0.
                        manager.itemViews.remove(manager.currentEditItemView);
                        manager.itemIndexMap.remove(Integer.valueOf(0));
                    }
                    break;
                case IMAGE:
                    if (!editEnabled) {
                        break;
                    }
                    if (clickListener != null) {
                        EditView.OnEditItemSelectedListener callback = ((EditViewWrapper) clickListener).view.listener;
                        if (callback != null) {
                            // A confirmed tap on the image reports index 0, unlike the −1 sent
                            // from onDown when nothing is selected.
                            callback.onItemSelected(0);
                        }
                    }
                    break;
                default:
                    break;
            }
            return true;
        }

        @Override
        public final boolean onSingleTapUp(MotionEvent e) {
            return true;
        }
    }
}
