/*
 * Keeps the photo and the mask as separate bitmaps, the mask possibly smaller, and maps between
 * mask, photo and view coordinates through matrices built on demand. Touches are mapped back into
 * mask pixels and drawn straight into the mask through maskCanvas. Each stroke's starting mask is
 * copied on down and pushed on up. Undo and redo swap whole mask bitmaps between the stacks rather
 * than replaying paths, and every change ends in onMaskUpdated so the buttons follow the stacks.
 * loadBitmap decodes on the calling thread and hands results to the UI thread with post.
 */
package com.welvelix.photoeditor.components.cutout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import java.util.Stack;

/**
 * The cut-out canvas. It shows the photo with the mask laid over it in a translucent tint; the
 * brush adds to the mask and the eraser takes from it. The mask's alpha decides what the cut-out
 * keeps. Every stroke (and every mask the screen puts in) can be undone: undoStack and redoStack
 * hold the mask as it was before each step, paired with the stroke's path (null for a mask set
 * from outside). While the finger is down, the touch preview listener gets a rendering of the
 * canvas to show magnified beside the finger.
 */
public class DrawView extends View {

    public enum EditType {
        BRUSH,
        ERASER
    }

    public interface TouchPreviewListener {
        void onPreviewUpdate(boolean mainImage, Bitmap content, float x, float y, float radius, float scale);

        void onPreviewIdle();

        void onPreviewCleared();
    }

    private static final int MSG_INVALIDATE = 16;
    /**
     * Used both for the mask overlay and for the stroke-size circle.
     */
    private static final int MASK_TINT = Color.argb(150, 255, 60, 90);

    public Bitmap srcBitmap;
    /**
     * Strokes edit this bitmap in place; undo, redo and setSrcMaskBitmap replace it with another
     * bitmap.
     */
    public Bitmap lastMask;
    /**
     * Always wraps lastMask; every place that replaces lastMask builds a new one here, otherwise
     * strokes would land in the old bitmap.
     */
    public Canvas maskCanvas;
    /**
     * Each entry holds the mask as it was before a step; its bitmap becomes lastMask again when
     * popped.
     */
    public final Stack<Pair<Path, Bitmap>> undoStack = new Stack<>();
    public final Stack<Pair<Path, Bitmap>> redoStack = new Stack<>();
    public Button undoButton;
    public Button redoButton;
    /**
     * True while the stroke seek bar is dragged. Once it is released, the stroke size shows as a
     * circle in the middle of the canvas until the next touch.
     */
    public boolean hideStrokeIndicator = true;
    /**
     * A message whose what is MSG_INVALIDATE redraws the view on the main thread; any other
     * message is ignored.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_INVALIDATE) {
                invalidate();
            }
        }
    };

    public EditType editType = EditType.BRUSH;
    public int brushStrokeWidth = 75;
    public int eraserStrokeWidth = 75;
    public boolean previewEnabled;
    public boolean compareMode;
    /**
     * Only stored here and passed on to the preview listener.
     */
    public float radius;
    @Nullable
    public TouchPreviewListener touchPreviewListener;
    @Nullable
    public FrameLayout loadingModal;

    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint tintPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix viewMatrix = new Matrix();
    private final Matrix inverseMatrix = new Matrix();
    private Path currentPath;
    /**
     * Copy of the mask taken on ACTION_DOWN, pushed onto undoStack when the stroke ends.
     */
    private Bitmap strokeStartMask;
    private float lastX;
    private float lastY;
    /**
     * Reused across touch moves and recreated only when the view size changes.
     */
    private Bitmap previewBitmap;

    public DrawView(Context context) {
        this(context, null);
    }

    public DrawView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // SRC_IN keeps the mask's alpha and replaces its colour with the tint, so only the parts
        // the mask covers are tinted.
        tintPaint.setColorFilter(new PorterDuffColorFilter(MASK_TINT, PorterDuff.Mode.SRC_IN));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        indicatorPaint.setStyle(Paint.Style.FILL);
        indicatorPaint.setColor(MASK_TINT);
    }

    /**
     * Decodes the photo at filePath (at most the screen's longer side), keeps it as the source and
     * starts an empty mask of its size unless a mask is already set. Runs on any thread; the
     * loading modal shows meanwhile.
     */
    public void loadBitmap(String filePath) {
        post(() -> {
            if (loadingModal != null) {
                loadingModal.setVisibility(View.VISIBLE);
            }
        });
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Reads only the size. If the file cannot be decoded, the loop below does not run and
        // bitmap ends up null.
        BitmapFactory.decodeFile(filePath, options);
        int maxSide = Math.max(getResources().getDisplayMetrics().widthPixels,
                getResources().getDisplayMetrics().heightPixels);
        int sample = 1;
        // Keeps halving while one more halving stays at or above the screen's longer side.
        // Example: an 8000 by 6000 photo on a 1920-pixel screen: 4000 and 2000 are still at least
        // 1920 but 1000 is not, so sample is 4 and about 2000 by 1500 is decoded.
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= maxSide) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        // The fields change only on the UI thread; a null bitmap leaves srcBitmap null and no mask
        // is made.
        post(() -> {
            srcBitmap = bitmap;
            if (bitmap != null && lastMask == null) {
                setSrcMaskBitmap(Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                        Bitmap.Config.ARGB_8888));
            }
            if (loadingModal != null) {
                loadingModal.setVisibility(View.GONE);
            }
            invalidate();
        });
    }

    /**
     * Puts a copy of mask in as the current mask, without touching the history.
     */
    public void setSrcMaskBitmap(@Nullable Bitmap mask) {
        if (mask == null) {
            return;
        }
        // A mutable copy, so strokes never change the caller's bitmap; the mask may differ in size
        // from the photo.
        lastMask = mask.copy(Bitmap.Config.ARGB_8888, true);
        maskCanvas = new Canvas(lastMask);
        invalidate();
    }

    /**
     * Puts mask in as a step of its own; the screen pushes the mask it replaces beforehand.
     */
    public void setMaskBitmap(@Nullable Bitmap mask) {
        setSrcMaskBitmap(mask);
        // A new step drops the redo branch.
        redoStack.clear();
        onMaskUpdated();
    }

    /**
     * Drops the stroke history; the mask stays.
     */
    public void resetDrawPaths() {
        undoStack.clear();
        redoStack.clear();
        currentPath = null;
    }

    /**
     * Brings the undo and redo buttons in step with the history and redraws.
     */
    public void onMaskUpdated() {
        if (undoButton != null) {
            undoButton.setEnabled(!undoStack.isEmpty());
        }
        if (redoButton != null) {
            redoButton.setEnabled(!redoStack.isEmpty());
        }
        invalidate();
    }

    /**
     * Empties the mask and the history.
     */
    public void clearCanvas() {
        if (lastMask != null) {
            lastMask.eraseColor(Color.TRANSPARENT);
        }
        resetDrawPaths();
        onMaskUpdated();
    }

    /**
     * Ends any stroke in progress and shows the canvas as the history leaves it.
     */
    public void resetState() {
        currentPath = null;
        strokeStartMask = null;
        if (touchPreviewListener != null) {
            touchPreviewListener.onPreviewCleared();
        }
        onMaskUpdated();
    }

    public void undo() {
        if (undoStack.isEmpty() || lastMask == null) {
            return;
        }
        Pair<Path, Bitmap> step = undoStack.pop();
        // The current mask goes to redo, paired with the same path, so redo can pop it back.
        redoStack.push(new Pair<>(step.first, lastMask));
        restoreMask(step.second);
        onMaskUpdated();
    }

    public void redo() {
        if (redoStack.isEmpty() || lastMask == null) {
            return;
        }
        Pair<Path, Bitmap> step = redoStack.pop();
        undoStack.push(new Pair<>(step.first, lastMask));
        restoreMask(step.second);
        onMaskUpdated();
    }

    private void restoreMask(Bitmap mask) {
        // A mutable mask is used as it is; an immutable one is copied so maskCanvas can draw on
        // it.
        lastMask = mask.isMutable() ? mask : mask.copy(Bitmap.Config.ARGB_8888, true);
        maskCanvas = new Canvas(lastMask);
    }

    public int getUndoStackSize() {
        return undoStack.size();
    }

    public void setEditType(EditType editType) {
        this.editType = editType;
    }

    public void setBrushStrokeWidth(int width) {
        this.brushStrokeWidth = width;
        invalidate();
    }

    public void setEraserStrokeWidth(int width) {
        this.eraserStrokeWidth = width;
        invalidate();
    }

    /**
     * The width of the active tool, in view pixels.
     */
    public int getStrokeWidth() {
        return editType == EditType.ERASER ? eraserStrokeWidth : brushStrokeWidth;
    }

    /**
     * With preview on, only what the mask keeps is shown, as it will be saved.
     */
    public void setPreviewEnabled(boolean previewEnabled) {
        this.previewEnabled = previewEnabled;
        invalidate();
    }

    /**
     * With compare mode on, the photo shows without the mask.
     */
    public void setCompareMode(boolean compareMode) {
        this.compareMode = compareMode;
        invalidate();
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public void setLoadingModal(FrameLayout loadingModal) {
        this.loadingModal = loadingModal;
    }

    public void setOnTouchPreviewListener(TouchPreviewListener listener) {
        this.touchPreviewListener = listener;
    }

    /**
     * Whether the mask keeps anything at all.
     */
    public boolean getCutStickerSize() {
        // Scans row by row and stops at the first pixel with any alpha; an all-transparent mask is
        // read in full and gives false.
        if (lastMask == null || lastMask.isRecycled()) {
            return false;
        }
        int width = lastMask.getWidth();
        int[] row = new int[width];
        for (int y = 0; y < lastMask.getHeight(); y++) {
            lastMask.getPixels(row, 0, width, 0, y, width, 1);
            for (int pixel : row) {
                if (Color.alpha(pixel) != 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The photo cut by the mask, at the photo's size; null before both are there.
     */
    @Nullable
    public Bitmap getCurrentMaskBitmap() {
        if (srcBitmap == null || lastMask == null) {
            return null;
        }
        Bitmap result = Bitmap.createBitmap(srcBitmap.getWidth(), srcBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(srcBitmap, 0, 0, bitmapPaint);
        Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        // DST_IN keeps the photo only where the mask has alpha, weighted by that alpha.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(lastMask, maskToSourceMatrix(), maskPaint);
        return result;
    }

    private Matrix maskToSourceMatrix() {
        Matrix matrix = new Matrix();
        if (srcBitmap != null && lastMask != null) {
            // Example: a 500 by 400 mask over a 1000 by 800 photo gives a scale of 2 on both axes.
            matrix.setScale((float) srcBitmap.getWidth() / lastMask.getWidth(),
                    (float) srcBitmap.getHeight() / lastMask.getHeight());
        }
        return matrix;
    }

    /**
     * Maps mask pixels onto the view: the photo fits the view, centered.
     */
    private Matrix maskToViewMatrix() {
        // Returns this shared field, so a later call overwrites it; drawContent copies it before
        // changing it.
        viewMatrix.reset();
        if (srcBitmap == null || getWidth() == 0 || getHeight() == 0) {
            return viewMatrix;
        }
        // Example: a 1080 by 1920 view and a 2000 by 1500 photo give min(0.54, 1.28) = 0.54, so
        // the photo shows at 1080 by 810 and is shifted down by (1920 - 810) / 2 = 555.
        float scale = Math.min((float) getWidth() / srcBitmap.getWidth(), (float) getHeight() / srcBitmap.getHeight());
        viewMatrix.set(maskToSourceMatrix());
        viewMatrix.postScale(scale, scale);
        viewMatrix.postTranslate((getWidth() - srcBitmap.getWidth() * scale) / 2f,
                (getHeight() - srcBitmap.getHeight() * scale) / 2f);
        return viewMatrix;
    }

    private void drawContent(Canvas canvas) {
        if (srcBitmap == null) {
            return;
        }
        Matrix matrix = maskToViewMatrix();
        Matrix srcMatrix = new Matrix(matrix);
        if (lastMask != null) {
            Matrix toMask = new Matrix();
            maskToSourceMatrix().invert(toMask);
            // Undoes the mask-to-photo scale, giving the photo-to-view matrix.
            srcMatrix.preConcat(toMask);
        }
        if (lastMask == null || compareMode) {
            canvas.drawBitmap(srcBitmap, srcMatrix, bitmapPaint);
            return;
        }
        if (previewEnabled) {
            // The offscreen layer keeps DST_IN limited to the photo just drawn, not to whatever
            // lies beneath the view.
            int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
            canvas.drawBitmap(srcBitmap, srcMatrix, bitmapPaint);
            Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
            maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            canvas.drawBitmap(lastMask, matrix, maskPaint);
            canvas.restoreToCount(layer);
        } else {
            canvas.drawBitmap(srcBitmap, srcMatrix, bitmapPaint);
            canvas.drawBitmap(lastMask, matrix, tintPaint);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawContent(canvas);
        if (!hideStrokeIndicator) {
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, getStrokeWidth() / 2f, indicatorPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false refuses the gesture, so no stroke starts in preview mode or before both
        // bitmaps exist.
        if (srcBitmap == null || lastMask == null || previewEnabled) {
            return false;
        }
        Matrix matrix = maskToViewMatrix();
        // Inverts the mask-to-view matrix so touches land in mask pixels.
        matrix.invert(inverseMatrix);
        float[] point = {event.getX(), event.getY()};
        inverseMatrix.mapPoints(point);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                hideStrokeIndicator = true;
                // Copied before the first dot is drawn, so undo restores the mask without this
                // stroke.
                strokeStartMask = lastMask.copy(Bitmap.Config.ARGB_8888, true);
                currentPath = new Path();
                currentPath.moveTo(point[0], point[1]);
                lastX = point[0];
                lastY = point[1];
                drawSegment(point[0], point[1], matrix);
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentPath == null) {
                    break;
                }
                currentPath.lineTo(point[0], point[1]);
                drawSegment(point[0], point[1], matrix);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Cancel commits like up; a stroke with no copy leaves the history untouched.
                if (currentPath != null && strokeStartMask != null) {
                    undoStack.push(new Pair<>(currentPath, strokeStartMask));
                    redoStack.clear();
                }
                currentPath = null;
                strokeStartMask = null;
                if (touchPreviewListener != null) {
                    touchPreviewListener.onPreviewCleared();
                }
                onMaskUpdated();
                return true;
            // Other actions, such as extra pointers, are consumed without drawing.
            default:
                return true;
        }
        invalidate();
        // The preview gets view coordinates, not mask coordinates.
        updatePreview(event.getX(), event.getY());
        return true;
    }

    private void drawSegment(float x, float y, Matrix matrix) {
        // Converts the view-pixel stroke width into mask pixels. Example: if one mask pixel shows
        // as 0.5 view pixels, width 75 becomes 150 in the mask and shows as 75.
        float scale = matrix.mapRadius(1f);
        strokePaint.setStrokeWidth(getStrokeWidth() / (scale == 0 ? 1f : scale));
        if (editType == EditType.ERASER) {
            // CLEAR zeroes the mask wherever the eraser passes.
            strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        } else {
            strokePaint.setXfermode(null);
            strokePaint.setColor(Color.WHITE);
        }
        // The first point of a stroke equals lastX and lastY, so a tap leaves a round dot instead
        // of a zero-length line.
        if (x == lastX && y == lastY) {
            strokePaint.setStyle(Paint.Style.FILL);
            maskCanvas.drawCircle(x, y, strokePaint.getStrokeWidth() / 2f, strokePaint);
            strokePaint.setStyle(Paint.Style.STROKE);
        } else {
            maskCanvas.drawLine(lastX, lastY, x, y, strokePaint);
        }
        lastX = x;
        lastY = y;
    }

    /**
     * Hands a rendering of the canvas around the finger to the preview listener; the preview sits
     * on the side away from the finger.
     */
    private void updatePreview(float x, float y) {
        if (touchPreviewListener == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        if (previewBitmap == null || previewBitmap.getWidth() != getWidth() || previewBitmap.getHeight() != getHeight()) {
            previewBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        }
        previewBitmap.eraseColor(Color.TRANSPARENT);
        drawContent(new Canvas(previewBitmap));
        // The first argument is true when the finger is in the right half; the stroke width goes
        // in the last argument.
        touchPreviewListener.onPreviewUpdate(x > getWidth() / 2f, previewBitmap, x, y, radius, getStrokeWidth());
    }
}
