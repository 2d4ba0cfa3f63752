/*
 * Copies one downloaded backdrop file into the BACKDROP_CATEGORIES source dir, keeping the name of
 * the temp file it was built with; for example, a download for 12.json lands as 12.json in the
 * source dir. Progress and failure callbacks do nothing.
 */
package app.download;

import app.network.listener.FileDownloadCallback;
import app.util.MediaUtils;
import app.util.PathHelper;

import com.welvelix.lib_network.okhttp.exception.OkHttpException;
import com.welvelix.photoeditor.main.model.AssetsDirDataType;

import java.io.File;

/**
 *  文件名 : BackdropFileSaveCallback
 */
public final class BackdropFileSaveCallback implements FileDownloadCallback {
    public final File file;

    public BackdropFileSaveCallback(File file) {
        this.file = file;
    }

    @Override
    public void onSuccess(Object o) {
        MediaUtils.copyIfJson(
                (File) o,
                new File(PathHelper.getSourceDir(AssetsDirDataType.BACKDROP_CATEGORIES),
                        file.getName()));
    }

    @Override
    public void onProgress(int i) {
    }

    @Override
    public void onFailure(OkHttpException okHttpException) {
    }
}
