/*
 * Runnable that applies a chosen bitmap to a BaseEditActivity, either as the edited photo (type 0)
 * or as the backdrop (any other type). Both paths then leave edit mode and close the toolbar. The
 * photo path also posts a FilterSelectedEvent carrying the selected item's default filter info.
 */
package com.welvelix.photoeditor.main.ui.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.welvelix.photoeditor.main.ui.view.edittoolbar.adjust.AdjustType;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.filter.bean.FilterItemInfo;

import org.greenrobot.eventbus.EventBus;
import app.events.FilterSelectedEvent;

public final class PhotoReplaceTask implements Runnable {
    // 0 replaces the photo, any other value replaces the backdrop
    public final int type;
    public final BaseEditActivity activity;
    public final Bitmap bitmap;

    public PhotoReplaceTask(BaseEditActivity activity, Bitmap bitmap, int type) {
        this.type = type;
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int type = this.type;
        if (type == 0) {
            BaseEditActivity editActivity = this.activity;
            Bitmap bitmap = this.bitmap;
            BaseEditActivity.logger.debug("===> replacePhoto");
            // The bitmap is applied with the REPLACE adjustment type before edit mode ends.
            editActivity.applyAdjustedBitmap(bitmap, AdjustType.REPLACE);
            editActivity.exitEditMode();
            editActivity.onExitToolBar(true);
            // The event is only posted when filter items exist and an item is selected; -1 marks
            // no selection.
            if (editActivity.filterItems.size() > 0 && editActivity.selectedIndex != -1) {
                FilterItemInfo defaultFilterItemInfo = editActivity.editItems.get(editActivity.selectedIndex).filterData.getDefaultFilterItemInfo();
                EventBus.getDefault().post(new FilterSelectedEvent(false, defaultFilterItemInfo));
            }
        } else {
            final Bitmap bitmap2 = this.bitmap;
            final BaseEditActivity editActivity2 = this.activity;
            // The bitmap is wrapped in a BitmapDrawable built with the activity's resources, so it
            // takes their display density.
            editActivity2.applyDrawable(new BitmapDrawable(editActivity2.getResources(), bitmap2));
            BaseEditActivity.logger.debug("===> replaceBackdrop");
            editActivity2.exitEditMode();
            editActivity2.onExitToolBar(true);
        }
    }
}
