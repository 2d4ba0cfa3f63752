/*
 * Runs the photo cutout editor: onCreate binds the toolbar, the DrawView, the undo/redo buttons,
 * the hold-to-erase switch, the width seek bar and the tool row, then loads the photo on a
 * background thread and shows a progress dialog. onCutoutResult delivers the automatic mask from a
 * worker thread and hands the follow-up work to messageHandler on the main thread: a flicker of
 * the result, then a reset to the brush. brushWidth, eraserWidth, cutoutType and previewEnabled
 * are shared by the seek listener, the mode switch, switchToBrush and the save callback. Saving
 * runs SaveBitmapTask with saveCallback, which crops the current mask and returns it to the caller
 * as a Photo.
 */
package com.welvelix.photoeditor.main.ui.activity;

import mvp.Presenter;
import permission.BaseActivity;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.annotation.WorkerThread;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import analytics.Analytics;
import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;
import com.welvelix.photoeditor.components.cutout.CircleImageView;
import com.welvelix.photoeditor.components.cutout.CutoutType;
import com.welvelix.photoeditor.components.cutout.DrawView;
import com.welvelix.photoeditor.main.config.Photo;
import com.welvelix.photoeditor.main.ui.presenter.FunctionCutoutPresenter;
import com.welvelix.photoeditor.main.ui.view.NoTouchRelativeContainer;
import com.warkiz.tickseekbar.TickSeekBar;
import app.core.AsyncTaskExecutors;
import app.core.Logger2;
import cutout.BitmapUtils;
import cutout.CutoutTypeAdapter;
import cutout.SaveBitmapTask;
import app.dialog3.CutoutErrorDialog;
import app.dialog3.CutoutProgressDialog;
import app.dialog3.PhotoCutTutorialDialog;
import drawable.BackgroundDrawable;
import java.util.Optional;
import photo.mediafilter.MediaFilterState;
import mvp.RequiresPresenter;
import com.warkiz.tickseekbar.SeekParams;
import com.warkiz.tickseekbar.OnSeekChangeListener;
import app.serversource.ServerResourceManager;
import app.util.MediaUtils;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;

@RequiresPresenter(FunctionCutoutPresenter.class)
public class FunctionCutoutActivity extends BaseActivity<Presenter> implements View.OnClickListener, CutoutResultActivity {

    /**
     * Used only by saveCallback.onError to log save failures.
     */
    public static final Logger2 LOG3 = Logger2.forClass(FunctionCutoutActivity.class);
    /**
     * Extra key under which onSaved returns the saved Photo to the calling screen.
     */
    private static final String PHOTO_CONTENT = "cutout_photo";
    /**
     * Read from the "source_tag" extra, or empty when it is absent; when empty the toolbar shows
     * Next and Help, otherwise only Save.
     */
    public String sourceTag;
    /**
     * Selects which width onSeeking changes; the hold-to-erase switch does not change it, so only
     * the tool row and MSG_FINISH_DRAWING move it.
     */
    public CutoutType cutoutType = CutoutType.BRUSH;
    public ImageView modeSwitch;
    public ImageView previewToggle;
    public CircleImageView leftPreview;
    public CircleImageView rightPreview;
    public ImageView flickeringView;
    /**
     * Holds the automatic cutout only until the flicker starts; it is cleared two seconds after
     * MSG_FLUSH_CUTOUT_TIP is handled.
     */
    public Bitmap resultBitmap;
    public DrawView drawView;
    public NoTouchRelativeContainer progressContainer;
    public ImageView progressBackground;
    public FrameLayout loadingModal;
    public TickSeekBar seekBar;
    public CutoutTypeAdapter toolAdapter;
    public FrameLayout tipArea;
    /**
     * Set when the intelligent tool is chosen in the tool bar.
     */
    public boolean isIntelligentMode;

    /**
     * Marks the tool bar's row of the current mode: the intelligent tool while isIntelligentMode is
     * set, the brush otherwise.
     */
    public final void updateIntelligentState() {
        // The enum ordinal works as the row index because onCreate builds the adapter from
        // CutoutType.values() in declaration order.
        toolAdapter.selectedIndex = (isIntelligentMode ? CutoutType.INTELLIGENT : CutoutType.BRUSH).ordinal();
        toolAdapter.notifyDataSetChanged();
    }
    /**
     * From the "key_file_path" extra; when null no bitmap is loaded, and it is also passed on to
     * the progress and error dialogs.
     */
    public String filePath;

    /**
     * Widths are kept in seek bar progress units and stored per tool, so switching tools restores
     * each tool's last width.
     */
    public int brushWidth = 75;
    public int eraserWidth = 75;
    /**
     * The user's preview choice; saving forces preview on, and onError restores this value.
     */
    public boolean previewEnabled;

    /**
     * While true, shouldShowTouchTip returns false and rewrites the touch preference.
     */
    public boolean tipShown = false;

    /**
     * DrawView listeners
     */
    public final DrawView.TouchPreviewListener touchPreviewListener = new DrawView.TouchPreviewListener() {
        @Override
        public void onPreviewUpdate(boolean mainImage, Bitmap content, float x, float y, float radius, float scale) {
            // Moves the touch point to the centre of the circle; with radius 60 and a touch at
            // (200, 300) the translation is (-140, -240), so the point lands at (60, 60).
            Matrix matrix = new Matrix();
            matrix.postTranslate(radius - x, radius - y);
            // Only one magnifier is visible at a time, and mainImage chooses which side.
            if (mainImage) {
                rightPreview.setVisibility(View.GONE);
                leftPreview.setVisibility(View.VISIBLE);
                leftPreview.setCircleBitmap(content, radius, matrix, scale);
            } else {
                leftPreview.setVisibility(View.GONE);
                rightPreview.setVisibility(View.VISIBLE);
                rightPreview.setCircleBitmap(content, radius, matrix, scale);
            }
        }

        @Override
        public void onPreviewIdle() {
        }

        @Override
        public void onPreviewCleared() {
            leftPreview.setVisibility(View.GONE);
            rightPreview.setVisibility(View.GONE);
        }
    };

    /**
     * The message codes below are handled by messageHandler.
     */
    private static final int MSG_FLUSH_CUTOUT_TIP = 1101;
    private static final int MSG_CLEAR_UNDO_REDO_STACK = 1102;
    private static final int MSG_FINISH_DRAWING = 1103;
    public final OnSeekChangeListener seekListener = new OnSeekChangeListener() {
        @Override
        public void onStopTrackingTouch(TickSeekBar seekBar) {
            // The stroke indicator is shown again once dragging ends; message 16 asks the draw
            // view's own handler to act on the new flag.
            drawView.hideStrokeIndicator = false;
            drawView.handler.sendEmptyMessage(16);
        }

        @Override
        public void onStartTrackingTouch() {
            // Same order as on release, with the opposite state.
            drawView.hideStrokeIndicator = true;
            drawView.handler.sendEmptyMessage(16);
        }

        @Override
        public void onSeeking(SeekParams event) {
            // Only the brush and the eraser have a width, so any other tool returns here and
            // ignores the slider.
            switch (cutoutType) {
                case BRUSH:
                    brushWidth = event.progress;
                    drawView.setBrushStrokeWidth(brushWidth);
                    break;
                case ERASER:
                    eraserWidth = event.progress;
                    drawView.setEraserStrokeWidth(eraserWidth);
                    break;
                default:
                    return;
            }
            // The check reads brushWidth in both branches; for example, dragging the brush to 20
            // hides the tip area.
            if (brushWidth < 30) {
                tipArea.setVisibility(View.GONE);
            }
        }
    };
    /**
     * The listener passed to every SaveBitmapTask: onStart and getBitmap prepare the image, and
     * onSaved or onError end the save.
     */
    public final SaveBitmapTask.SaveListener saveCallback = new SaveBitmapTask.SaveListener() {
        @Override
        public void onStart() {
            loadingModal.setVisibility(View.VISIBLE);
            // Preview is forced on while saving; onError restores the user's choice and onSaved
            // turns it off.
            drawView.setPreviewEnabled(true);
        }

        @Nullable
        @Override
        public Bitmap getBitmap() {
            Bitmap previewMask = drawView.getCurrentMaskBitmap();
            // Returning null on a missing or recycled mask leaves the task with no bitmap to save.
            if (previewMask == null || previewMask.isRecycled()) {
                return null;
            } else {
                return BitmapUtils.cropToContent(previewMask);
            }
        }

        @Override
        public void onError(Exception e) {
            LOG3.error("saving error: " + e.getMessage(), null);
            // This callback may run off the main thread, so the view changes are posted with
            // runOnUiThread.
            runOnUiThread(() -> {
                drawView.setPreviewEnabled(previewEnabled);
                loadingModal.setVisibility(View.GONE);
            });
        }

        @Override
        public void onSaved(Uri uri) {
            drawView.setPreviewEnabled(false);
            loadingModal.setVisibility(View.GONE);
            // If no Photo can be built from the URI, no result is set, and the caller gets
            // RESULT_CANCELED when finish runs.
            Photo photo = MediaUtils.photoFromUri(FunctionCutoutActivity.this, uri);
            if (photo != null) {
                Intent result = new Intent();
                result.putExtra(PHOTO_CONTENT, photo);
                setResult(RESULT_OK, result);
            }
            finish();
        }
    };

    /**
     * Starts the cutout screen for a photo.
     *
     * @param activity          EditBaseActivity.
     * @param picturePath       Path of the photo.
     */
    public static void start2(BaseEditActivity activity, String picturePath) {
        // The caller receives the saved photo in onActivityResult under request code 256; the path
        // extra becomes filePath in onCreate.
        Intent intent = new Intent(activity, FunctionCutoutActivity.class);
        intent.putExtra("key_file_path", picturePath);
        activity.startActivityForResult(intent, 256);
    }

    /**
     * Handles the result flicker animation, the redo steps and the end of drawing.
     */
    @SuppressLint("HandlerLeak")
    public final Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_CLEAR_UNDO_REDO_STACK:
                    // Re-applies every undone step until the redo stack is empty.
                    while (drawView.redoStack.size() > 0) {
                        drawView.redo();
                    }
                    break;
                case MSG_FLUSH_CUTOUT_TIP:
                    flickeringView.setImageBitmap(resultBitmap);
                    // Fades from 0 to 0.35 alpha over 800 ms; a repeat count of 4 in REVERSE mode
                    // gives five passes, about 4 s in all.
                    Animation alphaAnimation = new AlphaAnimation(0.0f, 0.35f);
                    alphaAnimation.setDuration(800);
                    alphaAnimation.setRepeatCount(4);
                    alphaAnimation.setRepeatMode(Animation.REVERSE);
                    flickeringView.startAnimation(alphaAnimation);
                    // The field is dropped after 2 s while the animation is still running; the
                    // ImageView keeps its own reference from setImageBitmap.
                    new Handler().postDelayed(() -> resultBitmap = null, 2000L);
                    break;
                case MSG_FINISH_DRAWING:
                    drawView.invalidate();
                    // The progress container and its background become visible after each cutout,
                    // whether it succeeded or not.
                    progressContainer.setVisibility(View.VISIBLE);
                    progressBackground.setVisibility(View.VISIBLE);
                    cutoutType = CutoutType.BRUSH;
                    // Marks row 1 of the tool row and goes back to the brush after each cutout
                    // attempt.
                    toolAdapter.selectedIndex = 1;
                    toolAdapter.notifyDataSetChanged();
                    switchToBrush();
                    drawView.resetState();
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maker_cut_pre);
        // getIntent may be null here, so the tag falls back to an empty string.
        this.sourceTag = Optional.ofNullable(getIntent()).map(it -> it.getStringExtra("source_tag")).orElse("");
        // Without a current media entry the screen closes before any view is bound or any listener
        // is set.
        if (MediaFilterState.currentEntry == null) {
            this.finish();
            return;
        }

        ServerResourceManager.getInstance();
        ServerResourceManager.refreshBackdropCategories();

        filePath = getIntent().getStringExtra("key_file_path");

        previewToggle = findViewById(R.id.iv_cutout_preview);
        previewToggle.setOnClickListener(this);

        // set toolbar
        View cut_left_cancel = findViewById(R.id.cut_left_cancel);
        View helpView = findViewById(R.id.iv_cutout_help);
        View tvNext = findViewById(R.id.tv_next);
        View ivSave = findViewById(R.id.iv_save);
        // Empty tag: Next and Help are shown and Save is hidden; any other tag shows only Save.
        tvNext.setVisibility(TextUtils.isEmpty(sourceTag) ? View.VISIBLE : View.GONE);

        helpView.setVisibility(TextUtils.isEmpty(sourceTag) ? View.VISIBLE : View.GONE);
        ivSave.setVisibility(TextUtils.isEmpty(sourceTag) ? View.GONE : View.VISIBLE);

        cut_left_cancel.setOnClickListener(this);
        helpView.setOnClickListener(this);
        tvNext.setOnClickListener(this);
        ivSave.setOnClickListener(this);

        leftPreview = findViewById(R.id.iv_image_preview_left);
        rightPreview = findViewById(R.id.iv_image_preview_right);
        flickeringView = findViewById(R.id.iv_cutout_result_flickering_animation);

        // Draw view of background image
        FrameLayout drawContainer = findViewById(R.id.view_draw_container);
        BackgroundDrawable drawable = new BackgroundDrawable(new BackgroundDrawable.Options());
        drawContainer.setBackground(drawable);

        drawView = findViewById(R.id.draw_view);
        drawView.setDrawingCacheEnabled(true);
        drawView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        drawView.setBrushStrokeWidth(brushWidth);
        drawView.setEraserStrokeWidth(eraserWidth);
        loadingModal = findViewById(R.id.fl_loading_modal);
        loadingModal.setVisibility(View.INVISIBLE);
        drawView.setLoadingModal(loadingModal);
        drawView.setOnTouchPreviewListener(touchPreviewListener);
        // The magnifier circle is 120 dp across, so its radius is 60 dp in pixels.
        drawView.setRadius(MediaUtils.dpToPx(120.0F) / 2F);

        // Undo and Redo button of drawing
        Button undoButton = findViewById(R.id.btn_cut_undo);
        undoButton.setEnabled(false);
        // Undo may change the stroke width, so the width is read first and set back afterwards.
        undoButton.setOnClickListener(v -> {
            int strokeWidth = drawView.getStrokeWidth();
            if (drawView.getUndoStackSize() > 0) {
                drawView.undo();
            }
            drawView.setBrushStrokeWidth(strokeWidth);
        });
        Button redoButton = findViewById(R.id.btn_cut_redo);
        redoButton.setEnabled(false);
        redoButton.setOnClickListener(v -> {
            int strokeWidth = drawView.getStrokeWidth();
            // Redo is called without checking the stack size, unlike undo.
            drawView.redo();
            drawView.setBrushStrokeWidth(strokeWidth);
        });
        // Both buttons start disabled and are handed to the draw view, which holds references to
        // them.
        drawView.undoButton = undoButton;
        drawView.redoButton = redoButton;

        modeSwitch = findViewById(R.id.iv_mode_switch);
        // Erases while pressed, returns to the brush when released
        modeSwitch.setOnTouchListener((v, event) -> {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                drawView.setEditType(DrawView.EditType.ERASER);
                drawView.setEraserStrokeWidth(eraserWidth);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                switchToBrush();
            }
            return true;
        });

        if (filePath != null) {
            // Decoding runs on a new single-thread executor so the main thread is not blocked.
            Executors.newSingleThreadExecutor().execute(() -> drawView.loadBitmap(filePath));
        }

        SharedPreferences preferences = getSharedPreferences("main", MODE_PRIVATE);
        // Missing preferences count as a first visit, so the tutorial is shown and the flag is
        // then cleared.
        boolean first = preferences == null || preferences.getBoolean("is_Cutout_First_Edit", true);
        if (first) {
            PhotoCutTutorialDialog photoCutTutorialDialog = new PhotoCutTutorialDialog();
            photoCutTutorialDialog.showSafely(this, "PhotoCutTutorialDialogFragment");
            SharedPreferences sp = getSharedPreferences("main", MODE_PRIVATE);
            SharedPreferences.Editor edit = sp == null ? null : sp.edit();
            if (edit != null) {
                edit.putBoolean("is_Cutout_First_Edit", false);
                edit.apply();
            }
        }

        tipArea = findViewById(R.id.fl_tip_area);
        tipArea.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tipArea.getLayoutParams();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        // Centres a 106 dp tip in the first third of the screen; at 1080 px wide and density 3
        // that is (360 - 318) / 2 = 21 px.
        layoutParams.setMarginStart((width / 3 - MediaUtils.dpToPx(106.0F)) / 2);
        if (this.shouldShowTouchTip()) {
            // When shown, the tip hides itself after 60 seconds unless a small brush width hides
            // it sooner.
            new Handler().postDelayed(() -> tipArea.setVisibility(View.GONE), 60000L);
        } else {
            tipArea.setVisibility(View.GONE);
        }

        seekBar = findViewById(R.id.seek_bar_progress);
        progressContainer = findViewById(R.id.progress_container);
        progressBackground = findViewById(R.id.bg_progress_container);
        seekBar.setOnSeekChangeListener(seekListener);
        List<CutoutType> types = Arrays.asList(CutoutType.values());
        RecyclerView bottomPanel = findViewById(R.id.recycler_view_bottom);
        // One grid column per CutoutType, so all tools fit in a single row.
        bottomPanel.setLayoutManager(new GridLayoutManager(this, types.size()));
        toolAdapter = new CutoutTypeAdapter(this, types);
        toolAdapter.listener = new app.ads.CallbackAdapter(this, 16);
        bottomPanel.setAdapter(toolAdapter);
        toolAdapter.selectedIndex = 1;
        toolAdapter.notifyDataSetChanged();
        switchToBrush();
        // Start cutout
        Executors.newSingleThreadExecutor().execute(() -> runOnUiThread(this::showWaitingDialog));
    }

    /**
     * Handles the toolbar clicks.
     */
    @Override
    public void onClick(View view) {
        // Next and Save share one listener; only Next also sends an analytics event.
        final SaveBitmapTask.SaveListener listener = saveCallback;
        if (view.getId() == R.id.cut_left_cancel) {
            Analytics.getInstance().sendEvent("cutout_click_back", null);
            finish();
        } else if (view.getId() == R.id.iv_cutout_help) {
            PhotoCutTutorialDialog photoCutTutorialDialog = new PhotoCutTutorialDialog();
            photoCutTutorialDialog.setCancelable(false);
            photoCutTutorialDialog.showSafely(this, "PhotoCutTutorialDialogFragment");
        } else if (view.getId() == R.id.tv_next) {
            Analytics.getInstance().sendEvent("cutout_click_next", null);
            AsyncTaskExecutors.execute(new SaveBitmapTask(listener), new Void[0]);
        } else if (view.getId() == R.id.iv_save) {
            AsyncTaskExecutors.execute(new SaveBitmapTask(listener), new Void[0]);
        } else if (view.getId() == R.id.iv_cutout_preview) {
            // While preview is on, the hold-to-erase switch is hidden.
            previewEnabled = !previewEnabled;
            drawView.setPreviewEnabled(previewEnabled);
            if (previewEnabled) {
                previewToggle.setImageResource(R.drawable.ic_cutout_preview);
                modeSwitch.setVisibility(View.GONE);
            } else {
                previewToggle.setImageResource(R.drawable.ic_cutout_preview_off);
                modeSwitch.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        Analytics.getInstance().sendEvent("cutout_click_back", null);
        super.onBackPressed();
    }

    /**
     * Shows a dialog till the cutout is shown.
     */
    @Override
    public void showWaitingDialog() {
        CutoutProgressDialog dialogFragment = new CutoutProgressDialog();
        Bundle bundle = new Bundle();
        bundle.putString("key_file_path", filePath);
        dialogFragment.setArguments(bundle);
        // The dialog cannot be dismissed, so the user waits for the cutout result.
        dialogFragment.setCancelable(false);
        dialogFragment.showSafely(this, "CutoutWaitingDialogFragment");
    }

    /**
     * Deals with result of cutout action.
     *
     * @param resultBitmap The result bitmap.
     * @param success      Whether cutout is successful or not.
     */
    @WorkerThread
    @Override
    public void onCutoutResult(Bitmap resultBitmap, boolean success) {
        // On success the previous mask is pushed with a null first element so the automatic cutout
        // can be undone.
        if (success) {
            this.resultBitmap = resultBitmap;
            messageHandler.sendEmptyMessage(MSG_FLUSH_CUTOUT_TIP);
            if (drawView.lastMask != null) {
                drawView.undoStack.push(new Pair<>(null, drawView.lastMask));
            }
        }
        // These runnables and the handler messages share the main looper in sending order, so the
        // mask is set before MSG_FINISH_DRAWING invalidates the view.
        runOnUiThread(() -> {
            if (success) {
                drawView.setMaskBitmap(resultBitmap);
            }
        });
        // Sent even on failure, so the progress views and the brush reset always follow a result.
        messageHandler.sendEmptyMessage(MSG_FINISH_DRAWING);
    }

    @Override
    public void showCutoutError(@StringRes final int msg, final boolean edit) {
        CutoutErrorDialog.newInstance(filePath, getString(msg), edit)
                .showSafely(this, "CutoutErrorDialogFragment");
    }

    /**
     * Checks whether the touch tip should be shown.
     */
    public boolean shouldShowTouchTip() {
        // Returns true only when the tip has not been shown, MakerCutPreActivity.launchCount is
        // below 4 and "is_cutout_touch" is true or missing; for example, a launch count of 2 with
        // a fresh preference shows the tip. Each false path writes true to "is_cutout_touch".
        if (!tipShown) {
            if (MakerCutPreActivity.launchCount < 4) {
                SharedPreferences preferences = getSharedPreferences("main", MODE_PRIVATE);
                boolean isTouch = preferences == null || preferences.getBoolean("is_cutout_touch", true);
                if (isTouch) {
                    return true;
                } else {
                    SharedPreferences sp = getSharedPreferences("main", MODE_PRIVATE);
                    SharedPreferences.Editor edit = sp == null ? null : sp.edit();
                    if (edit != null) {
                        edit.putBoolean("is_cutout_touch", true);
                        edit.apply();
                    }
                    return false;
                }
            } else {
                SharedPreferences sp = getSharedPreferences("main", MODE_PRIVATE);
                SharedPreferences.Editor edit = sp == null ? null : sp.edit();
                if (edit != null) {
                    edit.putBoolean("is_cutout_touch", true);
                    edit.apply();
                }
                return false;
            }
        } else {
            SharedPreferences sp = getSharedPreferences("main", MODE_PRIVATE);
            SharedPreferences.Editor edit = sp == null ? null : sp.edit();
            if (edit != null) {
                edit.putBoolean("is_cutout_touch", true);
                edit.apply();
            }
            return false;
        }
    }

    /**
     * Switch to the brush mode of cutout.
     */
    public void switchToBrush() {
        // Changes only the draw view and the slider; cutoutType keeps its value, and the slider
        // jumps to the stored brush width.
        Analytics.getInstance().sendEvent("cut_switch_brush", null);
        drawView.setEditType(DrawView.EditType.BRUSH);
        drawView.setBrushStrokeWidth(brushWidth);
        seekBar.setProgress(brushWidth);
    }
}
