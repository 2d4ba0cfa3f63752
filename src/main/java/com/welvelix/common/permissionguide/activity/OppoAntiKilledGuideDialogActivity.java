/*
 * Hosts a dialog that cannot be cancelled and guides the user through the steps to keep the app
 * from being killed. onCreateDialog builds an HTML message from the shared permission config and
 * picks the second paragraph by Android version. OppoDialogViewBinder fills in the custom layout
 * once it is inflated. Dismissing the dialog finishes the host activity.
 */
package com.welvelix.common.permissionguide.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;

import androidx.annotation.NonNull;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import permission.guide.AppEntry;
import permission.guide.PermissionManager;

public class OppoAntiKilledGuideDialogActivity extends base.BaseGuideActivity {

    @Override
    public void showDialog() {
        OppoAntiKilledGuideDialogFragment fragment = new OppoAntiKilledGuideDialogFragment();
        // Back presses and outside taps cannot cancel the dialog.
        fragment.setCancelable(false);
        fragment.showSafely(this, "HowToDoDialogFragment");
    }

    public static class OppoAntiKilledGuideDialogFragment extends ThinkDialogFragment {

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            AppEntry appEntry = PermissionManager.getInstance().getConfig();

            // The app name fills the format argument of both parts of the message.
            final String appName = appEntry.getAppName();
            String message = getString(R.string.dialog_msg_oppo_how_to_anti_killed_1, appName) + "<br>";
            // Android versions below 8.0 (API 26) use text 2_1, and newer ones use text 2_2. For
            // example, API 25 gets 2_1 and API 26 gets 2_2.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                message += getString(R.string.dialog_msg_oppo_how_to_anti_killed_2_1, appName);
            } else {
                message += getString(R.string.dialog_msg_oppo_how_to_anti_killed_2_2, appName);
            }

            AlertBuilder builder = new AlertBuilder(getContext());
            // The binder keeps the config and applies it when the builder inflates the custom
            // layout.
            OppoDialogViewBinder viewBinder = new OppoDialogViewBinder(appEntry);
            builder.customLayoutResId = R.layout.dialog_title_anti_killed_oppo;
            builder.customViewListener = viewBinder;
            builder.titleImageSize = ThinkDialogFragment.ImageTitleSize.BIG;
            builder.setTitle(R.string.dialog_title_how_to_anti_killed);
            // Html.fromHtml turns the "<br>" between the two parts into a line break.
            builder.message = Html.fromHtml(message);
            builder.setPositiveButton(R.string.got_it, null);
            return builder.create();
        }


        @Override
        public void onDismiss(@NonNull DialogInterface dialog) {
            super.onDismiss(dialog);
            // getActivity returns null once the fragment is detached, so finish is skipped then.
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
