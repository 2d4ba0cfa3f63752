/*
 * Sends the user to this app's details page in the system settings and closes at once, whether or
 * not that page could be opened. The permission groups from the intent are only logged.
 */
package com.welvelix.common.runtimepermissionguide.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import app.core.Logger2;

/**
 * Opened when the system no longer asks for a permission ("permission_groups" names the groups):
 * sends the user to this app's page in the system settings, where it can be turned on.
 */
public class RuntimePermissionGuideActivity extends AppCompatActivity {

    public static final Logger2 LOG = new Logger2("RuntimePermissionGuideActivity");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LOG.debug("Guide for " + getIntent().getSerializableExtra("permission_groups"));
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", getPackageName(), null));
        try {
            startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            LOG.error("No settings page for this app", e);
        }
        // Finishing right after startActivity leaves the settings page in front and removes this
        // screen.
        finish();
    }
}
