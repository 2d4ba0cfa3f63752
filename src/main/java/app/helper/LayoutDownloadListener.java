/*
 * Tracks a layout download and records it once it succeeds. Progress goes to onIndexSelected with
 * the layout's guid. Failure resets the state to UN_DOWNLOAD, shows the failure toast and calls
 * onReset. Success sets DOWNLOADED, adds the guid to the set from AppPrefs.l, passes that set to
 * AppPrefs.o and then calls onToggled.
 */
package app.helper;

import android.content.Context;

import com.welvelix.photoeditor.main.model.DownloadState;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.layout.LayoutDataItem;

import java.util.TreeSet;

import draft.callback.FrameCallback;

public final class LayoutDownloadListener implements AssetDownloader.AssetDownloadCallback {

    public final FrameCallback callback;

    public final LayoutDataItem layout;
    public final Context context;

    public LayoutDownloadListener(FrameCallback callback, LayoutDataItem layout, Context context) {
        this.callback = callback;
        this.layout = layout;
        this.context = context;
    }

    @Override
    public void onProgress(int progress) {
        if (callback != null) {
            callback.onIndexSelected(progress, layout.getGuid());
        }
    }

    @Override
    public void onFailure() {
        layout.setDownloadState(DownloadState.UN_DOWNLOAD); // reset here

        DataHelper.showDownloadFailedToast(context);
        if (callback != null) {
            callback.onReset();
        }
    }

    @Override
    public void onSuccess() {
        // The state is set before onToggled, so anything run from that call already sees
        // DOWNLOADED. A TreeSet ignores a duplicate add, so a layout downloaded twice stays one
        // entry.
        layout.setDownloadState(DownloadState.DOWNLOADED);

        String layguid = layout.getGuid();
        TreeSet<String> ueleroyal = com.facebook.internal.AppPrefs.l();
        ueleroyal.add(layguid);
        com.facebook.internal.AppPrefs.o("layouts", ueleroyal);
        if (callback != null) {
            callback.onToggled(true);
        }
    }
}
