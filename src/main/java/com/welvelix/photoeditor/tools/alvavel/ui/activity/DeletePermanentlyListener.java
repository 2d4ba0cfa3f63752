/*
 * Opens the permanent-delete confirmation dialog for the recycle bin screen on click, but only
 * while the adapter's selected-photo collection is non-empty; with nothing selected the click does
 * nothing.
 */
package com.welvelix.photoeditor.tools.alvavel.ui.activity;

import android.view.View;

import app.util.AppUtils;

public final class DeletePermanentlyListener implements View.OnClickListener {
    public final PhotoRecycleBinActivity activity;

    public DeletePermanentlyListener(PhotoRecycleBinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PhotoRecycleBinActivity activity = this.activity;
        if (!AppUtils.isEmpty(activity.adapter.selectedPhotos)) {
            new PhotoRecycleBinActivity.ConfirmDeleteDialog().showSafely(activity,
                    "ConfirmDeletePhotosPermanentlyDialogFragment");
        }
    }
}
