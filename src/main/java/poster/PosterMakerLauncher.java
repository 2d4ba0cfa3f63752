/*
 * Launches MakerPosterActivity in a new task, either for an already parsed poster template or for
 * a list of photo files. Both entry points install the given GlideImageLoader as
 * MediaFilterState.currentEntry before starting the activity and pass the from-banner flag under
 * key_from_banner.
 */
package poster;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.welvelix.photoeditor.main.ui.activity.MakerPosterActivity;

import photo.mediafilter.MediaFilterState;
import imageloader.GlideImageLoader;
import app.core.Logger2;
import model.PosterItem;

import java.util.ArrayList;

public final class PosterMakerLauncher {
    public static void startMakerWithTemplate(FragmentActivity activity, PosterItem posterItem, boolean fromBanner, @NonNull GlideImageLoader glideImageLoader) {
        // The template reaches the editor through the PosterCache singleton rather than the
        // intent, and it is stored before the activity is started.
        PosterCache.getInstance().poster = posterItem;
        Logger2 logger = MakerPosterActivity.logger;
        if (MediaFilterState.currentEntry != glideImageLoader) {
            MediaFilterState.currentEntry = glideImageLoader;
        }
        Intent intent = new Intent(activity, MakerPosterActivity.class);
        intent.putExtra("key_from_banner", fromBanner);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    public static void startMakerWithPhotos(FragmentActivity activity, ArrayList photoFiles, boolean fromBanner, @NonNull GlideImageLoader glideImageLoader) {
        // Marks the calling activity's result as OK before launching the editor.
        activity.setResult(Activity.RESULT_OK);
        Logger2 logger = MakerPosterActivity.logger;
        if (MediaFilterState.currentEntry != glideImageLoader) {
            MediaFilterState.currentEntry = glideImageLoader;
        }
        Intent intent = new Intent(activity, MakerPosterActivity.class);
        intent.putExtra("key_from_banner", fromBanner);
        intent.putParcelableArrayListExtra("keyOfPhotoFiles", photoFiles);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
