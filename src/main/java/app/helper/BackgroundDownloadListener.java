/*
 * Relays download events for a background item group to an optional FrameCallback. Progress goes
 * to onIndexSelected keyed by the group's guid. Failure puts the group back to UN_DOWNLOAD, shows
 * the failure toast and calls onReset. Success does nothing here, so the group's state is left for
 * a later step to set.
 */
package app.helper;

import android.content.Context;

import com.welvelix.photoeditor.main.model.DownloadState;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.background.BackgroundItemGroup;

import draft.callback.FrameCallback;

public final class BackgroundDownloadListener implements AssetDownloader.AssetDownloadCallback {

    public final FrameCallback callback;
    public final BackgroundItemGroup group;
    public final Context context;

    public BackgroundDownloadListener(FrameCallback callback, BackgroundItemGroup group, Context context) {
        this.callback = callback;
        this.group = group;
        this.context = context;
    }

    @Override
    public void onProgress(int progress) {
        if (callback != null) {
            callback.onIndexSelected(progress, group.getGuid());
        }
    }

    @Override
    public void onFailure() {
        group.setDownloadState(DownloadState.UN_DOWNLOAD); // reset here

        DataHelper.showDownloadFailedToast(context);
        if (callback != null) {
            callback.onReset();
        }
    }

    @Override
    public void onSuccess() {
    }
}
