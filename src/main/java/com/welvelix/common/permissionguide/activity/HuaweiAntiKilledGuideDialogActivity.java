/*
 * Shows a guide dialog on keeping the app running and ends its host activity when that dialog
 * closes. showDialog adds the fragment. The fragment builds its text from the app name in
 * PermissionManager's config and finishes the activity in onDismiss.
 */
package com.welvelix.common.permissionguide.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;

import androidx.annotation.NonNull;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import permission.guide.AppEntry;
import permission.guide.PermissionManager;

/**
 * Hosts the guide for older EMUI versions (API 26 and below) on keeping the app running, and
 * closes itself when the dialog is dismissed.
 */
public class HuaweiAntiKilledGuideDialogActivity extends base.BaseGuideActivity {

    @Override
    public void showDialog() {
        HuaweiAntiKilledGuideDialogFragment fragment = new HuaweiAntiKilledGuideDialogFragment();
        // Not cancelable, so only the button dismisses the dialog and finishes this activity.
        fragment.setCancelable(false);
        fragment.showSafely(this, "HowToDoDialogFragment");
    }

    public static class HuaweiAntiKilledGuideDialogFragment extends ThinkDialogFragment {

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // The app name comes from PermissionManager's config and fills the string's format
            // argument.
            AppEntry appEntry = PermissionManager.getInstance().getConfig();
            String message = getString(R.string.dialog_msg_find_and_enable, appEntry.getAppName());

            AlertBuilder builder = new AlertBuilder(getContext());
            builder.setTitle(R.string.dialog_title_how_to_anti_killed);
            // Html.fromHtml lets the string resource carry markup such as bold text.
            builder.message = Html.fromHtml(message);
            builder.setPositiveButton(R.string.got_it, null);
            return builder.create();
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);
            // getActivity is null once the fragment is detached, and then there is nothing to
            // finish.
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
