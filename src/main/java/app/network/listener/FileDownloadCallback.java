/*
 * Adds percent progress to NetworkCallback; FileResponseHandler sends progress only to this type.
 */
package app.network.listener;

/**
 * The answer to a file download: progress in percent, then the saved file or the failure.
 */
public interface FileDownloadCallback extends NetworkCallback {
    void onProgress(int progress);
}
