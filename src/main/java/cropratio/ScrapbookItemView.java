/*
 * Shows one photo of a scrapbook collage as an item that can be moved, scaled, rotated and
 * mirrored, and turns touch input into those changes. The photo's corners and center are kept in
 * srcPs. srcMatrix and borderMatrix map them into dstPs and borderPs, and onDraw uses those points
 * for the bitmap, frame, shadow, handles and the clip path that onDown later hit-tests.
 * GestureListener picks a touch target on each down and then moves, scales, rotates (with
 * right-angle snapping), mirrors, selects or deletes the item. Selection changes are queued in
 * pendingAction and applied by the first following tap, long press or scroll; results go to
 * ScrapbookView and MakerScrapbookActivity through the item listener.
 */
package cropratio;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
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
import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.blankj.utilcode.util.SizeUtils;
import com.welvelix.photoeditor.main.config.Photo;
import com.welvelix.photoeditor.main.ui.activity.BaseEditActivity;
import com.welvelix.photoeditor.main.ui.activity.MakerScrapbookActivity;
import com.welvelix.photoeditor.main.ui.activity.MakerScrapbookActivity.ActivityScrapbookListener;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.adjust.AdjustType;

import analytics.Analytics;
import app.photopicker.holder.PhotoListHolder;
import photo.filter.ui.FilterEntry;
import app.core.Logger2;
import app.util.MediaUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * The only constructor takes a bitmap and an offset, so this view is built in code rather than
 * inflated from layout XML.
 */
@SuppressLint("ViewConstructor")
public final class ScrapbookItemView extends View {
    public static final Logger2 LOG = new Logger2("ScrapbookItemView");
    public Bitmap deleteIcon;
    public ScrapbookView.ItemListener itemClickListener;
    public Bitmap scaleIcon;
    public Bitmap enlargeIcon;
    public Bitmap editIcon;
    /**
     * The bitmap actually drawn: either originalBitmap or mirroredBitmap, switched by the mirror
     * handle.
     */
    public Bitmap bitmap;
    /**
     * Ten floats in item space: four corners clockwise from top-left (x0,y0 … x3,y3), then the
     * center at indices 8 and 9.
     */
    public float[] srcPs;
    /**
     * srcPs mapped through srcMatrix, giving the on-screen corners and center of the drawn bitmap;
     * rotation and scaling pivot on indices 8 and 9.
     */
    public float[] dstPs;
    /**
     * srcPs mapped through borderMatrix; used for the shadow, frame, selection lines, handle icons
     * and hit-testing.
     */
    public float[] borderPs;
    /**
     * Last single-finger angle, compared with the next sample in handleGesture to get a rotation
     * delta.
     */
    public float touchAngle;
    /**
     * Last two-finger angle; 1000 means unset, so the first two-finger sample yields a delta of
     * zero.
     */
    public float pinchAngle;
    /**
     * Angle of the bottom-right corner seen from the center while the item is unrotated;
     * handleGesture measures rotation against it for snapping.
     */
    public float baseAngle;
    /**
     * Finger positions from the previous two-finger event; all four equal to zero means not yet
     * seeded for this gesture.
     */
    public float pinchX0;
    public float pinchY0;
    public float pinchX1;
    public float pinchY1;
    /**
     * Holds only the initial offset translation; srcMatrix and borderMatrix start as copies of it.
     */
    public Matrix baseMatrix;
    /**
     * Maps the bitmap into view coordinates; onDraw draws the bitmap with it.
     */
    public Matrix srcMatrix;
    /**
     * Kept in step with srcMatrix by every move, rotate and scale so the frame and handles follow
     * the bitmap.
     */
    public Matrix borderMatrix;

    public boolean touchEnabled = true;
    public Bitmap originalBitmap;
    public Bitmap moveIcon;
    /**
     * Size of the bitmap given to the constructor; unlike curWidth and curHeight it never changes.
     */
    public final int imageWidth;
    public final int imageHeight;
    /**
     * Initial placement of the item's top-left corner in view coordinates.
     */
    public int offsetX;
    public int offsetY;
    /**
     * Set in onDown from where the finger landed; every later gesture callback branches on it.
     */
    public TouchTarget touchTarget = TouchTarget.IMAGE;
    /**
     * Selected state: when true and editing is allowed, onDraw adds the selection outline, guides
     * and handles.
     */
    public boolean using = false;
    /**
     * Logical item size in item space; srcPs is built from it, and replaceBitmap changes it for
     * rotation, replacement and crop.
     */
    public int curWidth;
    public int curHeight;
    public int rowId;
    public int columnId;
    public Paint selectionPaint;
    public Paint framePaint;
    public Paint shadowPaint;
    /**
     * True after a down outside the item; onTouchEvent then returns false so the touch is not
     * consumed.
     */
    public boolean outsideTouch = false;
    public Path outlinePath;
    /**
     * Rebuilt from borderPs on every draw and hit-tested in onDown, so hit-testing reflects the
     * last frame drawn.
     */
    public final Path clipPath;
    public int shadowColor;
    public float shadowDx;
    public float shadowDy;
    public float shadowRadius;
    /**
     * Rotation gathered while snapped; once it exceeds 5 degrees it is applied in one step to
     * leave the snap.
     */
    public float rotateAccum;
    /**
     * Side of the square touch area around each corner, equal to the delete icon's width.
     */
    public int handleSize;
    public Bitmap mirrorIcon;
    public Paint bitmapPaint;
    public Paint guidePaint;
    public final GestureDetector gestureDetector;
    /**
     * True while originalBitmap is shown, so the next mirror tap shows the flipped copy.
     */
    public boolean mirrored = true;
    /**
     * Dash pattern put on the selection outline while the item is dragged, scaled or rotated;
     * onTouchEvent removes it on finger up.
     */
    public final DashPathEffect dashEffect;
    /**
     * Horizontally flipped copy of originalBitmap, built on the first mirror tap and cleared when
     * the bitmap is replaced.
     */
    public Bitmap mirroredBitmap;

    public boolean canEnterEditMode = true;

    /**
     * Rotation needed to land exactly on the nearest right angle; 0 means no snap correction is
     * outstanding.
     */
    public float snapOffset;
    /**
     * True until the pending snap correction has been applied once.
     */
    public boolean snapPending = true;
    /**
     * True while a rotate or scale gesture is in progress; guide lines are drawn only then.
     */
    public boolean touching;

    public AngleSnap currentSnap = AngleSnap.ANGLE_NONE;

    /**
     * Bitmaps owned by this item (handle icons and the mirrored copy), recycled together by
     * recycleBitmaps.
     */
    public final ArrayList bitmaps = new ArrayList();
    /**
     * Selection state captured on down, restored on finger up after a scroll so that dragging does
     * not change selection.
     */
    public boolean wasUsing = false;
    public boolean scrolled = false;
    /**
     * Selection change queued by onDown; whichever of long press, scroll or confirmed tap comes
     * first runs it and clears it.
     */
    public Runnable pendingAction;


    public int getRowId() {
        return rowId;
    }

    public int getColumnId() {
        return columnId;
    }

    /**
     * Sets up paints, handle icons and the three point arrays, then places the item at (offsetX,
     * offsetY) with both matrices as independent copies of that translation.
     */
    public ScrapbookItemView(Context context, Bitmap bitmap, int offsetX, int offsetY) {
        super(context);

        // Dash and gap both 4 dp for the selection outline while dragging.
        int dim = SizeUtils.dp2px(4.0F);
        dashEffect = new DashPathEffect(new float[]{dim, dim}, 0);

        // The item starts at the bitmap's pixel size, so the bitmap is first drawn at scale 1.
        curWidth = bitmap.getWidth();
        curHeight = bitmap.getHeight();

        imageWidth = curWidth;
        imageHeight = curHeight;

        this.bitmap = originalBitmap = bitmap;

        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setDither(true);
        bitmapPaint.setFilterBitmap(true);


        selectionPaint = new Paint();
        selectionPaint.setAntiAlias(true);
        selectionPaint.setStrokeWidth(MediaUtils.dpToPx(2f));
        selectionPaint.setColor(ContextCompat.getColor(getContext(), R.color.poster_border));

        framePaint = new Paint();
        framePaint.setAntiAlias(true);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(0.01f);
        framePaint.setStrokeCap(Paint.Cap.SQUARE);

        outlinePath = new Path();

        // Used only when a shadow radius is set; updateShadow applies it.
        shadowColor = Color.parseColor("#90000000");
        shadowPaint = new Paint();
        shadowPaint.setAntiAlias(true);
        shadowPaint.setStyle(Paint.Style.STROKE);
        shadowPaint.setStrokeWidth(6f);

        guidePaint = new Paint();
        guidePaint.setAntiAlias(true);
        guidePaint.setStrokeWidth(MediaUtils.dpToPx(1.5f));

        guidePaint.setPathEffect(new DashPathEffect(new float[]{MediaUtils.dpToPx(4f), MediaUtils.dpToPx(2f)}, 0));
        guidePaint.setColor(ContextCompat.getColor(getContext(), R.color.bg_material));

        this.offsetX = offsetX;
        this.offsetY = offsetY;

        deleteIcon = MediaUtils.drawableToBitmap(R.drawable.ic_vector_poster_delete, getContext());
        mirrorIcon = MediaUtils.drawableToBitmap(R.drawable.ic_vector_poster_mirror, getContext());
        scaleIcon = MediaUtils.drawableToBitmap(R.drawable.ic_vector_poster_scale, getContext());
        editIcon = MediaUtils.drawableToBitmap(R.drawable.ic_vector_poster_edit, getContext());
        enlargeIcon = MediaUtils.drawableToBitmap(R.drawable.ic_vector_poster_enlarge, getContext());
        moveIcon = MediaUtils.drawableToBitmap(R.drawable.ic_vector_poster_move, getContext());

        // All handle icons are taken to be the delete icon's width, both for drawing offsets and
        // for hit areas.
        handleSize = deleteIcon.getWidth();
        // The icons are registered so that recycleBitmaps frees them when the item is removed.
        addBitmaps(com.blankj.utilcode.util.CollectionUtils.newArrayList(new Bitmap[]{deleteIcon, mirrorIcon, scaleIcon, editIcon, enlargeIcon, moveIcon}));

        // Must run before the mapping below, because it creates the srcPs, dstPs and borderPs
        // arrays that mapPoints writes into.
        resetPoints();
        baseMatrix = new Matrix();

        srcMatrix = new Matrix();
        borderMatrix = new Matrix();
        baseMatrix.postTranslate(this.offsetX, this.offsetY);
        baseMatrix.mapPoints(dstPs, srcPs);

        baseMatrix.mapPoints(borderPs, srcPs);
        // Fresh copies so that later changes to srcMatrix or borderMatrix never touch baseMatrix
        // or each other.
        srcMatrix = new Matrix(baseMatrix);
        borderMatrix = new Matrix(baseMatrix);

        clipPath = new Path();

        // Angle of the bottom-right corner from the center; for 200x100 that is x=100, y=50,
        // asin(100/111.8)=63.43, so 180-63.43=116.57 degrees.
        touchAngle = angleBetween(new Point(curWidth, curHeight), new Point(curWidth / 2, curHeight / 2));
        baseAngle = touchAngle;
        // Sentinel checked in handleGesture; see pinchAngle.
        pinchAngle = 1000;
        gestureDetector = new GestureDetector(context, new GestureListener());
    }

    /**
     * Applies one rotate-and-scale step: scales first, then gets a rotation delta from either two
     * fingers or one finger on the scale handle. It then snaps the rotation to 0, 90, 180 or 270
     * degrees when within 5 degrees of one.
     */
    public static void handleGesture(ScrapbookItemView itemView, MotionEvent event) {
        // Scaling runs first, so the angles below are read from the already scaled dstPs.
        itemView.scaleWithPointers(event, itemView.dstPs, itemView.srcMatrix);
        itemView.touching = true;
        float angleDelta;
        // With two fingers, rotation follows the angle of the line between them; the sentinel 1000
        // makes the first sample give a delta of zero.
        if (event.getPointerCount() == 2) {
            float angle = angleBetween(new Point((int) event.getX(0), (int) event.getY(0)),
                    new Point((int) event.getX(1), (int) event.getY(1)));
            if (itemView.pinchAngle == 1000.0F) {
                itemView.pinchAngle = angle;
            }
            angleDelta = angle - itemView.pinchAngle;
            itemView.pinchAngle = angle;
        } else {
            // With one finger on the scale handle, rotation follows the angle of the top-right
            // corner as seen from the finger, compared with the previous sample.
            float[] dstPs = itemView.dstPs;
            float angle = angleBetween(new Point((int) dstPs[2], (int) dstPs[3]),
                    new Point((int) event.getX(), (int) event.getY()));
            angleDelta = angle - itemView.touchAngle;
            itemView.touchAngle = angle;
        }
        float[] dstPs = itemView.dstPs;
        // Current angle of the bottom-right corner from the center; baseAngle minus this equals
        // the item's rotation, so checking it against each multiple of 90 finds a nearby right
        // angle.
        float currentAngle = angleBetween(new Point((int) dstPs[4], (int) dstPs[5]), new Point((int) dstPs[8], (int) dstPs[9]));
        // Snap to the nearest right angle when within 5 degrees of it
        if (Math.abs(itemView.baseAngle - 0.0F - currentAngle) < 5.0F) {
            // A new correction is recorded only when none is outstanding. For example, baseAngle
            // 116.57 and currentAngle 119.57 give snapOffset -3, which rotates the item back to
            // exactly 0 degrees.
            if (Math.abs(itemView.snapOffset) <= 0.01F) {
                itemView.snapPending = true;
                itemView.snapOffset = itemView.baseAngle - 0.0F - currentAngle;
            }
            itemView.currentSnap = AngleSnap.ANGLE_0;
        } else if (Math.abs(itemView.baseAngle - 90.0F - currentAngle) < 5.0F) {
            if (Math.abs(itemView.snapOffset) <= 0.01F) {
                itemView.snapPending = true;
                itemView.snapOffset = itemView.baseAngle - 90.0F - currentAngle;
            }
            itemView.currentSnap = AngleSnap.ANGLE_90;
        } else if (Math.abs(itemView.baseAngle - 180.0F - currentAngle) < 5.0F) {
            if (Math.abs(itemView.snapOffset) <= 0.01F) {
                itemView.snapPending = true;
                itemView.snapOffset = itemView.baseAngle - 180.0F - currentAngle;
            }
            itemView.currentSnap = AngleSnap.ANGLE_180;
        } else if (Math.abs(itemView.baseAngle - 270.0F - currentAngle) < 5.0F) {
            if (Math.abs(itemView.snapOffset) <= 0.01F) {
                itemView.snapPending = true;
                itemView.snapOffset = itemView.baseAngle - 270.0F - currentAngle;
            }
            itemView.currentSnap = AngleSnap.ANGLE_270;
        } else {
            itemView.snapOffset = 0.0F;
            itemView.currentSnap = AngleSnap.ANGLE_NONE;
        }
        // Unsnapped: follow the finger. Newly snapped: apply the correction once. Already snapped:
        // hold still until the finger has turned more than 5 degrees away.
        if (itemView.currentSnap == AngleSnap.ANGLE_NONE) {
            itemView.rotateBy(angleDelta);
        } else if (itemView.snapPending && Math.abs(itemView.snapOffset) > 0.01F) {
            itemView.rotateBy(itemView.snapOffset);
            itemView.snapPending = false;
        } else if (Math.abs(itemView.rotateAccum += angleDelta) > 5.0F) {
            // While snapped, only leave the snap once the accumulated rotation exceeds 5 degrees
            itemView.rotateBy(itemView.rotateAccum);
            itemView.rotateAccum = 0.0F;
            itemView.snapOffset = 0.0F;
        }
        // rotateBy does not invalidate, so the redraw is requested here.
        itemView.postInvalidate();
    }

    /**
     * Appends each entry not already present; the outer loop always returns after one pass.
     */
    public final void addBitmaps(ArrayList bitmaps) {
        Iterator iterator = bitmaps.iterator();
        while (true) {
            while (iterator.hasNext()) {
                Object bitmap = iterator.next();
                if (!this.bitmaps.contains(bitmap)) {
                    this.bitmaps.add(bitmap);
                }
            }
            return;
        }
    }

    /**
     * Hides the item and, through the listener, removes it from the ScrapbookView list, map and
     * container. It marks the matching photo as removed and deselected, refreshes the activity,
     * then recycles this item's bitmaps.
     */
    public final void removeItem() {
        setVisibility(View.GONE);
        if (itemClickListener != null) {
            ScrapbookView.ItemListener listener = (ScrapbookView.ItemListener) itemClickListener;
            ScrapbookView scrapbookView = listener.scrapbookView;
            ScrapbookItemView itemView = listener.itemView;
            // The listener's index is the key in itemViewMap and the position in activity.photos.
            scrapbookView.itemViews.remove(itemView);
            int index = listener.index;
            scrapbookView.itemViewMap.remove(Integer.valueOf(index));
            scrapbookView.photoContainer.removeView(itemView);
            if (scrapbookView.actionListener != null) {
                ActivityScrapbookListener activityListener = (ActivityScrapbookListener) scrapbookView.actionListener;
                MakerScrapbookActivity activity = activityListener.activity;
                ArrayList photos = activity.photos;
                // The photo bookkeeping and refresh are skipped when the activity has no photo
                // list or an empty one.
                if (photos != null && photos.size() > 0) {
                    Photo photo = (Photo) activity.photos.get(index);
                    if (photo != null) {
                        photo.isRemoved = true;
                        photo.selected = false;
                        PhotoListHolder.photos.remove(photo);
                    }
                    List<ScrapbookItemView> itemViewList = activity.scrapbookView.getScrapbookItemViewList();
                    if (itemViewList.size() > 0) {
                        int size = itemViewList.size();
                        if (activity.styleToolBar != null) {
                            Executors.newSingleThreadExecutor().execute(new permission.guide2.SwitchRunnable(size, 4, activity.styleToolBar));
                        }
                    }
                    activity.refreshScrapbook();
                    // Posted so the no-selection callback runs after the current touch handling
                    // has finished.
                    new Handler().post(activityListener::onNoItemSelectStatus);
                }
            }
            // Runs last, because the handle icons are still in use until the view has been
            // detached; afterwards onDraw skips handles since the list is empty.
            itemView.recycleBitmaps();
        }
    }

    /**
     * Rebuilds all three point arrays from curWidth and curHeight; callers must map dstPs and
     * borderPs through their matrices afterwards.
     */
    public final void resetPoints() {
        srcPs = new float[]{0f,
                0f, (float) curWidth, 0f, (float) curWidth,
                (float) curHeight, 0f, (float) curHeight, (float) curWidth / 2f, (float) curHeight / 2f};
        dstPs = srcPs.clone();
        borderPs = srcPs.clone();
    }

    /**
     * Translates both matrices by the same amount and remaps both point sets, so bitmap and frame
     * stay together.
     */
    public final void moveBy(float dx, float dy) {
        LOG.debug("==> move:");
        srcMatrix.postTranslate(dx, dy);
        srcMatrix.mapPoints(dstPs, srcPs);

        borderMatrix.postTranslate(dx, dy);
        borderMatrix.mapPoints(borderPs, srcPs);

        postInvalidate();
    }

    /**
     * Recycles each non-null, not yet recycled bitmap in the list, then clears it so a second call
     * does nothing.
     */
    public final void recycleBitmaps() {

        ArrayList bitmaps = this.bitmaps;
        if (!com.blankj.utilcode.util.CollectionUtils.isEmpty(bitmaps)) {
            Iterator iterator = bitmaps.iterator();

            while (true) {
                Bitmap bitmap;
                // The inner loop skips null entries; the list is cleared once the iterator runs
                // out.
                do {
                    if (!iterator.hasNext()) {

                        bitmaps.clear();
                        return;
                    }

                    bitmap = (Bitmap) iterator.next();
                } while (bitmap == null);

                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }

            }
        }
    }

    public Bitmap getBitmap() {
        return originalBitmap;
    }

    public Matrix getBorderMatrix() {
        return borderMatrix;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public float[] getDstPs() {
        return dstPs;
    }

    public Matrix getSrcMatrix() {
        return srcMatrix;
    }

    /**
     * Rotates each matrix about its own mapped center, so the item spins in place; callers must
     * request the redraw.
     */
    public final void rotateBy(float degrees) {
        LOG.debug("==> rotate:");
        srcMatrix.postRotate(degrees, dstPs[8], dstPs[9]);
        srcMatrix.mapPoints(dstPs, srcPs);

        borderMatrix.postRotate(degrees, borderPs[8], borderPs[9]);
        borderMatrix.mapPoints(borderPs, srcPs);
    }

    /**
     * Scales matrix m and borderMatrix by the ratio of the current finger span to the previous
     * one, pivoting on the center in pts, and writes the result into pts and borderPs.
     */
    public final void scaleWithPointers(MotionEvent motionEvent, float[] pts, Matrix m) {
        float prevX1;
        float prevY1;
        float prevX0;
        float prevY0;
        float curX1;
        float curY1;
        float curX0;
        float curY0;
        // Two fingers: compare the new finger distance with the one stored from the previous
        // event, e.g. 100 px before and 120 px now gives a factor of 1.2.
        if (motionEvent.getPointerCount() == 2) {
            prevX1 = pinchX1;
            prevY1 = pinchY1;
            prevX0 = pinchX0;
            prevY0 = pinchY0;
            curX1 = motionEvent.getX(1);
            curY1 = motionEvent.getY(1);
            curX0 = motionEvent.getX(0);
            curY0 = motionEvent.getY(0);
        } else {
            // Single finger drags the scale handle relative to the top-left corner
            prevX1 = pts[4];
            // The top-left corner stays fixed, so the factor is the finger's distance from it
            // divided by the current diagonal; a 100 px diagonal and the finger 120 px away gives
            // 1.2.
            prevY1 = pts[5];
            prevX0 = pts[0];
            prevY0 = pts[1];
            curX1 = motionEvent.getX();
            curY1 = motionEvent.getY();
            curX0 = prevX0;
            curY0 = prevY0;
        }

        float prevDx = prevX1 - prevX0;
        float prevDy = prevY1 - prevY0;
        float a = (float) Math.sqrt(prevDy * prevDy + prevDx * prevDx);
        float curDx = curX1 - curX0;
        float curDy = curY1 - curY0;
        float t = (float) Math.sqrt(curDy * curDy + curDx * curDx) / a;
        // Below 0.3 of the original size only enlarging is allowed, e.g. a scale of 0.29 with
        // t=0.9 returns, while t=1.1 proceeds.
        if (getScaleValue() < 0.3f && t < 1.0f) {
            return;
        }

        // Mapping from srcPs after postScale overwrites pts, so the pivot for the next step is the
        // new center.
        m.postScale(t, t, pts[8], pts[9]);
        m.mapPoints(pts, srcPs);

        borderMatrix.postScale(t, t, pts[8], pts[9]);
        borderMatrix.mapPoints(borderPs, srcPs);

        // Reports this item as the selected one to the activity whenever it is scaled and editing
        // is allowed.
        if (canEnterEditMode && itemClickListener != null) {
            ScrapbookView.ItemListener listener = (ScrapbookView.ItemListener) itemClickListener;
            ScrapbookView.ScrapbookActionListener actionListener = listener.scrapbookView.actionListener;
            if (actionListener != null) {

                int adapterIndex = listener.index;
                ActivityScrapbookListener activityListener = (ActivityScrapbookListener) actionListener;

                if (adapterIndex != (-1)) {
                    activityListener.activity.selectedIndex = adapterIndex;
                    activityListener.activity.isAdLoaded = true;
                }
            }
        }
        this.postInvalidate();
        // Stores this event's finger positions as the baseline for the next two-finger step.
        if (motionEvent.getPointerCount() == 2) {
            this.pinchX0 = curX0;
            this.pinchY0 = curY0;
            this.pinchX1 = curX1;
            this.pinchY1 = curY1;
        }
    }


    /**
     * Installs a new bitmap after a rotate, replace or crop, adjusting the logical size,
     * rebuilding the points under the unchanged matrices and scaling the bitmap to cover that
     * size. A null bitmap is only logged.
     */
    public final void replaceBitmap(Bitmap newBitmap, final AdjustType adjustType) {
        if (newBitmap == null) {
            Log.e("ScrapbookItemView", "setBitmap: bitmap == null");
        } else {

            // Rotation swaps width and height; replace keeps the width and takes the new aspect
            // ratio; crop takes the new bitmap's size. Other types keep the size.
            switch (adjustType) {
                case ROTATE_LEFT:
                case ROTATE_RIGHT:
                    int width = this.curWidth;
                    this.curWidth = this.curHeight;
                    this.curHeight = width;
                    break;
                case REPLACE:
                    // Example: width 300 and a new 400x200 bitmap give height 300*200/400=150.
                    this.curHeight = ((int) ((float) curWidth * (1.0F * (float) newBitmap.getHeight() / (float) newBitmap.getWidth())));
                    break;
                case CROP:
                    this.curWidth = newBitmap.getWidth();
                    this.curHeight = newBitmap.getHeight();
                    break;
                default:
                    break;
            }

            // Points are rebuilt for the new size and mapped through the existing matrices, so
            // position, scale and rotation carry over.
            resetPoints();
            srcMatrix.mapPoints(dstPs, srcPs);
            borderMatrix.mapPoints(borderPs, srcPs);

            int imgWidth = newBitmap.getWidth();
            int imgHeight = newBitmap.getHeight();
            float tmpScaleW = imgWidth;
            float tmpScaleH = imgHeight;
            float scaleW = 1.0f * (float) this.curWidth / tmpScaleW;
            float scaleH = 1.0f * (float) this.curHeight / tmpScaleH;
            // The larger factor makes the bitmap cover the whole item: a 400x200 bitmap for a
            // 300x150 item gives 0.75 on both sides, i.e. 300x150.
            float scale = Math.max(scaleW, scaleH);
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(newBitmap, (int) (tmpScaleW * scale), (int) (tmpScaleH * scale), true);
            this.originalBitmap = this.bitmap = scaledBitmap;
            // The old flipped copy no longer matches, so mirroring restarts from the unflipped
            // state.
            this.mirroredBitmap = null;
            this.mirrored = true;

            // The unrotated reference angle is recomputed for the new size so that snapping stays
            // correct.
            this.touchAngle = angleBetween(new Point(this.curWidth, this.curHeight), new Point(this.curWidth / 2, this.curHeight / 2));
            this.baseAngle = this.touchAngle;

            this.postInvalidate();
        }
    }

    /**
     * A radius of 0 makes the shadow paint transparent with no shadow layer; otherwise the shadow
     * color, the shadow layer and a blur of the same radius are applied.
     */
    public final void updateShadow() {
        if (shadowRadius == 0.0F) {
            shadowPaint.setColor(0);
            shadowPaint.clearShadowLayer();
        } else {
            shadowPaint.setColor(shadowColor);
            shadowPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
            shadowPaint.setMaskFilter(new BlurMaskFilter(shadowRadius, BlurMaskFilter.Blur.NORMAL));
        }
    }

    public void setEnableTouch(boolean canTouch) {
        this.touchEnabled = canTouch;
        this.postInvalidate();
    }

    /**
     * The frame stroke is half the padding, e.g. 8 gives a 4 px line.
     */
    public void setFramePadding(float padding) {
        this.framePaint.setStrokeWidth(padding / 2.0F);
        this.updateShadow();
        this.invalidate();
    }

    public void setIfCanEnterEditMode(boolean canEnterEditMode) {
        this.canEnterEditMode = canEnterEditMode;
    }

    public void setOnScrapbookItemClickListener(ScrapbookView.ItemListener clickListener) {
        itemClickListener = clickListener;
    }

    /**
     * Current size relative to the original, from the top-left-to-center distance; because it is a
     * distance, rotation does not affect it. 111.8 px growing to 167.7 px gives 1.5.
     */
    public float getScaleValue() {
        float originalWidth = srcPs[8] - srcPs[0];
        float originalHeight = srcPs[9] - srcPs[1];
        float originalDist = (float) Math.sqrt(originalWidth * originalWidth + originalHeight * originalHeight);
        originalWidth = dstPs[8] - dstPs[0];
        originalHeight = dstPs[9] - dstPs[1];
        float currentDist = (float) Math.sqrt(originalWidth * originalWidth + originalHeight * originalHeight);
        float ratio = currentDist / originalDist;
        return ratio;
    }

    /**
     * Computes the same ratio as getScaleValue and multiplies by target/current, so a current
     * scale of 1.5 and a target of 3 give a factor of 2.
     */
    public void setScaleValue(float targetScale) {
        float originalWidth = srcPs[8] - srcPs[0];
        float originalHeight = srcPs[9] - srcPs[1];
        float originalDist = (float) Math.sqrt(originalWidth * originalWidth + originalHeight * originalHeight);
        originalWidth = dstPs[8] - dstPs[0];
        originalHeight = dstPs[9] - dstPs[1];
        float currentDist = (float) Math.sqrt(originalWidth * originalWidth + originalHeight * originalHeight);
        float currentScale = currentDist / originalDist;
        float scaleDelta = targetScale / currentScale;
        LOG.debug("==> scale:");
        // postScale without a pivot scales about the view origin, so the item's position is scaled
        // along with its size.
        srcMatrix.postScale(scaleDelta, scaleDelta);
        srcMatrix.mapPoints(dstPs, srcPs);

        borderMatrix.postScale(scaleDelta, scaleDelta);
        borderMatrix.mapPoints(borderPs, srcPs);

        postInvalidate();
    }

    public void setUsing(boolean using) {
        this.using = using;
        this.postInvalidate();
    }

    /**
     * Only queues the change; see pendingAction.
     */
    public void setUsingDelay(boolean using) {
        this.pendingAction = () -> setUsing(using);
    }

    /**
     * Direction from point2 to point1 in degrees: 0 is straight up, 90 is to the right, and the
     * result lies in -180 to 180 on the screen's y-down axes.
     */
    public static float angleBetween(Point point1, Point point2) {
        float x = point1.x - point2.x;
        float y = point1.y - point2.y;
        float xSquared = x * x;
        float ySquared = y * y;
        float sumOfSquares = ySquared + xSquared;

        double sqrt = Math.sqrt(sumOfSquares);
        // asin alone gives only -90 to 90; the quadrant tests below widen the result to a full
        // turn.
        float angle = (float) (Math.asin(x / sqrt) * 180.0 / Math.PI);
        // Coincident points give 0/0 and therefore NaN, which is reported as 0.
        if (Float.isNaN(angle)) {
            return 0f;
        }
        // point1 above or level with point2: the asin result is already correct, e.g. (10,0) from
        // (0,0) gives 90.
        if (x >= 0f && y <= 0f || x <= 0f && y <= 0f) {
            return angle;
        }
        // point1 below: mirror into the lower half, e.g. (0,10) from (0,0) gives -180, and a
        // down-right direction gives 180 minus the asin result.
        if (x <= 0f && y >= 0f) {
            return -180f - angle;
        } else if (x >= 0f && y >= 0f) {
            return 180f - angle;
        } else {
            return 0f;
        }
    }

    @Override
    @SuppressLint("DrawAllocation")
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            if (!this.bitmap.isRecycled()) {
                // The shadow is stroked along the frame before the bitmap is drawn, so the bitmap
                // covers its inner half.
                outlinePath.reset();
                outlinePath.moveTo(borderPs[0], borderPs[1]);
                outlinePath.lineTo(borderPs[2], borderPs[3]);
                outlinePath.lineTo(borderPs[4], borderPs[5]);
                outlinePath.lineTo(borderPs[6], borderPs[7]);
                outlinePath.lineTo(borderPs[0], borderPs[1]);
                outlinePath.close();

                canvas.drawPath(outlinePath, shadowPaint);
                canvas.setDrawFilter(new PaintFlagsDrawFilter(0, 3));
                canvas.drawBitmap(bitmap, srcMatrix, bitmapPaint);
                // Rebuilt each frame for onDown's hit test.
                clipPath.reset();
                clipPath.moveTo(borderPs[0], borderPs[1]);
                clipPath.lineTo(borderPs[2], borderPs[3]);
                clipPath.lineTo(borderPs[4], borderPs[5]);
                clipPath.lineTo(borderPs[6], borderPs[7]);
                clipPath.lineTo(borderPs[0], borderPs[1]);
                int i;
                // Steps i=0, 2 and 4 draw the edges from corner i/2 to the next corner; i=6 closes
                // back to the first corner.
                for (i = 0; i < 7; i += 2) {
                    if (i == 6) {
                        canvas.drawLine(borderPs[i], borderPs[i + 1], borderPs[0], borderPs[1], framePaint);
                        break;
                    }
                    canvas.drawLine(borderPs[i], borderPs[i + 1], borderPs[i + 2], borderPs[i + 3], framePaint);

                }

                // Selection decorations appear only when the item is selected and editing is
                // allowed.
                if (!using || !canEnterEditMode) {
                    return;
                }
                // Guide lines through the center while the rotation is snapped
                if (currentSnap != AngleSnap.ANGLE_NONE && touching) {
                    switch (currentSnap) {
                        case ANGLE_0:
                        case ANGLE_180:
                            // Guide lines through the center extend 60 px past the scaled
                            // half-size on each side; at 90 and 270 degrees width and height trade
                            // places because the item lies sideways.
                            canvas.drawLine(dstPs[8] - getScaleValue() * (float) curWidth / 2f - 60f, dstPs[9], dstPs[8] + getScaleValue() * (float) curWidth / 2f + 60f, dstPs[9], guidePaint);
                            canvas.drawLine(dstPs[8], dstPs[9] - getScaleValue() * (float) curHeight / 2f - 60f, dstPs[8], dstPs[9] + getScaleValue() * (float) curHeight / 2f + 60f, guidePaint);
                            break;
                        case ANGLE_90:
                        case ANGLE_270:
                            canvas.drawLine(dstPs[8] - getScaleValue() * (float) curHeight / 2f - 60f, dstPs[9], dstPs[8] + getScaleValue() * (float) curHeight / 2f + 60f, dstPs[9], guidePaint);
                            canvas.drawLine(dstPs[8], dstPs[9] - getScaleValue() * (float) curWidth / 2f - 60f, dstPs[8], dstPs[9] + getScaleValue() * (float) curWidth / 2f + 60f, guidePaint);
                            break;
                        default:
                            break;
                    }
                }

                // After recycleBitmaps empties the list the icons are recycled, so neither the
                // outline nor the handles are drawn.
                if (!com.blankj.utilcode.util.CollectionUtils.isEmpty(bitmaps)) {
                    for (i = 0; i < 7; i += 2) {
                        if (i == 6) {
                            canvas.drawLine(borderPs[i], borderPs[i + 1], borderPs[0], borderPs[1], selectionPaint);
                            break;
                        }
                        canvas.drawLine(borderPs[i], borderPs[i + 1], borderPs[i + 2], borderPs[i + 3], selectionPaint);
                    }


                    // Icons are centered on their corners: mirror at top-left, delete at
                    // top-right, scale at bottom-right.
                    canvas.drawBitmap(mirrorIcon, borderPs[0] - (float) handleSize / 2f, borderPs[1] - (float) handleSize / 2f, bitmapPaint);
                    canvas.drawBitmap(deleteIcon, borderPs[2] - (float) handleSize / 2f, borderPs[3] - (float) handleSize / 2f, bitmapPaint);
                    canvas.drawBitmap(scaleIcon, borderPs[4] - (float) handleSize / 2f, borderPs[5] - (float) handleSize / 2f, bitmapPaint);
                }
            }
        }
    }

    /**
     * When touch is enabled, events go to the gesture detector and the end of a gesture resets
     * per-gesture state. The return value lets touches outside the item pass on.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (touchEnabled) {
            gestureDetector.onTouchEvent(event);
            // On any of these end actions the dashed outline, touching flag, pinch baselines and
            // angle sentinel are reset so the next gesture starts clean.
            if (MotionEvent.ACTION_UP == event.getAction() || 6 == event.getAction() || MotionEvent.ACTION_POINTER_UP == event.getAction() || 262 == event.getAction()) {
                selectionPaint.setPathEffect(null);
                touching = false;
                // A drag may have applied a queued selection change; this restores the selection
                // state from before the down.
                if (scrolled) {
                    setUsing(this.wasUsing);
                }
                // Zeroed so onScroll re-seeds the pinch baseline from the next two-finger event.
                pinchX0 = 0f;
                pinchY0 = 0f;
                pinchX1 = 0f;
                pinchY1 = 0f;
                pinchAngle = 1000f;
                // Reset to the bottom-right corner's angle from the center; a down on the scale
                // handle replaces it with its own reference.
                this.touchAngle = angleBetween(new Point((int) dstPs[4], (int) dstPs[5]), new Point((int) dstPs[8], (int) dstPs[9]));

                this.postInvalidate();
            }
        } else {
            return super.onTouchEvent(event);
        }

        // Returning false for a down outside the item leaves the rest of that gesture to other
        // views.
        return !this.outsideTouch;
    }

    /**
     * Which part of the item a gesture started on; chosen by onDown.
     */
    public enum TouchTarget {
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
     * Right angle the rotation is currently snapped to, used by handleGesture and for drawing the
     * guide lines.
     */
    public enum AngleSnap {
        ANGLE_NONE,
        ANGLE_0,
        ANGLE_90,
        ANGLE_180,
        ANGLE_270
    }


    /**
     * Receives the detector's callbacks for this item and works on the outer view's fields.
     */
    public final class GestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * A double tap is consumed only on the image body.
         */
        @Override
        public final boolean onDoubleTap(MotionEvent event) {
            return touchTarget == TouchTarget.IMAGE;
        }

        /**
         * Picks the touch target: first the handle-sized square around the finger is tested
         * against each corner in a fixed order, then the item's outline. It queues a selection
         * change and raises the item, or reports an outside touch.
         */
        @Override
        public final boolean onDown(MotionEvent event) {
            scrolled = false;
            wasUsing = using;
            float eventX = (float) ((int) event.getX());
            float eventY = (float) ((int) event.getY());
            RectF rect;
            // A square of handleSize centered on the touch; a corner inside it selects that
            // corner's handle, with earlier tests winning when corners overlap.
            rect = new RectF(eventX - (float) handleSize / 2f, eventY - (float) handleSize / 2f,
                    eventX + (float) handleSize / 2f, eventY + (float) handleSize / 2f);
            if (rect.contains(borderPs[0], borderPs[1])) {
                touchTarget = TouchTarget.MIRROR;
            } else if (rect.contains(borderPs[2], borderPs[3])) {
                touchTarget = TouchTarget.DELETE;
            } else if (rect.contains(borderPs[4], borderPs[5])) {
                // Starts a one-finger rotate-and-scale: the pinch sentinel is reset and the
                // reference angle of the top-right corner from the bottom-right corner is taken.
                touchTarget = TouchTarget.SCALE;
                pinchAngle = 1000f;
                touchAngle = angleBetween(new Point((int) dstPs[2], (int) dstPs[3]), new Point((int) dstPs[4], (int) dstPs[5]));
            } else if (rect.contains(borderPs[6], borderPs[7])) {
                touchTarget = TouchTarget.EDIT;
            } else {
                // A Region needs a clip, so the path's bounds are used to turn the outline into a
                // region that can be point-tested, even when rotated.
                RectF boundsRect = new RectF();

                clipPath.computeBounds(boundsRect, true);
                Region boundsRegion = new Region();
                boundsRegion.setPath(clipPath, new Region((int) boundsRect.left, (int) boundsRect.top, (int) boundsRect.right, (int) boundsRect.bottom));
                if (boundsRegion.contains((int) eventX, (int) eventY)) {
                    if (outsideTouch) {
                        outsideTouch = false;
                    }
                    // Selecting is queued, not applied, so that a drag can restore the earlier
                    // state on finger up.
                    if (!using) {
                        setUsingDelay(true);
                    }
                    touchTarget = TouchTarget.IMAGE;
                } else {
                    if (using) {
                        setUsingDelay(false);
                    }
                    if (!outsideTouch) {
                        outsideTouch = true;
                    }
                    touchTarget = TouchTarget.OUT;
                }
            }
            switch (touchTarget) {
                case MOVE_BORDER:
                case SCALE_BORDER:
                case IMAGE:
                    // Raises this item above its siblings so it draws and receives touches on top.
                    bringToFront();
                    invalidate();
                    break;
                case DELETE:
                    break;
                case EDIT:
                    break;
                case MIRROR:
                    break;

                case OUT:
                    // Item states are read before any queued change is applied, so this item still
                    // counts if it was selected; the no-selection callback runs only when no item
                    // is selected.
                    if (itemClickListener != null) {
                        boolean flag = false;
                        ScrapbookView.ItemListener listener = (ScrapbookView.ItemListener) itemClickListener;
                        ScrapbookView scrapbookView = listener.scrapbookView;

                        for (Object value1 : scrapbookView.itemViewMap.entrySet()) {
                            if (((ScrapbookItemView) ((Map.Entry) value1).getValue()).using) {
                                flag = true;
                                break;
                            }
                        }

                        if (!flag && scrapbookView.actionListener != null) {
                            scrapbookView.handler.postDelayed(scrapbookView.actionListener::onNoItemSelectStatus, 100L);
                        }
                        return true;
                    }
            }
            return true;

        }

        /**
         * A long press on the image applies the queued selection and, when editing is allowed,
         * opens the adjust tools for this item's index, hides the tip image and logs the event.
         */
        @Override
        public final void onLongPress(MotionEvent motionEvent) {
            if (touchTarget == TouchTarget.IMAGE) {
                if (pendingAction != null) {
                    pendingAction.run();
                    pendingAction = null;
                }

                if (canEnterEditMode) {

                    if (itemClickListener != null) {
                        ScrapbookView.ItemListener listener = (ScrapbookView.ItemListener) itemClickListener;
                        ScrapbookView.ScrapbookActionListener actionListener = listener.scrapbookView.actionListener;
                        if (actionListener != null) {
                            MakerScrapbookActivity activity = ((ActivityScrapbookListener) actionListener).activity;
                            int adapterIndex = listener.index;
                            activity.onAdjustSelected(adapterIndex);
                            if (adapterIndex >= 0) {
                                ImageView tipView = activity.hideOnEditImageView;
                                if (tipView != null) {
                                    tipView.setVisibility(View.GONE);
                                }
                            }
                            Analytics.getInstance().sendEvent("click_photo_scrapbook", null);
                        }
                    }
                }
            }

        }

        /**
         * A drag on the image moves it with one finger or rotates and scales it with two; a drag
         * on the scale handle rotates and scales it with one finger.
         */
        @Override
        public final boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float distanceX, float distanceY) {
            // Marks the gesture as a drag so that onTouchEvent restores the earlier selection when
            // the finger lifts.
            scrolled = true;
            if (pendingAction != null) {
                pendingAction.run();
                pendingAction = null;
            }
            if (touchTarget == TouchTarget.IMAGE) {
                // The outline turns dashed while the item is being dragged.
                if (selectionPaint.getPathEffect() != dashEffect)
                    selectionPaint.setPathEffect(dashEffect);
                if (itemClickListener != null) {
                    ScrapbookView.ItemListener listener = (ScrapbookView.ItemListener) itemClickListener;
                    ScrapbookView.ScrapbookActionListener actionListener = listener.scrapbookView.actionListener;
                    if (actionListener != null) {
                        int adapterIndex = listener.index;
                        ActivityScrapbookListener activityListener = (ActivityScrapbookListener) actionListener;
                        if (adapterIndex != -1) {
                            activityListener.activity.selectedIndex = adapterIndex;
                            activityListener.activity.isAdLoaded = true;
                        }
                    }
                }
                if (motionEvent1.getPointerCount() == 2) {
                    // Seeds the pinch baseline on the first two-finger event, so scaling starts
                    // from a factor of 1.
                    if (pinchX0 + pinchY0 + pinchX1 + pinchY1 == 0f) {
                        float fx0 = motionEvent1.getX(0);
                        float fy0 = motionEvent1.getY(0);
                        float fx1 = motionEvent1.getX(1);
                        float fy1 = motionEvent1.getY(1);

                        pinchX0 = fx0;
                        pinchY0 = fy0;
                        pinchX1 = fx1;
                        pinchY1 = fy1;
                    }
                    ScrapbookItemView.handleGesture(ScrapbookItemView.this, motionEvent1);
                } else if (motionEvent1.getPointerCount() == 1) {
                    // The detector reports distance as previous minus current position, so
                    // negating it moves the item with the finger.
                    moveBy(-distanceX, -distanceY);
                }
            } else if (touchTarget == TouchTarget.SCALE) {
                // A second finger during a handle drag is ignored.
                if (motionEvent1.getPointerCount() > 1) {
                    return true;
                } else {
                    if (selectionPaint.getPathEffect() != dashEffect)
                        selectionPaint.setPathEffect(dashEffect);
                    ScrapbookItemView.handleGesture(ScrapbookItemView.this, motionEvent1);
                }
            } else if (touchTarget == TouchTarget.SCALE_BORDER) {
                if (selectionPaint.getPathEffect() != dashEffect)
                    selectionPaint.setPathEffect(dashEffect);
                scaleWithPointers(motionEvent1, dstPs, srcMatrix);
                scaleWithPointers(motionEvent1, borderPs, borderMatrix);

            } else if (touchTarget == TouchTarget.MOVE_BORDER) {
                moveBy(-distanceX, -distanceY);
                borderMatrix.postTranslate(-distanceX, -distanceY);
                borderMatrix.mapPoints(borderPs, srcPs);
                postInvalidate();
            }
            return true;
        }

        /**
         * Applies the queued selection, then acts on the tapped target: mirror toggles the flipped
         * bitmap, delete removes the item, and the image opens the adjust tools.
         */
        @Override
        public final boolean onSingleTapConfirmed(MotionEvent motionEvent) {
            if (pendingAction != null) {
                pendingAction.run();
                pendingAction = null;
            }
            switch (touchTarget) {
                case MIRROR:
                    // The flipped copy is made once by scaling x by -1 and then reused; it is
                    // registered for recycling with the icons.
                    if (mirrored) {
                        if (mirroredBitmap == null) {
                            Matrix srcMatrix = new Matrix();
                            srcMatrix.postScale(-1f, 1f);
                            mirroredBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                                    bitmap.getHeight(), srcMatrix, true);
                            addBitmaps(com.blankj.utilcode.util.CollectionUtils.newArrayList(new Bitmap[]{mirroredBitmap}));
                        }
                        bitmap = mirroredBitmap;
                    } else {
                        bitmap = originalBitmap;
                    }
                    mirrored = !mirrored;
                    // srcMatrix is unchanged by mirroring, so this mapping leaves dstPs as it was.
                    srcMatrix.mapPoints(dstPs, srcPs);
                    postInvalidate();

                    if (itemClickListener != null) {
                        Bitmap bitmap = ScrapbookItemView.this.bitmap;
                        ScrapbookView.ScrapbookActionListener actionListener =
                                ((ScrapbookView.ItemListener) itemClickListener).scrapbookView.actionListener;

                        if (actionListener != null) {
                            MakerScrapbookActivity activity = ((ActivityScrapbookListener) actionListener).activity;
                            // The shown bitmap is written to both entry lists only when
                            // this item's index is valid for both.
                            int itemIndex = ((ScrapbookView.ItemListener) itemClickListener).index;
                            int min = Math.min(activity.filterItems.size(), activity.editItems.size());
                            if (itemIndex != -1 && itemIndex < min) {
                                ((FilterEntry) activity.filterItems.get(itemIndex)).bitmap = bitmap;
                                ((FilterEntry) activity.editItems.get(itemIndex)).bitmap = bitmap;
                            }
                        }
                    }
                    break;

                case DELETE:
                    // Detaches the item and recycles its bitmaps; see removeItem.
                    removeItem();
                    break;
                case EDIT:
                    break;
                // Same selection handling as onLongPress, so a tap and a long press on the image
                // behave alike.
                case IMAGE:
                    if (canEnterEditMode) {
                        if (itemClickListener != null) {
                            ScrapbookView.ItemListener listener = (ScrapbookView.ItemListener) itemClickListener;
                            ScrapbookView.ScrapbookActionListener actionListener = listener.scrapbookView.actionListener;

                            if (actionListener != null) {
                                MakerScrapbookActivity activity = ((ActivityScrapbookListener) actionListener).activity;
                                int adapterIndex = listener.index;
                                activity.onAdjustSelected(adapterIndex);
                                if (adapterIndex >= 0) {
                                    ImageView tipView = activity.hideOnEditImageView;
                                    if (tipView != null) {
                                        tipView.setVisibility(View.GONE);
                                    }
                                }
                                Analytics.getInstance().sendEvent("click_photo_scrapbook", null);
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
            return true;
        }


        /**
         * Consumes the tap-up so the detector goes on to confirm single taps.
         */
        @Override
        public final boolean onSingleTapUp(MotionEvent motionEvent) {
            return true;
        }
    }
}
