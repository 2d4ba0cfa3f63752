/*
 * Shows one movable image as its own View and turns touches on it into move, scale, rotate,
 * mirror, delete and edit actions. Ten-float point arrays (four corners plus the center) are kept
 * in step with two matrices: srcMatrix places the drawn bitmap and borderMatrix places the frame
 * and handle icons. Every transform remaps srcPoints and borderPoints from originalPoints, so hit
 * tests and drawing read current screen positions. onTouchEvent feeds a GestureDetector whose
 * listener picks a touch area in onDown and then drives translate, scaleBy and rotateAndScale from
 * onScroll. Selection changes are queued in pendingUsingAction by onDown and applied when a
 * scroll, tap, long press or drag release runs them, and outcomes reach the host through
 * OnFloatImageItemClickListener.
 */
package app.floatimage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.CollectionUtils;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.adjust.AdjustType;

import java.util.ArrayList;

import app.core.Logger2;
import app.util.MediaUtils;

@SuppressLint("ViewConstructor")
public final class FloatImageItemView extends View
{
    public static final Logger2 LOG = new Logger2("FloatImageItemView");
    /**
     * True while a rotate or scale gesture is running; onDraw shows snap guide lines only then,
     * and a pointer release clears it.
     */
    public boolean isTransforming;
    /**
     * Horizontally flipped copy of the current bitmap, built on the first mirror tap and set to
     * null by setBitmap so it is rebuilt from the new image.
     */
    public Bitmap mirrorBitmap;
    public OnFloatImageItemClickListener listener;
    /**
     * Deferred setUsing call queued by setUsingDelay; whichever of onScroll, onLongPress,
     * onSingleTapConfirmed or a release after a drag comes first runs it and clears it.
     */
    public Runnable pendingUsingAction;
    // Corner points (0..7) and center point (8, 9) of the untransformed bitmap
    public float[] originalPoints;
    /**
     * originalPoints mapped through srcMatrix: current screen corners and center of the drawn
     * image, read by hit tests, snapping and guide lines.
     */
    public float[] srcPoints;
    /**
     * originalPoints mapped through borderMatrix: where the frame is drawn and where the handle
     * icons sit.
     */
    public float[] borderPoints;
    /**
     * Previous positions of pointers 0 and 1 for two-finger scaling; a sum of all four equal to
     * zero means none recorded, which onScroll seeds and a pointer release restores.
     */
    public float lastX0;
    public float lastY0;
    public float lastX1;
    public float lastY1;
    /**
     * Rotation in degrees that would put the image exactly on the current snap angle; a value
     * within 0.01 of zero means no offset has been recorded yet.
     */
    public float snapOffset;
    /**
     * Rotation absorbed while snapped; once its magnitude passes 5 degrees it is applied at once,
     * so the image leaves the snap.
     */
    public float rotationAccum;
    /**
     * Whether the item is selected; together with canEnterEdit it gates drawing of the frame and
     * icons and the handle hit tests in onDown.
     */
    public boolean using = false;
    /**
     * Set by onDown when a touch misses the frame and every handle; onTouchEvent then returns
     * false.
     */
    public boolean outside = false;
    public boolean enableTouch = true;
    /**
     * True while displayBitmap is srcBitmap, false while the mirrored copy is shown.
     */
    public boolean showingOriginal = true;
    public boolean canEnterEdit = true;
    public boolean snapPending = true;
    /**
     * Set by each onScroll and consumed on pointer release to apply selection and request edit
     * mode.
     */
    public boolean scrolled = false;
    public TouchArea touchArea = TouchArea.IMAGE;
    public SnapAngle snapAngle = SnapAngle.ANGLE_NONE;
    /**
     * Bitmaps owned by this view and recycled by releaseBitmaps: the six icons and any mirrored
     * copy.
     */
    public final ArrayList<Bitmap> bitmapList = new ArrayList<>();
    public final DashPathEffect dashPathEffect;
    public final int index;
    public int bitmapWidth;
    public int bitmapHeight;
    /**
     * Bitmap drawn in onDraw; either srcBitmap or mirrorBitmap.
     */
    public Bitmap displayBitmap;
    public Bitmap srcBitmap;
    public Paint bitmapPaint;
    public Paint borderPaint;
    public Paint guideLinePaint;
    public int initX;
    public int initY;
    public Bitmap deleteIcon;
    public Bitmap mirrorIcon;
    public Bitmap scaleIcon;
    public Bitmap editIcon;
    public Bitmap enlargeIcon;
    public Bitmap moveIcon;
    public int iconSize;
    /**
     * Starting placement: scale by the constructor's scale factor, then move to (initX, initY).
     */
    public Matrix initMatrix;
    public Matrix srcMatrix;
    public Matrix borderMatrix;
    public final Path borderPath;
    /**
     * Previous direction reading for single-finger rotation, in the convention described at
     * calculateAngle.
     */
    public float lastAngle;
    /**
     * Angle of the bottom-right corner seen from the center of the untransformed image;
     * rotateAndScale compares it with the current angle to find how far the image has turned in
     * total.
     */
    public float baseAngle;
    // 1000 marks that no two-finger angle has been recorded yet
    public float lastPinchAngle;
    public final GestureDetector detector;

    public FloatImageItemView(Context context, int index, Bitmap bitmap, int initX, int initY, float scale)
    {
        super(context);
        int dashLength = com.blankj.utilcode.util.SizeUtils.dp2px(4.0F);
        dashPathEffect = new DashPathEffect(new float[]{dashLength, dashLength}, 0.0F);
        this.index = index;
        bitmapWidth = bitmap.getWidth();
        bitmapHeight = bitmap.getHeight();
        LOG.debug("==> init float image item view, srcBitmap:" + bitmap);
        // Here bitmapWidth and bitmapHeight equal the bitmap's own size, so scaleBitmap uses a
        // factor of 1 and the result keeps the same dimensions.
        displayBitmap = scaleBitmap(bitmap);
        LOG.debug("==> get scale bitmap:" + displayBitmap);
        srcBitmap = displayBitmap;
        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setDither(true);
        bitmapPaint.setFilterBitmap(true);
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(MediaUtils.dpToPx(2.0F));
        borderPaint.setColor(ContextCompat.getColor(getContext(),
                collage.futuredynamic.collagemaker.photoeditor.photogrid.R.color.poster_border));
        guideLinePaint = new Paint();
        guideLinePaint.setAntiAlias(true);
        guideLinePaint.setStrokeWidth(MediaUtils.dpToPx(1.5F));
        guideLinePaint.setPathEffect(new DashPathEffect(new float[]{MediaUtils.dpToPx(4.0F), MediaUtils.dpToPx(2.0F)}, 0.0F));
        guideLinePaint.setColor(ContextCompat.getColor(getContext(),
                collage.futuredynamic.collagemaker.photoeditor.photogrid.R.color.bg_material));
        this.initX = initX;
        this.initY = initY;
        deleteIcon = MediaUtils.drawableToBitmap(
                collage.futuredynamic.collagemaker.photoeditor.photogrid.R.drawable.ic_vector_poster_delete,
                getContext());
        mirrorIcon = MediaUtils.drawableToBitmap(
                collage.futuredynamic.collagemaker.photoeditor.photogrid.R.drawable.ic_vector_poster_mirror,
                getContext());
        scaleIcon = MediaUtils.drawableToBitmap(
                collage.futuredynamic.collagemaker.photoeditor.photogrid.R.drawable.ic_vector_poster_scale,
                getContext());
        editIcon = MediaUtils.drawableToBitmap(
                collage.futuredynamic.collagemaker.photoeditor.photogrid.R.drawable.ic_vector_poster_edit,
                getContext());
        enlargeIcon = MediaUtils.drawableToBitmap(
                collage.futuredynamic.collagemaker.photoeditor.photogrid.R.drawable.ic_vector_poster_enlarge,
                getContext());
        moveIcon = MediaUtils.drawableToBitmap(
                collage.futuredynamic.collagemaker.photoeditor.photogrid.R.drawable.ic_vector_poster_move,
                getContext());
        // Handle hit boxes and icon offsets use the delete icon's width for every icon.
        iconSize = deleteIcon.getWidth();
        // Registering the icons lets releaseBitmaps recycle them.
        addBitmaps(CollectionUtils.newArrayList(new Bitmap[]{deleteIcon, mirrorIcon, scaleIcon, editIcon, enlargeIcon, moveIcon}));
        initPoints();
        initMatrix = new Matrix();
        initMatrix.postScale(scale, scale);
        srcMatrix = new Matrix();
        srcMatrix.postScale(scale, scale);
        borderMatrix = new Matrix();
        borderMatrix.postScale(scale, scale);
        initMatrix.postTranslate(this.initX, this.initY);
        initMatrix.mapPoints(srcPoints, originalPoints);
        initMatrix.mapPoints(borderPoints, originalPoints);
        // Each of srcMatrix and borderMatrix gets its own copy of initMatrix, so later transforms
        // on one leave the other and initMatrix unchanged.
        srcMatrix = new Matrix(initMatrix);
        borderMatrix = new Matrix(initMatrix);
        borderPath = new Path();
        // For a 200x100 bitmap: corner (200,100) seen from center (100,50) gives dx=100, dy=50,
        // asin(100/111.8) ≈ 63.4, and since both are positive the result is 180 - 63.4 = 116.6.
        baseAngle = lastAngle = calculateAngle(new Point(bitmapWidth, bitmapHeight),
                new Point(bitmapWidth / 2, bitmapHeight / 2));
        // 1000 lies outside the range calculateAngle can return, so it cannot be confused with a
        // real reading.
        lastPinchAngle = 1000.0F;
        detector = new GestureDetector(context, new GestureDetectorListener());
        float targetAngle = 0.0F + lastAngle;
        srcMatrix.postRotate(targetAngle - lastAngle, srcPoints[8], srcPoints[9]);
        srcMatrix.mapPoints(srcPoints, originalPoints);
        borderMatrix.postRotate(targetAngle - lastAngle, borderPoints[8], borderPoints[9]);
        borderMatrix.mapPoints(borderPoints, originalPoints);
        postInvalidate();
    }

    /**
     * Applies one step of a rotate-and-scale gesture: scales first through scaleBy, then finds the
     * rotation since the last event and either applies it or snaps to a right angle. With two
     * pointers the delta is the change in the line between the fingers; with one pointer it is the
     * change in direction between the touch point and the top-right corner. The bottom-right
     * corner's current angle from the center, compared with baseAngle, tells how far the image has
     * turned overall.
     */
    public static void rotateAndScale(FloatImageItemView view, MotionEvent event)
    {
        view.scaleBy(event, view.srcPoints, view.srcMatrix);
        view.isTransforming = true;
        float delta;
        if (event.getPointerCount() == 2)
        {
            float angle = calculateAngle(new Point((int) event.getX(0), (int) event.getY(0)),
                    new Point((int) event.getX(1), (int) event.getY(1)));
            // First two-finger event after a reset: recording the angle makes this delta zero, so
            // the image does not jump.
            if (view.lastPinchAngle == 1000.0F)
            {
                view.lastPinchAngle = angle;
            }
            delta = angle - view.lastPinchAngle;
            view.lastPinchAngle = angle;
        }
        else
        {
            float angle = calculateAngle(new Point((int) view.srcPoints[2], (int) view.srcPoints[3]),
                    new Point((int) event.getX(), (int) event.getY()));
            // lastAngle is seeded in onDown when the scale handle is pressed, so the first drag
            // step measures from the handle's own position.
            delta = angle - view.lastAngle;
            view.lastAngle = angle;
        }
        // Example: for a square image baseAngle is 135; after turning 90 degrees counterclockwise
        // the corner reads 45, so baseAngle - currentAngle = 90 and the 90 branch matches.
        float currentAngle = calculateAngle(new Point((int) view.srcPoints[4], (int) view.srcPoints[5]),
                new Point((int) view.srcPoints[8], (int) view.srcPoints[9]));
        // Snap to 0/90/180/270 degrees when the rotation is within 5 degrees of them
        if (Math.abs(view.baseAngle - 0.0F - currentAngle) < 5.0F)
        {
            // The offset is recorded only once per approach; while snapOffset is nonzero the
            // earlier value is kept, so later events inside the zone do not snap again.
            if (Math.abs(view.snapOffset) <= 0.01F)
            {
                view.snapPending = true;
                view.snapOffset = view.baseAngle - 0.0F - currentAngle;
            }
            view.snapAngle = SnapAngle.ANGLE_0;
        }
        else if (Math.abs(view.baseAngle - 90.0F - currentAngle) < 5.0F)
        {
            if (Math.abs(view.snapOffset) <= 0.01F)
            {
                view.snapPending = true;
                view.snapOffset = view.baseAngle - 90.0F - currentAngle;
            }
            view.snapAngle = SnapAngle.ANGLE_90;
        }
        else if (Math.abs(view.baseAngle - 180.0F - currentAngle) < 5.0F)
        {
            if (Math.abs(view.snapOffset) <= 0.01F)
            {
                view.snapPending = true;
                view.snapOffset = view.baseAngle - 180.0F - currentAngle;
            }
            view.snapAngle = SnapAngle.ANGLE_180;
        }
        else if (Math.abs(view.baseAngle - 270.0F - currentAngle) < 5.0F)
        {
            if (Math.abs(view.snapOffset) <= 0.01F)
            {
                view.snapPending = true;
                view.snapOffset = view.baseAngle - 270.0F - currentAngle;
            }
            view.snapAngle = SnapAngle.ANGLE_270;
        }
        else
        {
            // Leaving every zone clears the offset so the next approach records a fresh one;
            // rotationAccum is not cleared here.
            view.snapOffset = 0.0F;
            view.snapAngle = SnapAngle.ANGLE_NONE;
        }
        if (view.snapAngle == SnapAngle.ANGLE_NONE)
        {
            // Free rotation: the delta is applied directly.
            view.rotateBy(delta);
        }
        else if (view.snapPending && Math.abs(view.snapOffset) > 0.01F)
        {
            // Example: base - 90 - current = 3 gives snapOffset 3; a positive postRotate turns
            // clockwise on screen and raises currentAngle by 3, so the difference lands on exactly
            // 90.
            view.rotateBy(view.snapOffset);
            view.snapPending = false;
        }
        else if (Math.abs(view.rotationAccum += delta) > 5.0F)
        {
            // While snapped, finger movement is collected instead of applied, so the image stays
            // put until the total passes 5 degrees; then all of it is applied and the offset
            // cleared.
            view.rotateBy(view.rotationAccum);
            view.rotationAccum = 0.0F;
            view.snapOffset = 0.0F;
        }
        view.postInvalidate();
    }

    /**
     * Returns the direction of from as seen from to, in degrees clockwise from straight up on
     * screen (y grows downward), in the range [-180, 180). asin gives -90..90 from the horizontal
     * part alone; the sign of dy picks the quadrant: from above or level keeps it, from below-left
     * maps to -180 - angle and from below-right to 180 - angle. Example: from (100,100), to
     * (50,50): asin(50/70.7) = 45, below-right, so 135. Equal points give 0/0, which is NaN, and
     * return 0.
     */
    public static float calculateAngle(Point from, Point to)
    {
        float dx = from.x - to.x;
        float dy = from.y - to.y;
        float angle = (float) (Math.asin(dx / Math.sqrt(dy * dy + dx * dx)) * 180.0 / Math.PI);
        if (Float.isNaN(angle))
        {
            return 0.0F;
        }
        if (dx >= 0.0F && dy <= 0.0F || dx <= 0.0F && dy <= 0.0F)
        {
            return angle;
        }
        if (dx <= 0.0F && dy >= 0.0F)
        {
            return -180.0F - angle;
        }
        if (dx >= 0.0F && dy >= 0.0F)
        {
            return 180.0F - angle;
        }
        return 0.0F;
    }

    /**
     * Appends each bitmap the list does not already contain, so a bitmap is not registered twice
     * for recycling.
     */
    public final void addBitmaps(ArrayList<Bitmap> list)
    {
        for (Bitmap bitmap : list)
        {
            if (!bitmapList.contains(bitmap))
            {
                bitmapList.add(bitmap);
            }
        }
    }

    /**
     * Scales bitmap so it covers bitmapWidth x bitmapHeight, using the larger of the two axis
     * ratios and keeping its aspect ratio. Example: target 400x200 and a 1000x400 source give
     * max(0.4, 0.5) = 0.5, so the result is 500x200. Callers must set bitmapWidth and bitmapHeight
     * first.
     */
    public final Bitmap scaleBitmap(Bitmap bitmap)
    {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float scale = Math.max(bitmapWidth * 1.0F / width, bitmapHeight * 1.0F / height);
        return Bitmap.createScaledBitmap(bitmap, (int) (width * scale), (int) (height * scale), true);
    }

    /**
     * Rebuilds the untransformed layout from bitmapWidth and bitmapHeight in the order top-left,
     * top-right, bottom-right, bottom-left, center. srcPoints and borderPoints become separate
     * copies; callers must remap them through their matrices afterwards, as setBitmap does.
     */
    public final void initPoints()
    {
        float[] points = new float[10];
        points[0] = 0.0F;
        points[1] = 0.0F;
        points[2] = bitmapWidth;
        points[3] = 0.0F;
        points[4] = bitmapWidth;
        points[5] = bitmapHeight;
        points[6] = 0.0F;
        points[7] = bitmapHeight;
        points[8] = bitmapWidth / 2.0F;
        points[9] = bitmapHeight / 2.0F;
        originalPoints = points;
        srcPoints = originalPoints.clone();
        borderPoints = originalPoints.clone();
    }

    /**
     * Moves image and frame by the same offset and remaps both point arrays so hit tests follow.
     */
    public final void translate(float dx, float dy)
    {
        srcMatrix.postTranslate(dx, dy);
        srcMatrix.mapPoints(srcPoints, originalPoints);
        borderMatrix.postTranslate(dx, dy);
        borderMatrix.mapPoints(borderPoints, originalPoints);
        postInvalidate();
    }

    /**
     * Recycles every registered bitmap not already recycled and empties the list; onDraw then
     * skips the frame and icons because the list is empty. displayBitmap is recycled only when it
     * is the mirrored copy, and onDraw skips it once recycled.
     */
    public final void releaseBitmaps()
    {
        if (!CollectionUtils.isEmpty(bitmapList))
        {
            LOG.debug("==> start release bitmaps:" + bitmapList.size());
            for (Bitmap bitmap : bitmapList)
            {
                if (bitmap != null && !bitmap.isRecycled())
                {
                    bitmap.recycle();
                }
            }
            bitmapList.clear();
        }
    }

    public Matrix getBorderMatrix()
    {
        return borderMatrix;
    }

    public int getIndex()
    {
        return index;
    }

    /**
     * Current size relative to the untransformed bitmap: the center-to-top-left distance in
     * srcPoints over the same distance in originalPoints, so rotation and translation do not
     * change it. Example: a 200x100 bitmap has original distance 111.8, and a distance of 55.9 now
     * gives 0.5. Because originalPoints are in bitmap pixels, the constructor's initial scale is
     * included.
     */
    public float getScaleValue()
    {
        float originalDx = originalPoints[8] - originalPoints[0];
        float originalDy = originalPoints[9] - originalPoints[1];
        float originalSquared = originalDy * originalDy + originalDx * originalDx;
        float dx = srcPoints[8] - srcPoints[0];
        float dy = srcPoints[9] - srcPoints[1];
        return (float) Math.sqrt((dy * dy + dx * dx) / originalSquared);
    }

    public Matrix getSrcMatrix()
    {
        return srcMatrix;
    }

    /**
     * Turns image and frame clockwise on screen by degrees about each one's current center and
     * remaps their points; callers invalidate.
     */
    public final void rotateBy(float degrees)
    {
        srcMatrix.postRotate(degrees, srcPoints[8], srcPoints[9]);
        srcMatrix.mapPoints(srcPoints, originalPoints);
        borderMatrix.postRotate(degrees, borderPoints[8], borderPoints[9]);
        borderMatrix.mapPoints(borderPoints, originalPoints);
    }

    /**
     * Scales matrix and points about their current center by the ratio of an end distance to a
     * start distance. With two pointers it compares the current finger spread with the spread
     * saved in lastX0..lastY1 on the previous event; with one pointer it compares the touch's
     * distance from the top-left corner with the current diagonal. Example: diagonal 200 and touch
     * 220 px from the top-left give 1.1. borderMatrix is scaled too, about the center of points.
     */
    public final void scaleBy(MotionEvent event, float[] points, Matrix matrix)
    {
        float startX1;
        float startY1;
        float startX0;
        float startY0;
        float endX1;
        float endY1;
        float endX0;
        float endY0;
        if (event.getPointerCount() == 2)
        {
            startX1 = lastX1;
            startY1 = lastY1;
            startX0 = lastX0;
            startY0 = lastY0;
            endX1 = event.getX(1);
            endY1 = event.getY(1);
            endX0 = event.getX(0);
            endY0 = event.getY(0);
        }
        else
        {
            startX1 = points[4];
            startY1 = points[5];
            startX0 = points[0];
            startY0 = points[1];
            endX1 = event.getX();
            endY1 = event.getY();
            endX0 = startX0;
            endY0 = startY0;
        }
        float startDx = startX1 - startX0;
        float startDy = startY1 - startY0;
        float startDistance = (float) Math.sqrt(startDy * startDy + startDx * startDx);
        float endDx = endX1 - endX0;
        float endDy = endY1 - endY0;
        float scale = (float) Math.sqrt(endDy * endDy + endDx * endDx) / startDistance;
        // Do not shrink below 30% of the original size
        if (getScaleValue() < 0.3F && scale < 1.0F)
        {
            // The previous pointer positions are not updated on this early return, so the next
            // event is measured from the same starting spread.
            return;
        }
        matrix.postScale(scale, scale, points[8], points[9]);
        matrix.mapPoints(points, originalPoints);
        borderMatrix.postScale(scale, scale, points[8], points[9]);
        borderMatrix.mapPoints(borderPoints, originalPoints);
        postInvalidate();
        if (event.getPointerCount() == 2)
        {
            // Saving the spread after applying makes each two-finger event scale only by the
            // change since the one before.
            lastX0 = endX0;
            lastY0 = endY0;
            lastX1 = endX1;
            lastY1 = endY1;
        }
    }

    /**
     * Replaces the image while keeping the current placement: the new size is chosen by type, the
     * untransformed points are rebuilt and remapped through the unchanged matrices, and the bitmap
     * is scaled to cover the new size. The mirror is dropped so the next mirror tap flips the new
     * image; an earlier mirror stays in bitmapList until releaseBitmaps. A null bitmap is logged
     * and ignored.
     */
    public final void setBitmap(Bitmap bitmap, AdjustType type)
    {
        if (bitmap == null)
        {
            Log.e("ScrapbookItemView", "setBitmap: bitmap == null");
            return;
        }
        switch (type)
        {
            case ROTATE_LEFT:
            case ROTATE_RIGHT:
            {
                // A quarter turn swaps the frame's sides.
                int height = bitmapHeight;
                bitmapHeight = bitmapWidth;
                bitmapWidth = height;
                break;
            }
            case REPLACE:
                // Keeps the width and takes the height from the new aspect ratio: width 400 with a
                // 1000x500 bitmap gives 0.5 * 400 = 200.
                bitmapHeight = (int) (bitmap.getHeight() * 1.0F / bitmap.getWidth() * bitmapWidth);
                break;
            case CROP:
                bitmapWidth = bitmap.getWidth();
                bitmapHeight = bitmap.getHeight();
                break;
            default:
                break;
        }
        initPoints();
        srcMatrix.mapPoints(srcPoints, originalPoints);
        borderMatrix.mapPoints(borderPoints, originalPoints);
        srcBitmap = displayBitmap = scaleBitmap(bitmap);
        mirrorBitmap = null;
        showingOriginal = true;
        // baseAngle is the snapping reference, so it must match the new aspect ratio; rotation
        // already in srcMatrix then shows as the difference from it.
        baseAngle = lastAngle = calculateAngle(new Point(bitmapWidth, bitmapHeight),
                new Point(bitmapWidth / 2, bitmapHeight / 2));
        postInvalidate();
    }

    /**
     * Asks the listener for edit mode unless setIfCanEnterEditMode(false) was called; the flag is
     * true after a drag release and false after a tap or long press.
     */
    public final void enterEditMode(boolean fromDrag)
    {
        if (!canEnterEdit)
        {
            return;
        }
        if (listener != null)
        {
            listener.onEditRequested(fromDrag);
        }
    }

    /**
     * Draws the image through srcMatrix, then, only while the item is selected and editing is
     * allowed, the snap guides, the frame and the handle icons at borderPoints.
     */
    @Override
    @SuppressLint("DrawAllocation")
    public final void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        if (displayBitmap != null && !displayBitmap.isRecycled())
        {
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
                    Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            canvas.drawBitmap(displayBitmap, srcMatrix, bitmapPaint);
        }
        // borderPath is rebuilt on every draw and is also what onDown hit-tests against, so
        // touches are matched to the frame as last drawn.
        borderPath.reset();
        borderPath.moveTo(borderPoints[0], borderPoints[1]);
        borderPath.lineTo(borderPoints[2], borderPoints[3]);
        borderPath.lineTo(borderPoints[4], borderPoints[5]);
        borderPath.lineTo(borderPoints[6], borderPoints[7]);
        borderPath.lineTo(borderPoints[0], borderPoints[1]);
        if (using && canEnterEdit)
        {
            // Guides appear only while a gesture is running and the angle is snapped.
            if (snapAngle != SnapAngle.ANGLE_NONE && isTransforming)
            {
                switch (snapAngle)
                {
                    case ANGLE_0:
                    case ANGLE_180:
                    {
                        // Horizontal and vertical lines through the center, each reaching 60
                        // pixels past the scaled image edge; at 0 or 180 degrees the width lies
                        // horizontally.
                        canvas.drawLine(srcPoints[8] - getScaleValue() * bitmapWidth / 2.0F - 60.0F, srcPoints[9],
                                getScaleValue() * bitmapWidth / 2.0F + srcPoints[8] + 60.0F, srcPoints[9],
                                guideLinePaint);
                        canvas.drawLine(srcPoints[8], srcPoints[9] - getScaleValue() * bitmapHeight / 2.0F - 60.0F,
                                srcPoints[8], getScaleValue() * bitmapHeight / 2.0F + srcPoints[9] + 60.0F,
                                guideLinePaint);
                        break;
                    }
                    case ANGLE_90:
                    case ANGLE_270:
                    {
                        // At 90 or 270 degrees the image lies on its side, so width and height
                        // swap axes.
                        canvas.drawLine(srcPoints[8] - getScaleValue() * bitmapHeight / 2.0F - 60.0F, srcPoints[9],
                                getScaleValue() * bitmapHeight / 2.0F + srcPoints[8] + 60.0F, srcPoints[9],
                                guideLinePaint);
                        canvas.drawLine(srcPoints[8], srcPoints[9] - getScaleValue() * bitmapWidth / 2.0F - 60.0F,
                                srcPoints[8], getScaleValue() * bitmapWidth / 2.0F + srcPoints[9] + 60.0F,
                                guideLinePaint);
                        break;
                    }
                    default:
                        break;
                }
            }
            // After releaseBitmaps empties the list the icons are recycled, so frame and icons are
            // skipped.
            if (!CollectionUtils.isEmpty(bitmapList))
            {
                // Draws the four frame sides corner to corner; at the last corner it closes back
                // to the first.
                for (int point = 0; point < 7; point += 2)
                {
                    if (point == 6)
                    {
                        canvas.drawLine(borderPoints[point], borderPoints[point + 1],
                                borderPoints[0], borderPoints[1], borderPaint);
                        break;
                    }
                    canvas.drawLine(borderPoints[point], borderPoints[point + 1],
                            borderPoints[point + 2], borderPoints[point + 3], borderPaint);
                }
                float halfIcon = iconSize / 2.0F;
                // Only three corners get an icon; onDown still treats a touch at the bottom-left
                // corner as EDIT.
                canvas.drawBitmap(mirrorIcon, borderPoints[0] - halfIcon, borderPoints[1] - halfIcon, bitmapPaint);
                canvas.drawBitmap(deleteIcon, borderPoints[2] - halfIcon, borderPoints[3] - halfIcon, bitmapPaint);
                canvas.drawBitmap(scaleIcon, borderPoints[4] - halfIcon, borderPoints[5] - halfIcon, bitmapPaint);
            }
        }
    }

    /**
     * Every event goes to the gesture detector first, so onDown has already set outside and
     * touchArea when the return value is computed. Returning false for a touch that missed the
     * item means the framework sends no further events of that gesture to this view.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event)
    {
        if (!enableTouch)
        {
            // With touch disabled the default View handling applies and no gesture runs.
            return super.onTouchEvent(event);
        }
        detector.onTouchEvent(event);
        int action = event.getAction();
        // The action is compared unmasked, so the two pointer-up constants match only the release
        // of the pointer at index 0 or 1.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP
                || action == MotionEvent.ACTION_POINTER_2_UP)
        {
            borderPaint.setPathEffect(null);
            isTransforming = false;
            // A finished drag selects the item at once and then asks for edit mode with fromDrag
            // true.
            if (scrolled)
            {
                scrolled = false;
                setUsingDelay(true);
                if (pendingUsingAction != null)
                {
                    pendingUsingAction.run();
                    pendingUsingAction = null;
                }
                enterEditMode(true);
            }
            // Zeroing marks the two-finger positions as unset and the 1000 mark does the same for
            // the pinch angle, so the next gesture starts fresh.
            lastX0 = 0.0F;
            lastY0 = 0.0F;
            lastX1 = 0.0F;
            lastY1 = 0.0F;
            lastPinchAngle = 1000.0F;
            lastAngle = calculateAngle(new Point((int) srcPoints[4], (int) srcPoints[5]),
                    new Point((int) srcPoints[8], (int) srcPoints[9]));
            postInvalidate();
        }
        return !outside;
    }

    public void setEnableTouch(boolean enableTouch)
    {
        this.enableTouch = enableTouch;
        postInvalidate();
    }

    public void setIfCanEnterEditMode(boolean canEnterEdit)
    {
        this.canEnterEdit = canEnterEdit;
    }

    public void setOnFloatImageItemClickListener(OnFloatImageItemClickListener listener)
    {
        this.listener = listener;
    }

    public void setUsing(boolean using)
    {
        this.using = using;
        postInvalidate();
    }

    /**
     * A later call replaces a queued one that has not run yet, so only the latest requested state
     * is applied.
     */
    public void setUsingDelay(boolean using)
    {
        // Applied once the current gesture has been handled
        pendingUsingAction = () -> setUsing(using);
    }

    /**
     * Part of the item a gesture started on; onDown assigns only MIRROR, DELETE, SCALE, EDIT,
     * IMAGE and OUT, and onScroll and onSingleTapConfirmed branch on it.
     */
    public enum TouchArea
    {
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
     * Right angle the image is snapped to, measured as baseAngle minus the current corner angle.
     */
    public enum SnapAngle
    {
        ANGLE_NONE,
        ANGLE_0,
        ANGLE_90,
        ANGLE_180,
        ANGLE_270
    }

    /**
     * Turns detector callbacks into actions on the enclosing view, using the touchArea fixed in
     * onDown for the rest of the gesture.
     */
    public final class GestureDetectorListener extends GestureDetector.SimpleOnGestureListener
    {
        /**
         * Reports whether the double tap was on the image; onTouchEvent ignores the detector's
         * result.
         */
        @Override
        public final boolean onDoubleTap(MotionEvent e)
        {
            return touchArea == TouchArea.IMAGE;
        }

        /**
         * Classifies the touch: handles are checked first (mirror, delete, scale and edit at the
         * top-left, top-right, bottom-right and bottom-left corners), each hit when its corner
         * lies within an icon-sized square around the touch; otherwise the frame polygon decides
         * between IMAGE and OUT. Handles count only when using and canEnterEdit, matching when
         * onDraw shows them. Selection changes are queued, not applied.
         */
        @Override
        public final boolean onDown(MotionEvent e)
        {
            scrolled = false;
            int x = (int) e.getX();
            int y = (int) e.getY();
            float halfIcon = iconSize / 2.0F;
            RectF touchRect = new RectF(x - halfIcon, y - halfIcon, x + halfIcon, halfIcon + y);
            boolean iconsShown = using && canEnterEdit;
            if (iconsShown && touchRect.contains(borderPoints[0], borderPoints[1]))
            {
                touchArea = TouchArea.MIRROR;
            }
            else if (iconsShown && touchRect.contains(borderPoints[2], borderPoints[3]))
            {
                touchArea = TouchArea.DELETE;
            }
            else if (iconsShown && touchRect.contains(borderPoints[4], borderPoints[5]))
            {
                touchArea = TouchArea.SCALE;
                // Pressing the scale handle resets the rotation references so the first drag step
                // measures from the handle itself.
                lastPinchAngle = 1000.0F;
                lastAngle = calculateAngle(new Point((int) srcPoints[2], (int) srcPoints[3]),
                        new Point((int) srcPoints[4], (int) srcPoints[5]));
            }
            else if (iconsShown && touchRect.contains(borderPoints[6], borderPoints[7]))
            {
                touchArea = TouchArea.EDIT;
            }
            else
            {
                RectF bounds = new RectF();
                borderPath.computeBounds(bounds, true);
                Region region = new Region();
                // The path's bounding box serves as the clip, giving a region that covers the
                // rotated frame.
                region.setPath(borderPath,
                        new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));
                if (region.contains(x, y))
                {
                    if (outside)
                    {
                        outside = false;
                    }
                    if (!using)
                    {
                        setUsingDelay(true);
                    }
                    touchArea = TouchArea.IMAGE;
                }
                else
                {
                    if (using)
                    {
                        setUsingDelay(false);
                    }
                    if (!outside)
                    {
                        outside = true;
                    }
                    touchArea = TouchArea.OUT;
                }
            }
            // The image and border areas raise this view above its siblings and report activation;
            // OUT reports that use stopped; handle presses report nothing here.
            if (touchArea != TouchArea.IMAGE && touchArea != TouchArea.SCALE_BORDER
                    && touchArea != TouchArea.MOVE_BORDER)
            {
                if (touchArea == TouchArea.OUT && listener != null)
                {
                    listener.onUsingStopped();
                }
            }
            else
            {
                bringToFront();
                invalidate();
                if (listener != null)
                {
                    listener.onActivated();
                }
            }
            return true;
        }

        @Override
        public final void onLongPress(MotionEvent e)
        {
            // A long press on the image applies any queued selection before asking for edit mode.
            if (touchArea == TouchArea.IMAGE)
            {
                if (pendingUsingAction != null)
                {
                    pendingUsingAction.run();
                    pendingUsingAction = null;
                }
                enterEditMode(false);
            }
        }

        /**
         * Marks a drag, applies the queued selection, then moves, scales or rotates according to
         * touchArea; the border stays dashed until a pointer is released.
         */
        @Override
        public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
        {
            scrolled = true;
            if (pendingUsingAction != null)
            {
                pendingUsingAction.run();
                pendingUsingAction = null;
            }
            switch (touchArea)
            {
                case IMAGE:
                {
                    if (borderPaint.getPathEffect() != dashPathEffect)
                    {
                        borderPaint.setPathEffect(dashPathEffect);
                    }
                    if (listener != null)
                    {
                        // onActionDown is called on every drag step over the image, not only at
                        // the start.
                        listener.onActionDown();
                    }
                    if (e2.getPointerCount() == 2)
                    {
                        // The first two-finger step seeds the previous positions, so scaleBy sees
                        // equal spreads and scales by 1.
                        if (lastX0 + lastY0 + lastX1 + lastY1 == 0.0F)
                        {
                            lastX0 = e2.getX(0);
                            lastY0 = e2.getY(0);
                            lastX1 = e2.getX(1);
                            lastY1 = e2.getY(1);
                        }
                        rotateAndScale(FloatImageItemView.this, e2);
                        break;
                    }
                    if (e2.getPointerCount() == 1)
                    {
                        // The detector reports distance as previous minus current position, so
                        // negating it makes the image follow the finger.
                        translate(-distanceX, -distanceY);
                    }
                    break;
                }
                case SCALE:
                    // The scale handle works with one finger only; a second finger pauses it.
                    if (e2.getPointerCount() > 1)
                    {
                        break;
                    }
                    if (borderPaint.getPathEffect() != dashPathEffect)
                    {
                        borderPaint.setPathEffect(dashPathEffect);
                    }
                    rotateAndScale(FloatImageItemView.this, e2);
                    break;
                case MOVE_BORDER:
                {
                    float dx = -distanceX;
                    float dy = -distanceY;
                    translate(dx, dy);
                    borderMatrix.postTranslate(dx, dy);
                    borderMatrix.mapPoints(borderPoints, originalPoints);
                    postInvalidate();
                    break;
                }
                case SCALE_BORDER:
                    if (borderPaint.getPathEffect() != dashPathEffect)
                    {
                        borderPaint.setPathEffect(dashPathEffect);
                    }
                    scaleBy(e2, srcPoints, srcMatrix);
                    scaleBy(e2, borderPoints, borderMatrix);
                    break;
                default:
                    break;
            }
            return true;
        }

        /**
         * Applies the queued selection, then acts on the tapped handle, or opens edit mode for a
         * tap on the image.
         */
        @Override
        public final boolean onSingleTapConfirmed(MotionEvent e)
        {
            if (pendingUsingAction != null)
            {
                pendingUsingAction.run();
                pendingUsingAction = null;
            }
            switch (touchArea)
            {
                case MIRROR:
                {
                    if (showingOriginal)
                    {
                        // The flipped copy is made once from the displayed original, registered
                        // for recycling and reused on later toggles.
                        if (mirrorBitmap == null)
                        {
                            Matrix matrix = new Matrix();
                            matrix.postScale(-1.0F, 1.0F);
                            mirrorBitmap = Bitmap.createBitmap(displayBitmap, 0, 0,
                                    displayBitmap.getWidth(), displayBitmap.getHeight(), matrix, true);
                            addBitmaps(CollectionUtils.newArrayList(new Bitmap[]{mirrorBitmap}));
                            LOG.debug("==> get mirror bitmap:" + mirrorBitmap);
                        }
                        displayBitmap = mirrorBitmap;
                    }
                    else
                    {
                        displayBitmap = srcBitmap;
                    }
                    showingOriginal ^= true;
                    srcMatrix.mapPoints(srcPoints, originalPoints);
                    postInvalidate();
                    if (listener != null)
                    {
                        listener.onBitmapChanged(displayBitmap);
                    }
                    break;
                }
                case DELETE:
                {
                    setVisibility(View.GONE);
                    if (listener != null)
                    {
                        listener.onDelete();
                    }
                    break;
                }
                case EDIT:
                {
                    if (listener != null)
                    {
                        listener.onSelected();
                    }
                    break;
                }
                case IMAGE:
                    enterEditMode(false);
                    break;
                default:
                    break;
            }
            return true;
        }

        @Override
        public final boolean onSingleTapUp(MotionEvent e)
        {
            return true;
        }
    }

    /**
     * Receives the touches of one float item: a drag, a tap on the image, the edit, mirror and
     * delete buttons, and a touch outside every item.
     */
    public interface OnFloatImageItemClickListener {
        void onActionDown();

        void onActivated();

        void onSelected();

        /**
         * Receives fromDrag from enterEditMode: true after a drag ends, false after a tap or long
         * press.
         */
        void onEditRequested(boolean isBusy);

        /**
         * Receives the bitmap now displayed after a mirror toggle.
         */
        void onBitmapChanged(Bitmap bitmap);

        void onDelete();

        /**
         * Called when onDown finds the touch outside the frame and every handle.
         */
        void onUsingStopped();
    }
}
