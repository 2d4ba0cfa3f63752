/*
 * Lets the user mark a region of one photo on a DrawView with the brush, eraser or intelligent
 * tool, then crops the marked mask and saves it. onCreate turns the first incoming photo into a
 * file path, copying content URIs into the external cache when needed, wires every view and loads
 * the image into the DrawView on a background thread. Cutout results arrive in onCutoutResult on a
 * worker thread and reach the UI through MessageHandler messages 1101 and 1103. Saving runs
 * SaveBitmapTask with SaveCallback, which supplies the cropped mask and then either opens
 * MakerCutEditActivity or returns the photo to the caller, depending on whether sourceTag is
 * empty. Stroke widths, the current tool and the preview state are fields shared by the click
 * handler, the seek-bar listener and the message handler.
 */
package com.welvelix.photoeditor.main.ui.activity;

import mvp.Presenter;
import permission.BaseActivity;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.StringRes;
import androidx.annotation.WorkerThread;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.interstitial.ActionClickListener;
import app.ads.CallbackAdapter;
import app.clicks.ViewClickListener;
import app.core.AsyncTaskExecutors;
import app.core.Logger2;
import cutout.BitmapUtils;
import cutout.CutoutTypeAdapter;
import cutout.SaveBitmapTask;
import app.dialog3.CutoutErrorDialog;
import app.dialog3.CutoutProgressDialog;
import app.dialog3.PhotoCutTutorialDialog;
import drawable.BackgroundDrawable;
import app.feedback.util.DispatchFunction;
import app.util2.FileProviderUtils;
import imageloader.GlideImageLoader;
import app.util.MediaUtils;
import mvp.RequiresPresenter;
import photo.mediafilter.MediaFilterState;
import app.ads2.ActionRunnable;
import com.warkiz.tickseekbar.SeekParams;
import com.warkiz.tickseekbar.OnSeekChangeListener;
import app.serversource.ServerResourceManager;
import analytics.Analytics;

import com.welvelix.photoeditor.components.cutout.CircleImageView;
import com.welvelix.photoeditor.components.cutout.CutoutType;
import com.welvelix.photoeditor.components.cutout.DrawView;
import com.welvelix.photoeditor.main.config.Photo;
import com.welvelix.photoeditor.main.ui.presenter.MakerCutPresenter;
import com.welvelix.photoeditor.main.ui.view.NoTouchRelativeContainer;
import com.warkiz.tickseekbar.TickSeekBar;

import java.util.Optional;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;

@RequiresPresenter(MakerCutPresenter.class)
public class MakerCutPreActivity extends BaseActivity<Presenter> implements View.OnClickListener, CutoutResultActivity {

    public static final Logger2 LOG5 = Logger2.forClass(MakerCutPreActivity.class);

    /**
     * Static, so it counts activity launches for the life of the process. It starts at 1 and is
     * raised at the end of each onCreate, after shouldShowTouchTip has read it, so the first three
     * launches see 1, 2 and 3 and may show the touch tip; from the fourth launch on it is 4 or
     * more and the tip stays hidden.
     */
    public static int launchCount = 1;
    public DrawView drawView;
    public TickSeekBar brushSeekBar;
    public NoTouchRelativeContainer progressContainer;
    public ImageView progressBackground;
    public CutoutTypeAdapter toolAdapter;
    /**
     * Each tool keeps its own width, both starting at 75. onCreate hands both to drawView,
     * onSeeking updates the one for the current tool, and resetToBrushMode pushes the brush value
     * back into drawView and the seek bar.
     */
    public int brushStrokeWidth = 75;
    public int eraserStrokeWidth = 75;
    public ImageView flickerView;
    /**
     * Selects which width onSeeking changes; within this class it is only reset to BRUSH, in
     * message 1103.
     */
    public CutoutType cutoutType = CutoutType.BRUSH;
    /**
     * Written by onCutoutResult on a worker thread and read on the main thread when message 1101
     * starts the flicker animation.
     */
    public Bitmap resultBitmap = null;
    /**
     * Empty when the intent gives no value. Empty means the next/help buttons are shown and a save
     * opens MakerCutEditActivity; otherwise the save button is shown and the saved photo is
     * returned to the caller.
     */
    public String sourceTag;
    public CircleImageView leftPreview;
    public CircleImageView rightPreview;
    public FrameLayout saveLoadingView;
    public FrameLayout loadingModal;
    /**
     * Path of the image being cut, taken from the photo's path or from a copy of its URI content;
     * it stays null if neither yields a file. It feeds loadBitmap, the mask size and both dialogs.
     */
    public String filePath;

    public ImageView previewToggle;
    /**
     * The user's own preview choice, kept apart from the preview forced on while saving so onError
     * can restore it.
     */
    public boolean previewOn = false;

    public ImageView modeSwitch;
    /**
     * Read only by shouldShowTouchTip, where true suppresses the tip and marks it as seen.
     */
    public boolean touchTipShown = false;

    /**
     * Overlay hint: hidden after 60 seconds, at once when shouldShowTouchTip says no, or when the
     * brush width drops under 30.
     */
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
        toolAdapter.selectedIndex = (isIntelligentMode ? CutoutType.INTELLIGENT : CutoutType.BRUSH).ordinal();
        toolAdapter.notifyDataSetChanged();
    }

    public final TouchPreviewListener touchPreviewListener = new TouchPreviewListener();

    public final SeekChangeListener seekChangeListener = new SeekChangeListener();

    public final SaveCallback saveCallback = new SaveCallback();

    /**
     * Built with the no-argument Handler constructor during field setup, so it is bound to the
     * looper of the thread that creates the activity (the main thread), which lets onCutoutResult
     * post to it from a worker thread.
     */
    public final MessageHandler messageHandler = new MessageHandler();

    @ColorInt
    @Override
    public final int getStatusBarColor() {
        return 0xFFFFFFFF;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Each click is dispatched by view id; ids not listed here are ignored.
        switch (v.getId()) {
            case collage.futuredynamic.collagemaker.photoeditor.photogrid.R.id.cut_left_cancel: {
                Analytics.getInstance().sendEvent("cutout_click_back", null);
                // Leaves without saving anything.
                finish();
                break;
            }
            case collage.futuredynamic.collagemaker.photoeditor.photogrid.R.id.iv_cutout_help: {
                PhotoCutTutorialDialog dialogFragment = new PhotoCutTutorialDialog();
                // Unlike the first-run tutorial shown from onCreate, this copy cannot be dismissed
                // by back or an outside touch.
                dialogFragment.setCancelable(false);
                dialogFragment.showSafely(MakerCutPreActivity.this, "PhotoCutTutorialDialogFragment");
                break;
            }
            case collage.futuredynamic.collagemaker.photoeditor.photogrid.R.id.iv_cutout_preview: {
                // Flips the user's preview choice; the mode switch is hidden while preview is on
                // and shown again when it goes off.
                previewOn = !previewOn;
                drawView.setPreviewEnabled(previewOn);
                if (previewOn) {
                    previewToggle.setImageResource(collage.futuredynamic.collagemaker.photoeditor.photogrid.R.drawable.ic_cutout_preview);
                    modeSwitch.setVisibility(View.GONE);
                } else {
                    previewToggle.setImageResource(collage.futuredynamic.collagemaker.photoeditor.photogrid.R.drawable.ic_cutout_preview_off);
                    modeSwitch.setVisibility(View.VISIBLE);
                }
                break;
            }
            case collage.futuredynamic.collagemaker.photoeditor.photogrid.R.id.tv_next: {
                if (drawView == null) break;
                // A false result means no region is marked, so the user gets a toast and no save
                // starts.
                if (!drawView.getCutStickerSize()) {
                    Toast.makeText(this, getResources().getString(collage.futuredynamic.collagemaker.photoeditor.photogrid.R.string.cutout_region_is_empty), Toast.LENGTH_SHORT).show();
                    break;
                }
                Analytics.getInstance().sendEvent("cutout_click_next", null);
                // Covers the screen while saving; SaveCallback hides it again in both onSaved and
                // onError.
                if (saveLoadingView != null) {
                    saveLoadingView.setVisibility(View.VISIBLE);
                }
                // A new task is made for each click and reports back only through saveCallback.
                SaveBitmapTask saveBitmapTask = new SaveBitmapTask(saveCallback);
                AsyncTaskExecutors.execute(saveBitmapTask, new Void[0]);
                break;
            }
            case collage.futuredynamic.collagemaker.photoeditor.photogrid.R.id.iv_save: {
                if (drawView == null) break;
                if (!drawView.getCutStickerSize()) {
                    Toast.makeText(this, getResources().getString(collage.futuredynamic.collagemaker.photoeditor.photogrid.R.string.cutout_region_is_empty), Toast.LENGTH_SHORT).show();
                    break;
                }
                // Same save path as the next button, but without the analytics event and without
                // showing saveLoadingView.
                SaveBitmapTask saveBitmapTask = new SaveBitmapTask(saveCallback);
                AsyncTaskExecutors.execute(saveBitmapTask, new Void[0]);
                break;
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(collage.futuredynamic.collagemaker.photoeditor.photogrid.R.layout.activity_maker_cut_pre);

        // Optional.map yields empty when the mapper returns null, so a missing intent or missing
        // value both leave sourceTag as the empty string, never null.
        sourceTag = (String) Optional.ofNullable(getIntent())
                .map(new DispatchFunction(3))
                .orElse("");

        ServerResourceManager.getInstance();
        ServerResourceManager.refreshBackdropCategories();

        // Without a current entry the screen closes before any view is bound, so nothing below
        // runs.
        if (MediaFilterState.currentEntry == null) {
            finish();
            return;
        }
        // Only the first photo in the list is used.
        List<Photo> mediaList = getIntent().getParcelableArrayListExtra("keyOfPhotoFiles");
        if (mediaList != null) {
            Photo photo = mediaList.get(0);
            if (photo != null) {
                filePath = photo.path;
            }

            // An empty path falls back to the photo's URI; whatever that produces, including null,
            // replaces filePath at the end of this block.
            if (TextUtils.isEmpty(filePath)) {
                String path = null;
                if (photo != null) {
                    Uri uri = photo.uri;
                    if (uri != null) {
                        // A file URI already names a local file, so its path is used as is.
                        if (uri.getScheme().equals("file")) {
                            File src = new File(uri.getPath());
                            path = src.getAbsolutePath();

                        } else if (uri.getScheme().equals("content")) {
                            // Copy the content into a cache file so it can be decoded by path
                            ContentResolver resolver = getContentResolver();
                            Cursor cursor = resolver.query(uri, null, null, null, null);
                            // Only the first row of the query is read for the display name.
                            if (cursor.moveToFirst()) {
                                @SuppressLint("Range") String displayName = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME));
                                // Keep only the last path segment so the copy stays inside the cache dir
                                String safeName = displayName == null ? null : new File(displayName).getName();
                                InputStream in = null;
                                BufferedOutputStream out = null;
                                try {
                                    in = resolver.openInputStream(uri);
                                    // The copy is named temp_ plus the display name in the
                                    // external cache dir; a later photo with the same name
                                    // overwrites the earlier copy because FileOutputStream
                                    // truncates.
                                    File tempFile = new File(this.getExternalCacheDir().getAbsolutePath(), "temp_" + safeName);
                                    out = new BufferedOutputStream(new FileOutputStream(tempFile));

                                    // Copies in 4 KiB chunks until read returns -1 at end of
                                    // stream.
                                    byte[] buffer = new byte[4 * 1024];
                                    int len;
                                    while ((len = in.read(buffer)) > 0) {
                                        out.write(buffer, 0, len);
                                    }
                                    path = tempFile.getAbsolutePath();
                                } catch (IOException ex) {
                                    // On a read or write failure path stays null, so filePath ends
                                    // up null.
                                    LOG5.error(ex.getMessage(), null);
                                } finally {
                                    // Each stream is closed in its own try so a failure closing
                                    // out does not stop in from being closed.
                                    try {
                                        if (out != null) out.close();
                                    } catch (IOException ex) {
                                        LOG5.error(ex.getMessage(), null);
                                    }
                                    try {
                                        if (in != null) in.close();
                                    } catch (IOException ex) {
                                        LOG5.error(ex.getMessage(), null);
                                    }
                                }
                            }
                            cursor.close();
                        }
                    }
                }
                filePath = path;
            }
        }

        previewToggle = findViewById(collage.futuredynamic.collagemaker.photoeditor.photogrid.R.id.iv_cutout_preview);
        previewToggle.setOnClickListener(this);

        View cutLeftCancel = findViewById(collage.futuredynamic.collagemaker.photoeditor.photogrid.R.id.cut_left_cancel);
        View ivHelp = findViewById(collage.futuredynamic.collagemaker.photoeditor.photogrid.R.id.iv_cutout_help);
        View tvNext = findViewById(collage.futuredynamic.collagemaker.photoeditor.photogrid.R.id.tv_next);
        View ivSave = findViewById(collage.futuredynamic.collagemaker.photoeditor.photogrid.R.id.iv_save);

        // Empty sourceTag selects the next-and-help layout; any other value shows only the save
        // button.
        boolean fromCut = TextUtils.isEmpty(sourceTag);
        tvNext.setVisibility(fromCut ? View.VISIBLE : View.GONE);
        ivHelp.setVisibility(fromCut ? View.VISIBLE : View.GONE);
        ivSave.setVisibility(fromCut ? View.GONE : View.VISIBLE);
        cutLeftCancel.setOnClickListener(this);
        ivHelp.setOnClickListener(this);
        tvNext.setOnClickListener(this);
        ivSave.setOnClickListener(this);

        leftPreview = findViewById(collage.futuredynamic.collagemaker.photoeditor.photogrid.R.id.iv_image_preview_left);
        rightPreview = findViewById(collage.futuredynamic.collagemaker.photoeditor.photogrid.R.id.iv_image_preview_right);
        flickerView = findViewById(collage.futuredynamic.collagemaker.photoeditor.photogrid.R.id.iv_cutout_result_flickering_animation);
        FrameLayout drawContainer = findViewById(collage.futuredynamic.collagemaker.photoeditor.photogrid.R.id.view_draw_container);
        // Default BackgroundDrawable options paint the backdrop behind the drawing area.
        drawContainer.setBackground(new BackgroundDrawable(new BackgroundDrawable.Options()));

        drawView = findViewById(collage.futuredynamic.collagemaker.photoeditor.photogrid.R.id.draw_view);
        drawView.setDrawingCacheEnabled(true);
        drawView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        drawView.setBrushStrokeWidth(brushStrokeWidth);
        drawView.setEraserStrokeWidth(eraserStrokeWidth);

        loadingModal = findViewById(collage.futuredynamic.collagemaker.photoeditor.photogrid.R.id.fl_loading_modal);
        loadingModal.setVisibility(View.INVISIBLE);
        drawView.setLoadingModal(loadingModal);
        drawView.setOnTouchPreviewListener(touchPreviewListener);
        // Preview circle radius is half of dpToPx(120), giving a circle 120 dp across.
        drawView.setRadius(MediaUtils.dpToPx(120.0f) / 2.0f);

        Button undo = findViewById(collage.futuredynamic.collagemaker.photoeditor.photogrid.R.id.btn_cut_undo);
        // Undo and redo start disabled and are handed to drawView below through its undoButton and
        // redoButton fields.
        undo.setEnabled(false);
        undo.setOnClickListener(new ViewClickListener(this, 13));

        Button redo = findViewById(collage.futuredynamic.collagemaker.photoeditor.photogrid.R.id.btn_cut_redo);
        redo.setEnabled(false);
        redo.setOnClickListener(new ActionClickListener(this, 8));

        drawView.undoButton = undo;
        drawView.redoButton = redo;

        saveLoadingView = findViewById(collage.futuredynamic.collagemaker.photoeditor.photogrid.R.id.fl_save_loading);

        modeSwitch = findViewById(collage.futuredynamic.collagemaker.photoeditor.photogrid.R.id.iv_mode_switch);
        modeSwitch.setOnTouchListener(new CutoutTouchListener(this, 1));

        // Decoding runs on a fresh single-thread executor so the main thread is not blocked by
        // loading the image.
        Executors.newSingleThreadExecutor().execute(() -> drawView.loadBitmap(filePath));

        SharedPreferences preferences = getSharedPreferences("main", MODE_PRIVATE);
        // The key defaults to true, so the tutorial shows on the first cutout session and the flag
        // is then stored as false.
        boolean isFirstEdit = preferences == null || preferences.getBoolean("is_Cutout_First_Edit", true);
        if (isFirstEdit) {
            PhotoCutTutorialDialog dialogFragment = new PhotoCutTutorialDialog();
            dialogFragment.showSafely(MakerCutPreActivity.this, "PhotoCutTutorialDialogFragment");

            SharedPreferences sharePreferencesPref = getSharedPreferences("main", MODE_PRIVATE);
            SharedPreferences.Editor editor = sharePreferencesPref == null ? null : sharePreferencesPref.edit();
            if (editor != null) {
                editor.putBoolean("is_Cutout_First_Edit", false);
                editor.apply();
            }
        }

        tipArea = findViewById(collage.futuredynamic.collagemaker.photoeditor.photogrid.R.id.fl_tip_area);
        tipArea.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams tipParams = (RelativeLayout.LayoutParams) tipArea.getLayoutParams();
        DisplayMetrics dm = new DisplayMetrics();

        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        // Centres a 106 dp span inside the left third of the screen. For a 1080-pixel-wide screen
        // and dpToPx(106.0f) of 318, the margin is (360 - 318) / 2 = 21 pixels.
        int tipMargin = (screenWidth / 3 - MediaUtils.dpToPx(106.0f)) / 2;
        tipParams.setMarginStart(tipMargin);

        // When the tip is shown it is hidden again by a main-thread post after 60000 ms.
        if (shouldShowTouchTip()) {
            new Handler().postDelayed(() -> tipArea.setVisibility(View.GONE), 60000L);
        } else {
            tipArea.setVisibility(View.GONE);
        }

        brushSeekBar = findViewById(collage.futuredynamic.collagemaker.photoeditor.photogrid.R.id.seek_bar_progress);
        progressContainer = findViewById(collage.futuredynamic.collagemaker.photoeditor.photogrid.R.id.progress_container);
        progressBackground = findViewById(collage.futuredynamic.collagemaker.photoeditor.photogrid.R.id.bg_progress_container);
        brushSeekBar.setOnSeekChangeListener(seekChangeListener);

        List<CutoutType> cutoutTypes = Arrays.asList(CutoutType.values());
        RecyclerView toolsRecycler = findViewById(collage.futuredynamic.collagemaker.photoeditor.photogrid.R.id.recycler_view_bottom);
        // One grid column per CutoutType, so all tools sit in a single row.
        toolsRecycler.setLayoutManager(new GridLayoutManager(this, cutoutTypes.size()));

        toolAdapter = new CutoutTypeAdapter(this, cutoutTypes);
        toolAdapter.listener = new CallbackAdapter(this, 18);
        toolsRecycler.setAdapter(toolAdapter);

        // Marks tool row 1 as selected before the brush settings are applied.
        toolAdapter.selectedIndex = 1;
        toolAdapter.notifyDataSetChanged();

        // Must run after brushSeekBar is found above, because resetToBrushMode sets its progress.
        resetToBrushMode();

        // Replaces the status bar colour with the gray resource once the layout is ready.
        FileProviderUtils.setStatusBarColor(getWindow(), getResources().getColor(collage.futuredynamic.collagemaker.photoeditor.photogrid.R.color.gray_F4F6F5));
        SharedPreferences defaultPref = this.getSharedPreferences("main", MODE_PRIVATE);
        SharedPreferences.Editor editor = defaultPref == null ? null : defaultPref.edit();
        if (editor != null) {
            editor.putBoolean("is_cutout_used", true);
            editor.apply();
        }

        // The file is decoded here only for its size: the mask is an empty ARGB_8888 bitmap of the
        // same width and height, or null when decoding fails.
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        Bitmap maskBitmap = bitmap != null ? Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888) : null;
        drawView.setSrcMaskBitmap(maskBitmap);
        // Raised last so shouldShowTouchTip above saw the count from before this launch.
        launchCount++;
    }

    @Override
    public final void showWaitingDialog() {
        // The progress dialog gets the current image path under key_file_path and cannot be
        // dismissed by the user.
        String path = filePath;
        CutoutProgressDialog progressDialog = new CutoutProgressDialog();
        Bundle args = new Bundle();
        args.putString("key_file_path", path);
        progressDialog.setArguments(args);
        progressDialog.setCancelable(false);
        progressDialog.showSafely(MakerCutPreActivity.this, "CutoutWaitingDialogFragment");
    }

    @WorkerThread
    @Override
    public final void onCutoutResult(Bitmap bitmap, boolean result) {
        // Runs on a worker thread. On success it stores the bitmap, queues the flicker (1101) and
        // pushes the previous mask onto the undo stack with a null first element so undo can
        // return to it. The mask is set on the UI thread, and 1103 always follows, success or not.
        // Both go to the main looper in this order, so the flicker starts, then the mask changes,
        // then the tool bar resets to the brush.
        MessageHandler handler = messageHandler;
        if (result) {
            resultBitmap = bitmap;
            handler.sendEmptyMessage(1101);
            if (drawView.lastMask != null) {
                drawView.undoStack.push(new Pair<>(null, drawView.lastMask));
            }
        }

        runOnUiThread(() -> {
            if (result) {
                drawView.setMaskBitmap(bitmap);
            }
        });
        handler.sendEmptyMessage(1103);
    }

    @Override
    public final void showCutoutError(@StringRes int messageRes, boolean showRetry) {
        // Builds the error dialog from the image path, the resolved message text and whether a
        // retry is offered.
        CutoutErrorDialog.newInstance(filePath, getString(messageRes), showRetry)
                .showSafely(MakerCutPreActivity.this, "CutoutErrorDialogFragment");
    }

    /**
     * Returns true only when touchTipShown is false, launchCount is below 4 and is_cutout_touch
     * reads true (its default). Each path that returns false writes is_cutout_touch as true. For
     * example, on the fourth launch launchCount is 4, so the middle else runs and the tip is
     * hidden.
     */
    public final boolean shouldShowTouchTip() {
        if (!touchTipShown) {
            if (launchCount < 4) {
                SharedPreferences pref = getSharedPreferences("main", MODE_PRIVATE);
                if (pref == null ? true : pref.getBoolean("is_cutout_touch", true)) {
                    return true;
                } else {
                    SharedPreferences prefEditor = getSharedPreferences("main", MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefEditor == null ? null : prefEditor.edit();
                    if (editor != null) {
                        editor.putBoolean("is_cutout_touch", true);
                        editor.apply();
                    }
                    return false;
                }
            } else {
                SharedPreferences prefEditor = getSharedPreferences("main", MODE_PRIVATE);
                SharedPreferences.Editor editor = prefEditor == null ? null : prefEditor.edit();
                if (editor != null) {
                    editor.putBoolean("is_cutout_touch", true);
                    editor.apply();
                }
                return false;
            }
        } else {
            SharedPreferences prefEditor = getSharedPreferences("main", MODE_PRIVATE);
            SharedPreferences.Editor editor = prefEditor == null ? null : prefEditor.edit();
            if (editor != null) {
                editor.putBoolean("is_cutout_touch", true);
                editor.apply();
            }
            return false;
        }
    }

    public final void resetToBrushMode() {
        // Applies the brush type and stored brush width to drawView and moves the seek bar to that
        // width; cutoutType itself is left unchanged here.
        Analytics.getInstance().sendEvent("cut_switch_brush", null);
        drawView.setEditType(DrawView.EditType.BRUSH);
        drawView.setBrushStrokeWidth(brushStrokeWidth);
        brushSeekBar.setProgress(brushStrokeWidth);
    }

    private class TouchPreviewListener implements DrawView.TouchPreviewListener {
        @Override
        public final void onPreviewCleared() {
            leftPreview.setVisibility(View.GONE);
            rightPreview.setVisibility(View.GONE);
        }

        @Override
        public final void onPreviewIdle() {
        }

        @Override
        public final void onPreviewUpdate(boolean isLeft, Bitmap bitmap, float centerX, float centerY, float radius,
                                          float progress) {
            // Shifts the bitmap so the touch point lands at (radius, radius), the centre of the
            // circle. With centerX 500, centerY 300 and radius 180, the translation is (-320,
            // -120), so x 500 maps to 180.
            Matrix matrix = new Matrix();
            matrix.postTranslate(radius - centerX, radius - centerY);

            // Only one side shows at a time; the other is hidden before the visible one is drawn.
            if (isLeft) {
                rightPreview.setVisibility(View.GONE);
                leftPreview.setVisibility(View.VISIBLE);
                leftPreview.setCircleBitmap(bitmap, radius, matrix, progress);
            } else {
                leftPreview.setVisibility(View.GONE);
                rightPreview.setVisibility(View.VISIBLE);
                rightPreview.setCircleBitmap(bitmap, radius, matrix, progress);
            }
        }
    }

    private class SeekChangeListener implements OnSeekChangeListener {
        @Override
        public final void onStopTrackingTouch(TickSeekBar seekBar) {
            // The stroke indicator shows once the thumb is released and hides when a drag starts. Start and stop
            // both post message 16 after changing the flag.
            drawView.hideStrokeIndicator = false;
            drawView.handler.sendEmptyMessage(16);
        }

        @Override
        public final void onStartTrackingTouch() {
            drawView.hideStrokeIndicator = true;
            drawView.handler.sendEmptyMessage(16);
        }

        @Override
        public final void onSeeking(SeekParams event) {
            // The seek value becomes the width of the tool in cutoutType; in both cases the tip
            // closes once brushStrokeWidth is under 30.
            switch (cutoutType) {
                case BRUSH: {
                    brushStrokeWidth = event.progress;
                    drawView.setBrushStrokeWidth(brushStrokeWidth);
                    if (brushStrokeWidth < 30) {
                        tipArea.setVisibility(View.GONE);
                    }
                    break;
                }
                case ERASER: {
                    eraserStrokeWidth = event.progress;
                    drawView.setEraserStrokeWidth(eraserStrokeWidth);
                    if (brushStrokeWidth < 30) {
                        tipArea.setVisibility(View.GONE);
                    }
                    break;
                }
            }
        }
    }

    private class SaveCallback implements SaveBitmapTask.SaveListener {
        @Override
        public final void onSaved(Uri uri) {
            // Ends the preview forced on by onStart and hides both loading overlays before
            // navigating.
            drawView.setPreviewEnabled(false);
            loadingModal.setVisibility(View.GONE);

            if (saveLoadingView != null) {
                saveLoadingView.setVisibility(View.GONE);
            }

            ArrayList<Photo> photoFiles = new ArrayList<>();
            // If the saved URI cannot be turned into a Photo, nothing further happens and the
            // activity stays open.
            Photo media = MediaUtils.photoFromUri(MakerCutPreActivity.this, uri);
            if (media != null) {
                photoFiles.add(media);
                if (com.blankj.utilcode.util.StringUtils.isEmpty(sourceTag)) {
                    GlideImageLoader imageEngine = GlideImageLoader.getInstance();
                    // In the empty-sourceTag flow the result is RESULT_OK with no data, the
                    // current entry is set to the Glide loader, and the editor starts in a new
                    // task while this activity stays open.
                    setResult(RESULT_OK);
                    if (MediaFilterState.currentEntry != imageEngine) {
                        MediaFilterState.currentEntry = imageEngine;
                    }
                    Intent intent = new Intent(MakerCutPreActivity.this, MakerCutEditActivity.class);
                    intent.putParcelableArrayListExtra("keyOfPhotoFiles", photoFiles);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    // Otherwise the saved photo list goes back to the caller as the result and
                    // this screen closes.
                    Intent intent = new Intent();
                    intent.putExtra("keyOfPhotoFiles", photoFiles);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        }

        @Override
        public final Bitmap getBitmap() {
            // Returns null when there is no mask or it has been recycled; otherwise the mask is
            // cropped to its content by BitmapUtils.cropToContent.
            Bitmap bitmap = drawView.getCurrentMaskBitmap();
            if (bitmap == null || bitmap.isRecycled()) {
                return null;
            } else {
                return BitmapUtils.cropToContent(bitmap);
            }
        }

        @Override
        public final void onError(Exception e) {
            LOG5.error("saving error: " + e.getMessage(), null);
            // UI changes are posted to the UI thread, and preview goes back to the user's choice
            // instead of staying forced on.
            runOnUiThread(() -> {
                drawView.setPreviewEnabled(previewOn);
                loadingModal.setVisibility(View.GONE);
                if (saveLoadingView != null) {
                    saveLoadingView.setVisibility(View.GONE);
                }
            });
        }

        /**
         * Preview mode is turned on while saving, turned off again in onSaved and set back to the
         * user's choice in onError.
         */
        @Override
        public final void onStart() {
            loadingModal.setVisibility(View.VISIBLE);
            drawView.setPreviewEnabled(true);
        }
    }

    @SuppressLint("HandlerLeak")
    private class MessageHandler extends Handler {
        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1101:
                    // The result fades between alpha 0 and 0.3 over 800 ms, repeated 4 more times
                    // in reverse, so five passes take 4000 ms; a separate runnable is posted to
                    // run after 2000 ms.
                    flickerView.setImageBitmap(resultBitmap);
                    AlphaAnimation animation = new AlphaAnimation(0.0f, 0.3f);
                    animation.setDuration(800);
                    animation.setRepeatCount(4);
                    animation.setRepeatMode(Animation.REVERSE);
                    flickerView.startAnimation(animation);
                    new Handler().postDelayed(new ActionRunnable(MakerCutPreActivity.this, 16), 2000L);
                    break;
                case 1102: {
                    // Replays redo entries one by one until the redo stack is empty.
                    DrawView drawView = MakerCutPreActivity.this.drawView;
                    while (drawView.redoStack.size() > 0) {
                        drawView.redo();
                    }
                    break;
                }
                case 1103:
                    // Resets the UI after a cutout attempt: progress controls visible again, tool
                    // set to brush with row 1 selected, brush settings reapplied, then drawView's
                    // own state reset.
                    drawView.invalidate();
                    progressContainer.setVisibility(View.VISIBLE);
                    progressBackground.setVisibility(View.VISIBLE);
                    cutoutType = CutoutType.BRUSH;

                    CutoutTypeAdapter toolAdapter = MakerCutPreActivity.this.toolAdapter;
                    toolAdapter.selectedIndex = 1;
                    toolAdapter.notifyDataSetChanged();

                    resetToBrushMode();
                    drawView.resetState();
                    break;
            }
        }
    }
}
