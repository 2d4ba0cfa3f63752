/*
 * Builds a Uri for a file. On N and later it goes through FileProvider, using the authority in
 * MediaFilterState.currentKeyword and filling in a default if that is unset. Earlier versions get
 * a plain file Uri.
 */
package app.util;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

import photo.mediafilter.MediaFilterState;

public final class UriHelper {

    public static Uri getFileUri(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (MediaFilterState.currentKeyword == null) {
                MediaFilterState.currentKeyword = "com.welvelix.photocollage.fileprovider";
            }
            return FileProvider.getUriForFile(context, MediaFilterState.currentKeyword, file);
        } else {
            return Uri.fromFile(file);
        }
    }
}
