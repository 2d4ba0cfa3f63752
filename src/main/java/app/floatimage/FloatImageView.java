/*
 * Hosts floating image items in an inflated RelativeLayout and keeps their per-item state in the
 * parallel lists selectedBitmaps, photos, originalData and currentData, plus itemsByMarker, all
 * addressed by an item's index. selectedIndex picks the entry that the filter, adjust, reset and
 * photo methods read or change. setupContainer must run before items are added, because it creates
 * photoContainer. FloatImageAddTask, AdjustApplyTask and both item handlers read and write these
 * public fields directly, so list positions and map keys have to stay in step.
 */
package app.floatimage;

import android.animation.LayoutTransition;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import app.core.Logger2;
import app.crop.CropHistory;
import app.adjust2.AdjustItemInfo;
import ads.max.TaskRunnable;
import cropratio.SharedHolder;
import photo.filter.ui.FilterEntry;
import bitmap.BitmapLoader;

import com.welvelix.photoeditor.components.adjust.bean.AdjustData;
import com.welvelix.photoeditor.main.config.Photo;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.adjust.AdjustType;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.filter.bean.FilterItemInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class FloatImageView extends FrameLayout {

    public static final Logger2 LOG = new Logger2("FloatImageView");
    public int containerWidth;
    public int containerHeight;
    @Nullable public RelativeLayout photoContainer;
    @Nullable public FloatImageSelectListener selectedListener;
    public SharedHolder.FloatTriple pivotScale;
    public FloatImageItemView currentItemView;
    /**
     * Seed for marker numbers. addPhoto first moves it to the last stored marker and then
     * increments it, so the first marker handed out is 18.
     */
    public int markerCounter = 17;
    /**
     * Markers in the order photos were added; getMarkerIndexAt and getMarkerIndex read them by
     * position.
     */
    public final ArrayList markerIndices = new ArrayList();
    public final ArrayList selectedBitmaps = new ArrayList();
    public final ArrayList photos = new ArrayList();
    /**
     * originalData holds each item's baseline FilterEntry and currentData its edited one. Both
     * grow together in FloatImageAddTask.
     */
    public final ArrayList originalData = new ArrayList();
    public final ArrayList currentData = new ArrayList();
    public final ArrayList<FloatImageItemView> floatImageViews = new ArrayList<>();
    /**
     * Maps an item's index to its view. Deletion removes the key here and the view from
     * floatImageViews, but the parallel lists keep their entries, so the other items' indices do
     * not shift.
     */
    public final HashMap<Integer, FloatImageItemView> itemsByMarker = new HashMap<>();
    /**
     * -1 means no item is selected; the selection-based methods then do nothing or return null.
     */
    public int selectedIndex = -1;

    @NonNull
    public List<FloatImageItemView> getFloatImageViewList() {
        return this.floatImageViews;
    }

    /**
     * Read by both item handlers. When false, onEditRequested does nothing and
     * GuardedFloatItemHandler also ignores activation.
     */
    public final void setIfCanEnterEditMode(boolean editMode) {
        this.editModeEnabled = editMode;
    }

    public void setOnFloatImageItemSelectedListener(@Nullable FloatImageView.FloatImageSelectListener listener) {
        this.selectedListener = listener;
    }

    /**
     * Both this and showAllItems mark every item as not in use; they differ only in visibility.
     */
    public final void hideAllItems() {
        for (FloatImageItemView floatView: floatImageViews) {
            floatView.setUsing(false);
            floatView.setVisibility(GONE);
        }
    }

    public final void showAllItems() {
        for (FloatImageItemView floatView: floatImageViews) {
            floatView.setUsing(false);
            floatView.setVisibility(VISIBLE);
        }
    }


    public final int getSelectedIndex() {
        return this.selectedIndex;
    }

    /**
     * 是否可进入编辑模式
     */
    public boolean editModeEnabled  = true;

    /**
     * 浮层item点击事件监听
     */
    public interface FloatImageSelectListener {
        /**
         * 删除浮层
         */
        void onItemDeleted();

        void onItemSelected(int index);

        void onItemAdded(int index);

        void onSelectionCleared();

        void onFilterApplied(int index,boolean isLongClick);

        void onBitmapChanged(Bitmap bitmap);
    }

    public FloatImageView(Context context) {
        super(context, null, 0);
    }

    /**
     * Replaces any children with a freshly inflated container and resets the pivot scale triple to
     * 0.5 in each value. The given transition, possibly null, animates child additions and
     * removals in that container.
     */
    public final void setupContainer(int width, int height, @Nullable LayoutTransition transition) {
        this.containerWidth = width;
        this.containerHeight = height;
        this.pivotScale = new SharedHolder.FloatTriple(0.5F, 0.5F, 0.5F);
        removeAllViews();
        RelativeLayout container = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.view_float_image_container, this, true).findViewById(R.id.view_photo_container);
        container.setLayoutTransition(transition);
        photoContainer = container;
        this.invalidate();
    }

    public final void addPhoto(@NonNull Photo photo) {
        this.photos.add(photo);
        // Leaves markerCounter equal to the last stored marker, so the new marker is one past it.
        // With none stored it becomes 18; after 18 and 19 it becomes 20.
        for (int i = 0; i < this.markerIndices.size(); ++i) {
            int marker = (Integer) this.markerIndices.get(i);
            this.markerCounter = marker;
        }

        this.markerIndices.add(++this.markerCounter);
        // The TaskRunnable built from this view and the photo runs on a new single-thread
        // executor, off the calling thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new TaskRunnable(18, this, photo));
    }

    @Nullable
    public FloatImageItemView getCurrentFloatImageItemView() {
        return this.currentItemView;
    }

    @Nullable
    public FilterEntry getCurrentData() {
        // Null when nothing is selected or the index lies beyond currentData.
        if (this.selectedIndex != -1) {
            return this.selectedIndex < this.currentData.size() ? (FilterEntry) this.currentData.get(this.selectedIndex) : null;
        } else {
            return null;
        }
    }

    /**
     * Writes the filtered bitmap, filter info and strength into the selected current entry only;
     * the original entry stays as it was.
     */
    public final void setCurrentFilter(Bitmap bitmap, FilterItemInfo filterItemInfo, int filterAdjustValue) {
        if (this.selectedIndex != -1 && this.selectedIndex < this.currentData.size()) {
            FilterEntry entry = (FilterEntry)this.currentData.get(this.selectedIndex);
            entry.bitmap = bitmap;
            entry.filterData.setFilterItemInfo(filterItemInfo);
            entry.filterData.setFilterAdjustValue(filterAdjustValue);
        }
    }

    public final void clearCurrentAdjust() {
        if (this.selectedIndex != -1 && this.selectedIndex < this.currentData.size()) {
            FilterEntry entry = (FilterEntry)this.currentData.get(this.selectedIndex);
            entry.adjustData.clearAdjustData();
        }
    }

    public final void resetSelectedData() {
        // The index must fit both lists, because entries in both are written below.
        int count = Math.min(this.currentData.size(), this.originalData.size());
        if (this.selectedIndex != -1 && this.selectedIndex < count) {
            // Both entries get the original bitmap, the default filter info, strength 0 and
            // cleared adjust data, so a later reset starts from the same baseline.
            FilterEntry original = (FilterEntry)this.originalData.get(this.selectedIndex);
            FilterItemInfo defaultInfo = original.filterData.getDefaultFilterItemInfo();
            Bitmap originalBitmap = original.bitmap;
            FilterEntry current = (FilterEntry)this.currentData.get(this.selectedIndex);
            current.bitmap = originalBitmap;
            current.filterData.setFilterItemInfo(defaultInfo);
            current.filterData.setFilterAdjustValue(0);
            current.adjustData.clearAdjustData();
            FilterEntry originalEntry = (FilterEntry)this.originalData.get(this.selectedIndex);
            originalEntry.bitmap = originalBitmap;
            originalEntry.filterData.setFilterItemInfo(defaultInfo);
            originalEntry.filterData.setFilterAdjustValue(0);
            originalEntry.adjustData.clearAdjustData();
        }
    }

    /**
     *
     * @return null-originalData
     */
    @Nullable
    public FilterEntry getOriginalData() {
        if (this.selectedIndex != -1) {
            return this.selectedIndex < this.originalData.size() ? (FilterEntry) this.originalData.get(this.selectedIndex) : null;
        } else {
            return null;
        }
    }

    @NonNull
    public final List<FilterEntry> getDataOriginalList() {
        return this.originalData;
    }

    @NonNull
    public final List<FilterEntry> getDataCurrentList() {
        return this.currentData;
    }

    /**
     * Progress values map by position in the list: 0 brightness, 1 contrast, 2 warmth, 3
     * saturation, 4 hue, and every later position sharpen. With seven items, the seventh value is
     * the sharpen value that remains.
     */
    public final void applyAdjustList(ArrayList adjustItemInfoList) {
        if (this.selectedIndex != -1 && this.selectedIndex < this.currentData.size()) {
            AdjustData adjustData = ((FilterEntry)this.currentData.get(this.selectedIndex)).adjustData;
            int i = 0;
            Iterator itera = adjustItemInfoList.iterator();
            while(itera.hasNext()){
                AdjustItemInfo adjustItem = (AdjustItemInfo)itera.next();
                switch(i++){
                    case 0:
                        adjustData.setBrightnessProgress(adjustItem.progress);
                        break;
                    case 1:
                        adjustData.setContrastProgress(adjustItem.progress);
                        break;
                    case 2:
                        adjustData.setWarmthProgress(adjustItem.progress);
                        break;
                    case 3:
                        adjustData.setSaturationProgress(adjustItem.progress);
                        break;
                    case 4:
                        adjustData.setHueProgress(adjustItem.progress);
                        break;
                    default:
                        adjustData.setSharpenProgress(adjustItem.progress);
                        break;
                }
            }

        }
    }

    /**
     * Acts only while selectedIndex is valid. The bitmap is stored at position markerIndex of
     * selectedBitmaps, and the matching item view is updated later, when the posted
     * AdjustApplyTask runs.
     */
    public final void applyAdjustBitmap(int markerIndex, Bitmap updatedBitmap, AdjustType adjustTool) {
        if (this.selectedIndex != -1 && this.selectedIndex < this.selectedBitmaps.size()) {
            selectedBitmaps.set(markerIndex, updatedBitmap);
            post(new AdjustApplyTask(this, markerIndex, updatedBitmap, adjustTool));
        }
    }

    /**
     * Sets the same bitmap on both the current and the original entry, so a later
     * resetSelectedData restores this bitmap.
     */
    public void setFloatImageItemBitmap(Bitmap bitmap) {
        int count = Math.min(this.currentData.size(), this.originalData.size());
        if (this.selectedIndex != -1 && this.selectedIndex < count) {
            ((FilterEntry)this.currentData.get(this.selectedIndex)).bitmap = bitmap;
            ((FilterEntry)this.originalData.get(this.selectedIndex)).bitmap = bitmap;
        }
    }

    /**
     * Finds the key of the current item view by equals, uses that key as the position in
     * selectedBitmaps, and stops at the first match. With no match, nothing changes.
     */
    public final void updateSelectedBitmap(Bitmap targetBitmap, AdjustType adjustTool) {
        for (Map.Entry<Integer, FloatImageItemView> entry : this.itemsByMarker.entrySet()) {
            if (entry.getValue().equals(this.currentItemView)) {
                this.selectedBitmaps.set(entry.getKey(), targetBitmap);
                post(new AdjustApplyTask(this, entry.getKey(), targetBitmap, adjustTool));
                break;
            }
        }
    }

    public final void applyFilter(FilterItemInfo info) {
        if (this.selectedIndex != -1 && this.selectedIndex < this.currentData.size()) {
            ((FilterEntry)this.currentData.get(this.selectedIndex)).filterData.setFilterItemInfo(info);
        }
    }

    /**
     * Clears adjust data for every item, selected or not; filter settings stay.
     */
    public final void clearAllAdjustData() {
        for(int i = 0; i < this.currentData.size(); ++i) {
            ((FilterEntry)this.currentData.get(i)).adjustData.clearAdjustData();
        }

    }

    /**
     * True when no item is registered under that key, including after that item was deleted.
     */
    public final boolean isMarkerFree(int marker) {
        return !this.itemsByMarker.containsKey(marker);
    }

    /**
     * Returns -1 for -1 or for any position past the end of the list.
     */
    public final int getMarkerIndexAt(int index) {
        return index != -1 && index < this.markerIndices.size() ? (Integer)this.markerIndices.get(index) : -1;
    }

    public final int getMarkerIndex() {
        return this.markerIndices.size() > 0 ? (Integer)this.markerIndices.get(this.selectedIndex) : -1;
    }

    @Nullable
    public Bitmap getCurrentPhoto() {
        // Loads the bitmap through BitmapLoader from the photo's URI on every call. Returns null
        // without a selection or without a photo at that position.
        return this.selectedIndex == -1 ? null : (this.photos.size() > 0 && this.selectedIndex < this.photos.size() ? BitmapLoader.loadBitmap(this.getContext(), ((Photo)this.photos.get(this.selectedIndex)).uri) : null);
    }

    public void setPhotos(Photo photo) {
        // Replaces the selected photo, then nulls the bounds of every CropHistory entry whose mode
        // equals the current marker; null history entries are skipped.
        if (this.selectedIndex != -1 && this.photos.size() > 0 && this.selectedIndex < this.photos.size()) {
            this.photos.set(this.selectedIndex, photo);
            //清空当前标记对应的缓存数据
            CropHistory cropHistory = CropHistory.getInstance();
            for(int i=0; i<cropHistory.history.size(); i++) {
                if(cropHistory.history.get(i)!=null && cropHistory.history.get(i).mode == getMarkerIndex()) {
                    cropHistory.history.get(i).bounds = null;
                }
            }
        }
    }

    @Nullable
    public Bitmap getSelectedImage() {
        // Null without a selection or when the index lies past selectedBitmaps.
        return this.selectedIndex != -1 && this.selectedIndex < this.selectedBitmaps.size() ? (Bitmap)this.selectedBitmaps.get(this.selectedIndex) : null;
    }

    public void setSelectIndex(int index) {
        // Out-of-range values are ignored and the previous selection stays, so -1 cannot be set
        // here.
        if (index >=0 && index < this.floatImageViews.size()) {
            this.selectedIndex = index;
        }
    }
}
