/*
 * Runs one crop screen built on uCrop's views. onCreate reads crop, output and overlay settings
 * from intent extras, shows a loading animation and starts decoding the input image, and
 * transformListener then ends the loading or reports failure. A ratio strip built from every
 * CropRatioType switches between fixed and free aspect ratios. The save button blocks the crop
 * box, shows loading again and hands cropping to the view with a UCropActivityHolder callback.
 * Errors return result code 96 with the throwable as an extra, then the activity fades its loading
 * view and finishes.
 */
package com.welvelix.photoeditor.main.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import analytics.Analytics;
import app.core.Logger2;
import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.airbnb.lottie.LottieAnimationView;
import com.welvelix.photoeditor.scrapbook.CropRatioType;
import com.yalantis.ucrop.model.AspectRatio;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.OverlayView;
import com.yalantis.ucrop.view.TransformImageView;
import com.yalantis.ucrop.view.UCropView;

import cropratio.CropRatioAdapter;
import cropratio.IntPair;
import permission.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UCropActivity extends BaseActivity implements View.OnClickListener {
    public GestureCropImageView cropImageView;
    public UCropView cropView;
    public OverlayView overlayView;

    /**
     * JPEG, used whenever the intent names no format.
     */
    public static final Bitmap.CompressFormat DEFAULT_COMPRESS_FORMAT;

    public Bitmap.CompressFormat compressFormat = DEFAULT_COMPRESS_FORMAT;

    /**
     * Starts at 90; onCreate replaces it with the CompressionQuality extra, which also defaults to
     * 90.
     */
    public int compressQuality = 90;

    /**
     * Full-size view on top of the crop box that is clickable, and so takes touches meant for the
     * crop view, while an image loads or is saved; onLoadComplete makes it pass touches through
     * again.
     */
    public View cropBoxBlocker;

    @Nullable
    public View loadingContainer;
    @Nullable
    public LottieAnimationView loadingAnimation;

    static {
        Logger2.forClass(UCropActivity.class);
        DEFAULT_COMPRESS_FORMAT = Bitmap.CompressFormat.JPEG;
        // Enables AppCompat vector drawables from resources process-wide; the static block puts it
        // in effect before this activity inflates any layout.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Set on the crop image view in onCreate before setImageUri, so it receives the outcome of
     * that load; rotate and scale callbacks are ignored.
     */
    public final TransformImageView.TransformImageListener transformListener = new TransformImageView.TransformImageListener() {
        @Override
        public final void onLoadComplete() {
            // The image is in place: the crop box takes touches again and the loading fades out.
            cropBoxBlocker.setClickable(false);
            fadeOutLoading(true, null);
        }

        @Override
        public final void onLoadFailure(Exception e) {
            // The error result is set before the fade so it is already in place when finish runs
            // at the end of the animation.
            setErrorResult(e);
            hideAndFinish(true);
        }

        @Override
        public final void onRotate(float currentAngle) {
        }

        @Override
        public final void onScale(float currentScale) {
        }
    };

    public final CropRatioAdapter.CropRatioListener ratioSelectListener = new CropRatioAdapter.CropRatioListener() {
        @Override
        public final void onFreeSelected() {
            // Free mode keeps the box's current shape: a 300 by 200 crop rect gives a target ratio
            // of 1.5, then the image is moved and scaled to cover the crop bounds again.
            overlayView.setFreestyleCropEnabled(true);
            RectF v = overlayView.getCropViewRect();
            cropImageView.setTargetAspectRatio(v.width() / v.height());
            cropImageView.setImageToWrapCropBounds(true);
        }

        @Override
        public final void onRatioSelected(CropRatioType type) {
            // The first value is cast to float before dividing, so a 16 by 9 pair gives about 1.78
            // rather than the integer result 1.
            IntPair intPair = type.getCropRatioInfo();
            float ratio = (float) intPair.first;
            ratio = ratio * 1.0f / (float) intPair.second;
            overlayView.setFreestyleCropEnabled(false);
            cropImageView.setTargetAspectRatio(ratio);
            cropImageView.setImageToWrapCropBounds(true);
            overlayView.getCropViewRect();
        }
    };

    /**
     * Fades the loading view out, over 1000 ms or at once when needAnimate is false, and finishes
     * only after that fade ends.
     */
    public final void hideAndFinish(boolean needAnimate) {
        fadeOutLoading(needAnimate, new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                finish();
            }
        });
    }

    public final void fadeOutLoading(boolean animate, @Nullable AnimatorListenerAdapter nextListener) {
        ViewPropertyAnimator animator = loadingAnimation.animate().alpha(0.0f).setDuration(animate ? 1000 : 0);
        animator.setListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Stops the Lottie playback and hides the container with INVISIBLE, which keeps
                // its layout space, before any chained listener such as hideAndFinish's finish
                // runs.
                if (loadingAnimation != null) {
                    loadingAnimation.cancelAnimation();
                }
                if (loadingContainer != null) {
                    loadingContainer.setVisibility(View.INVISIBLE);
                }
                if (nextListener != null) {
                    nextListener.onAnimationEnd(animation);
                }
            }
        });
    }

    public final void setErrorResult(Throwable error) {
        // Sets result code 96 with the throwable attached as a Serializable extra; it does not
        // finish the activity by itself.
        setResult(96, new Intent().putExtra("com.welvelix.ucrop.Error", error));
    }


    @SuppressLint({"NonConstantResourceId"})
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.crop_right_save) {
            // Saving shows the loading view again at full alpha, since an earlier fade left it
            // transparent and hidden.
            if (loadingContainer != null) {
                loadingContainer.setVisibility(View.VISIBLE);
            }
            if (loadingAnimation != null) {
                loadingAnimation.setAlpha(1.f);
                loadingAnimation.playAnimation();
            }

            // The crop box is blocked so gestures cannot move the image while the crop is being
            // computed.
            cropBoxBlocker.setClickable(true);
            supportInvalidateOptionsMenu();
            GestureCropImageView gestureCropImageView = cropImageView;
            Bitmap.CompressFormat compressFormat = this.compressFormat;
            int compressQuality = this.compressQuality;
            UCropActivityHolder data = new UCropActivityHolder(this);

            // The view drops pending wrap and zoom animations, snaps the image to the crop bounds
            // without animation, snapshots crop rect, image corners, scale and angle, and crops on
            // a background task; output size limits come from the view, format and quality from
            // this activity's intent-derived fields.
            gestureCropImageView.cropAndSaveImage(compressFormat, compressQuality, data);

            // Sent as soon as the crop has been started, not when it completes, because cropping
            // runs on a background task.
            Analytics.getInstance().sendEvent("click_adjust_crop_finish", null);
        } else if (id == R.id.crop_left_cancel) {
            // Cancel is routed through onBackPressed; no result is set here.
            onBackPressed();

            Analytics.getInstance().sendEvent("click_adjust_crop_back", null);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ucrop);
        Intent intent = getIntent();

        findViewById(R.id.crop_left_cancel).setOnClickListener(this);
        findViewById(R.id.crop_right_save).setOnClickListener(this);

        cropView = findViewById(R.id.ucrop);
        cropImageView = cropView.getCropImageView();
        // The listener is attached before setImageUri below, so the load outcome is never missed.
        cropImageView.setTransformImageListener(this.transformListener);
        overlayView = cropView.getOverlayView();

        int ratioIndex = 0;

        RecyclerView ratioRecyclerView = findViewById(R.id.recycler_view_ratio);
        ratioRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        CropRatioAdapter cropRatioAdapter = new CropRatioAdapter();
        // Stable ids are enabled before the adapter is attached; the list is then filled with
        // every CropRatioType in declaration order and fully refreshed.
        cropRatioAdapter.setHasStableIds(true);
        cropRatioAdapter.listener = ratioSelectListener;
        ratioRecyclerView.setAdapter(cropRatioAdapter);

        List<CropRatioType> dataList = Arrays.asList(CropRatioType.values());

        cropRatioAdapter.context = getApplicationContext();
        cropRatioAdapter.ratios = dataList;
        cropRatioAdapter.notifyDataSetChanged();

        this.loadingContainer = findViewById(R.id.fl_ucrop_loading_container);
        this.loadingAnimation = findViewById(R.id.lav_ucrop_loading);

        // Loading is visible from the start; either transformListener or hideAndFinish fades it
        // out.
        if (loadingContainer != null) {
            loadingContainer.setVisibility(View.VISIBLE);
        }
        if (loadingAnimation != null) {
            loadingAnimation.setAlpha(1.f);
            loadingAnimation.playAnimation();
        }

        Uri inputUri = intent.getParcelableExtra("com.welvelix.ucrop.InputUri");
        Uri outputUri = intent.getParcelableExtra("com.welvelix.ucrop.OutputUri");
        String string = intent.getStringExtra("com.welvelix.ucrop.CompressionFormatName");
        Bitmap.CompressFormat compressFormat = null;

        // An absent or empty name keeps JPEG; a present name must exactly match a
        // Bitmap.CompressFormat constant such as PNG, or valueOf throws IllegalArgumentException.
        if (!TextUtils.isEmpty(string)) {
            compressFormat = Bitmap.CompressFormat.valueOf(string);
        }

        compressFormat = compressFormat == null ? DEFAULT_COMPRESS_FORMAT : compressFormat;
        this.compressFormat = compressFormat;
        compressQuality = intent.getIntExtra("com.welvelix.ucrop.CompressionQuality", 90);
        cropImageView.setMaxBitmapSize(intent.getIntExtra("com.welvelix.ucrop.MaxBitmapSize", 0));
        cropImageView.setMaxScaleMultiplier(intent.getFloatExtra("com.welvelix.ucrop.MaxScaleMultiplier", 10.f));
        GestureCropImageView gestureCropImageView = cropImageView;

        gestureCropImageView.setImageToWrapCropBoundsAnimDuration(intent.getIntExtra("com.welvelix.ucrop.ImageToCropBoundsAnimDuration", 500));

        overlayView.getCropViewRect();

        boolean freestyleCropEnabled = intent.getBooleanExtra("com.welvelix.ucrop.FreeStyleCrop", false);
        overlayView.setFreestyleCropEnabled(freestyleCropEnabled);

        overlayView.setDimmedColor(intent.getIntExtra("com.welvelix.ucrop.DimmedLayerColor", getResources().getColor(R.color.ucrop_color_default_dimmed)));
        overlayView.setCircleDimmedLayer(intent.getBooleanExtra("com.welvelix.ucrop.CircleDimmedLayer", false));
        overlayView.setShowCropFrame(intent.getBooleanExtra("com.welvelix.ucrop.ShowCropFrame", true));
        overlayView.setCropFrameColor(intent.getIntExtra("com.welvelix.ucrop.CropFrameColor", getResources().getColor(R.color.ucrop_color_default_crop_frame)));
        overlayView.setCropFrameStrokeWidth(intent.getIntExtra("com.welvelix.ucrop.CropFrameStrokeWidth", getResources().getDimensionPixelSize(R.dimen.ucrop_default_crop_frame_stoke_width)));
        overlayView.setShowCropGrid(intent.getBooleanExtra("com.welvelix.ucrop.ShowCropGrid", true));
        overlayView.setCropGridRowCount(intent.getIntExtra("com.welvelix.ucrop.CropGridRowCount", 2));
        overlayView.setCropGridColumnCount(intent.getIntExtra("com.welvelix.ucrop.CropGridColumnCount", 2));
        overlayView.setCropGridColor(intent.getIntExtra("com.welvelix.ucrop.CropGridColor", getResources().getColor(R.color.ucrop_color_default_crop_grid)));
        overlayView.setCropGridStrokeWidth(intent.getIntExtra("com.welvelix.ucrop.CropGridStrokeWidth", getResources().getDimensionPixelSize(R.dimen.ucrop_default_crop_grid_stoke_width)));
        float aspectRatioX = intent.getFloatExtra("com.welvelix.ucrop.AspectRatioX", 0.0f);
        float aspectRatioY = intent.getFloatExtra("com.welvelix.ucrop.AspectRatioY", 0.0f);
        int ratioIndex2 = intent.getIntExtra("com.welvelix.ucrop.AspectRatioSelectedByDefault", ratioIndex);
        ArrayList<AspectRatio> aspectRatioList = intent.getParcelableArrayListExtra("com.welvelix.ucrop.AspectRatioOptions");
        // Precedence: explicit X and Y both above 0 win, e.g. 4 and 3 give 1.33; otherwise the
        // option at AspectRatioSelectedByDefault (default 0) is used if the list exists and the
        // index is below its size; otherwise 0 is set.
        if (aspectRatioX > 0.0f && aspectRatioY > 0.0f) {
            this.cropImageView.setTargetAspectRatio(aspectRatioX / aspectRatioY);
        } else if (aspectRatioList == null || ratioIndex2 >= aspectRatioList.size()) {
            this.cropImageView.setTargetAspectRatio(0.0f);
        } else {
            cropImageView.setTargetAspectRatio(aspectRatioList.get(ratioIndex2).getAspectRatioX() / aspectRatioList.get(ratioIndex2).getAspectRatioY());
        }


        int maxSizeX = intent.getIntExtra("com.welvelix.ucrop.MaxSizeX", ratioIndex);
        int maxSizeY = intent.getIntExtra("com.welvelix.ucrop.MaxSizeY", ratioIndex);
        // Result size limits are applied only when both are positive; a missing or zero extra
        // leaves the view's own limits in force.
        if (!(maxSizeX <= 0 || maxSizeY <= 0)) {
            this.cropImageView.setMaxResultImageSizeX(maxSizeX);
            this.cropImageView.setMaxResultImageSizeY(maxSizeY);
        }
        // Missing URIs and a throwing setImageUri end the same way: error result, then finish
        // without a fade delay; the setup below still runs in those cases.
        if (inputUri == null || outputUri == null) {
            setErrorResult(new NullPointerException(getString(R.string.ucrop_error_input_data_is_absent)));
            hideAndFinish(false);
        } else {
            try {
                // Decodes in the background with the view's max bitmap size for both width and
                // height; the result reaches transformListener.
                cropImageView.setImageUri(inputUri, outputUri);
            } catch (Exception e) {
                setErrorResult(e);
                hideAndFinish(false);
            }
        }

        // Pinch scaling stays on while rotation gestures are off.
        cropImageView.setScaleEnabled(true);
        cropImageView.setRotateEnabled(false);

        // Clickable layer placed below the toolbar inside the crop box
        if (cropBoxBlocker == null) {
            // Created once per instance and starts clickable, so the crop area takes no touches
            // until the image finishes loading.
            cropBoxBlocker = new View(this);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            layoutParams.addRule(RelativeLayout.BELOW, R.id.rl_tool_bar);
            cropBoxBlocker.setLayoutParams(layoutParams);
            cropBoxBlocker.setClickable(true);
        }
        RelativeLayout relativeLayout = findViewById(R.id.crop_box);
        relativeLayout.addView(cropBoxBlocker);

    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the initial back key-down, with repeat count 0, is reported as unhandled without
        // calling the superclass; repeats from a held key and every other key go to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onStop() {
        super.onStop();

        if (cropImageView != null) {
            // Stops any running wrap or zoom animation of the image while the screen is not
            // visible.
            cropImageView.cancelAllAnimations();
        }
    }


}
