/*
 * Renders one GPU filter over a single bitmap on a background thread and applies the result to one
 * FilterEntry. onPreExecute notifies the adjust listener of a layer change. doInBackground
 * replaces the shared item's filter, GPUImage and adjust helper, then renders, returning null on
 * failure. onPostExecute sets up the adjust controls, stores the bitmap, info and progress on the
 * holder, reports through onFilterApplied, and posts pro, applied and selection events. A null
 * result leaves the holder and every view unchanged.
 */
package com.welvelix.photoeditor.main.ui.view.edittoolbar.filter;

import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.adjust.AdjustModelItem;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.adjust.AdjustFilterCallback;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.filter.bean.FilterItemInfo;
import com.warkiz.tickseekbar.TickSeekBar;

import jp.co.cyberagent.android.gpuimage.GPUImage;

import app.events.FilterAppliedEvent;
import app.events.FilterProAdEvent;
import app.events.FilterSelectedEvent;
import app.helper.DataHelper;
import app.purchase.TrialChecker;
import photo.filter.ui.FilterEntry;
import tracking.EventTracker;

public final class FilterApplyTask extends AsyncTask<Void, Void, Bitmap> {
    public final FilterModelItem item;
    public final LinearLayout layout;
    public final TickSeekBar seekBar;
    public final FilterItemInfo info;
    public final Bitmap bitmap;
    public final FilterEntry holder;

    public FilterApplyTask(FilterModelItem bottomItem, FilterItemInfo itemInfo, Bitmap bitmap, TickSeekBar seekBar, LinearLayout layout, FilterEntry holder) {
        this.item = bottomItem;
        this.info = itemInfo;
        this.bitmap = bitmap;
        this.seekBar = seekBar;
        this.layout = layout;
        this.holder = holder;
    }

    @Override
    public void onPreExecute() {
        // singleItemListener must be an AdjustFilterCallback, or this cast throws ClassCastException.
        final AdjustFilterCallback listener = (AdjustFilterCallback) item.singleItemListener;
        // The adjust listener may be null. Then onLayerChanged is skipped here, and
        // onFilterApplied is skipped later.
        final AdjustModelItem.AdjustItemListener listener2 = listener.adjustEditor.adjustListener;
        if (listener2 != null) {
            listener2.onLayerChanged();
        }
    }

    @Override
    public Bitmap doInBackground(Void... unused) {
        // These writes go to shared fields of item. onPostExecute reads item.filterWrapper back,
        // so it sees the value most recently written by any task on this item.
        item.gpuFilter = FilterUtils.createFilter(item.getContext(), info);
        item.gpuImage = new GPUImage(item.getContext());
        item.gpuImage.setFilter(item.gpuFilter);
        item.gpuImage.setImage(bitmap);
        item.filterWrapper = new FilterUtils.FilterAdjustHelper(item.gpuFilter, info);

        Bitmap processedBitmap;
        try {
            try {
                processedBitmap = item.gpuImage.getBitmapWithFilterApplied();
                // A null render or a thrown Exception yields null. Only the Exception case is
                // recorded to Crashlytics, tagged with the SINGLE bitmap type.
                if (processedBitmap == null) {
                    return null;
                }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(new GPUImageFilterException(FilterModelItem.FilterBitmapType.SINGLE));
                return null;
            }
        } catch (Throwable t) {
            // Any other failure while rendering yields no bitmap
            return null;
        }
        // The GPUImage's image is released only on the success path.
        final GPUImage gpuImage = item.gpuImage;
        if (gpuImage != null) {
            gpuImage.deleteImage();
        }

        return processedBitmap;
    }

    @Override
    public void onPostExecute(Bitmap modifiedBitmap) {
        // A null result means rendering failed. Then the holder keeps its previous bitmap and the
        // controls stay as they were.
        if (modifiedBitmap != null) {
            final int i;
            final FilterUtils.FilterAdjustHelper wrapper = item.filterWrapper;
            if (wrapper.adjuster != null) {
                final FilterItemInfo filterItemInfo = wrapper.adjuster.info;
                // i is 1 only when an adjuster exists with non-null info that returns true from
                // isCanAdjust.
                i = (filterItemInfo != null && filterItemInfo.isCanAdjust()) ? 1 : 0;
            } else {
                i = 0;
            }
            int progress = 0;
            if (i != 0) {
                item.progressIcon.setVisibility(View.VISIBLE);
                seekBar.setVisibility(View.VISIBLE);

                final SharedPreferences preferences = item.getContext().getSharedPreferences("main", Context.MODE_PRIVATE);
                boolean abVariantEnabled = false;
                if (preferences != null) {
                    abVariantEnabled = preferences.getBoolean("is_adjust_filter_enabled", false);
                }
                if (abVariantEnabled && item.progressText != null) {
                    item.progressText.setVisibility(View.VISIBLE);
                    item.progressText.setText(String.valueOf(item.filterWrapper.mapProgress(seekBar.getProgress())));
                }

                item.filterWrapper.setupAdjustViews(layout, seekBar);
                // progress is read after setupAdjustViews, so it is whatever that call leaves on
                // the seek bar. For a non-adjustable filter, progress is 0.
                progress = seekBar.getProgress();
            } else {
                layout.setVisibility(View.INVISIBLE);
                if (item.progressText != null) {
                    item.progressText.setVisibility(View.GONE);
                }
                seekBar.setProgress(0);
            }

            // The holder keeps the filter info and progress beside the rendered bitmap.
            // onFilterApplied receives the same values with the action "change".
            holder.bitmap = modifiedBitmap;
            holder.filterData.setFilterItemInfo(info);
            holder.filterData.setFilterAdjustValue(progress);
            final AdjustFilterCallback listener = (AdjustFilterCallback) item.singleItemListener;
            final AdjustModelItem.AdjustItemListener filterListener = listener.adjustEditor.adjustListener;
            if (filterListener != null) {
                filterListener.onFilterApplied(modifiedBitmap, info, progress, "change");
            }

            // Only users who are neither in download trial mode nor pro get one of these events. A
            // pro filter not unlocked under "filters" with its id posts FilterProAdEvent, and any
            // other filter posts FilterAppliedEvent. FilterSelectedEvent below is posted in every
            // case.
            if (!DataHelper.isDownloadTrialMode() &&
                    !TrialChecker.getInstance(item.getContext()).isProActive()) {
                final boolean tracked = EventTracker.getInstance().isUnlocked(item.getContext(), "filters", info.getId());
                if (info.isPro() && !tracked) {
                    EventBus.getDefault().post(new FilterProAdEvent());
                } else {
                    EventBus.getDefault().post(new FilterAppliedEvent());
                }
            }

            EventBus.getDefault().post(new FilterSelectedEvent(item.isPhoto, null));
        }
    }
}
