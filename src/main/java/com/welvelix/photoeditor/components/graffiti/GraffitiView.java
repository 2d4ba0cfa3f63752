/*
 * Touch input builds one stroke at a time: ACTION_DOWN fixes the paint and, in pattern mode, a
 * copy of the images; moves extend a smoothed path and drop stamps; lifting or cancelling commits
 * it through finishStroke. finishStroke pushes the step, rebuilds the cached layer and reports
 * undo and redo availability to the listener. onDraw paints that cache and then the stroke in
 * progress on top, so a stroke shows live before it joins the cache. saveState flattens the cache
 * into currentBitmap and leaves a whole-layer step, after which redraw draws only the newer
 * strokes.
 */
package com.welvelix.photoeditor.components.graffiti;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvelix.photoeditor.components.graffiti.data.GraffitiPatternModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Stack;

import app.core.Logger2;
import app.resource.model.LineStyleOptions;

/**
 * Doodle layer of the editor. Strokes are drawn with a solid brush, erased with the eraser, or
 * stamped with the images of a pattern. Every finished stroke is one undo step:
 * ((path, ((pattern?, size), pattern images), stamps), (paint, null)) with no bitmap. A step with
 * a bitmap and no stroke swaps the whole layer (currentBitmap) instead. A marker step (markerPath,
 * markerPaint, markerBitmap) confirms an editing session; undo and redo never pass it.
 * The finished strokes are drawn over currentBitmap into a cached layer by redraw().
 */
public class GraffitiView extends View {

    public static final Logger2 logger = new Logger2("GraffitiView");

    /**
     * Stamping depends on isPatternMode, which setEditType never sets to true; PATTERN only keeps
     * a touch from being treated as the eraser.
     */
    public enum EditType {
        BRUSH,
        ERASER,
        PATTERN
    }

    /**
     * The method has an empty default, so a listener may ignore the callback.
     */
    public interface GraffitiListener {
        default void onUndoRedoStateChanged(boolean canUndo, boolean canRedo) {
        }
    }

    public interface OnPaintIsNullClickListener {
        /**
         * A touch in pattern mode while no pattern image is chosen.
         */
        void onPaintIsNull();
    }

    /**
     * The handler turns this message into invalidate() on the main thread, so any thread can post
     * it to ask for a repaint.
     */
    private static final int MSG_INVALIDATE = 16;
    /**
     * A new stamp is dropped once the finger is at least stamp size times this far from the last
     * one; with brushSize 30 px the stamp is 60 px and the spacing 72 px.
     */
    private static final float PATTERN_SPACING_FACTOR = 1.2f;

    /**
     * redraw looks down from the top for the newest step whose first part is null (a whole-layer
     * step) and draws only the strokes above it, so the order of pushes decides what is painted.
     */
    public final Stack<Pair<Pair<Pair<Path, Pair<Pair<Pair<Boolean, Float>, List<Bitmap>>, List<GraffitiPatternModel>>>, Pair<Paint, Paint>>, Bitmap>> undoStack = new Stack<>();
    /**
     * Cleared whenever a new stroke starts and whenever the state is confirmed with a marker.
     */
    public final Stack<Pair<Pair<Pair<Path, Pair<Pair<Pair<Boolean, Float>, List<Bitmap>>, List<GraffitiPatternModel>>>, Pair<Paint, Paint>>, Bitmap>> redoStack = new Stack<>();

    /**
     * These three objects are recognised by identity in isMarker; they are never drawn, and a
     * fresh marker step reuses the same instances.
     */
    public final Path markerPath = new Path();
    public final Paint markerPaint = new Paint();
    public final Bitmap markerBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);

    /**
     * Last values passed to notifyUndoRedoState.
     */
    public boolean canUndo;
    public boolean canRedo;

    /**
     * The layer under the strokes; replaced by whole-layer steps and by a restored draft.
     */
    @Nullable
    public Bitmap currentBitmap;
    /**
     * The doodle restored from a draft.
     */
    @Nullable
    public Bitmap sourceBitmap;
    /**
     * Set when currentBitmap was replaced from outside, so the cached layer is rebuilt.
     */
    public boolean bitmapUpdated;

    /**
     * Set false by setColor, setBrushShape and choosing the brush; a touch stamps only while this
     * is true and the tool is not the eraser.
     */
    public boolean isPatternMode;
    @NonNull
    public ArrayList<Bitmap> patternImages = new ArrayList<>();
    @Nullable
    public String patternId;
    public final HashSet<String> usedPatternIds = new HashSet<>();
    @Nullable
    public LineStyleOptions brushShape;

    /**
     * Finished stroke paths and copies of them, kept for the editor.
     */
    public final ArrayList<Path> graffitiPaths = new ArrayList<>();
    /**
     * Each entry is a new Path copied from a finished stroke, so later changes to the original
     * leave it as it was.
     */
    public final ArrayList<Path> backupPaths = new ArrayList<>();
    @Nullable
    public Path currentPath;
    @Nullable
    public Path backupPath;

    /**
     * True after saveState, false again as soon as another stroke is finished.
     */
    public boolean isStateSaved;
    /**
     * While false, the brush size circle is drawn in the middle of the view.
     */
    public boolean hideCircle = true;
    /**
     * Bound to the main looper, so invalidate runs on the UI thread whichever thread sends the
     * message.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == MSG_INVALIDATE) {
                invalidate();
            }
        }
    };

    @Nullable
    public GraffitiListener listener;
    @Nullable
    private OnPaintIsNullClickListener paintIsNullListener;

    private EditType editType = EditType.BRUSH;
    private int brushColor = Color.WHITE;
    /**
     * Both sizes are in pixels; setEditType converts slider values from dp.
     */
    private float brushSize;
    private float eraserSize;
    private boolean touchEnable = true;
    /**
     * Records the last value passed to setMarkInDrawGraffitiStack.
     */
    private boolean markInDrawStack;

    @Nullable
    private Bitmap layerBitmap;
    @Nullable
    private Paint strokePaint;
    @Nullable
    private List<GraffitiPatternModel> strokeStamps;
    @Nullable
    private List<Bitmap> strokeImages;
    /**
     * Previous touch point, used as the quadratic control point of the next segment.
     */
    private float lastX;
    private float lastY;
    /**
     * Position of the last stamp, measured against to space the next one.
     */
    private float stampX;
    private float stampY;
    /**
     * Filtering smooths currentBitmap and pattern images when they are scaled to their target
     * rectangles.
     */
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GraffitiView(Context context) {
        super(context);
        // With density 3 the defaults are a 30 px brush and a 60 px eraser.
        float density = context.getResources().getDisplayMetrics().density;
        brushSize = 10f * density;
        eraserSize = 20f * density;
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(density);
        circlePaint.setColor(Color.WHITE);
        // The view then draws into its own off-screen bitmap, so the CLEAR eraser preview in
        // onDraw clears pixels of that layer.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setTouchEnable(boolean touchEnable) {
        this.touchEnable = touchEnable;
    }

    public void setOnPaintIsNullClickListener(@Nullable OnPaintIsNullClickListener listener) {
        this.paintIsNullListener = listener;
    }

    /**
     * Chooses the tool. For the brush and the eraser the value is the size, as set on the size
     * slider (in dp); for patterns it is unused.
     */
    public void setEditType(@NonNull EditType type, int value) {
        // A value of zero or less keeps the previous size; otherwise value 12 at density 2.5 gives
        // 30 px. PATTERN changes only editType.
        editType = type;
        float density = getResources().getDisplayMetrics().density;
        if (type == EditType.BRUSH) {
            isPatternMode = false;
            if (value > 0) {
                brushSize = value * density;
            }
        } else if (type == EditType.ERASER) {
            if (value > 0) {
                eraserSize = value * density;
            }
        }
        // postInvalidate lets this be called off the UI thread; the size circle repaints with the
        // new radius.
        postInvalidate();
    }

    /**
     * Solid brush of the given color; kind names the color source (for example "solid").
     */
    public void setColor(int color, String kind) {
        // No repaint is needed: the color is read only when the next stroke's paint is built.
        brushColor = color;
        isPatternMode = false;
        brushShape = null;
        editType = EditType.BRUSH;
    }

    /**
     * A color picked from the picture becomes the brush color.
     */
    public void onColorPicked(int pixel, int color) {
        // The pixel value goes through setColor, so picking also leaves pattern mode and clears
        // the brush shape.
        setColor(pixel, "picked");
    }

    /**
     * A brush shape from the store; strokes keep using the brush color and size.
     */
    public void setBrushShape(@Nullable LineStyleOptions shape) {
        brushShape = shape;
        isPatternMode = false;
        editType = EditType.BRUSH;
    }

    /**
     * With mark set, the current state is confirmed: a marker step goes onto the undo stack, so
     * undo cannot take back what came before, and redo is dropped.
     */
    public void setMarkInDrawGraffitiStack(boolean mark) {
        // A false value is only stored; it neither removes a marker nor changes the stacks.
        markInDrawStack = mark;
        if (mark) {
            redoStack.clear();
            // The top-of-stack check stops repeated confirmations from stacking several markers in
            // a row.
            if (undoStack.isEmpty() || !isMarker(undoStack.peek())) {
                undoStack.push(markerStep());
            }
            updateUndoRedoState();
        }
    }

    /**
     * Each call returns a new Pair, but isMarker recognises it because the path, paint and bitmap
     * inside are the shared marker instances.
     */
    private Pair<Pair<Pair<Path, Pair<Pair<Pair<Boolean, Float>, List<Bitmap>>, List<GraffitiPatternModel>>>, Pair<Paint, Paint>>, Bitmap> markerStep() {
        return new Pair<>(new Pair<>(new Pair<>(markerPath, null), new Pair<>(markerPaint, null)), markerBitmap);
    }

    /**
     * Takes a raw Pair so it can test steps of any stack; a whole-layer step, whose first part is
     * null, is never a marker.
     */
    private boolean isMarker(@Nullable Pair step) {
        if (step == null || step.first == null || step.second != markerBitmap) {
            return false;
        }
        Pair first = (Pair) step.first;
        return first.first != null && ((Pair) first.first).first == markerPath
                && first.second != null && ((Pair) first.second).first == markerPaint;
    }

    /**
     * Only the top entry is examined: a marker on top reports false even when strokes lie beneath
     * it.
     */
    private static boolean hasUndoableStep(Stack<? extends Pair> stack, GraffitiView view) {
        return !stack.isEmpty() && !view.isMarker(stack.peek());
    }

    /**
     * Reports the given availability to the listener.
     */
    public void notifyUndoRedoState(boolean canUndo, boolean canRedo) {
        this.canUndo = canUndo;
        this.canRedo = canRedo;
        // The listener is read once into a local, so the null check and the call see the same
        // object.
        GraffitiListener l = listener;
        if (l != null) {
            l.onUndoRedoStateChanged(canUndo, canRedo);
        }
    }

    /**
     * Works out undo and redo availability from the stacks; a marker on top blocks the stack.
     */
    public void updateUndoRedoState() {
        notifyUndoRedoState(hasUndoableStep(undoStack, this), hasUndoableStep(redoStack, this));
    }

    /**
     * Rebuilds the cached layer: currentBitmap with the strokes done since the last whole-layer
     * step drawn over it.
     */
    public void redraw() {
        // Before layout the size is zero and layerBitmap stays null; onDraw and the other callers
        // retry later because they test for null.
        int width = getWidth();
        int height = getHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        if (layerBitmap == null || layerBitmap.getWidth() != width || layerBitmap.getHeight() != height) {
            layerBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        } else {
            layerBitmap.eraseColor(Color.TRANSPARENT);
        }
        Canvas canvas = new Canvas(layerBitmap);
        Bitmap base = currentBitmap;
        if (base != null && !base.isRecycled()) {
            // currentBitmap is stretched to the whole view, whatever its own size.
            canvas.drawBitmap(base, null, new android.graphics.Rect(0, 0, width, height), bitmapPaint);
        }
        int start = 0;
        // For the stack [s1, s2, (null, prev), s3] the loop stops at index 2 and only s3 is drawn;
        // s1 and s2 are already inside currentBitmap.
        for (int i = undoStack.size() - 1; i >= 0; i--) {
            Pair step = undoStack.get(i);
            if (step.first == null) {
                start = i + 1;
                break;
            }
        }
        for (int i = start; i < undoStack.size(); i++) {
            drawStep(canvas, undoStack.get(i));
        }
        // Cleared here so onDraw does not rebuild the cache again until currentBitmap is replaced
        // or the cache is lost.
        bitmapUpdated = false;
        postInvalidate();
    }

    private void drawStep(Canvas canvas, Pair<Pair<Pair<Path, Pair<Pair<Pair<Boolean, Float>, List<Bitmap>>, List<GraffitiPatternModel>>>, Pair<Paint, Paint>>, Bitmap> step) {
        // Whole-layer steps and markers carry no stroke and are skipped.
        if (step.first == null || isMarker(step)) {
            return;
        }
        Pair<Path, Pair<Pair<Pair<Boolean, Float>, List<Bitmap>>, List<GraffitiPatternModel>>> stroke = step.first.first;
        Pair<Paint, Paint> paints = step.first.second;
        if (stroke == null) {
            return;
        }
        Pair<Pair<Pair<Boolean, Float>, List<Bitmap>>, List<GraffitiPatternModel>> details = stroke.second;
        // Boolean.TRUE.equals also treats a null pattern flag as a plain stroke.
        boolean pattern = details != null && details.first != null && details.first.first != null
                && Boolean.TRUE.equals(details.first.first.first);
        if (pattern) {
            // The stamp size stored at finishStroke, which is twice the brush size.
            float size = details.first.first.second;
            drawStamps(canvas, details.first.second, details.second, size);
        } else if (paints != null && paints.first != null && stroke.first != null) {
            // An eraser step's paint has a CLEAR transfer mode, so it removes pixels from the
            // layer, including those of currentBitmap.
            canvas.drawPath(stroke.first, paints.first);
        }
    }

    /**
     * Each stamp is its image stretched into a size by size square centred on the stamp point.
     */
    private void drawStamps(Canvas canvas, @Nullable List<Bitmap> images, @Nullable List<GraffitiPatternModel> stamps, float size) {
        if (images == null || images.isEmpty() || stamps == null) {
            return;
        }
        float half = size / 2f;
        android.graphics.RectF dst = new android.graphics.RectF();
        for (GraffitiPatternModel stamp : stamps) {
            // giftRes is the stamp's index in its stroke, so images cycle: with 5 stamps and 3
            // images they are 0, 1, 2, 0, 1. Math.abs keeps the index non-negative.
            Bitmap image = images.get(Math.abs(stamp.giftRes) % images.size());
            if (image == null || image.isRecycled()) {
                continue;
            }
            dst.set(stamp.posX - half, stamp.posY - half, stamp.posX + half, stamp.posY + half);
            canvas.drawBitmap(image, null, dst, bitmapPaint);
        }
    }

    /**
     * The doodle as one bitmap (for saving a draft); null when nothing was drawn.
     */
    @Nullable
    public Bitmap getCurrentGraffitiBgBitmap() {
        // Whole-layer steps and markers do not count as drawing.
        boolean hasStroke = false;
        for (Pair step : undoStack) {
            if (step.first != null && !isMarker(step)) {
                hasStroke = true;
                break;
            }
        }
        if (currentBitmap == null && !hasStroke) {
            return null;
        }
        if (layerBitmap == null || bitmapUpdated) {
            redraw();
        }
        // If the cache could not be built (zero view size) currentBitmap itself is returned;
        // otherwise an immutable copy, which later redraws leave untouched.
        return layerBitmap == null ? currentBitmap : layerBitmap.copy(Bitmap.Config.ARGB_8888, false);
    }

    /**
     * Flattens the strokes into currentBitmap, so the layer keeps them as one picture. With
     * clearHistory the undo and redo steps are dropped; with notify the availability is reported.
     */
    public void saveState(boolean clearHistory, boolean notify) {
        // The cache must be current before it is flattened, or the latest strokes would be lost.
        if (layerBitmap == null || bitmapUpdated) {
            redraw();
        }
        if (layerBitmap != null) {
            Bitmap previous = currentBitmap;
            // A mutable copy, so later redraws of layerBitmap do not change the flattened layer.
            currentBitmap = layerBitmap.copy(Bitmap.Config.ARGB_8888, true);
            if (clearHistory) {
                undoStack.clear();
                redoStack.clear();
            } else {
                // A whole-layer step holding the layer as it was before flattening; redraw starts
                // above it, so the flattened strokes are not drawn a second time over the new
                // currentBitmap.
                undoStack.push(new Pair<>(null, previous));
            }
        }
        // Set even when nothing could be flattened because the view has no size yet.
        isStateSaved = true;
        if (notify) {
            updateUndoRedoState();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // currentBitmap is stretched again to the new size.
        redraw();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Lazy rebuild after currentBitmap was replaced or before the first successful redraw.
        if (bitmapUpdated || layerBitmap == null) {
            redraw();
        }
        if (layerBitmap != null) {
            canvas.drawBitmap(layerBitmap, 0, 0, bitmapPaint);
        }
        Paint paint = strokePaint;
        // The live stroke is not yet in the cache; a brush or eraser stroke shows its path, a
        // pattern stroke its stamps at twice the brush size.
        if (currentPath != null && paint != null && strokeStamps == null) {
            canvas.drawPath(currentPath, paint);
        } else if (isPatternMode && strokeStamps != null) {
            drawStamps(canvas, strokeImages, strokeStamps, brushSize * 2f);
        }
        if (!hideCircle) {
            // The radius is half the stroke width, so the circle matches the line: a 30 px brush
            // gives a 15 px radius.
            float radius = (editType == EditType.ERASER ? eraserSize : brushSize) / 2f;
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, circlePaint);
        }
    }

    private Paint newStrokePaint() {
        // Round joins and caps keep a quick zigzag from producing spikes or square ends.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        if (editType == EditType.ERASER) {
            paint.setStrokeWidth(eraserSize);
            // The eraser paint needs no color: CLEAR replaces whatever lies under the stroke with
            // transparency.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        } else {
            paint.setStrokeWidth(brushSize);
            paint.setColor(brushColor);
        }
        return paint;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnable) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        // Decided for each event from the current state, so the eraser always draws a path even in
        // pattern mode.
        boolean pattern = isPatternMode && editType != EditType.ERASER;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                if (pattern && patternImages.isEmpty()) {
                    if (paintIsNullListener != null) {
                        paintIsNullListener.onPaintIsNull();
                    }
                    // Returning false on ACTION_DOWN makes the view receive no further events of
                    // this gesture.
                    return false;
                }
                // Any new stroke drops the redo history.
                redoStack.clear();
                currentPath = new Path();
                currentPath.moveTo(x, y);
                strokePaint = newStrokePaint();
                if (pattern) {
                    strokeImages = new ArrayList<>(patternImages);
                    strokeStamps = new ArrayList<>();
                    // The first stamp goes down at the touch point itself.
                    addStamp(x, y);
                } else {
                    strokeImages = null;
                    strokeStamps = null;
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                if (currentPath == null) {
                    return false;
                }
                // The previous point is the control point and the midpoint the end, which smooths
                // the line: from (0, 0) to (10, 4) the curve ends at (5, 2).
                currentPath.quadTo(lastX, lastY, (x + lastX) / 2f, (y + lastY) / 2f);
                lastX = x;
                lastY = y;
                if (strokeStamps != null) {
                    float spacing = brushSize * 2f * PATTERN_SPACING_FACTOR;
                    float dx = x - stampX;
                    float dy = y - stampY;
                    // Squared distances avoid a square root; with 72 px spacing a move of (60, 40)
                    // gives 5200, under 5184 needed, so no stamp yet.
                    if (dx * dx + dy * dy >= spacing * spacing) {
                        addStamp(x, y);
                    }
                }
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (currentPath == null) {
                    return false;
                }
                // Closes the gap between the last midpoint and the final finger position.
                currentPath.lineTo(x, y);
                // A cancelled gesture is committed like a finished one.
                finishStroke(pattern);
                return true;
            }
            default:
                // Other actions, such as extra pointers, are consumed without changing the stroke.
                return true;
        }
    }

    private void addStamp(float x, float y) {
        GraffitiPatternModel stamp = new GraffitiPatternModel();
        // Positions are truncated to whole pixels; stampX and stampY keep the exact values for
        // spacing.
        stamp.posX = (int) x;
        stamp.posY = (int) y;
        // The stamp's index within its stroke, later used to pick the image in turn.
        stamp.giftRes = strokeStamps == null ? 0 : strokeStamps.size();
        if (strokeStamps != null) {
            strokeStamps.add(stamp);
        }
        stampX = x;
        stampY = y;
    }

    private void finishStroke(boolean pattern) {
        Path path = currentPath;
        Paint paint = strokePaint;
        // Stores the pattern flag and a stamp size of twice the brush size as it is when the
        // stroke ends.
        Pair<Pair<Boolean, Float>, List<Bitmap>> patternInfo = new Pair<>(new Pair<>(pattern, brushSize * 2f), strokeImages);
        undoStack.push(new Pair<>(new Pair<>(new Pair<>(path, new Pair<>(patternInfo, strokeStamps)), new Pair<>(paint, null)), null));
        // The same Path object as in the undo step; only backupPaths gets a copy.
        graffitiPaths.add(path);
        backupPath = new Path(path);
        backupPaths.add(backupPath);
        // Clearing the stroke state stops onDraw from previewing it once it is in the cache.
        currentPath = null;
        strokePaint = null;
        strokeImages = null;
        strokeStamps = null;
        isStateSaved = false;
        // The new step is on the stack, so the rebuilt cache includes it.
        redraw();
        updateUndoRedoState();
    }
}
