/*
 * Receives progress, completion and failure of a backdrop file download for one
 * BackdropNormalFragment, reading its adapter, selectedItem, selectedIndex, items and itemIndices
 * directly. Progress is keyed by the selected item's guid, so selectedItem must be set before any
 * callback arrives. On success the file is copied into the backdrop categories directory, the item
 * is reselected and rows are refreshed.
 */
package app.backdrop;

import com.welvelix.lib_network.okhttp.exception.OkHttpException;
import com.welvelix.photoeditor.main.model.AssetsDirDataType;
import com.welvelix.photoeditor.main.model.DownloadState;

import java.io.File;

import app.network.listener.FileDownloadCallback;
import app.util.MediaUtils;
import app.util.PathHelper;

public final class BackdropDownloadCallback implements FileDownloadCallback {
    public final BackdropNormalFragment owner;

    public BackdropDownloadCallback(BackdropNormalFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onProgress(int progress) {
        // Throws NullPointerException if selectedItem is still null when progress is reported.
        owner.adapter.updateDownloadProgress(progress, owner.selectedItem.guid);
    }

    @Override
    public void onSuccess(Object result) {
        File file = (File) result;
        // put the downloaded file into the backdrop categories dir
        File target = new File(PathHelper.getSourceDir(AssetsDirDataType.BACKDROP_CATEGORIES), file.getName());
        MediaUtils.copyFile(file, target);
        // 下载完成
        if (target.exists() && owner.listener != null) {
            BackdropNormalAdapter adapter = owner.adapter;
            adapter.selectedPosition = owner.selectedIndex;
            adapter.notifyDataSetChanged();
            owner.listener.onBackdropItemSelected(owner.selectedItem);
        }

        // Marks each entry of items DOWNLOADED and refreshes the row stored at the same index in
        // itemIndices, so itemIndices must be at least as long as items.
        for (int i = 0; i < owner.items.size(); i++) {
            BackdropItem item = owner.items.get(i);
            item.downloadState = DownloadState.DOWNLOADED;
            owner.adapter.notifyItemChanged(owner.itemIndices.get(i));
        }
    }

    @Override
    public void onFailure(OkHttpException exception) {

        // Only the item's state is reset here; no adapter notification follows.
        owner.selectedItem.downloadState = DownloadState.UN_DOWNLOAD;
    }
}
