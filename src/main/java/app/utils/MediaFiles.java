/*
 * Holds a logger shared with MediaScanListener and the MediaStore content URI for external-storage
 * files.
 */
package app.utils;

import android.net.Uri;
import android.provider.MediaStore;

import app.core.Logger2;

public final class MediaFiles {

    public static final Logger2 logger = Logger2.forClass(MediaFiles.class);

    private static final Uri EXTERNAL_CONTENT_URI = MediaStore.Files.getContentUri("external");
}
