/*
 * Asks the system media scanner to index each given file, sending one scan request per file, with
 * no mime type and no completion callback.
 */
package app.util;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;

public final class MediaScanHelper {


    //刷新MedisStore
    public static void scanFiles(Context context, File... files) {
        for (File file : files) {
            String[] paths = new String[]{ file.getAbsolutePath() };
            MediaScannerConnection.scanFile(context.getApplicationContext(), paths, null, null );
        }
    }
}
