/*
 * Creates one floating image item from a bitmap and registers it under a single index in every
 * parallel collection of FloatImageView. The new item gets a GuardedFloatItemHandler and becomes
 * the selected and current item. The selection listener is told of the addition, and a
 * FilterSelectedEvent carrying the default filter info is posted on the default EventBus.
 */
package app.floatimage;

import org.greenrobot.eventbus.EventBus;
import android.graphics.Bitmap;

import com.welvelix.photoeditor.main.ui.view.edittoolbar.filter.FilterData;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.filter.bean.FilterItemInfo;

import app.events.FilterSelectedEvent;
import photo.filter.ui.FilterEntry;

public final class FloatImageAddTask implements Runnable {
    public final FloatImageView view;
    public final Bitmap bitmap;
    public final int widthHint;
    public final int heightHint;
    public final float initialScale;

    public FloatImageAddTask(FloatImageView view, Bitmap bitmap, int widthHint, int heightHint, float initialScale) {
        this.view = view;
        this.bitmap = bitmap;
        this.widthHint = widthHint;
        this.heightHint = heightHint;
        this.initialScale = initialScale;
    }

    @Override
    public void run() {
        Bitmap bitmap = FloatImageAddTask.this.bitmap;
        int widthHint = FloatImageAddTask.this.widthHint;
        int heightHint = FloatImageAddTask.this.heightHint;
        float initialScale = FloatImageAddTask.this.initialScale;

        // The index is the number of originalData entries, so the first item gets 0 and each later
        // one the next position. It serves both as list position and as itemsByMarker key.
        int mIndex = view.originalData.size();
        FloatImageItemView targetView = new FloatImageItemView(view.getContext(), mIndex, bitmap, widthHint, heightHint, initialScale);
        targetView.setOnFloatImageItemClickListener(new GuardedFloatItemHandler(view, targetView, mIndex));
        targetView.setUsing(true);
        view.selectedBitmaps.add(bitmap);
        view.originalData.add(new FilterEntry(bitmap, mIndex, false));
        view.currentData.add(new FilterEntry(bitmap, mIndex, false));
        view.floatImageViews.add(targetView);
        view.itemsByMarker.put(mIndex, targetView);
        view.photoContainer.addView(targetView);

        // Selection is set before the listener call, so onItemAdded already sees the new item as
        // selected.
        view.selectedIndex = mIndex;
        view.currentItemView = targetView;

        if (view.selectedListener != null) {
            view.selectedListener.onItemAdded(mIndex);
        }

        // The entry read here is the one appended to currentData above, at position mIndex.
        FilterData filterData = ((FilterEntry) view.currentData.get(view.selectedIndex)).filterData;
        FilterItemInfo itemInfo = filterData.getDefaultFilterItemInfo();
        EventBus.getDefault().post(new FilterSelectedEvent(true, itemInfo));
    }
}
