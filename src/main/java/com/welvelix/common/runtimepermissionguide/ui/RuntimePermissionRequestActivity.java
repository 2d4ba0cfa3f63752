/*
 * Requests the given permissions once, reports which ones were granted, then finishes. onCreate
 * reads the extras and asks the system. onRequestPermissionsResult sorts each permission by its
 * current grant state and broadcasts the lists, which sendResult packs into the broadcast. When
 * asked, permissions the system will no longer prompt for are mapped to their
 * RuntimePermissionGroup and handed to PermissionGuideLauncher.
 */
package com.welvelix.common.runtimepermissionguide.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.welvelix.common.runtimepermissionguide.model.RuntimePermissionGroup;

import java.util.ArrayList;
import java.util.Arrays;

import app.core.Logger2;
import ui.permission.ActivityFinishClickListener;
import ui.permission.PermissionGuideLauncher;

/**
 * Asks for the permissions in "key_permission_groups" and tells the result to the screen that
 * started it by a local broadcast "<package>.RUNTIME_PERMISSION_RESULT" (read by
 * RuntimePermissionHelper). With "show_suggestion_dialog", permissions the system no longer asks
 * for open the guide to the settings page instead.
 */
public class RuntimePermissionRequestActivity extends AppCompatActivity {

    public static final Logger2 LOG = new Logger2("RuntimePermissionRequestActivity");
    private static final int REQUEST_CODE = 1;

    private String[] permissions;
    private boolean showSuggestionDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Kept in a field because onRequestPermissionsResult sorts these, not the arrays it
        // receives.
        permissions = intent.getStringArrayExtra("key_permission_groups");
        showSuggestionDialog = intent.getBooleanExtra("show_suggestion_dialog", false);
        if (!intent.getBooleanExtra("transparent_mode", false)) {
            // Outside transparent mode the screen is a plain backdrop that closes on a tap.
            View backdrop = new View(this);
            // With no color given, 0 makes the backdrop fully transparent.
            backdrop.setBackgroundColor(intent.getIntExtra("background_color", 0));
            backdrop.setOnClickListener(new ActivityFinishClickListener(this));
            setContentView(backdrop);
        }
        // With nothing to ask, it reports success with empty lists right away.
        if (permissions == null || permissions.length == 0) {
            sendResult(new ArrayList<>(), new ArrayList<>());
            finish();
            return;
        }
        // After a recreation such as a rotation, the earlier request is still pending and its
        // result reaches this instance, so it is not asked again.
        if (savedInstanceState == null) {
            ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] requested, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, requested, grantResults);
        if (requestCode != REQUEST_CODE) {
            return;
        }
        ArrayList<String> granted = new ArrayList<>();
        ArrayList<String> denied = new ArrayList<>();
        // Each permission is checked with checkSelfPermission rather than read from grantResults,
        // which can be empty when the request is interrupted.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
                granted.add(permission);
            } else {
                denied.add(permission);
            }
        }
        LOG.debug("Granted: " + granted + ", denied: " + denied);
        sendResult(granted, denied);

        if (showSuggestionDialog && !denied.isEmpty()) {
            // Permissions the system will not ask for again can only be given in the settings.
            ArrayList<RuntimePermissionGroup> blockedGroups = new ArrayList<>();
            for (String permission : denied) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                    for (RuntimePermissionGroup group : RuntimePermissionGroup.getAllPermissionGroups()) {
                        // Denied storage read and write both map to STORAGE, and the contains
                        // check adds it only once.
                        if (Arrays.asList(group.getPermissionsInGroup()).contains(permission) && !blockedGroups.contains(group)) {
                            blockedGroups.add(group);
                        }
                    }
                }
            }
            if (!blockedGroups.isEmpty()) {
                new PermissionGuideLauncher(this, blockedGroups).run();
            }
        }
        // Finishes on every path once results are sent; the zero transition removes the exit
        // animation.
        finish();
        overridePendingTransition(0, 0);
    }

    private void sendResult(ArrayList<String> granted, ArrayList<String> denied) {
        Intent result = new Intent(getPackageName() + ".RUNTIME_PERMISSION_RESULT");
        // true only when no permission was denied, so an empty request reports true.
        result.putExtra("permission_request_result", denied.isEmpty());
        result.putStringArrayListExtra("granted_runtime_permission", granted);
        result.putStringArrayListExtra("denied_runtime_permission", denied);
        // Local broadcasts stay inside this app's process.
        LocalBroadcastManager.getInstance(this).sendBroadcast(result);
    }
}
