/*
 * Renders one GPU filter over a list of bitmaps on a background thread, then pushes the results
 * into the host edit activity. onPreExecute tells the activity a page is loading. doInBackground
 * stores a new filter, GPUImage and adjust helper on the shared FilterModelItem, renders each
 * bitmap in turn, and gives up with null on the first failure. onPostExecute sets up the adjust
 * controls and, when results exist, updates holders, the activity's selection and entries,
 * tracking, the draft and event bus listeners, then schedules onPageReset 500 ms later.
 */
package com.welvelix.photoeditor.main.ui.view.edittoolbar.filter;

import org.greenrobot.eventbus.EventBus;
import app.helper.MaterialTracker;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;

import app.config.AppConfig;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.welvelix.photoeditor.draft.bean.draft.BaseFilterDraftInfo;
import com.welvelix.photoeditor.main.model.MainItemType;
import com.welvelix.photoeditor.main.ui.activity.BaseEditActivity;
import com.welvelix.photoeditor.main.ui.activity.EditActivityHost;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.filter.bean.FilterAdjustInfo;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.filter.bean.FilterItemInfo;
import com.warkiz.tickseekbar.TickSeekBar;

import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;

import app.events.FilterSelectedEvent;
import draft3.DraftSession;
import photo.filter.ui.FilterEntry;

import app.events.ProFlagRefreshEvent;

/**
 * Applies one filter to every bitmap in bitmaps. Result i replaces the bitmap of
 * activity.filterItems entry i.
 */
public final class FilterAllApplyTask extends AsyncTask<Void, Void, List<Bitmap>> {
    /**
     * doInBackground overwrites gpuFilter, gpuImage and filterWrapper on this shared item, and
     * onPostExecute reads filterWrapper back from it rather than from a local copy.
     */
    public final FilterModelItem item;
    public final LinearLayout layout;
    public final TickSeekBar seekBar;
    public final FilterItemInfo info;
    public final List<Bitmap> bitmaps;
    public final List<FilterEntry> holders;

    public FilterAllApplyTask(FilterModelItem bottomItem, FilterItemInfo itemInfo, ArrayList<Bitmap> bitmaps, TickSeekBar seekBar, LinearLayout layout, List<FilterEntry> holders) {
        this.item = bottomItem;
        this.info = itemInfo;
        this.bitmaps = bitmaps;
        this.seekBar = seekBar;
        this.layout = layout;
        this.holders = holders;
    }

    @Override
    public void onPreExecute() {
        // allItemListener must be an EditActivityHost, or this cast throws ClassCastException.
        final EditActivityHost listener = (EditActivityHost) item.allItemListener;
        listener.activity.onPageLoaded();
    }

    @Override
    public List<Bitmap> doInBackground(Void... unused) {
        // The filter and adjust helper are built from info before any rendering, and every bitmap
        // goes through this one GPUImage instance.
        item.gpuFilter = FilterUtils.createFilter(item.getContext(), info);
        item.gpuImage = new GPUImage(item.getContext());
        item.gpuImage.setFilter(item.gpuFilter);
        item.filterWrapper = new FilterUtils.FilterAdjustHelper(item.gpuFilter, info);

        List<Bitmap> modifiedBitmaps = new ArrayList<>();
        // Each pass swaps the GPUImage input, so results come out one at a time in input order. An
        // empty input list skips the loop and returns an empty list.
        for (Bitmap bitmap : bitmaps) {
            item.gpuImage.setImage(bitmap);
            Bitmap modifiedBitmap;
            try {
                try {
                    modifiedBitmap = item.gpuImage.getBitmapWithFilterApplied();
                    // A null render abandons the whole batch: results already produced are dropped
                    // and null is returned, just as for a thrown exception.
                    if (modifiedBitmap == null) {
                        return null;
                    }
                } catch (Exception e) {
                    // Only exceptions are recorded to Crashlytics, tagged with the ALL bitmap
                    // type. The outer catch takes throwables that are not Exceptions, such as
                    // errors, and returns null without recording.
                    FirebaseCrashlytics.getInstance().recordException(new GPUImageFilterException(FilterModelItem.FilterBitmapType.ALL));
                    return null;
                }
            } catch (Throwable t) {
                // Any other failure while rendering yields no result
                return null;
            }
            modifiedBitmaps.add(modifiedBitmap);
        }
        // The GPUImage's current image is released only after every bitmap has rendered.
        final GPUImage gpuImage = item.gpuImage;
        if (gpuImage != null) {
            gpuImage.deleteImage();
        }

        return modifiedBitmaps;
    }

    @Override
    public void onPostExecute(List<Bitmap> modifiedBitmaps) {
        // i becomes 1 only when the helper has an adjuster whose info is non-null and returns true
        // from isCanAdjust. Otherwise it stays 0 and the adjust controls are hidden.
        int i = 0;
        final FilterUtils.FilterAdjustHelper wrapper = item.filterWrapper;
        if (wrapper.adjuster != null) {
            final FilterItemInfo filterItemInfo = wrapper.adjuster.info;
            i = filterItemInfo != null && filterItemInfo.isCanAdjust() ? 1 : 0;
        }
        int progress = 0;
        if (i != 0) {
            item.progressIcon.setVisibility(View.VISIBLE);
            seekBar.setVisibility(View.VISIBLE);

            // The numeric label is shown only when the "is_adjust_filter_enabled" flag in the
            // "main" preferences is true and the item has a progressText view. It shows the mapped
            // value of the seek bar's current progress.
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
            // progress is read after setupAdjustViews, so any value that call puts on the seek bar
            // is the one stored. In the other branch progress stays 0 and the seek bar is reset to
            // 0 to match.
            progress = seekBar.getProgress();
        } else {
            layout.setVisibility(View.INVISIBLE);
            if (item.progressText != null) {
                item.progressText.setVisibility(View.GONE);
            }
            seekBar.setProgress(0);
        }

        // A null list (failed render) or an empty one (no input bitmaps) skips every update below,
        // though the adjust controls above have already changed.
        if (modifiedBitmaps != null && modifiedBitmaps.size() != 0) {
            // holders get only the filter info and adjust value. Bitmaps are written into
            // activity.filterItems below.
            for (FilterEntry holder : holders) {
                holder.filterData.setFilterItemInfo(info);
                holder.filterData.setFilterAdjustValue(progress);
            }

            final EditActivityHost listener = (EditActivityHost) item.allItemListener;
            final MaterialTracker tracker = MaterialTracker.getInstance();
            final BaseEditActivity activity = listener.activity;
            final MainItemType type = activity.getMainItemType();
            // The tracking label is name, underscore, best. For example, a filter named Warm whose
            // first adjust info has best 80 gives "Warm_80". An empty adjust list or a null first
            // entry gives "Warm_0".
            final StringBuilder label = new StringBuilder().append(info.getName()).append("_");
            FilterAdjustInfo adjustInfo;
            int best;
            if (!info.getAdjustInfoList().isEmpty() && (adjustInfo = (FilterAdjustInfo) info.getAdjustInfoList().get(0)) != null) {
                best = (int) adjustInfo.getBest();
            } else {
                best = 0;
            }
            tracker.postMaterialData(type, "filter_all_change", "NA", label.append(best).toString());
            // The pro prompt needs both the app-wide pro lock and the filter's pro flag. The
            // filter is applied below either way.
            if (AppConfig.isProLockEnabled() && info.isPro()) {
                activity.onProFilterSelected();
            }
            activity.selectedFilterItemInfo = info;
            activity.selectedFilterData = new FilterData(-1, info);
            final int size = modifiedBitmaps.size();
            // Index i of the results pairs with index i of activity.filterItems. That list must
            // hold at least size entries, or get throws.
            for (int index = 0; index < size; index++) {
                final FilterEntry entry = (FilterEntry) activity.filterItems.get(index);
                // Original entries keep their current bitmap and filter data. Their rendered
                // result is discarded.
                if (!entry.original) {
                    entry.bitmap = modifiedBitmaps.get(index);
                    entry.filterData.setFilterItemInfo(info);
                    entry.filterData.setFilterAdjustValue(progress);
                    entry.adjustData.clearAdjustData();
                    final Bitmap bitmap = modifiedBitmaps.get(index);
                    listener.listener.onBitmapReady(bitmap, index);
                }
            }
            // This undoes the onPageLoaded call from onPreExecute, delayed 500 ms on the
            // activity's UI handler.
            activity.uiHandler.postDelayed(() -> listener.activity.onPageReset(), 500L);
            EventBus.getDefault().post(new ProFlagRefreshEvent());
            // The filter id and progress persist in the global filter draft only when a draft
            // session exists. Otherwise only in-memory state changes.
            final DraftSession draftSession = activity.draftManager;
            if (draftSession != null) {
                final BaseFilterDraftInfo draftInfo = draftSession.getOrCreateGlobalFilterInfo();
                draftInfo.setFilterId(info.getId());
                draftInfo.setFilterAdjust(progress);
            }
            EventBus.getDefault().post(new FilterSelectedEvent(item.isPhoto, null));
        }
    }
}
