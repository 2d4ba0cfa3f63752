/*
 * Turns a FilterItemInfo into a GPUImage filter and wires a 0..100 slider to it. createFilter
 * returns a plain pass-through filter, a ShaderFilter, or a ShaderTwoInputFilter when the item's
 * raw image loads. Both shader filters store their adjust value before the GL program exists and
 * look up the uniform in onInit. They then push the stored value in onInitialized, so a value set
 * earlier is not lost. FilterAdjustHelper ties a created filter to its item, and
 * FilterAdjustResult passes each slider value through mapToRange into the filter.
 */
package com.welvelix.photoeditor.main.ui.view.edittoolbar.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.warkiz.tickseekbar.TickSeekBar;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.filter.bean.FilterAdjustInfo;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.filter.bean.FilterItemInfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import app.util.PathHelper;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;

/**
 * Builds the GPUImage filter of a filter item and adjusts its strength. A filter item brings its
 * own shaders (the default pass-through shaders when it has none), may bring a second input
 * image (its raw image, a downloaded or bundled PNG named after the filter id), and may have one
 * adjustable float uniform, named after the type of its first adjust info, whose range maps the
 * 0..100 slider and which starts at the info's best value.
 */
public final class FilterUtils {

    private FilterUtils() {
    }

    @NonNull
    public static GPUImageFilter createFilter(@NonNull Context context, @Nullable FilterItemInfo info) {
        if (info == null) {
            // No item means an identity filter, never null.
            return new GPUImageFilter();
        }
        // Empty shader strings count as absent.
        String vertex = TextUtils.isEmpty(info.getVertexShader()) ? null : info.getVertexShader();
        String fragment = TextUtils.isEmpty(info.getFragmentShader()) ? null : info.getFragmentShader();
        FilterAdjustInfo adjustInfo = firstAdjustInfo(info);
        if (info.isHasRawImg()) {
            Bitmap rawImage = loadRawImage(context, info);
            // A missing image or fragment shader falls through to the single-input path instead of
            // failing.
            if (rawImage != null && fragment != null) {
                ShaderTwoInputFilter filter = new ShaderTwoInputFilter(vertex, fragment, adjustInfo);
                filter.setBitmap(rawImage);
                return filter;
            }
        }
        if (fragment == null) {
            // Without a fragment shader, the item's vertex shader alone is not used and a plain
            // filter is returned.
            return new GPUImageFilter();
        }
        return new ShaderFilter(vertex, fragment, adjustInfo);
    }

    @Nullable
    private static FilterAdjustInfo firstAdjustInfo(@NonNull FilterItemInfo info) {
        List<FilterAdjustInfo> list = info.getAdjustInfoList();
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    @Nullable
    private static Bitmap loadRawImage(@NonNull Context context, @NonNull FilterItemInfo info) {
        // A downloaded image takes precedence over the bundled asset.
        File file = PathHelper.getFilterFile(info.getId());
        if (file.exists()) {
            // decodeFile returns null for a file it cannot decode, and in that case the asset is
            // not tried.
            return BitmapFactory.decodeFile(file.getAbsolutePath());
        }
        try (InputStream in = context.getAssets().open("filter/" + info.getId() + ".png")) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            // A missing asset gives null, which createFilter treats like having no image.
            return null;
        }
    }

    /**
     * Maps a 0..100 slider value onto [minimum, maximum], rounded half up to one decimal.
     */
    public static float mapToRange(@NonNull FilterAdjustInfo adjustInfo, int percentage) {
        float minimum = adjustInfo.getMinimum();
        float maximum = adjustInfo.getMaximum();
        // Minimum -1, maximum 1 and 75 give 0.5; minimum 0, maximum 1 and 25 give 0.25, which
        // rounds half up to 0.3.
        return (float) new BigDecimal(((maximum - minimum) * percentage) / 100.0f + minimum)
                .setScale(1, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * The filter's adjustable uniform, found after the program is built.
     */
    public interface AdjustableFilter {
        void setAdjustValue(float value);
    }

    static final class ShaderFilter extends GPUImageFilter implements AdjustableFilter {
        @Nullable
        private final FilterAdjustInfo adjustInfo;
        /**
         * Stays -1 until onInit finds the uniform, and remains -1 when there is no adjust info or
         * no uniform of that name; setAdjustValue then only stores the value.
         */
        private int adjustLocation = -1;
        private float adjustValue;

        ShaderFilter(@Nullable String vertex, @NonNull String fragment, @Nullable FilterAdjustInfo adjustInfo) {
            super(vertex == null ? NO_FILTER_VERTEX_SHADER : vertex, fragment);
            this.adjustInfo = adjustInfo;
            // Starts at the best value, so the filter looks right before the slider ever moves.
            this.adjustValue = adjustInfo == null ? 0f : adjustInfo.getBest();
        }

        @Override
        public void onInit() {
            super.onInit();
            if (adjustInfo != null) {
                // The uniform name is the adjust info's type; the program exists only after
                // super.onInit.
                adjustLocation = GLES20.glGetUniformLocation(getProgram(), adjustInfo.getType());
            }
        }

        @Override
        public void onInitialized() {
            super.onInitialized();
            // Pushes a value that was stored before the program was ready.
            setAdjustValue(adjustValue);
        }

        @Override
        public void setAdjustValue(float value) {
            adjustValue = value;
            if (adjustLocation >= 0) {
                setFloat(adjustLocation, value);
            }
        }
    }

    static final class ShaderTwoInputFilter extends GPUImageTwoInputFilter implements AdjustableFilter {
        @Nullable
        private final FilterAdjustInfo adjustInfo;
        private int adjustLocation = -1;
        private float adjustValue;

        ShaderTwoInputFilter(@Nullable String vertex, @NonNull String fragment, @Nullable FilterAdjustInfo adjustInfo) {
            // Built the same way as ShaderFilter; the second input comes from setBitmap in
            // createFilter.
            super(vertex == null ? NO_FILTER_VERTEX_SHADER : vertex, fragment);
            this.adjustInfo = adjustInfo;
            this.adjustValue = adjustInfo == null ? 0f : adjustInfo.getBest();
        }

        @Override
        public void onInit() {
            super.onInit();
            if (adjustInfo != null) {
                // The same uniform lookup as ShaderFilter, done once the two-input program is
                // built.
                adjustLocation = GLES20.glGetUniformLocation(getProgram(), adjustInfo.getType());
            }
        }

        @Override
        public void onInitialized() {
            super.onInitialized();
            setAdjustValue(adjustValue);
        }

        @Override
        public void setAdjustValue(float value) {
            adjustValue = value;
            if (adjustLocation >= 0) {
                setFloat(adjustLocation, value);
            }
        }
    }

    /**
     * Strength control of one filter: adjuster is null when the filter has nothing to adjust.
     */
    public static final class FilterAdjustHelper {
        @NonNull
        public final GPUImageFilter filter;
        @Nullable
        public final FilterAdjustResult adjuster;

        public FilterAdjustHelper(@NonNull GPUImageFilter filter, @Nullable FilterItemInfo info) {
            this.filter = filter;
            FilterAdjustInfo adjustInfo = info == null ? null : firstAdjustInfo(info);
            // All four conditions must hold; e.g. the pass-through filter created for an item
            // without a fragment shader gets no adjuster.
            if (info != null && info.isCanAdjust() && adjustInfo != null && filter instanceof AdjustableFilter) {
                adjuster = new FilterAdjustResult(info, adjustInfo, (AdjustableFilter) filter);
            } else {
                adjuster = null;
            }
        }

        /**
         * The value a slider position stands for, as shown next to the slider.
         */
        public float mapProgress(int progress) {
            // Without an adjuster, the raw slider value is shown as is.
            return adjuster == null ? progress : mapToRange(adjuster.adjustInfo, progress);
        }

        /**
         * Shows the adjust row and puts the slider at the filter's best value.
         */
        public void setupAdjustViews(@NonNull LinearLayout layout, @NonNull TickSeekBar seekBar) {
            // The row is shown even when there is nothing to adjust; the slider is then left where
            // it was.
            layout.setVisibility(View.VISIBLE);
            if (adjuster == null) {
                return;
            }
            FilterAdjustInfo adjustInfo = adjuster.adjustInfo;
            float range = adjustInfo.getMaximum() - adjustInfo.getMinimum();
            // The inverse of mapToRange: minimum 0, maximum 2 and best 1.5 give 75. An empty range
            // gives 0, and a best value outside the range is clamped to 0..100 below.
            int progress = range == 0f ? 0 : Math.round((adjustInfo.getBest() - adjustInfo.getMinimum()) / range * 100f);
            seekBar.setProgress(Math.max(0, Math.min(100, progress)));
        }

        public static final class FilterAdjustResult {
            @NonNull
            public final FilterItemInfo info;
            @NonNull
            public final FilterAdjustInfo adjustInfo;
            @NonNull
            private final AdjustableFilter filter;

            FilterAdjustResult(@NonNull FilterItemInfo info, @NonNull FilterAdjustInfo adjustInfo, @NonNull AdjustableFilter filter) {
                this.info = info;
                this.adjustInfo = adjustInfo;
                this.filter = filter;
            }

            /**
             * Sets the filter strength from a 0..100 slider value.
             */
            public void adjust(int percentage) {
                // The mapped value goes straight to the filter's uniform, or is only stored when
                // the uniform was not found.
                filter.setAdjustValue(mapToRange(adjustInfo, percentage));
            }
        }
    }
}
