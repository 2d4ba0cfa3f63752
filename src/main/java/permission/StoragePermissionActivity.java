/*
 * Decides whether storage access is available and routes the outcome to subclass callbacks.
 * checkPermissions either reports a grant at once or shows PermissionDialogFragment. System
 * results come back through onRequestPermissionsResult, which passes them to PermissionUtils;
 * PermissionUtils then calls onPermissionGranted or onPermissionDenied. On Android R and later,
 * onActivityResult checks all-files access instead. Every path ends in handlePermissionResult,
 * which records startTime and calls onPermissionsGranted, or calls onPermissionsDenied and closes
 * the activity.
 */
package permission;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

import app.core.Logger2;
import mvp.Presenter;
import photos.PhotoPermissions;
import permissiondialog.PermissionDialogFragment;
import permissionutils.PermissionUtils;

/**
 * Logic to request permissions.
 */

public abstract class StoragePermissionActivity<P extends Presenter> extends BaseActivity<P> implements PermissionUtils.PermissionCallback {
    public static final Logger2 log = Logger2.forClass(StoragePermissionActivity.class);

    public long startTime = 0;

    @Override
    public final void onPermissionGranted(int requestCode) {
        switch (requestCode) {
            // Only request code 12 is acted on, and only when every storage permission is held; a
            // partial grant does nothing here.
            case 12:
                if (PermissionUtils.hasPermissions(getBaseContext(), PhotoPermissions.getStoragePermissions())) {
                    handlePermissionResult(true);
                }
                break;
        }
    }

    /**
     * Any denial, for any request code, ends the screen.
     */
    @Override
    public void onPermissionDenied(int requestCode, @NonNull ArrayList deniedPermissions) {
        handlePermissionResult(false);
    }

    public final void checkPermissions() {
        if (PermissionUtils.hasPermissions(this, PhotoPermissions.getStoragePermissions())) {
            handlePermissionResult(true);
        } else {
            PermissionDialogFragment.newInstance(1).show(this.getSupportFragmentManager(), "PermissionDialogFragment");
        }
    }

    /**
     * Override this method to handle the case where the user grants the permissions.
     */
    public abstract void onPermissionsGranted();

    /**
     * Override this method to handle the case where the user do not grant the permissions.
     */
    public abstract void onPermissionsDenied();

    public final void handlePermissionResult(boolean granted) {
        if(granted) {
            // Milliseconds since boot, which is monotonic and unaffected by clock changes.
            this.startTime = SystemClock.elapsedRealtime();
            this.onPermissionsGranted();
        } else {
            this.onPermissionsDenied();
            // Runs after the subclass callback, so that callback still sees a live activity.
            this.finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning activity result triggers this check; below R nothing happens here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                StoragePermissionActivity.this.handlePermissionResult(true);
            }  else {
                log.debug("Manager external storage permission not granted");
                finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding is what makes PermissionUtils call back onPermissionGranted or
        // onPermissionDenied.
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
