/*
 * On click, marks adapter groups as selected for each index below the adapter's selectedCount,
 * then opens the same permanent-delete confirmation dialog, under the same tag as the single
 * delete button, only when the selected-photo collection is non-empty.
 */
package com.welvelix.photoeditor.tools.alvavel.ui.activity;

import android.view.View;

import app.util.AppUtils;

import alvavel.RecycledPhotoAdapter;

public final class SelectAllAndDeleteListener implements View.OnClickListener {
    public final PhotoRecycleBinActivity activity;

    public SelectAllAndDeleteListener(PhotoRecycleBinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PhotoRecycleBinActivity activity = this.activity;
        RecycledPhotoAdapter adapter = activity.adapter;
        for (int i = 0; i < adapter.selectedCount; i++) {
            adapter.setGroupSelected(i, true);
        }
        // Checked after the marking loop, so photos it selected count toward the non-empty test.
        if (!AppUtils.isEmpty(adapter.selectedPhotos)) {
            new PhotoRecycleBinActivity.ConfirmDeleteDialog().showSafely(activity,
                    "ConfirmDeletePhotosPermanentlyDialogFragment");
        }
    }
}
