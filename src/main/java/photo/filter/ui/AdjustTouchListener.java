/*
 * Handles touches on an adjust control by turning a preview state on at press and off at release,
 * and which state it toggles depends on the bitmap type given at construction. For SINGLE it
 * reaches the adjust listener through the item's single-item listener and calls onEraserToggled.
 * For ALL it asks the host activity to show or hide the original bitmap. The same handler also
 * sends one contrast analytics event per FilterModelItem.
 */
package photo.filter.ui;

import android.view.MotionEvent;
import android.view.View;

import com.welvelix.photoeditor.main.ui.activity.EditActivityHost;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.adjust.AdjustFilterCallback;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.adjust.AdjustModelItem;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.filter.FilterModelItem;

import analytics.Analytics;

public final class AdjustTouchListener implements View.OnTouchListener {
    /**
     * Item whose listeners receive the toggles and whose selectedIndex and report flag drive the
     * analytics check.
     */
    public final FilterModelItem filterModelItem;
    public final FilterModelItem.FilterBitmapType filterBitmapType;

    public AdjustTouchListener(FilterModelItem filterModelItem, FilterModelItem.FilterBitmapType filterBitmapType) {
        this.filterModelItem = filterModelItem;
        this.filterBitmapType = filterBitmapType;
    }

    /**
     * Only a primary ACTION_DOWN (0) or ACTION_UP (1) toggles anything. Pointer down and up, move
     * and cancel fall through to the analytics check and the return.
     */
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        FilterModelItem filterModelItem = this.filterModelItem;
        int actionMasked = motionEvent.getActionMasked();
        FilterModelItem.FilterBitmapType filterBitmapType = this.filterBitmapType;
        if (actionMasked != 0) {
            if (actionMasked == 1) {
                switch (filterBitmapType) {
                    case SINGLE:
                        FilterModelItem.OnFilterSingleItemListener onFilterSingleItemListener = filterModelItem.singleItemListener;
                        if (onFilterSingleItemListener != null) {
                            // The single-item listener must be an AdjustFilterCallback, or this
                            // cast throws ClassCastException. A null adjustListener just skips the
                            // call.
                            AdjustModelItem.AdjustItemListener adjustItemListener = ((AdjustFilterCallback) onFilterSingleItemListener).adjustEditor.adjustListener;
                            if (adjustItemListener != null) {
                                adjustItemListener.onEraserToggled(false);
                            }
                        }
                        break;
                    case ALL:
                        // The all-item listener is cast to EditActivityHost below, so any other
                        // listener type throws ClassCastException.
                        FilterModelItem.OnFilterAllItemListener onFilterAllItemListener = filterModelItem.allItemListener;
                        if (onFilterAllItemListener != null) {
                            ((EditActivityHost) onFilterAllItemListener).showOriginalBitmap(false);
                        }
                        break;
                    default:
                        break;
                }
            }
        } else {
            switch (filterBitmapType) {
                case SINGLE:
                    FilterModelItem.OnFilterSingleItemListener onFilterSingleItemListener2 = filterModelItem.singleItemListener;
                    if (onFilterSingleItemListener2 != null) {
                        AdjustModelItem.AdjustItemListener adjustItemListener2 = ((AdjustFilterCallback) onFilterSingleItemListener2).adjustEditor.adjustListener;
                        if (adjustItemListener2 != null) {
                            adjustItemListener2.onEraserToggled(true);
                        }
                    }
                    break;
                case ALL:
                    FilterModelItem.OnFilterAllItemListener onFilterAllItemListener2 = filterModelItem.allItemListener;
                    if (onFilterAllItemListener2 != null) {
                        ((EditActivityHost) onFilterAllItemListener2).showOriginalBitmap(true);
                    }
                    break;
                default:
                    break;
            }
        }
        // This check runs on every event, move included. The flag makes it fire once per
        // FilterModelItem, e.g. the first touch while selectedIndex is 1 sends the event and later
        // touches do not.
        if (filterModelItem.selectedIndex == 1 && !filterModelItem.hasReportedContrast) {
            filterModelItem.hasReportedContrast = true;
            Analytics.getInstance().sendEvent("ACT_ClickContrastAdjust", null);
        }
        // Returning true consumes the event, so the view keeps getting the later events of the
        // gesture, including the ACTION_UP that turns the state back off.
        return true;
    }
}
