/*
 * Single-method hook the picker calls on its host activity once the user confirms a folder.
 */
package app.folderpicker;

import android.content.Intent;

/**
 * The host of a FolderPickerDialogFragment; data holds the picked folder under
 * "keyCurrentDirectory", and requestCode is the dialog's "keyRequestCode".
 */
public interface FolderPickerCallback {
    void onFolderPicked(Intent data, int requestCode);
}
