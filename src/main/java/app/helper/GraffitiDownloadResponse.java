/*
 * Receives a downloaded graffiti archive and copies it into a folder named after the item under
 * the graffiti source directory. Progress and failure are relayed to the GraffitiDownloadListener.
 * On success that listener is notified first, then a CopyFileTask runs asynchronously and its
 * start and result reach the GraffitiUnzipCallback.
 */
package app.helper;

import com.welvelix.lib_network.okhttp.exception.OkHttpException;
import com.welvelix.photoeditor.main.model.AssetsDirDataType;

import java.io.File;

import app.asset.task.CopyFileTask;
import app.core.AsyncTaskExecutors;
import app.network.listener.FileDownloadCallback;
import app.resource.model.ResourceItem;
import app.util.PathHelper;

public final class GraffitiDownloadResponse implements FileDownloadCallback {

    public final AssetDownloader.AssetDownloadCallback listener;
    public final ResourceItem graffitiItem;
    public final int mode;

    public final CopyFileTask.CopyFileListener unzipListener;

    public GraffitiDownloadResponse(GraffitiDownloadListener listener, ResourceItem graffitiItem, int mode, GraffitiUnzipCallback unzipListener) {
        this.listener = listener;
        this.graffitiItem = graffitiItem;
        this.mode = mode;
        this.unzipListener = unzipListener;
    }

    @Override
    public void onProgress(int progress) {
        listener.onProgress(progress);
    }

    @Override
    public void onFailure(OkHttpException error) {
        listener.onFailure();
    }

    @Override
    public void onSuccess(Object obj) {
        listener.onSuccess();
        File file = (File)obj;
        String name = graffitiItem.name;
        String recDir = PathHelper.RECYCLE_BIN_DIR;

        // The item's name is the folder name, the same key the listener uses for progress, so two
        // items sharing a name share one folder.
        File destFile = new File(PathHelper.getSourceDir(AssetsDirDataType.GRAFFITI), name);
        // An existing directory makes mkdirs return false, hence the isDirectory check. If the
        // folder can't be created, the method returns and the unzip callback never runs.
        if (!destFile.mkdirs() && !destFile.isDirectory()) {
            return;
        }

        CopyFileTask task = new CopyFileTask(file.getAbsolutePath(), destFile.getAbsolutePath(), mode);
        // The wrapper passes start and result unchanged to unzipListener.
        task.listener = new CopyFileTask.CopyFileListener() {

            @Override
            public void onResult(int mode, boolean result) {
                unzipListener.onResult(mode, result);
            }

            @Override
            public void onStart() {
                unzipListener.onStart();
            }
        };

        AsyncTaskExecutors.execute(task, new Void[0]);
    }
}
