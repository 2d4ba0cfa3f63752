/*
 * Shows a one-button guide dialog over a settings page and closes itself when the dialog goes
 * away. start launches it. onCreate builds the dialog from the "Message" extra, or from a default
 * text with the app's label, and the dismiss listener finishes the activity. Opening and closing
 * transitions are both turned off, so the screen change itself is not animated.
 */
package com.welvelix.common.permissionguide.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import base.BasePermissionActivity;

/**
 * Shown above a system settings page the app has just opened: tells the user what to turn on
 * there. The text is "Message" when given, else the guide for this app. "SayWhat" is the guide
 * type the caller asked for. Closing the dialog closes the screen.
 */
public class CommonGuideDialogActivity extends BasePermissionActivity {

    /**
     * Opens the guide of type sayWhat above whatever the user sees. NEW_TASK lets it start from
     * any context.
     */
    public static void start(int sayWhat, Context context) {
        Intent intent = new Intent(context, CommonGuideDialogActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("SayWhat", sayWhat);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so this screen's entry animation is suppressed.
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);
        String message = getIntent().getStringExtra("Message");
        if (TextUtils.isEmpty(message)) {
            CharSequence appName = getApplicationInfo().loadLabel(getPackageManager());
            // The app's label fills the string's format argument.
            message = getString(R.string.dialog_msg_find_and_enable, appName);
        }
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.dialog_title_how_to_do)
                .setMessage(Html.fromHtml(message))
                .setPositiveButton(R.string.got_it, null)
                .create();
        // Any dismissal, whether by the button, back or a touch outside, ends the activity, so no
        // empty screen is left behind.
        dialog.setOnDismissListener(d -> finish());
        dialog.show();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }
}
