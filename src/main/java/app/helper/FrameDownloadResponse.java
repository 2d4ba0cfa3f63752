/*
 * Receives the frame archive download and, on success, starts copying it into the frame's own
 * directory. Progress and failure go straight to the FrameDownloadListener. Success first notifies
 * that listener, then runs a CopyFileTask whose start and result reach the FrameUnzipCallback.
 */
package app.helper;

import com.welvelix.lib_network.okhttp.exception.OkHttpException;
import com.welvelix.photoeditor.components.frame.bean.FrameItemInfo;

import java.io.File;

import app.asset.task.CopyFileTask;
import app.core.AsyncTaskExecutors;
import app.network.listener.FileDownloadCallback;
import app.util.PathHelper;

public final class FrameDownloadResponse implements FileDownloadCallback {

    public final AssetDownloader.AssetDownloadCallback listener;
    public final FrameItemInfo frameInfo;
    public final int mode;

    public final CopyFileTask.CopyFileListener unzipListener;

    public FrameDownloadResponse(FrameDownloadListener listener, FrameItemInfo frameInfo, int mode, FrameUnzipCallback unzipListener) {
        this.listener = listener;
        this.frameInfo = frameInfo;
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
        File destFile = PathHelper.getFrameFile(frameInfo.getGuid());
        // mkdirs returns false when the directory already exists, so the isDirectory check lets an
        // existing directory pass. Only when neither holds does the method return, and then no
        // copy starts and the unzip listener is never called.
        if (!destFile.mkdirs() && !destFile.isDirectory()) {
            return;
        }

        CopyFileTask task = new CopyFileTask(file.getAbsolutePath(), destFile.getAbsolutePath(), mode);
        // Start and result are passed straight through to unzipListener.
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

        // The task runs asynchronously with no arguments, so this method returns before the copy
        // finishes.
        AsyncTaskExecutors.execute(task, new Void[0]);
    }
}
