/*
 * Handles a dialog button press in one of two ways, chosen by `kind`. Kind 0 answers a pending
 * WebView geolocation request for the origin in `extra`: it allows the request and asks WebView to
 * remember that choice. Every other kind reads the `NumberPicker` value, stores it under
 * "user_random_number" in the "main" preferences and calls `DataHelper.clearMainPrefs`. It then
 * ends the app's own process.
 */
package app.titlebar;

import app.helper.DataHelper;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Process;
import android.webkit.GeolocationPermissions;
import android.widget.NumberPicker;

import androidx.fragment.app.Fragment;


public final class DeveloperPrefsDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object extra;

    public DeveloperPrefsDialogListener(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            // The `invoke` arguments are (origin, allow = true, retain = true).
            case 0 -> ((GeolocationPermissions.Callback) target).invoke((String) extra, true, true);
            default -> {
                Fragment fragment = (Fragment) target;
                int value = ((NumberPicker) extra).getValue();
                SharedPreferences sharedPreferences = fragment.getContext().getSharedPreferences("main", Context.MODE_PRIVATE);
                // A null preferences object skips the write, but the clear and the process kill
                // below still run.
                SharedPreferences.Editor editor = sharedPreferences == null ? null : sharedPreferences.edit();
                if (editor != null) {
                    editor.putInt("user_random_number", value);
                    // `apply` writes asynchronously. The killProcess two lines later can come
                    // before that write reaches storage.
                    editor.apply();
                }
                DataHelper.clearMainPrefs(fragment.getContext());
                // Ending the app's own process stops execution here, so nothing after this line in
                // this click runs.
                Process.killProcess(Process.myPid());
            }
        }
    }
}
