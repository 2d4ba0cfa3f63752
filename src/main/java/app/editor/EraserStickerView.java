/*
 * A sticker view that the user can partly erase with finger strokes. While isEraserMode is on,
 * touches build a smoothed path, and on release the path is kept with its width in erasePaths if
 * it touches the sticker. drawContent then clears every kept path and the one being drawn out of
 * the bitmap inside an offscreen layer. Committed strokes are published through pathsLiveData,
 * when set, using SwitchConsumer kind 0. Moving, scaling, copying, mirroring and deleting are
 * turned off while erasing, and editing is never allowed.
 */
package app.editor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Region;
import android.media.ExifInterface;
import android.text.TextUtils;
import android.util.Pair;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.SizeUtils;
import com.welvelix.photoeditor.components.sticker.StickerType;

import java.util.Optional;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

@SuppressLint("ViewConstructor")
public final class EraserStickerView extends StickerView implements Cloneable {

    /**
     * Committed strokes, each paired with its stroke width in pixels, kept in drawing order.
     */
    public final LinkedList<Pair<Path, Integer>> erasePaths = new LinkedList<>();
    public final String bitmapPath;
    public final String stickerId;
    public float lastX;
    public float lastY;
    public Paint paint;
    public Path erasePath;
    public int eraserWidth;
    public StickerType stickerType;
    public boolean isEraserMode;
    @Nullable
    public MutableLiveData<List<Pair<Path, Integer>>> pathsLiveData;

    public EraserStickerView(Context context, int id, Bitmap bitmap, int widthHeight, int toolTouchWidth) {
        super(context);
        this.bitmapPath = null;
        this.stickerId = null;
        this.currentBitmap = bitmap;
        this.stickerType = StickerType.NORMAL;
        initLayout(widthHeight, context, toolTouchWidth);
    }

    public EraserStickerView(Context context, String bitmapPath, Bitmap collageOriginBitmap, StickerType stickerType, String resourceId, int widthHeight, int toolTouchWidth) {
        super(context);
        this.bitmapPath = bitmapPath;
        this.currentBitmap = collageOriginBitmap;
        this.stickerType = stickerType;
        this.stickerId = resourceId;
        initLayout(widthHeight, context, toolTouchWidth);
    }

    /**
     * The copy gets new Paint and Path objects, so drawing on it does not change the source. Its
     * erasePaths starts empty. eraserWidth, stickerType and pathsLiveData are not taken from the
     * source.
     */
    public EraserStickerView(@NonNull EraserStickerView source) {
        super(source);
        this.bitmapPath = source.bitmapPath;
        this.stickerId = source.stickerId;
        this.lastX = source.lastX;
        this.lastY = source.lastY;
        this.paint = new Paint(source.paint);
        this.erasePath = new Path(source.erasePath);
        this.isEraserMode = source.isEraserMode;
    }

    @NonNull
    @Override
    public final Object clone() throws CloneNotSupportedException {
        return new EraserStickerView(this);
    }

    @Override
    public final void resetMatrix() {
        super.resetMatrix();
        // Scales the base matrix by edgeRatio, so the drawn bitmap matches the scaled size that
        // centerInView uses for placement.
        matrix.postScale(this.edgeRatio, this.edgeRatio);
    }

    @Override
    public final void drawContent(Canvas canvas, boolean isStatic) {

        // The sticker opacity becomes paint alpha, for example 0.5 gives 127.
        paint.setAlpha((int) (getStickerOpacity() * 255F));
        // The offscreen layer keeps the CLEAR strokes inside the sticker's own pixels instead of
        // punching through what is already on the canvas.
        int rcc = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        canvas.drawBitmap(this.currentBitmap, this.matrix, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        for (Pair<Path, Integer> pair : erasePaths) {
            paint.setStrokeWidth(pair.second);
            canvas.drawPath(pair.first, paint);
        }
        // The in-progress path uses the current eraserWidth, which stays zero until setEraserWidth
        // is called.
        paint.setStrokeWidth(eraserWidth);
        if (!erasePath.isEmpty()) {
            canvas.drawPath(erasePath, paint);
        }
        // The paint is reused by later draws, so the xfermode is removed and alpha set back to
        // full after the layer is restored.
        paint.setXfermode(null);
        canvas.restoreToCount(rcc);
        paint.setAlpha(255);
    }

    @Override
    public final void initLayout(int widthHeight, Context context, int toolTouchWidth) {
        super.initLayout(widthHeight, context, toolTouchWidth);
        this.erasePath = new Path();
        // The eraser paint starts from the base bitmap paint, with round joins and caps so strokes
        // have no sharp corners, and a default width of 10dp.
        this.paint = new Paint(this.bitmapPaint);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeJoin(Paint.Join.ROUND);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        this.paint.setStrokeWidth(SizeUtils.dp2px(10));
        this.paint.setDither(true);
        this.paint.setAntiAlias(true);
    }

    @Override
    public final void initContent() {
        Bitmap bitmap = currentBitmap;
        int rotationDegree = 0;
        // EXIF rotation is read only when a file path was given; for bitmap-only stickers the
        // bitmap is used as is.
        if (!TextUtils.isEmpty(this.bitmapPath)) {
            try {
                // 根据图片的filepath获取到一个ExifInterface的对象
                ExifInterface exif = new ExifInterface(this.bitmapPath);
                int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        rotationDegree = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        rotationDegree = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        rotationDegree = 270;
                        break;
                    // Flip and transpose orientations match no case and leave rotationDegree at 0,
                    // so no rotation is applied.
                    case ExifInterface.ORIENTATION_NORMAL:
                        rotationDegree = 0;
                        break;
                }
            } catch (IOException e) {
                rotationDegree = -1;
                e.printStackTrace();
            }
            if (rotationDegree != 0) {
                if (bitmap != null) {
                    float cx = bitmap.getWidth() / 2f;
                    float cy = bitmap.getHeight() / 2f;
                    // A zero-sized bitmap becomes null, and then the size fields below are not
                    // updated.
                    if (bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
                        bitmap = null;
                    } else if (rotationDegree != 0) {
                        Matrix m = new Matrix();
                        m.setRotate(rotationDegree, cx, cy);
                        // The bitmap is rotated about its centre, so a 400x300 bitmap tagged
                        // ROTATE_90 becomes 300x400.
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
                    }
                    currentBitmap = bitmap;
                }
            }
        }

        // The original bitmap and the unscaled sticker size are taken from the final, possibly
        // rotated, bitmap.
        if (currentBitmap != null) {
            originalBitmap = currentBitmap;
            stickerWidth = currentBitmap.getWidth();
            stickerHeight = currentBitmap.getHeight();
        }
    }

    @Override
    public final boolean canMirror() {
        return !isEraserMode;
    }

    @Override
    public final boolean canDelete() {
        return !isEraserMode;
    }

    @Override
    public final boolean canCopy() {
        return !isEraserMode;
    }

    @Override
    public final boolean canScale() {
        return !isEraserMode;
    }

    @Override
    public final boolean canEdit() {
        return false;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (isEraserMode) {
            int action = event.getAction();
            if (action != MotionEvent.ACTION_DOWN) {
                if (action != MotionEvent.ACTION_UP) {
                    if (action == MotionEvent.ACTION_MOVE) {
                        // Each move adds a quadratic curve with the previous point as control,
                        // ending at the midpoint. For example, a last point of (10,10) and an
                        // event at (20,30) end the curve at (15,20), which smooths the stroke.
                        float cX = (this.lastX + event.getX()) / 2;
                        float cY = (this.lastY + event.getY()) / 2;
                        erasePath.quadTo(this.lastX, this.lastY, cX, cY);
                        this.lastX = event.getX();
                        this.lastY = event.getY();
                    }
                } else {
                    // The sticker's current four corners, from curPoints, form its outline as a
                    // region clipped to the view. The erase path's area is then clipped to that
                    // outline to test for overlap.
                    Region wholeBitmapRegion = new Region(0, 0, getMeasuredWidth(), getMeasuredHeight());
                    Region currentBitmapBounds = new Region();
                    Path path = new Path();
                    path.moveTo(this.curPoints[0], this.curPoints[1]);
                    path.lineTo(this.curPoints[2], this.curPoints[3]);
                    path.lineTo(this.curPoints[4], this.curPoints[5]);
                    path.lineTo(this.curPoints[6], this.curPoints[7]);
                    path.lineTo(this.curPoints[0], this.curPoints[1]);
                    currentBitmapBounds.setPath(path, wholeBitmapRegion);
                    currentBitmapBounds.setPath(erasePath, currentBitmapBounds);

                    // Only a stroke that overlaps the sticker is kept, and a copy is stored
                    // because erasePath is reset and reused for the next stroke.
                    if (!currentBitmapBounds.isEmpty()) {
                        erasePaths.addLast(new Pair<>(new Path(erasePath), eraserWidth));
                        Optional.ofNullable(pathsLiveData).ifPresent(new SwitchConsumer(this, 0));
                    }
                    erasePath.reset();
                }
                // Moves, releases and any other non-down action all redraw and consume the event.
                postInvalidate();
                return true;
            }
            // A down event starts a new subpath at the touch point; it does not redraw.
            erasePath.moveTo(event.getX(), event.getY());
            this.lastX = event.getX();
            this.lastY = event.getY();
            return true;
        }
        // Outside eraser mode, touches go to the base sticker handling.
        return super.onTouchEvent(event);
    }

    public void setEraserWidth(int widthHeight) {
        // The width is given in dp and stored in pixels; 20dp at density 2 gives 40px.
        this.eraserWidth = SizeUtils.dp2px(widthHeight);
        this.paint.setStrokeWidth(this.eraserWidth);
    }

    public Bitmap getBitmap() {
        return this.currentBitmap;
    }

    public String getBitmapPath() {
        return this.bitmapPath;
    }

    public Rect getBitmapRect() {
        // The rect uses the unscaled sticker size at the current translation, so it does not
        // include edgeRatio scaling or rotation.
        return new Rect(this.transX, this.transY, this.transX + this.stickerWidth, this.transY + this.stickerHeight);
    }

    public float getDegree() {
        return lastAngle;
    }

    public StickerType getStickerType() {
        return stickerType;
    }

    public String getStickerId() {
        return stickerId;
    }

    public boolean getIsEraserMode() {
        return isEraserMode;
    }

    @Override
    public final void centerInView(int viewWidth, int viewHeight) {
        this.width = viewWidth;
        this.height = viewHeight;
        // Centres the scaled sticker, with a fallback when the offset is under 100. For example, a
        // view 1080 wide, stickerWidth 1000 and edgeRatio 1 give 40, so transX becomes 270.
        this.transX = (int) (viewWidth / 2 - (stickerWidth * edgeRatio) / 2);
        if (this.transX < 100) {
            this.transX = viewWidth / 4;
        }
        this.transY = (int) (viewHeight / 2 - (stickerHeight * edgeRatio) / 2);
        if (this.transY < 100) {
            this.transY = viewHeight / 4;
        }
    }

}
