/*
 * Receives a downloaded watermark archive and copies it into a folder named by the watermark's
 * guid under the watermark source directory. Progress and failure go to the listener if one is
 * set. On success the listener is notified first, then a CopyFileTask runs asynchronously.
 */
package app.helper;

import com.welvelix.lib_network.okhttp.exception.OkHttpException;
import com.welvelix.photoeditor.main.model.AssetsDirDataType;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.text.TextWatermarkData;

import java.io.File;

import app.asset.task.CopyFileTask;
import app.core.AsyncTaskExecutors;
import app.network.listener.FileDownloadCallback;
import app.util.PathHelper;

public final class WatermarkDownloadResponse implements FileDownloadCallback {

    public final AssetDownloader.AssetDownloadCallback listener;
    public final TextWatermarkData watermarkData;

    public final int mode;
    public final CopyFileTask.CopyFileListener unzipListener;

    public WatermarkDownloadResponse(TextWatermarkDownloadListener listener, TextWatermarkData watermarkData, int mode, WatermarkUnzipCallback unzipListener) {
        this.listener = listener;
        this.watermarkData = watermarkData;
        this.mode = mode;
        this.unzipListener = unzipListener;
    }

    @Override
    public void onProgress(int progress) {
        if (listener != null) {
            listener.onProgress(progress);
        }
    }

    @Override
    public void onFailure(OkHttpException error) {
        if (listener != null) {
            listener.onFailure();
        }
    }

    @Override
    public void onSuccess(Object obj) {
        if (listener != null) {
            listener.onSuccess();
        }
        // The success payload must be a File; any other type throws ClassCastException here.
        File file = (File)obj;
        File destFile = new File(PathHelper.getSourceDir(AssetsDirDataType.WATERMARK), watermarkData.getGuid());
        destFile.mkdirs();

        CopyFileTask task = new CopyFileTask(file.getAbsolutePath(), destFile.getAbsolutePath(), mode);
        // The unzip callback is attached to the task directly, so the task calls its onStart and
        // onResult itself. WatermarkUnzipCallback then sets the final download state.
        task.listener = unzipListener;
        AsyncTaskExecutors.execute(task, new Void[0]);
    }
}
