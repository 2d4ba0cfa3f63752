/*
 * Two-step launcher: the static init resets the shared picker state, the caller then fills in
 * MediaFilterState, and start opens PhotosSelectorActivity with the start source, both modes and
 * the any-number flag as extras. Because the settings are static, they carry over to every later
 * launch until init runs again.
 */
package app.picker;

import android.app.Activity;
import android.content.Intent;

import com.welvelix.photoeditor.main.model.PhotoSelectStartSource;
import com.welvelix.photoeditor.main.model.StartupSelectMode;
import com.welvelix.photoeditor.photopicker.StartType;
import com.welvelix.photoeditor.photopicker.ui.PhotosSelectorActivity;

import photo.mediafilter.MediaFilterState;

/**
 * Opens the photo picker. The picker settings (counts, tip, file provider authority) are the
 * static fields of MediaFilterState, set by the caller between init() and start().
 */
public final class PhotoSelectLauncher {
    public enum Mode {
        ALBUM_CAMERA
    }

    public final Activity activity;
    public final Mode mode;

    public PhotoSelectLauncher(Activity activity, Mode mode) {
        this.activity = activity;
        this.mode = mode;
    }

    /**
     * Clears the selection and the settings left by an earlier launch. The image loader in
     * MediaFilterState.currentEntry is kept.
     */
    public static void init() {
        MediaFilterState.photos.clear();
        // Both counts reset to 1; callers that need other bounds set them after init.
        MediaFilterState.minItems = 1;
        MediaFilterState.maxItems = 1;
        MediaFilterState.currentKeyword = null;
        MediaFilterState.lastError = "";
        MediaFilterState.initialized = false;
    }

    public final void start(PhotoSelectStartSource source, StartupSelectMode startupMode, StartType startType, boolean supportAnyNumber) {
        Intent intent = new Intent(activity, PhotosSelectorActivity.class);
        intent.putExtra("select_start_source", source);
        intent.putExtra("startup_mode", startupMode);
        intent.putExtra("startup_type", startType);
        intent.putExtra("support_any_number", supportAnyNumber);
        // startActivity, not startActivityForResult, so the calling activity's onActivityResult
        // receives nothing from the picker.
        activity.startActivity(intent);
    }
}
