/*
 * Shared click handler whose behavior depends on actionType. Type 0 runs a recommended-word
 * search. Types 1 and 2 open the pro purchase screen from a filter or frame unlock dialog and then
 * close that dialog. Any other value cancels the filter in the filter tool bar. The target and
 * extra fields are cast differently for each type, so the values a caller passes must match the
 * type it chose.
 */
package com.welvelix.photoeditor.main.ui.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import analytics.Analytics;
import org.greenrobot.eventbus.EventBus;
import app.dialog3.UnlockFilterVipDialog;
import app.dialog3.UnlockFrameVipDialog;
import app.events.FilterSelectedEvent;
import app.toolbar.FilterAdapter;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.adjust.AdjustFilterCallback;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.adjust.AdjustModelItem;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.filter.FilterModelItem;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.filter.bean.FilterItemInfo;
import photo.filter.ui.FilterEntry;
import draft3.DraftSession;

import java.util.Collections;
import java.util.List;

public final class SwitchingClickListener implements View.OnClickListener {
    public final int actionType;
    /**
     * For type 0, this is a ResourceSearchActivity. For 1 and 2, it is the unlock dialog. For any
     * other type, it is a FilterModelItem.
     */
    public final Object target;
    /**
     * For type 0, this is the search word. For 1 and 2, it is a Context. For any other type, it is
     * a FilterBitmapType.
     */
    public final Object extra;

    public SwitchingClickListener(int actionType, Object target, Object extra) {
        this.actionType = actionType;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        int actionType = this.actionType;
        Object extra = this.extra;
        Object target = this.target;

        switch (actionType) {
            case 0:
                ResourceSearchActivity activity = (ResourceSearchActivity) target;
                String word = (String) extra;
                // 0: background, 1: sticker, 2: poster
                int resourceType = activity.viewModel.resourceType;
                // Each known resource type sends a start event carrying the word, followed by a
                // recommended-word click event. Other resource types send nothing, but the search
                // still runs.
                if (resourceType != 0) {
                    if (resourceType != 1) {
                        if (resourceType == 2) {
                            Analytics.getInstance().sendEvent("ACT_CloseSearchPoster", Collections.singletonMap("key_word", word));
                            Analytics.getInstance().sendEvent("ACT_ClickRecomWordPoster", null);
                        }
                    } else {
                        Analytics.getInstance().sendEvent("ACT_StartSearchStkr", Collections.singletonMap("key_word", word));
                        Analytics.getInstance().sendEvent("ACT_ClickRecomWordStkr", null);
                    }
                } else {
                    Analytics.getInstance().sendEvent("ACT_StartSearchBG", Collections.singletonMap("key_word", word));
                    Analytics.getInstance().sendEvent("ACT_ClickRecomWordBG", null);
                }
                // The search runs before the keyword LiveData is updated with the same word.
                activity.performSearch(word);
                activity.viewModel.keyword.setValue(word);
                return;

            case 1:
                DialogFragment fragment = (UnlockFilterVipDialog) target;
                Context context = (Context) extra;
                fragment.getClass();
                // Both unlock dialogs report "edit_bar" as the source and are dismissed with state
                // loss allowed, so a click after the state has been saved does not throw.
                ProRalviLinActivity.start(context, "edit_bar");
                fragment.dismissAllowingStateLoss();
                break;

            case 2:
                DialogFragment fragment2 = (UnlockFrameVipDialog) target;
                Context context2 = (Context) extra;
                fragment2.getClass();
                ProRalviLinActivity.start(context2, "edit_bar");
                fragment2.dismissAllowingStateLoss();
                break;

            default:
                FilterModelItem item = (FilterModelItem) target;
                FilterModelItem.FilterBitmapType filterAllMode = (FilterModelItem.FilterBitmapType) extra;
                // Filter cancel is reported before the mode-specific reset.
                item.reportAdjust("cancel_use_filter");
                FilterModelItem.OnFilterSingleItemListener singleItemListener;

                switch (filterAllMode) {
                    case SINGLE:
                        // Single-photo mode passes the cancel on to the adjust editor's listener
                        // as onCropAll. The cast assumes the listener is an AdjustFilterCallback.
                        singleItemListener = item.singleItemListener;
                        if (singleItemListener != null) {
                             AdjustFilterCallback callback = (AdjustFilterCallback) singleItemListener;
                            AdjustModelItem.AdjustItemListener adjustItemListener = callback.adjustEditor.adjustListener;
                            if (adjustItemListener != null) {
                                adjustItemListener.onCropAll();
                            }
                        }
                        break;

                    case ALL:
                        FilterModelItem.OnFilterAllItemListener allItemListener =
                                item.allItemListener;
                        if (allItemListener != null) {
                             EditActivityHost host = (EditActivityHost) allItemListener;
                            BaseEditActivity.logger.debug("===> onFilterCancel");
                            BaseEditActivity editActivity = host.activity;
                            // First, every edit item's unfiltered bitmap is sent back to the
                            // listener under its own index. For example, three photos produce
                            // calls with indexes 0, 1 and 2.
                            for (int i = 0; i < editActivity.editItems.size(); i++) {
                                Bitmap bitmap = editActivity.editItems.get(i).bitmap;
                                host.listener.onBitmapReady(bitmap, i);
                            }
                            // Each filter entry is reset to its edit item's bitmap and default
                            // filter, with the adjust value set to 0 and adjust data cleared. The
                            // loop reads editItems with the filterItems index, so editItems needs
                            // at least as many entries as filterItems.
                            for (int i = 0; i < editActivity.filterItems.size(); i++) {
                                FilterItemInfo defaultFilterItemInfo = editActivity.editItems.get(i).filterData.getDefaultFilterItemInfo();
                                 Bitmap bitmap = editActivity.editItems.get(i).bitmap;
                                FilterEntry entry = editActivity.filterItems.get(i);
                                entry.bitmap = bitmap;
                                entry.filterData.setFilterItemInfo(defaultFilterItemInfo);
                                entry.filterData.setFilterAdjustValue(0);
                                entry.adjustData.clearAdjustData();
                            }
                             DraftSession session = editActivity.draftManager;
                            if (session != null) {
                                // Removes the global filter from the draft so that a saved draft
                                // does not apply it again.
                                session.draft.setGlobalFilterInfo(null);
                            }
                            editActivity.canExitEdit();
                            editActivity.onExitToolBar(true);
                        }
                        break;

                    default:
                        break;
                }
                // The adapter's first entry is reported as the selection, so listeners move their
                // highlight back to it. This is skipped when the adapter has no list yet.
                List<FilterAdapter.FilterItem> items = item.filterAdapter.items;
                if (items != null) {
                    FilterItemInfo filterItemInfo = items.get(0).info;
                    EventBus.getDefault().post(new FilterSelectedEvent(item.isPhoto, filterItemInfo));
                }
                break;
        }
    }
}
