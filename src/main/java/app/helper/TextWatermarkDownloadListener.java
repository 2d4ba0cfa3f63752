/*
 * Relays download events for a text watermark to an optional FrameCallback. Progress goes to
 * onIndexSelected keyed by the watermark's guid. Failure sets UN_DOWNLOAD, shows the failure toast
 * and calls onReset. Success is empty here, because WatermarkUnzipCallback marks the watermark
 * DOWNLOADED once the copy succeeds.
 */
package app.helper;

import android.content.Context;

import com.welvelix.photoeditor.main.model.DownloadState;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.text.TextWatermarkData;

import draft.callback.FrameCallback;

public final class TextWatermarkDownloadListener implements AssetDownloader.AssetDownloadCallback {

    public final FrameCallback callback;
    public final TextWatermarkData watermark;
    public final Context context;

    public TextWatermarkDownloadListener(FrameCallback callback, TextWatermarkData watermarkData, Context context) {
        this.callback = callback;
        watermark = watermarkData;
        this.context = context;
    }

    @Override
    public void onProgress(int progress) {
        if (callback != null) {
            callback.onIndexSelected(progress, watermark.getGuid());
        }
    }

    @Override
    public void onFailure() {
        watermark.setDownloadState(DownloadState.UN_DOWNLOAD); // reset here

        DataHelper.showDownloadFailedToast(context);
        if (callback != null) {
            callback.onReset();
        }
    }

    @Override
    public void onSuccess() {

    }
}
