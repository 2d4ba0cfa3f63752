/*
 * Keeps two pieces of shared state, frameRect and imageMatrix. refreshGrid sets both,
 * imageTouchListener applies drags and pinches to imageMatrix, GridFrameView draws from frameRect,
 * and splitAndShowResult reads both. Each cell is rendered by moving the same image matrix into
 * that cell's space. What lands in a cell is therefore exactly what the user sees inside it.
 * refreshGrid needs a measured container, so onCreate posts it instead of calling it directly.
 */
package com.welvelix.photoeditor.tools.ninegrid.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.Logger2;
import app.poster.CallbackDispatcher;
import bitmapcache.BitmapCache;
import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;
import com.welvelix.photoeditor.main.config.Photo;
import com.welvelix.photoeditor.main.ui.activity.ActivityTouchListener;
import ninegrid.NineGridAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Nine-grid split editor: the picked photo is moved and zoomed under a frame of gridColumns x
 * gridRows cells; "next" cuts the framed part into the cells, row by row, hands them to
 * NineGridResultActivity through BitmapCache and opens it.
 */
public class NineGridImageEditorActivity extends AppCompatActivity {
    public static final Logger2 LOGGER = Logger2.forClass(NineGridImageEditorActivity.class);

    /**
     * Columns and rows of the grid. Both must be greater than zero because they are used as
     * divisors. After changing either, call refreshGrid to re-fit the frame.
     */
    public int gridColumns = 3;
    public int gridRows = 3;
    public Bitmap sourceBitmap;
    public ImageView imageView;
    public FrameLayout imageContainer;
    public GridFrameView gridView;
    /**
     * Maps bitmap pixels to the space of the image view. splitAndShowResult treats that space as
     * the same one as frameRect.
     */
    public final Matrix imageMatrix = new Matrix();
    /** Where the frame sits in the image container, in pixels. */
    public final RectF frameRect = new RectF();

    /** Moves the photo with one finger and zooms it with two. */
    public final View.OnTouchListener imageTouchListener = new View.OnTouchListener() {
        // The previous position of the single finger, or the midpoint of two fingers. Each move
        // applies only the change since the last event.
        private final PointF lastPoint = new PointF();
        // The distance between pointers 0 and 1 at the last event. A value of 0 means there is no
        // baseline yet, so the next move does not scale.
        private float lastSpan;

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastPoint.set(event.getX(), event.getY());
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    // Sets the pinch baseline when a second finger lands, so the first move is not
                    // a jump.
                    lastSpan = span(event);
                    lastPoint.set(midX(event), midY(event));
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (event.getPointerCount() >= 2) {
                        float newSpan = span(event);
                        float x = midX(event);
                        float y = midY(event);
                        if (lastSpan > 0) {
                            float scale = newSpan / lastSpan;
                            // Scales about the current midpoint, then moves by how far the
                            // midpoint travelled. For example, fingers going from 100 to 150 px
                            // apart scale by 1.5 around the point between them.
                            imageMatrix.postScale(scale, scale, x, y);
                        }
                        imageMatrix.postTranslate(x - lastPoint.x, y - lastPoint.y);
                        lastSpan = newSpan;
                        lastPoint.set(x, y);
                    } else {
                        imageMatrix.postTranslate(event.getX() - lastPoint.x, event.getY() - lastPoint.y);
                        lastPoint.set(event.getX(), event.getY());
                    }
                    imageView.setImageMatrix(imageMatrix);
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    // The finger left on the screen goes on moving the photo from where it is.
                    int remaining = event.getActionIndex() == 0 ? 1 : 0;
                    lastPoint.set(event.getX(remaining), event.getY(remaining));
                    // With lastSpan at 0, the next two-finger move skips scaling once and only
                    // stores a fresh span.
                    lastSpan = 0;
                    break;
                default:
                    break;
            }
            // Returns true for every event, so the listener receives the whole gesture.
            return true;
        }

        // Uses only pointers 0 and 1, so callers must have at least two pointers.
        // ACTION_POINTER_DOWN and the pointer-count check ensure that.
        private float span(MotionEvent event) {
            float dx = event.getX(0) - event.getX(1);
            float dy = event.getY(0) - event.getY(1);
            return (float) Math.sqrt(dx * dx + dy * dy);
        }

        private float midX(MotionEvent event) {
            return (event.getX(0) + event.getX(1)) / 2f;
        }

        private float midY(MotionEvent event) {
            return (event.getY(0) + event.getY(1)) / 2f;
        }
    };

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nine_grid_image_editor);

        findViewById(R.id.iv_nine_grid_editor_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_nine_grid_editor_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                splitAndShowResult();
            }
        });

        imageContainer = findViewById(R.id.fl_nine_grid_editor_container);
        imageView = findViewById(R.id.iv_nine_grid_editor_image);
        // MATRIX scale type lets setImageMatrix alone decide where the photo is drawn.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setOnTouchListener(new ActivityTouchListener(this, 1));
        // Added as the container's last child, so it draws above whatever the layout already
        // placed there.
        gridView = new GridFrameView(this);
        imageContainer.addView(gridView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        RecyclerView typeList = findViewById(R.id.rv_nine_grid_editor_types);
        typeList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        NineGridAdapter typeAdapter = new NineGridAdapter();
        typeAdapter.dispatcher = new CallbackDispatcher(this, 0);
        typeList.setAdapter(typeAdapter);

        // The result screen's back starts this screen again without photos; declared singleTask,
        // the running screen is brought back instead of a new one.
        ArrayList<Photo> photos = getIntent().getParcelableArrayListExtra("keyOfPhotoFiles");
        if (photos != null && !photos.isEmpty()) {
            // Only the first photo in the list is used.
            sourceBitmap = decodePhoto(photos.get(0));
        }
        // If no photo could be decoded, the screen closes instead of showing an empty editor.
        if (sourceBitmap == null) {
            LOGGER.error("No photo to split", null);
            finish();
            return;
        }
        imageView.setImageBitmap(sourceBitmap);
        // Posted rather than called directly, because the container has no size yet during
        // onCreate. refreshGrid returns early on a zero size.
        imageContainer.post(new Runnable() {
            @Override
            public void run() {
                refreshGrid();
            }
        });
    }

    /**
     * Tries the content uri first. It falls back to the file path when there is no uri, when the
     * uri cannot be opened, or when the stream does not decode. Returns null if both fail.
     */
    private Bitmap decodePhoto(Photo photo) {
        if (photo.uri != null) {
            try (InputStream in = getContentResolver().openInputStream(photo.uri)) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null) {
                    return bitmap;
                }
            } catch (IOException | SecurityException e) {
                LOGGER.error("Fail to open photo uri: " + photo.uri, e);
            }
        }
        return photo.path == null ? null : BitmapFactory.decodeFile(photo.path);
    }

    /**
     * Fits the frame of gridColumns x gridRows square cells into the container and fits the photo
     * so that it covers the frame.
     */
    public final void refreshGrid() {
        int containerWidth = imageContainer.getWidth();
        int containerHeight = imageContainer.getHeight();
        if (containerWidth == 0 || containerHeight == 0 || sourceBitmap == null) {
            return;
        }
        // The cell side is the largest that fits both ways. For a 1080 x 1350 container with a 3 x
        // 3 grid, min(360, 450) gives 360, so the frame is 1080 x 1080 with left 0 and top 135.
        float cell = Math.min(containerWidth / (float) gridColumns, containerHeight / (float) gridRows);
        float frameWidth = cell * gridColumns;
        float frameHeight = cell * gridRows;
        float left = (containerWidth - frameWidth) / 2f;
        float top = (containerHeight - frameHeight) / 2f;
        frameRect.set(left, top, left + frameWidth, top + frameHeight);

        // Taking the larger ratio makes the photo cover the frame. A 4000 x 3000 photo into a 1080
        // frame gives max(0.27, 0.36) = 0.36, so the photo is 1440 x 1080 and shifted left by 180
        // to center it.
        float scale = Math.max(frameWidth / sourceBitmap.getWidth(), frameHeight / sourceBitmap.getHeight());
        // The reset discards any earlier pan or zoom by the user.
        imageMatrix.reset();
        imageMatrix.postScale(scale, scale);
        imageMatrix.postTranslate(frameRect.centerX() - sourceBitmap.getWidth() * scale / 2f,
                frameRect.centerY() - sourceBitmap.getHeight() * scale / 2f);
        imageView.setImageMatrix(imageMatrix);
        // The frame may have moved, so the overlay is redrawn.
        gridView.invalidate();
    }

    /**
     * Cuts what lies under the frame into the cells (row by row, left to right) and opens the
     * result screen. Parts of a cell outside the photo stay white.
     */
    public final void splitAndShowResult() {
        // frameRect stays empty until refreshGrid has run with a measured container.
        if (sourceBitmap == null || frameRect.isEmpty()) {
            return;
        }
        float cellWidth = frameRect.width() / gridColumns;
        float cellHeight = frameRect.height() / gridRows;
        // Each output cell is square, with a side of twice the on-screen cell size, capped at
        // 1080. A 360 px cell gives 720; a 600 px cell gives 1080.
        int outSize = (int) Math.min(1080f, Math.max(cellWidth, cellHeight) * 2f);
        // Cells are stored in row-major order, so the index is row * gridColumns + column. In a 3
        // x 3 grid, row 1, column 2 is index 5.
        Bitmap[] cells = new Bitmap[gridColumns * gridRows];
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
        for (int row = 0; row < gridRows; row++) {
            for (int column = 0; column < gridColumns; column++) {
                Bitmap cellBitmap = Bitmap.createBitmap(outSize, outSize, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(cellBitmap);
                // White is painted first, so areas the photo does not cover come out white.
                canvas.drawColor(Color.WHITE);
                // Container coordinates of this cell, mapped onto the cell bitmap.
                Matrix cellMatrix = new Matrix(imageMatrix);
                // The order matters: translating first puts the cell's top-left corner at the
                // origin, and the scale then stretches one cell to outSize. With a 360 px cell and
                // outSize 720, the scale is 2.
                cellMatrix.postTranslate(-(frameRect.left + column * cellWidth), -(frameRect.top + row * cellHeight));
                cellMatrix.postScale(outSize / cellWidth, outSize / cellHeight);
                canvas.drawBitmap(sourceBitmap, cellMatrix, paint);
                cells[row * gridColumns + column] = cellBitmap;
            }
        }
        // This assignment replaces whatever array the cache held before.
        BitmapCache.getInstance().bitmaps = cells;
        Intent intent = new Intent(this, NineGridResultActivity.class);
        // The grid size goes with the intent so the result screen knows how the cells are laid
        // out.
        intent.putExtra("mWidthCopies", gridColumns);
        intent.putExtra("mHeightCopies", gridRows);
        startActivity(intent);
    }

    /** Draws the frame and its cell lines over the photo, and dims what lies outside. */
    public final class GridFrameView extends View {
        private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint maskPaint = new Paint();

        public GridFrameView(Context context) {
            super(context);
            linePaint.setColor(Color.WHITE);
            // 2 dp is converted to pixels, so the lines have the same physical width on every
            // screen density.
            linePaint.setStrokeWidth(2f * getResources().getDisplayMetrics().density);
            linePaint.setStyle(Paint.Style.STROKE);
            // Translucent black, used to dim everything outside the frame.
            maskPaint.setColor(0x99000000);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // Nothing is drawn until refreshGrid has set a frame.
            if (frameRect.isEmpty()) {
                return;
            }
            float width = getWidth();
            float height = getHeight();
            // Four rectangles cover the area outside the frame without overlapping: top and bottom
            // strips span the full width, and the side strips span only the frame's height.
            canvas.drawRect(0, 0, width, frameRect.top, maskPaint);
            canvas.drawRect(0, frameRect.bottom, width, height, maskPaint);
            canvas.drawRect(0, frameRect.top, frameRect.left, frameRect.bottom, maskPaint);
            canvas.drawRect(frameRect.right, frameRect.top, width, frameRect.bottom, maskPaint);
            canvas.drawRect(frameRect, linePaint);
            float cellWidth = frameRect.width() / gridColumns;
            float cellHeight = frameRect.height() / gridRows;
            // The loops start at 1 because the outer edges are already drawn by drawRect; only the
            // inner dividers are drawn here.
            for (int column = 1; column < gridColumns; column++) {
                float x = frameRect.left + column * cellWidth;
                canvas.drawLine(x, frameRect.top, x, frameRect.bottom, linePaint);
            }
            for (int row = 1; row < gridRows; row++) {
                float y = frameRect.top + row * cellHeight;
                canvas.drawLine(frameRect.left, y, frameRect.right, y, linePaint);
            }
        }
    }
}
