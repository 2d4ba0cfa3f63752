/*
 * Applies the copy outcome to a text watermark. Success marks it DOWNLOADED, adds its guid to the
 * set from AppPrefs.k("watermark"), passes that set to AppPrefs.o, and calls onToggled(true) if a
 * callback is present. Failure only resets the state to UN_DOWNLOAD and makes no callback call.
 */
package app.helper;

import com.welvelix.photoeditor.main.model.DownloadState;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.text.TextWatermarkData;

import java.util.TreeSet;

import app.asset.task.CopyFileTask;
import draft.callback.FrameCallback;

public final class WatermarkUnzipCallback implements CopyFileTask.CopyFileListener {

    public final TextWatermarkData watermarkData;
    public final FrameCallback callback;

    public WatermarkUnzipCallback(TextWatermarkData watermarkData, FrameCallback callback) {
        this.watermarkData = watermarkData;
        this.callback = callback;
    }

    @Override
    public void onResult(int mode, boolean success) {
        if (success) {
            watermarkData.setDownloadState(DownloadState.DOWNLOADED);

            String watmark = watermarkData.getGuid();
            // A TreeSet ignores a duplicate add, so a guid already present stays a single entry.
            TreeSet<String> tinker = com.facebook.internal.AppPrefs.k("watermark");
            tinker.add(watmark);
            com.facebook.internal.AppPrefs.o("watermark", tinker);
            if (callback != null) {
                callback.onToggled(true);
            }
        } else {
            watermarkData.setDownloadState(DownloadState.UN_DOWNLOAD);
        }
    }

    @Override
    public void onStart() {}
}
