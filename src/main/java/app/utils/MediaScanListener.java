/*
 * Logs each completed media scan's path through the MediaFiles logger; the content URI it receives
 * is not used.
 */
package app.utils;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public final void onScanCompleted(String path, Uri uri) {
        MediaFiles.logger.debug("Scan completed: " + path);
    }
}
