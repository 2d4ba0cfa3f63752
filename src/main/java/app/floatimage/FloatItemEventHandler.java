/*
 * Reacts to gestures on one floating item by updating the shared selection state of its
 * FloatImageView and forwarding events to the view's selection listener. Each handler is bound to
 * one item and its index. onActivated makes the item current, onSelected and onEditRequested set
 * selectedIndex, onDelete unregisters the item, and onUsingStopped clears the selection once no
 * item is in use.
 */
package app.floatimage;

import org.greenrobot.eventbus.EventBus;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.ViewConfiguration;

import com.welvelix.photoeditor.main.ui.view.edittoolbar.filter.FilterData;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.filter.bean.FilterItemInfo;

import java.util.Map;

import app.events.FilterSelectedEvent;
import photo.filter.ui.FilterEntry;

public final class FloatItemEventHandler implements FloatImageItemView.OnFloatImageItemClickListener {
    public final FloatImageView view;
    public final FloatImageItemView item;
    public final int index;

    public FloatItemEventHandler(FloatImageView view, FloatImageItemView item, int index) {
        this.view = view;
        this.item = item;
        this.index = index;
    }

    public void onActionUp() {
    }

    @Override
    public void onActionDown() {
    }

    @Override
    public void onActivated() {
        FloatImageView view = this.view;
        view.currentItemView = item;
        // Every other item is switched out of use; only this item is left untouched.
        for (FloatImageItemView i : view.floatImageViews) {
            if (i != view.currentItemView) {
                i.setUsing(false);
            }
        }
    }

    @Override
    public void onSelected() {
        view.selectedIndex = index;
        if (view.selectedListener != null) {
            view.selectedListener.onItemSelected(view.selectedIndex);
        }
    }

    @Override
    public void onEditRequested(boolean isBusy) {
        // With edit mode off, a double tap or long press neither changes the selection nor posts
        // an event.
        if (view.editModeEnabled) {
            view.selectedIndex = index;
            if (view.selectedListener != null) {
                view.selectedListener.onFilterApplied(view.selectedIndex, isBusy);
            }
            // The bounds check guards currentData. The event carries the entry's current filter
            // info and strength.
            if (view.selectedIndex != -1 && view.selectedIndex < view.currentData.size()) {
                FilterData f6 = ((FilterEntry) view.currentData.get(view.selectedIndex)).filterData;
                FilterItemInfo itemInfo = f6.getFilterItemInfo();
                EventBus.getDefault().post(new FilterSelectedEvent(itemInfo, f6.getFilterAdjustValue()));
            }
        }
    }

    @Override
    public void onBitmapChanged(Bitmap bitmap) {
        if (view.selectedListener != null) {
            view.selectedListener.onBitmapChanged(bitmap);
        }
    }

    @Override
    public void onDelete() {
        // Only the view list, the map and the container lose the item; its entries in the parallel
        // lists remain at this index.
        view.floatImageViews.remove(item);
        view.itemsByMarker.remove(index);
        view.photoContainer.removeView(item);

        if (view.selectedListener != null) {
            view.selectedListener.onItemDeleted();
        }

        // Bitmaps are released after the listener has been told of the deletion.
        item.releaseBitmaps();
        view.selectedIndex = -1;
    }

    @Override
    public void onUsingStopped() {
        boolean allInactive = true;
        // A single item still in use is enough to keep the selection.
        for (Map.Entry<Integer, FloatImageItemView> set : view.itemsByMarker.entrySet()) {
            if (set.getValue().using) {
                allInactive = false;
                break;
            }
        }
        if (allInactive && view.selectedListener != null) {
            // selectedIndex is cleared at once, while the listener hears of it only after the
            // longer of the double-tap and long-press timeouts.
            view.selectedIndex = -1;

            // Wait until a pending double tap or long press can no longer arrive
            int systemDelay = Math.max(ViewConfiguration.getDoubleTapTimeout(), ViewConfiguration.getLongPressTimeout());
            new Handler().postDelayed(() -> view.selectedListener.onSelectionCleared(), systemDelay);
        }
    }
}
