/*
 * Dialog button handler that stores the number picker's value as the user image quality in the
 * "main" preferences. It then clears main preferences through DataHelper and kills the app
 * process. The order is write, clear, kill, and nothing after the kill runs in this process.
 */
package developer;

import app.helper.DataHelper;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Process;
import android.widget.NumberPicker;

import com.welvelix.photoeditor.main.ui.activity.developer.MiscInfoDebugActivity;

public final class DeveloperImageQualityClickListener implements DialogInterface.OnClickListener {
    public final MiscInfoDebugActivity.UserImageQualityDialogFragment fragment;
    public final NumberPicker picker;

    public DeveloperImageQualityClickListener(
            final MiscInfoDebugActivity.UserImageQualityDialogFragment fragment,
            final NumberPicker picker) {
        this.fragment = fragment;
        this.picker = picker;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // The picker's current value is stored as is, with no range mapping or validation here.
        int quality = this.picker.getValue();
        SharedPreferences prefs = this.fragment.getContext().getSharedPreferences("main", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor;
        // When no preferences object is returned, the write is skipped but the clear and the
        // process kill still happen.
        if (prefs == null) {
            editor = null;
        } else {
            editor = prefs.edit();
        }

        if (editor != null) {
            editor.putInt("user_image_quality", quality);
            editor.apply();
        }

        DataHelper.clearMainPrefs(this.fragment.getContext());
        // Restart the app so the new quality takes effect
        Process.killProcess(Process.myPid());
    }
}
