/*
 * Draws decorative bitmaps pinned to the corners of a frame area that is frameWidth by frameHeight
 * pixels. Each FramePictureHolder carries its item info, bitmap and a Matrix. computeFinalSize
 * fits one picture to the frame and stores its base scale. applyAdjustProgress multiplies every
 * base scale by a factor derived from a progress value and redraws. onDraw moves the canvas to the
 * corner named by each picture's position and draws the bitmap through its matrix. The view owns
 * the bitmaps: recycleBitmaps, also run on detach, recycles them and empties the list.
 */
package frame.preview;

import app.core.Logger2;
import app.helper.DataHelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.View;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import com.welvelix.photoeditor.components.frame.bean.FramePictureItemInfo;

import java.util.ArrayList;

/**
 * Draws frame pictures at the corners of the view.
 */
public final class FramePreviewView extends View {
    public static final Logger2 logger = new Logger2("FrameView2");

    /**
     * onMeasure fills these from the view's current size while either is 0. Once both are
     * non-zero, they are forced as the measured size.
     */
    public int frameWidth;
    public int frameHeight;

    /**
     * Kept so that computeFinalSize applies the same adjustment to pictures sized later.
     */
    public int adjustProgress;

    @NonNull
    public final ArrayList<FramePictureHolder> pictures = new ArrayList<>();

    public FramePreviewView(Context context) {
        super(context, null, 0, 0);
        // Raises the view 10dp on the Z axis so it draws above siblings at lower elevation.
        final float dp10 = DataHelper.dpToPx(getContext(), 10);
        setTranslationZ(dp10);
    }

    public void recycleBitmaps() {
        ArrayList<FramePictureHolder> pictures = this.pictures;
        for (FramePictureHolder p : pictures) {
            final Bitmap bm = p.bitmap;
            // Skips bitmaps that are already recycled, so a second call does not recycle them
            // twice.
            if (!bm.isRecycled()) {
                bm.recycle();
            }
        }
        pictures.clear();
    }

    @MainThread
    public void applyAdjustProgress(int progress) {
        adjustProgress = progress;

        for (FramePictureHolder picture : pictures) {
            if (picture == null) {
                continue;
            }

            // Progress 50 gives factor 1.0, 80 gives 1.3 and 20 gives 0.7. With a base scale of
            // 0.5 at progress 80, the final factor is 0.65. A picture whose scale is still 0 ends
            // up with size 0.
            float scaleFactor = 1f * (adjustProgress - 50) / 100 + 1;
            scaleFactor *= picture.scale;

            final Bitmap bm = picture.bitmap;
            // The truncated sizes are what onDraw subtracts to pin the picture to the right or
            // bottom edge.
            int scaledWidth = (int) (bm.getWidth() * scaleFactor);
            int scaledHeight = (int) (bm.getHeight() * scaleFactor);
            picture.scaledWidth = scaledWidth;
            picture.scaledHeight = scaledHeight;

            Matrix matrix = picture.matrix;
            // Resetting first makes the scale replace the previous one instead of compounding it.
            matrix.reset();
            matrix.postScale(scaleFactor, scaleFactor);
        }

        invalidate();
    }

    /**
     * Starts from the frame size times the info's width and height ratios, then recomputes each
     * side from the other through the width/height ratio. The condition decides which side drives.
     * Example: frame 1000x800, both ratios 0.5, aspect 2 gives width 500 and height 400, with
     * newWidth 800 and newHeight 250. newHeight does not exceed 800, newWidth does not exceed
     * 1000, the width ratio is below 1 and the frame is wider than tall, so width becomes 800.
     * Only width feeds the scale: for a bitmap 400 wide, scale is 2.0.
     */
    public void computeFinalSize(@NonNull FramePictureHolder picture) {
        final FramePictureItemInfo info = picture.info;
        logger.debug("getFinalFramePictureItemSize: " + frameWidth + " " + frameHeight + " " + getWidth() + " " + getHeight());
        float width, height;
        width = frameWidth * info.getWidthRatio();
        height = frameHeight * info.getHeightRatio();
        float newWidth = height * info.getWidthHeightRatio();
        float newHeight = width / info.getWidthHeightRatio();
        if (newHeight > frameHeight || !(newWidth > frameWidth) && !(info.getWidthRatio() >= 1) && (info.getHeightRatio() >= 1 || frameWidth > frameHeight)) {
            width = newWidth;
        } else {
            height = newHeight;
        }

        // A zero side, as when the frame size is still 0, leaves the picture's scale, size and
        // matrix unchanged.
        if (width == 0 || height == 0) {
            return;
        }

        final Bitmap bm = picture.bitmap;
        float scaleFactor = width / bm.getWidth();

        // The base scale is stored before the progress factor, so applyAdjustProgress can
        // recompute from it.
        picture.scale = scaleFactor;

        scaleFactor *= 1f * (adjustProgress - 50) / 100 + 1;
        int scaledWidth = (int) (bm.getWidth() * scaleFactor);
        int scaledHeight = (int) (bm.getHeight() * scaleFactor);
        picture.scaledWidth = scaledWidth;
        picture.scaledHeight = scaledHeight;

        Matrix matrix = picture.matrix;
        matrix.reset();
        matrix.postScale(scaleFactor, scaleFactor);
    }

    public int getAdjustFrameProgress() {
        return adjustProgress;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        recycleBitmaps();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        ArrayList<FramePictureHolder> pictures = this.pictures;
        if (pictures.isEmpty()) {
            return;
        }

        for (FramePictureHolder picture : pictures) {
            if (picture == null) {
                return;
            }

            float left = 0, top = 0;

            final FramePictureItemInfo info = picture.info;
            // Right-hand positions shift left by scaledWidth and bottom positions shift up by
            // scaledHeight. top_left and any unknown position draw at the origin.
            switch (info.getPosition()) {
                case "bottom_right": {
                    left = frameWidth - picture.scaledWidth;
                    top = frameHeight - picture.scaledHeight;
                    break;
                }
                case "top_left": {
                    break;
                }
                case "bottom_left": {
                    top = frameHeight - picture.scaledHeight;
                    break;
                }
                case "top_right": {
                    left = frameWidth - picture.scaledWidth;
                    break;
                }
                default: {
                    break;
                }
            }

            canvas.translate(left, top);
            canvas.drawBitmap(picture.bitmap, picture.matrix, null);
            // Undoes the shift so the next picture is placed from the frame's origin.
            canvas.translate(-1 * left, -1 * top);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // getWidth and getHeight reflect the last layout, so they can be 0 before the first
        // layout.
        if (frameWidth != 0 && frameHeight != 0) {
            setMeasuredDimension(frameWidth, frameHeight);
        } else {
            frameWidth = getWidth();
            frameHeight = getHeight();
        }
    }

    /**
     * Per-picture state: matrix holds the current total scale, scaledWidth and scaledHeight give
     * the drawn size, and scale is the fit-to-frame factor before the progress adjustment.
     */
    public static final class FramePictureHolder {
        @NonNull
        public final FramePictureItemInfo info;
        @NonNull
        public final Bitmap bitmap;
        @NonNull
        public final Matrix matrix;

        public int scaledWidth;
        public int scaledHeight;

        public float scale;

        public FramePictureHolder(@NonNull FramePictureItemInfo info, @NonNull Bitmap bitmap) {
            this.info = info;
            this.bitmap = bitmap;
            this.matrix = new Matrix();
        }
    }
}
