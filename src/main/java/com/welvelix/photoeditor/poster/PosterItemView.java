/*
 * An editable item view that a subclass fills with content, while this class keeps its geometry
 * and draws a selection border, corner icons and snap guide lines. It also turns touch gestures
 * into moves, pinch or handle scaling, rotation that snaps to right angles, mirroring, deletion,
 * selection callbacks and drag-and-drop. The geometry is one untransformed rectangle mapped
 * through separate matrices into image and border points, so image and border move together or
 * apart depending on photoType. onTouchEvent feeds a GestureDetector; the inner listener's onDown
 * picks a touch target that the later scroll, tap, long-press and double-tap callbacks act on.
 * onDraw rebuilds the border path that onDown hit-tests.
 */
package com.welvelix.photoeditor.poster;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.MainThread;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import app.util.MediaUtils;
import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;
import poster.PosterItemListener;
import poster.UsingStateRunnable;

/**
 * Nothing in this class creates borderPath or gestureDetector, so a subclass must assign them, and
 * set width, height, originX, originY and photoType, before the first draw or touch. The point
 * arrays, matrices, paints and icons exist only after initPoints, initMatrices, initPaints and
 * loadIcons have run; resetLayout covers the points and matrices.
 */
@SuppressLint("ViewConstructor")
public abstract class PosterItemView extends View {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Dash of 4 dp on and 4 dp off that onScroll puts on borderPaint while the item is dragged.
     * onTouchEvent removes it when a finger lifts. It is compared by identity, so this single
     * instance is reused.
     */
    public final DashPathEffect dashEffect;

    /**
     * Decides which corner handles onDown tests and whether the border follows moves, scaling and
     * rotation. Only ICON_MODIFY and TEXT_MODIFY move the border with the image.
     */
    public PhotoType photoType;
    /**
     * sourceBitmap is the unflipped image. currentBitmap is the one shown, and each mirror tap
     * switches it between sourceBitmap and the lazily built mirroredBitmap.
     */
    public Bitmap sourceBitmap;
    public Bitmap currentBitmap;
    public Bitmap mirroredBitmap;
    public PosterItemListener itemListener;

    /**
     * Ten floats each: the corners top-left, top-right, bottom-right and bottom-left as x,y pairs,
     * then the center at indices 8 and 9. originalPoints is the untransformed rectangle;
     * imagePoints and borderPoints are that rectangle mapped through imageMatrix and borderMatrix.
     * Every index used in drawing and hit-testing relies on this order.
     */
    public float[] originalPoints;
    public float[] imagePoints;
    public float[] borderPoints;
    /**
     * Bitmaps held by this item: the icons and the mirrored copy. onDraw draws the border and
     * icons only once this list is non-empty.
     */
    public final ArrayList<Bitmap> recycleList = new ArrayList<>();

    public Bitmap deleteIcon;
    public Bitmap scaleIcon;
    public Bitmap mirrorIcon;
    public Bitmap editIcon;
    public Bitmap enlargeIcon;
    public Bitmap moveIcon;

    public Paint bitmapPaint;
    public Paint borderPaint;
    public Paint notePaint;
    public Paint dashPaint;
    /**
     * baseMatrix only places the rectangle at originX, originY. imageMatrix and borderMatrix start
     * as copies of it and then accumulate the user's moves, scales and rotations.
     */
    public Matrix baseMatrix;
    public Matrix imageMatrix;
    public Matrix borderMatrix;

    /**
     * Width of the delete icon. It is the side of the square hit area around each corner, and half
     * of it centers every icon on its corner.
     */
    public int iconSize;
    /**
     * Untransformed size and top-left position of the item in this view's coordinates; initPoints,
     * resetLayout and containsPoint read them.
     */
    public int width;
    public int height;
    public int originX;
    public int originY;
    /**
     * Reference angle that the snap tests in handleTouchMove compare the right edge against; this
     * class only reads it.
     */
    public float rotation;
    /**
     * Rotation still needed to land exactly on the nearby right angle. A value within 0.01 of zero
     * means no snap correction is outstanding.
     */
    public float snapOffset;
    /**
     * Rotation deltas swallowed while snapped. They are applied in one step once their sum exceeds
     * 5 degrees, which makes a snapped angle sticky.
     */
    public float accumulatedRotation;
    /**
     * Previous one-finger rotation angle, measured from the top-right corner to the finger.
     */
    public float lastAngle;
    /**
     * Previous positions of the two pointers. When all four are zero no sample exists yet, so the
     * next two-finger move seeds them instead of scaling.
     */
    public float lastX1;
    public float lastY1;
    public float lastX2;
    public float lastY2;
    /**
     * Holds the previous two-pointer angle from angleBetween. 1000 lies outside that method's
     * range of at most 180 in magnitude, so it marks that no sample has been taken since the last
     * lift.
     */
    public float lastDistance = 1000;
    /**
     * The right angle the item is snapped to, or ANGLE_NONE. onDraw shows guide lines only when
     * this is not ANGLE_NONE and moving is true.
     */
    public RotateAngle rotateAngle;
    /**
     * True while a fresh snap correction may be applied; it is cleared once the snap rotation has
     * been done.
     */
    public boolean snapPending;
    /**
     * Set by handleTouchMove and cleared when a finger lifts.
     */
    public boolean moving;

    /**
     * Selected state. onDraw draws the border, icons and guides only while this flag and
     * canEnterEditMode are both true.
     */
    public boolean using = false;
    /**
     * The value of using at onDown, restored after a scroll or an image double tap.
     */
    public boolean previousUsing;
    /**
     * While true, onTouchEvent returns false so touches reach the views underneath. onDown clears
     * it for a press inside the border and sets it for a press outside.
     */
    public boolean passThrough;
    public boolean enableTouch;
    public boolean scrolled;
    public boolean mirrored;
    /**
     * When true, scrolling and long-press do nothing, and a tap on the item clears the selection
     * instead of activating it. releasePlaceholder clears it.
     */
    public boolean locked;
    public boolean canEnterEditMode;
    /**
     * Two-finger classification for the current gesture; onDown resets both to true and onScroll
     * decides between them.
     */
    public boolean isScaling;
    public boolean isRotating;
    /**
     * What the current gesture's down event landed on. onDown chooses it and the later gesture
     * callbacks read it.
     */
    public TouchTarget touchTarget;
    /**
     * Closed four-sided path through the border corners. It is rebuilt in each onDraw, so onDown
     * hit-tests the border as it was last drawn.
     */
    public Path borderPath;
    /**
     * A deferred change of using, created by onDown and run by the first later scroll, confirmed
     * tap, long-press or image double tap.
     */
    public UsingStateRunnable pendingUsingTask;
    public GestureDetector gestureDetector;
    public final Bitmap placeholderBitmap;



    /**
     * Sets the starting flags: touches pass through until a press lands inside, the first mirror
     * tap flips the image, a snap may be applied, and the target is IMAGE. It also decodes the
     * placeholder image; geometry, paints and icons are left to the subclass.
     */
    public PosterItemView(Context context) {
        super(context);
        this.passThrough = true;
        this.enableTouch = true;
        this.mirrored = true;
        this.canEnterEditMode = true;
        int dashlength = com.blankj.utilcode.util.SizeUtils.dp2px(4.0F);
        this.dashEffect = new DashPathEffect(new float[]{dashlength, dashlength}, 0);
        this.rotateAngle = RotateAngle.ANGLE_NONE;
        this.snapPending = true;
        this.touchTarget = TouchTarget.IMAGE;
        locked = false;
        placeholderBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_add_poster_image);
    }

    /**
     * With width 200 and height 100 this gives (0,0), (200,0), (200,100), (0,100) and the center
     * (100,50). Each working array gets its own copy, so mapPoints can write into it without
     * touching originalPoints.
     */
    public final void initPoints() {
        float[] floats = new float[10];
        floats[0] = 0;
        floats[1] = 0;
        floats[2] = width;
        floats[3] = 0;
        floats[4] = width;
        floats[5] = height;
        floats[6] = 0;
        floats[7] = height;
        floats[8] = width / 2.0f;
        floats[9] = height / 2.0f;
        originalPoints = floats;

        imagePoints = originalPoints.clone();
        borderPoints = originalPoints.clone();
    }

    /**
     * Creates fresh identity matrices. resetLayout and syncMatrices then replace imageMatrix and
     * borderMatrix with copies of baseMatrix.
     */
    public final void initMatrices() {
        baseMatrix = new Matrix();
        imageMatrix = new Matrix();
        borderMatrix = new Matrix();
    }

    /**
     * borderPaint draws the solid 2 dp edge, which dashEffect turns dashed during drags. dashPaint
     * draws the 1.5 dp snap guide lines with 4 dp dashes and 2 dp gaps.
     */
    public void initPaints() {
        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setDither(true);
        bitmapPaint.setFilterBitmap(true);

        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(MediaUtils.dpToPx(2));
        borderPaint.setColor(ContextCompat.getColor(getContext(), R.color.poster_border));

        notePaint = new Paint();
        notePaint.setAntiAlias(true);
        notePaint.setStyle(Paint.Style.FILL);
        notePaint.setColor(ContextCompat.getColor(getContext(), R.color.poster_text_note));

        dashPaint = new Paint();
        dashPaint.setAntiAlias(true);
        dashPaint.setStrokeWidth(MediaUtils.dpToPx(1.5f));
        dashPaint.setPathEffect(new DashPathEffect(new float[]{MediaUtils.dpToPx(4), MediaUtils.dpToPx(2)}, 0));
        dashPaint.setColor(ContextCompat.getColor(getContext(), R.color.bg_material));
    }

    /**
     * Converts the six vector drawables to bitmaps and registers them in recycleList. That
     * registration is also what enables border and icon drawing in onDraw.
     */
    public final void loadIcons() {
        deleteIcon = MediaUtils.drawableToBitmap(R.drawable.ic_vector_poster_delete, getContext());
        mirrorIcon = MediaUtils.drawableToBitmap(R.drawable.ic_vector_poster_mirror, getContext());
        scaleIcon = MediaUtils.drawableToBitmap(R.drawable.ic_vector_poster_scale, getContext());
        editIcon = MediaUtils.drawableToBitmap(R.drawable.ic_vector_poster_edit, getContext());
        enlargeIcon = MediaUtils.drawableToBitmap(R.drawable.ic_vector_poster_enlarge, getContext());
        moveIcon = MediaUtils.drawableToBitmap(R.drawable.ic_vector_poster_move, getContext());
        iconSize = deleteIcon.getWidth();
        addRecycleBitmaps(com.blankj.utilcode.util.CollectionUtils.newArrayList(new Bitmap[]{deleteIcon, mirrorIcon, scaleIcon, editIcon, enlargeIcon, moveIcon}));
    }

    /**
     * Draws the item itself. onDraw calls it before the border and controls, so those stay on top.
     */
    public abstract void drawContent(Canvas canvas);

    /**
     * Each of these flags only decides whether onDraw draws that icon; none of them changes which
     * corners onDown hit-tests.
     */
    public abstract boolean hasDeleteIcon();

    public abstract boolean hasMirrorIcon();

    public abstract boolean hasScaleIcon();

    public abstract boolean hasEnlargeIcon();

    public abstract boolean hasEditIcon();

    public abstract boolean hasMoveIcon();

    public abstract PhotoType getPhotoType();

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Turns on anti-aliasing and bitmap filtering for every draw on this canvas, including the
        // subclass content.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        drawContent(canvas);
        // The path is rebuilt from borderPoints on every frame, and onDown hit-tests against it.
        borderPath.reset();
        borderPath.moveTo(borderPoints[0], borderPoints[1]);
        borderPath.lineTo(borderPoints[2], borderPoints[3]);
        borderPath.lineTo(borderPoints[4], borderPoints[5]);
        borderPath.lineTo(borderPoints[6], borderPoints[7]);
        borderPath.lineTo(borderPoints[0], borderPoints[1]);
        if (using && canEnterEditMode) {
            // Guide lines through the center while the rotation is snapped
            if(rotateAngle != RotateAngle.ANGLE_NONE && moving)
            {
                switch (rotateAngle) {
                    case ANGLE_0:
                    case ANGLE_180:
                        // The lines run through the image center and reach 60 px past each
                        // half-side of the scaled item. With scale 1.5 and width 200, the
                        // horizontal line spans center x plus or minus 210.
                        canvas.drawLine(imagePoints[8] - getScaleValue() * width / 2 - 60, imagePoints[9], imagePoints[8] + getScaleValue() * width / 2 + 60, imagePoints[9], dashPaint);
                        canvas.drawLine(imagePoints[8], imagePoints[9] - getScaleValue() * height / 2 - 60, imagePoints[8], imagePoints[9] + getScaleValue() * height / 2 + 60, dashPaint);
                        break;
                    case ANGLE_90:
                    case ANGLE_270:
                        // At 90 or 270 degrees the item lies on its side, so width and height
                        // swap.
                        canvas.drawLine(imagePoints[8] - getScaleValue() * height / 2 - 60, imagePoints[9], imagePoints[8] + getScaleValue() * height / 2 + 60, imagePoints[9], dashPaint);
                        canvas.drawLine(imagePoints[8], imagePoints[9] - getScaleValue() * width / 2 - 60, imagePoints[8], imagePoints[9] + getScaleValue() * width / 2 + 60, dashPaint);
                        break;
                    default:
                        break;
                }

            }

            // The border and icons appear only once something is in recycleList, which loadIcons
            // ensures.
            if (!com.blankj.utilcode.util.CollectionUtils.isEmpty(recycleList)) {
                // i takes 0, 2, 4 and 6; each step draws one edge, and the last step closes back
                // to corner 0.
                for (int i = 0; i < 7; i = i + 2) {
                    if (i == 6) {
                        canvas.drawLine(borderPoints[i], borderPoints[i + 1], borderPoints[0], borderPoints[1], borderPaint);
                    } else {
                        canvas.drawLine(borderPoints[i], borderPoints[i + 1], borderPoints[i + 2], borderPoints[i + 3], borderPaint);
                    }
                }

                // Each icon is centered on its corner: mirror at top-left, delete at top-right,
                // scale or enlarge at bottom-right, edit or move at bottom-left. Icons sharing a
                // corner overlap when both flags are true.
                if (hasMirrorIcon()) {
                    canvas.drawBitmap(mirrorIcon, borderPoints[0] - iconSize / 2f, borderPoints[1] - iconSize / 2f, bitmapPaint);
                }
                if (hasDeleteIcon()) {
                    canvas.drawBitmap(deleteIcon, borderPoints[2] - iconSize / 2f, borderPoints[3] - iconSize / 2f, bitmapPaint);
                }
                if (hasScaleIcon()) {
                    canvas.drawBitmap(scaleIcon, borderPoints[4] - iconSize / 2f, borderPoints[5] - iconSize / 2f, bitmapPaint);
                }
                if (hasEnlargeIcon()) {
                    canvas.drawBitmap(enlargeIcon, borderPoints[4] - iconSize / 2f, borderPoints[5] - iconSize / 2f, bitmapPaint);
                }
                if (hasEditIcon()) {
                    canvas.drawBitmap(editIcon, borderPoints[6] - iconSize / 2f, borderPoints[7] - iconSize / 2f, bitmapPaint);
                }
                if (hasMoveIcon()) {
                    canvas.drawBitmap(moveIcon, borderPoints[6] - iconSize / 2f, borderPoints[7] - iconSize / 2f, bitmapPaint);
                }
            }
        }
    }

    /**
     * Compares the squared distance from center to top-left corner now with that of the
     * untransformed rectangle, then takes the square root of the ratio. For 200 by 100 the
     * original squared distance is 100² + 50² = 12500; after doubling it is 50000, so the ratio is
     * 4 and the result 2. Translation and rotation leave it unchanged.
     */
    public float getScaleValue() {
        float originWidth = (originalPoints[9] - originalPoints[1]) * (originalPoints[9] - originalPoints[1]) + (originalPoints[8] - originalPoints[0]) * (originalPoints[8] - originalPoints[0]);
        float currentWidth = (imagePoints[9] - imagePoints[1]) * (imagePoints[9] - imagePoints[1]) + (imagePoints[8] - imagePoints[0]) * (imagePoints[8] - imagePoints[0]);
        return (float) Math.sqrt(currentWidth / originWidth);
    }

    /**
     * Appends the shift to imageMatrix and remaps the image points from the untransformed
     * rectangle. Only ICON_MODIFY and TEXT_MODIFY move the border as well; for other types the
     * border stays put, so the image shifts inside it.
     */
    public final void translate(float dx, float dy) {
        imageMatrix.postTranslate(dx, dy);
        imageMatrix.mapPoints(imagePoints, originalPoints);
        if(photoType == PhotoType.ICON_MODIFY || photoType == PhotoType.TEXT_MODIFY)
        {
            borderMatrix.postTranslate(dx, dy);
            borderMatrix.mapPoints(borderPoints, originalPoints);
        }
        postInvalidate();
    }

    /**
     * Unlocks the item and recycles the placeholder. The field is final, so the placeholder cannot
     * be drawn again afterwards.
     */
    public final void releasePlaceholder() {
        locked = false;
        if (placeholderBitmap != null && !placeholderBitmap.isRecycled()) {
            placeholderBitmap.recycle();
        }
        postInvalidate();
    }

    /**
     * Scales only the image about its current center and does not redraw, so the caller must
     * invalidate.
     */
    public final void scale(float scaleX, float scaleY) {
        imageMatrix.postScale(scaleX, scaleY, imagePoints[8], imagePoints[9]);
        imageMatrix.mapPoints(imagePoints, originalPoints);
    }

    /**
     * Rotates the image about its own center and, when rotateBorder is true, the border about the
     * border's center. The two centers differ once the image has been moved inside a fixed border.
     */
    public final void rotate(float degrees, boolean rotateBorder) {
        imageMatrix.postRotate(degrees, imagePoints[8], imagePoints[9]);
        imageMatrix.mapPoints(imagePoints, originalPoints);
        if (rotateBorder) {
            borderMatrix.postRotate(degrees, borderPoints[8], borderPoints[9]);
            borderMatrix.mapPoints(borderPoints, originalPoints);
        }
    }

    /**
     * Tests against the untransformed rectangle at originX, originY, so moves, scales and
     * rotations made through the matrices are not reflected.
     */
    public final boolean containsPoint(float x, float y) {
        return x >= originX && x <= (originX + width) && y >= originY && y <= (originY + height);
    }


    // Angle in degrees of the line between the two points, measured from the vertical axis
    public static float angleBetween(Point center, Point current) {
        float dx = center.x - current.x;
        float dy = center.y - current.y;
        // asin gives -90 to 90 from the horizontal offset. When dy is positive the result is
        // reflected to 180 minus it, or to -180 minus it when dx is not positive, which covers the
        // full circle. With center (0,0): current (0,10) gives 0, (10,0) gives -90 and (0,-10)
        // gives -180. Coincident points give 0/0, and the resulting NaN becomes 0.
        float degree = (float) (Math.asin(dx / Math.sqrt(dy * dy + dx * dx)) * 180.0 / Math.PI);
        if (!Float.isNaN(degree)) {
            if (!(dx >= 0.0F && dy <= 0.0F) && !(dx <= 0.0F && dy <= 0.0F)) {
                degree = (dx <= 0.0F ? -180.0F : 180.0F) - degree;
            }
        } else {
            degree = 0.0F;
        }
        return degree;
    }

    public static float distance(float x1, float y1, float x2, float y2) {
        return (float)Math.sqrt((double)((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2)));
    }

    /**
     * Scales the given point array and matrix by the ratio of a current span to a previous one.
     * With two pointers the span is between the fingers, compared against lastX1..lastY2, and the
     * pivot is their midpoint. With one pointer the old span is the top-left to bottom-right
     * diagonal, the new span is top-left to the finger, and the pivot is the center. For corners
     * (0,0) and (200,100), a finger at (240,120) gives 268.3 / 223.6 = 1.2.
     */
    public final void scaleByPointers(MotionEvent event, float[] imagePoints, Matrix imageMatrix) {
        float scaleValue;
        float nowLastX1;
        float nowLastX2;
        float nowLastY2;
        float nowLastY1;
        float nowX1;
        float nowY1;
        float nowX2;
        float nowY2;
        PointF centerPoint = new PointF();
        if (event.getPointerCount() == 2) {
            centerPoint.x = (event.getX(0) + event.getX(1)) / 2.0F;
            centerPoint.y = (event.getY(0) + event.getY(1)) / 2.0F;
            nowLastX2 = lastX2;
            nowLastY2 = lastY2;
            nowLastX1 = lastX1;
            nowLastY1 = lastY1;
            nowX2 = event.getX(1);
            nowY2 = event.getY(1);
            nowX1 = event.getX(0);
            nowY1 = event.getY(0);
        }
        else {
            centerPoint.x = imagePoints[8];
            centerPoint.y = imagePoints[9];
            nowLastX2 = imagePoints[4];
            nowLastY2 = imagePoints[5];
            nowLastX1 = imagePoints[0];
            nowLastY1 = imagePoints[1];
            nowX2 = event.getX();
            nowY2 = event.getY();
            nowX1 = nowLastX1;
            nowY1 = nowLastY1;
        }
        float temp1 = distance(nowLastX2, nowLastY2, nowLastX1, nowLastY1);
        float temp2 = distance(nowX2, nowY2, nowX1, nowY1);
        scaleValue = temp2 / temp1;
        // Once the item is below 0.3 of its original size, further shrinking is refused, though a
        // single step may take it slightly below. The check reads the field imagePoints, not the
        // array passed in.
        if (getScaleValue() < 0.30f && scaleValue < 1.0f) {
            return;
        }
        imageMatrix.postScale(scaleValue, scaleValue, centerPoint.x, centerPoint.y);
        imageMatrix.mapPoints(imagePoints, originalPoints);
        // For the two modify types the border follows with the same factor and pivot.
        if(photoType == PhotoType.ICON_MODIFY || photoType == PhotoType.TEXT_MODIFY)
        {
            borderMatrix.postScale(scaleValue, scaleValue, centerPoint.x, centerPoint.y);
            borderMatrix.mapPoints(borderPoints, originalPoints);
        }
        postInvalidate();
        // Only two-pointer spans are remembered. One-pointer scaling measures from the current
        // corners each time, so it needs no saved state.
        if (event.getPointerCount() == 2) {
            lastX1 = nowX1;
            lastY1 = nowY1;
            lastX2 = nowX2;
            lastY2 = nowY2;
        }

    }

    // Scales and rotates the item, snapping the rotation to multiples of 90 degrees
    public static void handleTouchMove(PosterItemView posterItemView, MotionEvent event2) {
        boolean isShowing = false;
        // Scaling happens first; with two pointers it also updates lastX1..lastY2 for the next
        // event.
        posterItemView.scaleByPointers(event2, posterItemView.imagePoints, posterItemView.imageMatrix);
        posterItemView.moving = true;
        float angle;
        float tempAngle;
        // The rotation delta is the change in the angle between the two fingers, or in the angle
        // from the top-right corner to the single finger. The first two-finger sample after a lift
        // gives a zero delta, because lastDistance is seeded with that same angle.
        if(event2.getPointerCount() == 2)
        {
            float x1 = event2.getX(0);
            float y1 = event2.getY(0);
            float x2 = event2.getX(1);
            float y2 = event2.getY(1);
            tempAngle = angleBetween(new Point((int)x1, (int)y1), new Point((int)x2, (int)y2));
            if(posterItemView.lastDistance == 1000)
            {
                posterItemView.lastDistance = tempAngle;
            }
            angle = tempAngle - posterItemView.lastDistance;
            posterItemView.lastDistance = tempAngle;

            // The border rotates with the image only for the modify types.
            if(posterItemView.photoType == PhotoType.ICON_MODIFY || posterItemView.photoType == PhotoType.TEXT_MODIFY)
            {
                isShowing = true;
            }
        }
        else
        {
            tempAngle = angleBetween(new Point((int)posterItemView.imagePoints[2], (int)posterItemView.imagePoints[3]), new Point((int)event2.getX(), (int)event2.getY()));
            angle = tempAngle - posterItemView.lastAngle;
            posterItemView.lastAngle = tempAngle;

            if(posterItemView.photoType == PhotoType.ICON_MODIFY || posterItemView.photoType == PhotoType.TEXT_MODIFY)
            {
                isShowing = true;
            }
        }
        // The item's current orientation: the angle of its right edge, from the top-right corner
        // to the bottom-right corner.
        tempAngle = angleBetween(new Point((int)posterItemView.imagePoints[2], (int)posterItemView.imagePoints[3]), new Point((int)posterItemView.imagePoints[4], (int)posterItemView.imagePoints[5]));

        // Each test checks whether that orientation lies within 5 degrees of rotation offset by a
        // right angle. On entering such a window with no outstanding offset, the difference is
        // stored so it can be rotated away once; for example, rotation 0 and an edge angle of 3
        // give snapOffset -3.
        if (Math.abs(posterItemView.rotation - 0 - tempAngle) < 5F) {

            if (Math.abs(posterItemView.snapOffset) <= 0.01f) {
                posterItemView.snapPending = true;
                posterItemView.snapOffset = posterItemView.rotation - 0 - tempAngle;
            }
            posterItemView.rotateAngle = RotateAngle.ANGLE_0;
        }
        else if (Math.abs(posterItemView.rotation - 90 - tempAngle) < 5F) {
            if (Math.abs(posterItemView.snapOffset) <= 0.01f) {
                posterItemView.snapPending = true;
                posterItemView.snapOffset = posterItemView.rotation - 90 - tempAngle;
            }
            posterItemView.rotateAngle = RotateAngle.ANGLE_90;
        }
        else if (Math.abs(tempAngle - (posterItemView.rotation + 90)) < 5F) {
            if (Math.abs(posterItemView.snapOffset) <= 0.01f) {
                posterItemView.snapPending = true;
                posterItemView.snapOffset = posterItemView.rotation  + 90 - tempAngle;
            }
            posterItemView.rotateAngle = RotateAngle.ANGLE_90;
        }
        else if (Math.abs(posterItemView.rotation - 180 - tempAngle) < 5F) {
            if (Math.abs(posterItemView.snapOffset) <= 0.01f) {
                posterItemView.snapPending = true;
                posterItemView.snapOffset = posterItemView.rotation  - 180 - tempAngle;
            }
            posterItemView.rotateAngle = RotateAngle.ANGLE_180;
        }
        else if (Math.abs(tempAngle - (posterItemView.rotation + 180)) < 5F) {
            if (Math.abs(posterItemView.snapOffset) <= 0.01f) {
                posterItemView.snapPending = true;
                posterItemView.snapOffset = posterItemView.rotation + 180 - tempAngle;
            }
            posterItemView.rotateAngle = RotateAngle.ANGLE_180;
        }
        else if (Math.abs(posterItemView.rotation - 270 - tempAngle) < 5F) {
            if (Math.abs(posterItemView.snapOffset) <= 0.01f) {
                posterItemView.snapPending = true;
                posterItemView.snapOffset = posterItemView.rotation  - 270 - tempAngle;
            }
            posterItemView.rotateAngle = RotateAngle.ANGLE_270;
        }
        else
        {
            // Outside every window the offset is cleared, so the next window entered can snap
            // again.
            posterItemView.snapOffset = 0.0f;
            posterItemView.rotateAngle = RotateAngle.ANGLE_NONE;
        }
        // When unsnapped, the delta is applied directly. When snapped, the stored offset is
        // applied once; after that, deltas pile up in accumulatedRotation and only a total beyond
        // 5 degrees is applied, which also clears snapOffset so a later event inside a window may
        // snap again.
        if (posterItemView.rotateAngle == RotateAngle.ANGLE_NONE) {
            posterItemView.rotate(angle, isShowing);
        } else {
            if (posterItemView.snapPending && Math.abs(posterItemView.snapOffset) > 0.01f) {
                posterItemView.rotate( posterItemView.snapOffset, isShowing);
                posterItemView.snapPending = false;
            }
            else {
                posterItemView.accumulatedRotation += angle;
                if (Math.abs(posterItemView.accumulatedRotation) > 5.0f) {
                    posterItemView.rotate(posterItemView.accumulatedRotation, isShowing);
                    posterItemView.accumulatedRotation = 0;
                    posterItemView.snapOffset = 0;
                }
            }
        }
        posterItemView.postInvalidate();
    }

    public void setOnPosterItemClickListener(PosterItemListener listener) {
        this.itemListener = listener;
    }

    /**
     * Appends only the bitmaps not already in the list, so registering the same bitmap twice adds
     * no duplicate.
     */
    public final void addRecycleBitmaps(ArrayList<Bitmap> bitmaps) {
        for (Bitmap bitmap : bitmaps) {
            if (!recycleList.contains(bitmap)) {
                recycleList.add(bitmap);
            }
        }
    }

    /**
     * Changes the selection state and schedules a redraw through postInvalidate, which may be
     * called from any thread.
     */
    public void setUsing(boolean using) {
        this.using = using;
        postInvalidate();
    }

    /**
     * Does not change using now. It stores a UsingStateRunnable for this view and the wanted
     * value, replacing any earlier pending one.
     */
    public void setUsingDelay(boolean using) {
        pendingUsingTask = new UsingStateRunnable(this, using);
    }

    public void setEnableTouch(boolean enableTouch) {
        this.enableTouch = enableTouch;
        postInvalidate();
    }

    public void setIfCanEnterEditMode(boolean canEnterEditMode) {
        this.canEnterEditMode = canEnterEditMode;
    }

    /**
     * Discards every transform and places the untransformed rectangle at originX, originY. With
     * width 200, height 100 and origin (50,80), the corners become (50,80), (250,80), (250,180),
     * (50,180) and the center (150,130). It calls invalidate, so it must run on the main thread.
     */
    @MainThread
    public void resetLayout() {
        initPoints();
        initMatrices();
        baseMatrix.postTranslate(originX, originY);
        syncMatrices();
        imageMatrix = new Matrix(baseMatrix);
        borderMatrix = new Matrix(baseMatrix);
        invalidate();
    }

    /**
     * Maps both point arrays through baseMatrix and makes imageMatrix and borderMatrix independent
     * copies of it, so a later edit to one matrix does not affect the others.
     */
    public final void syncMatrices() {
        baseMatrix.mapPoints(imagePoints, originalPoints);
        baseMatrix.mapPoints(borderPoints, originalPoints);
        imageMatrix = new Matrix(baseMatrix);
        borderMatrix = new Matrix(baseMatrix);
    }

    /**
     * Chosen by onDown from a corner hit or the border region; OUT means the press landed outside
     * the border.
     */
    public enum TouchTarget {
        MIRROR,
        DELETE,
        SCALE,
        EDIT,
        IMAGE,
        TEXT,
        OUT,
        SCALE_BORDER,
        MOVE_BORDER
    }

    /**
     * ICON_MODIFY and TEXT_MODIFY get mirror, delete, scale and edit corners and a border that
     * follows the image. FREE and LIMIT get border-scale and border-move corners. FIXED and ICON
     * get no corner targets in onDown.
     */
    public enum PhotoType {
        FREE,
        FIXED,
        LIMIT,
        ICON,
        ICON_MODIFY,
        TEXT_MODIFY
    }

    /**
     * The right angle the orientation is snapped to. 90 and 270 draw the same guide shape, as do 0
     * and 180.
     */
    public enum RotateAngle {
        ANGLE_NONE,
        ANGLE_0,
        ANGLE_90,
        ANGLE_180,
        ANGLE_270
    }

    /**
     * When touch is disabled, plain View handling is used. Otherwise every event goes to
     * gestureDetector first, and then a lift resets the per-gesture state.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (!enableTouch) {
            return super.onTouchEvent(event);
        }
        gestureDetector.onTouchEvent(event);
        // getAction keeps the pointer index bits. These constants therefore match the last finger
        // going up and the release of the pointer at index 0 or 1.
        if (MotionEvent.ACTION_UP == event.getAction() || MotionEvent.ACTION_POINTER_1_UP == event.getAction() || MotionEvent.ACTION_POINTER_UP == event.getAction() || MotionEvent.ACTION_POINTER_2_UP == event.getAction()) {

            borderPaint.setPathEffect(null);
            moving = false;
            if (scrolled) {
                setUsing(previousUsing);
            }
            // Zeros mark that no two-pointer sample is saved and 1000 that no angle is saved, so
            // the next gesture starts fresh. lastAngle takes the current right-edge angle, which
            // is the angle a finger on the bottom-right handle would give.
            lastX1 = 0;
            lastY1 = 0;
            lastX2 = 0;
            lastY2 = 0;
            lastDistance = 1000;
            lastAngle = angleBetween(new Point((int) imagePoints[2], (int) imagePoints[3]), new Point((int) imagePoints[4], (int) imagePoints[5]));
            postInvalidate();

        }
        // The event is consumed only after a press inside the border; otherwise it falls through
        // to the views underneath.
        return !passThrough;
    }

    /**
     * Gesture callbacks for this view. They share touchTarget, pendingUsingTask and the
     * last-pointer fields with the outer class.
     */
    public final class PosterGestureListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * Decides what this gesture acts on. It first tests a square of iconSize around the finger
         * against the corners that the photo type exposes, in the order top-left, top-right,
         * bottom-right, bottom-left; if none is hit, it tests the border region. Inside the border
         * the item claims the touch and queues selection; outside, it queues deselection and lets
         * touches pass through. Returning true keeps the detector delivering later callbacks.
         */
        @Override
        public final boolean onDown(MotionEvent event) {
            scrolled = false;
            previousUsing = using;
            isScaling = true;
            isRotating = true;
            int cx = (int) event.getX();
            int cy = (int) event.getY();
            boolean isClicked = false;
            // A corner inside a square around the finger is the same as the finger inside a square
            // around the corner. With an icon 48 px wide, the finger must be within 24 px of the
            // corner on each axis.
            RectF area = new RectF(cx - iconSize / 2f, cy - iconSize / 2f, cx + iconSize / 2f, cy + iconSize / 2f);
            switch (photoType) {
                case ICON_MODIFY:
                case TEXT_MODIFY:
                    if (area.contains(borderPoints[0], borderPoints[1])) {
                        touchTarget = TouchTarget.MIRROR;
                        isClicked = true;
                    } else if (area.contains(borderPoints[2], borderPoints[3])) {
                        touchTarget = TouchTarget.DELETE;
                        isClicked = true;
                    } else if (area.contains(borderPoints[4], borderPoints[5])) {
                        touchTarget = TouchTarget.SCALE;
                        isClicked = true;
                    } else if (area.contains(borderPoints[6], borderPoints[7])) {
                        touchTarget = TouchTarget.EDIT;
                        isClicked = true;
                    }
                    break;
                case FREE:
                case LIMIT:
                    if (area.contains(borderPoints[4], borderPoints[5])) {
                        touchTarget = TouchTarget.SCALE_BORDER;
                        isClicked = true;
                    } else if (area.contains(borderPoints[6], borderPoints[7])) {
                        touchTarget = TouchTarget.MOVE_BORDER;
                        isClicked = true;
                    }
                    break;
                default:
                    break;
            }
            if (!isClicked) {
                RectF bounds = new RectF();
                borderPath.computeBounds(bounds, true);
                Region borderRegion = new Region();
                // The region is built from the path clipped to its own bounds, so a rotated border
                // is tested by its true outline rather than its bounding box.
                borderRegion.setPath(borderPath, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));
                if (borderRegion.contains(cx, cy)) {
                    if (passThrough) {
                        passThrough = false;
                    }
                    if (!using) {
                        setUsingDelay(true);
                    }
                    switch (photoType) {
                        case TEXT_MODIFY:
                            touchTarget = TouchTarget.TEXT;
                            break;
                        default:
                            touchTarget = TouchTarget.IMAGE;
                            break;
                    }
                } else {
                    if (using) {
                        setUsingDelay(false);
                    }
                    if (!passThrough) {
                        passThrough = true;
                    }
                    touchTarget = TouchTarget.OUT;
                }
            }
            // A press on the image or on a border handle raises the item above its siblings and
            // reports selection; a miss reports deselection.
            switch (touchTarget) {
                case IMAGE:
                case SCALE_BORDER:
                case MOVE_BORDER:
                    bringToFront();
                    invalidate();
                    if (itemListener != null) {
                        itemListener.onSelect();
                    }
                    break;
                case OUT:
                    if (itemListener != null) {
                        itemListener.onDeselect();
                    }
                    break;
                case TEXT:
                default:
                    break;
            }
            return true;
        }

        /**
         * Moves, scales or rotates according to touchTarget. Locked items ignore scrolling.
         * Otherwise the scroll marks the gesture as scrolled, so the lift restores previousUsing,
         * and runs any queued selection change.
         */
        @Override
        public final boolean onScroll(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY) {
            if (locked) {
                return false;
            }
            scrolled = true;
            if (pendingUsingTask != null) {
                pendingUsingTask.run();
                pendingUsingTask = null;
            }
            // The first two-finger event only seeds the saved pointers. The next one classifies
            // the gesture once: a span change above 0.3 percent means scaling, anything less means
            // rotating. One flag then goes false, so this block is skipped until the next onDown.
            if (event2.getPointerCount() == 2) {
                if( isScaling  && isRotating )
                {
                    if(lastX1 + lastY1 + lastX2 + lastY2 == 0)
                    {
                        float x1 = event2.getX(0);
                        float y1 = event2.getY(0);
                        float x2 = event2.getX(1);
                        float y2 = event2.getY(1);
                        lastX1 = x1;
                        lastY1 = y1;
                        lastX2 = x2;
                        lastY2 = y2;
                        return true;
                    }

                    float scaleValue = 0.0f;
                    float temp1 = distance(lastX2, lastY2, lastX1, lastY1);
                    float temp2 = distance(event2.getX(1), event2.getY(1), event2.getX(0), event2.getY(0));
                    scaleValue = temp2 / temp1;
                    Log.e("PosterPhotoItemView", "onScroll scaleValue: " + scaleValue);
                    if(Math.abs(scaleValue - 1)> 0.003f)
                    {
                        isScaling = true;
                        isRotating = false;
                    }
                    else
                    {
                        isRotating = true;
                        isScaling = false;
                    }
                }
            }
            // DELETE and MIRROR act on a tap, not a drag, so dragging from them does nothing.
            switch (touchTarget) {
                case DELETE:
                    return true;
                case MIRROR:
                    return true;
                case SCALE:
                    // The scale handle works with one finger only; events with more pointers are
                    // ignored.
                    if (event2.getPointerCount() > 1) {
                        return true;
                    }
                    if (borderPaint.getPathEffect() != dashEffect) {
                        borderPaint.setPathEffect(dashEffect);
                    }
                    handleTouchMove(PosterItemView.this, event2);
                    return true;
                case MOVE_BORDER:
                    // translate moves the border only for the modify types, so this case moves it
                    // explicitly; FREE and LIMIT items reach here.
                    translate(-distanceX, -distanceY);
                    borderMatrix.postTranslate(-distanceX, -distanceY);
                    borderMatrix.mapPoints(borderPoints, originalPoints);
                    postInvalidate();
                    return true;
                case SCALE_BORDER:
                    if (borderPaint.getPathEffect() != dashEffect) {
                        borderPaint.setPathEffect(dashEffect);
                    }
                    // The same one-finger corner scaling is applied to the image and, separately,
                    // to the border with its own points and matrix.
                    scaleByPointers(event2, imagePoints, imageMatrix);
                    scaleByPointers(event2, borderPoints, borderMatrix);
                    return true;
                case IMAGE: case TEXT:
                    if (borderPaint.getPathEffect() != dashEffect) {
                        borderPaint.setPathEffect(dashEffect);
                    }
                    if (itemListener != null) {
                        itemListener.onSelectQuiet();
                    }
                    // Two fingers scale and rotate through handleTouchMove, seeding the saved
                    // pointers first if needed. One finger translates by the negated scroll
                    // distance, because GestureDetector reports the distance as previous minus
                    // current position.
                    if (event2.getPointerCount() == 2) {

                        if(lastX1 + lastY1 + lastX2 + lastY2 == 0)
                        {
                            float x1 = event2.getX(0);
                            float y1 = event2.getY(0);
                            float x2 = event2.getX(1);
                            float y2 = event2.getY(1);
                            lastX1 = x1;
                            lastY1 = y1;
                            lastX2 = x2;
                            lastY2 = y2;
                        }
                        handleTouchMove(PosterItemView.this, event2);
                    }
                    else if(event2.getPointerCount() == 1)
                    {
                        translate(-distanceX, -distanceY);
                    }
                    return true;
                case EDIT:
                case OUT:
                default:
                    return true;
            }
        }

        /**
         * Acts on a tap that is not part of a double tap, after applying any queued selection
         * change.
         */
        @Override
        public final boolean onSingleTapConfirmed(MotionEvent event) {
            if (pendingUsingTask != null) {
                pendingUsingTask.run();
                pendingUsingTask = null;
            }
            switch (touchTarget) {
                case DELETE:
                    // Delete works only on a selected item. The view is hidden rather than
                    // removed, and the listener is told.
                    if (using) {
                        setVisibility(View.GONE);
                        if (itemListener != null) {
                            itemListener.onDelete();
                        }
                    }
                    break;
                case MIRROR:
                    // mirrored true means the next tap shows the flipped copy. The copy is made
                    // once from currentBitmap with a horizontal flip and cached; later taps just
                    // swap between it and sourceBitmap.
                    if (mirrored) {
                        if (mirroredBitmap == null) {
                            Matrix matrix = new Matrix();
                            matrix.postScale(-1, 1);
                            mirroredBitmap = Bitmap.createBitmap(currentBitmap, 0, 0, currentBitmap.getWidth(), currentBitmap.getHeight(), matrix, true);
                            addRecycleBitmaps(com.blankj.utilcode.util.CollectionUtils.newArrayList(new Bitmap[]{mirroredBitmap}));
                        }
                        currentBitmap = mirroredBitmap;
                    }
                    else {
                        currentBitmap = sourceBitmap;
                    }
                    mirrored = !mirrored;
                    imageMatrix.mapPoints(imagePoints, originalPoints);
                    postInvalidate();
                    break;
                case IMAGE:
                case TEXT:
                    if(canEnterEditMode)
                    {
                        // A locked item drops its selection directly, without a redraw, and asks
                        // the listener to clear it; an unlocked item is activated.
                        if(locked)
                        {
                            using = false;
                            if (itemListener != null) {
                                itemListener.onClearSelection();
                            }
                        }
                        else
                        {
                            if (itemListener != null) {
                                itemListener.onActivate();
                            }
                        }
                    }
                    break;
                case OUT:
                    if (itemListener != null) {
                        itemListener.onDeselect();
                    }
                    break;
                case EDIT:
                    if (itemListener != null) {
                        itemListener.onEnterEdit();
                    }
                    break;
                default:
                    break;
            }
            return true;
        }

        /**
         * Starts a drag-and-drop of the item when the press was on the image and the view supplies
         * a photo index. The index travels as plain text in the ClipData.
         */
        @Override
        public final void onLongPress(MotionEvent event) {
            if (locked) return;
            if (pendingUsingTask != null) {
                pendingUsingTask.run();
                pendingUsingTask = null;
            }
            if (touchTarget == TouchTarget.IMAGE && PosterItemView.this instanceof PhotoIndexProvider) {
                int index = DEFAULT_INDEX;
                startDrag(
                        ClipData.newPlainText("poster_drag", String.valueOf(((PhotoIndexProvider) PosterItemView.this).getPhotoIndex())),
                        new View.DragShadowBuilder() {
                            private final Paint shadowPaint = new Paint();

                            @Override
                            public void onProvideShadowMetrics(Point outShadowSize, Point outShadowTouchPoint) {
                                // The shadow box is 1.2 times the source bitmap, with the touch
                                // point in its middle; for 400 by 300 that is 480 by 360, touched
                                // at (240,180). The bitmap is drawn at its own size from the box's
                                // top-left corner.
                                float scale = 1.2f;
                                outShadowSize.x = (int) (sourceBitmap.getWidth() * scale);
                                outShadowSize.y = (int) (sourceBitmap.getHeight() * scale);
                                outShadowTouchPoint.x = outShadowSize.x / 2;
                                outShadowTouchPoint.y = outShadowSize.y / 2;
                            }

                            @Override
                            public void onDrawShadow(Canvas canvas) {
                                canvas.drawBitmap(sourceBitmap, 0f, 0f, shadowPaint);
                            }
                        },
                        null,
                        0
                );
            }
        }

        @Override
        public final boolean onSingleTapUp(MotionEvent event) {
            return true;
        }

        /**
         * Only an image double tap resets the layout to its untransformed placement and restores
         * the selection state from before the press; any other target returns false.
         */
        @Override
        public final boolean onDoubleTap(MotionEvent event) {
            if (touchTarget == TouchTarget.IMAGE) {
                if (pendingUsingTask != null) {
                    pendingUsingTask.run();
                    pendingUsingTask = null;
                }
                resetLayout();
                setUsing(previousUsing);
                return true;
            }
            return false;
        }
    }


    /**
     * Implemented by views that can be dragged; onLongPress puts the returned index into the drag
     * data.
     */
    public interface PhotoIndexProvider {
        int getPhotoIndex();
    }

}
